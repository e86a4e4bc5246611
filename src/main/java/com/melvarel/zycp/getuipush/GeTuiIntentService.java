/*
 * Receives callbacks from the Getui push SDK service. For a transparent message it acknowledges
 * receipt to the SDK and decodes the payload into a PushMsgBean. Unless that message id is already
 * marked read, it then shows a notification and hands the bean to the xgpush PushMessageManager. A
 * non-blank client id triggers PushTagManager.setPushTags, which acts only if
 * PushTagManager.clientId has already been set. The pid, online-state and command callbacks do
 * nothing beyond logging.
 */
package com.melvarel.zycp.getuipush;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.msgcenter.NotificationDao;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

public class GeTuiIntentService extends GTIntentService {
    public GeTuiIntentService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Feedback code 90001 is sent before the payload is examined, so it goes out even when the
        // payload is null or fails to parse.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        if (payload != null) {
            // new String(payload) decodes with the platform default charset.
            String data = new String(payload);
            DebugLog.logInfo("个推透传的返回数据-------: " + data);
            PushMsgBean msgBean = PushMsgBean.parse(data);
            if (msgBean != null) {
                // NotificationDao is initialised with this context before the read-state lookup
                // below; both push entry points keep this order.
                NotificationDao.getInstance().init(context);
                // A message whose id is already recorded as read is dropped: no notification and
                // no handlePush.
                if (!PushMessageManager.getInstance().isRead(msgBean.id)) {
                    PushNotificationHelper.showNotification(context, msgBean);
                    // Two different PushMessageManager classes are involved: the msgcenter one
                    // answers isRead, and the fully qualified xgpush one handles the push.
                    com.melvarel.zycp.xgpush.PushMessageManager.handlePush(context, msgBean);
                }
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("", "onReceiveClientId -> " + "clientid = " + (clientid));
        // A blank client id skips tagging; otherwise setPushTags still applies its own clientId
        // and 24-hour checks.
        if (!CommonUtils.isBlank(clientid)) {
            PushTagManager.setPushTags(context);
        } else {
            Log.e("", "");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("", "onReceiveCommandResult -> " + (cmdMessage.getAction()));
    }

}
