/*
 * Supplies the score-betting child rows for the pinned expandable match list, building on the base
 * adapter's group handling. getChildView inflates or recycles a row and hands it to
 * ScoreViewHolder.bind. bind fills the team, league and deadline text, shows a summary button of
 * the chosen scores, and wires a toggle for the match's extra data panel. Tapping the summary
 * button opens a separate dialog activity with the row's positions and the match item. The toggle
 * state lives on the match item, so it survives row recycling.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingBjdcCbfExpandAllContentDialogActivity;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 比分
 */
public class BjdcScoreAdapter extends BjdcBaseAdapter {

    public BjdcScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        ScoreViewHolder viewHolder;
        if (convertView == null) {
            // The holder and its MatchPkPanel are made once per inflated row and reused through
            // the tag, so each bind points the existing panel at new data instead of rebuilding
            // it.
            viewHolder = new ScoreViewHolder();
            convertView = inflater.inflate(R.layout.king_bjdc_bet_match_item_bf_root_layout, null);

            viewHolder.orderNumView = (TextView) convertView.findViewById(R.id.tv_orderNum);
            viewHolder.matchNameView = (TextView) convertView.findViewById(R.id.tv_matchName);
            viewHolder.matchTimeView = (TextView) convertView.findViewById(R.id.tv_matchTime);
            viewHolder.bfycRootLayout = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
            viewHolder.bfycImage = (ImageView) convertView.findViewById(R.id.iv_bfyc);
            viewHolder.hostNameView = (TextView) convertView.findViewById(R.id.tv_hostName);
            viewHolder.hostNameOrderView = (TextView) convertView.findViewById(R.id.tv_hostName_order);
            viewHolder.guestNameOrderView = (TextView) convertView.findViewById(R.id.tv_guestName_order);
            viewHolder.zhongliView = (TextView) convertView.findViewById(R.id.tv_zhongli);
            viewHolder.guestNameView = (TextView) convertView.findViewById(R.id.tv_guestName);
            viewHolder.hiddenImage = (ImageView) convertView.findViewById(R.id.iv_hidden);
            viewHolder.bfButton = (TextView) convertView.findViewById(R.id.tv_bjdc_bet_bf);
            viewHolder.bottomView = convertView.findViewById(R.id.bottom_view);
            viewHolder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            viewHolder.bottomHelper = new MatchPkPanel(context, viewHolder.matchBottomData);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScoreViewHolder) convertView.getTag();
        }

        viewHolder.bind(groups, groupPosition, childPosition);

        return convertView;
    }

    public class ScoreViewHolder {
        TextView orderNumView;
        TextView matchNameView;
        TextView matchTimeView;
        LinearLayout bfycRootLayout;
        ImageView bfycImage;
        TextView hostNameView;
        TextView hostNameOrderView;
        TextView guestNameOrderView;
        TextView zhongliView;
        TextView guestNameView;
        ImageView hiddenImage;
        TextView bfButton;

        View bottomView;
        View matchBottomData;
        MatchPkPanel bottomHelper;

        /**
         * Re-applies every field and listener on each call, because a recycled row still holds the
         * previous match's text, button state and click handlers.
         */
        public void bind(final ArrayList<BjdcMatchGroupInfo> allGroups, final int groupPosition, final int childPosition) {
            BjdcMatchGroupInfo group = allGroups.get(groupPosition);
            final BjdcMatchItemInfo matchItem = group.matchItems.get(childPosition);

            this.orderNumView.setText(matchItem.getOrderNum());
            // Only the last row of the last group keeps its bottom spacer's space. With two groups
            // where the second holds three matches, row (1, 2) gets INVISIBLE and every other row
            // gets GONE.
            if ((groupPosition == allGroups.size() - 1) && childPosition == group.matchItems.size() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            // A blank home_order clears the text rather than showing empty brackets; a value like
            // 5 is shown as [5].
            if (CommonUtils.isBlank(matchItem.home_order)) {
                this.hostNameOrderView.setText("");
            } else {
                this.hostNameOrderView.setText("[" + matchItem.home_order + "]");
            }
            if (CommonUtils.isBlank(matchItem.away_order)) {
                this.guestNameOrderView.setText("");
            } else {
                this.guestNameOrderView.setText("[" + matchItem.away_order + "]");
            }
            this.hostNameView.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
            this.zhongliView.setVisibility(View.GONE);
            this.guestNameView.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));

            this.matchNameView.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
            // The league colour comes straight from the match data and must be a string
            // Color.parseColor accepts, or this throws IllegalArgumentException.
            this.matchNameView.setBackgroundColor(Color.parseColor(matchItem.color));
            this.matchTimeView.setText(matchItem.getBetEndTime() + "截止");

            // 比分
            bindSelectionButton(matchItem);
            // Passes the row's group and child positions along with the serialized match item to
            // the dialog activity. The zero transition animations require the context to be an
            // Activity, since it is cast here.
            bfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putInt("group_position", groupPosition);
                    data.putInt("child_position", childPosition);
                    data.putSerializable("jczq_matchItemInfo", matchItem);
                    Navigator.startActivity(context,
                            KingBjdcCbfExpandAllContentDialogActivity.class, data);
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            });

            bottomHelper.bindMatchLottery(matchItem, "41");

            // 显示比赛底部数据切换
            if (matchItem.isShowMatchBottomData) {
                // The panel's open state is read from the match item, not the row, so a recycled
                // row shows the state of the match it now displays.
                bottomHelper.show();
                bfycImage.setImageResource(R.drawable.arrow_up);
            } else {
                bottomHelper.hide();
                bfycImage.setImageResource(R.drawable.arrow_down);
            }
            bfycRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag on the match item is flipped before redrawing, so later binds of
                    // this match stay in step with what the user chose.
                    matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;

                    if (matchItem.isShowMatchBottomData) {
                        bottomHelper.show();
                        bfycImage.setImageResource(R.drawable.arrow_up);
                    } else {
                        bottomHelper.hide();
                        bfycImage.setImageResource(R.drawable.arrow_down);
                    }
                }
            });
        }

        /**
         * With no chosen scores the button shows a grey prompt on white; once any are chosen it
         * turns red with white text listing the chosen content.
         */
        public void bindSelectionButton(final BjdcMatchItemInfo matchItem) {
            if (matchItem.getSelectedTotalItemNum() == 0) {
                bfButton.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                bfButton.setText("点击选择比分");
                bfButton.setTextColor(Color.parseColor("#666666"));
            } else {
                bfButton.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                bfButton.setTextColor(Color.parseColor("#ffffff"));
                String btnText = matchItem
                        .getAllItemCheckedContent();
                bfButton.setText(btnText);
            }
        }
    }
}
