package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ActivityStack;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bet.ShareHelper;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

/**
 * 谁有本事中了奖， 快给大伙分享分享
 *
 */
public class ZJTZAlertDialogActivity extends BaseActivity implements View.OnClickListener {
    private TextView winMoneyText;//中奖额度
    private TextView dateTimeText;//时间
    private TextView contentText;//中奖说明文字
    private TextView userNameText;
    private Button seeButton;
    private Button shareButton;
    private Button closeButton;
    private RelativeLayout rootLayout;

    /**
     * Message from the intent. When it is null, initViews fills nothing, see and share skip their
     * action, and getActivityName falls back to the base name.
     */
    private PushMsgBean pushMsg;
    /**
     * View passed to ShareHelper as the content to share.
     */
    private LinearLayout infoLayout ;//分享方案时使用

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        // Removes the base layout's background so only the dialog content is visible.
        mainLayout.setBackgroundDrawable(null);
        setContentView(R.layout.dialog_have_win_info);
    }

    /**
     * 弹出窗口打开动画
     */
    private void initDrawer() {
        // Scales from 0 to full size around the view's own centre (pivot 0.5, 0.5) over 500 ms;
        // fillAfter keeps the final size.
        ScaleAnimation anim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        mainLayout.startAnimation(anim);
    }

    @Override
    protected void bindEvents() {
        pushMsg = (PushMsgBean) getIntent().getSerializableExtra("");
        winMoneyText = (TextView) findViewById(R.id.tv_win_money_have_win);
        dateTimeText = (TextView) findViewById(R.id.tv_date_time_have_win);
        contentText = (TextView) findViewById(R.id.tv_text_have_win);
        userNameText = (TextView) findViewById(R.id.tv_user_name_have_win);
        seeButton = (Button) findViewById(R.id.btn_see_have_win);
        shareButton = (Button) findViewById(R.id.btn_share_have_win);
        closeButton = (Button) findViewById(R.id.btn_close_have_win);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_zjtz_all);
        infoLayout = (LinearLayout) findView(R.id.ll_have_win_info);
        seeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The views are filled before the open animation starts, so the content appears as it
        // grows.
        initViews();
        initDrawer();
    }

    @Override
    protected void loadData() {

    }

    private void initViews() {
        if (pushMsg == null) {
            return;
        }
        String userName = pushMsg.nickName;
        winMoneyText.setText(pushMsg.bonus + "");
        // Only the first 10 characters are kept, and only when the string is longer than 10; e.g.
        // a 19-character value shows characters 0 to 9, and a blank or short value leaves the
        // layout's default text.
        if (!CommonUtils.isBlank(pushMsg.createTime) && pushMsg.createTime.length() > 10) {
            dateTimeText.setText(pushMsg.createTime.substring(0, 10));
        }
        userNameText.setText(userName);

        // The sentence is a plain prefix, then the lottery name styled on its own, then a plain
        // suffix.
        SpannableString spText2 = new SpannableString("恭喜您," + "购买的 ");
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(spText2);

        SpannableString spLotName = new SpannableString(Lottery.getLotteryById(pushMsg.lotType).lotName);
        // The true flag makes the size 16 dip rather than 16 pixels; both spans cover the whole
        // name.
        spLotName.setSpan(new AbsoluteSizeSpan(16, true), 0, spLotName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spLotName.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spLotName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(spLotName);
        SpannableString spText3 = new SpannableString("  方案获得奖金");
        style.append(spText3);
        contentText.setText(style);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {
        // Null when the main activity is not on the activity stack.
        Activity activity = ActivityStack.getInstance().findByClassName(MainActivity_v2.class.getName());
        // The relaunch path runs for every button, including close, and finish() here still plays
        // the close animation.
        if (!AppLaunchHelper.isAppInForeground(this, "") || activity == null) {
            Intent intent = AppLaunchHelper.getLaunchIntent(this, "");
            if (intent != null) {
                intent.putExtra(PushNotificationHelper.EXTRA_MSG_BEAN, pushMsg);
                startActivity(intent);
            }
            finish();
            return;
        }
        switch (v.getId()) {
        case R.id.btn_see_have_win:
            if (pushMsg != null) {
                // The detail screen is opened from the message's order code and lottery type
                // before this dialog closes.
                Navigator.openSchemeDetail(ZJTZAlertDialogActivity.this, pushMsg.orderCode, pushMsg.lotType,"from_normal_jump");
            }
            finish();
            break;
        case R.id.btn_share_have_win:
            if (pushMsg == null) {
                break;
            }
            // Builds a minimal bet record carrying only the lottery type, the order code and an
            // empty issue, which is enough for the share helper.
            KingUserBetRecordDetailsMode tmpBet = new KingUserBetRecordDetailsMode();
            tmpBet.lotType = pushMsg.lotType;
            tmpBet.orderCode = pushMsg.orderCode;
            tmpBet.issue = "";
            ShareHelper.shareOrderDetailFromView(ZJTZAlertDialogActivity.this, tmpBet, infoLayout);
            break;
        case R.id.btn_close_have_win:
            // Goes through the overridden finish, so the close animation plays first.
            ZJTZAlertDialogActivity.this.finish();
            break;
        }
    }

    /**
     * Every finish call, including those from handleClick, only starts the shrink animation; the
     * activity actually closes in onAnimationEnd. Calling finish again while it plays starts a new
     * animation.
     */
    @Override
    public void finish() {
        startHideAnimation();
    }

    /**
     * The only path that reaches the platform finish.
     */
    private void finishActivity() {
        super.finish();
    }

    /**
     * 播放关闭动画
     */
    private void startHideAnimation() {
        // Mirror of the open animation: shrinks from full size to 0 around the centre over 500 ms.
        ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        mainLayout.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishActivity();
            }
        });
    }

    /**
     * An empty body swallows the back key, so the dialog closes only through its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public String getActivityName() {
        // When a message is present, its id is used as the activity name.
        return pushMsg != null ? pushMsg.id : super.getActivityName();
    }
}
