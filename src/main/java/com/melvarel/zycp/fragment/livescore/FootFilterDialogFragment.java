/*
 * Full football live-score filter screen: it hands the matches passed in its arguments to the
 * shared LiveScoreFilter and shows the resulting entries in a grid. loadItems reads the "data"
 * list, stores it in the filter and builds the entries, from the saved checked types if any exist,
 * otherwise from groupAll. The bulk selection buttons rewrite filteredItems. Confirm saves that
 * list as the checked types, posts bus event 86 and closes the screen; cancel just closes it.
 */
package com.melvarel.zycp.fragment.livescore;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.stone.android.event.EventBus;
import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.forum.match.ScreeningAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.databinding.FootFiltLiveScoreBinding;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningItem;
import com.melvarel.zycp.live.filter.LiveScoreFilter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球比分的筛选页面
 */
public class FootFilterDialogFragment extends BaseFragment {
    private FootFiltLiveScoreBinding binding;
    private ScreeningAdapter adapter;
    Bundle arguments;
    private List<LiveScoreItem> liveItems;
    /**
     * Public list of entries shown in the grid; confirm saves this list as the checked types.
     */
    public List<ScreeningItem> filteredItems=new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding=bindLayout(R.layout.fragmen_foot_filt_live_score, FootFiltLiveScoreBinding.class);
    }

    @Override
    protected void bindEvents() {
        loadItems();
        Log.e("livesocre","initView");

        binding.fiveMatchesButton.setOnClickListener(this);
        binding.selectOthersButton.setOnClickListener(this);
        binding.selectAllButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this); //取消
        binding.titleRight.setOnClickListener(this); //确定

    }

    @Override
    protected void initViews() {

    }


    public void loadItems(){

        arguments = getArguments();
        // The matches must come from the arguments under the key "data"; they replace the filter's
        // items before any grouping.
        liveItems = arguments.getParcelableArrayList("data");
        LiveScoreFilter.getInstance().setItems(liveItems);
        Log.e("recycle","bundle.getParcelableArrayList   "+liveItems.size());

       if(liveItems != null && (!(LiveScoreFilter.getInstance().items == null || LiveScoreFilter.getInstance().items.size() == 0))){
           // Saved checked types take priority, so choices confirmed earlier are applied again to
           // the new matches.
           if(LiveScoreFilter.getInstance().checkedTypes != null){
               filteredItems=LiveScoreFilter.getInstance().applyCheckedTypes();
           }else{
               filteredItems= LiveScoreFilter.getInstance().groupAll();
           }
           // The adapter is created only once; later calls only ask it to redraw.
           if(adapter == null){
               adapter=new ScreeningAdapter(filteredItems,getActivity());
               binding.scoreGrid.setAdapter(adapter);
           }else{
               adapter.notifyDataSetChanged();
           }
       }
    }


    @Override
    protected void handleClick(View v) {
        switch (v.getId()){
            case R.id.iv_close_filt_football:  //取消
                exitActivity();
                break;
            case R.id.tv_title_right_filt_football:  //确定
                // The selection is saved before event 86 is posted, so listeners read the saved
                // types when they handle it.
                LiveScoreFilter.getInstance().saveCheckedTypes(filteredItems);
                MessageEvent event=new MessageEvent(86,null);
                EventBus.getInstance().post(event);
                exitActivity();
                break;
            // These three cases use the ids of the shared screening buttons and check the adapter,
            // which is unset when no matches were loaded.
            case R.id.tv_select_all_live_score_screening:  //全选
                filteredItems= LiveScoreFilter.getInstance().selectAll(filteredItems);
                if(adapter != null) adapter.notifyDataSetChanged();
                break;
            case R.id.tv_select_others_score_screening:    //反选
                filteredItems= LiveScoreFilter.getInstance().invertSelection(filteredItems);
                if(adapter != null) adapter.notifyDataSetChanged();
                break;
            case R.id.tv_five_matchs_score_screening:   //五大联赛
                filteredItems= LiveScoreFilter.getInstance().selectDefault(filteredItems);
                if(adapter != null) adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }








}
