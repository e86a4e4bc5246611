/*
 * Lists the users who copied an order, paged through a pull-to-refresh StoneListView. initViews
 * reads orderCode and userId from the arguments, builds the adapter over the shared items list and
 * starts a refresh. The refresh listener requests page 1, and the load-more listener requests the
 * page after the last one loaded. Every response goes through requestPage: it fills the summary,
 * replaces or extends items, and calls the list's completion callback with true or false depending
 * on whether more pages seem to remain.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CustomerListAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ChaoDanCustomerListBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ChaoDanCustomerListLayoutBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaoDanCustomerFragment extends BaseFragment {

    private ChaoDanCustomerListLayoutBinding binding;
    private CustomerListAdapter adapter;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    private String orderCode;
    private String userId;

    /**
     * The last page loaded with a "3001" response. It only advances inside requestPage's success
     * branch, so a failed load-more asks for the same next page again.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * This list is shared with the adapter. It is cleared only when page 1 returns, so a refresh
     * replaces rows while load-more appends them.
     */
    private ArrayList<ChaoDanCustomerListBean.listItemInfo> items = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("抄单用户列表");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_chao_dan_customer_list_layout, ChaoDanCustomerListLayoutBinding.class);
    }

    @Override
    protected void bindEvents() {
        bindListeners();
    }

    @Override
    protected void initViews() {
        // getArguments() must be set with both keys before the fragment starts; a missing bundle
        // throws here.
        orderCode = getArguments().getString("orderCode");
        userId = getArguments().getString("userId");
        adapter = new CustomerListAdapter(userId,items,getActivity());
        binding.lvChaoDanCustomerList.setAdapter(adapter);
        binding.lvChaoDanCustomerList.startRefresh();
    }

    private void bindListeners() {
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting. If the refresh then fails, page stays 1 and the next
                // load-more asks for page 2.
                page = 1;
                requestPage(page,pageSize,refreshListener);
            }
        };
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The request does not move page forward; for example, after page 3 loads this
                // asks for 4, and page becomes 4 only if that call returns "3001".
                requestPage(page+1,pageSize,loadMoreListener);
            }
        };
        binding.lvChaoDanCustomerList.setOnDownRefreshListener(refreshListener);
        binding.lvChaoDanCustomerList.setOnUpLoadDataListener(loadMoreListener);
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * 请求页数
     * @param page      页数
     * @param pageSize  页大小
     */
    private void requestPage(final int page, int pageSize,final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" is read as a result. Any other code ends the load with false
                // and shows the server message.
                if (responseModel.code.equals("3001")) {
                    ChaoDanCustomerListBean object = (ChaoDanCustomerListBean) responseModel.getResultObject();
                    if (object != null) {
                        showSummary(object);
                    }
                    // Page 1 clears old rows first, so a refresh does not duplicate what was
                    // loaded before.
                    if (page == 1) {
                        items.clear();
                    }
                    // The qualified name is needed because the parameter page hides the field.
                    ChaoDanCustomerFragment.this.page = page;
                    if (object != null) {
                        items.addAll(object.data);
                        adapter.setCustomers(items);
                    }
                    // False is passed while more pages remain: the page is not allPage and came
                    // back full. With allPage "5", page 3 with 20 rows gives false; page 5, or a
                    // page with 12 rows, gives true. A null object also gives true. A non-integer
                    // allPage makes parseInt throw NumberFormatException.
                    if (object != null && page != Integer.parseInt(object.allPage) && object.data.size() >= pageSize) {
                        callback.onComplete(false);
                    } else {
                        callback.onComplete(true);
                    }
                } else {
                    callback.onComplete(false);
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
                // Errors leave items and page unchanged and end the load with false.
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // dismissLoading runs in the callback's onFinish, which pairs it with this call.
        showLoading();
        HashMap map = new HashMap();
        map.put("sid", App.getInstance().getChannelId());
        map.put("orderCode", orderCode);
        // Page and count go to the server as strings, for example "2" and "20".
        map.put("page", page+"");
        map.put("count", pageSize+"");
        RequestApi.fetchCustomerList(map, resultCallback);
    }

    /**
     * Fills the commission tip, current amount and copy count from the response bean. It runs for
     * every page that returns an object, not only page 1.
     */
    public void showSummary(ChaoDanCustomerListBean object) {
        binding.tvTipChaoDanCustomerList.setText("*若中奖，发单人获得中奖奖金"+object.royaltyRatio+"%的佣金");
        binding.tvMoneyCurrentConentChaoDan.setText(""+object.gdMoney+"元");
        binding.currentContentText.setText(""+object.cdNum+"人");
    }
}
