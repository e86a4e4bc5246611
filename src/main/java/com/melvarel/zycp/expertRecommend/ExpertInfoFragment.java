/*
 * Shows the signed-in expert's profile: a masked name, ID card, bank card and phone from the app's
 * cached user info, plus tags, specialty and introduction fetched from the server. initViews takes
 * the user id and starts the request, bindEvents sets up the tag grid, and the success callback
 * fills the views through bindUserInfo. The masking helpers keep a few leading and trailing
 * characters and replace the middle with asterisks.
 */
package com.melvarel.zycp.expertRecommend;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ExpertUserBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ExpertInfomationBinding;
import com.melvarel.zycp.expertRecommend.apply.StringAdapter;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ExpertInfoFragment extends BaseFragment {
    private ExpertInfomationBinding binding;
    private String userId;
    private StringAdapter tagAdapter;
    ExpertUserBean userBean;
    @Override
    protected void onTitleBarInit(TitleBar bar) {
        if(App.getInstance().getUserInfo()!=null){
            userId = App.getInstance().getUserInfo().id;
            if(!TextUtils.isEmpty(App.getInstance().getUserInfo().nickName)){
                bar.setTitle(App.getInstance().getUserInfo().nickName);
            }
        }
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_expert_infomation, ExpertInfomationBinding.class);
    }

    @Override
    protected void initViews() {
        if(App.getInstance().getUserInfo()!=null){
            userId = App.getInstance().getUserInfo().id;
        }
        requestExpertInfo(userId);
    }

    @Override
    protected void bindEvents() {
        // Three columns with vertical scrolling switched off, plus nested scrolling disabled, so
        // the tag grid does not scroll on its own inside the page.
        binding.typeList.setLayoutManager(new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        binding.typeList.setNestedScrollingEnabled(false);
    }



    @Override
    protected void handleClick(View v) {

    }

    private void requestExpertInfo(String userId) {

        ResultCallback cb = new ResultCallback() {

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel data) {
                // Only code "3001" binds the data; any other code just shows the server's message.
                if (data.code.equals("3001")) {
                    userBean = (ExpertUserBean) data.getResultObject();
                    bindUserInfo();
                }else{
                    ToastUtil.showToast(data.msg);
                }
            }
        };
        showLoading();
        RequestApi.fetchExpertUser(cb,userId);
    }

    private void bindUserInfo() {
        // The personal fields come from App's cached user info, not from userBean. Each is set
        // only when non-empty, so an empty value leaves the view's existing text.
        if(!TextUtils.isEmpty(App.getInstance().getUserInfo().realName)){
            //真实姓名
            binding.realNameText.setText(ValidateUtils.maskString(App.getInstance().getUserInfo().realName,0,0));
        }
        if(!TextUtils.isEmpty(App.getInstance().getUserInfo().cardCode)){
            //身份证号
            binding.idCardText.setText(maskIdCard(App.getInstance().getUserInfo().cardCode));
        }
        if(!TextUtils.isEmpty(App.getInstance().getUserInfo().bankCardNo)){
            //银行卡号
            binding.bankCardText.setText(maskBankCard(App.getInstance().getUserInfo().bankCardNo));
        }
        if(!TextUtils.isEmpty(App.getInstance().getUserInfo().mobile)){
            //电话号码
            binding.phoneText.setText(maskMobile(App.getInstance().getUserInfo().mobile));
        }
        tagAdapter = new StringAdapter();
        // userBean.user.referenceData must be non-null here, since splitReferenceData calls split
        // on it.
        tagAdapter.setItems(splitReferenceData(userBean.user.referenceData));
        binding.typeList.setAdapter(tagAdapter);
        //擅长领域
        binding.sportsText.setText(userBean.user.beGoodAt);
        //个人简介
        binding.introText.setText(userBean.user.personalIntroduction);
    }

    private List<String> splitReferenceData(String str){
        List<String> list = new ArrayList<>();
        // split drops trailing empty strings, so "a,b" gives [a, b]. A string made only of commas,
        // such as ",", gives an empty array and is kept whole as a single item.
        String[] strings = str.split(",");
        int length = strings.length;
        if(length==0){
            list.add(str);
        }else{
            for (int i=0;i<length;i++){
                list.add(strings[i]);
            }
        }
        return list;
    }
    /**
     * Keeps the first 3 and last 2 characters with six asterisks between, so "12345678901" becomes
     * "123******01". Input shorter than 3 characters throws from substring.
     */
    private String maskMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile))
            return mobile.substring(0, 3) +
                    "******" +
                    mobile.substring(mobile.length() - 2, mobile.length());
        return "";
    }

    /**
     * Keeps the first 4 and last 3 characters around a fixed eleven asterisks, so
     * "1234567890123456" becomes "1234***********456" whatever the card's length.
     */
    private String maskBankCard(String bankCard) {
        if (!TextUtils.isEmpty(bankCard))
            return bankCard.substring(0, 4) +
                    "***********"
                    + bankCard.substring(bankCard.length() - 3, bankCard.length());
        return "";
    }
    private String maskIdCard(String cardCode) {
        if (!TextUtils.isEmpty(cardCode)) {
            StringBuffer buffer = new StringBuffer();
            // Adds one asterisk per hidden character (the length minus the 3 kept in front and the
            // 4 kept at the end), so the result keeps the input's length: 18 characters give 3 +
            // 11 + 4.
            for (int i = 0; i < cardCode.length() - 7; i++) {
                buffer.append("*");
            }
            return cardCode.substring(0, 3) +
                    buffer.toString() +
                    cardCode.substring(cardCode.length() - 4, cardCode.length());
        }
        return "";
    }
    @Override
    protected void onEventReceived(MessageEvent e) {

    }
}
