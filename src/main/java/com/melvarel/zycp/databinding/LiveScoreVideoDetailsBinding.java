/*
 * Binds the layout tagged "layout/king_live_score_video_details_layout_0" to 27 typed fields:
 * images, two CircleImageView icons, several RelativeLayout containers and many text views. No
 * expressions or included layouts are involved. The static block assigns each id a slot, and the
 * constructor resolves the slots through mapBindings and casts them. mDirtyFlags, read and written
 * under the instance lock, only tracks whether a rebind is scheduled. Callers reach the class
 * through bind, which requires the layout's root tag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class LiveScoreVideoDetailsBinding extends ViewDataBinding {

    /**
     * The layout has no include tags, so no child bindings are created.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at the start; the constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1;
    public final FrameLayout rootFrame;
    public final ImageView imgBack;
    public final ImageView imgBackground;
    public final CircleImageView imgLeftIcon;
    public final CircleImageView imgRightIcon;
    public final ImageView imgWeatherIcon;
    public final ImageView ivPoint;
    public final RelativeLayout llMatchDetails;
    public final RelativeLayout llMidRoot;
    public final RelativeLayout rlLiveRoot;
    public final RelativeLayout rlRightIconRoot;
    public final RelativeLayout rlScoreRoot;
    public final RelativeLayout rlTimeRoot;
    public final RelativeLayout rlTopTitle;
    public final RelativeLayout rlWeatherBottom;
    public final TextView tvAnimationLive;
    public final TextView tvDate;
    public final TextView tvLeagueName;
    public final TextView tvLeftName;
    public final TextView tvLeftZdName;
    public final TextView tvRightName;
    public final TextView tvRightZdName;
    public final TextView tvScore;
    public final TextView tvScoreDown;
    public final TextView tvTime;
    public final TextView tvVideoLive;
    public final TextView tvWeather;

    static {
        // Slots 1 to 26 are assigned in this block; the root is not listed because mapBindings
        // finds it through its binding tag and puts it in slot 0.
        sViewsWithIds.put(R.id.img_background, 1);
        sViewsWithIds.put(R.id.ll_match_details, 2);
        sViewsWithIds.put(R.id.img_left_icon, 3);
        sViewsWithIds.put(R.id.tv_left_name, 4);
        sViewsWithIds.put(R.id.tv_left_zd_name, 5);
        sViewsWithIds.put(R.id.ll_mid_root, 6);
        sViewsWithIds.put(R.id.rl_time_root, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.iv_point, 9);
        sViewsWithIds.put(R.id.rl_score_root, 10);
        sViewsWithIds.put(R.id.tv_score, 11);
        sViewsWithIds.put(R.id.tv_score_down, 12);
        sViewsWithIds.put(R.id.rl_live_root, 13);
        sViewsWithIds.put(R.id.tv_video_live, 14);
        sViewsWithIds.put(R.id.tv_animation_live, 15);
        sViewsWithIds.put(R.id.rl_right_icon_root, 16);
        sViewsWithIds.put(R.id.img_right_icon, 17);
        sViewsWithIds.put(R.id.tv_right_name, 18);
        sViewsWithIds.put(R.id.tv_right_zd_name, 19);
        sViewsWithIds.put(R.id.rl_top_title, 20);
        sViewsWithIds.put(R.id.img_back, 21);
        sViewsWithIds.put(R.id.tv_league_name, 22);
        sViewsWithIds.put(R.id.tv_date, 23);
        sViewsWithIds.put(R.id.rl_weather_bottom, 24);
        sViewsWithIds.put(R.id.img_weather_icon, 25);
        sViewsWithIds.put(R.id.tv_weather, 26);
    }

    public LiveScoreVideoDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 27 covers slots 0 through 26; an id absent from the inflated tree leaves its slot null,
        // and the matching field then stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        // Only the root was found by binding tag, so only its tag is cleared here.
        this.rootFrame.setTag(null);
        this.imgBack = (ImageView) bindings[21];
        this.imgBackground = (ImageView) bindings[1];
        // The casts depend on the layout's element types; a view at img_left_icon that is not a
        // CircleImageView would make this line throw ClassCastException.
        this.imgLeftIcon = (CircleImageView) bindings[3];
        this.imgRightIcon = (CircleImageView) bindings[17];
        this.imgWeatherIcon = (ImageView) bindings[25];
        this.ivPoint = (ImageView) bindings[9];
        this.llMatchDetails = (RelativeLayout) bindings[2];
        this.llMidRoot = (RelativeLayout) bindings[6];
        this.rlLiveRoot = (RelativeLayout) bindings[13];
        this.rlRightIconRoot = (RelativeLayout) bindings[16];
        this.rlScoreRoot = (RelativeLayout) bindings[10];
        this.rlTimeRoot = (RelativeLayout) bindings[7];
        this.rlTopTitle = (RelativeLayout) bindings[20];
        this.rlWeatherBottom = (RelativeLayout) bindings[24];
        this.tvAnimationLive = (TextView) bindings[15];
        this.tvDate = (TextView) bindings[23];
        this.tvLeagueName = (TextView) bindings[22];
        this.tvLeftName = (TextView) bindings[4];
        this.tvLeftZdName = (TextView) bindings[5];
        this.tvRightName = (TextView) bindings[18];
        this.tvRightZdName = (TextView) bindings[19];
        this.tvScore = (TextView) bindings[11];
        this.tvScoreDown = (TextView) bindings[12];
        this.tvTime = (TextView) bindings[8];
        this.tvVideoLive = (TextView) bindings[14];
        this.tvWeather = (TextView) bindings[26];
        // Ties this binding to the root view so it can be recovered from that view later.
        setRootTag(root);
        // Construction ends with the flag set and a rebind scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        // Flag 1 is the single invalidate-all bit; this layout has no other flags to set.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from the moment invalidateAll runs until executeBindings clears the
            // flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions to bind; only the dirty flags are cleared.
        synchronized (this) {
            long j = this.mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static LiveScoreVideoDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this check, and the method throws instead of building the
        // binding.
        if ("layout/king_live_score_video_details_layout_0".equals(view.getTag())) {
            return new LiveScoreVideoDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
