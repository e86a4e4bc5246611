package com.melvarel.zycp.getuipush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 交给个推 SDK 的推送服务（PushManager.initialize），SDK 在此服务进程里维持长连接；本身不绑定
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
