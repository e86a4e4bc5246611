/*
 * Lists the people a given user follows, 20 per page, with pull-to-refresh and load-more. The
 * target user's id and name come from the intent extras, and onNewIntent can replace them. Every
 * load goes through loadFansPage, which fills the shared fansList, updates the adapter and reports
 * to the list's completion callback. currentPage advances only after a page loads, so a failed
 * load-more retries the same page.
 */
package com.melvarel.zycp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MyFansAdapter;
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

public class YjcpConcentratePersonActivity extends BaseActivity {
    private StoneListView listView;
    private MyFansAdapter fansAdapter;
    private StoneListView.RefreshListener downRefreshListener;
    private StoneListView.LoadMoreListener upLoadListener;
    private String targetUserId;//当前查看的用户id
    private String targetUserName;//当前查看的用户name
    private ArrayList<MyFansReturnDataBean.MessagePage> fansList = new ArrayList<MyFansReturnDataBean.MessagePage>();
    /**
     * Last page that loaded successfully; refreshes and event 53 reset it to 1.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(targetUserName + " 关注的人");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_concentrate_person);
    }

    @Override
    protected void bindEvents() {
        // Reads the extras before the listeners are created, because the loads they trigger send
        // targetUserId.
        initDrawer();
        listView = (StoneListView) findView(R.id.lv_concentrate_person);
        downRefreshListener = new StoneListView.RefreshListener() {

            @Override
            public void onRefresh() {
                currentPage = 1;
                loadFansPage(currentPage, pageSize, downRefreshListener);
            }
        };
        upLoadListener = new StoneListView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Requests the page after the last loaded one; currentPage changes only on
                // success.
                loadFansPage(currentPage + 1, pageSize, upLoadListener);
            }
        };
        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadListener);
    }

    private void initDrawer() {
        Bundle bundle = getIntent().getExtras();
        targetUserId = bundle.getString("id");
        targetUserName = bundle.getString("name");
    }

    @Override
    protected void loadData() {
        // The adapter is given the same fansList that loadFansPage fills.
        fansAdapter = new MyFansAdapter(this, fansList, targetUserId);
        listView.setAdapter(fansAdapter);
        listView.startRefresh();
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 53://更新别人关注列表
                currentPage = 1;
                loadFansPage(currentPage, pageSize, downRefreshListener);
                break;
        }

    }

    // 加载关注列表
    private void loadFansPage(final int page, final int count, final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    MyFansReturnDataBean cVdata = (MyFansReturnDataBean) model.getResultObject();
                    // Page 1 replaces the list, and any later page appends to it.
                    if (page == 1) {
                        fansList.clear();
                    }
                    currentPage = page;
                    if (cVdata != null) {
                        fansList.addAll(cVdata.data);
                        fansAdapter.setMessagePages(fansList);
                    }
                    // Passes true when this is the last page by allPage or the page came back
                    // short. With count 20, page 3 of 5 returning 7 items passes true, and page 2
                    // of 5 returning 20 passes false.
                    if (page == Integer.parseInt(cVdata.allPage) || cVdata.data.size() < count) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
                    }
                } else {
                    // A failure code and onError both pass false, and onFinish hides the loading
                    // view.
                    callback.onComplete(false);
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        UserInfo user = App.getInstance().getUserInfo();
        // Nothing is sent without a logged-in user. uId is the user being viewed, and nowuid is
        // the viewer.
        if (user != null) {
            map.put("uId", targetUserId);
            map.put("type", "0");
            map.put("page", "" + page);
            map.put("count", "" + count);
            map.put("nowuid", user.id);
            RequestApi.fetchUserFavAndFansAlt(map, resultCallback);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new target replaces the old one, reloads from page 1 through the refresh listener, and
        // then updates the title.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                targetUserId = bundle.getString("id");
                targetUserName = bundle.getString("name");
                currentPage = 1;
                loadFansPage(currentPage, pageSize, downRefreshListener);
                titleBar.titleText.setText(targetUserName + " 关注的人");
            }
        }

        super.onNewIntent(intent);
    }
}
