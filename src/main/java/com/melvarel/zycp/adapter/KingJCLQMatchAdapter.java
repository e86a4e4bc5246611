/*
 * Drives the confirmation list for basketball picks, with each KingJCLQMatchItemInfo as a group
 * titled by getDuiZhenTitle(). A group's children are the bet items returned by
 * getTotalSeletedBetItems(), and each child row builds its label from the item's playId and shows
 * its spValue and dan mark. A child's delete icon unchecks that bet, removes the whole match group
 * once it has no selection left, posts event code 9 with JclqBetManager.needNotify and redraws.
 * Counts and rows both call getTotalSeletedBetItems() at the time they are asked, so they follow
 * the match's state at that moment.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jclq;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

/**
 * description: 竞彩篮球 球王比赛投注项适配器
 */

public class KingJCLQMatchAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<KingJCLQMatchItemInfo> items;
    private LayoutInflater inflater;

    public KingJCLQMatchAdapter(Context context, ArrayList<KingJCLQMatchItemInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups; the other lookups below assume a valid list and index.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int position) {
        // The child count is taken from the match's selected bet items on each call, not from a
        // stored number.
        return items.get(position).getTotalSeletedBetItems().size();
    }

    @Override
    public Object getGroup(int i) {
        return items.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).getTotalSeletedBetItems().get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child position is the ID, so IDs are only unique inside one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions and groups and children get removed by the delete icon, so the
        // list is told they are not stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            // The group row is a single title view, inflated once and cached in the tag.
            convertView = inflater.inflate(R.layout.jczq_bet_single_dialog_bet_title_item, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_jczq_bet_single_dialog_content_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        KingJCLQMatchItemInfo item = items.get(groupPosition);
        viewHolder.titleText.setText(item.getDuiZhenTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            // Child rows cache the delete icon and four texts on first inflate.
            convertView = inflater.inflate(R.layout.jczq_bet_single_dialog_bet_content_item, null);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_bet_single_dialog_content_delete);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_name);
            viewHolder.rangFenText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_rang_fen);
            viewHolder.oddsText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_odds);
            viewHolder.danText = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_content_is_dan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        final KingJCLQMatchItemInfo matchItem = items.get(groupPosition);
        final JczqBetItemInfo item = matchItem.getTotalSeletedBetItems().get(childPosition);

        // A Lottery_Jclq is built with the code "43" for every child row, only to turn item.playId
        // into a play name.
        Lottery_Jclq lotteryJclq = new Lottery_Jclq("43");
        final String playType = lotteryJclq.getPlayName(item.playId);
        // The RFSF, DXF and SFC play types each get their own label, and any other playId falls to
        // the last branch, which shows the shortened hn and the pick.
        if (item.playId.equals(Lottery_Jclq.PlayType_RFSF)) {
            //让分胜负
            viewHolder.nameText.setText(CommonUtils.truncateToBytes(matchItem.hn, 4) + "   " + item.itemShowValue);
            // Only the RFSF branch fills rangFenText, using HTML from getRqColorStr().
            viewHolder.rangFenText.setText(Html.fromHtml(items.get(groupPosition).getRqColorStr()));
        } else if (item.playId.equals(Lottery_Jclq.PlayType_DXF)) {
            //大小分
            viewHolder.nameText.setText(playType + "   " + item.itemShowValue + matchItem.zclose);
            // The other branches clear rangFenText so a recycled row does not keep an earlier RFSF
            // value.
            viewHolder.rangFenText.setText("");
        } else if (item.playId.equals(Lottery_Jclq.PlayType_SFC)) {
            //胜负差
            String sfcBetType = matchItem.getSfcBetType(item.itemPostValue);
            viewHolder.nameText.setText(playType + "   " + sfcBetType + item.itemShowValue);
            viewHolder.rangFenText.setText("");
        }else {
            viewHolder.nameText.setText(CommonUtils.truncateToBytes(matchItem.hn, 4) + "   " + item.itemShowValue);
            viewHolder.rangFenText.setText("");
        }

        viewHolder.oddsText.setText(item.spValue);
        if (item.isDg) {
            viewHolder.danText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space in the row layout.
            viewHolder.danText.setVisibility(View.INVISIBLE);
        }

        // The listener captures this bind's group position, match and bet item.
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking happens first so getSelectedTotalItemNum() can reach 0 for the
                // removal test below.
                item.isCheck = false;
                if(matchItem.getSelectedTotalItemNum() == 0){
                    // Removing a group shifts later groups down one; deleting the last pick of
                    // group 1 out of 3 leaves the old group 2 at position 1.
                    items.remove(groupPosition);
                }

                // The event goes out with needNotify before this list redraws itself.
                EventPoster.postCode9(JclqBetManager.needNotify);

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows cannot be selected; the only action in a child row is its delete icon.
        return false;
    }

    /**
     * Caches the title view of a match group row.
     */
    class GroupViewHolder {
        TextView titleText;
    }

    /**
     * Caches the delete icon and the name, rangFen, odds and dan texts of one bet row.
     */
    class ChildViewHolder {
        ImageView deleteIcon;
        TextView nameText;
        TextView rangFenText;
        TextView oddsText;
        TextView danText;
    }

}
