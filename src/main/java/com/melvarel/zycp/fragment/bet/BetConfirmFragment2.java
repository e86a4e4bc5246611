/*
 * Confirmation screen for the current match selection. It reads lotteryId and currentIssue from
 * its arguments and the selected matches from the MatchSelectionManager singleton, then lists them
 * and keeps the bet count, multiple and total money in step. refreshBetInfo recomputes betCount
 * and totalMoney and runs again on each code-10 event, so a change to the multiple or to the
 * selection must post that event or call it directly. The confirm button checks the agreement, the
 * selection's validity, a positive total and a double-click guard before buildBetParams packs the
 * order into a map for CouponCommitFragment. The title's right text sends the same kind of map to
 * HemaiLaunchFragment. Exiting or clearing empties the shared selection and posts
 * MatchSelectionManager.needNotify so the match list screen redraws.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.SfcSingleDialogAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.lottery.bet.BetCountCalculator2;
import com.melvarel.zycp.lottery.bet.MatchSelectionManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BetConfirmFragment2 extends BaseFragment {

    // UI
    private LinearLayout manualAddLayout;
    private LinearLayout cleanAllLayout;
    private ListView matchListView;
    private TextView betSumView;
    private TextView hiddenView;
    private TextView betButtonView;
    private Button confirmButton;
    private TextView protocolLinkView;
    private ImageView protocolCheckImage;
    private RelativeLayout protocolArea;

    // Data
    private ArrayList<KingSfcOrRen9MatchItemInfo> selectedItems;
    private SfcSingleDialogAdapter adapter;
    private NumberKeyboardPopup numberKeyboard;

    // State
    private int totalMoney;
    /**
     * Only "11" and "19" get a bet count in refreshBetInfo; any other value leaves betCount at its
     * previous value.
     */
    private String lotteryId;      // lotteryType
    private String currentIssue;
    /**
     * Time in milliseconds of the last accepted confirm tap. It starts at 0, so the first tap
     * always passes isDoubleClick.
     */
    private long lastClickTime;
    /**
     * Set only by goToPaymentFragment; the confirm path builds its own map.
     */
    private HashMap<String, String> betParams;

    /**
     * Starts true and flips together with protocolCheckImage's visibility; confirmBet refuses to
     * continue while it is false.
     */
    private boolean agreementChecked = true;
    /**
     * Mirrors hiddenView's visibility. Taps on the multiple field flip it, and a value picked on
     * the keyboard resets it to false.
     */
    private boolean hiddenVisible = false;

    /**
     * Bet multiple, edited through the number keyboard; every money value here is multiple *
     * betCount * 2.
     */
    public int multiple = 1;
    public int betCount = 1;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setText("投注单");
        titleBar.leftButton.setOnClickListener(this);
        titleBar.showRightText();
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive total opens this path; unlike confirmBet, no agreement or
                // validity check runs first.
                if (totalMoney > 0) {
                    goToPaymentFragment();
                }
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_sfc_ren9_bet_confirm_layout);
    }

    @Override
    protected void bindEvents() {
        manualAddLayout = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_manual_add);
        cleanAllLayout = (LinearLayout) findView(R.id.ll_num_lot_bet_confirm_clean_all);
        matchListView = (ListView) findView(R.id.ll_sfc_single_dialog_list);
        betSumView = (TextView) findView(R.id.tv_num_lot_bet_confirm_bet_sum);
        betButtonView = (TextView) findView(R.id.tv_num_lot_bet_confirm_botton_bet);
        hiddenView = (TextView) findView(R.id.tv_num_lot_bet_confirm_hidden);
        confirmButton = (Button) findView(R.id.btn_num_lot_bet_confirm_ok);
        protocolLinkView = (TextView) findView(R.id.link_protocl);
        protocolArea = (RelativeLayout) findView(R.id.linearLayout10);
        protocolCheckImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);

        manualAddLayout.setOnClickListener(this);
        cleanAllLayout.setOnClickListener(this);
        betSumView.setOnClickListener(this);
        protocolLinkView.setOnClickListener(this);
        protocolArea.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        // Keys match the bundle built in SfcRen9BetFragment.handleClick.
        lotteryId = args.getString("lotteryId");
        currentIssue = args.getString("currentIssue");

        // This is the list SfcRen9BetFragment stored with setMatchList; the adapter and
        // buildBetParams both iterate it.
        selectedItems = MatchSelectionManager.getInstance().getMatchList();
        adapter = new SfcSingleDialogAdapter(getActivity(), selectedItems, lotteryId);
        matchListView.setAdapter(adapter);

        refreshBetInfo();
    }

    private void refreshBetInfo() {
        // "11" counts with countSimpleBets and "19" with countDanBets.
        if (lotteryId.equals("11")) {
            betCount = BetCountCalculator2.countSimpleBets(selectedItems);
        } else if (lotteryId.equals("19")) {
            betCount = BetCountCalculator2.countDanBets(selectedItems);
        }

        betSumView.setText("" + multiple);

        // Example: multiple 3 and betCount 4 give totalMoney 3 * 4 * 2 = 24 and the label 共4注，
        // 24元.
        totalMoney = multiple * betCount * 2;
        betButtonView.setText("共" + betCount + "注，  " + totalMoney + "元");
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout10:
                if (agreementChecked) {
                    agreementChecked = false;
                    protocolCheckImage.setVisibility(View.GONE);
                } else {
                    agreementChecked = true;
                    protocolCheckImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.link_protocl:
                String protocolUrl = ApiUrls.agreement1AltUrl;
                Navigator.openWebPage(getActivity(), protocolUrl, "实体店服务协议");
                break;

            case R.id.ll_num_lot_bet_confirm_manual_add:
                // Leaves without clearing, so the selections stay in MatchSelectionManager for the
                // list screen.
                exitActivity();
                break;

            case R.id.ll_num_lot_bet_confirm_clean_all:
                showClearDialog();
                break;

            case R.id.tv_num_lot_bet_confirm_bet_sum:
                if (hiddenVisible) {
                    hiddenVisible = false;
                    hiddenView.setVisibility(View.GONE);
                } else {
                    hiddenVisible = true;
                    hiddenView.setVisibility(View.VISIBLE);
                }
                // The keyboard opens on every tap, whichever way hiddenView was just flipped.
                showNumberKeyboard(betSumView, betSumView);
                break;

            case R.id.btn_num_lot_bet_confirm_ok:
                confirmBet();
                break;

            case R.id.left_btn:
                showExitDialog();
                break;
        }
    }

    private void confirmBet() {
        // Checks run in order: agreement, MatchSelectionManager.checkBetValid, positive total,
        // then the one-second double-click guard. Only the agreement and zero-total failures show
        // a toast here.
        if (agreementChecked) {
            if (MatchSelectionManager.getInstance().checkBetValid(lotteryId)) {
                if (totalMoney > 0) {
                    if (!isDoubleClick()) {
                        goToPayActivity();
                    }
                } else {
                    ToastUtil.showToast("请选择串关后提交");
                }
            }
        } else {
            ToastUtil.showToast("请选择并阅读实体店服务协议");
        }
    }

    private void goToPayActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("lotteryType", lotteryId);
        bundle.putString("playType", "0");
        // payMoney is recomputed from multiple and betCount instead of read from totalMoney. The
        // two agree as long as refreshBetInfo ran after the last change.
        bundle.putLong("payMoney", multiple * betCount * 2);
        bundle.putInt("zhuiqi", 1);
        bundle.putSerializable("tzcs", buildBetParams());
        Navigator.openFragment(getActivity(), bundle, CouponCommitFragment.class);
    }

    private void goToPaymentFragment() {
        // The map is kept in betParams and sent together with totalMoney.
        betParams = buildBetParams();
        Bundle bundle = new Bundle();
        bundle.putLong("payMoney", totalMoney);
        bundle.putString("lotteryType", lotteryId);
        bundle.putSerializable("tzcs", betParams);
        Navigator.openFragment(getActivity(), bundle, HemaiLaunchFragment.class);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Code 10 is posted through EventPoster by the keyboard callback and by the clear and
            // exit dialogs here, and by SfcRen9BetFragment's clear dialog. Each event recomputes
            // the totals from the current multiple and selection.
            case 10:
                refreshBetInfo();
                break;

            default:
                break;
        }
    }

    private void showExitDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the shared selection before leaving, so the list screen starts empty. The
                // needNotify payload makes SfcRen9BetFragment redraw its rows.
                MatchSelectionManager.getInstance().clearAllItems();
                EventPoster.postCode10(MatchSelectionManager.needNotify);
                dialog.dismiss();
                exitActivity();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        DialogUtil.showDialog(getActivity(), "提示", "退出将不保存您选择的内容，是否退出", "确定", "取消", positiveListener, negativeListener);
    }

    private void showNumberKeyboard(final View anchor, final TextView textView) {
        // The popup is created on first use and reused after that.
        if (numberKeyboard == null) {
            numberKeyboard = new NumberKeyboardPopup(getActivity());
        }
        numberKeyboard.showKeyboardFor(anchor, textView, new NumberKeyboardPopup.NumberKeyboardCallback() {
            @Override
            public void onSelected(String text) {
                // Blank input leaves multiple and hiddenView unchanged.
                if (!CommonUtils.isBlank(text)) {
                    // Only multiple is set here; the totals change when the code-10 event posted
                    // next reaches onEventReceived.
                    multiple = Integer.parseInt(text);
                    EventPoster.postCode10("");
                    hiddenVisible = false;
                    hiddenView.setVisibility(View.GONE);
                }
            }
        });
        numberKeyboard.setRootBackground(R.drawable.keyboard_mean_root);
    }

    private void showClearDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MatchSelectionManager.getInstance().clearAllItems();
                EventPoster.postCode10(MatchSelectionManager.needNotify);
                // The list is fetched again after clearing and handed to the adapter. The totals
                // are then recomputed at once instead of waiting for the event.
                selectedItems = MatchSelectionManager.getInstance().getMatchList();
                adapter.setItems(selectedItems);
                refreshBetInfo();
                dialog.dismiss();
            }
        };
        DialogUtil.showSingleButtonDialog(getActivity(), "提示", "确定清空所有选择的内容吗？", positiveListener);
    }

    private HashMap<String, String> buildBetParams() {
        HashMap<String, String> params = new HashMap<String, String>();

        StringBuffer danBuffer = new StringBuffer();
        StringBuffer lotCodeBuffer = new StringBuffer();

        // Each match adds its checked dan and its checked content to two comma-joined strings in
        // the same order.
        for (KingSfcOrRen9MatchItemInfo item : selectedItems) {
            if (danBuffer.length() > 0) {
                danBuffer.append(",");
            }
            if (lotCodeBuffer.length() > 0) {
                lotCodeBuffer.append(",");
            }
            danBuffer.append(item.getCheckedDan());
            lotCodeBuffer.append(item.getCheckedContent());
        }

        String lotCode;
        // With any dan selected, lotCode is the dan list, then '$', then the content list: dans
        // a,b and contents x,y give a,b$x,y. Otherwise it is just x,y. An empty selection gives an
        // empty content part.
        if (MatchSelectionManager.getInstance().getDanCount() > 0) {
            lotCode = danBuffer.toString() + "$" + lotCodeBuffer.toString();
        } else {
            lotCode = lotCodeBuffer.toString();
        }

        params.put("id", "1012");
        params.put("sid", App.getInstance().getChannelId());
        params.put("lotType", lotteryId);
        params.put("playType", "0");
        params.put("issue", currentIssue);
        params.put("lotCode", lotCode);
        // lotMoney, lotMulti and lotPours use the same multiple and betCount as payMoney; multiple
        // 2 and betCount 5 give lotMoney 20.
        params.put("lotMoney", "" + multiple * betCount * 2);
        params.put("betType", "1");
        params.put("wtypeId", "1");
        params.put("lotMulti", "" + multiple);
        params.put("lotPours", "" + betCount);
        params.put("lotGg", "");
        params.put("lotCc", "");
        params.put("lotRate", "");

        return params;
    }

    @Override
    public void finishHost() {
        // Host close requests go through the same dialog as the back button, which offers to clear
        // the selection and leave.
        showExitDialog();
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();
    }

    private boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        boolean isDoubleClick;
        // A tap less than 1000 ms after the last accepted one is rejected and does not move
        // lastClickTime. After a tap accepted at time T, a tap at T+600 is rejected and one at
        // T+1200 is accepted. A zero or negative difference, as when the clock moves back, is
        // accepted.
        if (0 < diff && diff < 1000) {
            isDoubleClick = true;
        } else {
            lastClickTime = currentTime;
            isDoubleClick = false;
        }
        return isDoubleClick;
    }
}
