/*
 * Renders match rows for a bet screen. Each row has match details, three selectable odds buttons
 * and a collapsible bottom panel built from MatchPkPanel. Row views live in SfcMatchItemHolder,
 * which owns one SfcMatchOddsPanel for the three buttons. A selection is written straight into the
 * option's isCheck flag and announced through EventPoster.postCode10. Whether the panel is
 * expanded is kept on the match item in isShowMatchBottomData, so both states survive row
 * recycling.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.DecimalUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.livescore.pkdata.MatchPkPanel;

import java.util.ArrayList;

public class SfcMatchAdapter extends BaseAdapter{

    private ArrayList<KingSfcOrRen9MatchItemInfo> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Passed on to MatchPkPanel.bindMatchLottery for every row that is bound.
     */
    private String gameType;

    public SfcMatchAdapter(Context c, ArrayList<KingSfcOrRen9MatchItemInfo> items, String gameType){
        this.items = items;
        this.context = c;
        this.gameType = gameType;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The match item is read before the holder lookup; the same object is then handed to the
        // odds panel and to bind.
        KingSfcOrRen9MatchItemInfo info = items.get(position);
        SfcMatchItemHolder holder;
        if(convertView == null){
            holder = new SfcMatchItemHolder();
            convertView = inflater.inflate(R.layout.king_sfc_or_ren9_bet_match_item_layout, null);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_orderNum);
            holder.matchNameView = (TextView) convertView.findViewById(R.id.tv_matchName);
            holder.matchTimeView = (TextView) convertView.findViewById(R.id.tv_matchTime);
            holder.bfycRoot = (LinearLayout) convertView.findViewById(R.id.ll_bfyc_root);
            holder.bfycIcon = (ImageView) convertView.findViewById(R.id.iv_bfyc);
            holder.hostNameView = (TextView) convertView.findViewById(R.id.tv_hostName);
            holder.hostOrderView = (TextView) convertView.findViewById(R.id.tv_hostName_order);
            holder.guestOrderView = (TextView) convertView.findViewById(R.id.tv_guestName_order);
            holder.zhongliView = (TextView) convertView.findViewById(R.id.tv_zhongli);
            holder.vsView = (TextView) convertView.findViewById(R.id.tv_vs);
            holder.guestNameView = (TextView) convertView.findViewById(R.id.tv_guestName);
            holder.spfRoot = (LinearLayout) convertView.findViewById(R.id.ll_spf_root);
            // The odds panel and the bottom panel are created once per inflated row and reused
            // each time the row is rebound.
            holder.oddsPanel = new SfcMatchOddsPanel(holder.spfRoot);
            holder.hiddenMarker = convertView.findViewById(R.id.tv_is_hidden);

            holder.matchBottomData = convertView.findViewById(R.id.match_bottom_data);
            holder.bottomPanel = new MatchPkPanel(context, holder.matchBottomData);

            convertView.setTag(holder);
        }else{
            holder = (SfcMatchItemHolder) convertView.getTag();
        }

        holder.matchItem = info;

        holder.orderNumView.setText(info.mid);
        holder.matchNameView.setText(info.gamename);
        // Takes the part of bt after its first space and cuts it at the last colon, so "19:30:00"
        // becomes "19:30" before "开赛" is appended. bt must contain a space and, after it, a colon.
        String betTime = info.bt.split(" ")[1];
        String date = betTime.substring(0, betTime.lastIndexOf(":"));
        holder.matchTimeView.setText(date+"开赛");
        // A blank order shows as empty text rather than "[]". Both branches set text so a recycled
        // row never shows an old order.
        if(CommonUtils.isBlank(info.home_order)){
            holder.hostOrderView.setText("");
        }else{
            holder.hostOrderView.setText("["+info.home_order+"]");
        }
        if(CommonUtils.isBlank(info.away_order)){
            holder.guestOrderView.setText("");
        }else{
            holder.guestOrderView.setText("["+info.away_order+"]");
        }
        holder.hostNameView.setText(info.hn);
        holder.guestNameView.setText(info.gn);

        // The marker is visible only on the final row; with 10 items, only position 9 shows it.
        if (position == items.size() - 1) {
            holder.hiddenMarker.setVisibility(View.VISIBLE);
        } else {
            holder.hiddenMarker.setVisibility(View.GONE);
        }

        //赔率
        holder.oddsPanel.bindItems(info);
        // The panel is given the row's holder after binding; onClick reads only the button's tag.
        holder.oddsPanel.setHolder(holder);

        holder.bind(info);

        return convertView;
    }


    public void setItems(ArrayList<KingSfcOrRen9MatchItemInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views together with its odds panel, its bottom panel and the match item
     * currently bound to it.
     */
    class SfcMatchItemHolder {

        private TextView orderNumView;//orderNum
        private TextView matchNameView;//matchName
        private TextView matchTimeView;//matchTime
        private LinearLayout bfycRoot;//bfyc_root
        private ImageView bfycIcon;

        private TextView hostNameView;// hostName
        private TextView hostOrderView; //hostName_order
        private TextView guestOrderView;//guestName_order
        private TextView zhongliView;//zhongli
        private TextView vsView;//vs
        private TextView guestNameView;// guestName

        private View matchBottomData;
        private MatchPkPanel  bottomPanel;

        private View hiddenMarker;
        private KingSfcOrRen9MatchItemInfo matchItem;

        //赔率按钮区域
        private LinearLayout spfRoot;// spf_root
        private SfcMatchOddsPanel oddsPanel;

        /**
         * Binds the bottom panel to this match and applies the stored expanded state, with the
         * arrow up when expanded and down when collapsed. This is called on every getView, so
         * recycled rows show each match's own state.
         */
        public void bind(final KingSfcOrRen9MatchItemInfo info) {
            matchItem = info;
            bottomPanel.bindMatchLottery(info,gameType);
            if (info.isShowMatchBottomData) {
                bottomPanel.show();
                bfycIcon.setImageResource(R.drawable.arrow_up);
            } else {
                bottomPanel.hide();
                bfycIcon.setImageResource(R.drawable.arrow_down);
            }

            // The listener is replaced on each bind so it captures the current match. It flips
            // isShowMatchBottomData and then applies the same show or hide and arrow as the code
            // above.
            bfycRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    info.isShowMatchBottomData = !info.isShowMatchBottomData;
                    if (info.isShowMatchBottomData) {
                        bottomPanel.show();
                        bfycIcon.setImageResource(R.drawable.arrow_up);
                    } else {
                        bottomPanel.hide();
                        bfycIcon.setImageResource(R.drawable.arrow_down);
                    }
                }
            });


        }

    }

    /**
     * Manages one row's three odds buttons in the fixed order win, flat and lose, which match
     * betItemList entries 0, 1 and 2. The panel itself is the click listener for all three
     * buttons, and each button's tag holds its SfcOddsButtonHolder.
     */
    public class SfcMatchOddsPanel implements View.OnClickListener {

        View root;
        ArrayList<SfcOddsButtonHolder> oddsButtons = new ArrayList<SfcOddsButtonHolder>();
        KingSfcOrRen9MatchItemInfo info;

        SfcMatchItemHolder holder;

        public SfcMatchOddsPanel(View itemView) {
            this.root = itemView;

            SfcOddsButtonHolder winHolder = new SfcOddsButtonHolder();
            winHolder.button = (TextView) itemView.findViewById(R.id.tv_sfc_or_ren9_match_win);

            SfcOddsButtonHolder flatHolder = new SfcOddsButtonHolder();
            flatHolder.button = (TextView) itemView.findViewById(R.id.tv_sfc_or_ren9_match_flat);

            SfcOddsButtonHolder loseHolder = new SfcOddsButtonHolder();
            loseHolder.button = (TextView) itemView.findViewById(R.id.tv_sfc_or_ren9_match_lose);

            oddsButtons.add(winHolder);
            oddsButtons.add(flatHolder);
            oddsButtons.add(loseHolder);
        }

        /**
         * Needs betItemList to have at least three entries, each with a spValue that parses as a
         * double. Each button's text is itemShowValue followed by the odds formatted by
         * DecimalUtil.format2 in parentheses.
         */
        public void bindItems(final KingSfcOrRen9MatchItemInfo info) {

            this.info = info;
            ArrayList<JczqBetItemInfo> betItems = info.betItemList;

            for (int i = 0; i < 3; i++) {
                SfcOddsButtonHolder holder = oddsButtons.get(i);
                JczqBetItemInfo item = betItems.get(i);

                double odds = Double.parseDouble(item.spValue);

                holder.button.setText(item.itemShowValue + " (" + DecimalUtil.format2(odds) + ")");

                // A button is clickable and enabled only when its option's isClick is set, and
                // both flags are reset on every bind.
                if (item.isClick) {
                    holder.button.setClickable(true);
                    holder.button.setEnabled(true);
                } else {
                    holder.button.setClickable(false);
                    holder.button.setEnabled(false);
                }

                // betItem is assigned before setChecked because the unchecked branch of setChecked
                // reads betItem.isWin.
                holder.betItem = item;
                holder.setChecked(item.isCheck);

                holder.button.setOnClickListener(this);
                holder.button.setTag(holder);
            }
        }

        public void setHolder(SfcMatchItemHolder holder) {
            this.holder = holder;
        }


        /**
         * Restyles the button from the negated flag and then flips isCheck, so view and model stay
         * in step. After that it posts code 10 with "dont_need_notify".
         */
        @Override
        public void onClick(View view) {
            SfcOddsButtonHolder oddsHolder = (SfcOddsButtonHolder) view.getTag();

            if(null != oddsHolder) {
                JczqBetItemInfo betItemInfo = oddsHolder.betItem;
                oddsHolder.setChecked(!betItemInfo.isCheck);
                betItemInfo.isCheck = !betItemInfo.isCheck;
                EventPoster.postCode10("dont_need_notify");
            }
        }

        /**
         * When checked, the button gets a red rounded background and white text. When unchecked it
         * gets a white rounded background, with #bc2238 text if the option's isWin is set and
         * #666666 text otherwise.
         */
        class SfcOddsButtonHolder{
            TextView button;
            JczqBetItemInfo betItem;
            public void setChecked(boolean checked) {
                if (checked) {
                    this.button.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                    this.button.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    this.button.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
                    if(betItem.isWin) {
                        this.button.setTextColor(Color.parseColor("#bc2238"));
                    }else {
                        this.button.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }
        }
    }
}
