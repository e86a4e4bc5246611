/*
 * Holds a single title string.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class HuodongCommunityIntoBean implements Serializable {

    public String title;

}
