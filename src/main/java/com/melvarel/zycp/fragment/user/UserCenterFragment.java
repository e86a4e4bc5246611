/*
 * Runs the user account screen: it shows balance, prize money, points, red packets, vouchers and
 * profile state, and turns taps on its rows into navigation to other screens. bindEvents looks up
 * and wires the views, initViews applies config-driven visibility and the banner, and
 * refreshUserInfo copies the app-wide UserInfo into the views on each resume and after login
 * events. Each tap goes through handleClick, which sends a logged-out user to LoginActivity unless
 * the settings row was tapped. Scrolling fades in the custom top bar and its nickname header.
 * Login and logout events show or hide the found section and reset the displayed data.
 */
package com.melvarel.zycp.fragment.user;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.melvarel.callback.ScrollListener;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.HeMaiCustomRecordActivity;
import com.melvarel.zycp.activity.KingMessageCenterActivity;
import com.melvarel.zycp.activity.KingUserCashFlowActivity;
import com.melvarel.zycp.activity.KingUserRedPackageFlowActivity;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.activity.UserDaijinquanActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.betrecord.UserTransferFragment;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.MaterialRippleLayout;
import com.melvarel.zycp.view.MyRecycleScrollview;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

public class UserCenterFragment extends BaseFragment implements ScrollListener {

    private ImageView leftButton;
    private TextView titleNickName;
    private ImageView moreIcon;
    private ImageView redPointIcon;
    private TextView songQianText;
    private LinearLayout followRoot;
    private LinearLayout weixinFollowLayout;
    private LinearLayout weiboFollowLayout;
    /**
     * Created on the first shareToWeixin call and reused by later calls.
     */
    private IWXAPI wxApi;
    private RelativeLayout bannerLayout;
    private ImageView bannerImage;
    private TextView bannerCloseText;
    private LinearLayout couponLayout;
    /**
     * Banner picked by loadBanner and kept so a banner tap can open its link_address; null when
     * the cache returned none.
     */
    private AppBannerBean banner;

    private MyRecycleScrollview scrollView;
    private RelativeLayout topTitleLayout;
    private TextView headTitle;

    private CircleImageView avatarImage;
    private TextView nickNameText;
    private TextView balanceText, prizeText;
    private RelativeLayout topRootLayout;

    private ImageView kefuIcon;// 客服
    private ImageView msgIcon;// 消息中心
    private ImageView nextIcon;// 发现下一级

    private LinearLayout foundLayout;// 发现

    // 充值、提现

    private LinearLayout rechargeRootLayout;
    private RelativeLayout rechargeLayout;// 充值
    private RelativeLayout addMoneyLayout;// 升值
    private RelativeLayout withdrawLayout;// 提现

    private RelativeLayout perfectInfoLayout;
    private RelativeLayout customRecordLayout;

    private TextView integralText, redText, vouchersText;
    private RelativeLayout integralLayout, redLayout, daijinquanLayout, bandLayout;

    private RelativeLayout submitRecordLayout;// 投注记录
    private RelativeLayout chaseRecordLayout;// 追号记录
    private RelativeLayout subscribeRecordLayout;// 订投记录

    private RelativeLayout moneyFlowLayout;// 现金流向
    private RelativeLayout integralFlowLayout;// 积分流向
    private RelativeLayout redFlowLayout;// 红包流向
    private RelativeLayout transferLayout;// 余额转账

    private RelativeLayout gyjLayout;
    private RelativeLayout settingLayout;// 设置
    private RelativeLayout warningSystemLayout;// 预警系统

    /**
     * Flipped by each tap on the banner close text; true while that toggle has hidden the banner
     * row. It is not persisted.
     */
    private boolean bannerHidden = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // The shared title bar is hidden because this screen draws its own top bar,
        // topTitleLayout, whose background is faded in by onScrollChanged.
        titleBar.hide();
    }


    @Override
    protected void initData() {
        // The findView lookups in bindEvents resolve against ids in this layout.
        inflateView(R.layout.king_user_info_layout_2);
    }

    @Override
    protected void bindEvents() {
        scrollView = findView(R.id.main_scroll);
        topTitleLayout = findView(R.id.rl_top_title);
        headTitle = findView(R.id.tv_main2_head);
        avatarImage = findView(R.id.iv_user_information_touxiang);
        nickNameText = findView(R.id.tv_king_user_nickname);
        balanceText = findView(R.id.tv_user_info_jine);
        prizeText = findView(R.id.tv_user_info_jiangjin);
        topRootLayout = findView(R.id.rl_user_info_top_root);

        kefuIcon = findView(R.id.iv_person_center_kefu);
        msgIcon = findView(R.id.iv_person_center_msg);
        nextIcon = findView(R.id.iv_king_user_next);
        foundLayout = findView(R.id.ll_king_user_found);
        rechargeRootLayout = findView(R.id.ll_user_recharge_root);
        rechargeLayout = findView(R.id.rl_recharge_person_center);
        addMoneyLayout = findView(R.id.rl_add_money_person_center);
        withdrawLayout = findView(R.id.rl_tixian_person_center);
        perfectInfoLayout = findView(R.id.rl_user_info_wanshanxinxi);
        customRecordLayout = findView(R.id.rl_user_info_dingzhijulu);
        bannerLayout = findView(R.id.rl_user_banner_root);
        bannerImage = findView(R.id.tv_user_banner);
        bannerCloseText = findView(R.id.tv_user_banner_close);
        bandLayout = findView(R.id.rl_user_info_band);
        integralText = findView(R.id.tv_user_info_myintegral);
        redText = findView(R.id.tv_user_info_myred);
        vouchersText = findView(R.id.tv_user_info_myvouchers);
        leftButton = findView(R.id.left_btn);
        titleNickName = findView(R.id.tv_nickName);
        moreIcon = findView(R.id.iv_title_right_three_point);
        redPointIcon = findView(R.id.tv_user_info_red_point);
        integralLayout = findView(R.id.rl_user_info_jifen);
        redLayout = findView(R.id.rl_user_info_red);
        daijinquanLayout = findView(R.id.rl_user_info_daijinquan);
        submitRecordLayout = findView(R.id.rl_user_info_submitrecord);
        chaseRecordLayout = findView(R.id.rl_user_info_zhuihaorecord);
        subscribeRecordLayout = findView(R.id.rl_user_info_dingtourecord);
        transferLayout = findView(R.id.rl_user_info_transfer);

        moneyFlowLayout = findView(R.id.rl_user_info_moneyflow);
        integralFlowLayout = findView(R.id.rl_user_info_jifenflow);
        redFlowLayout = findView(R.id.rl_user_info_redflow);
        gyjLayout = findView(R.id.rl_user_gyj);
        settingLayout = findView(R.id.rl_user_setting);
        warningSystemLayout = findView(R.id.rl_warning_system);
        songQianText = findView(R.id.tv_user_info_songqian);
        followRoot = findView(R.id.tv_user_info_gzwm_root);
        weiboFollowLayout = findView(R.id.ll_user_info_guanzhu_weibo);
        weixinFollowLayout = findView(R.id.ll_user_info_guanzhu_weixin);

        couponLayout = findView(R.id.ll_coupon_root);

        // The fragment itself listens for every view wired below; handleClick switches on these
        // same view ids to pick a destination.
        msgIcon.setOnClickListener(this);
        kefuIcon.setOnClickListener(this);

        integralLayout.setOnClickListener(this);
        redLayout.setOnClickListener(this);
        daijinquanLayout.setOnClickListener(this);
        submitRecordLayout.setOnClickListener(this);
        chaseRecordLayout.setOnClickListener(this);
        subscribeRecordLayout.setOnClickListener(this);

        moneyFlowLayout.setOnClickListener(this);
        integralFlowLayout.setOnClickListener(this);
        redFlowLayout.setOnClickListener(this);
        gyjLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        warningSystemLayout.setOnClickListener(this);

        // Scroll offsets arrive in onScrollChanged, which drives the top bar fade and header
        // visibility.
        scrollView.setScrollViewListener(this);
        avatarImage.setOnClickListener(this);
        perfectInfoLayout.setOnClickListener(this);
        topRootLayout.setOnClickListener(this);
        bandLayout.setOnClickListener(this);

        songQianText.setOnClickListener(this);

        weiboFollowLayout.setOnClickListener(this);
        weixinFollowLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
        customRecordLayout.setOnClickListener(this);

        bannerImage.setOnClickListener(this);
        bannerCloseText.setOnClickListener(this);

        withdrawLayout.setOnClickListener(this);
        addMoneyLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        // The red point over the voucher row follows a persisted flag, which the voucher row
        // clears when tapped, so a dismissed dot stays hidden on later visits.
        if (AppPreferences.isRedPointShown()) {
            redPointIcon.setVisibility(View.VISIBLE);
        } else {
            redPointIcon.setVisibility(View.GONE);
        }

        // Each tappable row gets the same ripple overlay through applyRipple.
        applyRipple(topRootLayout);
        applyRipple(rechargeLayout);
        applyRipple(addMoneyLayout);
        applyRipple(withdrawLayout);
        applyRipple(integralLayout);
        applyRipple(redLayout);
        applyRipple(daijinquanLayout);
        applyRipple(transferLayout);
        applyRipple(submitRecordLayout);
        applyRipple(chaseRecordLayout);
        applyRipple(subscribeRecordLayout);
        applyRipple(moneyFlowLayout);
        applyRipple(integralFlowLayout);
        applyRipple(redFlowLayout);
        applyRipple(customRecordLayout);
        applyRipple(settingLayout);
        applyRipple(warningSystemLayout);
        applyRipple(gyjLayout);
        applyRipple(songQianText);


    }

    /**
     * Wraps the view in a MaterialRippleLayout drawn over its content at 0.2 alpha, with the hover
     * ripple enabled.
     */
    private void applyRipple(View view) {
        MaterialRippleLayout
                .on(view)
                .rippleOverlay(true)
                .rippleColor(Color.parseColor(""))
                .rippleAlpha(0.2f)
                .rippleHover(true)
                .create();
    }

    @Override
    protected void initViews() {
        updateShowFlags();
        loadBanner();
        // Logged-out users see placeholders; for logged-in users the data comes from
        // refreshUserInfo, which onResume calls.
        if (!App.getInstance().isLoggedIn()) {
            showLoggedOutState();
        }
    }

    private void updateShowFlags() {
        // followRoot is only ever made visible here and never hidden, so when the flag is off it
        // keeps whatever visibility it already had.
        if (AppConfigLoader.getAppConfig().isSingleConfigShow("")) {
            followRoot.setVisibility(View.VISIBLE);
        }

        // One config flag shows or hides the recharge/withdraw group and the coupon row together.
        if (AppConfigLoader.getAppConfig().isReplaceHomeShow()) {
            rechargeRootLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            rechargeRootLayout.setVisibility(View.GONE);
            couponLayout.setVisibility(View.GONE);
        }
    }

    private void loadBanner() {
        banner = BannerCache.findBanner("");
        // A null banner hides the whole row; a banner with a blank picture_address still shows the
        // row but loads no image.
        if (banner == null) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            if (!CommonUtils.isBlank(banner.picture_address)) {
                ImageUtils.displayImage2(bannerImage, banner.picture_address);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests user info, then at once redraws from whatever UserInfo the App holds at this
        // moment.
        HomeDataLoader.loadUserInfo();
        refreshUserInfo();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }


    private void refreshUserInfo() {
        UserInfo info = App.getInstance().getUserInfo();
        // With no UserInfo nothing is changed, so the views keep what they showed before, such as
        // the logged-out placeholders.
        if (info != null) {
            double balance = 0;
            // One try block covers the balance sum, avatar and prize; if either money string fails
            // to parse, none of these three is updated, while points, red packet, vouchers and
            // nickname below still are.
            try {
                // The balance is usable money plus usable bonus money: for example "10.5" and "2"
                // give 12.5, which DecimalUtil.format2 then formats.
                balance = Double.parseDouble(info.usableMoney) + Double.parseDouble(info.usableBonusMoney);
                if (!TextUtils.isEmpty(info.imagePath)) {
                    ImageUtils.displayImageWithHolder(avatarImage, info.imagePath, R.drawable.sliding_login_icon);
                }
                balanceText.setText(DecimalUtil.format2(balance) + "");
                String prize = CommonUtils.isBlank(info.usablePrizeMoney) ? "" : info.usablePrizeMoney + "";
                prizeText.setText(prize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 用户积分
            integralText.setText(info.freeIntegral);
            // The red packet row shows usableBonusMoney, the same value that is also added into
            // the balance above.
            redText.setText(info.usableBonusMoney);
            if (!TextUtils.isEmpty(info.counts)) {
                vouchersText.setText(info.counts + "");
            } else {
                vouchersText.setText("");
            }

            // Without perfected info only the perfect-info row shows; with it, the bind-card row
            // shows only while bankCardNo is empty. The two rows are never visible at once.
            if (info.isPerfectInfo()) {
                perfectInfoLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.bankCardNo)) {
                    bandLayout.setVisibility(View.GONE);
                } else {
                    bandLayout.setVisibility(View.VISIBLE);
                }
            } else {
                perfectInfoLayout.setVisibility(View.VISIBLE);
                bandLayout.setVisibility(View.GONE);
            }

            // Re-reads the user from App rather than using info, so the nickname comes from
            // whatever UserInfo App holds at this point.
            if (App.getInstance().getUserInfo() != null) {
                nickNameText.setText(App.getInstance().getUserInfo().nickName);
            }
        }
    }


    @Override
    protected void handleClick(View v) {
        // Settings is the only target a logged-out user can reach; every other tap opens login
        // instead of its own screen.
        if (!App.getInstance().isLoggedIn() && v.getId() != R.id.rl_user_setting) {
            Navigator.startActivity(getActivity(), LoginActivity.class);
        } else {
            switch (v.getId()) {
                case R.id.iv_person_center_msg:
                    AnalyticsUtils.trackEvent(getActivity(), "");
                    Navigator.startActivity(getActivity(), KingMessageCenterActivity.class);
                    // After opening the message center, the push manager's notify flag is set to
                    // true.
                    PushMessageManager.getInstance().setNotifyFlag(true);

                    break;
                case R.id.iv_person_center_kefu:
                    AnalyticsUtils.trackEvent(getActivity(), "");
                    Navigator.openCallCenter(getActivity());
                    break;
                case R.id.rl_user_info_top_root:
                    Navigator.openFragment(getActivity(), PersonalInfoFragment.class);
                    break;

                case R.id.rl_recharge_person_center://充值
                    Navigator.openRecharge(getActivity());
                    break;
                case R.id.rl_add_money_person_center://升值
                    Navigator.openFragment(getActivity(), AppreciationFragment.class);
                    break;

                case R.id.rl_tixian_person_center:// 提现
                    onWithdrawClick();
                    break;
                case R.id.rl_user_info_wanshanxinxi:
                    Bundle bundle = new Bundle();
                    bundle.putString("", "register_jump_wsxs");
                    Navigator.openFragment(getActivity(), bundle, PerfectInfoFragment.class);
                    break;
                case R.id.rl_user_info_band:
                    Navigator.openFragment(getActivity(), BindBankCardFragment.class);
                    break;

                case R.id.tv_user_banner:
                    // A banner without a link_address ignores taps.
                    if (banner != null && !CommonUtils.isBlank(banner.link_address)) {
                        Navigator.openWebPage(getActivity(), banner.link_address, banner.title);
                    }
                    break;
                case R.id.tv_user_banner_close:
                    // The first tap hides the banner row and the next shows it again.
                    bannerHidden = !bannerHidden;
                    if (bannerHidden) {
                        bannerLayout.setVisibility(View.GONE);
                    } else {
                        bannerLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.rl_user_info_jifen:
                    Navigator.openPointsMall(getActivity());
                    break;
                case R.id.rl_user_info_red:
                    Navigator.openMyRedPacket(getActivity());
                    break;
                case R.id.rl_user_info_daijinquan:
                    Navigator.startActivity(getActivity(), UserDaijinquanActivity.class);
                    // Clears the red point both on screen and in preferences, which keeps it
                    // hidden when bindEvents reads the flag again.
                    redPointIcon.setVisibility(View.GONE);
                    AppPreferences.setRedPointShown(false);
                    break;
                case R.id.tv_user_info_songqian:
                    Navigator.openCheckIn(getActivity());
                    break;

                case R.id.rl_user_info_submitrecord://购彩记录
                    Navigator.openFragment(getActivity(), BetRecordFragment.class);
                    break;

                case R.id.rl_user_info_transfer: //余额转账
                    Navigator.openFragment(getActivity(), UserTransferFragment.class);
                    break;
                case R.id.rl_user_info_zhuihaorecord://追号记录
                    Navigator.openFragment(getActivity(), UserZhuiHaoRecordFragment.class);
                    break;
                case R.id.rl_user_info_dingtourecord://订投记录
                    Navigator.openSubscribeRecord(getActivity());

                    break;

                case R.id.rl_user_info_dingzhijulu://我的定制计划
                    AnalyticsUtils.trackEvent(getActivity(), "");
                    Navigator.startActivity(getActivity(), HeMaiCustomRecordActivity.class);
                    break;

                case R.id.rl_user_info_moneyflow://现金流向
                    Bundle bundle1 = new Bundle();
                    // Opens the cash flow screen on its first page, index 0.
                    bundle1.putInt("currentPage", 0);
                    Navigator.startActivity(getActivity(), KingUserCashFlowActivity.class, bundle1);
                    break;
                case R.id.rl_user_info_redflow://红包流向
                    Navigator.startActivity(getActivity(), KingUserRedPackageFlowActivity.class);
                    break;
                case R.id.rl_user_gyj:
                    Navigator.openWebPage(getActivity(), ApiUrls.welfareUrl, "");
                    break;
                case R.id.rl_user_info_jifenflow:// 积分流向
                    Navigator.startActivity(getActivity(), KingUserJifenDetail.class);
                    break;
                case R.id.rl_warning_system: // 预警系统
                    Navigator.openFragment(getActivity(), WarningSettingFragment.class);
                    break;
                case R.id.rl_user_setting://系统设置
                    Navigator.openFragment(getActivity(), SettingsFragment.class);
                    break;
                case R.id.ll_user_info_guanzhu_weibo:// 微博点击
                    Navigator.openWeibo(getActivity());
                    break;
                case R.id.ll_user_info_guanzhu_weixin:
                    onWeixinFollow();
                    break;
                default:
                    break;
            }

        }
    }

    private void onWeixinFollow() {
        showShareDialog();
    }

    /**
     * With no UserInfo the tap does nothing. A user with perfected info goes to recharge history;
     * otherwise a toast shows and PerfectInfoFragment opens.
     */
    private void onWithdrawClick() {
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            if (info.isPerfectInfo()) {
                Navigator.openRechargeHistory(getActivity());
            } else {
                ToastUtil.showToast("");
                Navigator.openFragment(getActivity(), PerfectInfoFragment.class);
            }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Codes 6 and 12 both switch to the logged-in look and redraw, code 6 only when it carries
        // a payload; 7 swaps the avatar and 14 resets to the logged-out look.
        switch (event.code) {
            case 6: //登陆成功
                // The cast only serves the null check; the payload's contents are not read here.
                if ((ResponseModel) event.payload != null) {
                    showLoggedInState();
                    refreshUserInfo();
                }
                break;
            case 7://更换头像成功
                // The payload for code 7 must be a Bitmap, or the cast throws ClassCastException.
                Bitmap head = (Bitmap) event.payload;
                avatarImage.setImageBitmap(head);
                break;

            case 12:
                showLoggedInState();
                refreshUserInfo();
                break;
            case 14: //退出登陆
                showLoggedOutState();

                // The scroll to the top is posted rather than run at once, so it runs from the
                // view's message queue after the current work on the UI thread.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {

        // rate grows with the vertical offset at one unit per 70 px: y = 35 gives 0.5 and y = 56
        // gives 0.8.
        float rate = ((float) y) / 70;
        DebugLog.logDebug("" + y + " oldY = " + oldY);
        // Clamps rate to the range 0 to 0.8, so the computed alpha stops at 204 of 255 and the bar
        // never turns fully opaque.
        float r = rate < 0 ? 0 : rate > 0.8f ? 0.8f : rate;

        if (App.getInstance().isLoggedIn()) {
            // The header text is refreshed with the current nickname on every scroll step while
            // logged in.
            headTitle.setText(App.getInstance().getUserInfo().nickName);
        }
        // The header title appears only once r exceeds 0.5, which means y above 35 px; at exactly
        // y = 35 it stays hidden.
        if (r > 0.5f) {
            headTitle.setVisibility(View.VISIBLE);
        } else {
            headTitle.setVisibility(View.GONE);
        }
        // Converts the alpha to two hex digits: y = 3 gives r of about 0.043, a = 10 and "a",
        // which is padded to "0a"; y = 56 gives a = 204 and "cc".
        int a = (int) (r * 255);
        String s = Integer.toHexString(a);
        if (s.length() == 1) {
            s = "0" + s;
        }
        DebugLog.logDebug("#" + s + "");
        topTitleLayout.setBackgroundColor(Color.parseColor("#" + s + ""));

    }

    /**
     * Confirm copies to the clipboard, opens the app through shareToWeixin, dismisses the dialog
     * and then calls exitActivity; cancel only dismisses.
     */
    private void showShareDialog() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The copy happens before the other app is opened, so the text is already on the
                // clipboard once the user is there.
                copyToClipboard();
                shareToWeixin();
                dialog.dismiss();
                exitActivity();
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogUtil.showDialog(getActivity(), "",
                "",
                "", "", confirmListener, cancelListener);
    }

    protected void shareToWeixin() {
        // The API client is created and registered only once; later calls reuse it.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), "");
            wxApi.registerApp("");
        }

        // When the app is not installed, nothing is opened and only a toast is shown.
        if (wxApi.isWXAppInstalled()) {
            wxApi.openWXApp();
            ToastUtil.showToast("\u5373\u5c06\u8fdb\u5165\u5206\u4eab\u754c\u9762");
        } else {
            ToastUtil.showToast("");
        }

    }

    @SuppressLint("NewApi")
    public void copyToClipboard() {
        // Replaces the system clipboard's primary clip with a plain-text clip labelled "text".
        ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("text", "");
        clip.setPrimaryClip(data);
    }

    private void showLoggedOutState() {

        // nickNameText is looked up again before it is cleared.
        nickNameText = findView(R.id.tv_king_user_nickname);
        foundLayout.setVisibility(View.GONE);
        nextIcon.setVisibility(View.GONE);
        // The avatar goes back to the same default login drawable that refreshUserInfo uses as its
        // placeholder.
        ImageUtils.displayImageResource(avatarImage, R.drawable.sliding_login_icon);
        nickNameText.setText("");
        // Points and red packet show a dash, and the voucher count is cleared.
        integralText.setText("-");
        redText.setText("-");
        vouchersText.setText("");
    }

    /**
     * Only restores the found section and its arrow; the callers follow this with refreshUserInfo
     * to fill in the data.
     */
    private void showLoggedInState() {
        foundLayout.setVisibility(View.VISIBLE);
        nextIcon.setVisibility(View.VISIBLE);
    }

}
