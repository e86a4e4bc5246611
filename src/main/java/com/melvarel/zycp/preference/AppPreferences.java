package com.melvarel.zycp.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvarel.zycp.app.App;

/**
 * 应用的本地设置，保存在 SharedPreferences 中
 */
public class AppPreferences {

    private static final String PREFS_NAME = "zycp_preferences";
    private static final String CURRENT_PLAY = "current_play_";

    public static String getSessionId() {
        return prefs().getString("session_id", "");
    }

    public static void setSessionId(String value) {
        prefs().edit().putString("session_id", value).apply();
    }

    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static void setUserId(String value) {
        prefs().edit().putString("user_id", value).apply();
    }

    public static String getUserName() {
        return prefs().getString("user_name", "");
    }

    public static void setUserName(String value) {
        prefs().edit().putString("user_name", value).apply();
    }

    public static String getPassword() {
        return prefs().getString("password", "");
    }

    public static void setPassword(String value) {
        prefs().edit().putString("password", value).apply();
    }

    public static String getPopWindowContent() {
        return prefs().getString("pop_window_content", "");
    }

    public static void setPopWindowContent(String value) {
        prefs().edit().putString("pop_window_content", value).apply();
    }

    public static String getAppVersion() {
        return prefs().getString("app_version", "");
    }

    public static void setAppVersion(String value) {
        prefs().edit().putString("app_version", value).apply();
    }

    public static String getNewApkName() {
        return prefs().getString("new_apk_path", "");
    }

    public static void setNewApkName(String value) {
        prefs().edit().putString("new_apk_path", value).apply();
    }

    public static void setApkPath(String value) {
        prefs().edit().putString("new_apk_path", value).apply();
    }

    public static void setApkVersion(String value) {
        prefs().edit().putString("new_apk_version", value).apply();
    }

    public static void setDownloadedVersionName(String value) {
        prefs().edit().putString("new_apk_version", value).apply();
    }

    public static String getAppConfig() {
        return prefs().getString("app_config", "");
    }

    public static void setAppConfig(String value) {
        prefs().edit().putString("app_config", value).apply();
    }

    public static String getSplashImageUrl() {
        return prefs().getString("splash_image_url", "");
    }

    public static void setSplashImageUrl(String value) {
        prefs().edit().putString("splash_image_url", value).apply();
    }

    public static String getSplashLinkUrl() {
        return prefs().getString("splash_link_url", "");
    }

    public static void setSplashLinkUrl(String value) {
        prefs().edit().putString("splash_link_url", value).apply();
    }

    public static String getHomeDataV2() {
        return prefs().getString("home_data_v2", "");
    }

    public static void setHomeDataV2(String value) {
        prefs().edit().putString("home_data_v2", value).apply();
    }

    public static String getHomeAllDataV2() {
        return prefs().getString("home_all_data_v2", "");
    }

    public static void setHomeAllDataV2(String value) {
        prefs().edit().putString("home_all_data_v2", value).apply();
    }

    public static String getHomeFindDataV2() {
        return prefs().getString("home_find_data_v2", "");
    }

    public static void setHomeFindDataV2(String value) {
        prefs().edit().putString("home_find_data_v2", value).apply();
    }

    public static String getLotteryOrder() {
        return prefs().getString("lottery_order", "");
    }

    public static void setLotteryOrder(String value) {
        prefs().edit().putString("lottery_order", value).apply();
    }

    public static void setLotteryOrderV2(String value) {
        prefs().edit().putString("lottery_order", value).apply();
    }

    public static String getLastPerMsgId() {
        return prefs().getString("last_per_msg_id", "0");
    }

    public static void setLastPerMsgId(String value) {
        prefs().edit().putString("last_per_msg_id", value).apply();
    }

    public static String getLastSysMsgId() {
        return prefs().getString("last_sys_msg_id", "0");
    }

    public static void setLastSysMsgId(String value) {
        prefs().edit().putString("last_sys_msg_id", value).apply();
    }

    public static String getForumDetailSelectCommunity() {
        return prefs().getString("forum_select_community", "");
    }

    public static void setForumDetailSelectCommunity(String value) {
        prefs().edit().putString("forum_select_community", value).apply();
    }

    public static boolean isFirstLaunch() {
        return prefs().getBoolean("first_launch", false);
    }

    public static void setFirstLaunch(boolean value) {
        prefs().edit().putBoolean("first_launch", value).apply();
    }

    public static boolean isHasReadedMsg() {
        return prefs().getBoolean("has_read_msg", true);
    }

    public static void setHasReadedMsg(boolean value) {
        prefs().edit().putBoolean("has_read_msg", value).apply();
    }

    public static boolean isHasNewBbsMsg() {
        return prefs().getBoolean("has_new_bbs_msg", false);
    }

    public static void setHasNewBbsMsg(boolean value) {
        prefs().edit().putBoolean("has_new_bbs_msg", value).apply();
    }

    public static boolean isHasStartedZsPage() {
        return prefs().getBoolean("has_started_zs_page", false);
    }

    public static void setHasStartedZsPage(boolean value) {
        prefs().edit().putBoolean("has_started_zs_page", value).apply();
    }

    public static void setZstMode(boolean value) {
        prefs().edit().putBoolean("has_started_zs_page", value).apply();
    }

    public static boolean isXyhAlertShown() {
        return prefs().getBoolean("xyh_alert_shown", true);
    }

    public static void setXyhAlertShown(boolean value) {
        prefs().edit().putBoolean("xyh_alert_shown", value).apply();
    }

    public static boolean isRedPointShown() {
        return prefs().getBoolean("red_point_shown", true);
    }

    public static void setRedPointShown(boolean value) {
        prefs().edit().putBoolean("red_point_shown", value).apply();
    }

    public static boolean isHemaiNewShowNum() {
        return prefs().getBoolean("hemai_new_show", true);
    }

    public static void setHemaiNewShowNum(boolean value) {
        prefs().edit().putBoolean("hemai_new_show", value).apply();
    }

    public static boolean isAlipaySm() {
        return prefs().getBoolean("alipay_sm", false);
    }

    public static void setAlipaySm(boolean value) {
        prefs().edit().putBoolean("alipay_sm", value).apply();
    }

    public static boolean isShow11X5Intro() {
        return prefs().getBoolean("show_11x5_intro", false);
    }

    public static void setShow11X5Intro(boolean value) {
        prefs().edit().putBoolean("show_11x5_intro", value).apply();
    }

    public static boolean isOpenChunGuanSetting() {
        return prefs().getBoolean("open_chuanguan_setting", false);
    }

    public static void setOpenChunGuanSetting(boolean value) {
        prefs().edit().putBoolean("open_chuanguan_setting", value).apply();
    }

    public static boolean isFirstOpenChunGuanSetting() {
        return prefs().getBoolean("first_open_chuanguan_setting", true);
    }

    public static void setFirstOpenChunGuanSetting(boolean value) {
        prefs().edit().putBoolean("first_open_chuanguan_setting", value).apply();
    }

    public static boolean isHaveUnSavePushSwitchSysSetting() {
        return prefs().getBoolean("unsaved_push_sys_setting", false);
    }

    public static void setHaveUnSavePushSwitchSysSetting(boolean value) {
        prefs().edit().putBoolean("unsaved_push_sys_setting", value).apply();
    }

    public static boolean isHaveUnSavePushSwitchUserSetting() {
        return prefs().getBoolean("unsaved_push_user_setting", false);
    }

    public static void setHaveUnSavePushSwitchUserSetting(boolean value) {
        prefs().edit().putBoolean("unsaved_push_user_setting", value).apply();
    }

    public static boolean isSzcPailieOrder() {
        return prefs().getBoolean("szc_order", false);
    }

    public static void setSzcPailieOrder(boolean value) {
        prefs().edit().putBoolean("szc_order", value).apply();
    }

    public static boolean isOrder() {
        return prefs().getBoolean("szc_order", false);
    }

    public static boolean isSzcShowLeak() {
        return prefs().getBoolean("szc_show_leak", true);
    }

    public static void setSzcShowLeak(boolean value) {
        prefs().edit().putBoolean("szc_show_leak", value).apply();
    }

    public static boolean isShowLeak() {
        return prefs().getBoolean("szc_show_leak", true);
    }

    public static boolean isSzcShowTongji() {
        return prefs().getBoolean("szc_show_tongji", true);
    }

    public static void setSzcShowTongji(boolean value) {
        prefs().edit().putBoolean("szc_show_tongji", value).apply();
    }

    public static boolean isShowTj() {
        return prefs().getBoolean("szc_show_tongji", true);
    }

    public static boolean isMsg3dOpen() {
        return prefs().getBoolean("msg_3d_open", true);
    }

    public static void setMsg3dOpen(boolean value) {
        prefs().edit().putBoolean("msg_3d_open", value).apply();
    }

    public static boolean isMsgGpcmsgOpen() {
        return prefs().getBoolean("msg_gpcmsg_open", true);
    }

    public static void setMsgGpcmsgOpen(boolean value) {
        prefs().edit().putBoolean("msg_gpcmsg_open", value).apply();
    }

    public static boolean isMsgGuanzhuOpen() {
        return prefs().getBoolean("msg_guanzhu_open", true);
    }

    public static void setMsgGuanzhuOpen(boolean value) {
        prefs().edit().putBoolean("msg_guanzhu_open", value).apply();
    }

    public static boolean isMsgJcmsgOpen() {
        return prefs().getBoolean("msg_jcmsg_open", true);
    }

    public static void setMsgJcmsgOpen(boolean value) {
        prefs().edit().putBoolean("msg_jcmsg_open", value).apply();
    }

    public static boolean isMsgKjOpen() {
        return prefs().getBoolean("msg_kj_open", true);
    }

    public static void setMsgKjOpen(boolean value) {
        prefs().edit().putBoolean("msg_kj_open", value).apply();
    }

    public static boolean isMsgPl3Open() {
        return prefs().getBoolean("msg_pl3_open", true);
    }

    public static void setMsgPl3Open(boolean value) {
        prefs().edit().putBoolean("msg_pl3_open", value).apply();
    }

    public static boolean isMsgPl5Open() {
        return prefs().getBoolean("msg_pl5_open", true);
    }

    public static void setMsgPl5Open(boolean value) {
        prefs().edit().putBoolean("msg_pl5_open", value).apply();
    }

    public static boolean isMsgQlcOpen() {
        return prefs().getBoolean("msg_qlc_open", true);
    }

    public static void setMsgQlcOpen(boolean value) {
        prefs().edit().putBoolean("msg_qlc_open", value).apply();
    }

    public static boolean isMsgQxcOpen() {
        return prefs().getBoolean("msg_qxc_open", true);
    }

    public static void setMsgQxcOpen(boolean value) {
        prefs().edit().putBoolean("msg_qxc_open", value).apply();
    }

    public static boolean isMsgQzOpen() {
        return prefs().getBoolean("msg_qz_open", true);
    }

    public static void setMsgQzOpen(boolean value) {
        prefs().edit().putBoolean("msg_qz_open", value).apply();
    }

    public static boolean isMsgSltOpen() {
        return prefs().getBoolean("msg_slt_open", true);
    }

    public static void setMsgSltOpen(boolean value) {
        prefs().edit().putBoolean("msg_slt_open", value).apply();
    }

    public static boolean isMsgSoundOpen() {
        return prefs().getBoolean("msg_sound_open", true);
    }

    public static void setMsgSoundOpen(boolean value) {
        prefs().edit().putBoolean("msg_sound_open", value).apply();
    }

    public static boolean isMsgSsqOpen() {
        return prefs().getBoolean("msg_ssq_open", true);
    }

    public static void setMsgSsqOpen(boolean value) {
        prefs().edit().putBoolean("msg_ssq_open", value).apply();
    }

    public static boolean isMsgSzcmsgOpen() {
        return prefs().getBoolean("msg_szcmsg_open", true);
    }

    public static void setMsgSzcmsgOpen(boolean value) {
        prefs().edit().putBoolean("msg_szcmsg_open", value).apply();
    }

    public static boolean isMsgXtmsgOpen() {
        return prefs().getBoolean("msg_xtmsg_open", true);
    }

    public static void setMsgXtmsgOpen(boolean value) {
        prefs().edit().putBoolean("msg_xtmsg_open", value).apply();
    }

    public static boolean isMsgZjOpen() {
        return prefs().getBoolean("msg_zj_open", true);
    }

    public static void setMsgZjOpen(boolean value) {
        prefs().edit().putBoolean("msg_zj_open", value).apply();
    }

    public static int getSzcQiciNum() {
        return prefs().getInt("szc_qici_num", 100);
    }

    public static void setSzcQiciNum(int value) {
        prefs().edit().putInt("szc_qici_num", value).apply();
    }

    public static int getQiciCount() {
        return prefs().getInt("szc_qici_num", 100);
    }

    public static int getSsqZoushiGuide() {
        return prefs().getInt("ssq_zoushi_guide", 0);
    }

    public static void setSsqZoushiGuide(int value) {
        prefs().edit().putInt("ssq_zoushi_guide", value).apply();
    }

    public static int getDltZoushiGuide() {
        return prefs().getInt("dlt_zoushi_guide", 0);
    }

    public static void setDltZoushiGuideShown(int value) {
        prefs().edit().putInt("dlt_zoushi_guide", value).apply();
    }

    public static long getLastSetTagTimeMillis() {
        return prefs().getLong("last_set_tag_time", 0L);
    }

    public static void setLastSetTagTimeMillis(long value) {
        prefs().edit().putLong("last_set_tag_time", value).apply();
    }

    public static String getLiveType(String defValue) {
        return prefs().getString("live_type", defValue);
    }

    public static String getCloseMusic(String defValue) {
        return prefs().getString("close_music", defValue);
    }

    public static void setCloseMusic(String value) {
        prefs().edit().putString("close_music", value).apply();
    }

    public static String getCloseWindow(String defValue) {
        return prefs().getString("close_window", defValue);
    }

    public static void setCloseWindow(String value) {
        prefs().edit().putString("close_window", value).apply();
    }

    public static String getGoalPopup(String defValue) {
        return prefs().getString("goal_popup", defValue);
    }

    public static void setGoalPopup(String value) {
        prefs().edit().putString("goal_popup", value).apply();
    }

    public static String getGoalSound(String defValue) {
        return prefs().getString("goal_sound", defValue);
    }

    public static void setGoalSound(String value) {
        prefs().edit().putString("goal_sound", value).apply();
    }

    public static String getCurrentPlay(String lotteryType, String defValue) {
        return prefs().getString(CURRENT_PLAY + lotteryType, defValue);
    }

    public static void setCurrentPlay(String lotteryType, String playType) {
        prefs().edit().putString(CURRENT_PLAY + lotteryType, playType).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getIntPref(String key) {
        return prefs().getInt(key, 0);
    }

    public static void setIntPref(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLongPref(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void setLongPref(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
