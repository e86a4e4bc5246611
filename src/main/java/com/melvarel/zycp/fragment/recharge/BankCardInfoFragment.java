/*
 * Shows the user's bound bank card and offers two actions on it: replace the card or edit its
 * details. The card arrives as a Serializable argument under "KingAddBankMode". fillBankInfo
 * copies it into the text views, masking the name and card number. Later message events can swap
 * in a new card or refresh the cached user. Replacing needs a password on the user record, so
 * users without one are sent to set it first. Users who have one trigger a server request, and
 * code 3001 moves them on to verification.
 */
package com.melvarel.zycp.fragment.recharge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.SetPasswordFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

/**
 * Keeps the card and the user snapshot in fields so that click handlers and events work on the
 * latest values.
 */
public class BankCardInfoFragment extends BaseFragment {
    private TextView userNameText;
    private TextView cardNumText;
    private TextView bankAddressText;
    private TextView bankNameText;
    private TextView bankCityText;
    private RevealButton replaceCardButton;
    private RevealButton modifyCardButton;

    private KingAddBankMode bankCard;
    private UserInfo userInfo;

    @Override
    protected void onTitleBarInit(TitleBar titlebar) {
        titlebar.setTitle("");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_tixian_bank_info_layout);
    }

    @Override
    protected void bindEvents() {
        // Looks up the views in the layout that initData inflated; both buttons route their clicks
        // to handleClick through this fragment.
        userNameText = (TextView) findView(R.id.tv_user_name);
        cardNumText = (TextView) findView(R.id.tv_bank_card_num);
        bankAddressText = (TextView) findView(R.id.tv_bank_address);
        bankNameText = (TextView) findView(R.id.tv_bank_name);
        bankCityText = (TextView) findView(R.id.tv_bank_city);
        replaceCardButton = (RevealButton) findView(R.id.rb_add_bank_huan_ka);
        modifyCardButton = (RevealButton) findView(R.id.rb_add_bank_xiu_gai);

        replaceCardButton.setOnClickListener(this);
        modifyCardButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The user is read once here and re-read on event 6, so the password check sees the
        // freshest App copy.
        userInfo = App.getInstance().getUserInfo();
        // Uses the same key that handleClick uses when it passes the card to BankInfoEditFragment.
        bankCard = (KingAddBankMode) getArguments().getSerializable("KingAddBankMode");
        fillBankInfo();
    }

    private void fillBankInfo() {
        // With no card, nothing is written and the views keep their layout defaults.
        if (bankCard != null) {
            String bankProvince;
            String bankCity;
            userNameText.setText(ValidateUtils.maskString(bankCard.realName, -1, 1));
            cardNumText.setText(ValidateUtils.maskString(bankCard.cardNo, 3, 4));
            // The address view gets bankName and the bank-name view gets branchName, exactly as
            // assigned here.
            bankAddressText.setText(bankCard.bankName);
            bankNameText.setText(bankCard.branchName);
            // Two spaces follow a non-blank province to separate it from the city. Province "A"
            // and city "B" show as "A  B"; with a blank province only "B" shows.
            if (CommonUtils.isBlank(bankCard.bankPro)) {
                bankProvince = "";
            } else {
                bankProvince = bankCard.bankPro + "  ";
            }
            if (CommonUtils.isBlank(bankCard.bankCity)) {
                bankCity = "";
            } else {
                bankCity = bankCard.bankCity;
            }
            bankCityText.setText(bankProvince + bankCity);
        }
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rb_add_bank_huan_ka:
                // Users without a password must set one before replacing the card
                if (CommonUtils.isBlank(userInfo.pwd)) {
                    showSetPasswordDialog();
                } else {
                    requestReplaceCard();
                }
                break;
            case R.id.rb_add_bank_xiu_gai:
                // Hands the current card, which may be one updated by event 75, to the edit
                // screen.
                Bundle args = new Bundle();
                args.putSerializable("KingAddBankMode", bankCard);
                Navigator.openFragment(getActivity(), args, BankInfoEditFragment.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 6:
                // The payload is cast, but only the user snapshot is refreshed from App.
                ResponseModel originalMsg = (ResponseModel) event.payload;
                userInfo = App.getInstance().getUserInfo();
                break;
            case 75:
                // Replaces the displayed card with the event payload and redraws it through the
                // same path used at start-up.
                bankCard = (KingAddBankMode) event.payload;
                fillBankInfo();
                break;
            default:
                break;
        }
    }

    private void requestReplaceCard() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only response code 3001 leads on to BindBankVerifyFragment; any other code shows
                // the server's message as a toast.
                if (response.code.equals("3001")) {
                    Navigator.openFragment(getActivity(), BindBankVerifyFragment.class);
                } else {
                    ToastUtil.showToast(response.msg);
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
        // The loading indicator opens before the request and is closed in onFinish.
        showLoading();
        RequestApi.fetchNotice(callback);
    }

    private void showSetPasswordDialog() {
        DialogInterface.OnClickListener confirmClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm opens the password screen and then closes the dialog; cancel only closes
                // it.
                Navigator.openFragment(getActivity(), SetPasswordFragment.class);
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogUtil.showDialog(getActivity(), "", "为了您的账户安全，三方登录用户申请换卡，请先设置初始密码！", "", "", confirmClick, cancelClick);
    }
}
