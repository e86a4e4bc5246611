/*
 * Maps a header type to a newly built header view. LAYOUT_HEADER_1 gives a dark title bar with a
 * back button on the left, LAYOUT_HEADER_2 gives a translucent strip with a keyboard close button
 * on the right, and any other value gives null. Both page base classes add the result as the first
 * child of their root.
 */
package cn.bramelio.easypay.plugin.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;

public final class LayoutFactory {

    /** Title bar with a back button. */
    public static final int LAYOUT_HEADER_1 = 1;
    /** Semi-transparent bar with a keyboard close button. */
    public static final int LAYOUT_HEADER_2 = 9;

    public static View createLayout(Context context, int layoutType) {

        switch (layoutType) {

            case LAYOUT_HEADER_1: {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                // Only this header type sets its own id; for LAYOUT_HEADER_2 the caller assigns
                // one.
                relativeLayout.setId(ViewIds.headerId);
                // The bar spans the full width at a fixed height of space56.
                relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Dimens.space56));
                relativeLayout.setBackgroundColor(ColorPalette.colorNavyDark);
                ImageView backArrow = new ImageView(context);
                backArrow.setId(ViewIds.backButtonId);
                // A nonzero SdkConfig.mode is used directly as the button's background color; 0
                // falls back to colorRed.
                backArrow.setBackgroundColor(SdkConfig.mode != 0 ? SdkConfig.mode : ColorPalette.colorRed);
                // The icon is loaded at 25 by 20 through the shared ImageCache singleton, and
                // ScaleType.CENTER then shows it unscaled in the middle of the button.
                backArrow.setImageDrawable(ImageCache.getInstance().loadScaledDrawable(ImageAsset.BACK, 25, 20));
                backArrow.setScaleType(ImageView.ScaleType.CENTER);
                // The button is space56 wide and as tall as the bar, which is also space56, giving
                // a square touch target on the left edge.
                RelativeLayout.LayoutParams arrowLayoutParams = new RelativeLayout.LayoutParams(Dimens.space56, RelativeLayout.LayoutParams.MATCH_PARENT);
                arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                arrowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayout.addView(backArrow, arrowLayoutParams);
                return relativeLayout;
            }
            case LAYOUT_HEADER_2: {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                // Alpha 200 of 255 is set on the background drawable that setBackgroundColor
                // created; getBackground is non-null here only because of that call.
                relativeLayout.getBackground().setAlpha(200);
                ImageView keyboardCloser = new ImageView(context);
                keyboardCloser.setId(ViewIds.keyboardCloseId);
                keyboardCloser.setImageDrawable(ImageCache.getInstance().loadScaledDrawable(ImageAsset.KEYBOARD_CLOSE, 15, 15));
                keyboardCloser.setScaleType(ImageView.ScaleType.CENTER);
                RelativeLayout.LayoutParams closerLayoutParams = new RelativeLayout.LayoutParams(Dimens.space56,
                        Dimens.space56);
                closerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                closerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayout.addView(keyboardCloser, closerLayoutParams);
                return relativeLayout;
            }
            default: {
                return null;
            }
        }
    }
}
