package cn.bramelio.easypay.plugin.activity;

import android.widget.ImageView;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.BankSupportView;

/**
 * Translucent list of the supported banks and their limits, from the shared order's product list.
 */
public class SupportBankActivity extends BaseActivity {

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        getWindow().getDecorView().setBackgroundColor(ColorPalette.colorNavy);
        getWindow().getDecorView().getBackground().setAlpha(230);
        BankSupportView pageView = new BankSupportView(this, PayOrder.getInstance().getProductList());
        setContentView(pageView.buildLayout());
        ImageView backButton = (ImageView) findViewById(ViewIds.backButtonId);
        backButton.setOnClickListener(new SupportBankClickListener(this));
    }
}
