/*
 * Searches group-buy schemes by the sponsor name typed into searchInput and pages through the
 * results in resultList, which the adapter shares. The search button clears the list and calls
 * startRefresh, whose refresh listener resets page to 1. The Enter key calls loadSearchResult
 * directly, and load-more asks for page + 1. Both refresh paths refuse an empty input with a
 * toast, and the page field moves forward only when a 3001 response arrives.
 */
package com.melvarel.zycp.fragment.hemai;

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
import com.melvarel.zycp.adapter.HemaiHallAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HemaiHallBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TODO: 发起合买搜索结果页面
 */
public class HemaiSearchFragment extends BaseFragment {


    private StoneListView listView;
    private StoneListView.RefreshListener downRefreshListener;
    private StoneListView.LoadMoreListener upLoadListener;

    private EditText searchInput;
    private TextView searchButton;
    private ImageView finishButton;

    private HemaiHallAdapter adapter;

    /**
     * The last page loaded; load-more requests the page after it.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_hemai_hall_search);
    }

    @Override
    protected void bindEvents() {
        searchInput = (EditText) findView(R.id.et_hemai_search_input);
        listView = (StoneListView) findView(R.id.lv_hemai_search);
        searchButton = (TextView) findView(R.id.tv_hemai_search);
        finishButton = (ImageView) findView(R.id.iv_hemai_search_finish);

        searchButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        downRefreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Empty input ends the refresh with false and sends no request.
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    ToastUtil.showLongToast("请输入要检索的合买发起人");
                    downRefreshListener.onComplete(false);
                } else {
                    page = 1;
                    loadSearchResult(page, pageSize, downRefreshListener);
                }
            }
        };

        upLoadListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadSearchResult(page + 1, pageSize, upLoadListener);
            }
        };

        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadListener);

        searchInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 当ENTER键按下时，关闭虚拟键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager immg = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    immg.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Then loads page 1 directly rather than through startRefresh, with the same
                    // empty-input check as onRefresh.
                    if (TextUtils.isEmpty(searchInput.getText().toString())) {
                        ToastUtil.showLongToast("请输入要检索的合买发起人");
                        downRefreshListener.onComplete(false);
                    } else {
                        page = 1;
                        loadSearchResult(page, pageSize, downRefreshListener);
                    }
                }
                // Returning false lets the EditText go on handling the key too.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        Handler handler = new Handler();
        // Toggles the soft keyboard once, 800 ms after the views are set up.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 800);

        // Non-hot adapter mode, sharing resultList so that changes to the list feed the adapter.
        adapter = new HemaiHallAdapter(getActivity(), R.layout.item_hemai_hall_2v, resultList, false);
        listView.setAdapter(adapter);
        listView.setDividerHeight(10);
        listView.setOnItemClickListener(adapter);
    }

    ArrayList<HemaiHallBean.HemaiData> resultList = new ArrayList<>();


    private void loadSearchResult(final int page, int pageSize, final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                //刷新合买列表
                if (model.code.equals("3001")) {
                    HemaiHallBean bean = (HemaiHallBean) model.getResultObject();
                    // Page 1 replaces the results and later pages append.
                    if (page == 1) {
                        resultList.clear();
                    }
                    HemaiSearchFragment.this.page = page;
                    if (bean != null) {
                        resultList.addAll(bean.data);
                        adapter.setItems(resultList);
                    }

                    // Here bean.page is compared as the page total: with bean.page 2, loading page
                    // 2 ends paging.
                    if (bean == null || page >= bean.page) {
                        callback.onComplete(true);
                    } else if (bean.page == 0) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
                    }
                } else {
                    // Unlike the hall list, any other code completes with false and shows the
                    // server's message.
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

        HashMap<String, String> request = new HashMap<>();
        request.put("sid", App.getInstance().getChannelId());
        // Only userName and page change between calls; lotType is always "0".
        request.put("userName", searchInput.getText().toString());
        request.put("lotType", "0");
        request.put("count", pageSize + "");
        request.put("page", page + "");

        showLoading();
        RequestApi.searchHemaiBySponsor(request, resultCallback);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_hemai_search_finish:
                exitActivity();
                break;
            case R.id.tv_hemai_search:
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    // Old results are cleared and shown as empty before the refresh loads page 1.
                    resultList.clear();
                    adapter.notifyDataSetChanged();
                    listView.startRefresh();
                } else {
                    ToastUtil.showToast("请输入搜索内容");
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 64:
                // Event 64 reloads only when the list view exists.
                if (listView != null) {
                    listView.startRefresh();
                }
                break;
        }
    }
}
