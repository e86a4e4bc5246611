/*
 * Collapses a match header as the user scrolls. onScroll changes the header container's height by
 * each scroll delta, clamps it between a fixed minimum and the height it started with, and turns
 * the scrolled amount into a progress between 0 and 1. applyProgress uses that progress to fade
 * and shrink the detail views and to move and resize the two team icons and the score.
 * captureLayout must run once before any scroll, because every calculation reads the starting
 * sizes and margins it records. The height bounds and offset are static, so all instances share
 * them and other classes can read them.
 */
package com.melvarel.zycp.fragment.livescore.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.stone.android.util.DebugLog;
import com.melvarel.zycp.databinding.LiveScoreDetailsBinding;
import com.melvarel.zycp.databinding.LiveScoreVideoDetailsBinding;
import com.melvarel.zycp.util.ScreenUtil;

public class HeaderCollapseHelper {

	private LiveScoreDetailsBinding headerBinding;

	private LiveScoreVideoDetailsBinding contentBinding;

	/**
	 * Pixels the header can collapse (maxHeight minus minHeight); progress is the scrolled offset
	 * divided by this.
	 */
	public static int scrollDistance;

	/**
	 * How far the header has collapsed from maxHeight, recomputed on each onScroll; 0 means fully
	 * expanded.
	 */
	public static int scrolledOffset = 0;

	public static int minHeight;

	public static int maxHeight;


	/**
	 * Last progress computed by onScroll, kept between 0 and 1 by the clamping step.
	 */
	private float scrollProgress = 0;

	private Context context;

	public HeaderCollapseHelper(Context mContext, LiveScoreDetailsBinding headerBinding, LiveScoreVideoDetailsBinding liveScoreVideoDetailsBinding) {
		context = mContext;
		this.headerBinding = headerBinding;
		this.contentBinding = liveScoreVideoDetailsBinding;

	}

	/**
	 * Records the expanded geometry that applyProgress interpolates from. The icon targets put
	 * each icon's outer margin at a quarter of the screen width minus minHeight, and the vertical
	 * targets leave a 5dp top margin. Example: with a 1080px-wide screen, minHeight 150px and a
	 * 30px left margin, leftImageMoveX is 270 - 30 - 150 = 90, so the collapsed left margin is
	 * 120px.
	 */
	public void captureLayout() {
		// The container's current layout height is taken as the expanded maximum, so this must run
		// while the header is fully expanded.
		maxHeight = headerBinding.frameContainer.getLayoutParams().height;
		minHeight = ScreenUtil.dip2px(context, 50);
		scrollDistance = (maxHeight - minHeight);


		RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.imgLeftIcon.getLayoutParams();
		leftImageHeight = relativeLayoutParams.height;
		leftImageWidth = relativeLayoutParams.width;
		leftImageLeftMargin = relativeLayoutParams.leftMargin;
		leftImageTopMargin = relativeLayoutParams.topMargin;
		leftImageMoveX = (ScreenUtil.getScreenWidth(context) / 4 - leftImageLeftMargin - minHeight);
		leftImageMoveY = leftImageTopMargin - ScreenUtil.dip2px(context, 5);



		relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.imgRightIcon.getLayoutParams();
		rightImageHeight = relativeLayoutParams.height;
		rightImageWidth = relativeLayoutParams.width;
		rightImageRightMargin = relativeLayoutParams.rightMargin;
		rightImageTopMargin = relativeLayoutParams.topMargin;
		rightImageMoveX = (ScreenUtil.getScreenWidth(context) / 4 - rightImageRightMargin - minHeight);
		rightImageMoveY = rightImageTopMargin - ScreenUtil.dip2px(context, 5);

		relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.tvScore.getLayoutParams();
		titleLeftMargin = relativeLayoutParams.leftMargin;
		titleTopMargin = relativeLayoutParams.topMargin;
		titleMoveY = titleTopMargin - ScreenUtil.dip2px(context, 5);
	}



	/**
	 * Positive dy shrinks the header and negative dy grows it. Example: maxHeight 450 and
	 * minHeight 150 give scrollDistance 300. From full height, a dy of 60 leaves 390px, an offset
	 * of 60 and progress 0.2. A dy that would pass either bound is cut back by clampHeight.
	 */
	public void onScroll(int dy) {
		ViewGroup.LayoutParams layoutParams = headerBinding.frameContainer.getLayoutParams();
		layoutParams.height -= dy;
		headerBinding.frameContainer.setLayoutParams(layoutParams);


		// Clamping must happen before scrolledOffset is read; otherwise an overshooting dy would
		// give a progress below 0 or above 1.
		clampHeight();
		headerBinding.frameContainer.requestLayout();


		scrolledOffset = maxHeight - headerBinding.frameContainer.getLayoutParams().height;
		scrollProgress = (float) (scrolledOffset * 1.0 / scrollDistance);


		applyProgress(scrollProgress);

		DebugLog.logInfo("testscorll_ACTION_MOVE==" + "dy" + dy);
	}


	/**
	 * Expanded icon geometry recorded by captureLayout; each Move value is the total margin shift
	 * reached at progress 1.
	 */
	private int leftImageHeight, leftImageWidth,
			leftImageLeftMargin, leftImageTopMargin,
			leftImageMoveX, leftImageMoveY;

	private int rightImageHeight, rightImageWidth,
			rightImageRightMargin, rightImageTopMargin,
			rightImageMoveX, rightImageMoveY;

	/**
	 * Score margins recorded by captureLayout; only the top margin is animated.
	 */
	private int titleLeftMargin, titleTopMargin, titleMoveY;

	/**
	 * onScroll always passes a clamped progress. Called directly with a value outside 0 to 1, the
	 * scale, alpha and margin formulas extrapolate past their end states.
	 */
	public void applyProgress(float newProgress) {

		// At full collapse the detail texts and rows are hidden outright. Below that they stay
		// visible, with alpha and scale both equal to 1 - progress, so at 0.2 they are drawn at
		// 80% size and opacity.
		if (newProgress >= 1) {
			contentBinding.tvDate.setVisibility(View.GONE);
			contentBinding.tvLeagueName.setVisibility(View.GONE);
			contentBinding.rlTimeRoot.setVisibility(View.GONE);
			contentBinding.tvScoreDown.setVisibility(View.GONE);
			contentBinding.rlLiveRoot.setVisibility(View.GONE);
			contentBinding.rlWeatherBottom.setVisibility(View.GONE);

			contentBinding.tvLeftName.setVisibility(View.GONE);
			contentBinding.tvLeftZdName.setVisibility(View.GONE);
			contentBinding.tvRightName.setVisibility(View.GONE);
			contentBinding.tvRightZdName.setVisibility(View.GONE);


		} else {
			contentBinding.tvDate.setVisibility(View.VISIBLE);
			contentBinding.tvDate.setAlpha(1f - newProgress);
			contentBinding.tvDate.setScaleY(1.0f - newProgress);
			contentBinding.tvDate.setScaleX(1.0f - newProgress);
			contentBinding.tvLeagueName.setVisibility(View.VISIBLE);
			contentBinding.tvLeagueName.setAlpha(1f - newProgress);
			contentBinding.tvLeagueName.setScaleY(1.0f - newProgress);
			contentBinding.tvLeagueName.setScaleX(1.0f - newProgress);
			contentBinding.rlTimeRoot.setVisibility(View.VISIBLE);
			contentBinding.rlTimeRoot.setAlpha(1f - newProgress);
			contentBinding.rlTimeRoot.setScaleY(1.0f - newProgress);
			contentBinding.rlTimeRoot.setScaleX(1.0f - newProgress);
			contentBinding.tvScoreDown.setVisibility(View.VISIBLE);
			contentBinding.tvScoreDown.setAlpha(1f - newProgress);
			contentBinding.tvScoreDown.setScaleY(1.0f - newProgress);
			contentBinding.tvScoreDown.setScaleX(1.0f - newProgress);
			contentBinding.rlLiveRoot.setVisibility(View.VISIBLE);
			contentBinding.rlLiveRoot.setAlpha(1f - newProgress);
			contentBinding.rlLiveRoot.setScaleY(1.0f - newProgress);
			contentBinding.rlLiveRoot.setScaleX(1.0f - newProgress);
			contentBinding.rlWeatherBottom.setVisibility(View.VISIBLE);
			contentBinding.rlWeatherBottom.setAlpha(1f - newProgress);
			contentBinding.rlWeatherBottom.setScaleY(1.0f - newProgress);
			contentBinding.rlWeatherBottom.setScaleX(1.0f - newProgress);

			contentBinding.tvLeftName.setVisibility(View.VISIBLE);
			contentBinding.tvLeftName.setAlpha(1f - newProgress);
			contentBinding.tvLeftName.setScaleY(1.0f - newProgress);
			contentBinding.tvLeftName.setScaleX(1.0f - newProgress);
			contentBinding.tvLeftZdName.setVisibility(View.VISIBLE);
			contentBinding.tvLeftZdName.setAlpha(1f - newProgress);
			contentBinding.tvLeftZdName.setScaleY(1.0f - newProgress);
			contentBinding.tvLeftZdName.setScaleX(1.0f - newProgress);
			contentBinding.tvRightName.setVisibility(View.VISIBLE);
			contentBinding.tvRightName.setAlpha(1f - newProgress);
			contentBinding.tvRightName.setScaleY(1.0f - newProgress);
			contentBinding.tvRightName.setScaleX(1.0f - newProgress);
			contentBinding.tvRightZdName.setVisibility(View.VISIBLE);
			contentBinding.tvRightZdName.setAlpha(1f - newProgress);
			contentBinding.tvRightZdName.setScaleY(1.0f - newProgress);
			contentBinding.tvRightZdName.setScaleX(1.0f - newProgress);
		}

		RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.imgLeftIcon.getLayoutParams();
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Icon size runs linearly from the expanded width down to minHeight + 30dp at progress 1.
		// Height uses the same width-based formula, so the icon stays square.
		relativeLayoutParams.width = (int) (leftImageWidth - ((leftImageWidth - minHeight - ScreenUtil.dip2px(context, 30)) * newProgress));
		relativeLayoutParams.height = (int) (leftImageWidth - ((leftImageWidth - minHeight - ScreenUtil.dip2px(context, 30)) * newProgress));
		// The left margin grows by leftImageMoveX, and the top margin shrinks toward 5dp;
		// bottomMargin follows topMargin.
		relativeLayoutParams.leftMargin = (int) (leftImageLeftMargin + (leftImageMoveX *  newProgress));
		relativeLayoutParams.topMargin = (int) (leftImageTopMargin - (leftImageMoveY * newProgress));
		relativeLayoutParams.bottomMargin = (int) (leftImageTopMargin - (leftImageMoveY * newProgress));

		contentBinding.imgLeftIcon.setLayoutParams(relativeLayoutParams);

		relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.imgRightIcon.getLayoutParams();
		// Mirrors the left icon, pinned to the right edge, with the right margin growing by
		// rightImageMoveX.
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		relativeLayoutParams.width = (int) (rightImageWidth - ((rightImageWidth - minHeight - ScreenUtil.dip2px(context, 30)) * newProgress));
		relativeLayoutParams.height = (int) (rightImageWidth - ((rightImageWidth - minHeight - ScreenUtil.dip2px(context, 30)) * newProgress));
		relativeLayoutParams.rightMargin = (int) (rightImageRightMargin + (rightImageMoveX * newProgress));
		relativeLayoutParams.topMargin = (int) (rightImageTopMargin - (rightImageMoveY * newProgress));
		relativeLayoutParams.bottomMargin = (int) (rightImageTopMargin - (rightImageMoveY * newProgress));
		contentBinding.imgRightIcon.setLayoutParams(relativeLayoutParams);

		relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.rlRightIconRoot.getLayoutParams();
		// The container width is the right icon's current width plus its current right margin, so
		// the container matches the icon and its margin at every progress.
		relativeLayoutParams.width = (int) (rightImageWidth - ((rightImageWidth - minHeight - ScreenUtil.dip2px(context, 30)) * newProgress)) + (int) (rightImageRightMargin + (rightImageMoveX * newProgress));

		contentBinding.rlRightIconRoot.setLayoutParams(relativeLayoutParams);


		relativeLayoutParams = (RelativeLayout.LayoutParams) contentBinding.tvScore.getLayoutParams();
		// The score rises by titleMoveY at full collapse, leaving a 5dp top margin.
		relativeLayoutParams.topMargin = (int) (titleTopMargin - (titleMoveY * newProgress));
		contentBinding.tvScore.setLayoutParams(relativeLayoutParams);


	}

	/**
	 * Keeps the container height within minHeight and maxHeight, writing the params back and
	 * requesting layout only when a bound is crossed.
	 */
	public void clampHeight() {
		ViewGroup.LayoutParams layoutParams = headerBinding.frameContainer.getLayoutParams();
		if (layoutParams.height < minHeight) {
			layoutParams.height = minHeight;
			headerBinding.frameContainer.setLayoutParams(layoutParams);
			headerBinding.frameContainer.requestLayout();
		}

		if (layoutParams.height > maxHeight) {
			layoutParams.height = maxHeight;
			headerBinding.frameContainer.setLayoutParams(layoutParams);
			headerBinding.frameContainer.requestLayout();
		}
	}
}
