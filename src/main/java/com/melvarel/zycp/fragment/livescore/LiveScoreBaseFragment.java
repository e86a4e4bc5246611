/*
 * Abstract fragment that shows live-score matches in a pinned-header expandable list, where each
 * group holds a list of matches and subclasses build and feed the adapter. bindEvents looks up the
 * list, empty-state view and root layout, and installs the match click handler. initViews relies
 * on those lookups to attach the adapter made by createAdapter. refresh(items, type) stores the
 * groups and type, shows or hides the empty view, and records LiveScoreManager's match time. When
 * the views exist it also calls updateAdapter and expands every group. The click handler reads the
 * same items and type to choose which screen to open.
 */
package com.melvarel.zycp.fragment.livescore;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.forum.match.BaseMatchAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.live.AllBasketGameBean;
import com.melvarel.zycp.bean.live.AllFootGameBean;
import com.melvarel.zycp.bean.live.ILiveScoreBaseBean;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.bean.live.LiveScoreFootGameBaseBean;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 直播比分基础类
 */
public abstract class LiveScoreBaseFragment extends BaseFragment {
    /**
     * Shared singleton; the foot subclass reads its refreshing flag when creating the adapter.
     */
    public LiveScoreManager lottery = LiveScoreManager.getInstance();
    protected PinnedHeaderExpandableListView listView;
    protected View noMatchView;
    protected LinearLayout rootLayout;
    protected BaseMatchAdapter adapter;
    /**
     * Each group is cast in the click handler to a basketball or football group bean according to
     * type, so type and items must describe the same sport.
     */
    protected ArrayList<? extends ILiveScoreBaseBean> items;
    /**
     * Only "jclq" selects the basketball path; any other value, including null, is treated as
     * football.
     */
    protected String type;
    /**
     * Copied from LiveScoreManager.matchTime on each refresh and passed to adapter.setData by
     * subclasses.
     */
    protected long lastIssue;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Called from initViews before the adapter is attached to the list.
     */
    public void initAdapter() {
        createAdapter();
    }

    @Override
    protected void onTitleBarInit(TitleBar tb) {
        tb.barLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_allgame);
    }

    @Override
    protected void bindEvents() {
        rootLayout = (LinearLayout) findView(R.id.ll_root);
        listView = (PinnedHeaderExpandableListView) findView(R.id.lv_jclq_list);
        noMatchView = (View) findView(R.id.ic_no_match_hidden);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Calling equals on the literal keeps a null type from throwing and routes it to
                // the football branch.
                if ("jclq".equals(type)) {
                    //篮彩
                    AllBasketGameBean bean = ((LiveScoreBasketGameBaseBean) items.get(groupPosition)).matchItems.get(childPosition);
                    Bundle bundle = new Bundle();
                    Navigator.openMatchData(activity, bean.match_id, bundle);
                } else {
                    //足彩
                    AllFootGameBean bean = ((LiveScoreFootGameBaseBean) items.get(groupPosition)).matchItems.get(childPosition);
                    Bundle bundle = new Bundle();
                    // A blank leida_matchid opens the match detail screen; a non-blank one opens
                    // the live score screen instead.
                    if (CommonUtils.isBlank(bean.leida_matchid)) {
                        Navigator.openMatchDetail(activity, bean.match_id, bundle);
                    } else {
                        //跳转比分直播
                        Navigator.openMatchLive(activity, bean.match_id, bundle);
                    }
                }
                // Returning false reports the click as not consumed, so the list keeps its default
                // handling.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        initAdapter();
        // listView was found in bindEvents, so that hook must have run first.
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);
    }

    @Override
    protected void handleClick(View v) {

    }

    public void refresh(ArrayList<? extends ILiveScoreBaseBean> items, String type) {
        // Hiding first lets a non-empty refresh clear the empty state left by an earlier empty
        // one.
        if (noMatchView != null) {
            noMatchView.setVisibility(View.GONE);
        }
        this.type = type;
        this.items = items;
        // A null or empty list shows the empty view, but the adapter is still updated below with
        // that list.
        if (this.items == null || this.items.size() == 0) {
            if (noMatchView != null) {
                noMatchView.setVisibility(View.VISIBLE);
            }
        }
        lastIssue = LiveScoreManager.getInstance().matchTime;
        // If refresh arrives before the adapter and list are set up, only the fields are stored.
        if (adapter != null && listView != null) {
            updateAdapter();
            listView.expandAllGroups();
        }
    }

    //创建适配器
    protected abstract void createAdapter();

    //更新适配器
    protected abstract void updateAdapter();
}
