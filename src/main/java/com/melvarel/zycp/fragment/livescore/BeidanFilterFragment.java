/*
 * Shows the "is_bd" tab of the live score filter as a grid of checkable entries taken from the
 * shared LiveScoreFilter singleton. loadItems builds the list and a new adapter; it runs from
 * bindEvents when shared data exists, each time the page becomes visible, and on bus event 88. The
 * select-all, invert and default buttons rewrite the list through LiveScoreFilter, and event 92
 * saves it under index 2.
 */
package com.melvarel.zycp.fragment.livescore;

import android.util.Log;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.forum.match.ScreeningAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.LiveScoreScreeningBinding;
import com.melvarel.zycp.fragment.livescore.screeningtypes.ScreeningItem;
import com.melvarel.zycp.live.filter.LiveScoreFilter;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 北单玩法的筛选条件
 */
public class BeidanFilterFragment extends BaseFragment {
    private LiveScoreScreeningBinding binding;
    private ScreeningAdapter adapter;
    private List<ScreeningItem> items=new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding=bindLayout(R.layout.fragment_live_score_screening, LiveScoreScreeningBinding.class);
    }

    @Override
    protected void bindEvents() {
        Log.e("error","北单。。。");
        // Loads only when an activity is attached and the shared list has entries; otherwise no
        // adapter is set and handleClick ignores clicks.
        if (getActivity() != null && !(LiveScoreFilter.getInstance().items == null || LiveScoreFilter.getInstance().items.size() == 0)) {
            loadItems();

        }
    }

    public void loadItems(){
        // Index 2 is this tab's slot, the same index saveSelection uses on event 92; when this tab
        // is the selected one, the list comes from applySelectedByTab, otherwise groupByBd builds
        // it.
        if(2 ==LiveScoreFilter.getInstance().selectedIndex)
        {
            items=LiveScoreFilter.getInstance().applySelectedByTab("is_bd");
        }
        else
        {
            items= LiveScoreFilter.getInstance().groupByBd();
            Log.e("index"," 北单  "+LiveScoreFilter.getInstance().selectedIndex);
        }
        // The list is still rebuilt without an activity, but the grid only gets a new adapter when
        // one is attached.
        if(getActivity()!=null)
        {
            adapter=new ScreeningAdapter(items,getActivity());
            binding.gvLiveScoreScreening.setAdapter(adapter);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Reloads when the page becomes visible, without the shared-list check that bindEvents makes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadItems();
            Log.e("setUserVisibleHint","setUserVisibleHint");
        }
    }

    @Override
    protected void initViews() {
        binding.tvFiveMatchsScore.setOnClickListener(this);
        binding.tvSelectOthersScore.setOnClickListener(this);
        binding.tvSelectAllLiveScore.setOnClickListener(this);
    }

    @Override
    protected void handleClick(View v) {
        // No adapter exists until loadItems has set one, so clicks before that do nothing.
        if(adapter==null) return;
        switch (v.getId()){
            case R.id.tv_select_all_live_score_screening:
                items= LiveScoreFilter.getInstance().selectAll(items);
                // The adapter was built on the list held before this call, and the redraw shows
                // whatever that list now contains.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_select_others_score_screening:
                items= LiveScoreFilter.getInstance().invertSelection(items);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_five_matchs_score_screening:
                items= LiveScoreFilter.getInstance().selectDefault(items);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code){
            case 88: //刷新列表
                if(getActivity()!=null)
                {   loadItems();
                    Log.e("update","北单");

                }
                break;
            case 92: //保存当前选择
                LiveScoreFilter.getInstance().saveSelection(2,items);
                break;


        }
    }
}
