package com.melvarel.zycp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JcChaoDanBean;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.fragment.bet.BonusOptimizationFragment2;
import com.melvarel.zycp.fragment.bet.CouponCommitFragment;
import com.melvarel.zycp.fragment.bet.JczqBetFragment;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 竞彩足球投注单
 */
public class KingJCZQBetConfirmDialogActivity extends BaseActivity {
    private ScrollView rootScroll;
    private LinearLayout innerLayout;
    private ExpandableListView matchList;
    private LinearLayout optionPanel;
    private ListView chuanGuanListView;
    private Button betOkButton;
    private Button bonusOptButton;
    private ImageView protocolCheckImage;
    private ImageView arrowIcon;
    private ForScrollViewGridView chuanGuanGrid;
    private TextView passTypeNameText;
    private TextView multipleText;
    private TextView bottomAlertText;
    private TextView bigMoneyText;
    private TextView betCountText;
    private ToggleButton multiSettingSwitch;
    private LinearLayout multipleSettingLayout;

    private String playId;
    private String fromSource;

    private ChuanGuanAdapter chuanGuanAdapter;
    private JczqBetSingleAdapter matchAdapter;
    private ChuanGuanOptionAdapter chuanGuanListAdapter;

    private ArrayList<JczqMatchItemInfo> matchItems = new ArrayList<JczqMatchItemInfo>();
    private ArrayList<TzdChuanGuanItemInfo> chuanGuanItems = new ArrayList<TzdChuanGuanItemInfo>();

    private int selectedCount;//选中的串关数
    private int betCount;//注数
    private int totalMoney;//总金额
    private int maxMultiple;// 最后一个选中串关的倍数
    private long lastClickTime;
    private boolean optionExpanded = false;//串关是否展开
    private boolean protocolAgreed = true;//实体店协议是否同意
    protected int currentMultiple = 1;
    private String moneyUnit = "元";

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("投注单");
        titleBar.showRightView();
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalMoney > 0) {
                    openHeMaiPage();
                }
            }
        });
    }

    private void openHeMaiPage() {
        Bundle b = new Bundle();
        b.putLong("payMoney", totalMoney);
        b.putString("lotteryType", "42");
        b.putString("playType", playId);
        b.putSerializable("tzcs", JczqSelection.getInstance().buildBetParams(matchItems, chuanGuanItems, playId));
        Navigator.openFragment(this, b, HemaiLaunchFragment.class);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.jczq_bet_single_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        rootScroll = (ScrollView) findView(R.id.sv_root);
        innerLayout = (LinearLayout) findView(R.id.ll_inner_view);
        matchList = (ExpandableListView) findView(R.id.el_jczq_single_dialog_option);
        arrowIcon = (ImageView) findView(R.id.iv_right_arrow);
        chuanGuanListView = (ListView) findView(R.id.ll_jczq_single_dialog_list);
        bigMoneyText = (TextView) findView(R.id.tv_jczq_single_dialog_big_money);
        betOkButton = (Button) findView(R.id.ll_jczq_single_dialog_bet_ok);
        bonusOptButton = (Button) findView(R.id.ll_jczq_single_dialog_bonus_opt);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);
        passTypeNameText = (TextView) findView(R.id.tv_passTypeName);
        multipleText = (TextView) findView(R.id.et_multiple);
        betCountText = (TextView) findView(R.id.tv_betCount_num);
        multipleSettingLayout = (LinearLayout) findView(R.id.ll_multiple_setting);
        optionPanel = (LinearLayout) findView(R.id.ll_chuanGuan);
        chuanGuanGrid = (ForScrollViewGridView) findView(R.id.gv_chuanGuan);
        multiSettingSwitch = (ToggleButton) findView(R.id.tb_swtich_multi_setting_type);
        bottomAlertText = (TextView) findView(R.id.tv_bottom_alert_msg);

        setClickListeners(findView(R.id.link_protocl), findView(R.id.linearLayout10), findView(R.id.ll_jczq_single_dialog_all_delete),
                findView(R.id.ll_jczq_single_dialog_option), betOkButton, bonusOptButton, findView(R.id.ll_add),
                findView(R.id.gray_frame));

        // 禁止点击分组收起，保持全部展开
        matchList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                return true;
            }
        });

        multipleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!optionExpanded) {
                    optionExpanded = !optionExpanded;
                    toggleOptionPanel(true);
                }
                showMultipleKeyboard();
            }
        });

        multiSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chuanGuanListView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                multipleSettingLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                bottomAlertText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                refreshBetSummary();
                AppPreferences.setOpenChunGuanSetting(isChecked);
            }
        });

        chuanGuanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TzdChuanGuanItemInfo cg = (TzdChuanGuanItemInfo) parent.getItemAtPosition(position);
                cg.isChecked = !cg.isChecked;
                ((ChuanGuanAdapter.ChuanGuanViewHolder) view.getTag()).bind(position);
                refreshAdapters();
            }
        });
    }

    @Override
    protected void loadData() {
        playId = getIntent().getExtras().getString("currentPlayId");
        fromSource = getIntent().getExtras().getString("key_from_jump");
        applyFromSourceMode();

        // 加载对阵
        matchItems = JczqSelection.getInstance().getSelectedMatches();
        matchAdapter = new JczqBetSingleAdapter(this, matchItems, playId);
        matchList.setAdapter(matchAdapter);
        for (int i = 0; i < matchAdapter.getGroupCount(); i++) {
            matchList.expandGroup(i);
        }
        matchList.setGroupIndicator(null);

        // 加载串关选项，抄单时按方案勾选
        chuanGuanItems = JczqSelection.getInstance().buildChuanGuanList(fromSource);
        JcChaoDanBean chaoDanBean = (JcChaoDanBean) getIntent().getExtras().getSerializable("chaoDanModel");
        if (chaoDanBean != null) {
            JczqSelection.getInstance().applyChuanGuanSelection(chaoDanBean, chuanGuanItems);
        }
        refreshAdapters();
        multipleText.setText("" + currentMultiple);
        optionExpanded = true;
        toggleOptionPanel(true);
        if (AppPreferences.isFirstOpenChunGuanSetting()) {
            multiSettingSwitch.setChecked(true);//打开串关倍数设置
            findView(R.id.iv_new).setVisibility(View.VISIBLE);//显示新功能标签
            AppPreferences.setFirstOpenChunGuanSetting(false);
        } else if (AppPreferences.isOpenChunGuanSetting()) {
            multiSettingSwitch.setChecked(true);
        }
        scrollToBottom();
    }

    private void applyFromSourceMode() {
        // 积分竞技：单位为积分，不能奖金优化
        boolean jifen = "from_Jifen_jump_jczq".equals(fromSource);
        moneyUnit = jifen ? "积分" : "元";
        findView(R.id.rl_jjyh).setVisibility(jifen ? View.GONE : View.VISIBLE);
        bonusOptButton.setVisibility(jifen ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 9:
                chuanGuanItems = JczqSelection.getInstance().buildChuanGuanList(fromSource);
                refreshAdapters();
                break;
            case 11:
                refreshBetSummary();
                chuanGuanListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 设置底部统计
     */
    private void refreshBetSummary() {
        totalMoney = 0;
        betCount = 0;
        selectedCount = 0;
        maxMultiple = 0;
        StringBuilder passType = new StringBuilder();
        ArrayList<TzdChuanGuanItemInfo> checkedChuanguans = new ArrayList<TzdChuanGuanItemInfo>();
        for (TzdChuanGuanItemInfo item : chuanGuanItems) {
            if (item.isChecked) {
                if (passType.length() > 0) {
                    passType.append(",");
                }
                passType.append(item.chuanGuanInfo.name);
                if (multiSettingSwitch.isChecked()) {
                    passType.append("_" + item.multiple + "倍");
                } else {
                    item.multiple = currentMultiple;
                }
                checkedChuanguans.add(item);
                totalMoney += item.getCostMoney();
                betCount += item.betCount;
                maxMultiple = item.multiple;
                selectedCount++;
            }
        }
        double[] bonusRange = JczqSelection.getInstance().calculateBonusRange(matchItems, checkedChuanguans);

        String passTypeText = passType.toString();
        if (optionExpanded) {
            passTypeText = "收起";
        } else if (passType.length() == 0) {
            passTypeText = "请选择过关方式";
        }
        String txt_betCount = CommonUtils.toColoredHtml("共", "#ffffff")
                + CommonUtils.toColoredHtml("" + betCount, "#f8dd26")
                + CommonUtils.toColoredHtml("注,", "#ffffff")
                + CommonUtils.toColoredHtml("" + totalMoney, "#f8dd26")
                + CommonUtils.toColoredHtml(moneyUnit, "#ffffff");
        betCountText.setText(Html.fromHtml(txt_betCount));
        passTypeNameText.setText(passTypeText);
        // 预计奖金
        String txt_bonus = CommonUtils.toColoredHtml("预计奖金：", "#ffffff") + CommonUtils.toColoredHtml("" + DecimalUtil.format2(bonusRange[0]), "#f8dd26");
        if (bonusRange[0] != bonusRange[1]) {
            txt_bonus += CommonUtils.toColoredHtml(moneyUnit + " ~", "#ffffff")
                    + CommonUtils.toColoredHtml("" + DecimalUtil.format2(bonusRange[1]), "#f8dd26")
                    + CommonUtils.toColoredHtml(moneyUnit, "#ffffff");
        }
        bigMoneyText.setText(Html.fromHtml(txt_bonus));
        betOkButton.setText("提交");
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                finish();
                break;
            case R.id.ll_jczq_single_dialog_option:
            case R.id.gray_frame:
                optionExpanded = !optionExpanded;
                toggleOptionPanel(optionExpanded);
                break;
            case R.id.ll_jczq_single_dialog_bet_ok:
                submitBet();
                break;
            case R.id.ll_jczq_single_dialog_bonus_opt:
                if (!protocolAgreed) {
                    ToastUtil.showToast("请选择并阅读实体店服务协议");
                } else if (JczqSelection.getInstance().isBetValid()) {
                    openBonusOptimize();
                }
                break;
            case R.id.ll_jczq_single_dialog_all_delete:
                showClearConfirm();
                break;
            case R.id.linearLayout10:
                protocolAgreed = !protocolAgreed;
                protocolCheckImage.setVisibility(protocolAgreed ? View.VISIBLE : View.GONE);
                break;
            case R.id.link_protocl:
                Navigator.openWebPage(this, ApiUrls.agreement1AltUrl, "实体店服务协议");
                break;
        }
    }

    private void openBonusOptimize() {
        if (selectedCount == 0) {
            ToastUtil.showToast("请选择串关后进行奖金优化");
        } else if (selectedCount > 1) {
            ToastUtil.showToast("奖金优化暂时不支持多串关玩法");
        } else if (betCount > 200 || totalMoney > 500000) {
            ToastUtil.showToast("奖金优化注数必须小于200注，投注金额最多50万");
        } else if (maxMultiple <= 1) {
            ToastUtil.showToast("奖金优化串关倍数必须大于1倍");
        } else {
            Bundle b = new Bundle();
            b.putString("currentPlayId", playId);
            b.putSerializable("matchItemLists", isSingleMatchChuan() ? getSelectedMatches() : matchItems);
            b.putSerializable("chuanGuanList", chuanGuanItems);
            Navigator.openFragment(this, b, BonusOptimizationFragment2.class);
        }
    }

    /**
     * 单关投注的赛事
     */
    private ArrayList<JczqMatchItemInfo> getSelectedMatches() {
        ArrayList<JczqMatchItemInfo> temps = new ArrayList<JczqMatchItemInfo>();
        for (JczqMatchItemInfo matchItem : matchItems) {
            if (matchItem.getSelectedDgBetItemList().size() != 0) {
                temps.add(matchItem);
            }
        }
        return temps;
    }

    /**
     * 是否只选中了1*1过关
     */
    private boolean isSingleMatchChuan() {
        for (TzdChuanGuanItemInfo item : chuanGuanItems) {
            if (item.multiple > 0 && item.isChecked) {
                return "1*1".equals(item.chuanGuanInfo.postValue);
            }
        }
        return false;
    }

    private void submitBet() {
        if (!protocolAgreed) {
            ToastUtil.showToast("请选择并阅读实体店服务协议");
        } else if (JczqSelection.getInstance().isBetValid()) {
            if (totalMoney <= 0) {
                ToastUtil.showToast("请选择串关后提交");
            } else if (!isDoubleClick()) {
                if ("from_Jifen_jump_jczq".equals(fromSource)) {
                    showSubmitConfirm();
                } else {
                    openPayFragment();
                }
            }
        }
    }

    private void openPayFragment() {
        Bundle b = new Bundle();
        b.putString("lotteryType", "42");
        b.putString("playType", playId);
        b.putLong("payMoney", totalMoney);
        b.putInt("zhuiqi", 1);
        b.putSerializable("tzcs", JczqSelection.getInstance().buildBetParams(matchItems, chuanGuanItems, playId));
        Navigator.openFragment(this, b, CouponCommitFragment.class);
    }

    /**
     * 提交积分订单
     */
    private void submitJifenOrder() {
        HashMap<String, String> jifenParams = JczqSelection.getInstance().buildMixedBetParams(matchItems, chuanGuanItems);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    JczqSelection.getInstance().clearSelectedBetItems();
                    EventPoster.postCode9("need_notify");
                    EventPoster.postEvent(15, "" + result.lotteryType);
                    showSubmitSuccessDialog(result.orderCode, result.lotteryType);
                } else if (!result.code.equals("3101")) {
                    ToastUtil.showLongToast(result.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        RequestApi.fetchBlList(jifenParams, callback);
    }

    private void showSubmitSuccessDialog(final String orderCode, final String lotteryCode) {
        DialogUtil.showDialog(this, "提交成功", "预选方案，提交成功，请关注出票状态，祝您中奖！", "查看详情", "返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventPoster.postClassCode0(JczqBetFragment.class);
                Navigator.openSchemeDetail(KingJCZQBetConfirmDialogActivity.this, orderCode, lotteryCode, fromSource);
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

    private void showClearConfirm() {
        DialogUtil.showSingleButtonDialog(this, "提示", "确定清空所有选择内容吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JczqSelection.getInstance().clearSelectedBetItems();
                EventPoster.postCode9("need_notify");
                dialog.dismiss();
                finish();
            }
        });
    }

    private void showSubmitConfirm() {
        DialogUtil.showSingleButtonDialog(this, "提示", "确定提交吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitJifenOrder();
                dialog.dismiss();
            }
        });
    }

    /**
     * 1秒后滚动到底部
     */
    private void scrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.smoothScrollTo(0, Math.max(0, innerLayout.getMeasuredHeight() - rootScroll.getHeight()));
            }
        }, 1000);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    /**
     * 两次点击间隔小于1秒视为重复点击
     */
    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (0 < currentTime - lastClickTime && currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 展开或收起串关面板
     */
    private void toggleOptionPanel(boolean up) {
        Animation anim = AnimationUtils.loadAnimation(this, up ? R.anim.wanfa_icon_down : R.anim.wanfa_icon_up);
        anim.setFillAfter(true);
        arrowIcon.startAnimation(anim);
        optionPanel.setVisibility(up ? View.VISIBLE : View.GONE);
        findView(R.id.gray_frame).setVisibility(up ? View.VISIBLE : View.GONE);
        refreshBetSummary();
    }

    private void showMultipleKeyboard() {
        new NumberKeyboardPopup(this).showKeyboardFor(multipleText, multipleText, new NumberKeyboardPopup.NumberKeyboardCallback() {
            @Override
            public void onSelected(String number) {
                int multiple = CommonUtils.isBlank(number) ? 1 : Integer.parseInt(number);
                currentMultiple = multiple == 0 ? 1 : multiple;
                multipleText.setText("" + currentMultiple);
                refreshAdapters();
                // 收起展开的串关页面
                if (optionExpanded) {
                    optionExpanded = false;
                    toggleOptionPanel(false);
                }
            }
        });
    }

    protected void refreshAdapters() {
        if (chuanGuanAdapter == null) {
            chuanGuanAdapter = new ChuanGuanAdapter(this);
            chuanGuanGrid.setAdapter(chuanGuanAdapter);
        }
        if (chuanGuanListAdapter == null) {
            chuanGuanListAdapter = new ChuanGuanOptionAdapter(this, "42", fromSource);
            chuanGuanListView.setAdapter(chuanGuanListAdapter);
        }
        if (chuanGuanItems.size() == 1) {
            chuanGuanItems.get(0).isChecked = true;
        }
        chuanGuanAdapter.setItems(chuanGuanItems);
        ArrayList<TzdChuanGuanItemInfo> checkedChuanguans = new ArrayList<TzdChuanGuanItemInfo>();
        for (TzdChuanGuanItemInfo t : chuanGuanItems) {
            if (t.isChecked) {
                checkedChuanguans.add(t);
            }
        }
        chuanGuanListAdapter.setItems(checkedChuanguans);
        refreshBetSummary();
    }
}
