/*
 * Shows a ranked list that is fetched in a single request, and opens an expert's home page when a
 * row is tapped. bindEvents registers a refresh listener on the recycler view. That listener
 * clears every cell and calls loadData. loadData shows the loading indicator and requests the
 * list. When the response code is "3001", buildItems wraps each bean in a ChaoDanBlackListAdapter
 * cell and the cells are added to the view. Every later step reads the binding made in initData,
 * so bindEvents and initViews must run after initData.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ChaoDanLianBlackListBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentChaoDanLianBlackBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanBlackListAdapter;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class ChaoDanBlackListFragment extends BaseFragment {


    /**
     * Null until initData assigns it; every other method dereferences it.
     */
    private FragmentChaoDanLianBlackBinding binding;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("连黑榜");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_chao_dan_lian_black, FragmentChaoDanLianBlackBinding.class);

    }

    @Override
    protected void bindEvents() {

        StoneRecyclerView.Setting setting = binding.recyclerView.getSetting();
        // A refresh replaces rows rather than appending them, because all cells are removed before
        // the new request goes out.
        setting.setOnRefreshListener(new RecyclerAttachListener() {

            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                binding.recyclerView.removeAllCells();
                loadData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Starts loading through the recycler view instead of calling loadData directly, so the
        // first load goes through the same listener machinery as later refreshes.
        binding.recyclerView.triggerLoadMore();
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void loadData() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {

                    // Unchecked cast of the response payload, which may be null; buildItems and
                    // the size expression below both treat null as zero rows.
                    ArrayList<ChaoDanLianBlackListBean> data = (ArrayList<ChaoDanLianBlackListBean>) result.getResultObject();
                    binding.recyclerView.addCells(buildItems(data));
                    // The expected page size is fixed at 50 and compared with the number of rows
                    // received, so 12 rows pass (50, 12) and a null list passes (50, 0).
                    binding.recyclerView.updateLoadMoreState(Integer.valueOf(50), Integer.valueOf(data == null ? 0 : data.size()));

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Runs whether or not a code check passed, so the indicator shown in loadData is
                // always dismissed here; onError does nothing on its own.
                dismissLoading();
            }
        };

        showLoading();
        RequestApi.fetchBlackList(resultCallback);

    }

    private ArrayList<Cell> buildItems(ArrayList<ChaoDanLianBlackListBean> data) {

        ArrayList<Cell> items = new ArrayList<>();
        // Null or empty input returns an empty list, so addCells receives nothing rather than
        // null.
        if (data == null || data.size() == 0) {
            return items;
        }
        for (int i = 0; i < data.size(); i++) {
            ChaoDanBlackListAdapter adapter = new ChaoDanBlackListAdapter(data.get(i));

            // Each cell gets its own listener; obj is cast back to the bean type, and the bean's
            // userId and nickName are passed to ExpertHomeFragment.open with the constant 2.
            adapter.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder holder, Object obj) {
                    ChaoDanLianBlackListBean bean = (ChaoDanLianBlackListBean) obj;
                    ExpertHomeFragment.open(bean.userId, bean.nickName, 2);
                }
            });

            items.add(adapter);

        }


        return items;
    }


}
