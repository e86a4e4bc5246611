/*
 * Abstract base adapter for an expandable match list in which each element of matches is one
 * group. Group rows and the pinned header share one header layout that shows a title and an up or
 * down arrow. Subclasses supply the child counts, child items, child views and group titles
 * through the abstract hooks, and the framework callbacks forward to those hooks. Callers pass new
 * data to setData, which redraws the list. getPinnedHeader builds the floating header, and
 * updatePinnedHeader refills it for a given group index and expanded state.
 */
package com.melvarel.zycp.forum.match;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.view.PinnedHeaderExpandableAdapter;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.live.ILiveScoreBaseBean;
import com.melvarel.zycp.live.LiveScoreBasketFragment;
import com.melvarel.zycp.lottery.bet.LiveScoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView 的Adapter基类，含支持ExpandableListView Group滑动到顶端悬停的特性
 */
public abstract class ExpandableMatchAdapter<T extends ILiveScoreBaseBean> extends PinnedHeaderExpandableAdapter implements MatchCallback {

    protected String lotteryName;
    
    public String gameCode = "jclq";

    protected ImageView headerArrow;
    protected ImageView focusIcon;
    protected int focusState;
    protected String matchId;
    protected int groupIndex;

    public LiveScoreManager lotteryManager = LiveScoreManager.getInstance();

    /**
     * Backing list with one element per group. It stays null until setData receives a non-empty
     * list, and until then getGroupCount reports 0.
     */
    public ArrayList<T> matches;
    public long updateTime;
    public BaseActivity activity;
    public LiveScoreBasketFragment liveFragment;

    public LayoutInflater inflater;

    /**
     * The context must be a BaseActivity because it is cast to one. The activity's support
     * fragments are scanned, and the last LiveScoreBasketFragment found is kept in liveFragment. A
     * null fragment list, or a list without such a fragment, leaves liveFragment null.
     */
    public ExpandableMatchAdapter(Context context) {
        activity = (BaseActivity) context;

        List<Fragment> framgents = activity.getSupportFragmentManager().getFragments();

        if (framgents != null) {

            for (Fragment fragment : framgents) {
                if (fragment instanceof LiveScoreBasketFragment) {
                    liveFragment = (LiveScoreBasketFragment) fragment;
                }

            }
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(ArrayList<T> list, long updateTime) {
        // updateTime is always stored. A null or empty list leaves the previous matches in place,
        // so the groups do not go blank. A non-empty list is kept by reference. The view is told
        // to redraw in every case.
        this.updateTime = updateTime;
        if (list != null && list.size() > 0) {
            matches = list;
        }
        notifyDataSetChanged();
    }

	@Override
	public int getGroupCount() {
		return matches == null ? 0 : matches.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getChildCountForGroup(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return matches.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are the positions themselves, so they follow the current order of matches.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

    /**
     * getChildrenCount, getChild and getChildView forward to these hooks unchanged, so subclasses
     * alone define what each group contains.
     */
    protected abstract int getChildCountForGroup(int groupPosition);

    protected abstract Object getChildItem(int groupPosition, int childPosition);
    
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
	    GroupHolder holder;
        // A fresh row is inflated only when no convertView is offered, and its title and arrow
        // views are cached in a GroupHolder tag. Recycled rows reuse the cached views.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
            holder.arrowView = (ImageView)convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(holder);
        } else holder = (GroupHolder)convertView.getTag();

        // Title and arrow are reset on every call because a recycled row still shows its previous
        // group. An expanded group shows arrow_up and a collapsed one shows arrow_down.
        holder.titleView.setText(getGroupTitle(groupPosition));
        if(isExpanded) holder.arrowView.setImageResource(R.drawable.arrow_up);
        else holder.arrowView.setImageResource(R.drawable.arrow_down);

	    return convertView;
	}

    protected abstract String getGroupTitle(int groupPosition);

    @Override
    public View getPinnedHeader() {
        // The header uses the group row layout, so updatePinnedHeader can find tv_title and iv_arrow
        // in it.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.jczq_bet_match_item_header_layout, null);
        // The header is inflated without a parent, so these explicit params give it full width and
        // its natural height.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return header;
    }

    @Override
    public void updatePinnedHeader(View headerView, int groupIndex, boolean isExpand) {
        final TextView headerTitleView = (TextView) headerView.findViewById(R.id.tv_title);
        // With no matches the header keeps the title and arrow it showed before. This check runs
        // before getGroupTitle, so no index is looked up in an empty list.
        if(matches==null||matches.size()==0) return;
        headerTitleView.setText(getGroupTitle(groupIndex));

        ImageView iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);

        //对headerview修改箭头方向
        if (isExpand)
            iv_arrow.setImageResource(R.drawable.arrow_up);
        else
            iv_arrow.setImageResource(R.drawable.arrow_down);
    }

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
	}

    protected abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

    /**
     * Caches the title and arrow views of a group row so getGroupView avoids repeated findViewById
     * calls.
     */
    class GroupHolder{
        TextView titleView;
        ImageView arrowView;
    }
}
