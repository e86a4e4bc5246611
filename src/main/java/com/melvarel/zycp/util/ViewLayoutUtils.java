/*
 * Sizes video containers to the screen and toggles view visibility. In portrait a video gets the
 * display width and the fixed R.dimen.video_height; in landscape it takes the whole display.
 * adjustVideoSize applies this to a view's parent, createVideoLayoutParams returns new params, and
 * the other methods set views to GONE or VISIBLE.
 */
package com.melvarel.zycp.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melvarel.zycp.R;

public class ViewLayoutUtils {
    public static void adjustVideoSize(Activity context, View videoView) {
        // The parent must be a FrameLayout or the cast throws; the parent's params change, not
        // those of videoView.
        FrameLayout videoFrame = (FrameLayout) videoView.getParent(); //父布局
        ViewGroup.LayoutParams videoParams = videoFrame.getLayoutParams();
        WindowManager wm = context.getWindowManager();
        if (isPortrait(context)) {
            int windowHeight = context.getResources().getDimensionPixelSize(R.dimen.video_height);
            videoParams.height = windowHeight;
            videoParams.width = wm.getDefaultDisplay().getWidth();
        } else {
            videoParams.height = wm.getDefaultDisplay().getHeight();
            videoParams.width = wm.getDefaultDisplay().getWidth();
        }
        videoFrame.setLayoutParams(videoParams);
    }

    public static boolean isPortrait(Activity videoActivity) {
        // Every orientation except landscape, such as undefined or square, counts as portrait.
        return videoActivity.getApplicationContext().getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE;
    }

    public static RelativeLayout.LayoutParams createVideoLayoutParams(Activity context) {
        WindowManager wm = context.getWindowManager();
        int videoWidth, videoHeight;
        if (isPortrait(context)) {
            videoHeight = context.getResources().getDimensionPixelSize(R.dimen.video_height);
            videoWidth = wm.getDefaultDisplay().getWidth();
        } else {
            videoHeight = wm.getDefaultDisplay().getHeight();
            videoWidth = wm.getDefaultDisplay().getWidth();
        }
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                videoWidth, videoHeight);
        // Centring keeps the video in the middle when its size differs from the parent's.
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return videoParams;
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showAll(TabLayout tabLayout, View titleContainer, ViewPager viewPager) {
        tabLayout.setVisibility(View.VISIBLE);
        titleContainer.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    public static void hideAll(TabLayout tabLayout, View titleContainer, ViewPager viewPager) {
        // GONE removes the views from layout, so neighbours take their space until showAll.
        tabLayout.setVisibility(View.GONE);
        titleContainer.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }
}
