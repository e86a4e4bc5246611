/*
 * Drives the portrait player overlay: a top bar holding the title and a bottom bar, shown or
 * hidden together with slide animations. The close icon asks the activity to reset its player
 * view, and the full-screen icon switches the activity to landscape. Either tap restarts a 5
 * second timer whose hideRunnable hides both bars. setControlsVisible cancels any pending hide
 * before each change, so at most one timer is queued.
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

public class PortraitLiveControls implements View.OnClickListener {

    Context context;
    LiveScoreDetailsBinding scoreDetails;
    View view;
    String title;
    
    RelativeLayout ll_burning_controls;
    RelativeLayout ll_controls;

    TextView tv_title;
    ImageView iv_close;
    ImageView iv_full;
    RelativeLayout liveControlsBottom;

    public PortraitLiveControls(Context context, View liveControlsView, String title, LiveScoreDetailsBinding scoreDetails) {
        this.context = context;
        this.view = liveControlsView;
        this.title = title;
        this.scoreDetails = scoreDetails;


        // ll_burning_controls is the top bar and decides the toggle state; liveControlsBottom is
        // the bottom bar.
        ll_burning_controls = scoreDetails.liveVideoLayout.portraitPlay.topLayout;
        tv_title = scoreDetails.liveVideoLayout.portraitPlay.leagueName;
        if (title != null) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }

        ll_controls = scoreDetails.liveVideoLayout.portraitPlay.root;
        iv_close = scoreDetails.liveVideoLayout.portraitPlay.closeIcon;
        iv_full = scoreDetails.liveVideoLayout.portraitPlay.fullIcon;
        liveControlsBottom = scoreDetails.liveVideoLayout.portraitPlay.bottomLayout;

        iv_close.setOnClickListener(this);
        iv_full.setOnClickListener(this);
    }

    /**
     * Only the top bar's isShown is checked, and the new state applies to both bars and is
     * returned.
     */
    public boolean toggleControls() {
        boolean visible = false;
        if (ll_burning_controls.isShown()) {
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

            ll_burning_controls.setVisibility(View.VISIBLE);
            liveControlsBottom.setVisibility(View.VISIBLE);
            if (anim) {
                // The top bar slides down from one height above and the bottom bar slides up from
                // one height below, and both end at their laid-out positions.
                TranslateAnimation animation1 = createSlideAnimation(0, 0,
                         0 - (ll_burning_controls.getHeight ()), 0, true);
                ll_burning_controls.startAnimation(animation1);

                TranslateAnimation animation2 = createSlideAnimation(0, 0,
                        (liveControlsBottom.getHeight()) * 1, 0, true);
                liveControlsBottom.startAnimation(animation2);
            }
        } else {

            // Hiding animates even when anim is false, and each bar is set to GONE right after its
            // slide starts.
            TranslateAnimation animation1 = createSlideAnimation(0, 0, 0,
                    0 - (ll_burning_controls.getHeight ()), false);
            ll_burning_controls.startAnimation(animation1);
            ll_burning_controls.setVisibility(View.GONE);

            TranslateAnimation animation2 = createSlideAnimation(0, 0, 0,
                    (liveControlsBottom.getHeight()) * 1, false);
            liveControlsBottom.startAnimation(animation2);
            liveControlsBottom.setVisibility(View.GONE);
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
     * Both bars use the same 300 ms slide. Fill-after is kept only when showing, so a hidden bar
     * does not stay translated.
     */
    private TranslateAnimation createSlideAnimation(float fromX, float toX, float fromY,
                                                    float toY, boolean visible) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setFillAfter(visible);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Both icons restart the hide timer before acting. The activity calls run only when the
     * context is a LiveScoreDetailsActivity.
     */
    @Override
    public void onClick(View view) {
        scheduleAutoHide();
        switch (view.getId()) {
            case R.id.iv_portrait_live_close:
                if (context instanceof LiveScoreDetailsActivity) {
                    ((LiveScoreDetailsActivity) context).resetPlayerView();
                }
                break;
            case R.id.iv_portrait_live_full:
                switchToLandscape();
                break;
        }
    }

    /**
     * Does nothing when the context is not a LiveScoreDetailsActivity.
     */
    void switchToLandscape() {
        if (context instanceof LiveScoreDetailsActivity) {
            ((LiveScoreDetailsActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
