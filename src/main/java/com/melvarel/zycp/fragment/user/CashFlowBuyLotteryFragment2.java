/*
 * Shows the logged-in user's paged lottery-purchase flow (request type "hbgc") in a list backed by
 * CashFlowDetailAdapter. Pull-to-refresh loads page 1 and load-more loads currentPage + 1, both
 * through loadBuyLotteryFlow. loadBuyLotteryFlow merges the page into flowItems, hands the list to
 * the adapter and reports back to the list view. initViews sets the adapter and starts the first
 * refresh, so it relies on bindEvents having found listView. Every row tap opens
 * BetRecordDetailFragment with the row in the bundle under "mode".
 */
package com.melvarel.zycp.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CashFlowDetailAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

//购彩流水
public class CashFlowBuyLotteryFragment2 extends BaseFragment {

	private StoneListView listView;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	
	private CashFlowDetailAdapter adapter;
	private ArrayList<KingUserCashFlowAllMode> flowItems = new ArrayList<KingUserCashFlowAllMode>();
	
	/**
	 * Last page loaded; only the "3001" branch updates it.
	 */
	private int currentPage = 1;
	private int pageSize = 20;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}
	@Override
	protected void initData() {
		inflateView(R.layout.king_user_cash_flow_buy_lottery_layout);
	}
	
	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_user_cash_flow_buy_lottey);
		
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh always asks for page 1, but currentPage goes back to 1 only once that
				// page arrives.
				loadBuyLotteryFlow(1, pageSize, refreshListener);
			}
		};
		
		loadMoreListener = new StoneListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadBuyLotteryFlow(currentPage + 1, pageSize, loadMoreListener);
			}
		};
		
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				KingUserCashFlowAllMode mode=(KingUserCashFlowAllMode) parent.getItemAtPosition(position);
				Bundle bundle=new Bundle();
				bundle.putSerializable("mode",mode);
				Navigator.openFragment(getActivity(),bundle,BetRecordDetailFragment.class);
			}
		});
	}

	@Override
	protected void initViews() {
		// Uses the same constructor arguments as the table layout on the all-flows screen.
		adapter = new CashFlowDetailAdapter(getActivity(),flowItems,0);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}
	
	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	private void loadBuyLotteryFlow(final int page, final int pageNumber,final StoneListView.CompleteCallback completeCallback) {
		ResultCallback resultCallback=new ResultCallback() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseModel response) {
				if(response.code.equals("3001")){
					ArrayList<KingUserCashFlowAllMode>tempList = (ArrayList<KingUserCashFlowAllMode>) response.getResultObject();
					// Page 1 clears the old rows, so a refresh replaces them instead of appending.
					if (page == 1) {
						flowItems.clear();
					}
					flowItems.addAll(tempList);
					// The adapter receives the same list object after every merge.
					adapter.setRecords(flowItems);
					currentPage = page;
					// Paging ends when this page equals allNumber or fewer than pageNumber rows
					// came back. For example, 20 requested and 7 returned passes true.
					if (page == Integer.parseInt(response.allNumber)
							|| pageNumber > tempList.size()) {
						completeCallback.onComplete(true);
					} else {
						completeCallback.onComplete(false);
					}
				}else if(response.code.equals("3124")){
					completeCallback.onComplete(true);
				}else{
					completeCallback.onComplete(false);
					ToastUtil.showToast(response.msg);
				}

			}

			@Override
			public void onError() {
				completeCallback.onComplete(false);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};
		// No request is sent when no user is stored, so the list gets no completion call.
		UserInfo userInfo=App.getInstance().getUserInfo();
		if(userInfo!=null){
			RequestApi.fetchTypedList("hbgc", userInfo.id, pageNumber, page,  resultCallback);
		}
	}
}
