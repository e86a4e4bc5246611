/*
 * Lets the user set a total stake for a selected set of football matches and a chosen pass type,
 * asks the server to spread it across bet combinations, then continues to purchase. initViews
 * reads the play id, matches and pass-type options from the activity intent, and initMinBet picks
 * the option to use. fetchOptimizationData then sends a request built from the stake, the selected
 * mode tab (operType) and the matches, and a successful reply replaces betModes, the adapter data
 * and the summary. Mode tabs and stake input both refetch. buildOrderParams turns betModes into
 * purchase parameters for the coupon commit screen or the group-buy launch screen.
 */
package com.melvarel.zycp.fragment.bet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BonusOptimizationAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.KingBonusOptimizationBetMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.DecimalKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BonusOptimizationFragment2 extends BaseFragment {

    private TextView matchCountText, betMoneyText;
    private TextView singleModeTab, topModeTab, bottomModeTab, moneyRangeText, betRangeText;
    private ListView betListView;
    private Button confirmButton;
    private ArrayList<JczqMatchItemInfo> matchItems;
    private ArrayList<TzdChuanGuanItemInfo> chuanGuanItems;
    private BonusOptimizationAdapter adapter;
    private ArrayList<KingBonusOptimizationBetMode> betModes;
    /**
     * Mode sent as 'operType': "1" for singleModeTab (the default), "3" for topModeTab and "2" for
     * bottomModeTab.
     */
    private String operType = "1";
    /**
     * Recomputed in refreshSummary as 2 * totalUnits(); it gates the title-bar action and the
     * 500000 limit on confirm.
     */
    private int payMoney;
    private String playId;
    /**
     * Empty until buildRequestJson copies the selected option's postValue into it; that happens
     * synchronously inside fetchOptimizationData, before the first refreshSummary.
     */
    private String passType = "";
    /**
     * Stake sent as 'schemeCost'; it starts as the selected option's cost and is replaced by
     * keyboard input.
     */
    private int betMoney;
    /**
     * Set by initMinBet to the first checked option with a positive multiple; buildRequestJson and
     * buildOrderParams dereference it, so at least one such option must be passed in.
     */
    private TzdChuanGuanItemInfo selectedChuanGuan;
    /**
     * Lower bound for keyboard input, equal to 2 * the selected option's betCount, for example 6
     * bets give 12.
     */
    private int minBetMoney;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("奖金优化");
        titleBar.setupTitleStyle();
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only acts once the reply has produced at least one unit, since payMoney is 0
                // while betModes is null or empty.
                if (payMoney > 0) {
                    goToPayment();
                }
            }
        });

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_jczq_bonus_optimization_bat_layout);
    }

    @Override
    protected void bindEvents() {

        matchCountText = (TextView) findView(R.id.tv_jczq_bonus_optimization_bat_sum_match);
        betMoneyText = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_money);
        singleModeTab = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_pj);
        topModeTab = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_br);
        bottomModeTab = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_bl);
        betListView = (ListView) findView(R.id.lv_jczq_bonus_optimization_bet_listView);
        moneyRangeText = (TextView) findView(R.id.tv_bonus_opt_money_range);
        betRangeText = (TextView) findView(R.id.tv_bonus_opt_bet_range);
        confirmButton = (Button) findView(R.id.ll_bonus_opt_bet_ok);

        betMoneyText.setOnClickListener(this);
        singleModeTab.setOnClickListener(this);
        topModeTab.setOnClickListener(this);
        bottomModeTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // All three extras must be present in the launching intent; the list casts are unchecked.
        playId = getActivity().getIntent().getExtras()
                .getString("currentPlayId");
        matchItems = (ArrayList<JczqMatchItemInfo>) getActivity().getIntent()
                .getExtras().getSerializable("matchItemLists");
        chuanGuanItems = (ArrayList<TzdChuanGuanItemInfo>) getActivity()
                .getIntent().getExtras().getSerializable("chuanGuanList");

        // betModes is still null here, so the adapter starts with no data until the first
        // successful reply calls setData.
        adapter = new BonusOptimizationAdapter(getActivity(), betModes);
        betListView.setAdapter(adapter);

        // Must run before fetchOptimizationData, because buildRequestJson reads selectedChuanGuan,
        // which this call sets.
        initMinBet();

        fetchOptimizationData();

        // Runs before the reply arrives, so it first shows 0 bets, 0 money and the range 0.0-0.0;
        // the success callback refreshes it again.
        refreshSummary();
    }

    private void refreshSummary() {

        int betCount = totalUnits();
        matchCountText.setText("共" + matchItems.size() + "场比赛, 过关方式" + passType);
        betMoneyText.setText(betMoney + "");

        /**
         * 实际支付金额
         */
        payMoney = 2 * betCount;
        // Range values are printed as raw doubles joined by "-", for example "12.5-30.0".
        double bonusRange[] = computeBonusRange(betModes);
        moneyRangeText.setText(bonusRange[0] + "-" + bonusRange[1]);

        // The count and amount are coloured yellow between white labels, for example 5 units show
        // 5 bets and 10.
        betRangeText.setText(Html.fromHtml(CommonUtils.toColoredHtml("共", "#ffffff") + CommonUtils.toColoredHtml(betCount + "", "#F8DD26") + CommonUtils.toColoredHtml("注", "#ffffff") + CommonUtils.toColoredHtml(payMoney + "", "#F8DD26") + CommonUtils.toColoredHtml("元", "#ffffff")));

    }

    @Override
    protected void handleClick(View v) {

        switch (v.getId()) {
            case R.id.tv_jczq_bonus_optimization_bet_money:
                showMoneyInput();
                break;
            case R.id.tv_jczq_bonus_optimization_bet_pj:
                // All three tabs are reset to the unselected style first, so exactly one is
                // highlighted after each tap.
                resetTabStyles();
                operType = "1";
                singleModeTab.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
                singleModeTab.setTextColor(Color.parseColor("#ffffff"));

                fetchOptimizationData();
                break;
            case R.id.tv_jczq_bonus_optimization_bet_br:
                resetTabStyles();
                operType = "3";
                topModeTab.setBackgroundColor(Color.parseColor("#bc2238"));
                topModeTab.setTextColor(Color.parseColor("#ffffff"));

                fetchOptimizationData();
                break;
            case R.id.tv_jczq_bonus_optimization_bet_bl:
                resetTabStyles();
                operType = "2";
                bottomModeTab.setBackgroundResource(R.drawable.king_shape_red_right_round_rect);
                bottomModeTab.setTextColor(Color.parseColor("#ffffff"));

                fetchOptimizationData();
                break;
            case R.id.ll_bonus_opt_bet_ok:
                onConfirmClicked();
                break;
        }
    }

    private void goToPayment() {

        Bundle args = new Bundle();

        args.putLong("payMoney", payMoney);
        args.putString("lotteryType", "42");
        args.putString("playType", playId);
        args.putBoolean("is_bonus_optimization", true);
        args.putSerializable("tzcs", buildOrderParams());

        Navigator.openFragment(getActivity(), args, HemaiLaunchFragment.class);
    }

    private void onConfirmClicked() {

        // Rejects an empty result or a payment above 500000 with one combined message.
        if (totalUnits() <= 0 || payMoney > 500000) {
            ToastUtil.showToast("请选择内容且金额不能大于50万");
        } else {
            openChaseIssue();
        }
    }

    private void openChaseIssue() {

        Bundle args = new Bundle();
        args.putString("lotteryType", "42");
        args.putString("playType", playId);
        args.putLong("payMoney", payMoney);
        args.putInt("zhuiqi", 1);
        args.putSerializable("tzcs", buildOrderParams());

        Navigator.openFragment(getActivity(), args,
                CouponCommitFragment.class);
    }

    private HashMap<String, String> buildOrderParams() {
        // Mode contents are joined with ";" and then "|passType" is appended, match ids are joined
        // with "," and rates with "/". For example, modes "a" and "b" with pass type "2*1" give
        // codes "HH|a;b|2*1".
        HashMap<String, String> tzcs = new HashMap<String, String>();

        StringBuilder matchIds = new StringBuilder();
        StringBuilder rateStr = new StringBuilder();
        StringBuilder betContentStr = new StringBuilder();

        for (KingBonusOptimizationBetMode i : betModes) {

            if (betContentStr.length() > 0) {
                betContentStr.append(";");
            }
            betContentStr.append(i.getBetSelectContent());
        }

        for (JczqMatchItemInfo i : matchItems) {

            if (matchIds.length() > 0) {
                matchIds.append(",");
            }
            matchIds.append(i.itemid);

            if (rateStr.length() > 0) {
                rateStr.append("/");
            }
            // A match is flagged dan only when the pass type is exactly "1*1"; the same value is
            // recomputed for every match.
            boolean dan = selectedChuanGuan.chuanGuanInfo.postValue.equals("1*1");
            rateStr.append(i.getBetRatePostStr(dan));
        }
        betContentStr.append("|" + passType);


        // Needs betModes with a non-empty first dzInfo list; the group id is read as yyyyMMdd and
        // reformatted as yyyy-MM-dd to form the issue.
        String groupId = betModes.get(0).dzInfo.get(0).getGroupId();
        String issue = null;

        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = formater.parse(groupId);
            formater = new SimpleDateFormat("yyyy-MM-dd");
            issue = formater.format(date);

        } catch (ParseException e) {
            // If parsing fails, the error is printed and issue stays null, and it is still put
            // into the map.
            e.printStackTrace();
        }

        tzcs.put("id", "1011");
        tzcs.put("sid", App.getInstance().getChannelId());
        tzcs.put("lotType", "42");
        tzcs.put("playId", Lottery_Jczq.PlayType_DHH);
        tzcs.put("issue", issue);
        tzcs.put("codes", "HH" + "|" + betContentStr.toString());
        // Uses the same 2-per-unit rule as payMoney, so money and pours agree with the summary
        // shown.
        tzcs.put("money", (totalUnits() * 2) + "");
        tzcs.put("buyType", "1");
        tzcs.put("lotMulti", "1");
        tzcs.put("pours", totalUnits() + "");
        tzcs.put("ggType", passType);

        tzcs.put("codeCc", matchIds.toString());

        tzcs.put("rateList", rateStr.toString());
        tzcs.put("betTag", playId);
        tzcs.put("pk", "");

        return tzcs;
    }

    private int totalUnits() {
        int units = 0;
        // Sums the units of every returned mode; null or empty betModes gives 0.
        if (betModes != null) {
            for (KingBonusOptimizationBetMode i : betModes) {
                units += i.units;
            }
        }
        return units;
    }

    private void initMinBet() {

        // Stops at the first checked option with a positive multiple, so betMoney and minBetMoney
        // are added to only once. If no option qualifies, both stay 0 and selectedChuanGuan stays
        // null.
        for (TzdChuanGuanItemInfo i : chuanGuanItems) {
            int betCount = i.multiple;
            if (i.isChecked && betCount > 0) {
                selectedChuanGuan = i;

                betMoney += i.getCostMoney();

                minBetMoney += (2 * i.betCount) * 1;

                break;
            }
        }
    }

    private void showMoneyInput() {

        // A new keyboard popup is created on every tap.
        DecimalKeyboardPopup keyboard = new DecimalKeyboardPopup(getActivity());
        keyboard.showKeyboardFor(betMoneyText, betMoneyText, new DecimalKeyboardPopup.DecimalKeyboardCallback() {
            @Override
            public void onSelected(String value) {

                if (!CommonUtils.isBlank(value)) {

                    double inputCount = 0;
                    inputCount = Double.valueOf(value);

                    // With a minimum of 12: input 8 shows a toast, sets the stake to 12 and
                    // refetches; input 15 is refused with no refetch; input 20 becomes the stake
                    // and refetches.
                    if (inputCount < minBetMoney) {

                        ToastUtil.showToast("输入金额不能小于" + minBetMoney);

                        betMoney = minBetMoney;
                        fetchOptimizationData();
                    } else if (inputCount % 2 != 0) {
                        ToastUtil.showToast("输入金额必须为偶数");
                    } else {
                        betMoney = (int) inputCount;
                        fetchOptimizationData();
                    }
                    // Runs right away in all three branches, before any reply, so the summary
                    // first shows the new stake with the old units.
                    refreshSummary();
                }
            }
        });
        keyboard.setRootBackground(R.drawable.bonus_opt_up_money);
    }

    private void fetchOptimizationData() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // On success the reply list replaces betModes outright; on any other code the old
                // modes and summary are kept.
                if (model.code.equals("3001")) {
                    betModes = (ArrayList<KingBonusOptimizationBetMode>) model.getResultObject();
                    adapter.setData(betModes);
                    refreshSummary();
                } else {
                    ToastUtil.showLongToast(model.msg);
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
        showLoading();
        HashMap<String, String> par = new HashMap<String, String>();
        String req = buildRequestJson();
        par.put("req", req);
        // "playType" is always "12" here, whatever playId holds.
        par.put("playType", "12");
        par.put("sid", App.getInstance().getChannelId());
        RequestApi.fetchBnList(par, callback);
    }

    private String buildRequestJson() {
        StringBuffer req = new StringBuffer();

        String chuan = "[";

        // Multiple and units come from the option chosen in initMinBet; this method also updates
        // the passType field as a side effect.
        String multiple = selectedChuanGuan.multiple + "";

        String units = selectedChuanGuan.betCount + "";

        passType = selectedChuanGuan.chuanGuanInfo.postValue;

        // pass type "m*n" is sent as "Pm_n"
        String pass = passType.replace("*", "_");

        chuan += "P" + pass + "]";



        // Produces a single-quoted object such as
        // {'operType':'1','multiple':2,'periodId':150,'units':6,'schemeCost':12,'passContent':[P2_1],'itemsContent':'[...]'},
        // in which the match list from buildItemsJson is embedded as a quoted double-quoted JSON
        // string.
        return req.append("{").append("'operType':")
                .append("'" + operType + "'").append(",").append("'multiple':")
                .append(multiple).append(",").append("'periodId':")
                .append("150").append(",").append("'units':")
                .append(units).append(",").append("'schemeCost':")
                .append(betMoney).append(",").append("'passContent':")
                .append(chuan).append(",")
                .append("'itemsContent':").append("'" + buildItemsJson() + "'").append("}").toString();
    }

    /**
     * Builds a JSON array with one object per match holding dan, a fixed value of -1, matchKey
     * (itemid), mid and an itemMap taken from getBonusOptContentPostStr.
     */
    public String buildItemsJson() {
        StringBuffer buf=new StringBuffer();
        buf.append("[");

        for (int i=0;i<matchItems.size();i++){
            JczqMatchItemInfo matchItem=matchItems.get(i);
            // The buffer holds only "[" before the first element, so a comma is placed before
            // every element after the first.
            if (buf.length() != 1){
                buf.append(",");
            }
            buf.append("{\"dan\":" + matchItem.isDan +",");
            buf.append("\"value\":-1,");
            buf.append("\"matchKey\":");
            buf.append("\""+matchItem.itemid+"\",");
            buf.append("\"mid\":");
            buf.append("\""+matchItem.mid+"\",");
            buf.append("\"itemMap\":");
            boolean dan = selectedChuanGuan.chuanGuanInfo.postValue.equals("1*1");
            buf.append("{" + matchItem.getBonusOptContentPostStr(dan) + "}"+"}");
        }
        buf.append("]");
        return buf.toString();
    }

    private void resetTabStyles() {
        singleModeTab.setBackgroundResource(R.drawable.king_shape_white_left_round_rect);
        singleModeTab.setTextColor(Color.parseColor("#bc2238"));

        topModeTab.setBackgroundColor(Color.parseColor("#ffffff"));
        topModeTab.setTextColor(Color.parseColor("#bc2238"));

        bottomModeTab.setBackgroundResource(R.drawable.king_shape_white_right_round_rect);
        bottomModeTab.setTextColor(Color.parseColor("#bc2238"));
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 17:
                refreshSummary();
                break;
        }
    }

    /**
     * Seeds both ends with the first mode's theoretical bonus, then keeps the minimum and maximum
     * over all modes; null or empty input returns {0.0, 0.0}.
     */
    private double[] computeBonusRange(ArrayList<KingBonusOptimizationBetMode> list) {
        double bonusRange[] = new double[2];
        if (list != null && list.size() > 0) {
            KingBonusOptimizationBetMode first = list.get(0);
            bonusRange[0] = first.getTheoryBonus(first.units);
            bonusRange[1] = first.getTheoryBonus(first.units);

            for (KingBonusOptimizationBetMode i : list) {
                double bonus = i.getTheoryBonus(i.units);
                if (bonusRange[0] > bonus) {
                    bonusRange[0] = bonus;
                }
                if (bonusRange[1] < bonus) {
                    bonusRange[1] = bonus;
                }
            }
        }
        return bonusRange;
    }
}
