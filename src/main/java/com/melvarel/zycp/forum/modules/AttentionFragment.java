/*
 * Shows a paged list of posts for the logged-in user in a StoneRecyclerView, as cells built by
 * ForumItemFactory. The page field is shared by the listeners and the request callback: refresh
 * clears the cells and resets page to 1, load-more increments it before fetching, and a failed
 * later page rolls it back. An event with code 117 carrying a TieziInfoBean replaces the matching
 * cell in place so its like and comment states stay current. Without a logged-in user it opens the
 * login screen and exits the activity.
 */
package com.melvarel.zycp.forum.modules;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FragmentForumAttentionBinding;
import com.melvarel.zycp.forum.adapter.ForumItemFactory;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionFragment extends BaseFragment {

    private FragmentForumAttentionBinding binding;

    private ArrayList<TieziInfoBean>  tiezis = new ArrayList<>();

    /**
     * One-based page number sent with each request; changed only by the refresh and load-more
     * listeners and by onError.
     */
    private int page = 1;

    /**
     * Requested page size, also passed to the pagination calls to compare with the count received.
     */
    private int pageSize = 20;


    private ForumItemFactory cellFactory = new ForumItemFactory();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {

       binding = bindLayout(R.layout.fragment_forum_attention,FragmentForumAttentionBinding.class);

    }


    @Override
    protected void bindEvents() {
        StoneRecyclerView.Setting setting = binding.attentionList.getSetting();
        // Load-more advances page before fetching; if that fetch fails, onError decrements it so
        // the same page is requested on the next attempt.
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView recyclerView) {
                page ++;
                loadData();
            }
        });

        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                // Cells are cleared before page is reset so the first page is not appended after
                // rows that are already shown.
                binding.attentionList.removeAllCells();
                page = 1;
                loadData();
            }
        });

        // Starts the first load through the list's load-more path.
        binding.attentionList.triggerLoadMore();

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

        switch (event.code) {
            // Code 117 must carry a TieziInfoBean as payload, since it is cast without a check.
            case 117:
                //刷新当前的列表
                TieziInfoBean bean = (TieziInfoBean)event.payload;
                refreshItem(bean);
                break;
            default:
                break;
        }
    }


    //用于刷新Item点赞和评论状态
    private void refreshItem(TieziInfoBean bean){

        // Replaces only the first cell whose item is a TieziInfoBean with the same id, then stops;
        // bean.id must be non-null because equals is called on it. A null bean or an id with no
        // match changes nothing.
        if(bean!=null){
            List<com.jaychang.srv.SimpleCell> cells = binding.attentionList.getAllCells();
            for(int index = 0 ;index<cells.size();index++){
                Cell cell = (Cell)cells.get(index);
                if(  cell.getItem() instanceof  TieziInfoBean){
                    TieziInfoBean temp = (TieziInfoBean)cell.getItem();
                    if(bean.id.equals(temp.id)){
                        cell.setItem(bean);
                        //该在replace
                        int cIndex =  binding.attentionList.indexOfCell(cell);
                        binding.attentionList.updateCell(cIndex,cell);
                        break;
                    }
                }
            }
        }

    }


    private void loadData(){
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {

                // Only code "3001" counts as success; any other code adds no cells and leaves page
                // and the pagination state unchanged. The local tiezis hides the field of the same
                // name.
                if(responseModel.code.equals("3001")){
                    ArrayList<TieziInfoBean> tiezis = (ArrayList<TieziInfoBean>)responseModel.getResultObject();
                    binding.attentionList.addCells(cellFactory.buildItems(tiezis,false,true,false));

                    //设置分页
                    if(page==1){
                        // The first page uses updateLoadMoreState and later pages use
                        // finishLoadMoreState, both with pageSize and the received count, for
                        // example 20 and 12.
                        binding.attentionList.updateLoadMoreState(pageSize,tiezis.size());
                    }else{
                        binding.attentionList.finishLoadMoreState(pageSize,tiezis.size());
                    }
                }
            }

            @Override
            public void onError() {
                // Only a failed later page is rolled back, for example page 3 back to 2; the count
                // is passed as pageSize, as if a full page had arrived.
                if(page>1){
                    page --;
                    binding.attentionList.finishLoadMoreState(pageSize,pageSize);
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator shown before the request.
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // A null user means nobody is logged in, so instead of fetching, the login screen opens
        // and the hosting activity is closed.
        UserInfo info = App.getInstance().getUserInfo();
        if(info!=null){
            showLoading();
            // page and pageSize are sent as strings; params goes out empty.
            RequestApi.fetchAttentionList(info.id,""+page,""+pageSize,params,callback);
        }else{
            Navigator.openLogin(getActivity());
            exitActivity();
        }
    }
}
