/*
 * Shows a paged list of YuwoXiangguanBean entries for the logged-in user in a StoneRecyclerView,
 * each as a RelatedPostAdapter cell that opens the post's detail page when clicked. page is shared
 * by the refresh listener, which clears the cells and resets it to 1, the load-more listener,
 * which increments it before fetching, and the callback, which picks the pagination call by its
 * value. A failed request adds nothing and keeps page at its incremented value. Without a
 * logged-in user it opens the login screen and exits the activity.
 */
package com.melvarel.zycp.forum.modules;

import android.view.View;

import com.stone.android.event.MessageEvent;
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
import com.melvarel.zycp.databinding.FragmentForumBeRelatedToMeBinding;
import com.melvarel.zycp.forum.adapter.RelatedPostAdapter;
import com.melvarel.zycp.forum.bean.YuwoXiangguanBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class RelatedToMeFragment extends BaseFragment {

    private FragmentForumBeRelatedToMeBinding binding;

    /**
     * One-based page number sent with each request and read by the callback to pick the pagination
     * call.
     */
    private int page = 1;

    private int pageSize = 20;

    private ArrayList<YuwoXiangguanBean> relatedList = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {

        binding = bindLayout(R.layout.fragment_forum_be_relatedto_me,FragmentForumBeRelatedToMeBinding.class);
    }

    @Override
    protected void bindEvents() {
        StoneRecyclerView.Setting setting = binding.relatedList.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                // Cells are cleared before page is reset so the first page replaces the rows
                // already shown instead of following them.
                binding.relatedList.removeAllCells();
                page = 1;
                loadData();
            }
        });

        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView recyclerView) {
                // Unlike AttentionFragment, this page is not decremented on error, so after a
                // failed page 2 the next load-more asks for page 3.
                page++;
                loadData();
            }
        });
        // Starts the first load through the list's load-more path.
        binding.relatedList.triggerLoadMore();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Wraps each entry in a RelatedPostAdapter with its own click listener, in list order; a null
     * or empty input gives an empty list.
     */
    private ArrayList<Cell> buildCells(ArrayList<YuwoXiangguanBean> datas){
        ArrayList<Cell> cells = new ArrayList<Cell>();
        if(datas!=null&&datas.size()!=0){
            for(int index = 0 ;index<datas.size();index++){
                final RelatedPostAdapter cell = new RelatedPostAdapter(datas.get(index));
                cell.setOnItemClickListener(new Cell.OnItemClickListener() {
                    // extra must be the entry's YuwoXiangguanBean, since it is cast without a
                    // check; its invitationId and tztype open the detail page with the flag set to
                    // true.
                    @Override
                    public void onItemClick(final Cell item, CellViewHolder holder, Object extra) {
                        //回调跳转
                        YuwoXiangguanBean bean = (YuwoXiangguanBean)extra;
                        Navigator.openForumDetail(getActivity(),bean.invitationId,bean.tztype,true);
                    }
                });
                cells.add(cell);
            }
        }
        return cells;
    }


    private void loadData(){
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" adds cells; the list is read for its size, so the result must
                // be non-null. For example, a first page returning 20 items gives
                // updateLoadMoreState(20, 20).
                if(responseModel.code.equals("3001")){
                    ArrayList<YuwoXiangguanBean> items = (ArrayList<YuwoXiangguanBean>)responseModel.getResultObject();
                    binding.relatedList.addCells(buildCells(items));
                    //设置分页
                    if(page==1){
                        binding.relatedList.updateLoadMoreState(pageSize,items.size());
                    }else{
                        binding.relatedList.finishLoadMoreState(pageSize,items.size());
                    }
                }
            }

            // Errors add no cells and leave page unchanged.
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        // The loading indicator is shown before the login check, so it is shown even when no
        // request is sent.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        UserInfo info = App.getInstance().getUserInfo();
        // A null user means nobody is logged in, so the login screen opens and the activity exits
        // instead of fetching.
        if(info!=null){
            showLoading();
            RequestApi.fetchRelatedList(info.id,""+page,""+pageSize,params,callback);
        }else{
            Navigator.openLogin(getActivity());
            exitActivity();
        }
    }
}
