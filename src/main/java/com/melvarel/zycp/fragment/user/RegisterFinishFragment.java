/*
 * Shows the last step of sign-up, titled through setSimpleTitle, where each of two buttons opens
 * another screen and then closes the current activity. The red-packet button starts
 * MainActivity_v2, and the recharge button calls Navigator.openRecharge.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.Button;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.stone.android.event.MessageEvent;

/**
 * 注册完成最后页面
 */
public class RegisterFinishFragment extends BaseFragment {
    private Button getRedPacketButton;
    private Button rechargeButton;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setSimpleTitle("完善用户信息");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_register_four_layout);
    }

    @Override
    protected void bindEvents() {
        //领取红包
        getRedPacketButton = (Button) findView(R.id.btn_register_two_get_red_packet);
        //充值
        rechargeButton = (Button) findView(R.id.btn_register_two_recharge);

        // Both buttons report to this fragment, and handleClick tells them apart by id.
        getRedPacketButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {

            case R.id.btn_register_two_get_red_packet: {
                //立即领取
                Navigator.startActivity(getActivity(),MainActivity_v2.class);
                // exitActivity comes after the navigation call, so the next screen is started
                // before this one closes.
                exitActivity();
                break;
            }
            case R.id.btn_register_two_recharge: {
                //充值
                Navigator.openRecharge(getActivity());
                exitActivity();
                break;
            }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
