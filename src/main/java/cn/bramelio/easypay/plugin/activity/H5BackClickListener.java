/*
 * Steps the WebView back through its history while it has one, and closes the activity only when
 * no earlier page remains.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;

/**
 * 返回键的点击处理事件<br>
 * 根据网页当前的返回页判断按返回键时退出页面或浏览器中跳转到上一个页面
 */
final class H5BackClickListener implements View.OnClickListener {
    final BrameLioH5Activity activity;

    H5BackClickListener(BrameLioH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.closeCurrent();
        }
    }
}
