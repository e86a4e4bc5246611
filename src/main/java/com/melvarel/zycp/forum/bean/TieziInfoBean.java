/*
 * Holds one post, mostly as strings, with flags for like, comment, follow, top and featured states
 * as listed beside each field. getAtPerson turns the parallel comma-separated guidName and guid
 * fields into a map from "@name" to user id.
 */
package com.melvarel.zycp.forum.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public class TieziInfoBean implements Serializable {

    public String userId;
    public String guidName;

    /**
     * Starts at 2 for every new instance unless a value is assigned.
     */
    public int spreadState = 2;

    public String linkParam;

    public String is_tg;


    public String photo;
    public String nickname;
    public String touxiang;
    public String id;
    public String tj_sort;
    public String is_Top;
    public String guid;
    public String is_delete;
    public String is_examine;
    public String is_tj;
    public String updated_at;
    public String deleted_at;
    public String content;
    public String bigphoto;
    public String tt1;
    public String tt2;
    public String tt3;
    public String tztype;
    public String var;
    public String url;
    public String title;
    public String createTime;
    public String zanNum;
    public String plNum;
    public String isZanStatus; //点赞状态: 0 没点赞 1 点赞
    public String isPlStatus; //评论状态: 0 没评论; 1 有评论
    public String isGZStatus; //关注状态: 1 关注; 0 没关注


    public String link_address; // 链接地址

    public String picture_address; // 发表信息中图片地址

    public String is_jx; // 是否精选 1为精选 0为不是

    /*是：来消息才传该字段(竞技小助手回复  好友回复 点赞 一起  系统回复)； 否：不是来消息传该字段(朋友的热帖)*/
    public String sourceName;

    public String sourceId;
    public String imei;


    public String exatime;


    /**
     * Starts as false for every new instance.
     */
    public boolean isChange = false;


    /**
     * 若存在@人的话,返回 @的名字--人的id的映射表
     */
    public HashMap<String ,String > getAtPerson(){
        // Stays null when either guid or guidName is empty, so callers must check the result for
        // null before use.
        HashMap<String ,String > atMap =null;

        if(!TextUtils.isEmpty(guid)&&!TextUtils.isEmpty(guidName)){
            //需要判定该条贴子有没有@的人
            atMap = new HashMap<String ,String >(); //@名字 -- 人的Id映射表
            // Names and ids are matched by position, so guid needs at least as many entries as
            // guidName; the loop indexes atSplitId by the name's index.
            String[] atSplitName = guidName.split(",");
            String[] atSplitId = guid.split(",");
            for (int index =0;index<atSplitName.length;index++){
                // Example: guidName "x, y" with guid "10,20" gives "@x" to "10" and "@y" to "20";
                // trim drops the space before y, but ids are not trimmed.
                atMap.put("@"+atSplitName[index].trim(),atSplitId[index] );
            }
        }
        return  atMap;
    }
}
