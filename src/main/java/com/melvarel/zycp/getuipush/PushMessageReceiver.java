/*
 * Broadcast receiver for the push SDK's action-coded intents, switching on the int extra "action".
 * A payload delivery is handled in the same steps as GeTuiIntentService: it is acknowledged and
 * parsed into a PushMsgBean, and unless already read it is shown as a notification and passed to
 * the xgpush PushMessageManager. A client-id delivery stores the id in the shared
 * PushTagManager.clientId and binds the user alias. It re-uploads tags only when a switch change
 * is pending and the last upload is over a day old.
 */
package com.melvarel.zycp.getuipush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.msgcenter.NotificationDao;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // A missing "action" int reads as 0 and falls to the default branch, doing nothing.
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // The acknowledgement goes out before the payload null check, so it is sent even
                // for an empty delivery.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                //消息透传
                if (payload != null) {
                    String data = new String(payload);
                    DebugLog.logInfo("个推透传的返回数据-------: " + data);
                    PushMsgBean msgBean = PushMsgBean.parse(data);
                    // When parse returns null, handling ends with nothing shown.
                    if (msgBean != null) {
                        NotificationDao.getInstance().init(context);
                        if (!PushMessageManager.getInstance().isRead(msgBean.id)) {
                            PushNotificationHelper.showNotification(context, msgBean);
                            com.melvarel.zycp.xgpush.PushMessageManager.handlePush(context, msgBean);
                        }

                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                DebugLog.logInfo(cid + "");
                // The id goes into the static field first because bindUserAlias and setPushTags
                // both return without effect while clientId is null.
                PushTagManager.clientId = cid;
                PushTagManager.bindUserAlias();
                // Both conditions must hold here; setPushTags then repeats the isTagSyncDue check
                // itself.
                if (AppPreferences.isHaveUnSavePushSwitchSysSetting() && PushTagManager.isTagSyncDue()) {
                    PushTagManager.setPushTags(context);
                }
                break;
            default:
                break;
        }
    }
}
