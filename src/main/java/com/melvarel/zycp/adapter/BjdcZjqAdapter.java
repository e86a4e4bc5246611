/*
 * Supplies the total-goals betting child rows for the pinned expandable match list. getChildView
 * inflates or recycles a row, and ZjqViewHolder.bind fills the match header text, hands the match
 * to a ZjqOptionsHolder, and wires the toggle for the extra data panel. ZjqOptionsHolder maps the
 * option cells of two rows, in layout order, onto the match's zjqItems by index and paints each as
 * checked or unchecked. On a tap it flips the item's isCheck flag and posts an event. Selection
 * state lives on the bet items and panel state on the match item, so both survive row recycling.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.lottery.bet.BjdcBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

/**
 * 总进球
 */
public class BjdcZjqAdapter extends BjdcBaseAdapter {

    public BjdcZjqAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        ZjqViewHolder viewHolder;
        if (convertView == null) {
            // The holder, its options holder and its MatchPkPanel are created once per inflated
            // row and reused through the tag; later binds only repaint them.
            viewHolder = new ZjqViewHolder();
            convertView = inflater.inflate(R.layout.king_bjdc_bet_match_item_zjq_root_layout, null);

            viewHolder.orderNumView = (TextView) convertView.findViewById(R.id.tv_orderNum);
            viewHolder.matchNameView = (TextView) convertView.findViewById(R.id.tv_matchName);
            viewHolder.matchTimeView = (TextView) convertView.findViewById(R.id.tv_matchTime);
            viewHolder.toggleLayout = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_bfyc);
            viewHolder.hostNameView = (TextView) convertView.findViewById(R.id.tv_hostName);
            viewHolder.hostNameOrderView = (TextView) convertView.findViewById(R.id.tv_hostName_order);
            viewHolder.guestNameOrderView = (TextView) convertView.findViewById(R.id.tv_guestName_order);
            viewHolder.zhongliView = (TextView) convertView.findViewById(R.id.tv_zhongli);
            viewHolder.guestNameView = (TextView) convertView.findViewById(R.id.tv_guestName);
            viewHolder.hiddenImage = (ImageView) convertView.findViewById(R.id.iv_hidden);
            //总进球
            viewHolder.zjqHolder = new ZjqOptionsHolder(convertView.findViewById(R.id.zjq_ll_root));
            viewHolder.bottomView = convertView.findViewById(R.id.bottom_view);
            viewHolder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            viewHolder.bottomHelper = new MatchPkPanel(context, viewHolder.matchBottomData);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ZjqViewHolder) convertView.getTag();
        }

        viewHolder.bind(groups, groupPosition, childPosition);

        return convertView;
    }

    /**
     * Holds one row's option cells; on every bind, the cell at optionLayouts index i is drawn from
     * zjqItems index i.
     */
    public class ZjqOptionsHolder {
        BjdcMatchItemInfo matchItem;
        View root;
        LinearLayout layout1;
        LinearLayout layout2;
        ArrayList<LinearLayout> optionLayouts = new ArrayList<>();

        public ZjqOptionsHolder(View view) {
            root = view;
            layout1 = (LinearLayout) view.findViewById(R.id.ll_bjdc_zjq_root1);
            layout2 = (LinearLayout) view.findViewById(R.id.ll_bjdc_zjq_root2);

            // The first row's cells are added before the second's, which gives the index order
            // applyOptionState relies on when it picks corner shapes.
            optionLayouts.addAll(collectChildLayouts(layout1));
            optionLayouts.addAll(collectChildLayouts(layout2));
        }

        /**
         * Keeps only child views that are view groups, in child order. A null row yields an empty
         * list, so a layout without that row adds no cells.
         */
        private ArrayList<LinearLayout> collectChildLayouts(ViewGroup vg) {
            ArrayList<LinearLayout> list = new ArrayList<>();
            if (vg != null) {
                int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = vg.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        list.add((LinearLayout) child);
                    }
                }
            }
            return list;
        }

        /**
         * Loops over the cells, not the items, so zjqItems must hold at least as many entries as
         * there are cells, or get throws IndexOutOfBoundsException; surplus items are not shown.
         */
        public void bindMatchItem(BjdcMatchItemInfo theMatchItem) {
            matchItem = theMatchItem;
            final ArrayList<JczqBetItemInfo> theZjqItems = matchItem.zjqItems;

            for (int i = 0; i < optionLayouts.size(); i++) {
                LinearLayout layout = optionLayouts.get(i);
                JczqBetItemInfo optionItem = theZjqItems.get(i);

                TextView nameText = (TextView) layout.getChildAt(0);
                TextView spText = (TextView) layout.getChildAt(1);
                nameText.setText(optionItem.itemShowValue);
                spText.setText(optionItem.spValue);
                // The cell carries its bet item in its tag, so the click listener acts on whatever
                // item this cell currently shows, even after recycling.
                layout.setTag(optionItem);

                applyOptionState(optionItem, optionItem.isCheck, layout, i);

                // setOnClickListener below makes a view clickable again, so it is the disabled
                // state that stops a non-clickable option from reacting to taps.
                if (optionItem.isClick) {
                    layout.setClickable(true);
                    layout.setEnabled(true);
                } else {
                    layout.setClickable(false);
                    layout.setEnabled(false);
                }
                layout.setOnClickListener(createOptionClickListener(i));
            }
        }

        /**
         * Only the position is captured: the item is read from the tag at click time, and the
         * position picks the cell's corner shape.
         */
        private View.OnClickListener createOptionClickListener(final int position) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JczqBetItemInfo item = (JczqBetItemInfo) v.getTag();
                    // The new state is painted first and then stored, both using the negated flag,
                    // so an unchecked item becomes checked on screen and in data together. An item
                    // that cannot be selected only shows a toast.
                    if (item.isCanSelected()) {
                        applyOptionState(item, !item.isCheck, (LinearLayout) v, position);
                        item.isCheck = !item.isCheck;
                        EventPoster.postCode9(BjdcBetManager.DONT_NEED_NOTIFY);
                    } else {
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            };
        }

        /**
         * Chooses the background pair by position: the four corner cells get rounded red or white
         * shapes, and any other position passes 0, which applyOptionColors treats as a plain
         * colour fill.
         */
        public void applyOptionState(JczqBetItemInfo item, boolean checked, LinearLayout layout, int position) {
            TextView nameText = (TextView) layout.getChildAt(0);
            TextView spText = (TextView) layout.getChildAt(1);
            // Two rows of four options: 0 1 2 3 / 4 5 6 7; the corners get rounded backgrounds
            if (position == 0) {
                applyOptionColors(item, checked, layout, nameText, spText, R.drawable.king_shape_red_left_up_round_rect, R.drawable.king_shape_white_left_up_round_rect);
            } else if (position == 3) {
                applyOptionColors(item, checked, layout, nameText, spText, R.drawable.king_shape_red_right_up_round_rect, R.drawable.king_shape_white_right_up_round_rect);
            } else if (position == 4) {
                applyOptionColors(item, checked, layout, nameText, spText, R.drawable.king_shape_red_left_down_round_rect, R.drawable.king_shape_white_left_down_round_rect);
            } else if (position == 7) {
                applyOptionColors(item, checked, layout, nameText, spText, R.drawable.king_shape_red_right_down_round_rect, R.drawable.king_shape_white_right_down_round_rect);
            } else {
                applyOptionColors(item, checked, layout, nameText, spText, 0, 0);
            }
        }

        /**
         * A zero selected id marks a middle cell and gives a plain colour background in both
         * states; the normal id is used only when unchecked. Checked cells get white text.
         * Unchecked cells use a highlight colour when the item's isWin is set and grey otherwise.
         */
        private void applyOptionColors(JczqBetItemInfo item, boolean checked, LinearLayout layout, TextView nameText, TextView spText, int selectBgResId, int normalBgResId) {
            if (checked) {
                if (selectBgResId == 0) {
                    layout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
                } else {
                    layout.setBackgroundResource(selectBgResId);
                }
                nameText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                spText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            } else {
                if (selectBgResId == 0) {
                    layout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
                } else {
                    layout.setBackgroundResource(normalBgResId);
                }

                if (item.isWin) {
                    nameText.setTextColor(Color.parseColor("#bc2238"));
                    spText.setTextColor(Color.parseColor("#bc2238"));
                } else {
                    nameText.setTextColor(Color.parseColor("#666666"));
                    spText.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }

    public class ZjqViewHolder {
        TextView orderNumView;
        TextView matchNameView;
        TextView matchTimeView;
        LinearLayout toggleLayout;
        ImageView arrowImage;
        TextView hostNameView;
        TextView hostNameOrderView;
        TextView guestNameOrderView;
        TextView zhongliView;
        TextView guestNameView;
        ImageView hiddenImage;

        ZjqOptionsHolder zjqHolder;

        View bottomView;
        View matchBottomData;
        MatchPkPanel bottomHelper;

        /**
         * Like the score row, every view and listener is rebound on each call, because recycled
         * rows keep the previous match's content.
         */
        public void bind(final ArrayList<BjdcMatchGroupInfo> allGroups, final int groupPosition, final int childPosition) {
            BjdcMatchGroupInfo group = allGroups.get(groupPosition);
            final BjdcMatchItemInfo matchItem = group.matchItems.get(childPosition);

            this.orderNumView.setText(matchItem.getOrderNum());
            // Only the final row of the last group keeps its spacer's height. For three groups
            // where the last holds four matches, only row (2, 3) gets INVISIBLE.
            if ((groupPosition == allGroups.size() - 1) && childPosition == group.matchItems.size() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            // A blank home_order or away_order clears its field rather than showing []; otherwise
            // the value is wrapped in square brackets.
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
            // matchItem.color must parse with Color.parseColor, which throws
            // IllegalArgumentException on an unknown string.
            this.matchNameView.setBackgroundColor(Color.parseColor(matchItem.color));
            this.matchTimeView.setText(matchItem.getBetEndTime() + "截止");

            // 总进球
            zjqHolder.bindMatchItem(matchItem);

            bottomHelper.bindMatchLottery(matchItem, "41");

            // 显示比赛底部数据切换
            if (matchItem.isShowMatchBottomData) {
                bottomHelper.show();
                arrowImage.setImageResource(R.drawable.arrow_up);
            } else {
                bottomHelper.hide();
                arrowImage.setImageResource(R.drawable.arrow_down);
            }
            // The listener is replaced on each bind, so it flips the flag of the match currently
            // shown. The flag is flipped before repainting, so a later rebind matches the screen.
            toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;

                    if (matchItem.isShowMatchBottomData) {
                        bottomHelper.show();
                        arrowImage.setImageResource(R.drawable.arrow_up);
                    } else {
                        bottomHelper.hide();
                        arrowImage.setImageResource(R.drawable.arrow_down);
                    }
                }
            });
        }
    }

}
