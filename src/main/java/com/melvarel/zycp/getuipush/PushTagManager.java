/*
 * Keeps the push client id in a static field and uses it to register the user with the push SDK.
 * bindUserAlias binds a hex digest of the logged-in user's id, produced by md5, as the alias.
 * setPushTags turns the user's per-category message switches into a list of tags and sends them.
 * Tag uploads are throttled to once per 24 hours through a timestamp in AppPreferences, which
 * handleTagResult advances only when the SDK returns 0, also clearing the pending-switch-change
 * flag. Both binding methods do nothing until a caller has stored a client id, as
 * PushMessageReceiver and MainActivity_v2 do.
 */
package com.melvarel.zycp.getuipush;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.preference.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class PushTagManager {
    /**
     * Written by PushMessageReceiver and MainActivity_v2; while it is null, alias binding and tag
     * uploads are skipped.
     */
    public static String clientId;


    /**
     * Requires both a logged-in UserInfo and a known clientId, otherwise it returns silently; the
     * alias is bound against the App instance rather than a caller's context.
     */
    public static void bindUserAlias() {

        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null && clientId != null) {
            String currentUserId = userInfo.id;
            DebugLog.logInfo(currentUserId + "");

            // Concatenating with "" turns the id into a string before hashing, so a null reference
            // becomes "null" instead of throwing.
            String alias = md5(currentUserId + "");

            PushManager.getInstance().bindAlias(App.getInstance(), alias);
        }
    }


    /**
     * 设置用户标签
     */
    public static void setPushTags(Context context) {
        // Runs only with a client id and when the last successful upload is over a day old; a
        // stored time of 0 makes the check pass, which MainActivity_v2 relies on for the first
        // upload.
        if (clientId != null && isTagSyncDue()) {

            boolean isMsgSoundEnabled = AppPreferences.isMsgSoundOpen();
            boolean isMsgZjOpen = AppPreferences.isMsgZjOpen();
            // Each of the twelve switches below adds exactly one tag, chosen by its on/off state,
            // so the list always has twelve entries in this fixed order.
            ArrayList<String> tagList = new ArrayList<>();

            if (AppPreferences.isMsgSsqOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }

            if (AppPreferences.isMsgSltOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgQxcOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgQlcOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsg3dOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgPl3Open()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgPl5Open()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgGuanzhuOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgXtmsgOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgJcmsgOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }

            if (AppPreferences.isMsgSzcmsgOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }
            if (AppPreferences.isMsgGpcmsgOpen()) {
                tagList.add("");
            } else {
                tagList.add("");
            }

            // With twelve entries buildTags never returns null here, so the loop below always has
            // an array to walk.
            Tag[] tagParam = buildTags(tagList);

            for (Tag tag : tagParam) {
                DebugLog.logDebug(tag.getName());
            }

            // The current time in milliseconds serves as the request serial number passed to
            // setTag.
            String sn = System.currentTimeMillis() + "";
            // setTag returns a code synchronously, and only that immediate code decides whether
            // the upload counts as done.
            int resultCode = PushManager.getInstance().setTag(context, tagParam, sn);
            handleTagResult(resultCode);
        }
    }

    /**
     * 距上次设置标签是否已超过一天
     */
    public static boolean isTagSyncDue() {
        long lastSetTime = AppPreferences.getLastSetTagTimeMillis();
        // The difference must be strictly greater than 86,400,000 ms: if the tags were last set at
        // T, a call at T + 86,400,000 returns false and one a millisecond later returns true. A
        // clock set back before the stored time gives a negative difference and false.
        if (System.currentTimeMillis() - lastSetTime > 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Only code 0 counts as success: it stamps the current time, restarting the 24-hour window,
     * and clears the pending-switch-change flag that PushMessageReceiver checks. Codes 20001 to
     * 20006 and any other value leave both preferences unchanged, so the next due check retries.
     */
    private static void handleTagResult(int resultCode) {
        String text = "";
        switch (resultCode) {
            case 20001:

                text = "";
                break;
            case 20002:

                text = "";
                break;
            case 20003:

                text = "";
                break;
            case 20004:

                text = "";
                break;
            case 20005:

                text = "";
                break;
            case 20006:

                text = "";
                break;
            case 0:
                text = "";
                AppPreferences.setLastSetTagTimeMillis(System.currentTimeMillis());
                AppPreferences.setHaveUnSavePushSwitchSysSetting(false);
                break;
            default:
                break;
        }
        DebugLog.logDebug("" + text);
    }


    /**
     * Returns null for a null or empty list; otherwise one Tag per string, in list order.
     */
    private static Tag[] buildTags(ArrayList<String> items) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        Tag[] tags = null;
        tags = new Tag[items.size()];
        for (int i = 0; i < items.size(); i++) {
            Tag tag = new Tag();
            tag.setName(items.get(i));
            tags[i] = tag;
        }

        return tags;
    }

    /**
     * Masks each digest byte with 0xFF so negative bytes map to 0–255 before Integer.toHexString,
     * e.g. byte -1 gives 255, "ff", while byte 10 gives "a", one digit, which takes the first
     * branch. Either checked exception is swallowed and the method falls through to the final
     * return.
     */
    public static String md5(String input) {
        String returnStr;
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(input.getBytes(""));
            byte[] bytes = digest.digest();
            StringBuffer buffer = new StringBuffer();
            // The loop has no condition and leaves only through the return once i reaches
            // bytes.length.
            for (int i = 0; ; i++) {
                if (i >= bytes.length) {
                    returnStr = buffer.toString();
                    return returnStr;
                }
                if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                    buffer.append("").append(Integer.toHexString(0xFF & bytes[i]));
                } else {
                    buffer.append(Integer.toHexString(0xFF & bytes[i]));
                }

            }
        } catch (NoSuchAlgorithmException ignored) {
        } catch (UnsupportedEncodingException ignored) {

        }

        return "";
    }
}
