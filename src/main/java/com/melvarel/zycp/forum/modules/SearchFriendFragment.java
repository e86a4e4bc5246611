/*
 * Searches users by the text typed in the search box and lists the matches page by page, and each
 * match opens that user's page. Tapping the search text, pulling to refresh and loading more all
 * go through search. search checks the text, clears the list for page 1 and calls requestSearch
 * with the trimmed query. These paths and the response callback share the page field, and the
 * callback appends one SearchFriendItem cell per result.
 */
package com.melvarel.zycp.forum.modules;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FragmentForumSearchFriendBinding;
import com.melvarel.zycp.forum.adapter.SearchFriendItem;
import com.melvarel.zycp.forum.bean.SearchFriendBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索达人
 */
public class SearchFriendFragment extends BaseFragment {

    private FragmentForumSearchFriendBinding searchBinding;

    /**
     * Holds only the latest page of results; each successful response replaces it.
     */
    private ArrayList<SearchFriendBean> results = new ArrayList<>();
    private int page = 1;
    private int pageSize = 20;

    @Override protected void onTitleBarInit(TitleBar titleBarLayout) {
        titleBarLayout.initTitle();
    }

    @Override protected void initData() {
        searchBinding = bindLayout(R.layout.fragment_forum_search_friend, FragmentForumSearchFriendBinding.class);
    }

    @Override protected void bindEvents() {
        StoneRecyclerView.Setting setting = searchBinding.searchList.getSetting();
        // Refresh clears the rows and restarts the current query at page 1.
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override public void onAttached(StoneRecyclerView view) {
                searchBinding.searchList.removeAllCells();
                page = 1;
                search();
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            // Each load more asks for the next page using whatever text is in the box at that
            // moment.
            @Override public void onDetached(StoneRecyclerView view) {
                page = page + 1;
                search();
            }
        });
        // bindEvents starts no load itself; results appear only after the search text is tapped or
        // the list is refreshed.
        searchBinding.searchText.setOnClickListener(this);
        searchBinding.backIcon.setOnClickListener(this);
    }

    @Override protected void initViews() {
    }

    @Override protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_forum_search_fragment:
                exitActivity();
                break;
            case R.id.tv_search_forum_fragment:
                // A new search always begins at page 1, so search() clears the earlier results
                // first.
                page = 1;
                search();
                break;
        }
    }

    @Override protected void onEventReceived(MessageEvent event) {

    }

    public void search() {
        // The query is trimmed before the blank check and again when sent, so "  ab " is sent as
        // "ab", and a box of only spaces shows the toast instead.
        if(!CommonUtils.isBlank(searchBinding.searchEdit.getText().toString().trim())){
            if (page == 1) {
                searchBinding.searchList.removeAllCells();
            }
            requestSearch(searchBinding.searchEdit.getText().toString().trim());
        }else{
            ToastUtil.showLongToast("搜索内容不能为空");
        }
    }

    /**
     * Builds a clickable cell per result in order. A tap opens the user by the id and nickName of
     * the bean passed to the listener as extra. Null or empty input gives an empty list.
     */
    private ArrayList<Cell> toCells(ArrayList<SearchFriendBean> searchFriendBeans) {
        ArrayList<Cell> items = new ArrayList<>();
        if (null == searchFriendBeans || searchFriendBeans.size() == 0) {
            return items;
        }
        for (int i = 0; i < searchFriendBeans.size(); i++) {
            SearchFriendItem item = new SearchFriendItem(searchFriendBeans.get(i));
            item.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override public void onItemClick(Cell sender, CellViewHolder holder, Object extra) {
                    SearchFriendBean bean = (SearchFriendBean) extra;
                    Navigator.openExpertPublish(bean.id,bean.nickName);
                }
            });
            items.add(item);
        }
        return items;
    }

    /**
     * 请求搜索
     */
    private void requestSearch(String cont) {
        ResultCallback callback = new ResultCallback() {
            @Override public void onSuccess(ResponseModel responseModel) {
                // Rows are added only for code "3001"; for example, 20 results on page 1 are
                // passed as updateLoadMoreState(20, 20).
                if (responseModel.code.equals("3001")) {
                    results = (ArrayList<SearchFriendBean>) responseModel.getResultObject();
                    searchBinding.searchList.addCells(toCells(results));
                    if (page == 1) {
                        searchBinding.searchList.updateLoadMoreState(pageSize, results.size());
                    } else {
                        searchBinding.searchList.finishLoadMoreState(pageSize, results.size());
                    }
                }
            }

            @Override public void onError() {

            }

            @Override public void onFinish() {
                dismissLoading();
            }
        };

        HashMap<String, String> ext = new HashMap<>();
        final UserInfo userInfo = App.getInstance().getUserInfo();
        // Without a logged-in user the search is skipped without a message, and no loading view is
        // shown.
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchSearchFriends(cont, userInfo.id, "" + page, "" + pageSize, ext, callback);
        }
    }
}
