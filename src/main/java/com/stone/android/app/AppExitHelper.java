/*
 * Finishes every activity on the stack, runs the onExit hook, then ends the process with status
 * zero.
 */
package com.stone.android.app;

import com.stone.android.util.ActivityStack;

/**
 * 主要负责完成APP退出时所需工作
 */
public class AppExitHelper {

    /**
     * App退出时调用，可重写做扩展
     */
    public void exit() {
        ActivityStack.getInstance().finishAll();

        onExit();
        System.exit(0);
    }

    /**
     * 在APP退出的时候，可以由此方法进行扩展
     */
    public void onExit() {

    }
}
