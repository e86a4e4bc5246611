/*
 * Builds a bonus-optimization screen for a mixed-pass bet. It reads the play id, match list and
 * pass-option list from the launching activity's intent extras, picks the first checked pass
 * option that has a positive multiple, and posts the matches, chosen mode and stake to
 * RequestApi.fetchBnList. A successful reply replaces betModes, which feeds the list adapter and
 * every figure in the summary: unit total, pay amount and bonus range. The three mode buttons and
 * the stake keypad each send the request again. The confirm button and the title bar's right
 * button both serialize betModes and matchItems into an order map and open the next fragment.
 */
package com.melvarel.zycp.fragment.bet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BonusOptimizationAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingBonusOptimizationBetMode;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.DecimalKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 竞彩混合过关——奖金优化
 */
public class BonusOptimizationFragment extends BaseFragment {

    private TextView matchCountText;
    private TextView betMoneyText;

    private TextView pjButtonText;
    private TextView brButtonText;
    private TextView blButtonText;
    private ListView matchListView;
    private TextView moneyRangeText;
    private TextView betRangeText;
    private Button okButton;
    /**
     * Pay amount in yuan, recomputed by refreshSummary as total units × 2; the title bar's right
     * button acts only while it is above zero.
     */
    private int payMoney;
    /**
     * Lowest stake the keypad accepts, set once from the selected pass option as betCount × 2;
     * stays zero if no option qualifies.
     */
    private int minBetMoney;
    /**
     * Stake sent as schemeCost; starts as the selected option's cost and is then replaced by
     * keypad input.
     */
    private int betMoney;

    private String playId;
    /**
     * Pass string of the selected option, copied in by buildRequestJson, so it stays empty until
     * the first request has been built.
     */
    private String passType = "";
    /**
     * Mode code sent as operType; the three buttons set "1", "3" and "2", and the default equals
     * the first button's value.
     */
    private String betMode = "1";

    private ArrayList<TzdChuanGuanItemInfo> chuanGuanItems;
    private ArrayList<KingJCLQMatchItemInfo> matchItems;
    /**
     * First checked option with a positive multiple; it supplies multiple, units and pass string
     * to requests and the "1*1" test used when formatting odds.
     */
    private TzdChuanGuanItemInfo selectedChuanGuan;
    /**
     * Null until the first successful reply, then replaced whole by each later reply;
     * getTotalUnits and calcBonusRange both tolerate null.
     */
    private ArrayList<KingBonusOptimizationBetMode> betModes;

    private BonusOptimizationAdapter adapter;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("奖金优化");
        titleBar.showBackButton();
        titleBar.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Keeps the right button inert until a reply has produced at least one unit.
                if (payMoney > 0) {
                    openPayPage();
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

        pjButtonText = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_pj);
        brButtonText = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_br);
        blButtonText = (TextView) findView(R.id.tv_jczq_bonus_optimization_bet_bl);
        matchListView = (ListView) findView(R.id.lv_jczq_bonus_optimization_bet_listView);
        moneyRangeText = (TextView) findView(R.id.tv_bonus_opt_money_range);
        betRangeText = (TextView) findView(R.id.tv_bonus_opt_bet_range);
        okButton = (Button) findView(R.id.ll_bonus_opt_bet_ok);

        betMoneyText.setOnClickListener(this);
        pjButtonText.setOnClickListener(this);
        brButtonText.setOnClickListener(this);
        blButtonText.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The casts assume the extras hold serializable ArrayLists under these keys.
        playId = getActivity().getIntent().getExtras().getString("currentPlayId");
        matchItems = (ArrayList<KingJCLQMatchItemInfo>) getActivity().getIntent().getExtras().getSerializable("matchItemLists");
        chuanGuanItems = (ArrayList<TzdChuanGuanItemInfo>) getActivity().getIntent().getExtras().getSerializable("chuanGuanList");

        // betModes may still be null here; each successful reply hands the adapter its data
        // through setData.
        adapter = new BonusOptimizationAdapter(getActivity(), betModes);
        matchListView.setAdapter(adapter);

        // Order matters: computeMinBetMoney sets selectedChuanGuan and betMoney, which
        // buildRequestJson reads inside requestBonusData. If refreshSummary runs before a reply
        // arrives, betModes is null, so it shows zero units and a 0.0-0.0 range.
        computeMinBetMoney();
        requestBonusData();
        refreshSummary();
    }


    /**
     * Recomputes all summary text from betModes and betMoney; it runs after each reply, after
     * keypad input and on event code 17. Example: units 3, 2 and 5 give 10 units, so payMoney is
     * 20 and the line reads 共10注20元, with the numbers in yellow.
     */
    private void refreshSummary() {

        int betCount = getTotalUnits();

        matchCountText.setText("共" + matchItems.size() + "场比赛, 过关方式" + passType);

        betMoneyText.setText("" + betMoney);

        payMoney = betCount * 2;

        // Both ends are doubles printed with Java's default formatting, e.g. "12.5-48.0".
        double[] moneyRange = calcBonusRange(betModes);

        moneyRangeText.setText(moneyRange[0] + "-" + moneyRange[1]);

        Spanned info = Html.fromHtml(CommonUtils.toColoredHtml("共", "#ffffff") +
                CommonUtils.toColoredHtml(betCount + "", "#F8DD26") +
                CommonUtils.toColoredHtml("注", "#ffffff") +
                CommonUtils.toColoredHtml(payMoney + "", "#F8DD26") +
                CommonUtils.toColoredHtml("元", "#ffffff"));
        betRangeText.setText(info);
    }


    @Override
    protected void handleClick(View v) {

        // Each mode button restores all three to the unselected look, sets betMode, highlights
        // itself and sends the request again, so the server recomputes the modes for the new
        // choice.
        switch (v.getId()) {
            case R.id.tv_jczq_bonus_optimization_bet_money:
                showBetMoneyDialog();
                break;
            case R.id.tv_jczq_bonus_optimization_bet_pj:
                resetBetModeButtons();
                betMode = "1";
                pjButtonText.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
                pjButtonText.setTextColor(Color.parseColor("#ffffff"));
                requestBonusData();
                break;
            case R.id.tv_jczq_bonus_optimization_bet_br:
                resetBetModeButtons();
                betMode = "3";
                brButtonText.setBackgroundColor(Color.parseColor("#bc2238"));
                brButtonText.setTextColor(Color.parseColor("#ffffff"));
                requestBonusData();
                break;
            case R.id.tv_jczq_bonus_optimization_bet_bl:
                resetBetModeButtons();
                betMode = "2";
                blButtonText.setBackgroundResource(R.drawable.king_shape_red_right_round_rect);
                blButtonText.setTextColor(Color.parseColor("#ffffff"));
                requestBonusData();
                break;

            case R.id.ll_bonus_opt_bet_ok://确认投注
                confirmBet();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same order map as the confirm path, flagged is_bonus_optimization, with payMoney
     * widened to long.
     */
    private void openPayPage() {
        Bundle mBundle = new Bundle();


        mBundle.putLong("payMoney", payMoney);
        mBundle.putString("lotteryType", "43");
        mBundle.putString("playType", playId);
        mBundle.putBoolean("is_bonus_optimization", true);
        mBundle.putSerializable("tzcs", buildOrderParams());

        Navigator.openFragment(getActivity(), mBundle, HemaiLaunchFragment.class);
    }


    //确认投注
    private void confirmBet() {

        int betCount = getTotalUnits();

        // Proceeds only with at least one unit and at most 500000 to pay; for example 250001 units
        // give 500002, which shows the toast instead.
        if (betCount > 0 && payMoney <= 500000) {
            openChaseBetPage();
        } else {
            ToastUtil.showToast("请选择内容且金额不能大于50万");
        }

    }

    private void openChaseBetPage() {
        Bundle bundle = new Bundle();
        bundle.putString("lotteryType", "43");
        bundle.putString("playType", playId);
        bundle.putLong("payMoney", payMoney);
        bundle.putInt("zhuiqi", 1);
        bundle.putSerializable("tzcs", buildOrderParams());

        Navigator.openFragment(getActivity(), bundle, CouponCommitFragment.class);

    }


    /**
     * Builds the order map. codes joins each mode's selection with ";", appends "|" and passType,
     * and gets the prefix "HH|", so modes A and B with pass "1*1" give "HH|A;B|1*1". codeCc lists
     * match ids joined by ",", and rateList lists their odds strings joined by "/".
     */
    private HashMap<String, String> buildOrderParams() {

        HashMap<String, String> params = new HashMap<>();

        StringBuilder betContentBuilder = new StringBuilder();
        StringBuilder oddsBuilder = new StringBuilder();
        StringBuilder betTypeBuilder = new StringBuilder();
        StringBuilder gameSelectBuilder = new StringBuilder();

        for (KingBonusOptimizationBetMode mode : betModes) {
            if (betTypeBuilder.length() > 0) {
                betTypeBuilder.append(";");
            }
            betTypeBuilder.append(mode.getBetSelectContent());
        }

        for (KingJCLQMatchItemInfo info : matchItems) {
            if (betContentBuilder.length() > 0) {
                betContentBuilder.append(",");
            }
            betContentBuilder.append(info.itemid);

            if (oddsBuilder.length() > 0) {
                oddsBuilder.append("/");
            }
            // The odds string format switches on whether the pass string is exactly "1*1".
            oddsBuilder.append(info.getBetRatePostStr(selectedChuanGuan.chuanGuanInfo.postValue.equals("1*1")));


            if (gameSelectBuilder.length() > 0) {
                gameSelectBuilder.append(",");
            }
            String close = info.close;
            String zclose = info.zclose;
            // A blank value becomes "#", so each pk entry always has the form id=close/zclose with
            // two slash-separated fields.
            if (CommonUtils.isBlank(close)) {
                close = "#";
            }
            if (CommonUtils.isBlank(zclose)) {
                zclose = "#";
            }
            gameSelectBuilder.append(info.itemid + "=" + close + "/" + zclose);
        }

        betTypeBuilder.append("|" + passType);
        // The issue date comes from the first mode's first dzInfo group id, read as yyyyMMdd and
        // rewritten as yyyy-MM-dd; if parsing fails, issueDate stays null and null is what goes
        // into the map.
        String betDate = betModes.get(0).dzInfo.get(0).getGroupId();
        String issueDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(betDate);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            issueDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        params.put("id", "1011");
        params.put("sid", App.getInstance().getSessionId());
        params.put("lotType", "43");
        params.put("playId", playId);
        params.put("issue", issueDate);
        params.put("codes", "HH|" + betTypeBuilder.toString());
        // money and pours both come from getTotalUnits at 2 per unit, so they agree with payMoney.
        params.put("money", (getTotalUnits() * 2) + "");
        params.put("buyType", "1");
        params.put("lotMulti", "1");
        params.put("pours", (getTotalUnits()) + "");
        params.put("ggType", passType);//过关方式
        params.put("codeCc", betContentBuilder.toString());
        params.put("rateList", oddsBuilder.toString());//投注内容赔率
        params.put("pk", gameSelectBuilder.toString());
        return params;
    }

    /**
     * Sums units over betModes; gives 0 when betModes is null or empty.
     */
    private int getTotalUnits() {
        int sum = 0;

        if (null != betModes) {
            for (KingBonusOptimizationBetMode mode : betModes) {
                int units = mode.units;
                sum += units;
            }

        }
        return sum;
    }

    /**
     * Only the first option that is checked and has multiple > 0 is used, then the loop breaks.
     * Example: betCount 6 gives minBetMoney 12, and betMoney gains that option's getCostMoney. If
     * none qualifies, selectedChuanGuan stays null.
     */
    private void computeMinBetMoney() {
        for (TzdChuanGuanItemInfo info : chuanGuanItems) {
            int multiple = info.multiple;
            if (!info.isChecked || multiple <= 0) {
                continue;
            }
            selectedChuanGuan = info;
            betMoney += info.getCostMoney();
            minBetMoney += info.betCount * 2 * 1;
            break;
        }
    }


    /**
     * Keypad input under the minimum shows a toast, resets the stake to the minimum and sends the
     * request again. Odd input only shows a toast and leaves the stake alone. Anything else is
     * truncated to int and sent. With minimum 12: 7 becomes 12, 13 is refused and 20 is accepted.
     * Because the check is value % 2 on a double, 20.5 is refused. refreshSummary runs in every
     * branch.
     */
    private void showBetMoneyDialog() {
        DecimalKeyboardPopup m = new DecimalKeyboardPopup(getActivity());
        m.showKeyboardFor(betMoneyText, betMoneyText, new DecimalKeyboardPopup.DecimalKeyboardCallback() {

            @Override
            public void onSelected(String selectValue) {
                if (!CommonUtils.isBlank(selectValue)) {
                    double value = Double.valueOf(selectValue);
                    if (value < minBetMoney) {
                        ToastUtil.showToast("输入金额不能小于" + minBetMoney);
                        betMoney = minBetMoney;
                        requestBonusData();
                    } else if (value % 2 != 0) {
                        ToastUtil.showToast("输入金额必须为偶数");
                    } else {
                        betMoney = (int) value;
                        requestBonusData();
                    }
                    refreshSummary();
                }
            }
        });
        m.setRootBackground(R.drawable.bonus_opt_up_money);
    }

    /**
     * Shows loading, then posts the request JSON, play type and session id; onFinish dismisses the
     * loading. Only code "3001" replaces betModes, updates the adapter and refreshes the summary;
     * any other code shows the server's msg.
     */
    private void requestBonusData() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel resultInfo) {
                if (resultInfo.code.equals("3001")) {
                    betModes = (ArrayList<KingBonusOptimizationBetMode>) resultInfo.getResultObject();
                    adapter.setData(betModes);
                    refreshSummary();
                } else {
                    ToastUtil.showLongToast(resultInfo.msg);
                }
            }

            @Override
            public void onError() {
            }
        };
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("req", buildRequestJson());
        params.put("playType", playId);
        params.put("sid", App.getInstance().getSessionId());
        RequestApi.fetchBnList(params, resultCallback);
    }

    /**
     * Produces a single-quoted JSON-like object. As a side effect it copies the option's pass
     * string into passType before turning "*" into "_", so "1*1" is sent as [P1_1].
     */
    private String buildRequestJson() {
        StringBuffer stringBuffer = new StringBuffer();
        String multiple = selectedChuanGuan.multiple + "";
        String units = selectedChuanGuan.betCount + "";
        String passContent = selectedChuanGuan.chuanGuanInfo.postValue;
        passType = passContent;
        passContent = passContent.replace("*", "_");
        stringBuffer.append("{")
                .append("'operType':").append("'" + betMode + "'").append(",")
                .append("'multiple':").append(multiple).append(",")
                .append("'periodId':").append("150").append(",")
                .append("'units':").append(units).append(",")
                .append("'schemeCost':").append(betMoney).append(",")
                .append("'passContent':").append("[P" + passContent + "]").append(",")
                .append("'itemsContent':").append("'" + buildItemsContent() + "'")
                .append("}");
        return stringBuffer.toString();
    }


    /**
     * Emits one object per match; a comma is added only once the buffer holds more than the
     * opening "[". Each object carries the dan flag, a fixed value of -1, the match id as
     * matchKey, mid, and an itemMap body from getBonusOptContentPostStr. An empty match list gives
     * "[]".
     */
    public String buildItemsContent() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (int i = 0; i < matchItems.size(); i++) {
            KingJCLQMatchItemInfo itemInfo = matchItems.get(i);
            if (stringBuffer.length() != 1) {
                stringBuffer.append(",");
            }
            stringBuffer.append("{\"dan\":" + itemInfo.isDan + ",");
            stringBuffer.append("\"value\":-1,");
            stringBuffer.append("\"matchKey\":");
            stringBuffer.append("\"" + itemInfo.itemid + "\",");
            stringBuffer.append("\"mid\":");
            stringBuffer.append("\"" + itemInfo.mid + "\",");
            stringBuffer.append("\"itemMap\":");
            // As with the odds, the itemMap body format switches on whether the pass string is
            // exactly "1*1".
            stringBuffer.append("{" + itemInfo.getBonusOptContentPostStr(selectedChuanGuan.chuanGuanInfo.postValue.equals("1*1")) + "}}");

        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * Returns all three mode buttons to a white background with #bc2238 text, so only the button
     * restyled afterwards looks selected.
     */
    private void resetBetModeButtons() {
        pjButtonText
                .setBackgroundResource(R.drawable.king_shape_white_left_round_rect);
        pjButtonText.setTextColor(Color.parseColor("#bc2238"));

        brButtonText.setBackgroundColor(Color.parseColor("#ffffff"));
        brButtonText.setTextColor(Color.parseColor("#bc2238"));

        blButtonText.setBackgroundResource(R.drawable.king_shape_white_right_round_rect);
        blButtonText.setTextColor(Color.parseColor("#bc2238"));
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Event code 17 refreshes the summary; other codes are ignored.
        switch (event.code) {
            case 17:
                refreshSummary();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the lowest and highest getTheoryBonus(units) over all modes, both seeded from the
     * first mode; gives {0, 0} for null or empty input. Example: bonuses 30, 12.5 and 48 give
     * {12.5, 48.0}.
     */
    private double[] calcBonusRange(ArrayList<KingBonusOptimizationBetMode> betModes) {
        double[] moneyRange = new double[2];
        if (betModes != null && betModes.size() > 0) {
            KingBonusOptimizationBetMode mode = betModes.get(0);
            moneyRange[0] = mode.getTheoryBonus(mode.units);
            moneyRange[1] = mode.getTheoryBonus(mode.units);
            for (KingBonusOptimizationBetMode betMode : betModes) {
                double theoryBonus = betMode.getTheoryBonus(betMode.units);
                if (moneyRange[0] > theoryBonus) {
                    moneyRange[0] = theoryBonus;
                }
                if (moneyRange[1] < theoryBonus) {
                    moneyRange[1] = theoryBonus;
                }
            }

        }


        return moneyRange;

    }
}
