/*
 * Click handler for the confirm button of the repeat-payment screen. Once the user has agreed, it
 * reads the stored bank list from the PayOrder singleton and picks the entry at the current retry
 * count. Depending on that entry, it opens either the phone-entry confirm screen or the plain
 * confirm screen, in both cases without a transition animation.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.view.View;

import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

final class PayAgainConfirmListener implements View.OnClickListener {
    final PayAgainActivity activity;

    PayAgainConfirmListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing proceeds until `agreed` is set; until then the user only gets a toast.
        if (!activity.agreed) {
            ToastUtils.showToast(activity.getApplicationContext(), "请先同意示例收银协议");
            return;
        }
        // The bank list is stored by PlugInitQueryCallback after the start-up query; if it was
        // never set, the click silently does nothing.
        ResponseData2 responseData2 = PayOrder.getInstance().getBankInfo();
        if (responseData2 == null || responseData2.items == null) {
            return;
        }
        // Cards whose "isNeedPhoneNo" flag is "Y" go to the screen that asks for the phone number
        String version = ((PayParams) responseData2.items.get(PayOrder.getInstance().getRetryCount())).getVersion();
        if ("Y".equals(version)) {
            Intent intent = new Intent(activity.getApplicationContext(), PayConfirmWithPhoneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), PayConfirmActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }
    }
}
