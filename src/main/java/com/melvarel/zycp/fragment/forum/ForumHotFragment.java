/*
 * Shows a paged, pull-to-refresh list of forum topics. For the "gz" type, it shows a login prompt
 * instead of the list when no user is signed in. bindEvents finds the views and attaches refresh
 * and load-more listeners. initViews, which needs the listView found there, then sets the adapter
 * and starts a refresh. Both listeners go through loadTopics, which merges each successful page
 * into topicList and finishes the list's loading state with a flag.
 */
package com.melvarel.zycp.fragment.forum;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.adapter.ForumTopicAdapter2;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumTopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 热门tab
 */
public class ForumHotFragment extends BaseFragment {

	private StoneListView listView;
	private Button loginButton;
	private TextView unloginText;
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;

	private ForumTopicAdapter2 adapter;
	/**
	 * pageIndex is the last page that loaded with a 3001 code. Load-more asks for pageIndex + 1,
	 * so after a failed load-more the next attempt asks for the same page.
	 */
	private int pageIndex = 1, pageSize = 20; 
	/**
	 * Holds every loaded page in order and is handed whole to the adapter after each successful
	 * load.
	 */
	private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topicList = new ArrayList<ForumTopicDetailBean.ForumTopicItemInfo>();
	protected String typeId = "11";
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {

	}

	@Override
	protected void initData() {
		inflateView(R.layout.forum_hot_fragment);
	}

	@Override
	protected void bindEvents() { 
		listView = (StoneListView) findView(R.id.lv_forum_hot);
		unloginText = (TextView) findView(R.id.tv_unlogin_alert);
		loginButton = (Button) findView(R.id.bt_login);
		
		// Only the "gz" type checks login here; for other types the views keep the visibility set
		// by the layout.
		if("gz".equals(typeId)){
			if(App.getInstance().getUserInfo()==null){
				listView.setVisibility(View.GONE);
				unloginText.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.VISIBLE);
			}else{
				listView.setVisibility(View.VISIBLE);
				unloginText.setVisibility(View.GONE);
				loginButton.setVisibility(View.GONE);
			}
		}
		
		loginButton.setOnClickListener(this);
		bindListeners();	
	}
	
	private void bindListeners(){
		refreshListener = new StoneListView.RefreshListener() {
			
			@Override
			public void onRefresh() {
				// Refresh always restarts at page 1, which makes the success handler clear
				// topicList before adding.
				pageIndex = 1;
				loadTopics(pageIndex, pageSize, refreshListener);
			}
		};
		
		loadMoreListener = new StoneListView.LoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				loadTopics(pageIndex + 1, pageSize, loadMoreListener);
			}
		};
		
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
	}
	
	@Override
	protected void initViews() {
		
		adapter = new ForumTopicAdapter2(getActivity(), 1);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}
	
	private void loadTopics(final int toLoadIndex, final int pageSize, final StoneListView.CompleteCallback callBack){
		
		ResultCallback resultCallback = new ResultCallback() {
			
			@Override
			public void onSuccess(final ResponseModel responseModel) {
				
				if(responseModel.code.equals("3001")){
					ForumTopicBean topicBean = (ForumTopicBean) responseModel.getResultObject();
					if(toLoadIndex == 1){
						topicList.clear();
					}
					pageIndex = toLoadIndex;
					if(topicBean!=null){
						topicList.addAll(topicBean.data);
						adapter.setTopics(topicList);
					}
					
					// Example: with allPage "3", loading page 3 passes true, and page 2 returning
					// 12 of 20 items also passes true. Page 2 returning 20 items passes false.
					if(topicBean == null || (toLoadIndex == Integer.parseInt(topicBean.allPage)) || topicBean.data.size() < pageSize){
						callBack.onComplete(true);
					}else{
						callBack.onComplete(false);
					}
				}else{
					// Any other code ends the loading state with false and shows the server's msg.
					callBack.onComplete(false);
					ToastUtil.showLongToast(responseModel.msg);
				}
				
			}
			
			@Override
			public void onFinish() {
				dismissLoading();
			}
			
			@Override
			public void onError() {
				callBack.onComplete(false);
			}
		};
		
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo userInfo = App.getInstance().getUserInfo();
		if(userInfo!=null){
			params.put("uId", userInfo.id);
			params.put("nowuid", userInfo.id);
		}else{
			params.put("uId", "");
			params.put("nowuid", "");
		}
		params.put("typeId", typeId); //接口定义 (关注的帖子id传值gz,其他热门为11)
		params.put("page", "" + toLoadIndex);
		params.put("count", "" + pageSize);
		RequestApi.fetchChannelTitleList(params, resultCallback, getClass().getName());
	}
		
	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			Navigator.startActivity(getActivity(), LoginActivity.class);
			break;
		default:
			break;
		}
	}	
	
	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// Event code 12 shows the list and hides the login prompt whatever the typeId, then starts
		// a refresh.
		case 12:
			listView.setVisibility(View.VISIBLE);
			listView.startRefresh();
			unloginText.setVisibility(View.GONE);
			loginButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
