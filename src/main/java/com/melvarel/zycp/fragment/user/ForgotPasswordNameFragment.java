/*
 * Asks for an account name, checks it with the server and, when the answer's code is "3", passes
 * the returned phone number on to ForgotPwdTypeSelectFragment and closes the current activity.
 * bindEvents sends clicks on the next button and the service row to handleClick. The button path
 * trims and checks the input, then verifyAccount shows a loading indicator and submits the name.
 * Any other answer code shows the server's message, and the indicator is cleared in the callback's
 * onFinish.
 */
package com.melvarel.zycp.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * @Description: 忘记密码，通过用户验证
 */
public class ForgotPasswordNameFragment extends BaseFragment {
    private EditText accountEdit;
    private Button nextButton;
    private LinearLayout serviceLayout;
    /**
     * Filled only from an answer with code "3", and forwarded to the next screen under the
     * "phoneNumber" extra key.
     */
    private String phoneNumber;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("找回密码");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_login_forgot_password_check_name_layout);
    }
    @Override
    protected void bindEvents() {
        accountEdit = (EditText) findView(R.id.et_forgot_password_UserName);
        nextButton = (Button) findView(R.id.btn__forgot_password_login);
        serviceLayout =(LinearLayout) findView(R.id.ll_user_safety_info_kefu);

        nextButton.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);

    }

    @Override
    protected void initViews() {

    }
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn__forgot_password_login:
                String account = accountEdit.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast, so verifyAccount is
                // never called with an empty name.
                if (CommonUtils.isBlank(account)) {
                    ToastUtil.showToast("输入的内容不能为空");
                } else {
                    verifyAccount(account);
                }
                break;

            case R.id.ll_user_safety_info_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Uri uri = Uri.parse("tel:4001234567");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getActivity().startActivity(intent);
                break;

        }

    }
    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * 通过网络验证用户名
     * @param account
     */
    private void verifyAccount(String account) {
        ResultCallback ub = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {

                // Only code "3" moves on, and every other code just shows msg. The code field must
                // be non-null here, or equals throws.
                if (responseModel.code.equals("3")) {
                    phoneNumber = responseModel.phoneNumber;
                    Bundle extras = new Bundle();
                    extras.putString("phoneNumber", phoneNumber);
                    Navigator.openFragment(getActivity(), extras, ForgotPwdTypeSelectFragment.class);
                    // The next fragment is opened first, and only then is this activity closed.
                    exitActivity();
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // The loading indicator is shown before the request and dismissed in the callback's
        // onFinish.
        showLoading();
        RequestApi.submitUserInfo(account, ub);
    }
}
