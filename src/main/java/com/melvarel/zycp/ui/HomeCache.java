/*
 * Reads home-page data cached in AppPreferences as JSON strings and turns it back into objects
 * with Gson. Each of the three getters returns null when the stored string is blank, and otherwise
 * parses a fresh result on every call.
 */
package com.melvarel.zycp.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.HomeFindBean;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCache {

    /**
     * 获取本地缓存的首页数据
     *
     */
    public static HomeV2DataInfo getCachedHomeData() {
        String homeData = AppPreferences.getHomeDataV2();
        // The raw cached JSON is logged before the blank check, so an empty cache also shows up in
        // the log.
        DebugLog.logInfo("获取本地缓存的首页数据----" + homeData);
        if (CommonUtils.isBlank(homeData)) {
            return null;
        } else {
            // Malformed stored JSON makes Gson throw JsonSyntaxException rather than return null.
            return new Gson().fromJson(homeData, HomeV2DataInfo.class);
        }
    }

    public static ArrayList<HomeV2DataInfo.BodyMenuItem> getCachedMenuItems() {
        String jStr = AppPreferences.getHomeAllDataV2();
        if (CommonUtils.isBlank(jStr)) {
            return null;
        } else {
            // The TypeToken keeps the element type, so Gson builds BodyMenuItem objects instead of
            // maps. Gson builds an ArrayList for a List target, which is why the result can be
            // assigned to ArrayList.
            ArrayList<HomeV2DataInfo.BodyMenuItem> dataInfoList = new Gson()
                    .fromJson(jStr, new TypeToken<List<HomeV2DataInfo.BodyMenuItem>>() {
                    }.getType());
            return dataInfoList;
        }
    }

    public static ArrayList<HomeFindBean> getCachedFindList() {
        String jStr = AppPreferences.getHomeFindDataV2();
        if (CommonUtils.isBlank(jStr)) {
            return null;
        } else {
            ArrayList<HomeFindBean> dataInfoList = new Gson()
                    .fromJson(jStr, new TypeToken<List<HomeFindBean>>() {
                    }.getType());
            return dataInfoList;
        }
    }
}
