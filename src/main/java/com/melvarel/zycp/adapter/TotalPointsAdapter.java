/*
 * Builds the 大小分 child rows for BaseBetAdapter. Each row shows a KingJCLQMatchItemInfo's order
 * name, its league name on the league's own color, the bet end time and the shortened team names.
 * It also shows two selectable boxes filled from the match's dxfItems and a collapsible
 * MatchPkPanel. getChildView creates or recycles the view and hands all binding to
 * DxfChildViewHolder.bind. Tapping a box toggles that JczqBetItemInfo's isCheck, restyles the box
 * in place and posts event code 9 with JclqBetManager.dontNeedNotify without redrawing the list.
 * Tapping the arrow toggles the panel and stores the state on the match, so it survives recycling.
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
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchGroupInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * description: 大小分
 */

public class TotalPointsAdapter extends BaseBetAdapter {

    public TotalPointsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DxfChildViewHolder dxfChildViewHolder = null;
        // On first use the adapter inflates the row, caches every sub-view and builds a
        // MatchPkPanel over match_bottom_data, keeping it all in the tag so reuse skips lookups
        // and panel construction.
        if (convertView == null) {
            dxfChildViewHolder = new DxfChildViewHolder();
            convertView = inflater.inflate(R.layout.king_jclq_bet_match_item_dxf_root_layout, null);
            dxfChildViewHolder.orderNumText = (TextView) convertView.findViewById(R.id.tv_orderNum);
            dxfChildViewHolder.matchNameText = (TextView) convertView.findViewById(R.id.tv_matchName);
            dxfChildViewHolder.matchTimeText = (TextView) convertView.findViewById(R.id.tv_matchTime);
            dxfChildViewHolder.bfycLayout = (LinearLayout) convertView.findViewById(R.id.ll_match_bfyc_root);
            dxfChildViewHolder.bfycIcon = (ImageView) convertView.findViewById(R.id.iv_match_bfyc);
            dxfChildViewHolder.hostNameText = (TextView) convertView.findViewById(R.id.tv_hostName);
            dxfChildViewHolder.zhongliText = (TextView) convertView.findViewById(R.id.tv_zhongli);
            dxfChildViewHolder.guestNameText = (TextView) convertView.findViewById(R.id.tv_guestName);
            dxfChildViewHolder.hiddenIcon = (ImageView) convertView.findViewById(R.id.iv_hidden);
            dxfChildViewHolder.contentRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_content_root);
            dxfChildViewHolder.dgIcon = (ImageView) convertView.findViewById(R.id.iv_jclq_bet_item_dg);
            dxfChildViewHolder.zfRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_zf_root);
            dxfChildViewHolder.zfText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf);
            dxfChildViewHolder.zfRfText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf_rf);
            dxfChildViewHolder.zfPlText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zf_pl);
            dxfChildViewHolder.zsRoot = (LinearLayout) convertView.findViewById(R.id.ll_jclq_bet_item_zs_root);
            dxfChildViewHolder.zsText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs);
            dxfChildViewHolder.zsRfText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs_rf);
            dxfChildViewHolder.zsPlText = (TextView) convertView.findViewById(R.id.tv_jclq_bet_item_zs_pl);
            dxfChildViewHolder.bottomView = convertView.findViewById(R.id.bottom_view);
            //初始化底部View
            dxfChildViewHolder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            // There is one panel per row view; bind points it at whichever match the recycled row
            // currently shows.
            dxfChildViewHolder.bottomPanel = new MatchPkPanel(context, dxfChildViewHolder.matchBottomData);
            convertView.setTag(dxfChildViewHolder);
        } else {
            dxfChildViewHolder = (DxfChildViewHolder) convertView.getTag();
        }
        // Runs on every call, for new and recycled views alike, so all state is reapplied from the
        // data.
        dxfChildViewHolder.bind(items, groupPosition, childPosition);
        return convertView;
    }

    /**
     * Holds one row's views and the match it currently shows; the arrow and analysis listeners
     * read currentMatchItem when clicked, so after recycling they act on the newly bound match.
     */
    public class DxfChildViewHolder {

        TextView orderNumText;
        TextView matchNameText;
        TextView matchTimeText;
        LinearLayout bfycLayout;
        ImageView bfycIcon;
        TextView hostNameText;
        TextView zhongliText;
        TextView guestNameText;
        ImageView hiddenIcon;
        LinearLayout contentRoot;
        ImageView dgIcon;
        LinearLayout zfRoot;
        TextView zfText;
        TextView zfRfText;
        TextView zfPlText;
        LinearLayout zsRoot;
        TextView zsText;
        TextView zsRfText;
        TextView zsPlText;
        View bottomView;
        //底部View
        View matchBottomData;
        MatchPkPanel bottomPanel;

        /**
         * Set at the start of bind and used by bindDxfItems, updateSelection and the click
         * listeners.
         */
        KingJCLQMatchItemInfo currentMatchItem;

        /**
         * Expects valid group and child positions into items; the steps run in order, so the dg
         * icon, the box styling and then the panel state each override what came before them.
         */
        public void bind(ArrayList<KingJCLQMatchGroupInfo> items, final int groupPosition, final int childPosition) {
            final KingJCLQMatchGroupInfo groupInfo = items.get(groupPosition);
            currentMatchItem = groupInfo.matchItems.get(childPosition);
            orderNumText.setText(currentMatchItem.name);
            //根据groupPosition和childPosition判断底部View是否显示
            if(groupPosition == items.size()-1&&childPosition==groupInfo.matchItems.size()-1){
                bottomView.setVisibility(View.INVISIBLE);
            }else{
                bottomView.setVisibility(View.GONE);
            }
            hostNameText.setText(CommonUtils.truncateToBytes(currentMatchItem.hn, 4));
            // zhongliText is always hidden in this play.
            zhongliText.setVisibility(View.GONE);
            guestNameText.setText(CommonUtils.truncateToBytes(currentMatchItem.gn, 4));
            matchNameText.setText(CommonUtils.truncateToBytes(currentMatchItem.mname, 3));
            // color must be a string that Color.parseColor accepts, such as "#RRGGBB", or this
            // throws.
            matchNameText.setBackgroundColor(Color.parseColor(currentMatchItem.color));
            matchTimeText.setText(currentMatchItem.getBetEndTime() + "截止");

            //单关底色
            if (currentMatchItem.isDxfDg()) {
                contentRoot.setBackgroundResource(R.drawable.jclq_danguang);
                dgIcon.setVisibility(View.VISIBLE);
            } else {
                contentRoot.setBackgroundDrawable(null);
                dgIcon.setVisibility(View.GONE);
            }
            // Fills and styles both boxes and attaches their click handlers.
            bindDxfItems();
            //加载底部View数据
            bottomPanel.bindMatchLottery(currentMatchItem, "43");
            if (currentMatchItem.isShowMatchBottomData) {
                bottomPanel.show();
                bfycIcon.setImageResource(R.drawable.bjdc_up);
            } else {
                bottomPanel.hide();
                bfycIcon.setImageResource(R.drawable.bjdc_down);
            }
            // Flips the flag on the match and applies it straight to this row without
            // notifyDataSetChanged.
            bfycIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentMatchItem.isShowMatchBottomData = !currentMatchItem.isShowMatchBottomData;
                    if (currentMatchItem.isShowMatchBottomData) {
                        bottomPanel.show();
                        bfycIcon.setImageResource(R.drawable.bjdc_up);
                    } else {
                        bottomPanel.hide();
                        bfycIcon.setImageResource(R.drawable.bjdc_down);
                    }
                }
            });
            // Tapping the bfyc area opens match analysis for the current match's itemid.
            bfycLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openMatchAnalysis(context, currentMatchItem.itemid);
                }
            });
        }

        /**
         * Index 0 fills the zf box and any later index fills the zs box; the click handlers use
         * indices 0 and 1 directly, so dxfItems needs at least two entries once a box is tapped.
         */
        private void bindDxfItems() {
            final ArrayList<JczqBetItemInfo> dxfItems = currentMatchItem.dxfItems;
            double bd = 0;
            if (!CommonUtils.isBlank(currentMatchItem.close)) {
                bd = Double.valueOf(currentMatchItem.close);
            }
            for (int i = 0; i < dxfItems.size(); i++) {
                final JczqBetItemInfo item = dxfItems.get(i);
                if(i == 0){
                    // Both labels append zclose to itemShowValue; for example, "A" with zclose
                    // "200.5" shows "A200.5".
                    zfText.setText(item.itemShowValue + currentMatchItem.zclose);
                    zfPlText.setText(item.spValue);
                    // Restores each box's checked styling from the item's isCheck flag, so
                    // recycled rows match the data.
                    updateSelection(item.isCheck, 0);
                }else {
                    zsText.setText(item.itemShowValue + currentMatchItem.zclose);
                    zsPlText.setText(item.spValue);
                    updateSelection(item.isCheck, 1);
                }
            }
            // These listeners capture the dxfItems list of this bind and are replaced on the next
            // bind.
            zfRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only items whose isCanSelected() is true toggle; otherwise a toast says this
                    // play is not on sale. The box is restyled with the negated value before the
                    // flag flips, so view and data end in the same state.
                    if(dxfItems.get(0).isCanSelected()){
                        updateSelection(!dxfItems.get(0).isCheck, 0);
                        dxfItems.get(0).isCheck = !dxfItems.get(0).isCheck;
                        // The box has already been restyled in place, so this posts with
                        // dontNeedNotify and makes no notifyDataSetChanged call.
                        EventPoster.postCode9(JclqBetManager.dontNeedNotify);
                    }else{
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            });
            zsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dxfItems.get(1).isCanSelected()){
                        updateSelection(!dxfItems.get(1).isCheck, 1);
                        dxfItems.get(1).isCheck = !dxfItems.get(1).isCheck;
                        EventPoster.postCode9(JclqBetManager.dontNeedNotify);
                    }else{
                        ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
                    }
                }
            });

        }

        /**
         * Styles one box, zf for index 0 and zs for any other index: checked gives a red rounded
         * background with white texts, and unchecked gives a white background with gray texts and
         * a colored rf text, #bc2238 for zf and #0FC30F for zs.
         */
        public void updateSelection(boolean isCheck, int index) {
            if (index == 0) {
                if (isCheck) {
                    // Checking the zf box hides the dg icon, and unchecking shows it again only
                    // when isDxfDg(); the zs branch leaves the icon alone.
                    dgIcon.setVisibility(View.GONE);
                    zfRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    zfText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zfRfText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zfPlText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    if (currentMatchItem.isDxfDg()) {
                        dgIcon.setVisibility(View.VISIBLE);
                    } else {
                        dgIcon.setVisibility(View.GONE);
                    }
                    zfRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    zfText.setTextColor(Color.parseColor("#666666"));
                    zfRfText.setTextColor(Color.parseColor("#bc2238"));
                    zfPlText.setTextColor(Color.parseColor("#666666"));
                }
            } else{
                if (isCheck) {
                    zsRoot.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    zsText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zsRfText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                    zsPlText.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    zsRoot.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    zsText.setTextColor(Color.parseColor("#666666"));
                    zsRfText.setTextColor(Color.parseColor("#0FC30F"));
                    zsPlText.setTextColor(Color.parseColor("#666666"));
                }
            }

        }

    }
}
