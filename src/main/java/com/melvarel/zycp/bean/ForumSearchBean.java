package com.melvarel.zycp.bean;

import java.io.Serializable;

/**
 * One user found by the forum search. is_hg is the follow state: "0" not followed, "1" mutual,
 * "2" followed.
 */
public class ForumSearchBean implements Serializable {
    public String is_expert;
    private String uid;
    private String auName;
    private String imagePath;
    private String is_hg;

    public String getUid() {
        return uid;
    }

    public String getAuName() {
        return auName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIs_hg() {
        return is_hg;
    }

    public void setIs_hg(String is_hg) {
        this.is_hg = is_hg;
    }
}
