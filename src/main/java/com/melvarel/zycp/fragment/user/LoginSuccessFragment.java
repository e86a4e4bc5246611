/*
 * Shows the result screen after a password is set, greeting the logged-in user by name and
 * offering two ways out. initViews reads a boolean from the fragment arguments and the current
 * user from App, using views that bindEvents looks up after initData inflates the layout, so that
 * order must hold. handleClick uses the same boolean to choose between the user centre and
 * PerfectInfoFragment for the next button. The back button returns to MainActivity_v2. Both
 * buttons close the host through exitActivity.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * 设置密码成功
 */
public class LoginSuccessFragment extends BaseFragment {
    private TextView successText;
    private RevealButton nextButton;
    private RevealButton backButton;
    /**
     * Read from the "three_login_back_show_or_hidden" argument in initViews; the false default
     * here is overwritten there and picks where the next button goes.
     */
    private boolean threeLoginBackShown = false;
    private UserInfo userInfo;
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_three_login_success_layout);
    }

    @Override
    protected void bindEvents() {
        successText = (TextView) findView(R.id.tv_success_content);
        nextButton = (RevealButton) findView(R.id.btn_success_next);
        backButton = (RevealButton) findView(R.id.btn_success_back);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null, so callers have to pass a bundle;
        // PwdSettingFragment.goToSuccess passes false.
        threeLoginBackShown=getArguments().getBoolean("three_login_back_show_or_hidden");
        userInfo = App.getInstance().getUserInfo();
        // Without a logged-in user the text keeps whatever the layout defines.
        if(userInfo != null){
            String s = CommonUtils.toColoredHtml("会员您好，您可以使用“", "");
            String username = CommonUtils.toColoredHtml(userInfo.userName, "");
            String e = CommonUtils.toColoredHtml("", "");
            // The three HTML fragments are joined first and parsed once, so colour markup becomes
            // spans around the user name.
            successText.setText(Html.fromHtml(s+username+e));
        }
        if(threeLoginBackShown){
            nextButton.setText("");
        }else {
            nextButton.setText("");
        }

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()){
            case R.id.btn_success_next:
                // True sends the user to the user centre; false opens PerfectInfoFragment with a
                // bundle carrying "register_jump_wsxs".
                if(threeLoginBackShown){
                    Navigator.openUserCenter(getActivity());

                }else{
                    Bundle args = new Bundle();
                    args.putString("", "register_jump_wsxs");
                    Navigator.openFragment(getActivity(), args, PerfectInfoFragment.class);
                }
                // Runs after either branch has launched its next screen, so this screen is closed
                // only once the next one has been opened.
                exitActivity();
               break;
            case R.id.btn_success_back:
                Navigator.startActivity(getActivity(), MainActivity_v2.class);
                exitActivity();
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }


}
