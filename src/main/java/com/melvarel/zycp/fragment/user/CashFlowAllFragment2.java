/*
 * Shows the logged-in user's paged cash flow list (request type "hbAll") and lets the user switch
 * between two row layouts from the title bar help menu. bindEvents wires pull-to-refresh and
 * load-more on the list, and both go to loadCashFlow. loadCashFlow merges each returned page into
 * flowItems and tells the list whether paging has ended. initViews calls switchAdapter, so
 * bindEvents must already have found listView. Tapping a row opens a bet-record or a recharge
 * detail screen, chosen by the row's isTrue value.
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

//全部流水
public class CashFlowAllFragment2 extends BaseFragment {

	private StoneListView listView;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;

	private BaseAdapter adapter;
	/**
	 * Backing list for whichever adapter is current, so switching layouts keeps the same rows
	 * until the refresh reloads them.
	 */
	private ArrayList<KingUserCashFlowAllMode> flowItems = new ArrayList<KingUserCashFlowAllMode>();

	/**
	 * Last page loaded; load-more asks for currentPage + 1.
	 */
	private int currentPage = 1;
	private int pageSize = 20;
	/**
	 * False while CashFlowAdapter2 is showing, true while CashFlowDetailAdapter is showing.
	 */
	private boolean isTableShown=false;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		ArrayList<String> list=new ArrayList<>();
		list.add("显示表格");
		// Only the first menu entry acts. Each tap flips isTableShown, swaps the entry's
		// background between the default and the selected drawable, and rebuilds the adapter,
		// which reloads from page 1.
		titleBar.helpMenu.show(list,new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HelpMenuPopup.HelpMenuHolder holder= (HelpMenuPopup.HelpMenuHolder) view.getTag();
				if(holder!=null&&position==0){
					if(isTableShown==true){
						isTableShown=false;
						holder.valueText.setVisibility(View.VISIBLE);
						holder.valueText.setBackgroundResource(R.drawable.cash_flow_all_default);
						switchAdapter(0);
					}else {
						isTableShown=true;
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
		listView = (StoneListView) findView(R.id.lv_user_cash_flow_all);

		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				// Reset here before the request as well as on success, so a pull-down restarts the
				// counter even if the response never arrives.
				currentPage = 1;
				loadCashFlow(currentPage, pageSize, refreshListener);
			}
		};

		loadMoreListener = new StoneListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				loadCashFlow(currentPage + 1, pageSize, loadMoreListener);
			}
		};

		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// When isTrue is "0" the row opens BetRecordDetailFragment; any other value
					// opens UserRechargeDetailFragment. In both cases the whole row goes in the
					// bundle under "mode".
					KingUserCashFlowAllMode allMode = (KingUserCashFlowAllMode)parent.getItemAtPosition(position);
					String flag=allMode.isTrue;
					Bundle bundle=new Bundle();
					bundle.putSerializable("mode",allMode);
					if(flag.equals("0")){//消费投注记录详情
						Navigator.openFragment(getActivity(),bundle,BetRecordDetailFragment.class);
					}else{//充值交易单号详情
						Navigator.openFragment(getActivity(),bundle,UserRechargeDetailFragment.class);
					}
				}
			});
	}

	@Override
	protected void initViews() {
		switchAdapter(0);
	}
	/**
	 * Flag 0 builds CashFlowAdapter2 and flag 1 builds CashFlowDetailAdapter; any other value
	 * changes nothing. Both adapters read flowItems, and startRefresh triggers the refresh
	 * listener so page 1 is fetched again.
	 */
	private void switchAdapter(int flag){
		if (flag==0){
			adapter = new CashFlowAdapter2(getActivity(),flowItems);
			listView.setAdapter(adapter);
			listView.startRefresh();
		}else if(flag==1){
			adapter = new CashFlowDetailAdapter(getActivity(),flowItems,0);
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
	 * page is the page number requested. pageNumber is the page size sent to the server, and it is
	 * also used to detect a short last page.
	 */
	private void loadCashFlow(final int page, final int pageNumber, final StoneListView.CompleteCallback completeCallback) {
		ResultCallback resultCallback = new ResultCallback() {
			
			@SuppressWarnings({ "unchecked" })
			@Override
			public void onSuccess(ResponseModel response) {
				if(response.code.equals("3001")){
					ArrayList<KingUserCashFlowAllMode>tempList = (ArrayList<KingUserCashFlowAllMode>) response.getResultObject();
					// Page 1 replaces the list; later pages append to it.
					if (page == 1) {
						flowItems.clear();
					}
					flowItems.addAll(tempList);
					adapter.notifyDataSetChanged();
					// currentPage moves only on code "3001", so a failed load-more asks for the
					// same page next time.
					currentPage = page;
					// Example with pageNumber 20: a page of 12 rows passes true, and so does page
					// 3 when allNumber is "3". A full page below the total passes false.
					if (page == Integer.parseInt(response.allNumber)
							|| pageNumber > tempList.size()) {
						completeCallback.onComplete(true);
					} else {
						completeCallback.onComplete(false);
					}
				}else if(response.code.equals("3124")){
					completeCallback.onComplete(true);
					ToastUtil.showToast(response.msg);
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
		// Without a stored user no request is sent, so none of these callbacks run.
		UserInfo userInfo=App.getInstance().getUserInfo();
		if(userInfo!=null){
			RequestApi.fetchTypedList("hbAll" ,userInfo.id, pageNumber, page,resultCallback);
		}
	}
}
