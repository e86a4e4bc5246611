/*
 * Shows the list fetched by RequestApi.fetchJczqIndex, one ChaoDanRedPeopleAdapter cell per bean,
 * and opens an expert's home page when a row is tapped. The refresh listener registered in
 * bindEvents removes every cell and calls loadData. When the response code is "3001", loadData
 * appends the built cells and reports the row count against a fixed page size of 50. The binding
 * from initData is used by every later step.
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
import com.melvarel.zycp.bean.ChaoDanHongRenBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentChaoDanRedPeopleBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanRedPeopleAdapter;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class ChaoDanRedPeopleFragment extends BaseFragment {


    private FragmentChaoDanRedPeopleBinding binding;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("红人榜");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_chao_dan_red_people, FragmentChaoDanRedPeopleBinding.class);

    }

    @Override
    protected void bindEvents() {

        StoneRecyclerView.Setting setting = binding.recyclerView.getSetting();
        // Clearing the cells first makes each refresh replace the list rather than grow it.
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
        // Starts loading through the recycler view instead of calling loadData directly.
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

                    // Unchecked cast of the payload; null is tolerated by buildItems and by the
                    // count below.
                    ArrayList<ChaoDanHongRenBean> data = (ArrayList<ChaoDanHongRenBean>) result.getResultObject();
                    binding.recyclerView.addCells(buildItems(data));
                    // Reports (50, received rows); for example 8 rows give (50, 8), and null data
                    // gives (50, 0).
                    binding.recyclerView.updateLoadMoreState(Integer.valueOf(50), Integer.valueOf(data == null ? 0 : data.size()));

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Dismisses the indicator whatever the outcome, since onError has no body.
                dismissLoading();
            }
        };

        showLoading();
        RequestApi.fetchJczqIndex(resultCallback);

    }

    private ArrayList<Cell> buildItems(ArrayList<ChaoDanHongRenBean> data) {

        ArrayList<Cell> items = new ArrayList<>();
        // Null or empty input yields an empty cell list.
        if (data == null || data.size() == 0) {
            return items;
        }
        for (int i = 0; i < data.size(); i++) {
            // Every cell is built with the flag set to true.
            ChaoDanRedPeopleAdapter adapter = new ChaoDanRedPeopleAdapter(data.get(i), true);

            // On tap, obj is cast to the bean, whose userId and nickName are passed to
            // ExpertHomeFragment.open with the constant 2.
            adapter.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder holder, Object obj) {
                    ChaoDanHongRenBean bean = (ChaoDanHongRenBean) obj;
                    ExpertHomeFragment.open(bean.userId, bean.nickName, 2);
                }
            });

            items.add(adapter);

        }


        return items;
    }


}
