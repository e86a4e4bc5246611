/*
 * Binds each child row of a grouped match list for handicap win/draw/lose betting. getChildView
 * recycles a row through RqspfViewHolder, which fills order number, team and league labels, the
 * deadline and an expandable MatchPkPanel. RqspfOptionsHolder owns the three option cells and maps
 * them by index onto item.rqspfItems. It also shows the handicap value in rqNum, and on a click it
 * flips an option's isCheck before calling EventPoster.postCode9. Selection and expand state live
 * on the BjdcMatchItemInfo and JczqBetItemInfo beans rather than on views, so a recycled row
 * re-renders from the data alone. groups, inflater and context are inherited from BjdcBaseAdapter.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.DebugLog;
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
 * @Title: 北京单场让球胜平负adapter
 */
public class RqspfMatchAdapter extends BjdcBaseAdapter {

    public RqspfMatchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RqspfViewHolder holder;
        // The option holder and the data panel are built once per inflated row and kept in the
        // tag, so rebinding only pushes new data into them.
        if (convertView == null) {
            holder = new RqspfViewHolder();
            convertView = inflater.inflate(R.layout.king_bjdc_bet_match_item_rqspf_root_layout, null);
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
            holder.spfHolder = new RqspfOptionsHolder(convertView.findViewById(R.id.spf_ll));
            holder.bottomView = convertView.findViewById(R.id.bottom_view);
            holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            holder.bottomDataHelper = new MatchPkPanel(context, holder.matchBottomData);
            convertView.setTag(holder);
        } else {
            holder = (RqspfViewHolder) convertView.getTag();
        }
        holder.bind(groups, groupPosition, childPosition);
        // Logged on every bind, which happens on every scroll that brings a row into view.
        DebugLog.logInfo("groupPosition---" + groupPosition + "childPosition---" + childPosition);
        return convertView;
    }

    public class RqspfViewHolder {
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
        RqspfOptionsHolder spfHolder;
        View bottomView;//最下面的一条线
        View matchBottomData;//最下面的比赛数据
        MatchPkPanel bottomDataHelper;

        /**
         * Preconditions: groupPosition and childPosition must index existing entries in groups and
         * group.matchItems, and item.color must be a string Color.parseColor accepts, otherwise it
         * throws IllegalArgumentException.
         */
        public void bind(ArrayList<BjdcMatchGroupInfo> groups, int groupPosition, int childPosition) {
            BjdcMatchGroupInfo group = groups.get(groupPosition);
            final BjdcMatchItemInfo item = group.matchItems.get(childPosition);
            orderNum.setText(item.getOrderNum());
            // Only the last child of the last group gets INVISIBLE, which keeps the line's space
            // as bottom padding. Every other row uses GONE and reclaims that space. Both branches
            // are needed because views are recycled.
            if (groupPosition == (groups.size() - 1) && (childPosition == group.matchItems.size() - 1)) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
            // Blank rank orders are cleared explicitly so a recycled row does not keep the
            // previous match's bracketed text.
            if (CommonUtils.isBlank(item.home_order)) {
                hostNameOrder.setText("");
            } else {
                hostNameOrder.setText("[" + item.home_order + "]");
            }
            if (CommonUtils.isBlank(item.away_order)) {
                guestNameOrder.setText("");
            } else {
                guestNameOrder.setText("[" + item.away_order + "]");
            }
            // Team names go through CommonUtils.truncateToBytes with a limit of 4 and the league
            // name with 3 to keep the fixed-width labels on one line.
            hostName.setText(CommonUtils.truncateToBytes(item.hn, 4));
            // The neutral-venue label is hidden for every match in this play.
            neutralLabel.setVisibility(View.GONE);
            guestName.setText(CommonUtils.truncateToBytes(item.gn, 4));
            matchName.setText(CommonUtils.truncateToBytes(item.mname, 3));
            matchName.setBackgroundColor(Color.parseColor(item.color));
            matchTime.setText(item.getBetEndTime() + "截止");
            spfHolder.bindItem(item);
            // Gives the options holder a back reference to this row holder; onClick itself does
            // not read it.
            spfHolder.setHolder(this);
            bottomDataHelper.bindMatchLottery(item, "41");
            // The expand flag lives on the item, so a row scrolled away and back keeps its panel
            // open or closed.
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
                    // Flip the bean flag first and then apply the same show/hide branch used at
                    // bind time, so the click result matches what the next rebind would draw.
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

    public class RqspfOptionsHolder implements View.OnClickListener {
        View root;
        BjdcMatchItemInfo matchItem;
        ArrayList<OptionHolder> options = new ArrayList<OptionHolder>();
        RqspfViewHolder holder;
        TextView rqNum;

        /**
         * The three OptionHolders are added in the fixed order win, draw, lose. bindItem pairs
         * them with rqspfItems by index, so the layout order and the bean list order must agree.
         */
        public RqspfOptionsHolder(View root) {
            this.root = root;
            rqNum = (TextView) root.findViewById(R.id.tv_rq_num);
            OptionHolder winlay = new OptionHolder();
            winlay.itemLayout = (LinearLayout) root.findViewById(R.id.tv_win_item);
            winlay.nameView = (TextView) root.findViewById(R.id.tv_bet_win_result_name);
            winlay.spView = (TextView) root.findViewById(R.id.tv_win_sp);
            OptionHolder pinglay = new OptionHolder();
            pinglay.itemLayout = (LinearLayout) root.findViewById(R.id.tv_ping_item);
            pinglay.nameView = (TextView) root.findViewById(R.id.tv_bet_ping_result_name);
            pinglay.spView = (TextView) root.findViewById(R.id.tv_ping_sp);
            OptionHolder loslay = new OptionHolder();
            loslay.itemLayout = (LinearLayout) root.findViewById(R.id.tv_lose_item);
            loslay.nameView = (TextView) root.findViewById(R.id.tv_bet_lose_result_name);
            loslay.spView = (TextView) root.findViewById(R.id.tv_lose_sp);
            this.options.add(winlay);
            this.options.add(pinglay);
            this.options.add(loslay);
        }

        public void bindItem(BjdcMatchItemInfo item) {
            this.matchItem = item;
            ArrayList<JczqBetItemInfo> items = item.rqspfItems;
            // Integer.valueOf throws NumberFormatException for a non-numeric close and never
            // returns null.
            Integer closeValue = Integer.valueOf(item.close);
            String close = "";
            if (closeValue != null) {
                // Positive handicaps get an explicit plus sign and the first color. Zero and
                // negatives show the raw string in the second color. For example, "1" becomes
                // "+1", while "-1" and "0" display unchanged.
                if (closeValue > 0) {
                    close = "+" + closeValue;
                    rqNum.setTextColor(Color.parseColor("#ffbc2238"));
                } else {
                    rqNum.setTextColor(Color.parseColor("#FF0FC30F"));
                    close = item.close;
                }
            }

            rqNum.setText(close);
            // Assumes rqspfItems holds at least three entries; fewer throws
            // IndexOutOfBoundsException.
            for (int i = 0; i < 3; i++) {
                OptionHolder option = options.get(i);
                JczqBetItemInfo jczqBetItemInfo = items.get(i);
                // betItem must be assigned before setChecked, which reads betItem.itemPostValue
                // and isWin.
                option.betItem = jczqBetItemInfo;

                option.spView.setText(jczqBetItemInfo.spValue);
                option.setChecked(jczqBetItemInfo.isCheck);
                // Clickable and enabled are set in both branches so a recycled cell from a
                // sellable match does not stay tappable for an unsold option.
                if (jczqBetItemInfo.isClick) {
                    option.itemLayout.setClickable(true);
                    option.itemLayout.setEnabled(true);
                } else {
                    option.itemLayout.setClickable(false);
                    option.itemLayout.setEnabled(false);
                }
                // One listener serves all three cells; the OptionHolder placed in each cell's tag
                // tells onClick which option was tapped.
                option.itemLayout.setOnClickListener(this);
                option.itemLayout.setTag(option);
            }
        }

        public void setHolder(RqspfViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The local name holder shadows the field of the same name; here it is the tapped
            // OptionHolder.
            OptionHolder holder = (OptionHolder) v.getTag();
            if (holder == null) return;
            final JczqBetItemInfo item = holder.betItem;
            // Only sellable options toggle; anything else shows a toast and leaves isCheck
            // unchanged.
            if (item.isCanSelected()) {
                // The style is drawn with the negated flag before the flag is flipped, so both end
                // up at the same new state. The posted event carries no index or item.
                holder.setChecked(!item.isCheck);
                item.isCheck = !item.isCheck;
                EventPoster.postCode9("dont_need_notify");
            } else {
                ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
            }
        }

        class OptionHolder {
            JczqBetItemInfo betItem;
            View itemLayout;
            TextView nameView;
            TextView spView;

            public void setChecked(boolean isChecked) {
                // Options whose itemPostValue is "0" get the rounded-right drawable shapes, and
                // all others get flat color backgrounds. In both styles a checked option has white
                // text, and an unchecked one uses the highlight color when isWin is set and gray
                // otherwise. itemPostValue must be non-null or equals throws.
                if (betItem.itemPostValue.equals("0")) {
                    if (isChecked) {
                        itemLayout.setBackgroundResource(R.drawable.king_shape_red_right_round_rect);
                        nameView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                        spView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    } else {
                        itemLayout.setBackgroundResource(R.drawable.king_shape_white_right_round_rect);
                        if (betItem.isWin) {
                            nameView.setTextColor(Color.parseColor("#bc2238"));
                            spView.setTextColor(Color.parseColor("#bc2238"));
                        } else {
                            nameView.setTextColor(Color.parseColor("#666666"));
                            spView.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                } else {
                    if (isChecked) {
                        itemLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
                        nameView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                        spView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    } else {
                        itemLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
                        if (betItem.isWin) {
                            nameView.setTextColor(Color.parseColor("#bc2238"));
                            spView.setTextColor(Color.parseColor("#bc2238"));
                        } else {
                            nameView.setTextColor(Color.parseColor("#666666"));
                            spView.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                }
            }
        }
    }
}
