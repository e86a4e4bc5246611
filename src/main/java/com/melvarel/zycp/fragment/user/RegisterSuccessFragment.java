/*
 * Shows a registration success screen with the name passed in the launch extra "userName" and two
 * follow-up buttons. The first button's label depends on whether the app's channel id equals a
 * fixed value. Either way, clicking it opens PerfectInfoFragment with "jump_wsxs" set, so that
 * screen continues to RegisterFinishFragment after a successful submit, and then closes this
 * screen. The second button posts MainActivity_v2's class through EventPoster and then closes this
 * screen.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class RegisterSuccessFragment extends BaseFragment {

    private TextView finishNameText;
    private String userName;
    private Button redPacketButton;
    private Button rechargeButton;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setLeftTitle("返回首页");
        titleBar.setCenterTitle("注册成功");
    }


    @Override
    protected void initData() {
        inflateView(R.layout.king_user_register_two_layout);
    }

    @Override
    protected void bindEvents() {
        finishNameText = (TextView) findView(R.id.tv_register_two_finish_name);
        redPacketButton = (Button) findView(R.id.btn_register_two_get_red_packet);
        rechargeButton = (Button) findView(R.id.btn_register_two_recharge);
        redPacketButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        userName = bundle.getString("userName");
        finishNameText.setText(userName);
        // Only the label changes with the channel id; the click action below is the same for both
        // labels.
        if (App.getInstance().getChannelId().equals("21002100043")){
            redPacketButton.setText("领取红包");
        }else {
            redPacketButton.setText("完善资料");
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()){
            case R.id.btn_register_two_get_red_packet:
                Bundle bundle = new Bundle();
                // PerfectInfoFragment checks for exactly this value after a successful submit.
                bundle.putString("jump_wsxs", "register_jump_wsxs");
                Navigator.openFragment(getActivity(), bundle, PerfectInfoFragment.class);
                exitActivity();
                break;

            case R.id.btn_register_two_recharge:
                EventPoster.postClassCode2(MainActivity_v2.class);
                exitActivity();
                break;

        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
