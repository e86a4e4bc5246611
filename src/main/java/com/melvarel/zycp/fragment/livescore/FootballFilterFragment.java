/*
 * Shows the "is_zc" tab of the live score filter as a grid of checkable entries from the shared
 * LiveScoreFilter singleton. loadItems chooses where the list comes from and installs a new
 * adapter; it runs from bindEvents when shared data exists, whenever the fragment is shown again,
 * and on bus event 90. The bulk selection buttons rewrite the list, and event 94 saves it under
 * index 3.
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
 * 足彩玩法的筛选条件
 */
public class FootballFilterFragment extends BaseFragment {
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
        // Skips loading when the shared list is null or empty, so the adapter stays unset and
        // clicks are ignored.
        if(!(LiveScoreFilter.getInstance().items == null || LiveScoreFilter.getInstance().items.size() == 0)) {
            loadItems();

        }
        Log.e("error","足彩");
    }

    public void loadItems(){


        // Index 3 is this tab's slot, the same index saveSelection uses on event 94; when this tab
        // is selected the list comes from applySelectedByTab, otherwise groupByZc builds it.
        if(3==LiveScoreFilter.getInstance().selectedIndex)
        {
            items=LiveScoreFilter.getInstance().applySelectedByTab("is_zc");
        }
        else
        {
            items= LiveScoreFilter.getInstance().groupByZc();
            Log.e("index"," 足彩 "+LiveScoreFilter.getInstance().selectedIndex);
        }
        // A new adapter on every load replaces the previous one and whatever it held.
        adapter=new ScreeningAdapter(items,getActivity());
        binding.gvLiveScoreScreening.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is unhidden, without the shared-list check that
        // bindEvents makes.
        if(!hidden)
        {   loadItems();
            Log.e("visiable","setUserVisibleHint");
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
        // Clicks before the first load are ignored because no adapter exists yet.
        if(adapter==null) return;
        switch (v.getId()){
            case R.id.tv_select_all_live_score_screening:
                items= LiveScoreFilter.getInstance().selectAll(items);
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
            case 90: //刷新列表
                if(getActivity()!=null)
                {
                    loadItems();
                    Log.e("update","足彩");

                }
                break;
            case 94: //保存当前选择
                // Stores the list shown by the current adapter under index 3.
                LiveScoreFilter.getInstance().saveSelection(3,items);
                break;
        }
    }

}
