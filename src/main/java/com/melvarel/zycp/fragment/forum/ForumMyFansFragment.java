/*
 * Shows the current user's comment list page by page with pull-to-refresh and load-more. Both
 * listeners call loadPage, which builds a request from the logged-in user and updates pageIndex
 * and the adapter only on a successful response. A successful first page also resets the list,
 * calls setBbstzEnabled(false) on the push manager and posts event 43. Event 54 starts a new
 * refresh.
 */
package com.melvarel.zycp.fragment.forum;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MyCommentsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumCommentsmeBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 论坛-评论我的
 */
public class ForumMyFansFragment extends BaseFragment {

	private StoneListView listView;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;
	private MyCommentsAdapter adapter;
	
	/**
	 * The last page loaded successfully; load-more asks for pageIndex + 1, so a failed page is
	 * requested again next time.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	
	private ArrayList<ForumCommentsmeBean.CommentsMyselfList> fans = new ArrayList<ForumCommentsmeBean.CommentsMyselfList>();
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.forum_myfocus_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = (StoneListView) findView(R.id.lv_user_my_fans);
		initListeners();
	}

	@Override
	protected void initViews() {
		adapter = new MyCommentsAdapter(getActivity());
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
					ForumCommentsmeBean bean = (ForumCommentsmeBean) response.getResultObject();
					// Only the first page clears the list, so later pages are appended.
					if(page==1){
						fans.clear();
						PushMessageManager.getInstance().setBbstzEnabled(false);
						EventPoster.postEvent(43, "");
					}
					pageIndex = page;
					if(bean != null){
						fans.addAll(bean.data);
						adapter.setData(fans);
					}
					
					// Example: with count 20, page 3 returning 7 items, or page 5 of allPage "5",
					// passes true; allPage must parse as an integer.
					if(bean == null || page == Integer.parseInt(bean.allPage) || bean.data.size() < count){
						callback.onComplete(true);
					}else{
						callback.onComplete(false);
					}
				}else{
					// Errors and other response codes pass false and leave pageIndex unchanged.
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
		// With no logged-in user no request is sent and the list's callback is never called.
		if(user != null){
			params.put("", user.id);
			params.put("page", page + "");
			params.put("count", count + "");
			RequestApi.fetchUserReplyList(params, resultCallback);
		}
	}

	@Override
	protected void handleClick(View v) {
		
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		case 54:
			listView.startRefresh();
			break;

		default:
			break;
		}
	}

}
