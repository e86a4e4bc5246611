package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of forum search results.
 */
public class ForumSearchBaseBean implements Serializable {
    private ArrayList<ForumSearchBean> data = new ArrayList<ForumSearchBean>();

    public ArrayList<ForumSearchBean> getData() {
        return data;
    }
}
