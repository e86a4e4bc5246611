/*
 * Base for the live-score lists: a plain object, not an Android Fragment, that inflates a
 * pinned-header expandable list with an empty-state view. Subclasses choose the adapter and how
 * items reach it, and row taps open match screens. The constructor builds the view and the
 * adapter. setData later supplies grouped items and the lotteryType that decides how taps are
 * routed.
 */
package com.melvarel.zycp.fragment.livescore.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.stone.android.view.PinnedHeaderExpandableListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.live.AllBasketGameBean;
import com.melvarel.zycp.bean.live.AllFootGameBean;
import com.melvarel.zycp.bean.live.ILiveScoreBaseBean;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.bean.live.LiveScoreFootGameBaseBean;
import com.melvarel.zycp.forum.match.BaseMatchAdapter;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 直播比分子界面基类
 * 
 */
public abstract class LiveScoreListFragment {
	public LiveScoreManager config = LiveScoreManager.getInstance();
	protected Context context;
	protected LayoutInflater inflater;
	private View rootView;
	protected PinnedHeaderExpandableListView listView;
	protected View noMatchView; 

	protected BaseMatchAdapter adapter;

	protected ArrayList<? extends ILiveScoreBaseBean> items;
	protected String lotteryType;
	protected long refreshTime;
	

	/**
	 * initView must come before setupList, because setupList installs the adapter on listView.
	 * Both run from this constructor, so a subclass's createAdapter sees none of its own fields
	 * yet.
	 */
	public LiveScoreListFragment(Context context, String lotteryType) {
		this.context = context;
		this.lotteryType = lotteryType;

		inflater = LayoutInflater.from(context);

		initView();
		setupList();
	}

	protected void initView() {
		rootView = inflater.inflate(R.layout.fragment_allgame, null);
		listView = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.lv_jclq_list);
		noMatchView = rootView.findViewById(R.id.ic_no_match_hidden);
		
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			
				// Items are grouped: groupPosition picks a group in items, and childPosition picks
				// a match inside it. For "jclq", groups are read as basketball; every other type
				// is read as football.
				if ("jclq".equals(lotteryType)) {
					final AllBasketGameBean game = ((LiveScoreBasketGameBaseBean)items.get(groupPosition)).matchItems.get(childPosition);
					Bundle args = new Bundle();
					Navigator.openMatchData(context, game.mid, args);
				}else{
					final AllFootGameBean game = ((LiveScoreFootGameBaseBean)items.get(groupPosition)).matchItems.get(childPosition);
					Bundle args = new Bundle();
					// Football matches with a blank leida_matchid open the detail screen; all
					// others open the live screen.
					if(CommonUtils.isBlank(game.leida_matchid)){
						Navigator.openMatchDetail(context, game.match_id, args);
					}else{
						Navigator.openMatchLive(context, game.match_id, args);
					}
				}
								
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
		
	}

	public View getRootView() {
		return rootView;
	}

	protected void setupList() {
		initAdapter();
		listView.setAdapter(adapter);

		// 设置分组的样式，如果不需要分组图标，可以设置为null
		listView.setGroupIndicator(null);
	}
	 
	public void initAdapter() {
		createAdapter();
	}
	
	/**
	 * The empty view is hidden first, then shown again for a null or empty list. refreshTime is
	 * copied from the shared LiveScoreManager on every call. Binding is skipped until both adapter
	 * and listView exist.
	 */
	public void setData(ArrayList<? extends ILiveScoreBaseBean> items,String type){
		if(noMatchView!=null)
			noMatchView.setVisibility(View.GONE);
		lotteryType = type;
		this.items = items;
		if(this.items == null || this.items.size() == 0){
			if(noMatchView!=null)
				noMatchView.setVisibility(View.VISIBLE);
		}

		refreshTime = LiveScoreManager.getInstance().matchTime;
		if (adapter != null && listView != null) {
			bindData();
			// Every group is expanded after each bind, so all matches are visible without tapping
			// group headers.
			listView.expandAllGroups();
		}
	}

	protected abstract void bindData();

	protected abstract void createAdapter();

}
