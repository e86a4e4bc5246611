/*
 * Shows the bet slip for the selected football matches as a dialog-style screen, where the user
 * picks pass types, sets multiples, reviews totals and the expected bonus, and submits the order.
 * loadData reads the intent extras, then starts two background loads: one for the selected matches
 * and one for the pass-type list. Each load posts back to a Handler that fills the adapters and
 * recalculates totals. recalcTotals is the hub that most UI actions end in; it writes the cost,
 * bet count and pass-count fields that the submit and bonus-optimization checks later read. Match
 * and pass state lives in the JczqSelection singleton, and changes reach other screens through
 * EventPoster codes.
 */
package com.melvarel.zycp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.ForScrollViewGridView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ChuanGuanAdapter;
import com.melvarel.zycp.adapter.ChuanGuanOptionAdapter;
import com.melvarel.zycp.adapter.JczqBetSingleAdapter;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.fragment.bet.BonusOptimizationFragment2;
import com.melvarel.zycp.fragment.bet.JczqChaoDanFragment;
import com.melvarel.zycp.fragment.user.UserSchemeDetailFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class KingZcjcBetConfirmDialogActivity extends BaseActivity {
    /**
     * Compared against the "from" intent extra in loadChuanGuanItems to detect a fast-bet entry.
     */
    public static String FROM_FAST_BET = "fastBet", FROM_NORMAL_BET = "normalBet";
    private TextView protocolLink, betCountText, passTypeNameText, multipleText, bottomAlertText;
    private RelativeLayout protocolRow, optionRow;
    private ImageView protocolCheckImage, rightArrow;
    private Button confirmButton, bonusOptButton;
    private ArrayList<JczqMatchItemInfo> matchItems = new ArrayList<JczqMatchItemInfo>();
    private ArrayList<TzdChuanGuanItemInfo> chuanGuanItems = new ArrayList<TzdChuanGuanItemInfo>();
    private JczqBetSingleAdapter expandAdapter;

    private TextView bigMoneyText, lineText;
    private long lastClickTime;
    private String postValue;
    /**
     * Written only by recalcTotals; checkAndSubmit and openBonusOptimize read them, so they
     * reflect the last recalculation, not live state.
     */
    private int totalCost, totalBetCount, chuanGuanCount, selectedMultiple;
    /**
     * Shared multiple, at least 1, copied into every checked pass item whenever the per-pass
     * multiple toggle is off.
     */
    protected int multiple = 1;
    private HashMap<String, String> requestParams;

    private ScrollView rootScrollView;
    /**
     * isPanelOpen tracks whether the pass-type panel is expanded; while true, the pass label shows
     * the collapse text instead of the chosen passes. The protocol starts as agreed.
     */
    private boolean isPanelOpen = false, protocolAgreed = true;
    /**
     * fromJump selects points mode when it equals "from_Jifen_jump_jczq"; it is also handed to the
     * pass list builder and the adapters.
     */
    private String currentPlayId, fromJump;
    private String unitText = "元";

    private LinearLayout deleteAllLayout, multipleSettingPanel, multipleSettingLayout, addLayout, chuanGuanTitleLayout;
    private ExpandableListView optionList;
    private ForScrollViewGridView chuanGuanGrid;
    private ListView multiSettingList;
    private ToggleButton multiSettingToggle;
    private LinearLayout innerView, settingRoot;
    private ChuanGuanAdapter chuanGuanAdapter;
    private ChuanGuanOptionAdapter multiSettingAdapter;
    private View grayFrame;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("投注单");
    }


    @Override
    protected void initData() {
        setContentView(R.layout.jczq_bet_single_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        rootScrollView = (ScrollView) findView(R.id.sv_root);
        innerView = (LinearLayout) findView(R.id.ll_inner_view);
        lineText = (TextView) findView(R.id.iv_jczq_single_dialog_line);
        deleteAllLayout = (LinearLayout) findView(R.id.ll_jczq_single_dialog_all_delete);
        optionList = (ExpandableListView) findView(R.id.el_jczq_single_dialog_option);
        optionRow = (RelativeLayout) findView(R.id.ll_jczq_single_dialog_option);
        rightArrow = (ImageView) findView(R.id.iv_right_arrow);
        multiSettingList = (ListView) findView(R.id.ll_jczq_single_dialog_list);
        bigMoneyText = (TextView) findView(R.id.tv_jczq_single_dialog_big_money);
        confirmButton = (Button) findView(R.id.ll_jczq_single_dialog_bet_ok);
        bonusOptButton = (Button) findView(R.id.ll_jczq_single_dialog_bonus_opt);
        passTypeNameText = (TextView) findView(R.id.tv_passTypeName);
        multipleText = (TextView) findView(R.id.et_multiple);
        // Tapping the multiple field first opens the pass panel if it is closed, then shows the
        // number keyboard. Both steps run on every tap.
        multipleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPanelOpen) {
                    isPanelOpen = !isPanelOpen;
                    togglePanel(true);
                }

                showMultipleInputDialog();
            }
        });

        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolRow = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        // -----------------------监听区
        protocolLink.setOnClickListener(this);
        protocolRow.setOnClickListener(this);
        deleteAllLayout.setOnClickListener(this);
        optionRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        bonusOptButton.setOnClickListener(this);
        findView(R.id.iv_jczq_single_dialog_close).setOnClickListener(this);

        // Consuming the group click stops taps from collapsing groups, so the groups expanded by
        // expandAllGroups stay open.
        optionList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        betCountText = (TextView) findView(R.id.tv_betCount_num);
        multipleSettingLayout = (LinearLayout) findView(R.id.ll_multiple_setting);

        multipleSettingPanel = (LinearLayout) findView(R.id.ll_chuanGuan);
        chuanGuanGrid = (ForScrollViewGridView) findView(R.id.gv_chuanGuan);

        settingRoot = (LinearLayout) findView(R.id.ll_setting_root);
        settingRoot.setVisibility(View.GONE);
        multiSettingToggle = (ToggleButton) findView(R.id.tb_swtich_multi_setting_type);
        // Checked shows the per-pass multiple list, its title and the alert, and hides the single
        // shared multiple row. The choice is persisted so loadChuanGuanItems can read it next
        // time.
        multiSettingToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    multiSettingList.setVisibility(View.VISIBLE);
                    multipleSettingLayout.setVisibility(View.GONE);
                    bottomAlertText.setVisibility(View.VISIBLE);
                    chuanGuanTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    multiSettingList.setVisibility(View.GONE);
                    multipleSettingLayout.setVisibility(View.VISIBLE);
                    bottomAlertText.setVisibility(View.GONE);
                    chuanGuanTitleLayout.setVisibility(View.GONE);
                }

                refreshAdapters();
                AppPreferences.setOpenChunGuanSetting(isChecked);
            }
        });

        bottomAlertText = (TextView) findView(R.id.tv_bottom_alert_msg);

        // Flips the tapped pass item's checked flag in place, rebinds just that cell, then
        // refreshAdapters narrows the option list back to checked items and recalculates totals.
        chuanGuanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TzdChuanGuanItemInfo item = (TzdChuanGuanItemInfo) parent.getItemAtPosition(position);
                item.isChecked = !item.isChecked;
                ChuanGuanAdapter.ChuanGuanViewHolder viewHolder = (ChuanGuanAdapter.ChuanGuanViewHolder) view.getTag();
                viewHolder.bind(position);

                multiSettingAdapter.setItems(chuanGuanItems);
                refreshAdapters();
            }
        });

        addLayout = (LinearLayout) findView(R.id.ll_add);
        addLayout.setOnClickListener(this);
        grayFrame = findViewById(R.id.gray_frame);
        grayFrame.setOnClickListener(this);
        chuanGuanTitleLayout = (LinearLayout) findView(R.id.ll_chuan_guan_title);

        // The hot marker shows until loadChuanGuanItems clears the first-open flag.
        if (AppPreferences.isFirstOpenChunGuanSetting()) {
            findView(R.id.iv_hot).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Both extras are read here, before the loads start, because the background threads and
        // the adapters use currentPlayId and fromJump.
        Bundle bundle = getIntent().getExtras();
        fromJump = bundle.getString("key_from_jump");
        currentPlayId = bundle.getString("currentPlayId");

        // 加载已经勾选的号码
        initViews();
        loadChuanGuanItems();
        scrollToBottom(rootScrollView, innerView);
        initDrawer();

    }

    /**
     * In points mode, the unit label changes and the bonus-optimization row and button are hidden;
     * otherwise the currency unit is restored and they are shown.
     */
    private void initDrawer() {
        if ("from_Jifen_jump_jczq".equals(fromJump)) {
            unitText = "积分";
            findView(R.id.rl_jjyh).setVisibility(View.GONE);
            bonusOptButton.setVisibility(View.GONE);
        } else {
            unitText = "元";
            findView(R.id.rl_jjyh).setVisibility(View.VISIBLE);
            bonusOptButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the selected matches off the main thread. The Handler is created on the calling
     * thread, so building the adapter and recalculating totals run there. matchItems stays an
     * empty list until the message arrives.
     */
    private void initViews() {
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                expandAdapter = new JczqBetSingleAdapter(KingZcjcBetConfirmDialogActivity.this, matchItems,
                        currentPlayId);
                optionList.setAdapter(expandAdapter);
                expandAllGroups();
                recalcTotals();
            }
        };

        new Thread() {
            public void run() {
                matchItems = JczqSelection.getInstance().getSelectedMatches();
                Message msg = Message.obtain();
                handler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * Builds the pass-type list in the background and then, on the Handler's thread, opens the
     * panel with the per-pass toggle unchecked. Both this Handler and the one in initViews
     * recalculate totals, so whichever runs last shows totals for both loaded lists.
     */
    private void loadChuanGuanItems() {
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                boolean open = AppPreferences.isOpenChunGuanSetting();
                // On the very first open, the first-open flag is cleared here, so the hot marker
                // in bindEvents is shown only on that first visit.
                if (AppPreferences.isFirstOpenChunGuanSetting()) {
                    isPanelOpen = true;
                    findView(R.id.iv_hot).setVisibility(View.VISIBLE);
                    multiSettingToggle.setChecked(false);
                    AppPreferences.setFirstOpenChunGuanSetting(false);
                    togglePanel(true);
                } else if (open) {
                    isPanelOpen = true;
                    multiSettingToggle.setChecked(false);
                    togglePanel(true);
                } else {
                    isPanelOpen = true;
                    multiSettingToggle.setChecked(false);
                    togglePanel(true);
                }

                refreshAdapters();
                multipleText.setText(multiple + "");
            }
        };

        new Thread() {
            public void run() {
                // A copy-bet bean in the extras pre-selects passes from it. A fast bet sets the
                // first pass item's multiple and the shared multiple from the "multiple" extra,
                // which defaults to 1.
                chuanGuanItems = JczqSelection.getInstance().buildChuanGuanList(fromJump);

                // 超单
                Bundle bundle = getIntent().getExtras(); // 取出传递的数据
                JcChaoDanBean chaoDanBean = (JcChaoDanBean) bundle.getSerializable("chaoDanModel");
                if (chaoDanBean != null) {
                    JczqSelection.getInstance().applyChuanGuanSelection(chaoDanBean, chuanGuanItems);
                }

                // 快速投注
                String from = getIntent().getStringExtra("from");
                if (FROM_FAST_BET.equals(from)) {
                    int fastMultiple = getIntent().getIntExtra("multiple", 1);
                    if (chuanGuanItems.size() > 0) {
                        TzdChuanGuanItemInfo chuanGuanItem = chuanGuanItems.get(0);
                        chuanGuanItem.multiple = fastMultiple;
                    }

                    multiple = fastMultiple;
                }

                Message msg = Message.obtain();
                handler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * Creates both adapters lazily on first call; later calls only feed them new items. If the
     * list has exactly one pass type, it is force-checked so a lone option is always counted. The
     * grid gets every item, while the option list gets only the checked ones.
     */
    protected void refreshAdapters() {
        if (chuanGuanAdapter == null) {
            chuanGuanAdapter = new ChuanGuanAdapter(this);
            chuanGuanGrid.setAdapter(chuanGuanAdapter);
        }

        if (multiSettingAdapter == null) {
            multiSettingAdapter = new ChuanGuanOptionAdapter(KingZcjcBetConfirmDialogActivity.this,
                    "42", fromJump);
            multiSettingList.setAdapter(multiSettingAdapter);
        }

        if (chuanGuanItems.size() == 1) {
            TzdChuanGuanItemInfo item = chuanGuanItems.get(0);
            item.isChecked = true;
        }

        chuanGuanAdapter.setItems(chuanGuanItems);
        recalcTotals();

        // 唯一显示组
        ArrayList<TzdChuanGuanItemInfo> singleChuanGuanItem = new ArrayList<TzdChuanGuanItemInfo>();
        for (TzdChuanGuanItemInfo chuanGuanItem : chuanGuanItems) {
            if (chuanGuanItem.isChecked) {
                singleChuanGuanItem.add(chuanGuanItem);
            }
        }

        multiSettingAdapter.setItems(singleChuanGuanItem);
    }

    // 默认展开
    private void expandAllGroups() {
        // expand all groups
        int count = optionList.getCount();
        for (int i = 0; i < count; i++) {
            optionList.expandGroup(i);
        }

        optionList.setGroupIndicator(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Code 9 rebuilds the pass list from the selection; code 11 only recalculates totals and
     * redraws the per-pass option list.
     */
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 9:
                reloadChuanGuanItems();
                break;
            case 11:
                recalcTotals();
                multiSettingAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Replaces the list object itself, so the grid and option adapters are handed the new list
     * through refreshAdapters.
     */
    private void reloadChuanGuanItems() {
        chuanGuanItems = JczqSelection.getInstance().buildChuanGuanList(fromJump);
        refreshAdapters();
    }

    /** 设置总投注份数和总金额 */
    private void recalcTotals() {
        // Every total is reset before the loop, so with no checked passes the result is zero bets,
        // zero cost, an empty postValue and chuanGuanCount 0.
        totalCost = 0;
        totalBetCount = 0;
        chuanGuanCount = 0;
        selectedMultiple = 0;

        postValue = "";
        StringBuilder chuanGuanTips = new StringBuilder();
        ArrayList<TzdChuanGuanItemInfo> selectedChuanGuanItems = new ArrayList<TzdChuanGuanItemInfo>();
        for (TzdChuanGuanItemInfo chuanGuan : chuanGuanItems) {
            if (!chuanGuan.isChecked) {
                continue;
            }

            if (chuanGuanTips.length() > 0) {
                chuanGuanTips.append(",");
            }
            chuanGuanTips.append(chuanGuan.chuanGuanInfo.name);

            // With the toggle on, each pass keeps its own multiple and it is shown in the label,
            // e.g. checked items A at 2 and B at 5 give "A_2倍,B_5倍". With the toggle off, the
            // shared multiple overwrites each checked item, and the label shows names only.
            if (multiSettingToggle.isChecked()) {
                chuanGuanTips.append("_" + chuanGuan.multiple + "倍"); // 倍数
            } else {
                chuanGuan.multiple = multiple;
            }

            selectedChuanGuanItems.add(chuanGuan);
            totalCost += chuanGuan.getCostMoney();
            totalBetCount += chuanGuan.betCount;
            // selectedMultiple and postValue end up holding the last checked item's values;
            // openBonusOptimize relies on selectedMultiple only when exactly one pass is checked.
            selectedMultiple = chuanGuan.multiple;
            postValue = chuanGuan.chuanGuanInfo.postValue;

            chuanGuanCount++;
        }

        // 计算奖金
        double[] bonusRange = JczqSelection.getInstance().calculateBonusRange(matchItems, selectedChuanGuanItems);

        String chuanType = chuanGuanTips.toString();
        // An open panel takes priority over both the chosen passes and the "choose a pass type"
        // prompt.
        if (isPanelOpen) {
            chuanType = "收起";
        } else if (chuanGuanTips.length() == 0) {
            chuanType = "请选择过关方式";
        }

        passTypeNameText.setText(chuanType + "");

        // 注数,注,1000元
        String desc = CommonUtils.toColoredHtml("共", "#ffffff") + CommonUtils.toColoredHtml("" + totalBetCount, "#f8dd26")
                + CommonUtils.toColoredHtml("注,", "#ffffff") + CommonUtils.toColoredHtml("" + totalCost, "#f8dd26")
                + CommonUtils.toColoredHtml(unitText, "#ffffff");

        betCountText.setText(Html.fromHtml(desc));
        desc = CommonUtils.toColoredHtml("预计奖金：", "#ffffff") + CommonUtils.toColoredHtml(DecimalUtil.format2(bonusRange[0]) + "", "#f8dd26");

        // Equal bounds show one figure; otherwise both are shown with the unit, e.g. 12.50 and
        // 80.00 render as "12.50元 ~80.00元".
        if (bonusRange[0] != bonusRange[1]) {
            desc += CommonUtils.toColoredHtml(unitText + " ~", "#ffffff")
                    + CommonUtils.toColoredHtml(DecimalUtil.format2(bonusRange[1]) + "", "#f8dd26")
                    + CommonUtils.toColoredHtml(unitText, "#ffffff");
        }

        bigMoneyText.setText(Html.fromHtml(desc));
        confirmButton.setText("提交");
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jczq_single_dialog_option:
            // The gray overlay is shown only while the panel is open, so tapping it closes the
            // panel, the same as tapping the option row.
            case R.id.gray_frame:
                isPanelOpen = !isPanelOpen;
                togglePanel(isPanelOpen);
                break;
            case R.id.ll_jczq_single_dialog_bonus_opt:
                // Needs the protocol to be accepted and the selection to be valid; when isBetValid
                // fails, nothing is shown here.
                if (protocolAgreed) {
                    if (JczqSelection.getInstance().isBetValid()) {
                        openBonusOptimize();
                    }
                } else {
                    ToastUtil.showToast("请选择并阅读实体店服务协议");
                }
                break;
            // Toggles the agreement and shows the check mark only while it is accepted; submit and
            // bonus optimization both check this flag.
            case R.id.linearLayout10: {
                if (protocolAgreed) {
                    protocolAgreed = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    protocolAgreed = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.link_protocl: {
                Navigator.openWebPage(this, ApiUrls.agreement1AltUrl, "实体店服务协议");
                break;
            }
            case R.id.ll_add:
                finish();
                break;
            case R.id.ll_jczq_single_dialog_all_delete:
                showClearConfirm();
                break;
            case R.id.ll_jczq_single_dialog_bet_ok:
                checkAndSubmit();
                break;
            case R.id.tv_jczq_single_dialog_login:
                Navigator.openLogin(this);
                break;
            case R.id.iv_jczq_single_dialog_close:
                finish();
                break;
        }
    }

    /**
     * Gates run in order: protocol, selection validity, positive total cost, then the double-click
     * guard. Only after all of them does the confirmation dialog appear, and the order is sent
     * only if the user confirms.
     */
    private void checkAndSubmit() {
        if (protocolAgreed) {
            if (JczqSelection.getInstance().isBetValid()) {
                if (totalCost > 0) {
                    if (!isDoubleClick()) {
                        if ("from_Jifen_jump_jczq".equals(fromJump)) {
                            showSubmitConfirm();
                        } else {
                            showSubmitConfirm();
                        }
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
     * The fill-after arrow animation rotates the arrow and leaves it in place. Both the panel and
     * the gray overlay follow isOpen, and the final recalculation swaps the pass label between the
     * collapse text and the selected passes.
     */
    private void togglePanel(boolean isOpen) {
        Animation animDown = AnimationUtils.loadAnimation(this, R.anim.wanfa_icon_down);
        Animation animUp = AnimationUtils.loadAnimation(this, R.anim.wanfa_icon_up);
        animDown.setFillAfter(true);
        animUp.setFillAfter(true);
        if (!isOpen) {
            rightArrow.startAnimation(animUp);
            multipleSettingPanel.setVisibility(View.GONE);
            findView(R.id.gray_frame).setVisibility(View.GONE);
        } else {
            rightArrow.startAnimation(animDown);
            multipleSettingPanel.setVisibility(View.VISIBLE);
            findView(R.id.gray_frame).setVisibility(View.VISIBLE);
        }

        recalcTotals();
    }

    /** 跳转到奖金优化 */
    private void openBonusOptimize() {
        // Optimization runs only for exactly one checked pass, at most 200 bets, a cost up to
        // 500000, and a multiple above 1. For example, one pass with 150 bets at multiple 3 opens
        // the screen, but the same pass at multiple 1 only shows a toast.
        if (chuanGuanCount == 0) {
            ToastUtil.showToast("请选择串关后进行奖金优化");
            return;
        }

        if (chuanGuanCount == 1) {
            if (totalBetCount > 200 || totalCost > 500000) {
                ToastUtil.showToast("奖金优化注数必须小于200注，投注金额最多50万");
                return;
            }

            if (selectedMultiple > 1) {
                Bundle params = new Bundle();
                params.putString("currentPlayId", currentPlayId);

                // For a lone 1*1 pass, only matches with single-bet selections are sent; otherwise
                // every match is sent. The full pass list is passed either way.
                if (isSingle1x1Pass(chuanGuanItems)) {
                    params.putSerializable("matchItemLists", getSelectedMatches());
                } else {
                    params.putSerializable("matchItemLists", matchItems);
                }
                params.putSerializable("chuanGuanList", chuanGuanItems);
                Navigator.openFragment(this, params, BonusOptimizationFragment2.class);
            } else {
                ToastUtil.showToast("奖金优化串关倍数必须大于1倍");
            }
        } else {
            ToastUtil.showToast("奖金优化暂时不支持多串关玩法");
        }
    }

    /**
     * Keeps matches whose single-bet selection list is non-empty, preserving their order; it
     * returns an empty list if none qualify.
     */
    private ArrayList<JczqMatchItemInfo> getSelectedMatches() {
        ArrayList<JczqMatchItemInfo> newItems = new ArrayList<JczqMatchItemInfo>();
        for (JczqMatchItemInfo match : matchItems) {
            if (match.getSelectedDgBetItemList().size() == 0) {
                continue;
            }

            newItems.add(match);
        }

        return newItems;
    }

    /**
     * Counts checked items with a positive multiple. It is true only when exactly one such item
     * exists and its postValue is "1*1", and that count guarantees passInfo is set before it is
     * read.
     */
    private boolean isSingle1x1Pass(ArrayList<TzdChuanGuanItemInfo> chuanGuanList) {
        ChuanGuanInfo passInfo = null;
        int chuanGuanCount = 0;
        for (TzdChuanGuanItemInfo chuanGuan : chuanGuanList) {
            chuanGuan.getCostMoney();
            if (chuanGuan.multiple > 0 && chuanGuan.isChecked) {
                passInfo = chuanGuan.chuanGuanInfo;
                ++chuanGuanCount;
            }
        }

        if (chuanGuanCount == 1 && passInfo.postValue.equals("1*1")) {
            return true;
        }

        return false;
    }

    /** 提交单子 */
    private void submitOrder() {
        // The request is built from the current matches, passes and play id at submit time, so any
        // edits made up to the confirm tap are included.
        requestParams = JczqSelection.getInstance().buildZcjcBetParams(matchItems, chuanGuanItems, currentPlayId);

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Code 3001 clears the shared selection, redraws the match list, notifies other
                // screens through code 9 and event 15, then shows the success dialog with the
                // returned order id. Any code other than 3001 and 3101 shows the server message.
                if (model.code.equals("3001")) {
                    JczqSelection.getInstance().clearSelectedBetItems();
                    expandAdapter.notifyDataSetChanged();
                    EventPoster.postCode9("need_notify");
                    final String orderCode = model.orderId;
                    EventPoster.postEvent(15, "42");
                    showSubmitSuccessDialog(orderCode, "42");
                } else if (model.code.equals("3101")) {

                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            // onFinish hides the loading view that is shown just before the request.
            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };

        showLoadingView();
        RequestApi.fetchGiList(requestParams, resultCallback);
    }

    /** 提交成功提示 */
    private void showSubmitSuccessDialog(final String orderCode, final String lotteryId) {
        // The first button closes this screen, sends class code 0 to JczqChaoDanFragment, and
        // opens the scheme detail with the order id, lottery id and fromJump. The second button
        // only closes the screen.
        DialogUtil.showDialog(this, "提交成功", "预选方案，提交成功，请关注出票状态，祝您中奖！", "查看详情", "返回",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        EventPoster.postClassCode0(JczqChaoDanFragment.class);
                        Bundle params = new Bundle();
                        params.putString("orderCode", orderCode);
                        params.putString("lotteryId", lotteryId);
                        params.putString("key_from_jump", fromJump);
                        Navigator.openFragment(KingZcjcBetConfirmDialogActivity.this, params, UserSchemeDetailFragment.class);

                        finish();

                    }

                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /** 清空提示 */
    private void showClearConfirm() {
        // Confirming clears every selected bet in the shared selection and posts code 9 before
        // closing, so the selection screens can refresh.
        DialogUtil.showSingleButtonDialog(this, "提示", "确定清空所有选择的内容吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JczqSelection.getInstance().clearSelectedBetItems();
                EventPoster.postCode9("need_notify");

                dialog.dismiss();
                finish();
            }
        });
    }

    /** 提交提示 */
    private void showSubmitConfirm() {
        DialogUtil.showSingleButtonDialog(this, "提示", "确定提交吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitOrder();
                dialog.dismiss();
            }
        });
    }

    /** 滚动到底部 */
    public void scrollToBottom(final ScrollView scroll, final View inner) {

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = inner.getMeasuredHeight() - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scroll.smoothScrollTo(0, offset);
            }
        }, 1000);

    }

    /**
     * Every close, including the ones from dialogs, plays the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    /**
     * A click within 1000 ms after the last accepted click counts as a double click, and it does
     * not move the window. For example, clicks at 10000, 10500 and 11200 give false, true and
     * false. A zero difference is not treated as a double click.
     */
    private boolean isDoubleClick() {
        boolean isDoubleClick = false;

        long timeNow = System.currentTimeMillis();
        long timeDiff = timeNow - lastClickTime;
        if (0 < timeDiff && timeDiff < 1000) {
            isDoubleClick = true;
        } else {
            lastClickTime = timeNow;
        }

        return isDoubleClick;
    }


    /**
     * Blank input and 0 both become 1, and "12" becomes 12. The value replaces the shared
     * multiple, and refreshAdapters pushes it into every checked pass while the per-pass toggle is
     * off.
     */
    private void showMultipleInputDialog() {
        NumberKeyboardPopup keyboardPopup = new NumberKeyboardPopup(this);
        keyboardPopup.showKeyboardFor(multipleText, multipleText, new NumberKeyboardPopup.NumberKeyboardCallback() {
            @Override
            public void onSelected(String number) {
                int multiple = !CommonUtils.isBlank(number) ? Integer.parseInt(number) : 1;
                if (multiple == 0)
                    multiple = 1;

                KingZcjcBetConfirmDialogActivity.this.multiple = multiple;
                multipleText.setText(multiple + "");

                refreshAdapters();
            }
        });
    }

}
