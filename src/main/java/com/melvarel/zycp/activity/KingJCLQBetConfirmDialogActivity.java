/*
 * Builds a basketball bet slip from the matches and pass-type options held by JclqBetManager, each
 * loaded on a worker thread and handed back to the main thread through a Handler. The matches fill
 * an always-expanded list, and the options fill a grid for picking plus a list of the checked ones
 * for per-option multiples. Any change to a choice, a multiple or the switch runs through
 * refreshAdapters and refreshBetSummary. These recompute the bet count, total money and expected
 * bonus range and redraw the footer. The summary fields they fill decide whether joint buying,
 * bonus optimisation and submitting may go ahead. In points mode the slip confirms and posts a
 * points order; otherwise it builds bet params and opens CouponCommitFragment.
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
import com.melvarel.zycp.adapter.KingJCLQMatchAdapter;
import com.melvarel.zycp.adapter.ChuanGuanOptionAdapter;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.fragment.bet.BonusOptimizationFragment;
import com.melvarel.zycp.fragment.bet.CouponCommitFragment;
import com.melvarel.zycp.fragment.bet.JczqBetFragment;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 竞彩篮球投注单
 */
public class KingJCLQBetConfirmDialogActivity extends BaseActivity {
    private ScrollView rootScroll;
    private LinearLayout innerLayout;
    private LinearLayout deleteAllLayout;
    private ExpandableListView matchList;
    private LinearLayout optionPanel;
    private ListView chuanGuanListView;

    private Button betOkButton;
    private Button bonusOptButton;
    private ImageView closeIcon;
    private TextView lineText;

    private TextView loginText;
    private TextView protocolLinkText;
    private ImageView protocolCheckImage;
    private RelativeLayout protocolRow;
    private ForScrollViewGridView chuanGuanGrid;
    private RelativeLayout optionRow;
    private TextView passTypeNameText;
    private TextView multipleText;
    private TextView bottomAlertText;
    private TextView bigMoneyText;
    private TextView betCountText;
    private ImageView arrowIcon;
    private ToggleButton multiSettingSwitch;
    private LinearLayout multipleSettingLayout;
    private LinearLayout addButton;
    // 预计奖金
    private double[] bonusRange = {0, 0};

    private String playId;
    private String fromSource;

    private ChuanGuanAdapter chuanGuanAdapter;
    private KingJCLQMatchAdapter matchAdapter;
    private ChuanGuanOptionAdapter chuanGuanListAdapter;

    /**
     * Rebuilt from the current matches and pass types right before each navigation or request, so
     * it never carries an older selection into a new screen.
     */
    private HashMap<String, String> betParams;
    /**
     * Replaced as a whole by the worker in loadMatches, so code should read this field at use time
     * rather than keep an earlier reference.
     */
    private ArrayList<KingJCLQMatchItemInfo> matchItems = new ArrayList<KingJCLQMatchItemInfo>();
    /**
     * Replaced by loadChuanGuanItems and reloadChuanGuanItems, while the grid clicks and
     * refreshBetSummary change each item's isChecked and multiple in place.
     */
    private ArrayList<TzdChuanGuanItemInfo> chuanGuanItems = new ArrayList<TzdChuanGuanItemInfo>();

    /**
     * Recomputed on every refreshBetSummary pass; openBonusOptimize only proceeds when it is
     * exactly 1.
     */
    private int selectedCount;//选中的串关数
    private int betCount;//注数
    /**
     * Sum of getCostMoney over the checked items; joint buying and submitting both require it to
     * be above 0.
     */
    private int totalMoney;//总金额
    private long lastClickTime;//按钮上次点击时间
    /**
     * Mirrors whether the pass-type panel is shown, and refreshBetSummary reads it to choose the
     * footer label, so it has to be set around each toggleOptionPanel call.
     */
    private boolean optionExpanded = false;//串关是否展开
    /**
     * Starts as agreed; the protocol row flips it, and submitting and bonus optimisation both
     * check it first.
     */
    private boolean protocolAgreed = true;//实体店协议是否同意

    /**
     * Shared multiple written into every checked item whenever the per-pass-type switch is off.
     */
    protected int currentMultiple = 1;// 默认一倍
    /**
     * Set by applyFromSourceMode and appended to every money and bonus figure in the footer.
     */
    private String moneyUnit = "元";
    private View grayFrame;
    /**
     * Set to the multiple of the last checked item in list order; openBonusOptimize requires it to
     * be above 1.
     */
    private int maxMultiple = 0;// 最后一个选中串关的倍数

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // 投注单
        titleBar.setTitle("投注单");
        titleBar.showRightView();
        // The right title button does nothing until something costs money, so joint buying can't
        // start from an empty slip.
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalMoney > 0) {
                    openHeMaiPage();
                }
            }
        });
    }

    /**
     * Rebuilds betParams from the live selection and passes it, together with the total as
     * payMoney, to HemaiLaunchFragment.
     */
    private void openHeMaiPage() {

        // 合买参数
        betParams = JclqBetManager.getInstance().buildBetParams(playId,
                matchItems, chuanGuanItems);
        Bundle b = new Bundle();
        b.putLong("payMoney", totalMoney);
        b.putString("lotteryType", "43");
        b.putString("playType", playId);
        b.putSerializable("tzcs", betParams);
        Navigator.openFragment(this, b, HemaiLaunchFragment.class);
    }

    /**
     * The findView calls in bindEvents look up views inside this layout.
     */
    @Override
    protected void initData() {
        setContentView(R.layout.jczq_bet_single_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        rootScroll = (ScrollView) findView(R.id.sv_root);
        innerLayout = (LinearLayout) findView(R.id.ll_inner_view);
        loginText = (TextView) findView(R.id.tv_jczq_single_dialog_login);
        lineText = (TextView) findView(R.id.iv_jczq_single_dialog_line);
        closeIcon = (ImageView) findView(R.id.iv_jczq_single_dialog_close);
        deleteAllLayout = (LinearLayout) findView(R.id.ll_jczq_single_dialog_all_delete);
        matchList = (ExpandableListView) findView(R.id.el_jczq_single_dialog_option);
        optionRow = (RelativeLayout) findView(R.id.ll_jczq_single_dialog_option);
        arrowIcon = (ImageView) findView(R.id.iv_right_arrow);
        chuanGuanListView = (ListView) findView(R.id.ll_jczq_single_dialog_list);
        bigMoneyText = (TextView) findView(R.id.tv_jczq_single_dialog_big_money);
        betOkButton = (Button) findView(R.id.ll_jczq_single_dialog_bet_ok);
        bonusOptButton = (Button) findView(R.id.ll_jczq_single_dialog_bonus_opt);
        protocolLinkText = (TextView) findView(R.id.link_protocl);
        protocolRow = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        // These views share the activity as listener; handleClick tells them apart by view id.
        protocolLinkText.setOnClickListener(this);
        protocolRow.setOnClickListener(this);
        deleteAllLayout.setOnClickListener(this);
        optionRow.setOnClickListener(this);
        betOkButton.setOnClickListener(this);
        bonusOptButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        // 禁止点击分组收起，保持全部展开
        matchList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups opened by expandAllGroups
                // can't be collapsed.
                return true;
            }
        });

        passTypeNameText = (TextView) findView(R.id.tv_passTypeName);
        multipleText = (TextView) findView(R.id.et_multiple);
        multipleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the panel before the keyboard so the per-option area is visible; the flag
                // is flipped before toggleOptionPanel because that method's summary pass reads it.
                if (!optionExpanded) {
                    optionExpanded = !optionExpanded;
                    toggleOptionPanel(true);
                }
                showMultipleKeyboard();
            }
        });

        betCountText = (TextView) findView(R.id.tv_betCount_num);
        multipleSettingLayout = (LinearLayout) findView(R.id.ll_multiple_setting);
        optionPanel = (LinearLayout) findView(R.id.ll_chuanGuan);
        chuanGuanGrid = (ForScrollViewGridView) findView(R.id.gv_chuanGuan);

        multiSettingSwitch = (ToggleButton) findView(R.id.tb_swtich_multi_setting_type);
        // On shows the list of checked pass types with their own multiples and hides the shared
        // multiple row; off does the reverse. The summary is then recomputed because its per-item
        // multiple rule depends on this state, and the choice is saved for the next slip.
        multiSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chuanGuanListView.setVisibility(View.VISIBLE);
                    multipleSettingLayout.setVisibility(View.GONE);
                    bottomAlertText.setVisibility(View.VISIBLE);
                } else {
                    chuanGuanListView.setVisibility(View.GONE);
                    multipleSettingLayout.setVisibility(View.VISIBLE);
                    bottomAlertText.setVisibility(View.GONE);
                }
                refreshBetSummary();
                AppPreferences.setOpenChunGuanSetting(isChecked);
            }
        });

        // The switch listener above uses this view; it is assigned before the handler in
        // loadChuanGuanItems calls setChecked.
        bottomAlertText = (TextView) findView(R.id.tv_bottom_alert_msg);


        chuanGuanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Flips the tapped item in place and rebinds only that cell's holder;
                // refreshAdapters then rebuilds the checked list and the totals from the changed
                // flags.
                TzdChuanGuanItemInfo cg = (TzdChuanGuanItemInfo) parent.getItemAtPosition(position);
                cg.isChecked = !cg.isChecked;
                ChuanGuanAdapter.ChuanGuanViewHolder tzdChuanGuanViewHoladr = (ChuanGuanAdapter.ChuanGuanViewHolder) view.getTag();
                tzdChuanGuanViewHoladr.bind(position);
                chuanGuanListAdapter.setItems(chuanGuanItems);
                refreshAdapters();
            }

        });

        addButton = (LinearLayout) findView(R.id.ll_add);
        addButton.setOnClickListener(this);
        grayFrame = findViewById(R.id.gray_frame);
        grayFrame.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

        // Both values come from the starting intent's extras, which must be present, since
        // getExtras is dereferenced directly.
        playId = getIntent().getExtras().getString("currentPlayId");
        fromSource = getIntent().getExtras().getString("key_from_jump");
        refreshState();
        // The two loads run on separate threads and may finish in either order; each handler
        // refreshes the summary with whatever the other list holds at that moment.
        loadMatches();
        loadChuanGuanItems();
        applyFromSourceMode();
        scrollToBottom(rootScroll, innerLayout);
    }

    /**
     * Points mode changes the money unit to points and hides both the bonus optimisation row and
     * its button; any other source shows them with yuan.
     */
    private void applyFromSourceMode() {
        if ("from_Jifen_jump_jclq".equals(fromSource)) {
            moneyUnit = "积分";
            findView(R.id.rl_jjyh).setVisibility(View.GONE);
            bonusOptButton.setVisibility(View.GONE);
        } else {
            moneyUnit = "元";
            findView(R.id.rl_jjyh).setVisibility(View.VISIBLE);
            bonusOptButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载对阵
     */
    private void loadMatches() {
        // Created on the main thread, so handleMessage runs there and may touch views; the worker
        // only posts an empty message once matchItems has been replaced.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A new adapter is made on each load, wrapping the list the worker just stored.
                matchAdapter = new KingJCLQMatchAdapter(KingJCLQBetConfirmDialogActivity.this, matchItems);
                matchList.setAdapter(matchAdapter);
                expandAllGroups();
                refreshBetSummary();
            }
        };
        new Thread() {
            public void run() {

                matchItems = JclqBetManager.getInstance().getSelectedMatches();
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 加载串关选项
     */
    private void loadChuanGuanItems() {
        // Every branch opens the panel. The first-ever open also turns on per-option multiples,
        // shows the new-feature label and clears the first-open flag, so later slips take the
        // saved-setting branch or the plain one.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                refreshAdapters();
                multipleText.setText("" + currentMultiple);
                boolean openChuanGuan = AppPreferences.isOpenChunGuanSetting();
                //查询是否是第一次打开串关设置
                if (AppPreferences.isFirstOpenChunGuanSetting()) {
                    //展开串关列表
                    optionExpanded = true;
                    toggleOptionPanel(true);
                    multiSettingSwitch.setChecked(true);//打开串关倍数设置
                    findView(R.id.iv_new).setVisibility(View.VISIBLE);//显示新功能标签
                    AppPreferences.setFirstOpenChunGuanSetting(false);
                } else if (openChuanGuan) {
                    //展开串关列表
                    optionExpanded = true;
                    toggleOptionPanel(true);
                    multiSettingSwitch.setChecked(true);//打开串关倍数设置
                } else {
                    //展开串关列表
                    optionExpanded = true;
                    toggleOptionPanel(true);
                }
            }
        };
        new Thread() {
            public void run() {
                chuanGuanItems = JclqBetManager.getInstance().getChuanGuanItems(playId, fromSource);
                // A lone option is checked automatically so the slip has something to price
                // without a tap; refreshAdapters repeats this rule for reloads.
                if (chuanGuanItems.size() == 1) {
                    chuanGuanItems.get(0).isChecked = true;
                }
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 展开所有的对阵
     */
    private void expandAllGroups() {
        // Expands every group so all chosen bets show; the group indicator is removed because
        // groups can't be collapsed.
        int groupCount = matchList.getCount();
        for (int i = 0; i < groupCount; i++) {
            matchList.expandGroup(i);
        }
        matchList.setGroupIndicator(null);
    }

    private void refreshState() {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Code 9 reloads the pass-type options from the manager; code 11 recomputes the footer and
        // redraws the checked-option list after a per-option change.
        switch (event.code) {
            case 9:
                reloadChuanGuanItems();
                break;
            case 11:
                refreshBetSummary();
                chuanGuanListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 刷新串关选项
     */
    private void reloadChuanGuanItems() {
        // Runs on the calling thread, unlike the first load, and refreshAdapters then re-applies
        // the single-option auto-check.
        chuanGuanItems = JclqBetManager.getInstance().getChuanGuanItems(playId, fromSource);
        refreshAdapters();
    }

    /**
     * 设置底部统计
     */
    private void refreshBetSummary() {
        // Resets all totals so each pass sums from scratch. Example: two checked options, switch
        // off, shared multiple 3 — both items get multiple 3, totalMoney becomes the sum of their
        // getCostMoney, betCount the sum of their betCount, and selectedCount 2.
        totalMoney = 0;
        betCount = 0;
        selectedCount = 0;
        maxMultiple = 0;
        StringBuilder passType = new StringBuilder();
        final ArrayList<TzdChuanGuanItemInfo> checkedChuanguans = new ArrayList<>();
        for (TzdChuanGuanItemInfo item : chuanGuanItems) {
            if (item.isChecked) {
                if (passType.length() > 0) {
                    passType.append(",");
                }
                // 串关
                passType.append(item.chuanGuanInfo.name);
                // 注数金额 如果不是展开的就需要改成默认的倍数
                if (multiSettingSwitch.isChecked()) {
                    // With per-option multiples on, the label carries each option's own multiple
                    // and the item keeps it.
                    passType.append("_" + item.multiple + "倍");
                } else {
                    // Writes the shared multiple into the item itself before getCostMoney is read;
                    // the item keeps this value, so turning the switch on later starts from it.
                    item.multiple = currentMultiple;
                }
                checkedChuanguans.add(item);
                // 总金额
                totalMoney += item.getCostMoney();
                // 总注数
                betCount += item.betCount;
                maxMultiple = item.multiple;
                selectedCount++;
            }

        }
        // Starts an asynchronous bonus calculation; this pass still formats the previous
        // bonusRange, and a changed range triggers one more pass, whose calculation then finds an
        // equal range and stops.
        calcBonusRange(checkedChuanguans);

        String passTypeText = passType.toString();
        // While the panel is open the label shows the collapse text instead of the pass types;
        // with nothing checked it shows a prompt to choose one.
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
        passTypeNameText.setText(passTypeText + "");
        // 预计奖金
        String txt_bonus = CommonUtils.toColoredHtml("预计奖金：", "#ffffff") + CommonUtils.toColoredHtml("" + DecimalUtil.format2(bonusRange[0]), "#f8dd26");
        // Equal minimum and maximum, as with one possible outcome, show one amount; otherwise the
        // text reads min unit ~ max unit.
        if (bonusRange[0] != bonusRange[1]) {
            txt_bonus += CommonUtils.toColoredHtml(moneyUnit + " ~", "#ffffff")
                    + CommonUtils.toColoredHtml("" + DecimalUtil.format2(bonusRange[1]), "#f8dd26")
                    + CommonUtils.toColoredHtml(moneyUnit, "#ffffff");
        }
        bigMoneyText.setText(Html.fromHtml(txt_bonus));
        betOkButton.setText("提交");
    }

    /**
     * Gets its own list of checked items, which the worker reads. bonusRange is only replaced and
     * a redraw only requested when the new pair differs element by element from the stored one.
     */
    private void calcBonusRange(final ArrayList<TzdChuanGuanItemInfo> checkedChuanguans) {

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                refreshBetSummary();
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                double[] range = JclqBetManager.getInstance().getBonusRange(matchItems, checkedChuanguans);
                // 奖金范围没有变化时不再刷新，避免反复重算
                if (!Arrays.equals(range, bonusRange)) {
                    bonusRange = range;
                    Message message = Message.obtain();
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    @Override
    protected void handleClick(View v) {

        switch (v.getId()) {
            // Both close and add end the slip; the selections stay in JclqBetManager for the page
            // underneath.
            case R.id.iv_jczq_single_dialog_close:
                finish();
                break;
            case R.id.ll_jczq_single_dialog_option:
            // The option row and the dimmed frame behind the open panel both toggle it; the flag
            // is flipped first so the summary inside toggleOptionPanel matches the new state.
            case R.id.gray_frame:
                optionExpanded = !optionExpanded;
                toggleOptionPanel(optionExpanded);
                break;
            case R.id.ll_add:
                finish();
                break;
            case R.id.ll_jczq_single_dialog_bet_ok:
                submitBet();
                break;
            case R.id.ll_jczq_single_dialog_bonus_opt:
                // Bonus optimisation needs the same protocol agreement and manager validity check
                // as submitting before its own limits are tested.
                if (protocolAgreed) {
                    if (JclqBetManager.getInstance().checkBetValid(playId)) {
                        openBonusOptimize();
                    }
                } else {
                    ToastUtil.showToast("请选择并阅读实体店服务协议");
                }
                break;
            case R.id.tv_jczq_single_dialog_login:
                Navigator.openLogin(this);
                break;
            case R.id.ll_jczq_single_dialog_all_delete:
                showClearConfirm();
                break;
            case R.id.linearLayout10:
                // The check image's visibility mirrors protocolAgreed so the row works as a
                // checkbox.
                if (protocolAgreed) {
                    protocolAgreed = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    protocolAgreed = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.link_protocl:
                Navigator.openWebPage(this, ApiUrls.agreement1AltUrl, "实体店服务协议");
                break;
        }
    }

    /**
     * Only one checked option with betCount up to 200, totalMoney up to 500000 and a multiple
     * above 1 passes. Example: betCount 12 at multiple 2 opens the fragment, the same bet at
     * multiple 1 shows the multiple message, and two checked options show the multi-option
     * message.
     */
    private void openBonusOptimize() {

        if (selectedCount == 0) {
            ToastUtil.showToast("请选择串关后进行奖金优化");
        } else if (selectedCount == 1) {
            // 限制注数和投注金额
            if (betCount <= 200 && totalMoney <= 500000) {
                if (maxMultiple > 1) {
                    Bundle b = new Bundle();
                    b.putString("currentPlayId", playId);
                    // For a lone "1*1" option only matches with single-game picks are passed;
                    // other options get every match.
                    if (isSingleMatchChuan(chuanGuanItems)) {
                        b.putSerializable("matchItemLists", getSelectedMatches());
                    } else {
                        b.putSerializable("matchItemLists", matchItems);
                    }
                    b.putSerializable("chuanGuanList", chuanGuanItems);
                    Navigator.openFragment(this, b, BonusOptimizationFragment.class);
                } else {
                    ToastUtil.showToast("奖金优化串关倍数必须大于1倍");
                }
            } else {
                ToastUtil.showToast("奖金优化注数必须小于200注，投注金额最多50万");
            }
        } else {
            ToastUtil.showToast("奖金优化暂时不支持多串关玩法");
        }

    }

    /**
     * 获得选中赛事
     */
    private ArrayList<KingJCLQMatchItemInfo> getSelectedMatches() {
        ArrayList<KingJCLQMatchItemInfo> temps = new ArrayList<KingJCLQMatchItemInfo>();
        for (KingJCLQMatchItemInfo matchItem : matchItems) {
            if (matchItem.getSelectedDgBetItemList().size() != 0) {
                temps.add(matchItem);
            }
        }
        return temps;
    }

    /**
     * 是否只选中了1*1过关
     */
    private boolean isSingleMatchChuan(ArrayList<TzdChuanGuanItemInfo> list) {
        // Counts checked items with a positive multiple and remembers the last one; the count test
        // comes first, so info is never null when postValue is compared. Result is true only for
        // exactly one such item whose postValue is "1*1".
        ChuanGuanInfo info = null;
        int count = 0;
        for (TzdChuanGuanItemInfo item : list) {
            item.getCostMoney();
            if (item.multiple > 0 && item.isChecked) {
                info = item.chuanGuanInfo;
                count++;
            }
        }
        boolean flag = false;
        if (count == 1 && info.postValue.equals("1*1")) {
            flag = true;
        }
        return flag;
    }

    /**
     * Checks run in this order: protocol agreed, manager validity, a positive total, then the
     * repeat-tap guard. Points mode asks for confirmation first, while the regular path builds
     * params and goes straight to CouponCommitFragment.
     */
    private void submitBet() {

        if (protocolAgreed) {
            if (JclqBetManager.getInstance().checkBetValid(playId)) {
                if (totalMoney > 0) {
                    // The guard is tested last, so a submit rejected by an earlier check doesn't
                    // record a tap time.
                    if (!isDoubleClick()) {
                        if ("from_Jifen_jump_jclq".equals(fromSource)) {
                            showSubmitConfirm();
                        } else {
                            betParams = JclqBetManager.getInstance().buildBetParams(playId, matchItems, chuanGuanItems);
                            openPayFragment();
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
     * Passes the total as payMoney together with the params that submitBet has just rebuilt.
     */
    private void openPayFragment() {
        Bundle b = new Bundle();
        b.putString("lotteryType", "43");
        b.putString("playType", playId);
        b.putLong("payMoney", totalMoney);
        b.putInt("zhuiqi", 1);
        b.putSerializable("tzcs", betParams);
        Navigator.openFragment(this, b, CouponCommitFragment.class);
    }

    /**
     * 提交积分订单
     */
    private void submitJifenOrder() {
        // Points orders use their own parameter builder and request call; the loading view is
        // dismissed in onFinish whatever the outcome.
        HashMap<String, String> jifenParams = JclqBetManager.getInstance().buildJiFenParams(playId, matchItems, chuanGuanItems);
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel result) {

                // Code "3001" clears the manager's selections, notifies listeners and shows the
                // success dialog; "3101" is ignored without a message, and any other code shows
                // the server message.
                if (result.code.equals("3001")) {
                    JclqBetManager.getInstance().clearSelections();
                    EventPoster.postCode9(JclqBetManager.needNotify);
                    String orderCode = result.orderCode;
                    String lotteryCode = result.lotteryType;
                    EventPoster.postEvent(15, "" + result.lotteryType);
                    showSubmitSuccessDialog(orderCode, lotteryCode);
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

    /**
     * 提交预出票订单
     */
    private void submitOrder() {
        // Same flow as submitJifenOrder, but it sends the regular bet params through fetchBfList.
        betParams = JclqBetManager.getInstance().buildBetParams(playId, matchItems, chuanGuanItems);
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel result) {

                if (result.code.equals("3001")) {
                    JclqBetManager.getInstance().clearSelections();
                    EventPoster.postCode9(JclqBetManager.needNotify);
                    String orderCode = result.orderCode;
                    String lotteryCode = result.lotteryType;
                    EventPoster.postEvent(15, "" + result.lotteryType);
                    showSubmitSuccessDialog(orderCode, lotteryCode);
                    EventPoster.postEvent(15, "" + lotteryCode);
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
        RequestApi.fetchBfList(betParams, callback);
    }

    protected void showSubmitSuccessDialog(final String orderCode,
                                           final String lotteryCode) {
        // Both buttons end the slip. The first also posts to JczqBetFragment and opens the order
        // detail for the returned order and lottery codes.
        DialogUtil.showDialog(KingJCLQBetConfirmDialogActivity.this, "提交成功", "预选方案，提交成功，请关注出票状态，祝您中奖！", "查看详情", "返回", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventPoster.postClassCode0(JczqBetFragment.class);
                Navigator.openSchemeDetail(KingJCLQBetConfirmDialogActivity.this, orderCode, lotteryCode, fromSource);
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
        DialogUtil
                .showSingleButtonDialog(KingJCLQBetConfirmDialogActivity.this,
                        "提示", "确定清空所有选择内容吗？",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Selections are cleared in the manager and listeners notified
                                // before the slip closes, since nothing remains to show.
                                JclqBetManager.getInstance().clearSelections();
                                EventPoster.postCode9(JclqBetManager.needNotify);
                                dialog.dismiss();
                                finish();
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    private void showSubmitConfirm() {
        // A second check of the source picks the points request or the regular one when the user
        // confirms.
        DialogUtil.showSingleButtonDialog(this, "提示", "确定提交吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("from_Jifen_jump_jclq".equals(fromSource)) {
                    submitJifenOrder();
                } else {
                    submitOrder();
                }
                dialog.dismiss();
            }
        });
    }

    public void scrollToBottom(final ScrollView scrollView,
                               final View inner) {

        // 1s后执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null || inner == null) {
                    return;
                }
                // 内层高度超过外层
                int offset = inner.getMeasuredHeight()
                        - scrollView.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                // 0,offset 代表 x轴不动，y轴移动到距离offset处。
                scrollView.smoothScrollTo(0, offset);
            }
        }, 1000);
    }

    @Override
    public void finish() {
        // Every exit path goes through here, so the slip always leaves with the same slide-out
        // animation.
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    /**
     * 记录上次点击时间，两次点击间隔小于1秒视为重复点击
     */
    private boolean isDoubleClick() {
        // Only accepted taps update lastClickTime, so the one-second window counts from the last
        // accepted tap. Example: taps at t and t+400 ms — the second returns true; a tap at t+1200
        // ms is accepted again.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 展开或收起串关面板
     */
    private void toggleOptionPanel(boolean up) {
        // Both animations are loaded on each call; fillAfter keeps the arrow in its end position.
        Animation down = AnimationUtils.loadAnimation(this,
                R.anim.wanfa_icon_down);
        Animation up2 = AnimationUtils.loadAnimation(this,
                R.anim.wanfa_icon_up);
        down.setFillAfter(true);
        up2.setFillAfter(true);
        // A false argument hides the panel and the dimmed frame, while true shows them; the inline
        // arrow comments describe the arrow's direction.
        if (!up) {// 向上
            arrowIcon.startAnimation(up2);
            optionPanel.setVisibility(View.GONE);
            findView(R.id.gray_frame).setVisibility(View.GONE);
        } else {// 向下
            arrowIcon.startAnimation(down);
            optionPanel.setVisibility(View.VISIBLE);
            findView(R.id.gray_frame).setVisibility(View.VISIBLE);
        }
        // The summary re-reads optionExpanded here, so the footer label follows whatever the flag
        // holds at the time of this call.
        refreshBetSummary();

    }

    private void showMultipleKeyboard() {
        new NumberKeyboardPopup(this).showKeyboardFor(multipleText, multipleText, new NumberKeyboardPopup.NumberKeyboardCallback() {

            @Override
            public void onSelected(String number) {
                // Blank input and 0 both become 1. Example: "" gives 1, "0" gives 1 and "25" gives
                // 25; refreshAdapters then reprices every checked option with it while the switch
                // is off.
                int mutiple;
                if (!CommonUtils.isBlank(number)) {
                    mutiple = Integer.parseInt(number);
                } else {
                    mutiple = 1;
                }
                currentMultiple = mutiple == 0 ? 1 : mutiple;
                multipleText.setText("" + currentMultiple);
                refreshAdapters();

                // 收起展开的串投页面
                if (optionExpanded) {
                    toggleOptionPanel(false);
                    optionExpanded = !optionExpanded;
                }
            }
        });
    }

    /**
     * Adapters are created once and reused. The grid always gets every option, while the multiples
     * list gets a new list of only the checked ones, rebuilt on each call.
     */
    protected void refreshAdapters() {
        if (chuanGuanAdapter == null) {
            chuanGuanAdapter = new ChuanGuanAdapter(this);
            chuanGuanGrid.setAdapter(chuanGuanAdapter);
        }
        if (chuanGuanListAdapter == null) {
            chuanGuanListAdapter = new ChuanGuanOptionAdapter(this, "43", fromSource);
            chuanGuanListView.setAdapter(chuanGuanListAdapter);
        }
        if (chuanGuanItems.size() == 1) {
            chuanGuanItems.get(0).isChecked = true;
        }
        chuanGuanAdapter.setItems(chuanGuanItems);
        final ArrayList<TzdChuanGuanItemInfo> checkedChuanguans = new ArrayList<>();
        for (TzdChuanGuanItemInfo t : chuanGuanItems) {
            if (t.isChecked) {
                checkedChuanguans.add(t);
            }
        }
        chuanGuanListAdapter.setItems(checkedChuanguans);

        refreshBetSummary();
    }

}
