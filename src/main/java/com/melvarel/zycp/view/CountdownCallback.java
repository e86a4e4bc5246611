/*
 * Runs one step of the countdown held in CountdownHandler's shared fields: it shows the seconds
 * left, or, once they reach zero, stops the timer, posts event 121 and dismisses the dialog.
 */
package com.melvarel.zycp.view;

import android.text.Html;
import android.util.Log;

import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;

class CountdownCallback implements EventCallback {
    final CountdownHandler handler;

    CountdownCallback(CountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatchEvent(int sourceId, Object... extras) {
        // The value is shown before it is decremented, so starting from 7 the calls show 7 down to
        // 1 and the eighth call ends the countdown.
        if (handler.secondsLeft > 0) {
            handler.textView.setText(Html.fromHtml("("
                    + CommonUtils.toColoredHtml(handler.secondsLeft-- + "",
                    "#ff9600") + "秒后重新查询价格)"));
        } else {
            handler.timer.pause();
            handler.timer.stop();
            // This is posted before dismiss, so the flag tells whether the dialog was still
            // showing when time ran out.
            EventPoster.postEvent(121, Boolean.valueOf(handler.dialog.isShowing()));
            Log.e("计时器", "还在循环");
            handler.dialog.dismiss();
        }
    }
}
