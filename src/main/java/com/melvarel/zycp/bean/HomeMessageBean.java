/*
 * Response holding a code, message, id, server time and a list of inner MessageBean items, each
 * with content, link and type.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeMessageBean implements Serializable{

    public String code;
    public String msg;
    public String id;
    public String systime;
    public ArrayList<MessageBean> newsItems;


    public class MessageBean implements Serializable{

        public String content;
        public String linkUrl;
        public String type;


    }
}
