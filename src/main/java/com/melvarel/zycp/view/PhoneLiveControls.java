/*
 * Drives the top bar of the landscape player overlay. The bar shows a title, its close icon
 * returns the activity to portrait, and it hides itself 5 seconds after being shown or tapped.
 * Every visibility change goes through setControlsVisible, which first cancels any pending hide,
 * so hideRunnable on the shared handler is queued at most once.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LiveScoreDetailsActivity;
import com.melvarel.zycp.databinding.LiveScoreDetailsBinding;

public class PhoneLiveControls implements View.OnClickListener {

    Context context;
    LiveScoreDetailsBinding scoreDetails;
    View view;
    String title;
    TextView tv_title;
    ImageView iv_close;
    RelativeLayout ll_controls;

    public PhoneLiveControls(Context context, View liveControlsView, String title, LiveScoreDetailsBinding scoreDetails) {
        this.context = context;
        this.view = liveControlsView;
        this.title = title;
        this.scoreDetails = scoreDetails;


        // The bar's views come from the landscape top layout inside the binding.
        iv_close = scoreDetails.liveVideoLayout.landscapePlay.topLayout.closeIcon;
        ll_controls = scoreDetails.liveVideoLayout.landscapePlay.topLayout.root;
        tv_title = scoreDetails.liveVideoLayout.landscapePlay.topLayout.leagueName;

        if (title != null) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }

        iv_close.setOnClickListener(this);
        ll_controls.setOnClickListener(this);
    }

    /**
     * Any tap on the bar or the close icon restarts the 5 second hide timer. Only a view with id
     * iv_phone_live_close changes the orientation.
     */
    public void onClick(View v) {
        scheduleAutoHide();
        switch (v.getId()) {
            case R.id.iv_phone_live_close:
                setPortrait();
                break;
        }
    }

    void setPortrait() {
        if (context instanceof LiveScoreDetailsActivity) {
            ((LiveScoreDetailsActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Created with the object, so it posts to the looper of the thread that built these controls.
     */
    Handler handler = new Handler();

    private void scheduleAutoHide() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            setControlsVisible(false, false);
        }
    };

    /**
     * Switches to the opposite of the current state and returns the new state. isShown is also
     * false when an ancestor is hidden, and in that case the bar is shown.
     */
    public boolean toggleControls() {
        boolean visible = false;
        if (ll_controls.isShown()) {
            visible = false;
            setControlsVisible(visible, true);
        } else {
            visible = true;
            setControlsVisible(visible, true);
        }
        return visible;
    }

    public void setControlsVisible(boolean visible, boolean anim) {
        handler.removeCallbacks(hideRunnable);
        if (visible) {
            scheduleAutoHide();

            ll_controls.setVisibility(View.VISIBLE);
            if (anim) {
                // Slides in from one bar height above; fill-after keeps the bar at its resting
                // position.
                TranslateAnimation animation = createSlideAnimation(0, 0, 0 - (ll_controls.getHeight()), 0, true);
                ll_controls.startAnimation(animation);
            }
        } else {

            // Hiding always slides the bar up by its height, even when anim is false, and sets
            // GONE right away. Fill-after is off so the end offset is not kept.
            TranslateAnimation animation = createSlideAnimation(0, 0, 0, 0 - (ll_controls.getHeight()), false);
            ll_controls.startAnimation(animation);

            ll_controls.setVisibility(View.GONE);
        }
    }

    private TranslateAnimation createSlideAnimation(float fromX, float toX, float fromY, float toY, boolean visible) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setFillAfter(visible);
        animation.setDuration(300);
        return animation;
    }

    public void cancelAutoHide() {
        handler.removeCallbacks(hideRunnable);
    }
}
