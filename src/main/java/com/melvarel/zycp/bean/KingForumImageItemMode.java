package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * One picture picked for a post or a question, with its upload state.
 */
public class KingForumImageItemMode implements Serializable {
    public String imagePath;
    public boolean isUpLoadSuccess;
    public int upLoadCount;
}
