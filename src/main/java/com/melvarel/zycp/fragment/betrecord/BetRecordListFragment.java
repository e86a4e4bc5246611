/*
 * Lists the current user's transfer records page by page in a StoneListView, with pull-down
 * refresh and pull-up loading both calling loadRecords. Each listener also serves as the
 * completion callback that loadRecords reports to, telling the list whether more pages remain. The
 * page field holds the last page that loaded successfully, and tapping a row opens its scheme or
 * detail screen by order code and lottery type.
 */
package com.melvarel.zycp.fragment.betrecord;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.TransferRecordAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingZhuanrangListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class BetRecordListFragment extends BaseFragment {
	private UserInfo currentUser;
	private StoneListView listView;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	private TransferRecordAdapter adapter;
	/**
	 * Shared with the adapter; page 1 replaces its contents and later pages append.
	 */
	private ArrayList<KingZhuanrangListMode> records = new ArrayList<KingZhuanrangListMode>();
	/**
	 * Last page loaded successfully, so a failed load-more asks for the same next page again.
	 */
	private int page = 1;// 页面
	private int pageSize = 20;// 每页条数

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_user_bet_record_layout);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_user_bet_record_list);
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadRecords(page, pageSize, refreshListener);
			}
		};
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Requests the page after the last successful one; page itself moves only when
				// that request succeeds.
				loadRecords(page + 1, pageSize, loadMoreListener);
			}
		};
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KingZhuanrangListMode record = (KingZhuanrangListMode) parent.getItemAtPosition(position);
				Navigator.openSchemeOrDetail(getActivity(), record.orderCode, record.lotType);
			}
		});
	}

	@Override
	protected void initViews() {
		/* 初始化列表视图 */
		adapter = new TransferRecordAdapter(getActivity(), records);
		listView.setAdapter(adapter);
		listView.startRefresh();
		listView.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	/**
	 * page is the page to fetch; onComplete(true) tells the list there is nothing more to load,
	 * and false that more may follow or that the request failed.
	 */
	private void loadRecords(final int page, int pageSize, final StoneListView.CompleteCallback callback) {
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onError() {
				callback.onComplete(false);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}

			public void onSuccess(ResponseModel rm) {
				if (rm.code.equals("3001")) {
					ArrayList<KingZhuanrangListMode> records = (ArrayList<KingZhuanrangListMode>) rm.getResultObject();
					if (page == 1) {
						BetRecordListFragment.this.records.clear();
					}
					BetRecordListFragment.this.records.addAll(records);
					adapter.setRecords(BetRecordListFragment.this.records);
					// Only a successful response moves the page counter.
					BetRecordListFragment.this.page = page;
					// allNumber is read as the page count: with "3", loading page 3 reports
					// completion and pages 1 and 2 do not.
					if (page == Integer.parseInt(rm.allNumber)) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}
				} else if (rm.code.equals("3124")) {
					// Code "3124" ends loading and shows the server message without touching the
					// list.
					callback.onComplete(true);
					ToastUtil.showLongToast(rm.msg);
				} else {
					callback.onComplete(false);
					ToastUtil.showLongToast(rm.msg);
				}
			}
		};
		currentUser = App.getInstance().getUserInfo();
		if (currentUser != null) {
			RequestApi.fetchTransferRecords(currentUser.id, pageSize, page, "zr", resultCallback);
		}
	}
}
