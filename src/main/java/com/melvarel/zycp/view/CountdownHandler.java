/*
 * Holds the countdown state that CountdownCallback reads and changes; handling any message creates
 * and starts a new IntervalTimer whose callback points back at this handler.
 */
package com.melvarel.zycp.view;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.melvarel.zycp.util.IntervalTimer;

class CountdownHandler extends Handler {


    /**
     * The callback decrements this once per call, and the countdown ends when it reaches 0.
     */
    int secondsLeft = 7;
    IntervalTimer timer;
    final TextView textView;
    final CustomDialog dialog;
    final CustomDialog.Builder builder;

    CountdownHandler(CustomDialog.Builder builder, TextView textView, CustomDialog dialog) {
        this.builder = builder;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        timer = new IntervalTimer(0, 1000, new CountdownCallback(this));
        timer.start();
    }
}
