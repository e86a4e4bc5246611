/*
 * Lists the topics of the user set with setUserId, page by page with pull-to-refresh and
 * load-more. Both listeners call loadPage, which sends that id along with the logged-in user's id
 * as "nowuid" and updates pageIndex and the adapter only on a successful response. setUserId must
 * be called before the fragment loads, since loading starts from initViews.
 */
package com.melvarel.zycp.fragment.forum;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ForumTopicAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumTopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 论坛-用户的话题列表
 */
public class ForumMyTopicFragment extends BaseFragment {

	private StoneListView listView;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	private ForumTopicAdapter adapter;
	
	private String userId;
	
	private int pageIndex = 1;
	private int pageSize = 20;
	
	private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topics = new ArrayList<ForumTopicDetailBean.ForumTopicItemInfo>();
	
	/**
	 * Returns this so it can be chained after the constructor.
	 */
	public ForumMyTopicFragment setUserId(String userId) {
		this.userId = userId;
		return this;
	}
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.forum_home_mytopic_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_user_my_commit);
		initListeners();
	}

	@Override
	protected void initViews() {
		adapter = new ForumTopicAdapter(getActivity(), 1);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}
	
	private void initListeners() {
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh always starts again from page 1.
				pageIndex = 1;
				loadPage(pageIndex, pageSize, refreshListener);
			}
		};
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadPage(pageIndex + 1, pageSize, loadMoreListener);
			}
		};
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
	}
	
	/**
	 * 分页加载数据
	 */
	private void loadPage(final int page, final int count, final StoneListView.CompleteCallback callback) {
		ResultCallback resultCallback = new ResultCallback() {
			
			@Override
			public void onSuccess(ResponseModel response) {
				if(response.code.equals("3001")){
					ForumTopicBean bean = (ForumTopicBean) response.getResultObject();
					// Only page 1 clears the list, so later pages are appended.
					if(page==1){
						topics.clear();
					}
					// Moved forward only on success, so load-more asks for the same page again
					// after a failure.
					pageIndex = page;
					if(bean != null){
						topics.addAll(bean.data);
						adapter.setTopics(topics);
					}
					
					// Example: with count 20, page 2 returning 20 items while allPage is "4"
					// passes false; fewer than 20 items, or the page equal to allPage, passes
					// true.
					if(bean == null || page == Integer.parseInt(bean.allPage) || bean.data.size() < count){
						callback.onComplete(true);
					}else{
						callback.onComplete(false);
					}
				}else{
					callback.onComplete(false);
					ToastUtil.showLongToast(response.msg);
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
		
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo user = App.getInstance().getUserInfo();
		// Without a logged-in user no request is made and the list's callback is never called.
		if(user != null){
			params.put("", userId);
			params.put("page", page + "");
			params.put("count", count + "");
			params.put("nowuid", user.id);
			RequestApi.fetchChannelTitleListAlt(params, resultCallback);
		}
	}

	@Override
	protected void handleClick(View v) {
		
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

}
