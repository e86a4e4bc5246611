/*
 * Searches for users by keyword and shows the matches in a paged pull-to-refresh list. A search
 * can start from the search button, the Enter key or a pull-down, and all three end in the list's
 * refresh listener, which resets to page 1; scrolling up asks for the page after pageIndex.
 * loadResults sends the keyword, the current user's id, the page and the page size to the request
 * API. Its callback clears results on page 1, appends each page, rebinds the adapter and tells the
 * list whether more pages may follow. initViews builds the adapter over the shared results list
 * and uses listView, so bindEvents must have run first.
 */
package com.melvarel.zycp.fragment.forum;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.FansSearchAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumSearchBaseBean;
import com.melvarel.zycp.bean.ForumSearchBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumSearchFragment extends BaseFragment {

    private EditText keywordInput;
    private TextView searchButton;
    private ImageView closeButton;
    /**
     * Page of the last successful load. A refresh resets it to 1, and loadResults moves it only on
     * success, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private StoneListView listView;
    private FansSearchAdapter resultAdapter;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    /**
     * Backing list handed to the adapter in initViews. loadResults and the search-button click
     * change it in place.
     */
    ArrayList<ForumSearchBean> results = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar v) {
        v.hide();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_forum_search);
    }

    @Override
    protected void bindEvents() {
        keywordInput = (EditText) findView(R.id.et_hemai_search_input);
        listView = (StoneListView) findView(R.id.lv_search);
        searchButton = (TextView) findView(R.id.tv_hemai_search);
        closeButton = (ImageView) findView(R.id.iv_hemai_search_finish);

        searchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // A pull-down with an empty keyword shows a prompt and ends the refresh with
        // onComplete(false) without sending a request.
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(keywordInput.getText().toString())) {
                    ToastUtil.showLongToast("请输入要检索的彩友");
                    refreshListener.onComplete(false);
                    return;
                }
                pageIndex = 1;
                loadResults(pageIndex, pageSize, refreshListener);
            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last loaded one. For example, after pages 1 and 2
                // have loaded it asks for page 3. pageIndex itself only changes inside loadResults
                // on success.
                int page = pageIndex + 1;
                loadResults(page, pageSize, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        keywordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and, for a non-empty keyword, starts a refresh.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {   //点击回车
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                    if (TextUtils.isEmpty(keywordInput.getText().toString())) {
                        ToastUtil.showLongToast("请输入要检索的彩友");
                        refreshListener.onComplete(false);
                        return false;
                    }
                    pageIndex = 1;
                    // Only shows the refresh state; the request itself is sent by
                    // refreshListener.onRefresh, which sets pageIndex to 1 again.
                    listView.startRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Requests one page for the current keyword and reports the outcome to callback, which is
     * either the refresh or the load-more listener, so the list leaves the matching loading state.
     */
    private void loadResults(final int page, final int count, final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel resp) {
                // Only response code "3001" is handled as data. Any other code ends the load with
                // false and shows the server's message.
                if (resp.code.equals("3001")) {
                    ForumSearchBaseBean searchBaseBean = (ForumSearchBaseBean) resp.getResultObject();
                    // Page 1 clears old results before appending. A null result object still
                    // records the page. A page shorter than count completes as the last one.
                    if (page == 1) {
                        results.clear();
                    }
                    pageIndex = page;

                    if (searchBaseBean != null) {
                        results.addAll(searchBaseBean.getData());
                        resultAdapter.setItems(results);
                    }
                    // Passes true when this is the last page. For example, with count 20, a page
                    // of 20 items passes false so more can load, while a page of 7 items or a null
                    // result object passes true.
                    callback.onComplete(searchBaseBean == null || searchBaseBean.getData().size() < count);
                } else {
                    callback.onComplete(false);
                    ToastUtil.showToast(resp.msg);
                }
            }

            @Override
            public void onError() {
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {

            }
        };

        // The server takes every value as a string, so count and page are concatenated with "".
        HashMap<String, String> map = new HashMap();
        map.put("nowuid", App.getInstance().getUserInfo().id);
        map.put("name", keywordInput.getText().toString());
        map.put("count", count + "");
        map.put("page", page + "");
        RequestApi.fetchEuropList(map, resultCallback);
    }

    @Override
    protected void initViews() {
        // Toggles the soft keyboard open 800 ms after the views are set up, so the user can type a
        // keyword straight away.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 800);
        resultAdapter = new FansSearchAdapter(getActivity(), R.layout.item_myfans_concentrate_person, results);
        listView.setAdapter(resultAdapter);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hemai_search_finish:
                exitActivity();
                break;
            case R.id.tv_hemai_search:
                if (!TextUtils.isEmpty(keywordInput.getText().toString())) {
                    // Empties the old matches and notifies the adapter before the refresh, so
                    // stale results are not shown while the new search runs.
                    results.clear();
                    resultAdapter.notifyDataSetChanged();
                    listView.startRefresh();
                } else {
                    ToastUtil.showToast("请输入搜索内容");
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

}
