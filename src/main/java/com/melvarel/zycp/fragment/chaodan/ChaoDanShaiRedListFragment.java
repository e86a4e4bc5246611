/*
 * Shows a grid of shared orders. initViews creates a ChaoDanShaiHongAdapter over an initially
 * empty list, attaches it to the grid view and starts one request. When the response code is
 * "3001", the fetched list is given to the adapter through setItems. No refresh or paging is wired
 * up, so the data loads once per initViews call.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ChaoDanShaiHongAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ChaoDanShaiHongDanBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentChaoDanShaiRedListBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class ChaoDanShaiRedListFragment extends BaseFragment {

    private FragmentChaoDanShaiRedListBinding binding;

    private ChaoDanShaiHongAdapter adapter;
    /**
     * Starts empty so the adapter has a list to show before the response arrives.
     */
    private ArrayList<ChaoDanShaiHongDanBean> items = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("晒红单");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_chao_dan_shai_red_list, FragmentChaoDanShaiRedListBinding.class);
    }

    @Override
    protected void bindEvents() {
        // 此处初始化事件监听
    }

    @Override
    protected void initViews() {
        adapter = new ChaoDanShaiHongAdapter(items, getActivity());
        // The adapter is attached before loadData, because the success callback calls
        // adapter.setItems.
        binding.gvChaoDan.setAdapter(adapter);

        loadData();
    }

    @Override
    protected void handleClick(View v) {
        // 此处处理点击事件
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // 此处处理EventBus接收的消息
    }

    private void loadData() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    ArrayList<ChaoDanShaiHongDanBean> data = (ArrayList<ChaoDanShaiHongDanBean>) result.getResultObject();
                    // The response list is passed as it arrives, even when it is null; the field
                    // items is not updated here.
                    adapter.setItems(data);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Dismisses the indicator after any outcome, because onError does nothing.
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchShaiHongList(resultCallback);
    }
}
