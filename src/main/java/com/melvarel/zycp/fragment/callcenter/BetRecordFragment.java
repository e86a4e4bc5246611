/*
 * Shows the current user's bet orders in a paged pull-to-refresh list so that some of them can be
 * picked and handed to the customer-service chat. Tab clicks and the play-type popup change the
 * filter fields, then restart the list. The list's refresh and load-more listeners call
 * loadRecords, whose callback fills records and the adapter. Records the CallCenterQuestionManager
 * singleton already holds come back marked as selected. The title bar's right button stores the
 * current selection there, sends each pick as a chat card, posts event 77 and closes the screen.
 */
package com.melvarel.zycp.fragment.callcenter;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BetRecordAdapter2;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.KingUserBetRecordMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class BetRecordFragment extends BaseFragment {

    private UserInfo userInfo;
    private TitleBar titleBar4;
    private ArrayList<KingPlaySelectionMode> playTypes;
    private KingPlaySelectionPopup playPopup;
    private ArrayList<KingUserBetRecordMode> records = new ArrayList<>();
    private BetRecordAdapter2 recordAdapter;
    private StoneListView recordList;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    /**
     * Last page that loaded successfully. Pull-down resets it to 1, and only the success branch of
     * loadRecords advances it, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Filter values are sent as-is in every request. The tabs change isWin and buyType and the
     * play popup changes playTypeId, while orderState, startTime and endTime keep these defaults
     * in this class.
     */
    private String playTypeId = "0";
    private String isWin = "0";
    private String buyType = "0";
    private String orderState = "0";
    private String startTime = "-";
    private String endTime = "-";
    private RelativeLayout allCustomerLayout;
    private RelativeLayout fuzhiCdCustomerLayout;
    private RelativeLayout dkjCustomerLayout;
    private RelativeLayout winCustomerLayout;
    private TextView allCustomerText;
    private TextView winCustomerText;
    private TextView fuzhiCdCustomerText;
    private TextView dkjCustomerText;

    private ImageView allCustomerIcon;
    private ImageView winCustomerIcon;
    private ImageView fuzhiCdCustomerIcon;
    private ImageView dkjCustomerIcon;

    private CallCenterQuestionManager questionManager;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setRightText("确定");
        titleBar.setRightClickListener(this);

        this.titleBar4 = titleBar;
        titleBar.playTypeIndicator.setVisibility(View.VISIBLE);
        titleBar.playTypeSwitch.setVisibility(View.VISIBLE);
        titleBar.playTypeSwitch.setOnClickListener(this);
        titleBar.titleText.setText("投注方案 - 全部彩种");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.call_center_bet_record_layout);
    }

    @Override
    protected void bindEvents() {
        recordList = (StoneListView) findView(R.id.lv_user_bet_record_list);

        allCustomerLayout = (RelativeLayout) findView(R.id.rl_root_all_customer);
        dkjCustomerLayout = (RelativeLayout) findView(R.id.rl_root_dkj_customer);
        winCustomerLayout = (RelativeLayout) findView(R.id.rl_root_win_customer);
        fuzhiCdCustomerLayout = (RelativeLayout) findView(R.id.rl_root_fuzhi_cd_customer);

        allCustomerText = (TextView) findView(R.id.tv_all_customer);
        winCustomerText = (TextView) findView(R.id.tv_win_customer);
        fuzhiCdCustomerText = (TextView) findView(R.id.tv_fuzhi_cd_customer);
        dkjCustomerText = (TextView) findView(R.id.tv_dkj_customer);

        allCustomerIcon = (ImageView) findView(R.id.img_all_customer);
        winCustomerIcon = (ImageView) findView(R.id.img_win_customer);
        fuzhiCdCustomerIcon = (ImageView) findView(R.id.img_fuzhi_cd_customer);
        dkjCustomerIcon = (ImageView) findView(R.id.img_dkj_customer);

        allCustomerLayout.setOnClickListener(this);
        fuzhiCdCustomerLayout.setOnClickListener(this);
        dkjCustomerLayout.setOnClickListener(this);
        winCustomerLayout.setOnClickListener(this);


        // Pull-down always restarts from page 1. Because loadRecords clears records only when page
        // is 1, a refresh replaces the list instead of appending to it.
        refreshListener = new StoneListView.RefreshListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRecords(pageIndex, pageSize, refreshListener);
            }
        };

        // Load-more asks for the page after the last loaded one. For example, with pageIndex 2 it
        // requests page 3, and pageIndex becomes 3 only if that request succeeds.
        loadMoreListener = new StoneListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadRecords(pageIndex + 1, pageSize, loadMoreListener);
            }
        };
        recordList.setOnDownRefreshListener(refreshListener);
        recordList.setOnUpLoadDataListener(loadMoreListener);

        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is the bet record itself. Its orderCode and lotType open the
                // scheme detail page, tagged with the normal-jump source string.
                KingUserBetRecordMode mode = (KingUserBetRecordMode) parent.getItemAtPosition(position);
                Navigator.openSchemeDetail(getActivity(), mode.orderCode, mode.lotType, "from_normal_jump");
            }
        });
    }

    @Override
    protected void initViews() {
        // markSelectedRecords reads questionManager when a response arrives, so it must be
        // assigned before any load completes.
        playTypes = Lottery.getAllPlay();
        recordAdapter = new BetRecordAdapter2(getActivity(), records);
        recordList.setAdapter(recordAdapter);

        recordList.startRefresh();
        recordList.setNoDataTexts("仅保留近一个月的记录", "暂无数据");

        questionManager = CallCenterQuestionManager.getInstance();
    }

    private void sendToChat(ArrayList<CallCenterQuestionsSelectBean> msg){
            // Sends one chat card per selected bet. Each card has five lines: the lottery name,
            // order code, order amount, ticket state and issue.
            for (int i = 0;i < msg.size() ; i ++){
                String[] cartStr = new String[] {
                        msg.get(i).lotName,
                        "订单编号 : " + msg.get(i).orderCode,
                        "订单金额 : " + msg.get(i).orderMoney,
                        "订单状态 : " + msg.get(i).getTickeState(),
                        "订单期次 : " + msg.get(i).issue};
                cn.xiaoneng.uiapi.ChatEntry.extension().messages().sendCard(1, cartStr);
            }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_root_all_customer:
                resetTabs();
                isWin = "0";
                buyType = "0";
                allCustomerText.setTextColor(Color.parseColor("#bc2238"));
                allCustomerIcon.setVisibility(View.VISIBLE);
                resetAndReload();
                break;
            case R.id.rl_root_win_customer:
                resetTabs();
                isWin = "1";
                buyType = "0";
                winCustomerText.setTextColor(Color.parseColor("#bc2238"));
                winCustomerIcon.setVisibility(View.VISIBLE);
                resetAndReload();
                break;
            case R.id.rl_root_dkj_customer:
                resetTabs();
                isWin = "2";
                buyType = "0";
                dkjCustomerText.setTextColor(Color.parseColor("#bc2238"));
                dkjCustomerIcon.setVisibility(View.VISIBLE);
                resetAndReload();
                break;
            // This is the only tab that changes buyType, setting it to "5", and it puts isWin back
            // to "0".
            case R.id.rl_root_fuzhi_cd_customer:
                resetTabs();
                isWin = "0";
                buyType = "5";
                fuzhiCdCustomerText.setTextColor(Color.parseColor("#bc2238"));
                fuzhiCdCustomerIcon.setVisibility(View.VISIBLE);
                resetAndReload();
                break;
            case R.id.ll_swtich_playType:
                showPlayPopup();
                break;
            case R.id.tv_title_right:
                // getSelectedBets never returns null. An empty selection clears the normal-type
                // bucket instead of replacing it, so unchecking everything also drops earlier
                // picks of that type.
                ArrayList<CallCenterQuestionsSelectBean> data = getSelectedBets();

                if(data != null && data.size() > 0){

                    questionManager.replaceQuestions(CallCenterQuestionManager.typeNormal,data);
                    sendToChat(data);
                }else{
                        questionManager.clearQuestions(CallCenterQuestionManager.typeNormal);
                }

                // Event 77 is posted whether or not anything was selected, and then the activity
                // closes.
                EventPoster.postEvent(77, "");
                exitActivity();
                break;
        }
    }

    /**
     * Rebuilds the title from the current playTypeId, re-enables the play popup and re-runs the
     * refresh, so changing tabs keeps the chosen play type. When playTypeId is not "0", it was set
     * by a popup tap, which also set selectedPlay, so selectedPlay's playName matches it.
     */
    public void resetAndReload() {
        playSwitchState = 1;


        if ("0".equals(playTypeId)) {
            titleBar4.titleText.setText("投注方案 - 全部彩种");
        } else {
            titleBar4.titleText.setText("投注方案 - " + selectedPlay.playName);
        }

        titleBar4.playTypeIndicator.setVisibility(View.VISIBLE);
        recordList.startRefresh();
    }

    /**
     * Returns every tab to grey text and hides its indicator icon. Callers then highlight one tab.
     */
    private void resetTabs() {
        allCustomerText.setTextColor(Color.parseColor("#333333"));
        dkjCustomerText.setTextColor(Color.parseColor("#333333"));
        fuzhiCdCustomerText.setTextColor(Color.parseColor("#333333"));
        winCustomerText.setTextColor(Color.parseColor("#333333"));


        allCustomerIcon.setVisibility(View.GONE);
        fuzhiCdCustomerIcon.setVisibility(View.GONE);
        dkjCustomerIcon.setVisibility(View.GONE);
        winCustomerIcon.setVisibility(View.GONE);

    }

    private int playSwitchState = 1; // 为 0 时不弹出玩法选择层

    /**
     * 弹出玩法选择层
     */
    public void showPlayPopup() {

        if (playSwitchState == 0) {
            return;
        }

        if (playPopup == null) {
            playPopup = new KingPlaySelectionPopup(getActivity());
        }

        playPopup.show(playTypes, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playPopup.clearSelection();
                selectedPlay = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                if (!selectedPlay.isSelect) {
                    selectedPlay.isSelect = true;
                    titleBar4.titleText.setText("投注方案 - " + selectedPlay.playName);
                    playTypeId = selectedPlay.playId;
                    recordList.startRefresh();
                }
            }
        });
        // Drops the popup below the play switch, shifted 15 pixels down.
        playPopup.showAsDropDown(titleBar4.playTypeSwitch, 0, 15);

    }

    /**
     * Starts as an empty mode object and is replaced by whichever popup item was last tapped.
     */
    private KingPlaySelectionMode selectedPlay = new KingPlaySelectionMode();

    private ArrayList<CallCenterQuestionsSelectBean> getSelectedBets() {

        ArrayList<CallCenterQuestionsSelectBean> list = new ArrayList<>();

        for (KingUserBetRecordMode user:records){
            if (user.isSelect){
                CallCenterQuestionsSelectBean callCenterQuestionsSelectBean = new CallCenterQuestionsSelectBean();
                callCenterQuestionsSelectBean.issue = user.issue;
                callCenterQuestionsSelectBean.orderCode = user.orderCode;
                callCenterQuestionsSelectBean.lotName  = user.lotName;
                callCenterQuestionsSelectBean.lotType = user.lotType;
                callCenterQuestionsSelectBean.ticketStatus = user.ticketStatus;
                callCenterQuestionsSelectBean.orderMoney = user.buyMoney;
                callCenterQuestionsSelectBean.orderType = CallCenterQuestionManager.typeNormal;

                list.add(callCenterQuestionsSelectBean);
            }
        }

        return list;
    }

    private void loadRecords(final int page, int count, final StoneListView.CompleteCallback callback) {

        ResultCallback rt = new ResultCallback() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                // With code "3001" the result object is the page of records. Page 1 clears the
                // list first, and later pages append to it.
                if (response.code.equals("3001")) {
                    ArrayList<KingUserBetRecordMode> data = (ArrayList<KingUserBetRecordMode>) response
                            .getResultObject();
                    if (page == 1) {
                        records.clear();
                    }

                    ArrayList<KingUserBetRecordMode> tempList = markSelectedRecords(data);
                    records.addAll(tempList);
                    recordAdapter.setRecords(records);

                    // allNumber is compared with the page, so it acts as the last page number.
                    // With allNumber "3", loading page 3 passes true, and pages 1 and 2 pass
                    // false.
                    pageIndex = page;
                    if (page == Integer.parseInt(response.allNumber)) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
                    }

                } else if (response.code.equals("3124")) {
                    callback.onComplete(true);
                    ToastUtil.showLongToast(response.msg);
                } else {
                    callback.onComplete(false);
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
                callback.onComplete(false);
            }

        };

        // The query goes out through RequestApi.fetchBalance with the parameters built for this
        // page.
        RequestApi.fetchBalance(buildRecordParams(page), rt);
    }

    private ArrayList<KingUserBetRecordMode> markSelectedRecords(ArrayList<KingUserBetRecordMode> newRecords) {
        // Sets isSelect on each incoming record whose orderCode the question manager already
        // holds, so earlier picks survive reloads. It never clears the flag, and null or empty
        // input gives an empty list.
        ArrayList<KingUserBetRecordMode> list = new ArrayList<>();
        if(newRecords != null && newRecords.size() > 0){

            for(KingUserBetRecordMode it : newRecords){
                if(questionManager.containsOrder(it.orderCode)){
                    it.isSelect = true;
                }
                list.add(it);
            }
        }

        return list;
    }

    private HashMap<String, String> buildRecordParams(int page) {
        // Reads the stored user on every call. With no user the map stays empty and is still sent.
        // Otherwise it holds the fixed id "1026", every filter field, the page number, pageSize as
        // count, the user id and the channel id.
        HashMap<String, String> params = new HashMap<String, String>();
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("id", "1026");
            params.put("lotType", playTypeId);
            params.put("count", pageSize + "");
            params.put("pageNum", page + "");
            params.put("userId", userInfo.id);
            params.put("isWin", isWin);
            params.put("buyType", buyType);
            params.put("orderState", orderState);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("sid", App.getInstance().getChannelId());
        }
        return params;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }
}
