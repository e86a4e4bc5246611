/*
 * Shows the user's full cash flow as a paged, pull-to-refresh list backed by one shared flowList.
 * Refresh reloads page 1 and load-more asks for the next page. Each successful reply fills
 * flowList, records the page number, and tells the list whether paging is finished. A title-bar
 * menu entry toggles between two adapters over the same flowList, each switch restarting the
 * refresh. Tapping a row opens one of three detail screens, chosen from the record's isTrue and
 * payType values.
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CashFlowAdapter2;
import com.melvarel.zycp.adapter.CashFlowDetailAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class CashFlowAllFragment extends BaseFragment {

    private StoneListView listView;
    private BaseAdapter adapter;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;

    /**
     * Shared by whichever adapter is current, so switching adapters keeps the same records and
     * changes only how they are shown.
     */
    private ArrayList<KingUserCashFlowAllMode> flowList = new ArrayList<KingUserCashFlowAllMode>();

    /**
     * page is the last page loaded successfully, moved only in loadData's "3001" branch, apart
     * from the reset to 1 on refresh; pageSize is the row count asked for per page.
     */
    private int page = 1, pageSize = 20;

    /**
     * Records which adapter is shown, so the single menu entry can toggle between the two.
     */
    private boolean showTable = false;

    public CashFlowAllFragment(){
        super();
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.menuButton.setVisibility(View.VISIBLE);
        ArrayList<String> list = new ArrayList<String>();
        list.add("显示表格");
        titleBar.helpMenu.show(list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without a HelpMenuHolder tag are ignored. Only the first entry acts: it
                // flips showTable, swaps the entry's background and switches the adapter, which
                // also starts a refresh.
                HelpMenuPopup.HelpMenuHolder holder = (HelpMenuPopup.HelpMenuHolder)view.getTag();
                if(holder==null){
                    return;
                }
                if(position == 0){
                    if(showTable){
                        showTable = false;
                        holder.valueText.setVisibility(View.VISIBLE);
                        holder.valueText.setBackgroundResource(R.drawable.cash_flow_all_default);
                        switchAdapter(0);
                    }else{
                        showTable = true;
                        holder.valueText.setVisibility(View.VISIBLE);
                        holder.valueText.setBackgroundResource(R.drawable.cash_flow_all_select);
                        switchAdapter(1);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_cash_flow_all_layout);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView)findView(R.id.lv_user_cash_flow_all);
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1 before loading. Load-more asks for the page after the
                // last one loaded; for example, after pages 1 and 2 it requests page 3.
                page = 1;
                loadData(page, pageSize, refreshListener);
            }
        };
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(page+1, pageSize, loadMoreListener);
            }
        };
        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record is passed whole under the "mode" key. isTrue "0" opens the bet
                // detail, payType TXDJ or TXJD opens the cash flow detail, and any other record
                // opens the recharge detail.
                KingUserCashFlowAllMode mode = (KingUserCashFlowAllMode)parent.getItemAtPosition(position);
                String isTrue = mode.isTrue;
                Bundle data = new Bundle();
                data.putSerializable("mode", mode);
                if (isTrue.equals("0")) {  //投注记录
                    Navigator.openFragment(getActivity(), data, BetRecordDetailFragment.class);
                } else {
                    String payType = mode.payType;
                    if (payType.equals("TXDJ") || payType.equals("TXJD")) { //提现冻结 or 提现解冻
                        Navigator.openFragment(getActivity(), data, CashFlowDetailFragment.class);
                    } else {
                        Navigator.openFragment(getActivity(), data, UserRechargeDetailFragment.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Starts with the non-table adapter; the startRefresh inside switchAdapter triggers the
        // first load.
        switchAdapter(0);
    }

    private void switchAdapter(int style){
        if(style == 0){
            // Each call builds a new adapter over the same flowList and restarts the refresh; a
            // style other than 0 or 1 changes nothing.
            adapter = new CashFlowAdapter2(getActivity(),flowList);
            listView.setAdapter(adapter);
            listView.startRefresh();
        }else if(style == 1){
            adapter = new CashFlowDetailAdapter(getActivity(), flowList, 0);
            listView.setAdapter(adapter);
            listView.startRefresh();
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * The page parameter hides the field, so the field is set explicitly through
     * CashFlowAllFragment.this once a page succeeds. A failed load-more leaves the field
     * unchanged, so the next attempt asks for the same page again.
     */
    private void loadData(final int page, final int pageSize, final StoneListView.CompleteCallback callback){
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                String code = responseModel.code;
                // "3001" carries data: page 1 replaces flowList and later pages append to it.
                if(code.equals("3001")){
                    ArrayList<KingUserCashFlowAllMode> lists = (ArrayList<KingUserCashFlowAllMode>) responseModel.getResultObject();
                    if(page == 1){
                        flowList.clear();
                    }
                    flowList.addAll(lists);
                    adapter.notifyDataSetChanged();
                    CashFlowAllFragment.this.page = page;
                    // Paging ends when this page equals allNumber or fewer rows arrive than were
                    // asked for. For example, with pageSize 20, a reply of 13 rows ends paging
                    // even when allNumber is larger.
                    if(page == Integer.parseInt(responseModel.allNumber) || pageSize > lists.size()){
                        callback.onComplete(true);
                    }else{
                        callback.onComplete(false);
                    }

                }else if(code.equals("3124")){
                    // "3124" calls onComplete(true), the same flag used for the last page, and
                    // shows the server message; any other code and any network error call
                    // onComplete(false).
                    callback.onComplete(true);
                    ToastUtil.showToast(responseModel.msg);
                }else{
                    callback.onComplete(false);
                    ToastUtil.showToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        // No request is sent when there is no cached user.
        if(info!=null){
            RequestApi.fetchTypedList("all", info.id, pageSize, page, resultCallback);
        }
    }
}
