/*
 * Reacts to app-wide MessageEvents by their code. Some codes show a dialog or open the login page
 * on the top activity, one opens a push alert, and one syncs push settings and then fetches push
 * messages. Only codes 18, 4, 71, 42 and 12 are handled; any other code matches no case and does
 * nothing.
 */
package com.melvarel.zycp.vote;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.stone.android.event.EventListener;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.activity.ZJTZAlertDialogActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.fragment.user.MessageSettingFragment;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;

public class AppEventHandler implements EventListener {
    @Override
    public void onEvent(MessageEvent e) {
        switch (e.code) {
            case 18: {
                Activity activity = ActivityStack.getInstance().peekTop();
                // For codes 18, 4 and 71 the payload must be non-null, since toString is called on
                // it, and only the exact strings checked below lead to an action.
                String text = (e.payload).toString();
                if ("alert_recharge".equals(text)) {
                    DialogUtil.showInsufficientBalanceDialog(activity);
                }
                break;
            }

            case 4: {
                Activity activity = ActivityStack.getInstance().peekTop();
                String text = (e.payload).toString();
                // Both strings clear the session id and open login on the top activity; only
                // "alert_login" also writes a debug log line.
                if ("alert_login".equals(text)) {
                    DebugLog.logDebug("掉线了需要登陆");
                    AppPreferences.setSessionId("");
                    Navigator.openLogin(activity);
                } else if ("jump_login".equals(text)) {
                    AppPreferences.setSessionId("");
                    Navigator.openLogin(activity);
                }
                break;
            }

            case 71: {
                Activity activity = ActivityStack.getInstance().peekTop();
                String text = (e.payload).toString();
                if ("alert_complete_userInfo".equals(text)) {
                    DialogUtil.showIncompleteProfileDialog(activity);
                }
                break;
            }

            case 42: {
                // The payload is cast to PushMsgBean; a null payload passes the cast and is then
                // rejected by shouldShowZjtzAlert.
                PushMsgBean event = (PushMsgBean) e.payload;
                if (shouldShowZjtzAlert(event)) {
                    showZjtzAlert(event);
                }
                break;
            }

            case 12:
                if (AppPreferences.isHaveUnSavePushSwitchUserSetting()){
                    MessageSettingFragment.syncPushSettings();
                }

                // new Handler() binds to the Looper of the thread running onEvent, and the push
                // messages are fetched 500 ms later. The fully qualified name is needed because
                // PushMessageManager already refers to the msgcenter class here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        com.melvarel.zycp.xgpush.PushMessageManager.fetchPushMessages();
                    }
                }, 500);
                break;
        }
    }


    private boolean shouldShowZjtzAlert(PushMsgBean msg) {
        if (msg != null) {
            // All three conditions must hold: a non-blank bonus, a non-blank nickName and pushType
            // "per_zjtz".
            if (!CommonUtils.isBlank(msg.bonus) && !CommonUtils.isBlank(msg.nickName)) {
                if ("per_zjtz".equals(msg.pushType)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showZjtzAlert(PushMsgBean msg) {
        Bundle args = new Bundle();
        args.putSerializable("zjtz", msg);
        // Skips messages already marked read, and starts the activity from the application object
        // rather than from an Activity.
        if (!PushMessageManager.getInstance().isRead(msg.id)) {
            Navigator.startActivity(App.getInstance(), ZJTZAlertDialogActivity.class, args);
        }
    }
}
