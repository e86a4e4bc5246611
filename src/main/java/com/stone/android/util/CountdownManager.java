package com.stone.android.util;

import android.os.CountDownTimer;

/**
 * 全局共用的倒计时，同一时间只有一个计时和一个监听
 */
public class CountdownManager {
    private static CountdownManager instance;
    private CountDownTimer timer;
    private CountdownListener listener;

    private CountdownManager() {
    }

    public static synchronized CountdownManager init() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    public static CountdownManager getInstance() {
        return init();
    }

    /**
     * 替换之前的监听
     */
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * @param millisInFuture    总时长(毫秒)
     * @param countDownInterval 回调间隔(毫秒)
     */
    public void start(long millisInFuture, long countDownInterval) {
        stop();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 剩余毫秒转成时、分、秒三段，各至少两位，如 3725000 -> {"01", "02", "05"}
     */
    public static String[] formatTime(long millis) {
        long seconds = millis / 1000;
        return new String[]{
                String.format("%02d", seconds / 3600),
                String.format("%02d", seconds % 3600 / 60),
                String.format("%02d", seconds % 60)};
    }

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
