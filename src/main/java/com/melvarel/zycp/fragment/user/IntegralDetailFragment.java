/*
 * Shows one points record as four label and value rows. bindEvents sets fixed labels and copies
 * the "time", "order", "value" and "name" extras from the hosting activity's intent into the value
 * views. The remaining lifecycle and click hooks do nothing.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

/**
 * 积分详情
 */
public class IntegralDetailFragment extends BaseFragment {
    private TextView timeLabel;
    private TextView numLabel;
    private TextView appreLabel;
    private TextView bonusLabel;
    private TextView timeValue;
    private TextView numValue;
    private TextView appreValue;
    private TextView bonusValue;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.leftText.setVisibility(View.VISIBLE);
        titleBar.leftText.setText("积分流水");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_apprecaition_detail);
    }

    @Override
    protected void bindEvents() {
        timeLabel = (TextView) findView(R.id.tv_appre_detail_time_text);
        numLabel = (TextView) findView(R.id.tv_appre_detail_num_text);
        appreLabel = (TextView) findView(R.id.tv_appre_detail_appre_text);
        bonusLabel = (TextView) findView(R.id.tv_appre_detail_bonus_text);

        timeValue = (TextView) findView(R.id.tv_appre_detail_time);
        numValue = (TextView) findView(R.id.tv_appre_detail_num);
        appreValue = (TextView) findView(R.id.tv_appre_detail_appre);
        bonusValue = (TextView) findView(R.id.tv_appre_detail_bonus);

        timeLabel.setText("订单时间");
        numLabel.setText("订单编号");
        appreLabel.setText("积分数量");
        bonusLabel.setText("备注");

        // IntegralExpenseFragment and IntegralIncomeFragment put these four keys in the Bundle
        // they pass to Navigator.openFragment. getExtras() must be non-null here.
        Bundle extras = getActivity().getIntent().getExtras();
        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        timeValue.setText(extras.get("time") + "");
        numValue.setText(extras.get("order") + "");
        appreValue.setText(extras.get("value") + "");
        bonusValue.setText(extras.get("name") + "");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }
}
