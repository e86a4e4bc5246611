/*
 * Shows the signed-in user's 追号 records in a paged pull-to-refresh list and lets the user tick
 * records to attach as call-center orders. Every reload goes through requestRecords, which reads
 * the current statusFilter and selectedPlayId. The status tabs and the play-type popup therefore
 * only change those fields and call startRefresh. Records that CallCenterQuestionManager already
 * holds come back marked by markSelected, so ticks survive reloads. The 确定 button copies ticked
 * records into the manager's typeOther list and sends each as a chat card, or clears that list
 * when none is ticked. It then posts event 77 and closes the screen.
 */
package com.melvarel.zycp.fragment.callcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ZhuiHaoRecordAdapter2;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.KingUserZhuiHaoListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class ZhuihaoRecordFragment extends BaseFragment {
    private StoneListView listView;
    private ZhuiHaoRecordAdapter2 adapter;
    /**
     * Backing list shared with the adapter: requestRecords clears it when page 1 arrives and
     * appends later pages, and collectSelectedOrders reads the isSelect flags of its items.
     */
    private ArrayList<KingUserZhuiHaoListMode> zhuihaoList = new ArrayList<KingUserZhuiHaoListMode>();
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    private UserInfo userInfo;
    /**
     * pageIndex is the last page loaded successfully and only advances in requestRecords after a
     * 3001 response, so a failed load-more asks for the same page again; pageSize is sent as the
     * page length.
     */
    private int pageIndex = 1, pageSize = 20;
    private TitleBar titleBar6;
    private TextView allText;
    private RelativeLayout winLayout;
    private TextView winText;
    private RelativeLayout continueLayout;
    private TextView continueText;
    private RelativeLayout allLayout;
    private ImageView allImage;
    private ImageView continueImage;
    private ImageView winImage;
    private KingPlaySelectionPopup playTypePopup;
    /**
     * Last play chosen in the popup; its playName feeds the title whenever selectedPlayId is not
     * "0".
     */
    private KingPlaySelectionMode selectedPlay = new KingPlaySelectionMode();
    private ArrayList<KingPlaySelectionMode> playTypes;
    /**
     * "0" means no play filter, which is why the title then reads 全部彩种; the value is passed to
     * fetchFlaggedList as the play id.
     */
    private String selectedPlayId = "0";
    /**
     * 0全部 1继续追号 2中奖
     */
    private String statusFilter = "0";

    /**
     * Keeps the title bar so later code can rewrite switchText and anchor the popup on
     * switchLayout; clicks on the switch and on the right-hand 确定 text come back to this
     * fragment's handleClick.
     */
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar6 = titleBar;
        titleBar6.switchIndicator.setVisibility(View.VISIBLE);
        titleBar6.switchLayout.setVisibility(View.VISIBLE);
        titleBar6.switchLayout.setOnClickListener(this);
        titleBar6.switchText.setText("追号记录 - 全部彩种");
        titleBar6.setRightText("确定");
        titleBar6.setRightClickListener(this);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_zhuihao_record_layout);
    }

    @Override
    protected void bindEvents() {
        listView = findView(R.id.lv_user_zhuihao_record_list);
        continueLayout = findView(R.id.rl_root_continue_zhuihao);
        winLayout = findView(R.id.rl_root_win_zhuihao);
        allLayout = findView(R.id.rl_root_all_zhuihao);
        allText = findView(R.id.tv_all_zhuihao);
        winText = findView(R.id.tv_win_zhuihao);
        continueText = findView(R.id.tv_continue_zhuihao);
        allImage = findView(R.id.img_all_zhuihao);
        continueImage = findView(R.id.img_continue_zhuihao);
        winImage = findView(R.id.img_win_zhuihao);

        // Pull-down resets to page 1 so that requestRecords clears the list before adding the
        // first page.
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestRecords(pageIndex, pageSize, refreshListener);
            }
        };
        // Load-more asks for the page after the last successful one; pageIndex is not changed
        // here, only on success.
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRecords(pageIndex + 1, pageSize, loadMoreListener);
            }
        };
        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        // Opens the detail screen for the tapped record, passing its ztId under zhui_hao_id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingUserZhuiHaoListMode zhuiHaoListMode = (KingUserZhuiHaoListMode) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("zhui_hao_id", zhuiHaoListMode.ztId);
                Navigator.openFragment(getActivity(), bundle, ZhuiHaoDetailFragment.class);
            }
        });
        winLayout.setOnClickListener(this);
        continueLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
    }

    /**
     * The adapter must be attached before startRefresh, because the success path of the resulting
     * request calls adapter.setZhuihaos.
     */
    @Override
    protected void initViews() {
        playTypes = Lottery.getNumberPlay();

        adapter = new ZhuiHaoRecordAdapter2(getActivity(), zhuihaoList);
        listView.setAdapter(adapter);
        listView.startRefresh();

    }


    /**
     * Sends one card per selected order through the chat extension, each with five lines: lottery
     * name, then labelled order code, amount, ticket state and issue. An empty list sends nothing.
     */
    private void sendOrdersToService(ArrayList<CallCenterQuestionsSelectBean> mode) {
        for (int i = 0; i < mode.size(); i++) {
            String[] strings = new String[5];
            strings[0] = mode.get(i).lotName;
            strings[1] = "订单编号 : " + mode.get(i).orderCode;
            strings[2] = "订单金额 : " + mode.get(i).orderMoney;
            strings[3] = "订单状态 : " + mode.get(i).getTickeState();
            strings[4] = "订单期次 : " + mode.get(i).issue;
            cn.xiaoneng.uiapi.ChatEntry.extension().messages().sendCard(1, strings);
        }

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_swtich_playType:
                showPlayTypePopup();
                break;
            // Each status tab stores its code in statusFilter before calling resetTabColors, since
            // that method ends with startRefresh and the reload must see the new filter. The tab
            // is highlighted only after the reset has greyed all three.
            case R.id.rl_root_all_zhuihao:
                statusFilter = "0";
                resetTabColors();
                allText.setTextColor(Color.parseColor("#bc2238"));
                allImage.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_root_continue_zhuihao:
                statusFilter = "1";
                resetTabColors();
                continueText.setTextColor(Color.parseColor("#bc2238"));
                continueImage.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_root_win_zhuihao:
                statusFilter = "2";
                resetTabColors();
                winText.setTextColor(Color.parseColor("#bc2238"));
                winImage.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_title_right:
                // collectSelectedOrders always returns a list, so an empty selection reaches the
                // clearing branch. replaceQuestions runs before the cards are sent.
                ArrayList<CallCenterQuestionsSelectBean> bean = collectSelectedOrders();
                if (bean != null && bean.size() > 0) {
                    CallCenterQuestionManager.getInstance().replaceQuestions(
                            CallCenterQuestionManager.typeOther, bean);
                    this.sendOrdersToService(bean);
                } else {
                    CallCenterQuestionManager.getInstance().clearQuestions(
                            CallCenterQuestionManager.typeOther);
                }
                EventPoster.postEvent(77, "");
                exitActivity();
                break;
        }
    }

    /**
     * Greys all three tabs, hides their markers, restores the title from the play filter and then
     * reloads. Callers set statusFilter first and highlight their own tab afterwards.
     */
    private void resetTabColors() {
        allText.setTextColor(Color.parseColor("#333333"));
        continueText.setTextColor(Color.parseColor("#333333"));
        winText.setTextColor(Color.parseColor("#333333"));
        allImage.setVisibility(View.GONE);
        continueImage.setVisibility(View.GONE);
        winImage.setVisibility(View.GONE);
        if ("0".equals(selectedPlayId)) {
            titleBar6.switchText.setText("追号记录 - 全部彩种");
        } else {
            titleBar6.switchText.setText("追号记录 - " + selectedPlay.playName);
        }
        listView.startRefresh();
    }

    /**
     * 显示玩法选择弹出框
     */
    private void showPlayTypePopup() {
        // The popup is built on first use and reused on later opens.
        if (playTypePopup == null) {
            playTypePopup = new KingPlaySelectionPopup(getActivity());
        }
        playTypePopup.show(playTypes, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is cleared on every tap. The tapped item is then marked, and a reload
                // started, only if its isSelect is still false after that. The title and
                // selectedPlayId are updated before the refresh so the request uses the new id.
                playTypePopup.clearSelection();
                selectedPlay = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                if (!selectedPlay.isSelect) {
                    selectedPlay.isSelect = true;
                    titleBar6.switchText.setText("追号记录 - " + selectedPlay.playName);
                    selectedPlayId = selectedPlay.playId;
                    listView.startRefresh();
                }
            }
        });
        // Drops the popup below the title switch, 15 pixels lower.
        playTypePopup.showAsDropDown(titleBar6.switchLayout, 0, 15);
    }

    /**
     * Turns each ticked record into a question bean of type typeOther, mapping ztId to orderCode,
     * lotIssue to issue and lotMoney to orderMoney. With nothing ticked it returns an empty list.
     */
    private ArrayList<CallCenterQuestionsSelectBean> collectSelectedOrders() {
        ArrayList<CallCenterQuestionsSelectBean> collected = new ArrayList<CallCenterQuestionsSelectBean>();
        for (KingUserZhuiHaoListMode item : zhuihaoList) {
            if (item.isSelect) {
                CallCenterQuestionsSelectBean questionMode = new CallCenterQuestionsSelectBean();
                questionMode.issue = item.lotIssue;
                questionMode.orderCode = item.ztId;
                questionMode.lotName = item.lotName;
                questionMode.lotType = item.lotType;
                questionMode.orderMoney = item.lotMoney;
                questionMode.ticketStatus = item.ticketStatus;
                questionMode.orderType = CallCenterQuestionManager.typeOther;
                collected.add(questionMode);
            }
        }
        return collected;
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    /**
     * 请求追号记录列表
     *
     * @param index        页码序号
     * @param count        每页条数
     * @param dataCallBack 请求回调
     */
    private void requestRecords(final int index, int count, final StoneListView.CompleteCallback dataCallBack) {
        // Code 3001 carries a list: page 1 replaces the contents and other pages append, and
        // pageIndex becomes index only here. onComplete gets true when index equals
        // response.allNumber, for example allNumber "3" after loading page 3, and false otherwise.
        ResultCallback resultCallback = new ResultCallback() {
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    ArrayList<KingUserZhuiHaoListMode> data = (ArrayList<KingUserZhuiHaoListMode>) response.getResultObject();
                    //清空以前数据
                    if (index == 1) {
                        zhuihaoList.clear();
                    }
                    //添加获取的记录
                    zhuihaoList.addAll(markSelected(data));
                    adapter.setZhuihaos(zhuihaoList);
                    pageIndex = index;
                    if (index == Integer.parseInt(response.allNumber)) {
                        dataCallBack.onComplete(true);
                    } else {
                        dataCallBack.onComplete(false);
                    }
                } else if (response.code.equals("3124")) {
                    dataCallBack.onComplete(true);
                    ToastUtil.showLongToast(response.msg);
                } else {
                    dataCallBack.onComplete(false);
                    ToastUtil.showLongToast(response.msg);
                }
            }

            // A failed request completes with false and keeps the rows already loaded.
            public void onError() {
                dataCallBack.onComplete(false);
            }

            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        // User info is read on each request. With no signed-in user the loading dialog is closed
        // at once and the list completes with false without any call.
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            RequestApi.fetchFlaggedList(userInfo.id, index,
                    count, this.selectedPlayId, statusFilter, resultCallback);
        } else {
            dismissLoading();
            dataCallBack.onComplete(false);
        }
    }

    /**
     * Returns a new list of the same items, setting isSelect on those whose ztId the question
     * manager already holds; it never clears a flag. Null or empty input gives an empty list, so
     * addAll then adds nothing.
     */
    private ArrayList<KingUserZhuiHaoListMode> markSelected(ArrayList<KingUserZhuiHaoListMode> raw) {
        ArrayList<KingUserZhuiHaoListMode> updated = new ArrayList<KingUserZhuiHaoListMode>();
        if (raw != null && raw.size() > 0) {
            for (KingUserZhuiHaoListMode item : raw) {
                if (CallCenterQuestionManager.getInstance().containsOrder(item.ztId)) {
                    item.isSelect = true;
                }
                updated.add(item);
            }
        }
        return updated;
    }

}
