/*
 * Shows a dialog-style order confirmation for the matches picked in a pool lottery, lets the user
 * set a multiple, and passes the order on to CouponCommitFragment. loadData reads lotteryId and
 * currentIssue from the intent, gives the match list from MatchSelectionManager to the list
 * adapter, and calls initDrawer, which works out the bet count (pours), base money and total from
 * that list and the multiple. Events with code 10 rerun initDrawer, so the labels and totalMoney
 * are only recalculated when such an event arrives. submitBet checks the protocol box, bet
 * validity, a positive total and a one-second click gate, in that order, before goToPay builds the
 * order parameters.
 */
package com.melvarel.zycp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.SfcSingleDialogAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;
import com.melvarel.zycp.fragment.bet.CouponCommitFragment;
import com.melvarel.zycp.lottery.bet.BetCountCalculator2;
import com.melvarel.zycp.lottery.bet.MatchSelectionManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe 描述 胜负彩或任选9的投注界面
 */
public class KingSfcOrRen9BetConfirmDialogActivity extends BaseActivity {
    private ScrollView scrollView;
    private LinearLayout innerLayout;
    private TextView loginView;
    private TextView lineView;
    private ImageView closeView;
    private TextView allDeleteView;
    private ListView listView;
    private TextView countView;
    private TextView moneyView;
    private TextView betSumView;

    private Button betButton;

    private ArrayList<KingSfcOrRen9MatchItemInfo> matchList;
    private SfcSingleDialogAdapter matchAdapter;
    private String lotteryId;
    private String currentIssue;
    /**
     * Holds multiple × pours × 2 from the last initDrawer run; submitBet refuses to submit while
     * it is 0.
     */
    private int totalMoney;//总金额
    public int multiple = 1;//倍数
    public int pours = 1;//注数
    /**
     * initDrawer sets this to pours × 2, without the multiple, so 4 bets give 8.
     */
    public int baseMoney = 1;//基本的金钱包括：几注乘以2元

    /**
     * Starts true, so the box begins checked; handleClick flips it together with the visibility of
     * protocolCheckImage.
     */
    private boolean protocolAgreed = true;//实体店协议 是否勾选
    private TextView protocolLinkView;
    private RelativeLayout protocolLayout;
    private ImageView protocolCheckImage;

    /**
     * Time in epoch millis of the last accepted submit tap; the starting value of 0 makes the
     * first tap pass the gap check.
     */
    private long lastClickTime = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_sfc_or_ren9_bet_single_dialog_layout);//订单确认
    }

    @Override
    protected void bindEvents() {
        this.mainLayout.setBackgroundDrawable(null); // 背景透明

        scrollView = (ScrollView) findView(R.id.sv_root);
        innerLayout = (LinearLayout) findView(R.id.ll_inner_view);
        loginView = (TextView) findView(R.id.tv_jczq_single_dialog_login);
        lineView = (TextView) findView(R.id.iv_jczq_single_dialog_line);
        closeView = (ImageView) findView(R.id.iv_jczq_single_dialog_close);
        allDeleteView = (TextView) findView(R.id.tv_jczq_single_dialog_all_delete);
        listView = (ListView) findView(R.id.ll_jczq_single_dialog_list);
        countView = (TextView) findView(R.id.tv_bet_single_dialog_option_zhushu);
        moneyView = (TextView) findView(R.id.tv_bet_single_dialog_option_money);
        betSumView = (TextView) findView(R.id.tv_bet_single_dialog_option_bet_sum);

        betButton = (Button) findView(R.id.ll_jczq_single_dialog_bet_ok);

        protocolLinkView = (TextView) findView(R.id.link_protocl);
        protocolLayout = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);
        protocolLinkView.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        loginView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        allDeleteView.setOnClickListener(this);
        betButton.setOnClickListener(this);
        betSumView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Both extras are read from getExtras(), so the intent must carry a bundle, and initDrawer
        // calls lotteryId.equals, so lotteryId has to be present.
        lotteryId = getIntent().getExtras().getString("lotteryId");
        currentIssue = getIntent().getExtras().getString("currentIssue");
        // Login state is checked each time data loads, so the prompt matches the state at that
        // moment.
        initViews();
        matchList = MatchSelectionManager.getInstance().getMatchList();
        matchAdapter = new SfcSingleDialogAdapter(this, matchList, lotteryId);
        listView.setAdapter(matchAdapter);
        // The scroll is delayed so the list has been laid out and measured before the offset is
        // computed.
        scrollToBottomDelayed(scrollView, innerLayout);
        initDrawer();
    }

    /**
     * The counting method depends on lotteryId; for any other id, pours keeps its previous value
     * (1 at start). Money is multiple × pours × 2, so 3 bets at multiple 5 show "3注", base 6 and a
     * button reading "30元   提交", and totalMoney becomes 30.
     */
    private void initDrawer() {
        if (lotteryId.equals("11")) {
            pours = BetCountCalculator2.countSimpleBets(matchList);
        } else if (lotteryId.equals("19")) {
            pours = BetCountCalculator2.countDanBets(matchList);
        }
        baseMoney = pours * 2;
        countView.setText(pours + "注");
        moneyView.setText(baseMoney + " ");
        betSumView.setText(multiple + "");
        // The button and totalMoney use the same product, so the amount shown is the amount
        // submitBet checks.
        betButton.setText((multiple * pours * 2) + "元   提交");
        totalMoney = multiple * pours * 2;
    }

    /**
     * 各种头部描述根据登录状态修改
     */
    private void initViews() {
        // The login link and its divider line are shown only while logged out.
        if (App.getInstance().isLoggedIn()) {
            loginView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            loginView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Code 10 rebuilds every count and money label from the current matchList and multiple;
        // other codes are ignored.
        switch (event.code) {
            case 10:
                initDrawer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.link_protocl: {//实体店服务协议
                Navigator.openWebPage(this, ApiUrls.agreement1AltUrl, "实体店服务协议");
                break;
            }
            case R.id.linearLayout10: {//协议前选择框
                if (protocolAgreed) {
                    protocolAgreed = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    protocolAgreed = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.tv_jczq_single_dialog_login: {
                Navigator.openLogin(this);
                break;
            }
            case R.id.iv_jczq_single_dialog_close: {//不提交 返回
                finish();
                break;
            }
            case R.id.tv_jczq_single_dialog_all_delete: {//清空所有选择
                confirmClearAll();
                break;
            }
            case R.id.ll_jczq_single_dialog_bet_ok: {//提交
                submitBet();
                break;
            }
            case R.id.tv_bet_single_dialog_option_bet_sum: {//选择倍数
                // The popup is anchored to betSumView. Blank input leaves the multiple unchanged.
                new NumberKeyboardPopup(this).showKeyboardFor(betSumView, betSumView, new NumberKeyboardPopup.NumberKeyboardCallback() {
                    @Override
                    public void onSelected(String number) {
                        if (!CommonUtils.isBlank(number)) {
                            multiple = Integer.parseInt(number);
                            // multiple is updated here, but the labels and totalMoney change only
                            // when initDrawer runs again through the code 10 handler.
                            EventPoster.postCode10("");// 通知刷新
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * If checkBetValid returns false, this method shows nothing of its own.
     */
    private void submitBet() {
        if (protocolAgreed) {
            if (MatchSelectionManager.getInstance().checkBetValid(lotteryId)) {
                if (totalMoney > 0) {
                    if (!isFastDoubleClick()) {//防连击。1s内，只能点击一次
                        goToPay();
                    }
                } else {
                    ToastUtil.showToast("请选择串关后提交");
                }
            }
        } else {
            ToastUtil.showToast("请选择并阅读实体店服务协议");
        }
    }

    /**
     * 投注
     */
    private void goToPay() {

        // These extras go to CouponCommitFragment; payMoney is the same multiple × pours × 2 that
        // is sent as lotMoney.
        Bundle bundle = new Bundle();
        bundle.putString("lotteryType", lotteryId);
        bundle.putString("playType", "0");
        bundle.putLong("payMoney", multiple * pours * 2);
        bundle.putInt("zhuiqi", 1);
        bundle.putSerializable("tzcs", buildPayParams());

        Navigator.openFragment(this, bundle, CouponCommitFragment.class);
    }

    /**
     * Joins each match's checked dan and checked content in list order with commas. When
     * MatchSelectionManager reports at least one dan, lotCode is dan + "$" + content; otherwise it
     * is the content alone. For example, dans "A","B" and contents "X","Y" give "A,B$X,Y".
     */
    private HashMap<String, String> buildPayParams() {
        HashMap<String, String> result = new HashMap<>();
        StringBuffer dan = new StringBuffer();
        StringBuffer content = new StringBuffer();

        for (KingSfcOrRen9MatchItemInfo keyOdds : matchList) {
            // A comma is added only once the buffer already holds text, so there is no leading
            // comma.
            if (dan.length() > 0) {
                dan.append(",");
            }
            if (content.length() > 0) {
                content.append(",");
            }
            dan.append(keyOdds.getCheckedDan());
            content.append(keyOdds.getCheckedContent());
        }

        String lotCode;
        // Whether a dan part is sent is decided by the manager's dan count, not by the length of
        // the dan buffer.
        if (MatchSelectionManager.getInstance().getDanCount() > 0) {
            // 有胆码
            lotCode = dan.toString() + "$" + content.toString();
        } else {
            // 没胆码
            lotCode = content.toString();
        }

        // Fixed fields such as id, playType, betType and wtypeId are sent as constant strings;
        // money, multiple and count are turned into strings.
        result.put("id", "1012");
        result.put("sid", App.getInstance().getChannelId());
        result.put("lotType", lotteryId);
        result.put("playType", "0");
        result.put("issue", currentIssue);
        result.put("lotCode", lotCode);
        result.put("lotMoney", (multiple * pours * 2) + "");
        result.put("betType", "1");
        result.put("wtypeId", "1");
        result.put("lotMulti", multiple + "");
        result.put("lotPours", pours + "");
        result.put("lotGg", "");
        result.put("lotCc", "");
        result.put("lotRate", "");
        return result;
    }

    /**
     * On confirm, this clears every selection in MatchSelectionManager, posts a refresh with
     * needNotify, dismisses the dialog and closes this screen.
     */
    private void confirmClearAll() {
        DialogUtil.showSingleButtonDialog(this, "提示", "确定清空所有选择的内容吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MatchSelectionManager.getInstance().clearAllItems();
                EventPoster.postCode10(MatchSelectionManager.needNotify);
                dialog.dismiss();
                // 直接把取消关了吧
                KingSfcOrRen9BetConfirmDialogActivity.this.finish();
            }
        });
    }

    /**
     * 移动到底部
     */
    public void scrollToBottomDelayed(final ScrollView scrollView, final View view) {
        // The Handler is created on the calling thread and runs the scroll after 1000 ms. The
        // offset is the content height minus the viewport height, floored at 0: content 1800 in a
        // 1200 viewport scrolls to 600, and shorter content stays at 0.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (scrollView != null && view != null) {
                    int offset = view.getMeasuredHeight() - scrollView.getHeight();
                    if (offset < 0) {
                        offset = 0;
                    }

                    scrollView.smoothScrollTo(0, offset);
                }
            }
        }, 1000);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    /**
     * 判断是否是快速点击两次
     *
     * @return true表示是，false表示不是
     */
    private boolean isFastDoubleClick() {
        // A gap strictly between 0 and 1000 ms counts as a double tap and leaves lastClickTime
        // unchanged, so the window is measured from the last accepted tap. A gap of 0 or less is
        // accepted. For example, with a tap accepted at 5000, a tap at 5600 is blocked and one at
        // 6100 is accepted.
        boolean flag = false;

        long current = System.currentTimeMillis();
        long timeDex = current - lastClickTime;
        //1.这次点击的时间减去上次的时间小于1000;2.允许连续点击两次中间无时间间隔
        if ((0 < timeDex && timeDex < 1000)) {
            flag = true;
        } else {
            lastClickTime = current;
        }
        return flag;
    }

}
