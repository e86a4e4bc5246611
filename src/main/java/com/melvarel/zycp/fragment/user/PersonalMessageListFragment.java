/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more. Both
 * listeners call loadMessages, which sends a request only when App holds a user. A page 1 reply
 * replaces the list, later pages append to it, and pageIndex records the page that loaded.
 * initViews starts the first refresh when a user exists, event 12 restarts it, and tapping a row
 * hands that message to PushNotificationHelper.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.AdapterView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MessageCenterAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.MessageCenterBean;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

import java.util.ArrayList;

/**
 * @ClassName: PersonalMessageListFragment 
 * @Description: 消息列表
 */
public class PersonalMessageListFragment extends BaseFragment {

	private MessageCenterAdapter adapter;
	private ArrayList<PushMsgBean> messages = new ArrayList<PushMsgBean>();
	private MessageCenterBean messageCenter;
	/**
	 * Holds the last page that loaded successfully; it changes only in the "3001" branch, so a
	 * failed load-more asks for the same next page again.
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
				// Resetting to 1 before the call makes the reply clear the list instead of
				// appending to it.
				pageIndex = 1;
				loadMessages(pageIndex, pageSize, downRefreshListener);
			}
		};
		upLoadListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The next page is computed locally, and pageIndex stays unchanged until the
				// server answers with code "3001".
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
		// The adapter is built on the same messages list that loadMessages clears and fills.
		adapter = new MessageCenterAdapter(getActivity(), messages);
		messageListView.setAdapter(adapter);
		if (App.getInstance().getUserInfo() != null) {
			messageListView.startRefresh();
		}
		messageListView.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
	}
	
	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		case 12:
			// Any refresh still in progress is ended before a new one starts when event 12
			// arrives.
			messageListView.finishRefresh(false);
			messageListView.startRefresh();
			ToastUtil.showLongToast("登陆成功");
			break;
		}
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
					// totalPage arrives as a string and is parsed here. With totalPage "3", pages
					// 1 and 2 report false and page 3 reports true, as does any reply that leaves
					// the list empty.
					int totalPage = Integer.parseInt(messageCenter.page.totalPage);
					if (page == totalPage || messages.size() == 0) {
						callback.onComplete(true);
					} else {
						callback.onComplete(false);
					}
				}else if (model.code.equals("3124")){
					// Code "3124" also reports true, but leaves the list as it was.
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
		UserInfo userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			// The loading indicator is shown only when a request is actually sent, pairing with
			// dismissLoading in onFinish.
			showLoading();
			RequestApi.fetchPushList(userInfo.id, "per", pageSize, page, resultCallback);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
