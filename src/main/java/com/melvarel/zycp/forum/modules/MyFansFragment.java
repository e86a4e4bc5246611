/*
 * Shows a paged list of the followers of the user whose id and name arrive as arguments, and each
 * row opens that follower's page. bindEvents reads the arguments, registers refresh and load-more
 * listeners that share page with requestFans, then starts the first load. toCells turns each
 * successful page into FansListAdapter cells, which are appended to the list.
 */
package com.melvarel.zycp.forum.modules;

import android.os.Bundle;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.MyFansNewForumBinding;
import com.melvarel.zycp.forum.adapter.FansListAdapter;
import com.melvarel.zycp.forum.bean.FansListBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的粉丝
 */
public class MyFansFragment extends BaseFragment {

    private MyFansNewForumBinding fansBinding;

    /**
     * Holds only the most recently received page, not the whole list; each successful response
     * replaces it.
     */
    private ArrayList<FansListBean> fans = new ArrayList<>();
    private int page = 1;
    private int pageSize = 20;
    /**
     * The target user; when blank, requestFans sends nothing.
     */
    private String userId;
    private String userName;

    @Override protected void onTitleBarInit(TitleBar titleLayout) {
        titleLayout.titleText.setVisibility(View.VISIBLE);
        // userName comes from the "name" argument read in readArguments.
        titleLayout.titleText.setText(userName+" 的粉丝");
    }

    @Override protected void initData() {
        fansBinding = bindLayout(R.layout.fragment_my_fans_new_forum, MyFansNewForumBinding.class);
    }

    @Override protected void bindEvents() {
        readArguments();
        StoneRecyclerView.Setting setting = fansBinding.rvFansNewForum.getSetting();
        // Load more moves to the next page before fetching; refresh clears the cells and restarts
        // at page 1.
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override public void onDetached(StoneRecyclerView view) {
                page = page + 1;
                requestFans();
            }
        });
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override public void onAttached(StoneRecyclerView view) {
                fansBinding.rvFansNewForum.removeAllCells();
                page = 1;
                requestFans();
            }
        });
        fansBinding.rvFansNewForum.triggerLoadMore();
    }

    @Override protected void initViews() {
    }

    private void readArguments() {
        // Requires non-null arguments; a missing "id" or "name" key leaves that field null.
        Bundle bundle = getArguments();
        userId = bundle.getString("id");
        userName = bundle.getString("name");
    }

    @Override protected void handleClick(View view) {

    }

    @Override protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Builds one clickable cell per follower in list order. A click opens the follower's page by
     * the buid and buName of the bean passed as extra. Null or empty input gives an empty list.
     */
    private ArrayList<Cell> toCells(ArrayList<FansListBean> fansListBeans) {
        ArrayList<Cell> items = new ArrayList<>();
        if (null == fansListBeans || fansListBeans.size() == 0) {
            return items;
        }
        for (int i = 0; i < fansListBeans.size(); i++) {
            FansListAdapter item = new FansListAdapter(fansListBeans.get(i));
            item.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override public void onItemClick(Cell sender, CellViewHolder holder, Object extra) {
                    FansListBean bean = (FansListBean) extra;
                    Navigator.openExpertPublish(bean.buid,bean.buName);
                }
            });
            items.add(item);
        }
        return items;
    }

    private void requestFans() {
        ResultCallback callback = new ResultCallback() {
            @Override public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" appends rows, and the page's size sets the load-more state; for
                // example, 7 rows on page 2 give finishLoadMoreState(20, 7).
                if (responseModel.code.equals("3001")) {
                    fans = (ArrayList<FansListBean>) responseModel.getResultObject();
                    fansBinding.rvFansNewForum.addCells(toCells(fans));
                    if (page == 1) {
                        fansBinding.rvFansNewForum.updateLoadMoreState(pageSize, fans.size());
                    } else {
                        fansBinding.rvFansNewForum.finishLoadMoreState(pageSize, fans.size());
                    }
                }
            }

            @Override public void onError() {

            }

            @Override public void onFinish() {
                dismissLoading();
            }
        };
        HashMap<String, String> ext = new HashMap<String, String>();
        // A blank user id skips both the loading view and the request.
        if (!CommonUtils.isBlank(userId)) {
            showLoading();
            RequestApi.fetchFansList(userId, "" + page, "" + pageSize, ext, callback);
        }
    }
}
