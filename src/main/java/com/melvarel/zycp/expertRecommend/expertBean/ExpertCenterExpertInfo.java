package com.melvarel.zycp.expertRecommend.expertBean;

import java.io.Serializable;

/**
 * The signed-in expert's own centre: name, picture, follow and fan counts and balance.
 */
public class ExpertCenterExpertInfo implements Serializable {
    public String nickName;
    public String imagePath;
    public int gnum;
    public int fnum;
    public String balance;
}
