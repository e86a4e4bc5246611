/*
 * Builds and rebinds the child rows of an expandable match list for the sf play, using the same
 * row layout as RfsfBetAdapter but writing no handicap text. getChildView inflates or reuses a row
 * and calls SfBetViewHolder.bindItem, which fills the match text, the two option cells from the
 * match's sfItems and the expandable bottom panel. Tapping a selectable option flips its isCheck,
 * restyles the cell through setOptionState and posts an event with JclqBetManager.dontNeedNotify.
 * The text color of an unselected cell follows its item's isWin flag.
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
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;

import java.util.ArrayList;

public class SfBetAdapter extends BaseBetAdapter {

    public SfBetAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SfBetViewHolder holder;
        // A new row looks up its views once and keeps the holder as its tag; a reused row only
        // casts the tag back.
        if (convertView == null) {
            holder = new SfBetViewHolder();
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
            // There is one MatchPkPanel per row, wrapped around the row's bottom data view and
            // reused with it.
            holder.bottomDataHelper = new MatchPkPanel(context, holder.matchBottomData);

            convertView.setTag(holder);
        } else {
            holder = (SfBetViewHolder) convertView.getTag();
        }

        // Runs on both paths so a recycled row drops the previous match's content.
        holder.bindItem(items, groupPosition, childPosition);
        return convertView;
    }

    /**
     * matchItem is reassigned on each bind and read by the listeners, so taps act on the match the
     * row currently shows.
     */
    public class SfBetViewHolder {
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

            // Only the last child of the last group keeps bottomView's space as INVISIBLE; all
            // other rows set it to GONE.
            if (groupPosition == items.size() - 1 && childPosition == groupItem.matchItems.size() - 1) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }

            hostName.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
            // The team names go through CommonUtils.truncateToBytes with an argument of 4 and the
            // league name with 3; zhongli is hidden for this play.
            zhongli.setVisibility(View.GONE);
            guestName.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
            matchName.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
            // Color.parseColor throws IllegalArgumentException if matchItem.color cannot be
            // parsed.
            matchName.setBackgroundColor(Color.parseColor(matchItem.color));
            matchTime.setText(matchItem.getBetEndTime() + "截止");
            // isSfDg decides the jclq_danguang background and dgIcon. Both are reset otherwise, so
            // a recycled row keeps no stale marker.
            if (matchItem.isSfDg()) {
                contentRoot.setBackgroundResource(R.drawable.jclq_danguang);
                dgIcon.setVisibility(View.VISIBLE);
            } else {
                contentRoot.setBackgroundDrawable(null);
                dgIcon.setVisibility(View.GONE);
            }
            // This is called after the dg step because selecting the first option hides dgIcon
            // again.
            bindOptions();

            // The code "43" is passed through unchanged. Expansion is read from
            // isShowMatchBottomData on the match, so it survives recycling.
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

            // Opens match analysis for the itemid of the match bound at tap time.
            bfycRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMatchAnalysis(context, matchItem.itemid);
                }
            });

        }

        private void bindOptions() {
            final ArrayList<JczqBetItemInfo> items = matchItem.sfItems;
            String closeStr = matchItem.close;

            double close = !CommonUtils.isBlank(closeStr) ? Double.valueOf(closeStr) : 0;
            // Index 0 fills the zf cell and every later index fills the zs cell, so with more than
            // two items the last one wins.
            for (int position = 0; position < items.size(); ++position) {
                JczqBetItemInfo item = items.get(position);
                if (position == 0) {
                    zfOption.setText(item.itemShowValue);
                    zfOdds.setText(item.spValue);
                    setOptionState(item, item.isCheck, 0);
                } else {
                    zsOption.setText(item.itemShowValue);
                    zsOdds.setText(item.spValue);
                    setOptionState(item, item.isCheck, 1);
                }
                // Both roots share one clickable and enabled state, which is rewritten on each
                // pass, so after the loop the last item's isClick decides it. With an empty
                // sfItems, the state from the row's previous bind remains.
                if (item.isClick) {
                    zfRoot.setClickable(true);
                    zfRoot.setEnabled(true);
                    zsRoot.setClickable(true);
                    zsRoot.setEnabled(true);
                } else {
                    zfRoot.setClickable(false);
                    zfRoot.setEnabled(false);
                    zsRoot.setClickable(false);
                    zsRoot.setEnabled(false);
                }
            }

            zfRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assumes sfItems has index 0 (the zs handler needs index 1). The view is
                    // styled with the negated flag before the flip so view and data agree, and the
                    // event follows the flip. A non-selectable item only shows a toast.
                    if (items.get(0).isCanSelected()) {
                        setOptionState(items.get(0), !items.get(0).isCheck, 0);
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
                        setOptionState(items.get(1), !items.get(1).isCheck, 1);
                        items.get(1).isCheck = !items.get(1).isCheck;
                        EventPoster.postCode9(JclqBetManager.dontNeedNotify);
                    } else {
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            });
        }

        /**
         * item supplies isWin, which only matters for unselected cells. For example, an unselected
         * winning item shows its option and odds in "#bc2238" and a non-winning one in "#666666",
         * while selected cells use white text. Only the zf branch touches dgIcon, showing it on
         * deselect only when isSfDg is true. Any position other than 0 means the zs cell.
         */
        public void setOptionState(JczqBetItemInfo item, boolean selected, int position) {
            if (position == 0) {
                if (selected) {
                    dgIcon.setVisibility(View.GONE);
                    zfRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    zfOption.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zfHandicap.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zfOdds.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    if (matchItem.isSfDg()) {
                        dgIcon.setVisibility(View.VISIBLE);
                    } else {
                        dgIcon.setVisibility(View.GONE);
                    }
                    zfRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    if (item.isWin) {
                        zfOption.setTextColor(Color.parseColor("#bc2238"));
                        zfOdds.setTextColor(Color.parseColor("#bc2238"));
                    } else {
                        zfOption.setTextColor(Color.parseColor("#666666"));
                        zfOdds.setTextColor(Color.parseColor("#666666"));
                    }

                    zfHandicap.setTextColor(Color.parseColor("#bc2238"));
                }
            } else {
                if (selected) {
                    zsRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    zsOption.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zsHandicap.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zsOdds.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    zsRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    if (item.isWin) {
                        zsOption.setTextColor(Color.parseColor("#bc2238"));
                        zsOdds.setTextColor(Color.parseColor("#bc2238"));
                    } else {
                        zsOption.setTextColor(Color.parseColor("#666666"));
                        zsOdds.setTextColor(Color.parseColor("#666666"));
                    }

                    zsHandicap.setTextColor(Color.parseColor("#0FC30F"));
                }
            }
        }
    }
}
