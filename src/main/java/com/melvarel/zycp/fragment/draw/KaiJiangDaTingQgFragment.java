/*
 * Shows the top-level list of lottery types and opens the paged draw list for a tapped row.
 * initViews requests the types once with RequestApi.fetchLotteryData and the fixed gameId. A
 * "3001" reply sets a new KaiJiangQgAdapter over the returned list, and other codes only show the
 * reply message. A tapped row passes its lotteryNo as lotteryType and its lotteryName to
 * KaiJiangDaTingDfListFragment, which reads both keys from the intent extras.
 */
package com.melvarel.zycp.fragment.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.stone.android.util.ToastUtil;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.KaiJiangQgAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingKaiJiangDaTingQGBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 开奖大厅
 */
public class KaiJiangDaTingQgFragment extends BaseFragment {
	private StoneListView listView;
	private KaiJiangQgAdapter qgAdapter;

	// data
	private ArrayList<KingKaiJiangDaTingQGBean> qgList;
	private String gameId = "1";

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setDefaultStyle();
		titleBar.setTitleText("开奖大厅");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_kaijiang_dating_qg_list_layout);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_kaijiang_dating_list);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KingKaiJiangDaTingQGBean qg = (KingKaiJiangDaTingQGBean) parent.getItemAtPosition(position);

				Bundle bundle = new Bundle();
				// lotteryNo travels under the lotteryType key, which the list fragment sends with
				// its page requests.
				bundle.putString("lotteryType", qg.lotteryNo);
				bundle.putString("lotteryName", qg.lotteryName);

				Navigator.openFragment(getActivity(), bundle, KaiJiangDaTingDfListFragment.class);
			}
		});
	}

	@Override
	protected void initViews() {
		// data
		loadQgList();
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	private void loadQgList() {

		ResultCallback resultCallback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel rm) {
				// Only "3001" sets the adapter; a returned empty list still replaces any earlier
				// one.
				if (rm.code.equals("3001")) {
					qgList = (ArrayList<KingKaiJiangDaTingQGBean>) rm.getResultObject();
					qgAdapter = new KaiJiangQgAdapter(getActivity(), qgList);
					listView.setAdapter(qgAdapter);

				} else if (rm.code.equals("3124")) {
					ToastUtil.showToast(rm.msg);
				} else {
					ToastUtil.showToast(rm.msg);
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

		// Dismissed in onFinish above; no refresh listener is wired here, so the list is loaded
		// only from initViews.
		showLoading();
		RequestApi.fetchLotteryData(gameId, resultCallback);

	}
}
