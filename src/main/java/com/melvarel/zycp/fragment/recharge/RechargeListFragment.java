/*
 * Runs the recharge entry screen. It offers an amount field with a grid of preset amounts, two
 * tabs that switch the channel list, a collapsible instructions web page and an optional cached
 * banner. The text watcher and the grid listener keep the presets' isSelect flags in step with the
 * typed amount. Channels come from the server in loadBankList, which refills the shared lists and
 * shows whichever list the bankTabSelected flag names. Tapping a channel checks the amount, card
 * binding and profile completeness in that order. It then opens the confirm activity or the
 * card-choice fragment.
 */
package com.melvarel.zycp.fragment.recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.RechargeListAdapter;
import com.melvarel.zycp.adapter.RechargeMoneyAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;

public class RechargeListFragment extends BaseFragment {

    private EditText moneyInput;
    private GridView moneyGrid;
    private TextView bankTab;
    private TextView otherTab;
    private ListView rechargeList;
    private TextView instructionsText;
    private ImageView instructionsArrow;
    private WebView instructionsWebView;
    private RelativeLayout bannerRoot;
    private ImageView bannerImage;
    private TextView bannerDeleteButton;

    private RechargeMoneyAdapter moneyAdapter;
    private RechargeListAdapter listAdapter;
    /**
     * Both lists keep the same instances for the fragment's life; loadBankList clears and refills
     * them in place rather than replacing them.
     */
    private ArrayList<KingRechargeListMode> bankList = new ArrayList<>();
    private ArrayList<KingRechargeListMode> otherList = new ArrayList<>();
    /**
     * Holds the preset amounts shown in the grid; the watcher and the click handlers mutate it
     * directly.
     */
    private ArrayList<KingRechargeMoneyNumItemMode> moneyItems;

    private UserInfo userInfo;
    /**
     * Remembers the active tab so that a later list reload shows the matching list.
     */
    private boolean bankTabSelected = true;
    /**
     * The instructions start expanded and each tap on their title flips this flag.
     */
    private boolean instructionsExpanded = true;
    private AppBannerBean banner;
    private String pendingCardId = null;
    private String pendingTag = null;

    @Override
    protected void onTitleBarInit(TitleBar titlebar) {
        titlebar.setTitle("");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_list_layout);
    }

    @Override
    protected void bindEvents() {
        bannerRoot = (RelativeLayout) findView(R.id.rl_recharge_banner_root);
        bannerImage = (ImageView) findView(R.id.tv_recharge_list_banner);
        bannerDeleteButton = (TextView) findView(R.id.tv_banner_delete);
        moneyInput = (EditText) findView(R.id.et_recharge_money_input);
        moneyGrid = (GridView) findView(R.id.gv_recharge_list_number);
        bankTab = (TextView) findView(R.id.tv_bank);
        otherTab = (TextView) findView(R.id.tv_other);
        rechargeList = (ListView) findView(R.id.lv_recharge_list);
        instructionsText = (TextView) findView(R.id.tv_recharge_list_shuoming);
        instructionsArrow = (ImageView) findView(R.id.iv_recharge_sm_arrow);
        instructionsWebView = (WebView) findView(R.id.tv_recharge_list_webView);

        moneyInput.addTextChangedListener(moneyInputWatcher);
        // Puts the cursor after any text already in the field.
        moneyInput.setSelection(moneyInput.getText().toString().length());
        moneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingRechargeMoneyNumItemMode item = (KingRechargeMoneyNumItemMode) parent.getItemAtPosition(position);
                // Clears every preset before setting the text. The watcher fires on setText and
                // marks the matching preset. The explicit flag below keeps the tapped item
                // selected, and setData redraws the grid.
                clearMoneySelection();
                moneyInput.setText(item.money);
                moneyInput.setSelection(item.money.length());
                item.isSelect = true;
                moneyAdapter.setData(moneyItems);
            }
        });

        bankTab.setOnClickListener(this);
        otherTab.setOnClickListener(this);
        instructionsText.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        bannerDeleteButton.setOnClickListener(this);
        rechargeList.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void initViews() {
        loadBanner();
        initMoneyItems();
        // Loads the instructions page by appending the unionpay type parameter to
        // ApiUrls.chargeInfoUrl.
        instructionsWebView.loadUrl(ApiUrls.chargeInfoUrl + "type=unionpay");
        moneyAdapter = new RechargeMoneyAdapter(getActivity(), moneyItems);
        moneyGrid.setAdapter(moneyAdapter);
        loadBankList();
        // The adapter starts on the same bankList instance that loadBankList fills.
        listAdapter = new RechargeListAdapter(getActivity(), bankList);
        rechargeList.setAdapter(listAdapter);
        // The channel click handler requires a non-null user, so this snapshot must be read before
        // any tap.
        userInfo = App.getInstance().getUserInfo();
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank:
                bankTabSelected = true;
                // Both tabs are first put into their unselected style, then the chosen one gets
                // its selected drawable and text color.
                resetTabs();
                bankTab.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
                bankTab.setTextColor(Color.parseColor(""));
                listAdapter.setData(bankList);
                break;
            case R.id.tv_other:
                bankTabSelected = false;
                resetTabs();
                otherTab.setBackgroundResource(R.drawable.king_shape_red_right_round_no_stroke_rect);
                otherTab.setTextColor(Color.parseColor(""));
                listAdapter.setData(otherList);
                break;
            case R.id.tv_recharge_list_shuoming:
                toggleInstructions();
                break;
            case R.id.tv_recharge_list_banner:
                // The banner opens a web page only when a banner was found and it has a non-blank
                // link.
                if (banner != null && !CommonUtils.isBlank(banner.link_address)) {
                    Navigator.openWebPage(getActivity(), banner.link_address, banner.title);
                }
                break;
            case R.id.tv_banner_delete:
                // Hides the banner area for this view only; the shown code stores nothing about
                // the dismissal.
                bannerRoot.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void toggleInstructions() {
        if (instructionsExpanded) {
            instructionsExpanded = false;
            instructionsArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
            instructionsWebView.setVisibility(View.GONE);
        } else {
            instructionsExpanded = true;
            instructionsArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
            instructionsWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates and routes a tap on a recharge channel.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            KingRechargeListMode rechargeListMode = (KingRechargeListMode) parent.getItemAtPosition(position);
            String moneyText = moneyInput.getText().toString().trim();
            int money = 0;
            if (rechargeListMode != null && userInfo != null) {
                // A blank field leaves money at 0, which then fails the minimum check.
                if (!CommonUtils.isBlank(moneyText)) {
                    money = Integer.valueOf(moneyText).intValue();
                }
                // Checks run in a fixed order and only the first failure acts. With "1" the
                // minimum-amount toast shows. With "50" on a channel whose isSingle is "1", a user
                // with a blank bankCardNo is sent to BindBankCardFragment. Otherwise, isPerfect
                // "0" with an incomplete profile opens PerfectInfoFragment.
                if (money < 2) {
                    ToastUtil.showToast("输入的充值金额必须大于等于2元");
                } else if ("1".equals(rechargeListMode.isSingle) && CommonUtils.isBlank(userInfo.bankCardNo)) {
                    ToastUtil.showLongToast("充值前需绑定银行卡和手机号");
                    Navigator.openFragment(getActivity(), BindBankCardFragment.class);
                } else if ("0".equals(rechargeListMode.isPerfect) && !userInfo.isPerfectInfo()) {
                    ToastUtil.showToast("");
                    Bundle args = new Bundle();
                    args.putString("tag", "");
                    Navigator.openFragment(getActivity(), args, PerfectInfoFragment.class);
                } else {
                    Bundle args = new Bundle();
                    args.putString("recharge_money", moneyText);
                    args.putSerializable("KingRechargeListMode", rechargeListMode);
                    // isJump "0" starts KingRechargeConfirmUtilActivity directly with a cardId
                    // argument. Any other value opens BankCardListFragment, which receives the
                    // same amount and channel.
                    if ("0".equals(rechargeListMode.isJump)) {
                        args.putString("cardId", "");
                        Navigator.startActivity(getActivity(), KingRechargeConfirmUtilActivity.class, args);
                    } else {
                        Navigator.openFragment(getActivity(), args, BankCardListFragment.class);
                    }
                }
            } else {
                // Reached when the tapped item or the cached user is null.
                ToastUtil.showLongToast("请您查看是不是掉线啦！");
            }
        }
    };

    TextWatcher moneyInputWatcher = new TextWatcher() {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each pass clears all flags and then checks one preset. A match sets its flag and
            // stops the loop, so at most one preset ends selected. Typing "100" selects the third
            // preset, while "120" leaves none selected. The grid is redrawn either way.
            if (moneyItems != null) {
                for (int i = 0; i < moneyItems.size(); i++) {
                    KingRechargeMoneyNumItemMode item = moneyItems.get(i);
                    clearMoneySelection();
                    if (s.toString().equals(item.money)) {
                        moneyItems.get(i).isSelect = true;
                        break;
                    }
                }
                moneyAdapter.setData(moneyItems);
            }
        }
    };

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Events 6 and 12 refresh the user snapshot. The channels are fetched again only while
            // either list is null or empty.
            case 6:
            case 12:
                userInfo = App.getInstance().getUserInfo();
                // Reload only while one of the channel lists is still empty
                if (bankList == null || bankList.size() == 0 || otherList == null || otherList.size() == 0) {
                    loadBankList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadBankList() {
        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Only code 3001 is treated as success. Any other code shows the server message
                // and leaves both lists untouched.
                if (response.code.equals("3001")) {
                    ArrayList<KingRechargeListMode> resultObject = (ArrayList<KingRechargeListMode>) response.getResultObject();
                    // Clears both lists before refilling them, so a repeated load never duplicates
                    // entries.
                    bankList.clear();
                    otherList.clear();
                    ArrayList<String> rechargeTypes = RechargeChannels.getRechargeTypes();
                    for (KingRechargeListMode mode : resultObject) {
                        // Only channels whose isUseable is "1" are kept. Of those, bankList takes
                        // the app-type channels whose recharge type appears in RechargeChannels'
                        // list, plus channels matching the other jump-type literal.
                        if (mode.isUseable.equals("1")) {
                            if ("app".equals(mode.jmupType) && rechargeTypes.contains(mode.rechgeType)) {
                                bankList.add(mode);
                            } else if ("".equals(mode.jmupType)) {
                                bankList.add(mode);
                            }
                        }
                    }
                    // Pushes whichever list matches the active tab, so a reload does not switch
                    // the visible tab.
                    if (bankTabSelected) {
                        listAdapter.setData(bankList);
                    } else {
                        listAdapter.setData(otherList);
                    }
                } else {
                    ToastUtil.showLongToast(response.msg);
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
        // The request is sent through RequestApi.fetchHomeAdvert. The loading indicator opened
        // here closes in onFinish on either outcome.
        showLoading();
        RequestApi.fetchHomeAdvert(callback);
    }

    private void initMoneyItems() {
        moneyItems = new ArrayList<>();
        // Four presets are built and only the first is flagged selected at start. The amount field
        // itself is not filled here.
        String[] defaultMoney = new String[]{"20", "50", "100", "500"};
        for (int i = 0; i < defaultMoney.length; i++) {
            KingRechargeMoneyNumItemMode item = new KingRechargeMoneyNumItemMode();
            item.money = defaultMoney[i];
            if (i == 0) {
                item.isSelect = true;
            } else {
                item.isSelect = false;
            }
            moneyItems.add(item);
        }
    }

    private void clearMoneySelection() {
        // Null-safe so the grid and watcher callbacks can call it before the presets exist.
        if (moneyItems != null) {
            Iterator<KingRechargeMoneyNumItemMode> iterator = moneyItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelect = false;
            }
        }
    }

    private void loadBanner() {
        // Looks the banner up in BannerCache. With no cached banner, the whole banner area is
        // hidden and the click handlers have no banner to act on.
        banner = BannerCache.findBanner("");
        if (banner == null) {
            bannerRoot.setVisibility(View.GONE);
            return;
        }
        bannerRoot.setVisibility(View.VISIBLE);
        // A banner without a picture address stays visible but keeps the layout's default image.
        if (!CommonUtils.isBlank(banner.picture_address)) {
            ImageUtils.displayImage(bannerImage, banner.picture_address);
        }
    }

    private void resetTabs() {
        // Returns both tabs to their unselected drawables and colors before handleClick styles the
        // chosen tab.
        bankTab.setBackgroundResource(R.drawable.king_shape_white_left_round_rect);
        bankTab.setTextColor(Color.parseColor(""));
        otherTab.setBackgroundResource(R.drawable.king_shape_white_right_round_no_stroke_rect);
        otherTab.setTextColor(Color.parseColor(""));
    }
}
