/*
 * Shows a two-level list of bet selections: each group is one match from the caller's list, titled
 * with getDuiZhenTitle, and each child is one entry of that match's getTotalSeletedBetItems. Child
 * rows build their label from playId, show the item's spValue, and show an extra marker when isDg
 * is set. The delete icon on a child clears that item's isCheck. If the match then reports zero
 * selected items, the icon also drops the whole match from the list. Either way it posts the
 * "need_notify" event and redraws, so the caller's list and item flags change in place.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jczq;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class JczqBetSingleAdapter extends BaseExpandableListAdapter
{
	/**
	 * Stored by reference, not copied, so removals made by the delete listener also shrink the
	 * caller's list.
	 */
	private ArrayList<JczqMatchItemInfo> matchItems;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Only compared with "2X1" when binding children; it must be non-null because equals is called
	 * on it.
	 */
	private String betMode;

	public JczqBetSingleAdapter(Context context, ArrayList<JczqMatchItemInfo> matchItems, String mode) 
	{
		this.context = context;
		this.matchItems = matchItems;
		this.betMode = mode;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		// A null list gives zero groups; every other method indexes matchItems directly and
		// assumes it is non-null.
		return matchItems == null ? 0 : matchItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// Recomputed from the match on every call, so counts follow whatever the match currently
		// reports as selected.
		return matchItems.get(groupPosition).getTotalSeletedBetItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return matchItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return matchItems.get(groupPosition).getTotalSeletedBetItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Ids are just positions, which matches hasStableIds returning false; ids shift after a
		// group is removed.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds() 
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) 
	{
		GroupViewHolder groupHolder = null;
		// Row views are recycled: the holder is created once per inflated view and fetched from
		// the tag afterwards.
		if (convertView == null) 
		{
			groupHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_single_dialog_bet_title_item, null);
			groupHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_jczq_bet_single_dialog_content_title);
			convertView.setTag(groupHolder);
		} 
		else
		{
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		
		JczqMatchItemInfo jczqMatchItemInfo = this.matchItems.get(groupPosition);
		groupHolder.tvTitle.setText(jczqMatchItemInfo.getDuiZhenTitle());
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{
		ChildViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.jczq_bet_single_dialog_bet_content_item, null);
			holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_bet_single_dialog_content_delete);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_name);
			holder.tvRangFen = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_rang_fen);
			holder.tvOdds = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_odds);
			holder.tvIsDan = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_is_dan);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (ChildViewHolder) convertView.getTag();
		}
		
		final JczqBetItemInfo betInfo = matchItems.get(groupPosition).getTotalSeletedBetItems().get(childPosition);
		// playId is compared with equals, so it must be non-null; SPF and RQSPF rows show the home
		// name, and any other play shows a play name instead.
		if(betInfo.playId.equals(Lottery_Jczq.PlayType_SPF))
		{
			String text = CommonUtils.truncateToBytes(matchItems.get(groupPosition).hn, 4) + "   " + betInfo.itemShowValue + " ";
			holder.tvName.setText(text);
			// Cleared explicitly because a recycled row may still hold the rang-fen text of an
			// RQSPF item.
			holder.tvRangFen.setText("");
		}
		else if(betInfo.playId.equals(Lottery_Jczq.PlayType_RQSPF))
		{
			String text = CommonUtils.truncateToBytes(matchItems.get(groupPosition).hn, 4) + "   " + betInfo.itemShowValue + " ";
			holder.tvName.setText(text);
			holder.tvRangFen.setText(matchItems.get(groupPosition).getRqColorStr());
		}
		else
		{
			// Any other play type gets its label from getPlayName on a Lottery_Jczq built with
			// "42".
			Lottery_Jczq jczq = new Lottery_Jczq("42");
			String playName = jczq.getPlayName(betInfo.playId);
			String name = playName + "   " + betInfo.itemShowValue;
			holder.tvName.setText(name);
			holder.tvRangFen.setText("");
		}
		// In "2X1" mode the rang-fen column is GONE whatever text was set above; otherwise it is
		// shown.
		if(betMode.equals("2X1"))
		{
			holder.tvRangFen.setVisibility(View.GONE);
		}
		else
		{
			holder.tvRangFen.setVisibility(View.VISIBLE);
		}
		
		holder.tvOdds.setText(betInfo.spValue);

		if(betInfo.isDg)
		{
			holder.tvIsDan.setVisibility(View.VISIBLE);
		} 
		else
		{
			// INVISIBLE rather than GONE keeps the column's space, so rows with and without the
			// marker stay aligned.
			holder.tvIsDan.setVisibility(View.INVISIBLE);
		}

		final JczqMatchItemInfo matchItem = matchItems.get(groupPosition);
		// The listener is replaced on every bind so a recycled row deletes its current item, not
		// the one it first showed.
		holder.ivDelete.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				betInfo.isCheck = false;
				// Checked after isCheck is cleared; the group is removed only when this deletion
				// leaves the match with no selected items.
				if(matchItem.getSelectedTotalItemNum()==0)
				{
					matchItems.remove(groupPosition);
				}
				// The event is posted before the redraw so listeners learn of the change alongside
				// this list.
				EventPoster.postCode9("need_notify");
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) 
	{
		// Children take no selection; the delete icon is their only interaction.
		return false;
	}

	class GroupViewHolder
	{
		TextView tvTitle;
	}

	class ChildViewHolder
	{
		ImageView ivDelete;

		TextView tvName;
		TextView tvRangFen;
		TextView tvOdds;
		TextView tvIsDan;
	}
}
