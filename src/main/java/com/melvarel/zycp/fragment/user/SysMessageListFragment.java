/*
 * Shows system messages as a paged list with pull-to-refresh and load-more, requested with user id
 * "0" and type "sys" and with no check for a stored user. Both listeners call loadMessages. A page
 * 1 reply replaces the list, later pages append to it, and pageIndex records the last page that
 * loaded. initViews starts the first refresh, and tapping a row hands that message to
 * PushNotificationHelper.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MessageCenterAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.MessageCenterBean;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

import java.util.ArrayList;

/**
 * @ClassName: SysMessageListFragment 
 * @Description: 所有系统消息
 */
public class SysMessageListFragment extends BaseFragment {

	private MessageCenterAdapter adapter;
	private ArrayList<PushMsgBean> messages = new ArrayList<PushMsgBean>();
	private MessageCenterBean messageCenter;
	/**
	 * Updated only after a "3001" reply, so a failed load-more requests the same next page again.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private StoneListView messageListView;
	private StoneListView.RefreshListener downRefreshListener;
	private StoneListView.LoadMoreListener upLoadListener;
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.king_user_cash_flow_buy_lottery_layout);
	}

	@Override
	protected void bindEvents() {
		messageListView = findView(R.id.lv_user_cash_flow_buy_lottey);
		
		downRefreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				// Setting 1 first makes the reply clear the list before adding the new page.
				pageIndex = 1;
				loadMessages(pageIndex, pageSize, downRefreshListener);
			}
		};
		upLoadListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The requested page is kept local, and pageIndex moves to it only once the server
				// answers with "3001".
				int page = pageIndex + 1;
				loadMessages(page, pageSize, upLoadListener);
			}
		};
		
		messageListView.setOnDownRefreshListener(downRefreshListener);
		messageListView.setOnUpLoadDataListener(upLoadListener);
		messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PushMsgBean messagePush = (PushMsgBean) parent.getItemAtPosition(position);
				PushNotificationHelper.dispatchPush(getActivity(), messagePush);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initViews() {
		// The adapter wraps the same messages list that loadMessages clears and fills, and
		// setItems passes that list back to it after each change.
		adapter = new MessageCenterAdapter(getActivity(), messages);
		messageListView.setAdapter(adapter);
		messageListView.startRefresh();
		messageListView.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
	}
	
	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	protected void handleClick(View v) {

	}
	
	private void loadMessages(final int page, int pageSize, final StoneListView.CompleteCallback callback) {
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					messageCenter = (MessageCenterBean) model.getResultObject();
					ArrayList<PushMsgBean> message = messageCenter.message;
					if (page == 1) {
						messages.clear();
					}
					messages.addAll(message);
					adapter.setItems(messages);
					pageIndex = page;
					// With totalPage "4", pages 1 to 3 report false and page 4 reports true; any
					// reply that leaves the list empty also reports true.
					int totalPage = Integer.parseInt(messageCenter.page.totalPage);
					if (page == totalPage || messages.size() == 0) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}
				}else if (model.code.equals("3124")){
					// Code "3124" reports true without changing the list, other codes report
					// false, and both of these paths show the server message.
					callback.onComplete(true);
					ToastUtil.showToast(model.msg);
				}else {
					callback.onComplete(false);
					ToastUtil.showToast(model.msg);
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
		// showLoading runs on every call here and is paired with dismissLoading in onFinish.
		showLoading();
		RequestApi.fetchPushList("0", "sys", pageSize, page, resultCallback);
	}
}
