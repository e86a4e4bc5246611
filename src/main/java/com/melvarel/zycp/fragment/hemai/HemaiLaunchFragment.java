/*
 * Builds the form for launching a joint purchase from a bet placed on an earlier screen and hands
 * the result to CopurchaseConfirmDialog. initViews reads the total amount, lottery type and bet
 * parameters from the fragment arguments. The user then picks a visibility tab, a commission mode
 * and a 1–10% commission from a grid, and types a subscribe count and a guarantee count. Text
 * watchers clamp both counts and refresh the ratios and the summary. The confirm button applies a
 * double-click guard and a minimum share count, then picks a builder by lottery category.
 * bindEvents must run before initViews, because initViews uses tcGrid and the views that
 * updateSummary writes to.
 */
package com.melvarel.zycp.fragment.hemai;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.FaqiTichengAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.FaqiHemaiTichengBean;
import com.melvarel.zycp.fragment.dialog.CopurchaseConfirmDialog;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发起合买
 *
 */

public class HemaiLaunchFragment extends BaseFragment {

    /**
     * Time in milliseconds of the last confirm click that was accepted. It starts at 0, so the
     * first click is always far enough from it to pass isDoubleClick.
     */
    private long lastClickTime;

    private TextView titleDetailView;

    private TextView wqgkTab;
    private TextView jzhgkTab;
    private TextView gdkjTab;
    private TextView wqbmTab;

    private TextView betDetails;
    private TextView sumMoney;
    private Button confirmButton;

    private EditText rengouInput;
    private TextView rengouRatio;

    private TextView tcDetails;
    private TextView tcText;
    private GridView tcGrid;

    private EditText baodiInput;
    private TextView baodiRatio;

    private TextView jlrTab, shjjTab;


    /**
     * Holds "0" to "3", one value per visibility tab, and goes out as showType in every parameter
     * map.
     */
    private String showType = "0"; //方案公开类型

    /**
     * Holds "1" or "2", set by the jlr and shjj tabs. The parameter maps send "0" instead whenever
     * commission is 0.
     */
    private String tcType = "1"; //佣金方式

    /**
     * Commission percentage from 1 to 10, taken from the chosen grid cell. It is 0 while no cell
     * is selected.
     */
    private int commission;
    /**
     * Subscribed shares. The watcher keeps this at or below payMoney.
     */
    private long buyCount;
    /**
     * Guarantee shares, clamped to payMoney - buyCount as the value stood when the guarantee was
     * typed.
     */
    private long guaranteeCount;

    private boolean isBonusOptimization; // 是否为奖金优化投注页面

    private String from;
    private String lotteryType;
    private String playType;
    /**
     * Total amount, which the title also shows as the number of shares at 1 yuan each. Both share
     * limits and both ratios derive from it.
     */
    private long payMoney;
    /**
     * Bet parameters from the "tzcs" argument. Which keys are read depends on the builder that
     * buildParams chooses.
     */
    private HashMap<String, String> betParams;

    private FaqiTichengAdapter tichengAdapter;
    private ArrayList<FaqiHemaiTichengBean> tichengList;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setCenterTitle(Lottery.getLotteryNameById(lotteryType) + "合买");
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.shuoming));

        titleBar.rightIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Navigator.openBuyHelp(getActivity());
            }
        });
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_hemai_faqi_layout);
    }

    @Override
    protected void bindEvents() {

        titleDetailView = (TextView) findView(R.id.tv_hemai_faqi_title_detail);

        wqgkTab = (TextView) findView(R.id.tv_hemai_faqi_wqgk);
        jzhgkTab = (TextView) findView(R.id.tv_hemai_faqi_jzhgk);
        gdkjTab = (TextView) findView(R.id.tv_hemai_faqi_gdkj);
        wqbmTab = (TextView) findView(R.id.tv_hemai_faqi_wqbm);
        jlrTab = (TextView) findView(R.id.tv_hemai_faqi_jlr);
        shjjTab = (TextView) findView(R.id.tv_hemai_faqi_shjj);

        tcDetails = (TextView) findView(R.id.tv_hemai_faqi_tc_details);
        tcText = (TextView) findView(R.id.tv_hemai_faqi_tc);
        tcGrid = (GridView) findView(R.id.gv_hemai_faqi_tc_gridview);

        rengouInput = (EditText) findView(R.id.et_hemai_faqi_rengou);
        rengouRatio = (TextView) findView(R.id.tv_hemai_faqi_rengou_zb);

        baodiInput = (EditText) findView(R.id.et_hemai_faqi_baodi);
        baodiRatio = (TextView) findView(R.id.tv_hemai_faqi_baodi_zb);

        betDetails = (TextView) findView(R.id.tv_hemai_bet_details);
        sumMoney = (TextView) findView(R.id.tv_hemai_bet_sum_money);
        confirmButton = (Button) findView(R.id.btn_hemai_bet_confirm_ok);

        wqgkTab.setOnClickListener(this);
        jzhgkTab.setOnClickListener(this);
        gdkjTab.setOnClickListener(this);
        wqbmTab.setOnClickListener(this);
        jlrTab.setOnClickListener(this);
        shjjTab.setOnClickListener(this);

        confirmButton.setOnClickListener(this);

        // Clicking the selected cell clears the commission, and clicking any other cell selects it
        // alone. The list is rebuilt and handed to the adapter, not changed in place. Example:
        // position 4 holds name 5, so commission becomes 5.
        tcGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FaqiHemaiTichengBean bean = (FaqiHemaiTichengBean) parent.getItemAtPosition(position);
                if (bean.isSeleck) {
                    commission = 0;
                    tichengList = createDefaultList();
                } else {
                    commission = bean.name;
                    tichengList = createSelectedList(position);
                }
                tcText.setText("若盈利，发单人对此方案税后奖金提成" + commission + "%");
                tichengAdapter.setItems(tichengList);
            }
        });

        rengouInput.addTextChangedListener(buyCountWatcher);
        baodiInput.addTextChangedListener(guaranteeWatcher);
    }

    @Override
    protected void initViews() {
        // All of these come from the fragment arguments, so the caller must supply each key before
        // this screen opens.
        isBonusOptimization = getArguments().getBoolean("is_bonus_optimization");
        from = getArguments().getString("from");
        lotteryType = getArguments().getString("lotteryType");
        playType = getArguments().getString("playType");
        payMoney = getArguments().getLong("payMoney");
        betParams = (HashMap<String, String>) getArguments().getSerializable("tzcs");

        // The grid starts with no cell selected, which matches commission's starting value of 0.
        tichengList = createDefaultList();
        tichengAdapter = new FaqiTichengAdapter(getActivity(), tichengList);
        tcGrid.setAdapter(tichengAdapter);

        // Runs before any input, so the summary shows counts of 0 and a 0% commission.
        updateSummary();
        updateHint();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // Each visibility tab first resets all four tabs, then highlights itself. The end tabs
            // use rounded drawables and the middle tabs a flat color, so each case restores the
            // matching style.
            case R.id.tv_hemai_faqi_wqgk:
                resetTabs();
                showType = "0";
                wqgkTab.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
                wqgkTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_hemai_faqi_jzhgk:
                resetTabs();
                showType = "1";
                jzhgkTab.setBackgroundColor(Color.parseColor("#bc2238"));
                jzhgkTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_hemai_faqi_gdkj:
                resetTabs();
                showType = "2";
                gdkjTab.setBackgroundColor(Color.parseColor("#bc2238"));
                gdkjTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_hemai_faqi_wqbm:
                resetTabs();
                showType = "3";
                wqbmTab.setBackgroundResource(R.drawable.king_shape_red_right_round_no_stroke_rect);
                wqbmTab.setTextColor(Color.parseColor("#ffffff"));
                break;
            // The two commission-mode tabs also swap the formula shown in tcDetails.
            case R.id.tv_hemai_faqi_jlr:
                resetTypeTabs();
                tcType = "1";
                jlrTab.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
                jlrTab.setTextColor(Color.parseColor("#ffffff"));
                tcDetails.setText("净利润=(税后奖金-订单总本金)*方案提成比例");
                break;
            case R.id.tv_hemai_faqi_shjj:
                resetTypeTabs();
                tcType = "2";
                shjjTab.setBackgroundResource(R.drawable.king_shape_red_right_round_no_stroke_rect);
                shjjTab.setTextColor(Color.parseColor("#ffffff"));
                tcDetails.setText("税后奖金提成=税后奖金*方案提成比例");
                break;
            // Clicks within a second of the last accepted one are ignored. For totals of 1000 or
            // more, at least 10% must be subscribed: a payMoney of 2500 gives 250, so 249 shares
            // only shows a toast. Smaller totals need at least 1 share.
            case R.id.btn_hemai_bet_confirm_ok:
                if (!isDoubleClick()) {
                    if (payMoney >= 1000) {
                        long div = (long) (payMoney * 0.1);
                        if (buyCount >= div) {
                            showConfirmDialog();
                        } else {
                            ToastUtil.showToast("提交至少认购" + div + "份");
                        }
                    } else {
                        if (buyCount > 0) {
                            showConfirmDialog();
                        } else {
                            ToastUtil.showToast("提交至少认购1份");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        CopurchaseConfirmDialog dialog = CopurchaseConfirmDialog.newInstance(getActivity(), from, isBonusOptimization, lotteryType, playType, payMoney, buyCount, guaranteeCount, commission, buildParams());
        dialog.show(getFragmentManager(), "FaqiHemaiQueren");
    }

    /**
     * Bonus optimization is checked first, so it wins over any lottery type. Next comes the Szc
     * check, then the Jc check or type "41". Any other type returns the empty map made above.
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        if (isBonusOptimization) {
            params = buildBaseParams();
        } else if (Lottery.isHemaiSzcLottery(lotteryType)) {
            params = buildSzcParams();
        } else if (Lottery.isHemaiJcLottery(lotteryType) || "41".equals(lotteryType)) {
            params = buildJcParams();
        }
        return params;
    }

    /**
     * Reads betParams under names that differ from the output keys, such as lotCode to codes,
     * lotMoney to money, betType to buyType and lotPours to pours. The fields this branch does not
     * use are sent as empty strings.
     */
    private HashMap<String, String> buildSzcParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", lotteryType);
        params.put("playId", betParams.get("playType"));
        params.put("wtypeId", betParams.get("wtypeId"));
        params.put("issue", betParams.get("issue"));
        params.put("codes", betParams.get("lotCode"));
        params.put("money", betParams.get("lotMoney"));
        params.put("buyType", betParams.get("betType"));
        params.put("lotMulti", betParams.get("lotMulti"));
        params.put("pours", betParams.get("lotPours"));
        params.put("ggType", "");
        params.put("codeCc", "");
        params.put("rateList", "");
        params.put("title", "");
        params.put("content", "");
        params.put("showType", showType);
        params.put("commission", commission + "");
        // With no commission chosen, the mode tab is ignored and "0" is sent.
        params.put("tcType", commission == 0 ? "0" : tcType);
        params.put("totalNum", payMoney + "");
        params.put("haveBuyNum", buyCount + "");
        // The flag is "1" only when a nonzero guarantee was entered.
        params.put("guaranteeFlag", guaranteeCount == 0 ? "0" : "1");
        params.put("guaranteeNum", guaranteeCount + "");
        params.put("userHandicap", "null");
        params.put("sign", "null");
        return params;
    }

    /**
     * Reads betParams mostly under the same key names it writes out. wtypeId is sent empty.
     */
    private HashMap<String, String> buildJcParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", betParams.get("lotType"));
        params.put("playId", betParams.get("playId"));
        params.put("wtypeId", "");
        params.put("issue", betParams.get("issue"));
        params.put("codes", betParams.get("codes"));
        params.put("money", betParams.get("money"));
        params.put("buyType", betParams.get("buyType"));
        params.put("lotMulti", betParams.get("lotMulti"));
        params.put("pours", betParams.get("pours"));
        params.put("ggType", betParams.get("ggType"));
        params.put("codeCc", betParams.get("codeCc"));
        params.put("rateList", betParams.get("rateList"));
        params.put("title", "");
        params.put("content", "");
        params.put("showType", showType);
        params.put("commission", commission + "");
        params.put("tcType", commission == 0 ? "0" : tcType);
        params.put("totalNum", payMoney + "");
        params.put("haveBuyNum", buyCount + "");
        params.put("guaranteeFlag", guaranteeCount == 0 ? "0" : "1");
        params.put("guaranteeNum", guaranteeCount + "");
        // Only type "43" takes userHandicap from the "pk" entry. Every other type sends the
        // literal text "null".
        if ("43".equals(lotteryType)) {
            params.put("userHandicap", betParams.get("pk"));
        } else {
            params.put("userHandicap", "null");
        }
        params.put("sign", "null");
        return params;
    }

    /**
     * Sends the same fields as buildJcParams apart from wtypeId and sign, which this map leaves
     * out.
     */
    private HashMap<String, String> buildBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", betParams.get("lotType"));
        params.put("issue", betParams.get("issue"));
        params.put("playId", betParams.get("playId"));
        params.put("codes", betParams.get("codes"));
        params.put("codeCc", betParams.get("codeCc"));
        params.put("rateList", betParams.get("rateList"));
        params.put("ggType", betParams.get("ggType"));
        params.put("money", betParams.get("money"));
        params.put("lotMulti", betParams.get("lotMulti"));
        params.put("buyType", betParams.get("buyType"));
        params.put("pours", betParams.get("pours"));
        params.put("totalNum", payMoney + "");
        params.put("haveBuyNum", buyCount + "");
        params.put("guaranteeFlag", guaranteeCount == 0 ? "0" : "1");
        params.put("guaranteeNum", guaranteeCount + "");
        params.put("commission", commission + "");
        params.put("tcType", commission == 0 ? "0" : tcType);
        params.put("title", "");
        params.put("content", "");
        params.put("showType", showType);
        if ("43".equals(lotteryType)) {
            params.put("userHandicap", betParams.get("pk"));
        } else {
            params.put("userHandicap", "null");
        }
        return params;
    }

    /**
     * Gives all four visibility tabs their unselected look, so the caller only has to highlight
     * one.
     */
    private void resetTabs() {
        wqgkTab.setBackgroundResource(R.drawable.king_shape_white_left_round_rect);
        wqgkTab.setTextColor(Color.parseColor("#333333"));
        jzhgkTab.setBackgroundColor(Color.parseColor("#ffffff"));
        jzhgkTab.setTextColor(Color.parseColor("#333333"));
        gdkjTab.setBackgroundColor(Color.parseColor("#ffffff"));
        gdkjTab.setTextColor(Color.parseColor("#333333"));
        wqbmTab.setBackgroundResource(R.drawable.king_shape_white_right_round_no_stroke_rect);
        wqbmTab.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Does the same for the two commission-mode tabs.
     */
    private void resetTypeTabs() {
        jlrTab.setBackgroundResource(R.drawable.king_shape_white_left_round_rect);
        jlrTab.setTextColor(Color.parseColor("#333333"));
        shjjTab.setBackgroundResource(R.drawable.king_shape_white_right_round_no_stroke_rect);
        shjjTab.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Ten cells named 1 to 10, none of them selected. Each cell's name is the commission
     * percentage it offers.
     */
    private ArrayList<FaqiHemaiTichengBean> createDefaultList() {
        ArrayList<FaqiHemaiTichengBean> beans = new ArrayList<FaqiHemaiTichengBean>();
        for (int i = 0; i < 10; i++) {
            FaqiHemaiTichengBean bean = new FaqiHemaiTichengBean();
            bean.name = i + 1;
            bean.isSeleck = false;
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Marks only the cell at position as selected. Position p carries name p + 1, so position 0
     * gives 1%.
     */
    private ArrayList<FaqiHemaiTichengBean> createSelectedList(int position) {
        ArrayList<FaqiHemaiTichengBean> beans = new ArrayList<FaqiHemaiTichengBean>();
        for (int i = 0; i < 10; i++) {
            FaqiHemaiTichengBean bean = new FaqiHemaiTichengBean();
            bean.name = i + 1;
            if (i == position) {
                bean.isSeleck = true;
            } else {
                bean.isSeleck = false;
            }
            beans.add(bean);
        }
        return beans;
    }

    private void updateHint() {
        if (payMoney >= 1000) {
            // Truncated as in the submit check, so 1005 gives 100.
            long div = (long) (payMoney * 0.1);
            rengouInput.setHint("至少认购" + div + "份");
        } else {
            rengouInput.setHint("至少认购1份");
        }
        rengouInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        rengouInput.setGravity(Gravity.CENTER);
    }

    /**
     * Each share costs 1 yuan, so the total is buyCount + guaranteeCount: 30 subscribed plus 20
     * guaranteed gives 50. The commission line is refreshed here too, so every count change
     * redraws it.
     */
    private void updateSummary() {
        titleDetailView.setText("方案金额" + payMoney + "元，" + "共" + payMoney + "份，每份1元");
        String money = DecimalUtil.format2(Double.valueOf(buyCount + guaranteeCount));
        betDetails.setText("认购" + buyCount + "份" + "\n" + "保底" + guaranteeCount + "份");
        sumMoney.setText("共" + money + "元");
        tcText.setText("若盈利，发单人对此方案税后奖金提成" + commission + "%");
    }

    /**
     * A click counts as a double click only if it comes strictly between 0 and 1000 ms after the
     * last accepted one. lastClickTime moves only on accepted clicks, so a burst of taps is
     * measured from its first tap.
     */
    private boolean isDoubleClick() {
        boolean isDouble = false;
        long currentTimeMillis = System.currentTimeMillis();
        long div = currentTimeMillis - lastClickTime;
        if (0 < div && div < 1000) {
            isDouble = true;
        } else {
            lastClickTime = currentTimeMillis;
        }
        return isDouble;
    }

    TextWatcher buyCountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // If the text cannot be parsed, as when the field is cleared, the catch sets the count
            // to 0.
            if (null != s && !s.equals("")) {
                long input = 0;
                try {
                    input = Long.valueOf(s.toString());
                } catch (NumberFormatException exception) {
                    input = 0;
                }
                buyCount = input;
                // The setText below fires this watcher again with payMoney itself, and that second
                // pass does not clamp. The cursor is then moved to the end of the new text.
                if (buyCount > payMoney) {
                    ToastUtil.showToast("认购份数不能超过" + payMoney + "份");
                    rengouInput.setText(String.valueOf(payMoney));
                    rengouInput.setSelection(String.valueOf(payMoney).length());
                    buyCount = payMoney;
                }
                // Example: 3 of 500 gives 0.6, shown as less than 1%. 55 of 200 gives 27.5, which
                // is truncated to 27%.
                double ratio = (double) buyCount / payMoney * 100;
                if (ratio > 0 && ratio < 1) {
                    rengouRatio.setText("份，占比小于1%");
                } else {
                    rengouRatio.setText("份，占比" + (long) ratio + "%");
                }
                updateSummary();
            }
        }
    };

    TextWatcher guaranteeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != s && !s.equals("")) {
                long input = 0;
                try {
                    input = Long.valueOf(s.toString());
                } catch (NumberFormatException exception) {
                    input = 0;
                }
                guaranteeCount = input;
                // The limit uses the current buyCount. With payMoney 100 and 60 subscribed, at
                // most 40 can be guaranteed, and typing 50 resets the field to 40.
                long maxGuaranteeCount = payMoney - buyCount;
                if (guaranteeCount > maxGuaranteeCount) {
                    ToastUtil.showToast("保底份数不能超过" + maxGuaranteeCount + "份");
                    baodiInput.setText(String.valueOf(maxGuaranteeCount));
                    baodiInput.setSelection(String.valueOf(maxGuaranteeCount).length());
                    guaranteeCount = maxGuaranteeCount;
                }
                // The ratio is computed the same way as the subscribe ratio, including the
                // less-than-1% case.
                double ratio = (double) guaranteeCount / payMoney * 100;
                if (ratio > 0 && ratio < 1) {
                    baodiRatio.setText("份，占比小于1%");
                } else {
                    baodiRatio.setText("份，占比" + (long) ratio + "%");
                }
                updateSummary();
            }
        }
    };
}
