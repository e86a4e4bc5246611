/*
 * Builds a vertical panel of three stacked children: a header row, a content area that holds the
 * rows passed to setItems, and an icon row that is added only when setItems gets a non-empty list.
 * Tapping the panel or the icon row toggles the content between height 0 and expandHeight with a
 * 500 ms ValueAnimator. The animator hands each frame and its end events to listener objects that
 * hold this layout, which is why the state fields are package-visible.
 */
package cn.bramelio.easypay.plugin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.utils.ImageAsset;

import java.util.List;

public class ExpanableLinearLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * Flag that only markMeasured sets; no method here reads it.
	 */
	boolean measured;
	/**
	 * Starts true, so the first tap runs the opening animation from 0 up to expandHeight.
	 */
	boolean collapsed;
	/**
	 * Target height for the open state; onClick animates to and from it, so it must hold the
	 * content's full height before the first tap.
	 */
	int expandHeight;
	private LinearLayout headerLayout;
	private ImageView expandIcon;
	View contentView;
	LinearLayout contentLayout;

	public ExpanableLinearLayout(Context context) {
		this(context, null);
	}

	public ExpanableLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpanableLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		contentLayout = null;
		headerLayout = null;
		collapsed = true;
		measured = false;
		setOrientation(LinearLayout.VERTICAL);
		headerLayout = new LinearLayout(getContext());
		headerLayout.setBackgroundColor(ColorPalette.colorGrayDeep);
		// Both header and content use the same colour at alpha 225 of 255, so the panel reads as
		// one slightly translucent block.
		headerLayout.getBackground().setAlpha(225);
		headerLayout.setPadding(Dimens.space22, Dimens.space15, Dimens.space22,
				0);
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setLayoutParams(headerParams);
		addView(headerLayout);
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(ColorPalette.colorGrayDeep);
		contentLayout.getBackground().setAlpha(225);
		contentLayout.setPadding(Dimens.space22, 0, Dimens.space22,
				Dimens.space15);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(contentParams);
		// Header then content is the child order, and setItems appends the icon row after them as
		// the third child.
		addView(contentLayout);
	}

	/**
	 * Static so that helper objects holding only a layout reference can set the flag.
	 */
	static void markMeasured(ExpanableLinearLayout layout) {
		layout.measured = true;
	}

	/**
	 * Makes the next tap run the closing animation from expandHeight down to 0.
	 */
	public final void markExpanded() {
		collapsed = false;
	}

	/**
	 * The listeners receive every animated value between from and to, so a collapse runs
	 * (expandHeight, 0) and an expansion runs (0, expandHeight).
	 */
	public final void animateHeight(int from, int to) {
		ValueAnimator animator = ValueAnimator.ofInt(new int[] { from, to });
		animator.setDuration(500L);
		animator.setTarget(contentLayout);
		animator
				.addUpdateListener(new ExpandUpdateListener(this));
		animator.addListener(new ExpandAnimatorListener(this));
		animator.start();
	}

	public final void setItems(List list) {
		headerLayout.removeAllViews();
		contentLayout.removeAllViews();
		// With a null or empty list both areas stay empty and no icon or click handling is
		// installed.
		if (list == null || list.size() <= 0)
			return;
		for (int i = 0; i < list.size(); i++)
			contentLayout.addView((View) list.get(i));

		// The pre-draw hook is registered only after the rows are added, so it runs once they are
		// laid out.
		contentLayout.getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(this));

		RelativeLayout iconLayout = new RelativeLayout(getContext());
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		iconLayoutParams.gravity = Gravity.RIGHT;
		iconLayout.setLayoutParams(iconLayoutParams);
		iconLayout.setBackgroundColor(Color.TRANSPARENT);
		ImageCache.getInstance();
		// The expand icon is loaded through the shared image cache, scaled to 23 by 23.
		Drawable drawable = ImageCache.loadScaledDrawable(ImageAsset.DETAIL_EXPAND, 23, 23);
		expandIcon = new ImageView(getContext());
		RelativeLayout.LayoutParams expandIconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		expandIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		expandIcon.setImageDrawable(drawable);
		expandIcon.setScaleType(ImageView.ScaleType.CENTER);
		expandIcon.setLayoutParams(expandIconParams);
		expandIconParams.setMargins(0, 0, Dimens.space20, 0);
		iconLayout.addView(expandIcon);
		// The whole panel and the icon row share this click handler, so a tap on either one
		// toggles the content.
		setOnClickListener(this);
		iconLayout.setOnClickListener(this);
		addView(iconLayout);
	}

	public final int getExpandHeight() {
		return expandHeight;
	}

	@Override
	public void onClick(View view) {
		if (collapsed) {
			animateHeight(0, expandHeight);
		} else {
			animateHeight(expandHeight, 0);
		}
		// The flag flips only after the animation starts, so it always records the state being
		// moved towards.
		collapsed = !collapsed;
	}

	public final void setView(View view) {
		contentView = view;
	}
}
