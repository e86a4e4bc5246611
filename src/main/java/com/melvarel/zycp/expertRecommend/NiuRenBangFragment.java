/*
 * Shows a paged ranking list of experts and opens an expert's home page when a row is tapped.
 * Pull-to-refresh clears the list and reloads from page 1, load-more asks for the next page, and
 * both go through requestPage, which reads the shared pageNo when building the request and again
 * in its reply callback. initViews starts the first load by triggering load-more on the list.
 */
package com.melvarel.zycp.expertRecommend;

import android.view.View;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NiuRenBangBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.NiurenbangBinding;
import com.melvarel.zycp.expertRecommend.adapter2.NiuRenBangItem;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：牛人榜
 */
public class NiuRenBangFragment extends BaseFragment {

    NiurenbangBinding binding;
    /**
     * Page number of the next request; reset to 1 by refresh and raised by one by load-more.
     * pageSize is sent with each request and compared with the returned count.
     */
    private int pageNo=1;
    private int pageSize=20;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("牛人榜");
    }

    @Override
    protected void initData() {
        binding= bindLayout(R.layout.fragment_niurenbang,NiurenbangBinding.class);
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected void initViews() {
        StoneRecyclerView.Setting setting=binding.niurenbangRecyclerView.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView stoneRecyclerView) {
                // Cells are cleared before reloading page 1 so refreshed rows are not appended
                // after the old ones.
                binding.niurenbangRecyclerView.removeAllCells();
                pageNo=1;
                requestPage();
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener(){
            @Override
            public void onDetached(StoneRecyclerView stoneRecyclerView) {
                pageNo = pageNo + 1;
                requestPage();
            }
        });
        binding.niurenbangRecyclerView.triggerLoadMore();
    }

    private void requestPage() {
        ResultCallback cb=new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel data) {
                    // Only a "3001" reply adds rows; other replies leave the list unchanged.
                    if(data.code.equals("3001")){
                        ArrayList<NiuRenBangBean> resultObject=(ArrayList<NiuRenBangBean>) data.getResultObject();
                        binding.niurenbangRecyclerView.addCells(toCells(resultObject));
                        // The first page and later pages report their state through different
                        // calls, both given pageSize and the number of rows actually returned.
                        if(pageNo==1) binding.niurenbangRecyclerView.updateLoadMoreState(pageSize,resultObject.size());
                        else binding.niurenbangRecyclerView.finishLoadMoreState(pageSize,resultObject.size());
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
        RequestApi.fetchExpertPage(cb,pageNo,pageSize);
    }

    private List<? extends SimpleCell> toCells(ArrayList<NiuRenBangBean> datas) {
        ArrayList<SimpleCell> cells = new ArrayList<SimpleCell>();
        // Null or empty data gives an empty list, so addCells receives no rows.
        if(datas==null||datas.size()==0){
        }else {
            for (int i = 0; i < datas.size(); i++) {
                NiuRenBangItem item = new NiuRenBangItem(datas.get(i));
                item.setOnItemClickListener(new Cell.OnItemClickListener() {
                    @Override
                    public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object o) {
                       // The tapped row's bean supplies the expert's id and nickname; a guest is
                       // sent to login instead.
                       if(App.getInstance().isLoggedIn()) {
                           NiuRenBangBean bean = (NiuRenBangBean) o;
                           ExpertHomeFragment.open(bean.userId, bean.nickName,0);
                       }else Navigator.openLogin(getActivity());
                    }
                });
                cells.add(item);
            }
        }
        return cells;
    }


    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent ev) {
    }

}
