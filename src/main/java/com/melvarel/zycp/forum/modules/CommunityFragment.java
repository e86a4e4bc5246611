/*
 * Loads the communities for the logged-in user in one request and shows each as a
 * CommunityTypeAdapter cell. It loads once when events are bound and again on each
 * pull-to-refresh, which first clears all cells. There is no load-more listener or page counter,
 * so every load asks for the same list. Without a logged-in user it opens the login screen and
 * exits the activity.
 */
package com.melvarel.zycp.forum.modules;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FragmentForumCommunity2Binding;
import com.melvarel.zycp.forum.adapter.CommunityTypeAdapter;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class CommunityFragment extends BaseFragment{

    private FragmentForumCommunity2Binding binding;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {

        binding = bindLayout(R.layout.fragment_forum_community2_fragment,FragmentForumCommunity2Binding.class);

    }


    @Override
    protected void bindEvents() {
        // Refresh is the only listener set; it reloads the whole list rather than a page.
        binding.communityList.getSetting().setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                // Clearing first keeps a refresh from adding a second copy of every community.
                binding.communityList.removeAllCells();
                loadData();
            }
        });
        loadData();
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
     * Wraps each bean in a CommunityTypeAdapter in list order; a null or empty input yields an
     * empty list, not null.
     */
    private ArrayList<Cell> buildCells(ArrayList<CommunityTypeBean> datas){
        ArrayList<Cell> cells = new ArrayList<Cell>();
        if(datas!=null&&datas.size()!=0){
            for(int index = 0 ;index<datas.size();index++){
                CommunityTypeAdapter cell = new CommunityTypeAdapter(datas.get(index));
                cells.add(cell);
            }
        }
        return cells;
    }

    private void loadData(){

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" adds cells. The result must be a non-null list here, because
                // its size is read directly after buildCells.
                if(responseModel.code.equals("3001")){
                    ArrayList<CommunityTypeBean> datas = (ArrayList<CommunityTypeBean>)responseModel.getResultObject();
                    // Cells are appended, and the pagination call that follows passes a fixed size
                    // of 20 with the received count, for example 20 and 7.
                    binding.communityList.addCells(buildCells(datas));
                    //设置分页
                    binding.communityList.updateLoadMoreState(20,datas.size());
                }
            }

            // On failure no cells are added and the loading indicator is hidden.
            @Override
            public void onError() {
                dismissLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        // A null user means nobody is logged in, so the login screen opens and the activity exits
        // instead of fetching.
        UserInfo info = App.getInstance().getUserInfo();
        if(info!=null){
            showLoading();
            // Sends the user id with the fixed module string "ForumCommunity2Fragment".
            RequestApi.fetchForumModule(info.id,"ForumCommunity2Fragment",callback);
        }else{
            Navigator.openLogin(getActivity());
            exitActivity();
        }
    }


}
