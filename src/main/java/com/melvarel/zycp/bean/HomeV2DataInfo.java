/*
 * Second form of the home response: code, message, id and server time, plus lists of banners,
 * activity items, top-menu items and body-menu items. All nested types are non-static inner
 * classes, so each instance holds a reference to its enclosing HomeV2DataInfo.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeV2DataInfo implements Serializable {

    public String code;
    public String msg;
    public String id;
    public String systime;

    public ArrayList<LunboList> banners;// 轮播
    public ArrayList<ActiveItem> actItems;// 活动
    public ArrayList<TopMenuItem> topMenuItems;// 顶部菜单
    public ArrayList<BodyMenuItem> bodyMenuItems;// 主体菜单



    /**
     * This is a separate type from HomeDataInfo.LunboList, even though the fields match.
     */
    public class LunboList implements Serializable {
        public String activityTitle;
        public String mapAddress;
        public String linkAddress;

    }

    public class ActiveItem implements Serializable {
        public String title;
        public String imageUrl;
        public String jumpUrl;
        public String des;
        public String remark;
        public int jumpState;
    }
    public class TopMenuItem implements Serializable {
        public String title;
        public String imageUrl;
        public String jumpUrl;
        public String des;
        public String remark;
        public int jumpState;
    }
    public class BodyMenuItem implements Serializable {
        public String title;
        public String imageUrl;
        public String jumpUrl;
        public String des;
        public String remark;
        public int jumpState;
        public int index;
        public int isgroup; // 1 是彩种组  0 不是彩种组
        public String lotId; // 彩种id
        public boolean isSelect;

        /**
         * Each BodyMenuItem may hold its own list of BodyMenuItem children, so the menu forms a
         * tree with no depth limit set by this class.
         */
        public ArrayList<BodyMenuItem> secondLevelMenu;
    }




}
