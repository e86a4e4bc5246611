/*
 * Shows a bank card picker over a translucent navy backdrop, hides the page header, and attaches
 * tap handlers once the content view exists. The add-card row gets its listener only when stored
 * bank info with items is present and its message, read as an integer, is greater than its code
 * read the same way. The pull bar and the root container both close the page, and finish drops the
 * exit animation.
 */
package cn.bramelio.easypay.plugin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.view.BankCardListView;

public class BankChangeActivity extends BaseActivity {

    private RelativeLayout noticeLayout;

    LinearLayout cardLayout;

    private RelativeLayout confirmLayout;

    private RelativeLayout cancelLayout;

    @Override
    public final void readIntent() {

    }

    @Override
    public final void initViews() {
        SdkConfig.setContext(this);
        this.getWindow().getDecorView().setBackgroundColor(ColorPalette.colorNavy);
        // Alpha 130 of 255 leaves the backdrop about half opaque, so the screen underneath stays
        // visible.
        this.getWindow().getDecorView().getBackground().setAlpha(130);

        BankCardListView pageView = new BankCardListView(this);
        pageView.setPageType(1);
        setContentView(pageView.buildLayout());
        // 添加点击监听
        noticeLayout = (RelativeLayout) findViewById(ViewIds.headerId);
        noticeLayout.setVisibility(View.GONE);
        ResponseData2 bankData = PayOrder.getInstance().getBankInfo();
        if (null != bankData && null != bankData.items) {
            // Integer.parseInt throws NumberFormatException if either string is not a decimal
            // integer; with message "3" and code "2" the row becomes tappable, with "2" and "2" it
            // does not.
            if (Integer.parseInt(bankData.message) > Integer
                    .parseInt(bankData.code)) {
                cardLayout = (LinearLayout) findViewById(ViewIds.ADD_CARD_ITEM);
                cardLayout
                        .setOnClickListener(new BankChangeClickListener2(this));
            }
        }

        confirmLayout = (RelativeLayout) findViewById(ViewIds.PULL_BAR);
        confirmLayout.setOnClickListener(new BankChangeCloseListener(this));
        cancelLayout = (RelativeLayout) findViewById(ViewIds.ROOT_CONTAINER);
        cancelLayout.setOnClickListener(new BankChangeCloseListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

}
