/*
 * Binds each child row of a grouped match list for the up/down odd/even play, using the same row
 * layout logic as the other match adapters built on BjdcBaseAdapter. getChildView recycles rows
 * through SxdsViewHolder, which fills the match labels and the expandable MatchPkPanel and hands
 * the item to SxdsOptionsHolder. The options holder does not use fixed view ids: it collects each
 * option cell from two row containers and pairs them by position with item.sxdsItems. Clicking a
 * cell flips that bean's isCheck, restyles the cell and calls EventPoster.postCode9. All state
 * lives on the beans, so recycled rows redraw from data.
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
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.BjdcMatchGroupInfo;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;

import java.util.ArrayList;

/**
 * @Title: 北京单场上下单双adapter
 */
public class SxdsMatchAdapter extends BjdcBaseAdapter {
    public SxdsMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SxdsViewHolder holder;
        // Option cells are discovered once in the SxdsOptionsHolder constructor and reused for
        // every later binding of this row.
        if (convertView == null) {
            holder = new SxdsViewHolder();
            convertView = inflater.inflate(R.layout.king_bjdc_bet_match_item_sxds_root_layout, null);
            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_orderNum);
            holder.matchName = (TextView) convertView.findViewById(R.id.tv_matchName);
            holder.matchTime = (TextView) convertView.findViewById(R.id.tv_matchTime);
            holder.bfycRoot = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
            holder.bfycIcon = (ImageView) convertView.findViewById(R.id.iv_bfyc);
            holder.hostName = (TextView) convertView.findViewById(R.id.tv_hostName);
            holder.hostNameOrder = (TextView) convertView.findViewById(R.id.tv_hostName_order);
            holder.guestNameOrder = (TextView) convertView.findViewById(R.id.tv_guestName_order);
            holder.neutralLabel = (TextView) convertView.findViewById(R.id.tv_zhongli);
            holder.guestName = (TextView) convertView.findViewById(R.id.tv_guestName);
            holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);
            holder.sxdsHolder = new SxdsOptionsHolder(convertView.findViewById(R.id.zjq_ll_root));
            holder.bottomView = convertView.findViewById(R.id.bottom_view);
            holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            holder.bottomDataHelper = new MatchPkPanel(context, holder.matchBottomData);
            convertView.setTag(holder);
        } else {
            holder = (SxdsViewHolder) convertView.getTag();
        }
        holder.bind(groups, groupPosition, childPosition);
        return convertView;
    }

    public class SxdsViewHolder {
        TextView orderNum;
        TextView matchName;
        TextView matchTime;
        LinearLayout bfycRoot;
        ImageView bfycIcon;
        TextView hostName;
        TextView hostNameOrder;
        TextView guestNameOrder;
        TextView neutralLabel;
        TextView guestName;
        ImageView hiddenIcon;
        SxdsOptionsHolder sxdsHolder;
        View bottomView;//最下面的一条线
        View matchBottomData;//最下面的比赛数据
        MatchPkPanel bottomDataHelper;

        /**
         * Requires valid group and child indices and an item.color that Color.parseColor can
         * parse.
         */
        public void bind(ArrayList<BjdcMatchGroupInfo> groups, int groupPosition, int childPosition) {
            BjdcMatchGroupInfo group = groups.get(groupPosition);
            final BjdcMatchItemInfo item = group.matchItems.get(childPosition);
            orderNum.setText(item.getOrderNum());
            // The last child of the last group keeps the separator's space with INVISIBLE; all
            // other rows drop it with GONE. Recycled views make both branches necessary.
            if (groupPosition == (groups.size() - 1) && (childPosition == group.matchItems.size() - 1)) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
            if (CommonUtils.isBlank(item.home_order)) {
                hostNameOrder.setText("");
            } else {
                hostNameOrder.setText("[" + item.home_order + "]");
            }
            // Cleared when blank so a recycled row never shows a stale bracketed rank.
            if (CommonUtils.isBlank(item.away_order)) {
                guestNameOrder.setText("");
            } else {
                guestNameOrder.setText("[" + item.away_order + "]");
            }
            // Team names are cut with CommonUtils.truncateToBytes at a limit of 4 and the league
            // name at 3.
            hostName.setText(CommonUtils.truncateToBytes(item.hn, 4));
            neutralLabel.setVisibility(View.GONE);
            guestName.setText(CommonUtils.truncateToBytes(item.gn, 4));
            matchName.setText(CommonUtils.truncateToBytes(item.mname, 3));
            matchName.setBackgroundColor(Color.parseColor(item.color));
            matchTime.setText(item.getBetEndTime() + "截止");
            sxdsHolder.bindItem(item);
            bottomDataHelper.bindMatchLottery(item, "41");
            // The expand flag is read from the item, so the panel state survives scrolling and
            // recycling.
            if (item.isShowMatchBottomData) {
                bottomDataHelper.show();
                bfycIcon.setImageResource(R.drawable.arrow_up);
            } else {
                bottomDataHelper.hide();
                bfycIcon.setImageResource(R.drawable.arrow_down);
            }
            bfycRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle the bean flag, then mirror the bind-time branch so the panel and
                    // arrow match the new state.
                    item.isShowMatchBottomData = !item.isShowMatchBottomData;
                    if (item.isShowMatchBottomData) {
                        bottomDataHelper.show();
                        bfycIcon.setImageResource(R.drawable.arrow_up);
                    } else {
                        bottomDataHelper.hide();
                        bfycIcon.setImageResource(R.drawable.arrow_down);
                    }
                }
            });
        }
    }

    public class SxdsOptionsHolder implements View.OnClickListener {
        View root;
        BjdcMatchItemInfo matchItem;
        /**
         * Flattened option cells, first row before second, in left-to-right order within each row.
         * That order defines which sxdsItems entry each cell shows.
         */
        ArrayList<LinearLayout> layouts = new ArrayList<LinearLayout>();
        LinearLayout root1;
        LinearLayout root2;

        public SxdsOptionsHolder(View root) {
            this.root = root;
            root1 = (LinearLayout) root.findViewById(R.id.ll_bjdc_sxds_root1);
            root2 = (LinearLayout) root.findViewById(R.id.ll_bjdc_sxds_root2);
            layouts.addAll(getLayouts(root1));
            layouts.addAll(getLayouts(root2));
        }

        /**
         * Takes every direct ViewGroup child as an option cell and skips plain views such as
         * dividers. A ViewGroup that is not a LinearLayout throws ClassCastException, and a null
         * parent gives an empty list.
         */
        private ArrayList<LinearLayout> getLayouts(ViewGroup parent) {
            ArrayList<LinearLayout> tmpLayouts = new ArrayList<LinearLayout>();
            if (parent != null) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    if (view instanceof ViewGroup) {
                        tmpLayouts.add((LinearLayout) view);
                    }
                }
            }
            return tmpLayouts;
        }

        public void bindItem(BjdcMatchItemInfo item) {
            this.matchItem = item;
            ArrayList<JczqBetItemInfo> items = item.sxdsItems;
            // Drives the loop by cell count, so sxdsItems needs at least as many entries as there
            // are cells or get(i) throws.
            for (int i = 0; i < layouts.size(); i++) {
                LinearLayout linearLayout = layouts.get(i);
                JczqBetItemInfo jczqBetItemInfo = items.get(i);
                // Each cell is expected to hold the name TextView at child 0 and the odds TextView
                // at child 1.
                TextView nameView = (TextView) linearLayout.getChildAt(0);
                TextView spView = (TextView) linearLayout.getChildAt(1);
                nameView.setText(jczqBetItemInfo.itemShowValue);
                spView.setText(jczqBetItemInfo.spValue);
                // The bean itself is the tag, which is why onClick can restyle the cell and flip
                // isCheck without an index.
                linearLayout.setTag(jczqBetItemInfo);
                applyStyle(jczqBetItemInfo, jczqBetItemInfo.isCheck, linearLayout);
                // Both branches are needed so a recycled cell drops the clickable state of the
                // match it showed before.
                if (jczqBetItemInfo.isClick) {
                    linearLayout.setClickable(true);
                    linearLayout.setEnabled(true);
                } else {
                    linearLayout.setClickable(false);
                    linearLayout.setEnabled(false);
                }
                linearLayout.setOnClickListener(this);
            }
        }

        /**
         * A checked cell gets the red shape and white text. An unchecked one gets the white shape,
         * with highlight text when isWin is set and gray otherwise.
         */
        public void applyStyle(JczqBetItemInfo item, boolean isChecked, LinearLayout linearLayout) {
            TextView nameView = (TextView) linearLayout.getChildAt(0);
            TextView spView = (TextView) linearLayout.getChildAt(1);
            if (isChecked) {
                linearLayout.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                nameView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                spView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            } else {
                linearLayout.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                if (item.isWin) {
                    nameView.setTextColor(Color.parseColor("#bc2238"));
                    spView.setTextColor(Color.parseColor("#bc2238"));
                } else {
                    nameView.setTextColor(Color.parseColor("#666666"));
                    spView.setTextColor(Color.parseColor("#666666"));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is always set before the listener in bindItem, so a clicked cell carries its
            // bean.
            JczqBetItemInfo item = (JczqBetItemInfo) v.getTag();
            if (item.isCanSelected()) {
                // Styled with the negated flag before flipping it, so the cell and the bean land
                // on the same new state; unsellable options only show a toast.
                applyStyle(item, !item.isCheck, (LinearLayout) v);
                item.isCheck = !item.isCheck;
                EventPoster.postCode9("dont_need_notify");
            } else {
                ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
            }
        }
    }
}
