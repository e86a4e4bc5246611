/*
 * Opens BankChangeActivity from PayAgainActivity with request code 1, so its result comes back to
 * PayAgainActivity's onActivityResult tagged with that code.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;
import android.view.View;

/**
 * 更换银行卡点击事件处理器
 */
final class BankChangeClickListener implements View.OnClickListener {
    final PayAgainActivity activity;

    BankChangeClickListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), BankChangeActivity.class);
        activity.startActivityForResult(i, 1);
    }
}
