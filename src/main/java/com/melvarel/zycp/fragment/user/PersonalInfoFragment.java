/*
 * Shows the logged-in user's avatar, nickname and balances, along with the state of identity info,
 * bank card and password, and routes taps to the screens that change them. initViews asks
 * HomeDataLoader to load user info and at once draws whatever App currently holds. An event with
 * code 6 redraws from App again, and code 7 swaps in a new avatar bitmap. Taps do nothing unless
 * App has a user, and the identity, bank and password screens open 300 ms later through a new
 * Handler. showUserInfo fills the fields and hands off to showIdStatus and showBankStatus, which
 * uses maskBankCard.
 */
package com.melvarel.zycp.fragment.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingChangeIconActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

/**
 * 个人信息页
 */
public class PersonalInfoFragment extends BaseFragment {

    private CircleImageView avatarView;//头像
    private ImageView editNameIcon;//修改昵称小笔icon

    private TextView userNameText;//用户账号
    private TextView showNameText;//显示昵称

    private TextView totalText;//资产总余额
    private TextView rechargeText;//充值金额
    private TextView bonusText;//彩金余额
    private TextView redText;// 红包

    private RelativeLayout idInfoLayout;//实名认证
    private RelativeLayout bankLayout;//银行卡
    private RelativeLayout pwdChangeLayout;//修改密码

    private TextView idInfoText;//是否填写领奖重要凭证
    private TextView bankBandText;//是否绑定银行卡
    private TextView changePwdText;//修改密码
    private ImageView bankArrow;//右边图标
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.leftText.setVisibility(View.VISIBLE);
            titleBar.leftText.setText("个人信息");
        }
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_personal_info_layout);
    }

    @Override
    protected void bindEvents() {
        avatarView = (CircleImageView) findView(R.id.iv_personal_touxiang);
        editNameIcon = (ImageView) findView(R.id.iv_personal_editname);

        userNameText = (TextView) findView(R.id.tv_personal_username);
        showNameText = (TextView) findView(R.id.tv_personal_showname);

        totalText = (TextView) findView(R.id.tv_personal_total);
        rechargeText = (TextView) findView(R.id.tv_personal_chongzhi);
        bonusText = (TextView) findView(R.id.tv_personal_bonus);
        redText=(TextView) findView(R.id.tv_personal_red);

        bankBandText = (TextView) findView(R.id.tv_personal_band);
        idInfoText = (TextView) findView(R.id.tv_personal_idinfo_txt);
        idInfoLayout = (RelativeLayout) findView(R.id.rl_personal_idinfo);
        bankLayout = (RelativeLayout) findView(R.id.rl_personal_bank);
        pwdChangeLayout = (RelativeLayout) findView(R.id.rl_personal_pswchange);
        changePwdText = (TextView) findView(R.id.tv_personal_change_pwd);
        bankArrow=(ImageView) findView(R.id.iv_personal_bank_arrow);
        // These five views are exactly the ones handleClick switches on by id.
        avatarView.setOnClickListener(this);
        idInfoLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        pwdChangeLayout.setOnClickListener(this);
        editNameIcon.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Draws the cached user immediately; event code 6 later redraws with whatever App then
        // holds.
        HomeDataLoader.loadUserInfo();
        showUserInfo(App.getInstance().getUserInfo());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleClick(View v) {
        // With a null user, no tap on any of the five views does anything.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            switch (v.getId()) {
                case R.id.iv_personal_touxiang:
                    Navigator.startActivity(getActivity(), KingChangeIconActivity.class);
                    // Applies the bottom-entry animation to the activity launch that was just
                    // started.
                    getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
                    break;
                case R.id.iv_personal_editname:
                    editNickName(userInfo);
                    break;
                case R.id.rl_personal_idinfo://实名认证
                    openIdInfo(userInfo);
                    break;
                case R.id.rl_personal_bank://银行卡
                    openBankCard(userInfo);
                    break;
                case R.id.rl_personal_pswchange:
                    // A blank pwd goes to openChangePassword, which opens SetPasswordFragment;
                    // otherwise openSetPassword opens ChangePasswordFragment. showUserInfo uses
                    // the same test to choose the row label.
                    if (CommonUtils.isBlank(userInfo.pwd)) {
                        openChangePassword();
                    } else {
                        openSetPassword();
                    }
                    break;
            }
        }
    }

    private void editNickName(UserInfo userInfo) {
        // Only nickIs "0" opens BasicInfoSettingFragment, with tag 1. This matches the edit icon
        // being visible only for "0".
        if(userInfo.nickIs.equals("0")){
            Bundle bundle=new Bundle();
            bundle.putInt("tag",1);
            Navigator.openFragment(getActivity(),bundle,BasicInfoSettingFragment.class);
        }
    }

    //实名认证
    private void openIdInfo(final UserInfo userInfo) {
        // Waits 300 ms before opening PerfectInfoFragment, with "jump_wsxs" in the bundle.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Bundle bundle=new Bundle();
                bundle.putString("jump_wsxs","register_jump_wsxs");
                Navigator.openFragment(getActivity(), bundle,PerfectInfoFragment.class);
            }
        }, 300);
    }

    //银行卡
    private void openBankCard(final UserInfo userInfo) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // With a bank card on file, the row is made unclickable instead of opening a
                // screen, so later taps on it do nothing.
                if (!TextUtils.isEmpty(userInfo.bankCardNo)) {
                    bankLayout.setClickable(false);
                } else {
                    Navigator.openFragment(getActivity(), BindBankCardFragment.class);
                }
            }
        }, 300);
    }

    private void openSetPassword() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Navigator.openFragment(getActivity(), ChangePasswordFragment.class);
            }
        }, 300);

    }

    private void openChangePassword() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Navigator.openFragment(getActivity(), SetPasswordFragment.class);
            }
        }, 300);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 6:
                showUserInfo(App.getInstance().getUserInfo());
                break;

            case 7:
                // Code 7 must carry a Bitmap as its payload.
                Bitmap bpt=(Bitmap)event.payload;
                avatarView.setImageBitmap(bpt);
                break;
        }
    }

    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // An empty imagePath keeps the avatar that is already shown.
            if(!TextUtils.isEmpty(userInfo.imagePath)){
                ImageUtils.displayImage2(avatarView, userInfo.imagePath);
            }
            // Values other than "0" or "1" leave the icon's visibility unchanged.
            if(userInfo.nickIs.equals("1")){
                editNameIcon.setVisibility(View.GONE);
            }else if(userInfo.nickIs.equals("0")){
                editNameIcon.setVisibility(View.VISIBLE);
            }
            userNameText.setText(userInfo.userName);
            showNameText.setText(userInfo.nickName);
            // total = usableMoney + usableBonusMoney. recharge = total minus (usablePrizeMoney +
            // usableBonusMoney), which equals usableMoney minus usablePrizeMoney. Example: 100, 10
            // and 30 give total 110.00, recharge 70.00 and bonus 30.00. If any value fails to
            // parse, the texts after that point in this block are not set.
            try {
                double total = (Double.parseDouble(userInfo.usableMoney) + Double.parseDouble(userInfo.usableBonusMoney));
                totalText.setText(DecimalUtil.format2(total));
                double recharge=total-(Double.valueOf(userInfo.usablePrizeMoney)+Double.valueOf(userInfo.usableBonusMoney));
                rechargeText.setText("" + DecimalUtil.format2(recharge));
                bonusText.setText("" + DecimalUtil.format2(Double.valueOf(userInfo.usablePrizeMoney)));
            } catch (Exception e) {
            }
            // The red-packet text shows usableBonusMoney as received, without formatting.
            redText.setText(userInfo.usableBonusMoney);
            showIdStatus(userInfo);
            showBankStatus(userInfo);
            if (CommonUtils.isBlank(userInfo.pwd)) {
                changePwdText.setText("设置密码");
            } else {
                changePwdText.setText("修改密码");
            }
        }
    }

    private void showIdStatus(UserInfo userInfo) {
        // isPerfectInfo chooses between the blue prompt and the grey bound label.
        if (!userInfo.isPerfectInfo()) {
            idInfoText.setText("领奖重要凭证");
            idInfoText.setTextColor(Color.parseColor("#2682ea"));
        } else {
            idInfoText.setText("已绑定");
            idInfoText.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void showBankStatus(UserInfo userInfo) {
        String bankCard = userInfo.bankCardNo;
        // A stored card is shown masked in grey with the arrow hidden. An empty one shows "未绑定" in
        // blue with the arrow visible.
        if (!TextUtils.isEmpty(bankCard)) {
            bankBandText.setText(maskBankCard(bankCard));
            bankBandText.setTextColor(Color.parseColor("#999999"));
            bankArrow.setVisibility(View.GONE);
        } else {
            bankBandText.setText("未绑定");
            bankBandText.setTextColor(Color.parseColor("#2682ea"));
            bankArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the first four characters and masks the middle. A 16-character "1234567890123456"
     * becomes "1234 **** **** 3456". A 19-character "1234567890123456789" becomes "1234 **** ****
     * **** 789". Cards of four characters or fewer are returned unchanged.
     */
    private String maskBankCard(String card) {
        String newCard = card;
        int maskLength = 4;
        int len = card.length();
        if (len > 4) {
            CharSequence header = card.subSequence(0, maskLength);
            if (len % 4 == 0) {
                newCard = header + " **** **** " + card.substring(card.length() - 4, card.length());
            } else {
                newCard = header + " **** **** **** " + card.substring(card.length() - 3, card.length());
            }
        }
        return newCard;
    }

}
