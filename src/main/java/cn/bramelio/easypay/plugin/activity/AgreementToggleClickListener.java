/*
 * Flips the activity's canResend flag on each click and swaps helpIcon between the checked and
 * unchecked images; BindAndPayClickListener reads the same flag as agreement acceptance before it
 * submits the bind-and-pay request.
 */
package cn.bramelio.easypay.plugin.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;

/**
 * 立即支付协议开闭点击事件处理器
 */
final class AgreementToggleClickListener implements View.OnClickListener {
    final BindPayActivity activity;

    AgreementToggleClickListener(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.canResend) {
            activity.canResend = false;
            Drawable agreementUnCheckImage = ImageCache.getInstance()
                    .loadScaledDrawable(ImageAsset.UNCHECKED, Dimens.space7, Dimens.space7);
            activity.helpIcon.setImageDrawable(agreementUnCheckImage);
        } else {
            activity.canResend = true;
            Drawable agreementCheckImage = ImageCache.getInstance()
                    .loadScaledDrawable(ImageAsset.CHECKED, Dimens.space8, Dimens.space7);
            activity.helpIcon.setImageDrawable(agreementCheckImage);
        }

    }
}
