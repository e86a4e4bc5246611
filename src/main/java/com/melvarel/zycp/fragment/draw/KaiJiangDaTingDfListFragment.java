/*
 * Shows a paged list of draws for one lottery type and opens the details screen for a tapped row.
 * initViews reads lotteryType and lotteryName from the intent extras, attaches an adapter over the
 * shared dfList and starts a refresh. A pull-down refresh loads page 1 and replaces the list,
 * while a pull-up loads page + 1 and appends. Each request goes through loadPage, which tells the
 * list view, through the listener passed in, whether more pages remain.
 */
package com.melvarel.zycp.fragment.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.util.ToastUtil;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.OpenAwardDetailAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingKaiJiangDaTingDFListsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 开奖大厅
 */
public class KaiJiangDaTingDfListFragment extends BaseFragment {
	private StoneListView listView;
	private OpenAwardDetailAdapter dfListAdapter;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;

	// data
	private String lotteryType, lotteryName;
	/**
	 * One list instance is shared with the adapter; loadPage clears or extends it in place.
	 */
	private ArrayList<KingKaiJiangDaTingDFListsBean> dfList = new ArrayList<KingKaiJiangDaTingDFListsBean>();
	/**
	 * Last page loaded with a "3001" reply; a failed load-more leaves it unchanged, so the next
	 * attempt asks for the same page again.
	 */
	private int page = 1;
	private int pageSize = 20;
	private String gameId = "1";

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitleText(lotteryName);
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_kaijiang_dating_qg_list_layout);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_kaijiang_dating_list);

		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				loadPage(page, pageSize, refreshListener);
			}
		};
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// page moves only after a successful reply in loadPage.
				loadPage(page + 1, pageSize, loadMoreListener);
			}
		};

		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);

		// list item click
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KingKaiJiangDaTingDFListsBean df = (KingKaiJiangDaTingDFListsBean) parent.getItemAtPosition(position);

				Bundle bundle = new Bundle();
				// These keys are the ones KaiJiangDaTingDetailsFragment reads in initViews.
				bundle.putString("lotteryType", df.lotId);
				bundle.putString("lotteryName", df.lotName);
				bundle.putString("issue", df.issue);

				Navigator.openFragment(getActivity(), bundle, KaiJiangDaTingDetailsFragment.class);
			}
		});
	}

	@Override
	protected void initViews() {
		// data
		lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
		lotteryName = getActivity().getIntent().getExtras().getString("lotteryName");
		dfListAdapter = new OpenAwardDetailAdapter(getActivity(), dfList);
		listView.setAdapter(dfListAdapter);
		listView.startRefresh();
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	/*======================获取开奖彩种分页数据======================*/

	private void loadPage(final int pageNum, int rows, final StoneListView.CompleteCallback callback) {

		ResultCallback resultCallback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel rm) {
				if (rm.code.equals("3001")) {
					ArrayList<KingKaiJiangDaTingDFListsBean> dfs = (ArrayList<KingKaiJiangDaTingDFListsBean>) rm.getResultObject();
					// Page 1 replaces the previous rows; any other page appends.
					if (pageNum == 1) {
						dfList.clear();
					}
					dfList.addAll(dfs);
					dfListAdapter.setItems(dfList);
					page = pageNum;

					// Signals no more data when this page number equals rm.allNumber or the page
					// came back empty, e.g. allNumber "3" with pageNum 3 gives onComplete(true).
					if (pageNum == Integer.parseInt(rm.allNumber) || dfs.size() == 0) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}

				} else if (rm.code.equals("3124")) {
					// "3124" ends paging as on the last page, while other codes and onError report
					// false.
					callback.onComplete(true);
					ToastUtil.showToast(rm.msg);
				} else {
					callback.onComplete(false);
					ToastUtil.showToast(rm.msg);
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

		showLoading();
		RequestApi.fetchPlayData(pageNum, rows, gameId, lotteryType, resultCallback);
	}/*======================获取开奖彩种分页数据======================*/
}
