/*
 * Shows the hit-ranking list in a recycler view. The refresh listener registered in bindEvents is
 * the only caller of loadHitRanking. That listener clears all cells, then requests the ranking
 * through RequestApi.fetchHitRanking. A reply with code "3001" is turned by buildItems into one
 * ChaoDanWinBangAdapter cell per entry, and those cells are appended. The loading indicator shown
 * before the request is dismissed in onFinish, and tapping a cell opens that user's expert home
 * page.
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
import com.melvarel.zycp.bean.ChaoDanWinBangBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.FragmentChaoDanWinBangListBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanWinBangAdapter;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 超蛋界面---命中榜Fragment
 */
public class ChaoDanHitRankFragment extends BaseFragment {

    /**
     * Assigned in initData and read by bindEvents, initViews and the request callback, so those
     * depend on initData having run first.
     */
    private FragmentChaoDanWinBangListBinding binding;

    @Override
    protected void onTitleBarInit(TitleBar bar) {
        bar.setTitle("命中榜");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_chao_dan_win_bang_list, FragmentChaoDanWinBangListBinding.class);
    }

    @Override
    protected void bindEvents() {
        binding.recyclerView.getSetting().setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                // Cells are removed before reloading because the success path only appends;
                // without this, a second load would show every entry twice.
                binding.recyclerView.removeAllCells();
                loadHitRanking();
            }
        });
    }

    @Override
    protected void initViews() {
        binding.recyclerView.triggerLoadMore();
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent msg) {

    }

    /**
     * 加载命中榜
     */
    private void loadHitRanking() {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                // Any other code, and onError, add nothing, so the list keeps what it held, which
                // is empty after the clear in the listener.
                if(response.code.equals("3001")){
                    ArrayList<ChaoDanWinBangBean> data = (ArrayList<ChaoDanWinBangBean>) response.getResultObject();
                    // The page size then passed is 50 together with the count received: a full
                    // page gives (50, 50), 12 entries give (50, 12), and a null list counts as 0.
                    binding.recyclerView.addCells(buildItems(data));
                    // 每页50条
                    binding.recyclerView.updateLoadMoreState(50, data == null ? 0 : data.size());
                }
            }


            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

        };

        showLoading();
        RequestApi.fetchHitRanking(callback);
    }

    /**
     * 创建列表元素
     */
    private ArrayList<Cell> buildItems(ArrayList<ChaoDanWinBangBean> list) {
        ArrayList<Cell> items = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                final ChaoDanWinBangBean bean = list.get(i);
                ChaoDanWinBangAdapter winBangAdapter = new ChaoDanWinBangAdapter(bean);

                winBangAdapter.setOnItemClickListener(new Cell.OnItemClickListener() {
                    @Override
                    public void onItemClick(Cell cell, CellViewHolder holder, Object data) {
                        ChaoDanWinBangBean winBang = (ChaoDanWinBangBean) data;
                        //进入专家首页
                        ExpertHomeFragment.open(winBang.userId, winBang.nickName, 2);
                    }
                });

                items.add(winBangAdapter);
            }
        }
        return items;
    }

}
