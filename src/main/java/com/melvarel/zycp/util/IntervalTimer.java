/*
 * Ticks a listener at a fixed period: a java.util.Timer thread runs the task, which posts an empty
 * message to a Handler bound to the constructing thread's Looper, and that Handler calls
 * listener.dispatchEvent(0, ""). pause and resume only flip a flag the task checks, so the Timer
 * keeps running while paused; stop cancels it for good.
 */
package com.melvarel.zycp.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * IntervalTimer
 * <p/>
 * <p>简单的时钟器，如果有更好的时钟器，请尽量使用更好的时钟器。</p>
 */
public class IntervalTimer {
    Timer timer = null;
    TimerTask task = null;
    int delay = 0;
    int period = 0;
    boolean paused = false;
    private long tickCount = 0;
    private long nextTime = 0;

    /**
     * Handler：用于处理时钟器Timer的回调事件
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listener.dispatchEvent(0, "");
        }
    };
    EventCallback listener;

    /**
     * Instantiates a new Interval timer.
     *
     * @param delay    the delay
     * @param period   the period
     * @param listener the listener
     */
    public IntervalTimer(int delay, int period, EventCallback listener) {
        this.delay = delay;
        this.period = period;
        this.listener = listener;
    }

    /**
     * <p>开启时钟器</p>
     * <P>如果时钟器之前被暂停了，则使用resume继续开启时钟器</P>
     */
    public void start() {
        resume();
        if (timer == null) {
            timer = new Timer();
            if (task != null)
                task.cancel();
            task = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    // The flag is read on the Timer thread, so a message queued just before pause
                    // is still delivered. nextTime is delay + tickCount * period: delay 500 and
                    // period 1000 give 3500 on the third tick.
                    if (!paused) {
                        tickCount++;
                        nextTime = delay + tickCount * period;
                        handler.sendEmptyMessage(0);
                    }
                }
            };
            // Timer.schedule requires delay of zero or more and period above zero, else it throws
            // IllegalArgumentException.
            timer.schedule(task, delay, period);
        }
    }

    /**
     * <p>暂停</p>
     * <P>暂停时不会销毁时钟器，可以用resume恢复</P>
     */
    public void pause() {
        paused = true;
    }

    /**
     * <p>继续</p>
     * <P>继续时钟器</P>
     */
    public void resume() {
        paused = false;
    }

    /**
     * <p>停止时钟器</p>
     * <P>停止时钟器，这个方法将不可逆转地销毁时钟器</P>
     */
    public void stop() {
        if (timer != null)
            timer.cancel();
    }
}
