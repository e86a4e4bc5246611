/*
 * Holds one community's fields as strings, plus an isSelect flag that marks whether the item is
 * currently selected in a list.
 */
package com.melvarel.zycp.forum.bean;

import java.io.Serializable;

public class CommunityTypeBean implements Serializable{

    public String communityName;
    public String createTime;
    public String id;
    public String invitationNum;
    public String logo;
    public String peopleNum;
    public String stipulate;


    //用来标识是否选中该项
    public boolean isSelect;

}
