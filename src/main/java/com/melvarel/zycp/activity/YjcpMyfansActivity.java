/*
 * Shows a paged list of fans for the user whose id and name arrive in the launching intent.
 * Pull-to-refresh, a code 110 event and onNewIntent all reload page 1, while load-more asks for
 * the page after the last one loaded. Every request goes through loadFans, which fills the shared
 * messagePages list that the adapter displays and then tells the list view through a completion
 * callback whether more pages remain. bindEvents must run before loadData, because loadData
 * attaches the adapter to the list view found there and then starts the list's refresh.
 */
package com.melvarel.zycp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MyFansAdapter2;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.MyFansReturnDataBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉丝列表界面
 */
public class YjcpMyfansActivity extends BaseActivity {
	
	/**
	 * Id of the profile whose fans are listed; it is replaced, along with userName, when a new
	 * intent arrives.
	 */
	private String userId;
	private String userName;
	private StoneListView listView;
	private MyFansAdapter2 adapter;
	//下拉刷新监听器  
    private StoneListView.RefreshListener downRefreshListener;
    //加载更多监听器
    private StoneListView.LoadMoreListener upLoadDataListener;
    /**
     * Holds the most recent successful reply; allPage is read from it to decide whether loading
     * stops.
     */
    private MyFansReturnDataBean returnData;
    //粉丝列表
    private ArrayList<MyFansReturnDataBean.MessagePage>messagePages = new ArrayList<>();
    /**
     * Last page merged into messagePages, counting from 1. It is set to 1 before a reload and
     * otherwise changes only on a successful reply, so a failed load-more asks for the same next
     * page again.
     */
    private int pageIndex = 1;
	/**
	 * Page size, sent as the count parameter on every request.
	 */
	private int pageCount = 20;
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.rightTextView.setVisibility(View.VISIBLE);
		// Concatenating with "" means a null name shows as the text "null" instead of passing null
		// to setText.
		titleBar.rightTextView.setText(userName+"");
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_my_fans);
	}

	@Override
	protected void bindEvents() {
		Bundle extras = getIntent().getExtras();
		userId = extras.getString("");
		userName = extras.getString("name");
		listView = (StoneListView)findView(R.id.lv_my_fans);
		//下拉刷新监听器
		downRefreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				pageIndex = 1;
				// Passing this listener as the callback lets the pull-down listener receive the
				// completion result.
				loadFans(pageIndex, pageCount, downRefreshListener);
			}
		};
		//加载更多监听器
		upLoadDataListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Requests the page after the last one loaded; the field only advances in loadFans
				// once that page succeeds.
				loadFans(pageIndex + 1, pageCount, upLoadDataListener);
			}
		};
        //添加下拉刷新和加载更多监听器
        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadDataListener);
	}

	@Override
	protected void loadData() {
        adapter = new MyFansAdapter2(this, messagePages);
        listView.setAdapter(adapter);
        listView.startRefresh();
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		case 110:
			//刷新粉丝列表
			pageIndex = 1;
			// Same reload as pull-to-refresh, reusing its listener so the completion reaches the
			// pull-down side.
			loadFans(pageIndex, pageCount, downRefreshListener);
			break;
		}
	}
	
	/**
     * 请求粉丝列表
     */
    private void loadFans(final int pageIndex, int pageSize, final StoneListView.CompleteCallback completeCallback) {
        // The pageIndex parameter shadows the field. Code 3001 merges the page, code 3124 ends
        // paging, and any other code or a network error reports that more can be loaded. onFinish
        // hides the loading view that is shown before the request.
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                	returnData = (MyFansReturnDataBean) resp.getResultObject();
                	ArrayList<MyFansReturnDataBean.MessagePage> data = returnData.data;
                    // Page 1 replaces the list and later pages append, so a refresh never
                    // duplicates rows.
                    if(pageIndex == 1){
                    	messagePages.clear();
                    }
                    messagePages.addAll(data);
                    adapter.setData(messagePages);
                    // Record the page only now, after it has been merged into the list.
                    YjcpMyfansActivity.this.pageIndex = pageIndex;
                    int allPage = Integer.parseInt(returnData.allPage);
                    // Paging stops on the last page or an empty list; e.g. with allPage "3", page
                    // 3 reports true and page 2 reports false.
                    if (pageIndex == allPage || messagePages.size() == 0) {
                        completeCallback.onComplete(true);
                    } else {
                        completeCallback.onComplete(false);
                    }
                } else if(resp.code.equals("3124")) {
                    // A first page clears what is shown; a later page keeps the rows and only
                    // stops further loading.
                    if(pageIndex == 1){
                    	messagePages.clear();
                    	adapter.setData(messagePages);
                    }
                	completeCallback.onComplete(true);
                    ToastUtil.showToast(resp.msg);
                } else {
                	completeCallback.onComplete(false);
                	ToastUtil.showToast(resp.msg);
                }
            }

            @Override
            public void onError() {
            	completeCallback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();

        HashMap<String, String> params = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        params.put("", userId);
        params.put("type", "1");
        params.put("page", "" + pageIndex);
        params.put("count", "" + pageSize);
        // nowuid is the signed-in user's id from App, separate from the userId of the profile
        // being listed.
        params.put("nowuid", userInfo.id);
        RequestApi.fetchUserFavAndFansAlt(params, cb);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			Bundle extras = intent.getExtras();
			// Without extras the old user and list stay as they are.
			if (extras != null) {
				userId = extras.getString("");
				userName = extras.getString("name");
				pageIndex = 1;
				loadFans(pageIndex, pageCount, downRefreshListener);
				titleBar.rightTextView.setText(userName+"");
			}
		}
		super.onNewIntent(intent);
	}
}
