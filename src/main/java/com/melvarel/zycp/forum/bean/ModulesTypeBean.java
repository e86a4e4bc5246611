/*
 * Holds one community's response: code and message, a titleInfo with the community's name, logo,
 * counts, background image and stipulate fields, and the community's posts as TieziInfoBean items.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ModulesTypeBean implements Serializable{

    public String code;
    public String message;

    public titleInfo communityContent;

    public ArrayList<TieziInfoBean> content;


    public class titleInfo implements Serializable {
        public String backgroundImage;
        public String communityName;
        public String createTime;
        public String id;
        public String invitationNum;
        public String logo;
        public String peopleNum;
        public String stipulate;
        public String stipulateId;
    }
}
