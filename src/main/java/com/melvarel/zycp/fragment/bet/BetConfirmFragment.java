/*
 * Shows the bet slip held by the LotteryBetManager singleton, lets the user change the bet
 * multiple on a number keyboard, and submits the slip to the server. initViews loads the manager's
 * items into the list adapter and calls refreshBetSummary. That method recomputes the price and a
 * prize range from the manager's odds-sorted items, and it runs again whenever the multiple
 * changes, the slip is cleared, or event code 63 arrives. A submit must pass the agreement toggle,
 * a non-empty slip, a non-zero price, a one-second click guard and a confirm dialog before
 * submitBet sends buildBetParams(multiple).
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.GyjBetConfirmAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingGYJMatchItemInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bet.LotteryBetManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.fragment.user.KingSchemeDetailsFragment;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DecimalUtil;
import com.stone.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BetConfirmFragment extends BaseFragment {

    private LinearLayout manualAddLayout, cleanAllLayout;
    private ListView betListView;
    private TextView betSumText, hiddenDetailText, submitText, protocolLink;
    private Button confirmButton;
    private RelativeLayout protocolRow;
    private ImageView protocolCheckImage;
    private NumberKeyboardPopup numberKeyboard;
    private ArrayList<KingGYJMatchItemInfo> matchItems;
    private GyjBetConfirmAdapter adapter;
    /**
     * Starts true, so the agreement is ticked by default; the agreement row toggles it together
     * with the tick image, and submit is refused while it is false.
     */
    private boolean protocolAgreed = true;
    /**
     * Mirrors whether hiddenDetailText is shown; tapping the multiple text toggles it, and a
     * keyboard entry resets it to false.
     */
    private boolean hiddenVisible = false;
    /**
     * Bet multiplier shown in betSumText, starting at 1; keyboard input can set it to 0, which
     * makes totalPrice 0 and blocks submit.
     */
    private int multiple = 1;
    /**
     * Time in milliseconds of the last submit click that isDuplicateClick accepted; 0 until the
     * first one, so the first click always passes.
     */
    private long lastClickTime;
    /**
     * The starting value only lasts until initViews calls refreshBetSummary, which overwrites it
     * with count * multiple * 2.
     */
    private long totalPrice = 1;
    /**
     * Holds the manager's bet count (getBetCount), not a money amount; refreshBetSummary
     * multiplies it by multiple and 2.
     */
    private int unitPrice;
    private HashMap<String, String> requestParams;
    private String lotteryId;
    private String lotteryType;

    @Override
    protected void initData() {
        inflateView(R.layout.king_gyj_bet_confirm_layout);
    }

    @Override
    protected void bindEvents() {

        manualAddLayout = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_manual_add);
        cleanAllLayout = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_clean_all);
        betListView = (ListView) findView(R.id.num_lottery_bet_confirm_list);
        betSumText = (TextView) findView(R.id.tv_num_lot_bet_confirm_bet_sum);
        submitText = (TextView) findView(R.id.tv_num_lot_bet_confirm_botton_bet);
        hiddenDetailText = (TextView) findView(R.id.tv_num_lot_bet_confirm_hidden);
        confirmButton = (Button) findView(R.id.btn_num_lot_bet_confirm_ok);
        protocolLink = (TextView) findView(R.id.link_protocl);
        protocolRow = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        manualAddLayout.setOnClickListener(this);
        cleanAllLayout.setOnClickListener(this);
        betSumText.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        protocolRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        // getArguments() must return a Bundle, so this fragment has to be opened with arguments or
        // this line throws.
        lotteryId = getArguments().getString("lotteryId");

        lotteryType = LotteryBetManager.getInstance().getLotteryType();
        // The adapter is given this same list object; confirmClearAll fetches it again after
        // clearing and passes it to adapter.setItems.
        matchItems = LotteryBetManager.getInstance().getBetItems();
        adapter = new GyjBetConfirmAdapter(getActivity(), matchItems);

        betListView.setAdapter(adapter);

        refreshBetSummary();
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

        titleBar.root.setBackgroundColor(Color.parseColor("#2d5e02"));
        titleBar.centerText.setText("投注单");
        titleBar.rightButton.setOnClickListener(this);
    }

    private void refreshBetSummary() {

        // Read fresh on every refresh, so the count follows any change the manager has made since
        // the last call.
        unitPrice = LotteryBetManager.getInstance().getBetCount();
        ArrayList<KingGYJMatchItemInfo> list = LotteryBetManager.getInstance().getSpSortedItems();

        // the first and last items give the lowest and highest odds
        double spMin = 0.0;
        double spMax = 0.0;
        // With a null or empty list both ends stay 0.0, so the prize range is computed from zero;
        // sp must be a numeric string or Double.valueOf throws.
        if (list != null && list.size() > 0) {
            spMin = Double.valueOf(list.get(0).sp);
            spMax = Double.valueOf(list.get(list.size() - 1).sp);
        }

        betSumText.setText(multiple + "");

        // Integer arithmetic widened to long; for example 3 bets at multiple 5 give 3 * 5 * 2 =
        // 30.
        totalPrice = unitPrice * multiple * 2;


        // Builds two HTML lines: bet count and multiple in white with the total in yellow, then
        // the prize range min*multiple*2 to max*multiple*2. For example, odds 1.5 and 4.0 at
        // multiple 3 give 9 to 24 before formatting.
        submitText.setText(Html.fromHtml(CommonUtils.toColoredHtml(unitPrice + "注" + "      " + multiple + "倍" + "  ",
                "#ffffff") + CommonUtils.toColoredHtml(
                "    共" + totalPrice + "元", "#fae603") + "<br>"
                + CommonUtils.toColoredHtml("理论奖金:", "#ffffff")
                + CommonUtils.toColoredHtml(DecimalUtil.format2(Double.valueOf(spMin * multiple * 2)) + "~" + DecimalUtil.format2(Double.valueOf(spMax * multiple * 2)) + "元", "#fae603")));
    }

    @Override
    protected void handleClick(View v) {

        switch (v.getId()) {
            case R.id.linearLayout10:
                // Each tap on the agreement row flips the flag and shows or hides the tick image
                // to match.
                if (protocolAgreed) {
                    protocolAgreed = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    protocolAgreed = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.link_protocl:

                String url = ApiUrls.agreement1AltUrl;
                Navigator.openWebPage(getActivity(), url, "实体店服务协议");
                break;

            case R.id.ll_num_lot_bet_confirm_manual_add:
                exitActivity();
                break;
            case R.id.ll_num_lot_bet_confirm_clean_all:

                confirmClearAll();
                break;
            case R.id.tv_num_lot_bet_confirm_bet_sum:
                // Toggles the detail text, then always opens the keyboard anchored to betSumText,
                // which also receives the typed value.
                if (hiddenVisible) {
                    hiddenVisible = false;
                    hiddenDetailText.setVisibility(View.GONE);
                } else {
                    hiddenVisible = true;
                    hiddenDetailText.setVisibility(View.VISIBLE);
                }
                showMultipleKeyboard(betSumText, betSumText);
                break;
            case R.id.btn_num_lot_bet_confirm_ok:

                // Checks run in order: agreement first, then an empty slip does nothing with no
                // toast, then a zero price shows a toast, and only then the click guard.
                if (!protocolAgreed) {
                    ToastUtil.showToast("请选择并阅读实体店服务协议");
                } else if (matchItems.size() > 0) {
                    if (totalPrice <= 0) {
                        ToastUtil.showToast("不能为0倍");
                    } else {
                        if (!isDuplicateClick()) {
                            confirmSubmit();
                        }
                    }
                }
                break;

            // Leaving through the left title-bar button asks for confirmation instead of closing
            // at once.
            case R.id.left_btn:

                confirmExit();
                break;
        }
    }

    /**
     * Returns true when clicked again within one second of the last accepted click.
     */
    private boolean isDuplicateClick() {

        // The flag is true for a rejected click, i.e. the method returns true when the click is a
        // repeat.
        boolean allowClick = false;

        long currentClickTime = System.currentTimeMillis();

        long elapsedTime = currentClickTime - lastClickTime;

        // Only a gap strictly between 0 and 1000 ms rejects the click. A rejected click leaves
        // lastClickTime unchanged, so after an accepted click at t, a click at t+400 is rejected
        // and one at t+1000 is accepted.
        if (0 < elapsedTime && elapsedTime < 1000) {
            allowClick = true;
        } else {
            lastClickTime = currentClickTime;
        }

        return allowClick;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 63:
                // This fragment posts code 63 itself after clearing the manager, so the summary is
                // also rebuilt here from the emptied state.
                refreshBetSummary();
                break;
        }
    }

    @Override
    public void finishHost() {

        // Closing the host goes through the same exit dialog, so the slip is cleared only if the
        // user confirms.
        confirmExit();
    }

    private void confirmExit() {

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clears the manager before posting 63, so listeners that refresh on that event
                // read an empty slip.
                LotteryBetManager.getInstance().clearAll();
                EventPoster.postCode63("");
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

        DialogUtil.showDialog(getActivity(), "提示", "退出将不保存您选择的内容，是否退出",
                "确定", "取消", okListener, cancelListener);
    }

    private void showMultipleKeyboard(View anchor, TextView result) {

        // Created lazily on first use and reused for later taps.
        if (numberKeyboard == null) {
            numberKeyboard = new NumberKeyboardPopup(getActivity());
        }
        numberKeyboard.showKeyboardFor(anchor, result,
                new NumberKeyboardPopup.NumberKeyboardCallback() {

                    @Override
                    public void onSelected(String multipleStr) {

                        // Blank input is ignored; otherwise Double.valueOf parses the text, which
                        // throws if it is not numeric.
                        if (!CommonUtils.isBlank(multipleStr)) {

                            double multipleCount = Double.valueOf(multipleStr);
                            int multipleCountInt;
                            if (multipleCount == 0) {
                                multipleCountInt = (int) multipleCount;
                            } else {
                                // The cast truncates toward zero, so "2.9" gives multiple 2.
                                multipleCountInt = (int) multipleCount;
                            }
                            multiple = multipleCountInt;

                            hiddenVisible = false;
                            hiddenDetailText.setVisibility(View.GONE);

                            // Recomputes the price and range with the new multiple and writes it
                            // back to betSumText.
                            refreshBetSummary();
                        }
                    }
                });
        // The background is set after the keyboard is shown.
        numberKeyboard.setRootBackground(R.drawable.keyboard_mean_root);
    }

    private void confirmClearAll() {

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clears the slip, notifies listeners, reloads the now-empty list into the adapter
                // and refreshes the summary while staying on this screen.
                LotteryBetManager.getInstance().clearAll();
                EventPoster.postCode63("");
                matchItems = LotteryBetManager.getInstance().getBetItems();
                adapter.setItems(matchItems);

                refreshBetSummary();

                dialog.dismiss();

            }
        };

        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定清空所有选择的内容吗？",
                okListener);
    }

    private void confirmSubmit() {

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The request is sent before the dialog is dismissed; its result arrives later in
                // the callback.
                submitBet();
                dialog.dismiss();
            }
        };

        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定提交吗？", okListener);
    }

    private void submitBet() {

        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {

                // Only "3001" counts as success: it posts event 15 with the returned lotteryType
                // and opens the success dialog. "3101" is ignored silently, and every other code
                // shows the server message.
                if (model.code.equals("3001")) {
                    EventPoster.postEvent(15, model.lotteryType);
                    showSubmitSuccess(model);
                } else if (!model.code.equals("3101")) {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Runs after success or error and hides the loading indicator opened in submitBet.
                dismissLoading();
            }
        };

        showLoading();

        // Parameters come from the manager's current slip at the current multiple and are kept in
        // requestParams.
        requestParams = LotteryBetManager.getInstance()
                .buildBetParams(multiple);

        RequestApi.fetchEuropCupBet(requestParams, callback);
    }

    private void showSubmitSuccess(final ResponseModel model) {

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the slip and leaves, posts class code 0 to KingGyjBetFragment, then opens
                // the scheme details page with the returned order code, passing lotteryType under
                // the "lotteryId" key.
                dialog.dismiss();
                LotteryBetManager.getInstance().clearAll();
                EventPoster.postCode63("");
                refreshBetSummary();
                exitActivity();

                EventPoster.postClassCode0(KingGyjBetFragment.class);

                Bundle args = new Bundle();
                args.putString("orderCode", model.orderCode);
                args.putString("lotteryId", model.lotteryType);
                Navigator.openFragment(getActivity(), args, KingSchemeDetailsFragment.class);
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clears the slip exactly as the other button does, but leaves without opening the
                // details page.
                LotteryBetManager.getInstance().clearAll();
                EventPoster.postCode63("");
                refreshBetSummary();
                dialog.dismiss();
                exitActivity();
            }
        };
        DialogUtil.showDialog(getActivity(), "提交成功",
                "预选方案，提交成功，请关注出票状态，祝您中奖！", "查看详情",
                "返回投注", okListener, cancelListener);
    }

    @Override
    protected void exitActivity() {

        // Delegates to the base class; the call sites here go through this override.
        super.exitActivity();
    }

}
