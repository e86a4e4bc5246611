package cn.bramelio.easypay.plugin.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;

/**
 * 立即支付协议开闭点击事件处理器
 */
final class PayAgainAgreementToggleClickListener implements View.OnClickListener {
    final PayAgainActivity activity;

    PayAgainAgreementToggleClickListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles agreement acceptance. agreed holds whether the user agreed, and agreementCheck shows
     * the matching checkbox image. The checked icon is scaled space8 wide, the unchecked one
     * space7.
     */
    @Override
    public final void onClick(View v) {
        if (activity.agreed) {
            activity.agreed = false;
            Drawable agreementUnCheckImage = ImageCache.getInstance()
                    .loadScaledDrawable(ImageAsset.UNCHECKED, Dimens.space7, Dimens.space7);
            activity.agreementCheck.setImageDrawable(agreementUnCheckImage);
        } else {
            activity.agreed = true;
            Drawable agreementCheckImage = ImageCache.getInstance()
                    .loadScaledDrawable(ImageAsset.CHECKED, Dimens.space8, Dimens.space7);
            activity.agreementCheck.setImageDrawable(agreementCheckImage);
        }

    }
}
