/*
 * Fills the rows of an expandable list of basketball matches for mixed betting. Each row shows
 * match details and the sf, rfsf and dxf play types, and each play type has two selectable cells.
 * getChildView creates or reuses a ChildViewHolder kept in the row's tag and calls bind, which
 * writes texts, colours and click listeners from a KingJCLQMatchItemInfo. Selection lives in each
 * JczqBetItemInfo's isCheck. Tapping a cell flips it, restyles the cell through updateItemState
 * and updateItemStyle, refreshes the count on the all button and posts an event. Rows are
 * recycled, so bind has to reset every piece of visible state.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingJCLQhhExpandAllContentDialogActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Jclq;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;

import java.util.ArrayList;

/**
 * 竞彩篮球混合投注比赛列表适配器
 */
public class KingJclqBetAdapter extends BaseBetAdapter {


    public KingJclqBetAdapter(Context context) {
        super(context);
    }

    /**
     * Standard view-holder reuse: findViewById runs only when a row is first inflated, and later
     * calls take the holder from the view tag. In both cases the row is rebound to the current
     * group and child position.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            // The row is inflated without a parent, so its root layout params come from the list
            // rather than from the XML root.
            convertView = inflater.inflate(R.layout.king_jclq_bet_match_item_hh_root_layout, null);
            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_orderNum);
            holder.matchName = (TextView) convertView.findViewById(R.id.tv_matchName);
            holder.matchTime = (TextView) convertView.findViewById(R.id.tv_matchTime);
            holder.bfycRoot = (LinearLayout) convertView.findViewById(R.id.ll_match_bfyc_root);
            holder.bfycIcon = (ImageView) convertView.findViewById(R.id.iv_match_bfyc);
            holder.hostName = (TextView) convertView.findViewById(R.id.tv_hostName);
            holder.zhongli = (TextView) convertView.findViewById(R.id.tv_zhongli);
            holder.guestName = (TextView) convertView.findViewById(R.id.tv_guestName);
            holder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);
            holder.sfContentRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_sf_content_root);
            holder.sfArrow = (ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_sf_dg);
            holder.sfZfRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_sf_zf_root);
            holder.sfZfText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_sf_zf);
            holder.sfZfOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_sf_zf_pl);
            holder.sfZsRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_sf_zs_root);
            holder.sfZsText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_sf_zs);
            holder.sfZsOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_sf_zs_pl);
            holder.rfsfContentRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_rfsf_content_root);
            holder.rfsfArrow = (ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_rfsf_dg);
            holder.rfsfZfRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_rfsf_zf_root);
            holder.rfsfZfText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_rfsf_zf);
            holder.rfsfZfHandicap = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_rfsf_zf_rf);
            holder.rfsfZfOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_rfsf_zf_pl);
            holder.rfsfZsRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_rfsf_zs_root);
            holder.rfsfZsText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_rfsf_zs);
            holder.rfsfZsHandicap = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_rfsf_zs_rf);
            holder.rfsfZsOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_rfsf_zs_pl);
            holder.dxfContentRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_dxf_content_root);
            holder.dxfArrow = (ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_dxf_dg);
            holder.dxfZfRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_dxf_zf_root);
            holder.dxfZfText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_dxf_zf);
            holder.dxfZfOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_dxf_zf_pl);
            holder.dxfZsRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_dxf_zs_root);
            holder.dxfZsText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_dxf_zs);
            holder.dxfZsOdds = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_dxf_zs_pl);
            holder.allButton = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_all);
            holder.bottomView = convertView.findViewById(R.id.bottom_view);

            holder.matchBottomView = convertView.findViewById(R.id.match_bottom_data);
            // One MatchPkPanel is built per inflated row and wraps the bottom data view. Recycled
            // rows keep it and only rebind it.
            holder.bottomHolder = new MatchPkPanel(context, holder.matchBottomView);
            // The holder stored here is what the else branch reads back when the list hands over a
            // recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.bind(items, groupPosition, childPosition);
        return convertView;
    }

    /**
     * Holds one row's views plus the match currently bound to them. Every listener it installs
     * reads the matchItem field at click time, so a tap always acts on the match the row shows at
     * that moment.
     */
    public class ChildViewHolder {
        /**
         * Replaced on every bind. It is the source for all later style updates and click handling
         * in this holder.
         */
        KingJCLQMatchItemInfo matchItem;

        TextView orderNum;
        TextView matchName;
        TextView matchTime;
        LinearLayout bfycRoot;
        ImageView bfycIcon;
        TextView hostName;
        TextView zhongli;
        TextView guestName;
        ImageView hiddenIcon;
        LinearLayout sfContentRoot;
        ImageView sfArrow;
        LinearLayout sfZfRoot;
        TextView sfZfText;
        TextView sfZfOdds;
        LinearLayout sfZsRoot;
        TextView sfZsText;
        TextView sfZsOdds;
        LinearLayout rfsfContentRoot;
        ImageView rfsfArrow;
        LinearLayout rfsfZfRoot;
        TextView rfsfZfText;
        TextView rfsfZfHandicap;
        TextView rfsfZfOdds;
        LinearLayout rfsfZsRoot;
        TextView rfsfZsText;
        TextView rfsfZsHandicap;
        TextView rfsfZsOdds;
        LinearLayout dxfContentRoot;
        ImageView dxfArrow;
        LinearLayout dxfZfRoot;
        TextView dxfZfText;
        TextView dxfZfOdds;
        LinearLayout dxfZsRoot;
        TextView dxfZsText;
        TextView dxfZsOdds;
        TextView allButton;
        View bottomView;

        View matchBottomView;
        /**
         * Bottom panel controller shared across rebinds of the same row. Its visibility is driven
         * by matchItem.isShowMatchBottomData.
         */
        MatchPkPanel bottomHolder;

        /**
         * Looks up the match by group and child index, fills the header, calls updateDanguang and
         * bindChildItems, and then sets up the bottom panel and the three click targets.
         * groupPosition and itemPosition are captured at bind time for the all-button bundle.
         */
        public void bind(ArrayList<KingJCLQMatchGroupInfo> matches, final int groupPosition, final int itemPosition) {
            KingJCLQMatchGroupInfo groupInfo = matches.get(groupPosition);
            matchItem = groupInfo.matchItems.get(itemPosition);
            orderNum.setText(matchItem.name);
            // Only the last child of the last group makes the spacer INVISIBLE, so it still takes
            // space at the end of the list. Every other row removes it with GONE.
            if (groupPosition == (matches.size() - 1) && itemPosition == (groupInfo.matchItems.size() - 1)) {
                bottomView.setVisibility(View.INVISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
            // Team names go through CommonUtils.truncateToBytes with a limit of 4, and the league
            // name below uses 3.
            hostName.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
            zhongli.setVisibility(View.GONE);
            guestName.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));

            matchName.setText(CommonUtils.truncateToBytes(matchItem.mname, 3));
            // Color.parseColor throws IllegalArgumentException if matchItem.color is not a
            // parsable colour string.
            matchName.setBackgroundColor(Color.parseColor(matchItem.color));
            matchTime.setText(matchItem.getBetEndTime() + "截止");
            // Single-match backgrounds are set before the cells are bound, because updateItemState
            // may hide an arrow that updateDanguang just showed.
            updateDanguang();
            bindChildItems();

            // The panel's shown state is stored on the match item rather than on the view, so a
            // recycled row restores the right state for whichever match it now shows.
            bottomHolder.bindMatchLottery(matchItem, "43");
            if (matchItem.isShowMatchBottomData) {
                bottomHolder.show();
                bfycIcon.setImageResource(R.drawable.bjdc_up);
            } else {
                bottomHolder.hide();
                bfycIcon.setImageResource(R.drawable.bjdc_down);
            }
            // The listener is replaced on each bind. Because it reads the matchItem field, it
            // always toggles the match currently in this row.
            bfycIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag kept on the match first, then makes the panel and the up/down
                    // icon match it.
                    matchItem.isShowMatchBottomData = !matchItem.isShowMatchBottomData;
                    if (matchItem.isShowMatchBottomData) {
                        bottomHolder.show();
                        bfycIcon.setImageResource(R.drawable.bjdc_up);
                    } else {
                        bottomHolder.hide();
                        bfycIcon.setImageResource(R.drawable.bjdc_down);
                    }
                }
            });
            // Tapping the surrounding area opens match analysis by item id, separately from the
            // icon's toggle.
            bfycRoot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMatchAnalysis(context, matchItem.itemid);
                }
            });
            // Runs after bindChildItems so the all button reflects the isCheck flags of the match
            // just bound.
            updateSelectedText();

            // Opens the dialog listing all plays for this match, passing both positions and the
            // serialized match item.
            allButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("group_position", groupPosition);
                    bundle.putInt("child_position",itemPosition);
                    bundle.putSerializable("jczq_matchItemInfo",matchItem);
                    // The cast that follows requires the adapter's context to be an Activity.
                    // overridePendingTransition(0, 0) turns off the open animation.
                    Navigator.startActivity(context, KingJCLQhhExpandAllContentDialogActivity.class, bundle);
                    ((Activity)context).overridePendingTransition(0, 0);
                }
            });
        }

        /**
         * For each of the three play types, a play that allows single-match betting gets the
         * jclq_danguang background and a visible arrow. Otherwise both are cleared.
         */
        private void updateDanguang() {
            if (matchItem.isSfDg()) {
                sfContentRoot.setBackgroundResource(R.drawable.jclq_danguang);
                sfArrow.setVisibility(View.VISIBLE);
            } else {
                // The background is cleared explicitly because a recycled row may still carry one
                // from the previous match.
                sfContentRoot.setBackgroundDrawable(null);
                sfArrow.setVisibility(View.GONE);
            }
            if (matchItem.isRfsfDg()) {
                rfsfContentRoot.setBackgroundResource(R.drawable.jclq_danguang);
                rfsfArrow.setVisibility(View.VISIBLE);
            } else {
                rfsfContentRoot.setBackgroundDrawable(null);
                rfsfArrow.setVisibility(View.GONE);
            }
            if (matchItem.isDxfDg()) {
                dxfContentRoot.setBackgroundResource(R.drawable.jclq_danguang);
                dxfArrow.setVisibility(View.VISIBLE);
            } else {
                dxfContentRoot.setBackgroundDrawable(null);
                dxfArrow.setVisibility(View.GONE);
            }
        }

        /**
         * Shows how many options are selected across all plays of the match, or the default label
         * when none are.
         */
        private void updateSelectedText() {
            int selectedItemNum = matchItem.getSelectedTotalItemNum();
            // With 0 selected the label is "全部\n玩法" in grey. With 3 selected it becomes "已选\r\n3项"
            // in the selected blue.
            if (selectedItemNum == 0) {
                allButton.setText("全部\n玩法");
                allButton.setTextColor(Color.parseColor("#ff666666"));
            } else {
                allButton.setTextColor(App.getInstance().getResources().getColor(R.color.jczq_seleted_text_blue));
                allButton.setText("已选\r\n" + selectedItemNum + "项");
            }
        }


        /**
         * Binds the first two entries of each play list: index 0 goes to the Zf cells and index 1
         * to the Zs cells. get throws IndexOutOfBoundsException if any of the three lists has
         * fewer than two entries.
         */
        private void bindChildItems() {
            ArrayList<JczqBetItemInfo> sf = matchItem.sfItems;
            ArrayList<JczqBetItemInfo> rfsf = matchItem.rfsfItems;
            ArrayList<JczqBetItemInfo> dxf = matchItem.dxfItems;
            for (int index = 0; index < 2; index++) {
                final JczqBetItemInfo sfItem = sf.get(index);
                final JczqBetItemInfo rfsfItem = rfsf.get(index);
                final JczqBetItemInfo dxfItem = dxf.get(index);
                // Each cell gets its text, odds and a click listener, then updateItemState applies
                // the current isCheck style. The which value of 0 or 1 tells updateItemState which
                // cell to style.
                if (index == 0) {
                    sfZfText.setText(sfItem.itemShowValue);
                    sfZfOdds.setText(sfItem.spValue);
                    sfZfRoot.setOnClickListener(createClickListener(sfItem, sfItem.playId, 0));
                    updateItemState(sfItem.isCheck, sfItem.playId, 0);
                    rfsfZfText.setText(rfsfItem.itemShowValue);
                    rfsfZfOdds.setText(rfsfItem.spValue);
                    rfsfZfRoot.setTag(rfsfItem);
                    rfsfZfRoot.setOnClickListener(createClickListener(rfsfItem, rfsfItem.playId, 0));
                    updateItemState(rfsfItem.isCheck, rfsfItem.playId, 0);
                    // dxf cells append matchItem.zclose to the option text. For example, a value
                    // of "大" with zclose "210.5" shows as "大210.5".
                    dxfZfText.setText(dxfItem.itemShowValue + matchItem.zclose);
                    dxfZfOdds.setText(dxfItem.spValue);
                    dxfZfRoot.setTag(dxfItem);
                    dxfZfRoot.setOnClickListener(createClickListener(dxfItem, dxfItem.playId, 0));
                    updateItemState(dxfItem.isCheck, dxfItem.playId, 0);
                } else {
                    sfZsText.setText(sfItem.itemShowValue);
                    sfZsOdds.setText(sfItem.spValue);
                    sfZsRoot.setTag(sfItem);
                    sfZsRoot.setOnClickListener(createClickListener(sfItem, sfItem.playId, 1));
                    updateItemState(sfItem.isCheck, sfItem.playId, 1);
                    rfsfZsText.setText(rfsfItem.itemShowValue);
                    rfsfZsOdds.setText(rfsfItem.spValue);
                    rfsfZsRoot.setTag(rfsfItem);
                    rfsfZsRoot.setOnClickListener(createClickListener(rfsfItem, rfsfItem.playId, 1));
                    updateItemState(rfsfItem.isCheck, rfsfItem.playId, 1);
                    dxfZsText.setText(dxfItem.itemShowValue + matchItem.zclose);
                    dxfZsOdds.setText(dxfItem.spValue);
                    dxfZsRoot.setTag(dxfItem);
                    dxfZsRoot.setOnClickListener(createClickListener(dxfItem, dxfItem.playId, 1));
                    updateItemState(dxfItem.isCheck, dxfItem.playId, 1);
                }
            }
        }

        /**
         * Builds the tap handler for one cell. Unsellable items only raise a toast and keep their
         * state.
         */
        private OnClickListener createClickListener(final JczqBetItemInfo item, final String playId, final int which) {
            return new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (item.isCanSelected()) {
                        // The style is applied with the flipped value before isCheck itself is
                        // flipped. updateSelectedText then runs after the flip, so
                        // getSelectedTotalItemNum already counts this tap.
                        updateItemState(!item.isCheck, playId, which);
                        item.isCheck = !item.isCheck;
                        updateSelectedText();
                        // Notifies the rest of the betting screen that the selection changed,
                        // passing JclqBetManager.dontNeedNotify.
                        EventPoster.postCode9(JclqBetManager.dontNeedNotify);
                    } else {
                        // Shown when isCanSelected is false, telling the user this play is not on
                        // sale.
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            };
        }

        /**
         * Styles one cell by play type and slot. A playId that matches none of the three constants
         * changes nothing, and a null playId throws NullPointerException at equals.
         */
        public void updateItemState(boolean isCheck, String playId, int which) {
            // Only the first cell of each play type updates the single-match arrow, so the arrow
            // follows that cell alone.
            if (playId.equals(Lottery_Jclq.PlayType_SF)) { // 胜负
                if (which == 0) { // 主负
                    updateItemStyle(isCheck, null, sfZfRoot, sfZfText, null, sfZfOdds, 0);
                    updateArrow(isCheck, matchItem.isSfDg(), sfArrow);
                } else { // 主胜
                    updateItemStyle(isCheck, null, sfZsRoot, sfZsText, null, sfZsOdds, 0);
                }
            } else if (playId.equals(Lottery_Jclq.PlayType_RFSF)) { // 让分胜负
                // An empty or blank close leaves the handicap at 0. A non-numeric close makes
                // Double.valueOf throw NumberFormatException.
                double closeValue = 0;
                if (!CommonUtils.isBlank(matchItem.close)) {
                    closeValue = Double.valueOf(matchItem.close);
                }
                // The handicap text is reset to its unselected colour on every call for the
                // second cell. The second-cell style call below then turns it white if that cell
                // is selected.
                if (which != 0)
                    updateCloseText(closeValue);
                // Only the second rfsf cell passes the real closeValue, so it is the only call
                // that restyles the handicap text.
                if (which == 0) {
                    updateItemStyle(isCheck, "#bc2238", rfsfZfRoot, rfsfZfText, null, rfsfZfOdds, 0);
                    updateArrow(isCheck, matchItem.isRfsfDg(), rfsfArrow);
                } else {//色值--#0FC30F
                    // The handicap TextView is passed to updateItemStyle, but the colour change is
                    // done through updateCloseText and updateCloseTextWhite.
                    updateItemStyle(isCheck, "#0FC30F", rfsfZsRoot, rfsfZsText, rfsfZsHandicap, rfsfZsOdds, closeValue);
                }
            } else if (playId.equals(Lottery_Jclq.PlayType_DXF)) { // 大小分
                if (which == 0) {
                    updateItemStyle(isCheck, null, dxfZfRoot, dxfZfText, null, dxfZfOdds, 0);
                    updateArrow(isCheck, matchItem.isDxfDg(), dxfArrow);
                } else {
                    updateItemStyle(isCheck, null, dxfZsRoot, dxfZsText, null, dxfZsOdds, 0);
                }
            }
        }

        /**
         * Writes the unselected handicap text on the second rfsf cell and hides the first cell's
         * handicap. The first cell's handicap view is set GONE on every call.
         */
        private void updateCloseText(double closeValue) {
            // A positive close gets a leading plus in red, so close "3.5" shows "+3.5". Zero or
            // negative values are shown as written in green, so "-4.5" stays "-4.5".
            if (closeValue > 0) {
                String text = CommonUtils.toColoredHtml("+" + matchItem.close, "#bc2238");
                rfsfZsHandicap.setVisibility(View.VISIBLE);
                rfsfZfHandicap.setVisibility(View.GONE);
                rfsfZsHandicap.setText(Html.fromHtml(text));
            } else {
                String text = CommonUtils.toColoredHtml("" + matchItem.close, "#66C468");
                rfsfZsHandicap.setVisibility(View.VISIBLE);
                rfsfZfHandicap.setVisibility(View.GONE);
                rfsfZsHandicap.setText(Html.fromHtml(text));
            }
        }


        /**
         * The arrow is hidden while the cell is selected, and shown otherwise only if the play
         * allows single-match betting.
         */
        private void updateArrow(boolean isCheck, boolean have, ImageView arrow) {
            if (isCheck) { // 选中
                arrow.setVisibility(View.GONE);
            } else {
                if (have) { // 支持单关
                    arrow.setVisibility(View.VISIBLE);
                } else { // 不支持单关
                    arrow.setVisibility(View.GONE);
                }
            }
        }


        /**
         * @param isCheck    是否选中
         * @param textcolor  字体颜色
         * @param itemLayout item布局
         * @param name       名称
         * @param handicap   让分
         * @param odds       赔率
         * @param closeValue 让分值
         */
        private void updateItemStyle(boolean isCheck, String textcolor,
                                     LinearLayout itemLayout, TextView name, TextView handicap,
                                     TextView odds, double closeValue) {
            // Selected cells get the red rounded background and white text, and unselected cells
            // get the white background and #666666 text. A closeValue of exactly 0 is treated as
            // having no handicap, so the handicap text then keeps whatever updateCloseText last
            // set.
            if (isCheck) {
                itemLayout.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                name.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                odds.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                // A selected second rfsf cell redraws its handicap in white so it can be read on
                // the red background.
                if (closeValue != 0)
                    updateCloseTextWhite(closeValue);
            } else {
                itemLayout.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                name.setTextColor(Color.parseColor("#666666"));
                odds.setTextColor(Color.parseColor("#666666"));
                if (closeValue != 0)
                    updateCloseText(closeValue);

            }
        }

        /**
         * Same layout as updateCloseText, including the plus sign only for positive values, but
         * always white. It is used while the second rfsf cell is selected.
         */
        private void updateCloseTextWhite(double closeValue) {
            if (closeValue > 0) {
                String text = CommonUtils.toColoredHtml("+" + matchItem.close, "#FFFFFF");
                rfsfZsHandicap.setVisibility(View.VISIBLE);
                rfsfZfHandicap.setVisibility(View.GONE);
                rfsfZsHandicap.setText(Html.fromHtml(text));
            } else {
                String text = CommonUtils.toColoredHtml("" + matchItem.close, "#FFFFFF");
                rfsfZsHandicap.setVisibility(View.VISIBLE);
                rfsfZfHandicap.setVisibility(View.GONE);
                rfsfZsHandicap.setText(Html.fromHtml(text));
            }
        }
    }

}
