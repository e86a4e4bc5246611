/*
 * Builds and rebinds the child rows of an expandable match list for the rfsf play. getChildView
 * inflates or reuses a row and hands it to RfsfBetViewHolder.bindItem, which fills the team,
 * league and deadline text, the two option cells and the expandable bottom panel. Tapping an
 * option flips isCheck on the match's rfsfItems, restyles the cell through setOptionState and
 * posts an event carrying JclqBetManager.dontNeedNotify. The handicap from matchItem.close appears
 * only in the second cell, and it is redrawn whenever that cell's state changes. Rows are
 * recycled, so every bind resets each visibility, color and listener it uses.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;

import java.util.ArrayList;

/**
 * Supplies only the child row view; items, inflater and context are used here without being
 * declared, so they come from the superclass.
 */
public class RfsfBetAdapter extends BaseBetAdapter {

    public RfsfBetAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RfsfBetViewHolder holder;
        // A null convertView means there is no row to reuse. A new row looks up its children once
        // and stores the holder as its tag, so later calls only cast the tag back.
        if (convertView == null) {
            holder = new RfsfBetViewHolder();
            convertView = inflater.inflate(R.layout.king_jclq_bet_match_item_sf_root_layout, null);

            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_orderNum);
            holder.matchName = (TextView) convertView.findViewById(R.id.tv_matchName);
            holder.matchTime = (TextView) convertView.findViewById(R.id.tv_matchTime);
            holder.bfycRoot = (LinearLayout) convertView.findViewById(R.id.ll_match_bfyc_root);
            holder.bfycIcon = (ImageView) convertView.findViewById(R.id.iv_match_bfyc);
            holder.hostName = (TextView) convertView.findViewById(R.id.tv_hostName);
            holder.zhongli = (TextView) convertView.findViewById(R.id.tv_zhongli);
            holder.guestName = (TextView) convertView.findViewById(R.id.tv_guestName);
            holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);

            holder.contentRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_content_root);
            holder.dgIcon = (ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_dg);
            holder.zfRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_zf_root);
            holder.zfOption = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf);
            holder.zfHandicap = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf_rf);
            holder.zfOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf_pl);
            holder.zsRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_zs_root);
            holder.zsOption = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs);
            holder.zsHandicap = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs_rf);
            holder.zsOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs_pl);
            holder.bottomView = convertView.findViewById(R.id.bottom_view);

            holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            // Each row owns one MatchPkPanel wrapped around its bottom data view, and the panel is
            // reused along with the row.
            holder.bottomDataHelper = new MatchPkPanel(context, holder.matchBottomData);

            convertView.setTag(holder);
        } else {
            holder = (RfsfBetViewHolder) convertView.getTag();
        }

        // Binding runs on both paths, because a reused row still shows the previous match.
        holder.bindItem(items, groupPosition, childPosition);
        return convertView;
    }

    /**
     * matchItem is replaced on every bind and is read by the click listeners, so a tap acts on the
     * match the row shows at that moment.
     */
    public class RfsfBetViewHolder {
        TextView orderNum, matchName, matchTime, hostName, zhongli, guestName;
        TextView zfOption, zfHandicap, zfOdds, zsOption, zsHandicap, zsOdds;
        ImageView bfycIcon, hiddenIcon, dgIcon;
        LinearLayout bfycRoot, contentRoot, zfRoot, zsRoot;
        View bottomView;

        View matchBottomData;
        MatchPkPanel bottomDataHelper;

        KingJCLQMatchItemInfo matchItem;

        public void bindItem(final ArrayList<KingJCLQMatchGroupInfo> items, int groupPosition, int childPosition) {
            KingJCLQMatchGroupInfo groupItem = items.get(groupPosition);
            matchItem = groupItem.matchItems.get(childPosition);

            orderNum.setText(matchItem.name);

            // Only the last child of the last group keeps bottomView's space (INVISIBLE); every
            // other row sets it to GONE. With 3 groups of 2 matches, only group 2, child 1 keeps
            // the spacer.
            if (groupPosition == items.size() - 1 && childPosition == groupItem.matchItems.size() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            //主队客队
            hostName.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
            // The team names are passed to CommonUtils.truncateToBytes with an argument of 4 and
            // the league name with 3; zhongli is hidden for this play.
            zhongli.setVisibility(View.GONE);
            guestName.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
            matchName.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
            // Color.parseColor throws IllegalArgumentException if matchItem.color is not a
            // parsable color string.
            matchName.setBackgroundColor(Color.parseColor(matchItem.color));
            matchTime.setText(matchItem.getBetEndTime() + "截止");
            // If isRfsfDg is true, the row gets the jclq_danguang background and dgIcon is shown.
            // Otherwise both are cleared, so a recycled row does not keep a stale marker.
            if (matchItem.isRfsfDg()) {
                contentRoot.setBackgroundResource(R.drawable.jclq_danguang);
                dgIcon.setVisibility(View.VISIBLE);
            } else {
                contentRoot.setBackgroundDrawable(null);
                dgIcon.setVisibility(View.GONE);
            }
            // This runs after the dg step because selecting the first option hides dgIcon again.
            bindOptions();

            // The code "43" is passed to the panel unchanged. Expansion state is read from
            // isShowMatchBottomData on the match itself, so it survives recycling and scrolling.
            bottomDataHelper.bindMatchLottery(matchItem, "43");
            if (matchItem.isShowMatchBottomData) {
                bottomDataHelper.show();
                bfycIcon.setImageResource(R.drawable.bjdc_up);
            } else {
                bottomDataHelper.hide();
                bfycIcon.setImageResource(R.drawable.bjdc_down);
            }

            // Flips the stored flag and updates only this row's panel and arrow icon.
            bfycIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;
                    if (matchItem.isShowMatchBottomData) {
                        bottomDataHelper.show();
                        bfycIcon.setImageResource(R.drawable.bjdc_up);
                    } else {
                        bottomDataHelper.hide();
                        bfycIcon.setImageResource(R.drawable.bjdc_down);
                    }
                }
            });

            bfycRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMatchAnalysis(context, matchItem.itemid);
                }
            });
        }

        private void bindOptions() {
            // The listeners below capture this list. They are replaced on every bind, so they
            // always use the current match's items.
            final ArrayList<JczqBetItemInfo> items = matchItem.rfsfItems;
            // The unselected handicap is drawn first, so the second cell shows it even when no
            // second item exists. A second item then redraws it through setOptionState.
            setUnselectedRfsfOdds();
            for (int position = 0; position < items.size(); ++position) {
                JczqBetItemInfo item = items.get(position);
                // Index 0 fills the zf cell and every later index fills the zs cell, so with more
                // than two items the last one wins.
                if (position == 0) {
                    zfOption.setText(item.itemShowValue);
                    zfOdds.setText(item.spValue);
                    setOptionState(item.isCheck, 0);
                } else {
                    zsOption.setText(item.itemShowValue);
                    zsOdds.setText(item.spValue);
                    setOptionState(item.isCheck, 1);
                }
            }

            zfRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes rfsfItems has index 0 (the zs handler needs index 1). The view is
                    // styled with the negated flag before the flag flips, so both end up in the
                    // same state. The event is posted after the flip, so receivers see the new
                    // selection. An item that cannot be selected only shows a toast.
                    if (items.get(0).isCanSelected()) {

                        setOptionState(!items.get(0).isCheck, 0);
                        items.get(0).isCheck = !items.get(0).isCheck;
                        EventPoster.postCode9(JclqBetManager.dontNeedNotify);
                    } else {
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            });

            zsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(1).isCanSelected()) {
                        setOptionState(!items.get(1).isCheck, 1);
                        items.get(1).isCheck = !items.get(1).isCheck;
                        EventPoster.postCode9(JclqBetManager.dontNeedNotify);
                    } else {
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            });
        }

        /**
         * Position 0 styles the zf cell; any other value styles the zs cell. Selecting zf hides
         * dgIcon, and deselecting shows it again only when isRfsfDg is true. The zs branch also
         * redraws the handicap, whose HTML color depends on the state.
         */
        public void setOptionState(boolean selected, int position) {
            if (position == 0) {
                if (selected) {
                    dgIcon.setVisibility(View.GONE);
                    zfRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    zfOption.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zfHandicap.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zfOdds.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    if (matchItem.isRfsfDg()) {
                        dgIcon.setVisibility(View.VISIBLE);
                    } else {
                        dgIcon.setVisibility(View.GONE);
                    }
                    zfRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    zfOption.setTextColor(Color.parseColor("#666666"));
                    zfHandicap.setTextColor(Color.parseColor("#bc2238"));
                    zfOdds.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                if (selected) {
                    zsRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    zsOption.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zsHandicap.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zsOdds.setTextColor(App.getInstance().getResources().getColor(R.color.white));

                    setSelectedRfsfOdds();
                } else {
                    zsRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    zsOption.setTextColor(Color.parseColor("#666666"));
                    zsHandicap.setTextColor(Color.parseColor("#0FC30F"));
                    zsOdds.setTextColor(Color.parseColor("#666666"));

                    setUnselectedRfsfOdds();
                }
            }
        }

        /**
         * Shows the handicap in white on the selected option.
         */
        private void setSelectedRfsfOdds() {
            String closeStr = matchItem.close;

            // A blank close counts as 0 and falls to the else branch. A non-numeric value makes
            // Double.valueOf throw NumberFormatException.
            double close = !CommonUtils.isBlank(closeStr) ? Double.valueOf(closeStr) : 0;
            // Both branches hide zfHandicap and show zsHandicap and differ only in the sign
            // prefix. For example, "3.5" becomes "+3.5", while "-3.5" or "0" is shown as is.
            if (close > 0) {//正让
                zfHandicap.setVisibility(View.GONE);
                zsHandicap.setVisibility(View.VISIBLE);
                String output = CommonUtils.toColoredHtml("+" + matchItem.close, "#ffffff");
                zsHandicap.setText(Html.fromHtml(output));
            } else {//负让
                zfHandicap.setVisibility(View.GONE);
                zsHandicap.setVisibility(View.VISIBLE);
                String output = CommonUtils.toColoredHtml(matchItem.close + "", "#ffffff");
                zsHandicap.setText(Html.fromHtml(output));
            }
        }

        /**
         * Uses the same parsing and sign rule as setSelectedRfsfOdds. A positive handicap is
         * colored "#bc2238" and a zero or negative one "#66C468".
         */
        private void setUnselectedRfsfOdds() {
            String closeStr = matchItem.close;

            double close = !CommonUtils.isBlank(closeStr) ? Double.valueOf(closeStr) : 0;
            if (close > 0) {//正让
                zfHandicap.setVisibility(View.GONE);
                zsHandicap.setVisibility(View.VISIBLE);
                String output = CommonUtils.toColoredHtml("+" + matchItem.close, "#bc2238");
                zsHandicap.setText(Html.fromHtml(output));
            } else {//负让
                zfHandicap.setVisibility(View.GONE);
                zsHandicap.setVisibility(View.VISIBLE);
                String output = CommonUtils.toColoredHtml(matchItem.close + "", "#66C468");
                zsHandicap.setText(Html.fromHtml(output));
            }
        }
    }
}
