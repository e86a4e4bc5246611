/*
 * Lists matches inside a dialog. Each row has a name line, three odds buttons and a dan button.
 * Tapping an odds button toggles that option's isCheck, and tapping dan toggles the match's isDan;
 * setting dan must first pass checkDanAllowed, which reads the dan and checked counts from the
 * MatchSelectionManager singleton. Both actions post code 10 through EventPoster, with needNotify
 * for dan and dontNeedNotify for odds.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingSfcOrRen9MatchItemInfo;
import com.melvarel.zycp.lottery.bet.MatchSelectionManager;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class SfcSingleDialogAdapter extends BaseAdapter{


    private ArrayList<KingSfcOrRen9MatchItemInfo> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Decides whether the dan button is shown: "11" hides it and "19" shows it.
     */
    private String playType;


    public SfcSingleDialogAdapter(Context c, ArrayList<KingSfcOrRen9MatchItemInfo> items, String playType){
        this.items = items;
        this.context = c;
        this.playType = playType;
        inflater = LayoutInflater.from(c);
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final KingSfcOrRen9MatchItemInfo info;
        SingleDialogItemHolder holder;
        if(convertView == null){
            holder = new SingleDialogItemHolder();
            convertView = inflater.inflate(R.layout.king_sfc_or_ren9_bet_single_dialog_bet_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bet_single_dialog_name);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_sfc_or_ren9_root);
            holder.danView = (TextView) convertView.findViewById(R.id.tv_sfc_or_ren9_match_dan);
            holder.oddsPanel = new SingleDialogOddsPanel(holder.rootLayout);
            convertView.setTag(holder);
        }else{
            holder = (SingleDialogItemHolder) convertView.getTag();
        }
        // Row title is mid, two spaces, then the home and guest names joined by "VS".
        info = items.get(position);
        holder.nameView.setText(info.mid + "  " + info.hn + "VS" + info.gn);

        //bind sp
        holder.oddsPanel.bindItems(info);
        holder.oddsPanel.setHolder(holder);

        // Any playType other than "11" or "19" leaves the visibility a recycled view already had.
        if(playType.equals("11")){
            holder.danView.setVisibility(View.GONE);
        }else if(playType.equals("19")){
            holder.danView.setVisibility(View.VISIBLE);
        }

        // The dan button's look is redrawn from isDan on every bind.
        holder.setDanState(info.isDan);

        // The tag carries the current holder, and the listener is replaced on each bind so that it
        // captures this row's match.
        holder.danView.setTag(holder);
        //set dan or cancel dan
        holder.danView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SingleDialogItemHolder holder = (SingleDialogItemHolder) view.getTag();
                // Clearing dan is always allowed, while setting it must pass checkDanAllowed. The
                // notify event is posted even when the request is refused.
                if(info.isDan){
                    holder.setDanState(!info.isDan);
                    info.isDan = !info.isDan;
                }else{
                    boolean flag = checkDanAllowed(info);
                    if(flag){
                        holder.setDanState(!info.isDan);
                        info.isDan = !info.isDan;
                    }
                }
                EventPoster.postCode10(MatchSelectionManager.needNotify);
            }
        });
        return convertView;
    }


    /**
     * Returns true only when more than 9 selections are checked (at least 10), this match has a
     * checked option, and danCount is at most 7. With danCount 7 the request passes and the count
     * becomes 8, while with 8 it is refused. Every refusal shows a toast and returns false.
     */
    private boolean checkDanAllowed(final KingSfcOrRen9MatchItemInfo info){

        boolean flag = false;

        int danCount = MatchSelectionManager.getInstance().getDanCount();
        int checkedCount = MatchSelectionManager.getInstance().getCheckedCount();
        if(checkedCount > 9){
            if(!info.isHasChecked()){
                ToastUtil.showToast("当前场次有投注内容才可以设置胆");
            }else{
                if(danCount > 7){
                    ToastUtil.showToast("设置的胆不能大于等于9场比赛");
                    return false;
                }else {
                    flag = true;
                }
            }
        }else{
            ToastUtil.showToast("投注的场次大于9场才可以设置胆");
        }
        return flag;
    }

    public void setItems(ArrayList<KingSfcOrRen9MatchItemInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    class SingleDialogItemHolder {

        private TextView nameView;
        private LinearLayout rootLayout;//ll_sfc_or_ren9_root
        private TextView danView;


        private SingleDialogOddsPanel oddsPanel;

        /**
         * The red style marks dan as set and the gray style marks it as not set.
         */
        public void setDanState(boolean isClick){

            if(isClick){
                danView.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
                danView.setTextColor(Color.parseColor("#ffffff"));
            }else{
                danView.setBackgroundResource(R.drawable.king_shape_gray_circle_rect);
                danView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }


    /**
     * Handles one dialog row's three odds buttons in the order win, flat and lose, matching
     * betItemList indexes 0 to 2. It also keeps the row holder so it can redraw the dan button
     * when the match loses its last checked option.
     */
    public class SingleDialogOddsPanel implements View.OnClickListener {

        View root;
        ArrayList<SingleDialogOddsButton> oddsButtons = new ArrayList<SingleDialogOddsButton>();
        KingSfcOrRen9MatchItemInfo matchInfo;
        SingleDialogItemHolder holder;

        public SingleDialogOddsPanel(View itemView) {
            this.root = itemView;

            SingleDialogOddsButton winHolder = new SingleDialogOddsButton();
            winHolder.button = (TextView) itemView.findViewById(R.id.tv_sfc_or_ren9_match_win);

            SingleDialogOddsButton flatHolder = new SingleDialogOddsButton();
            flatHolder.button = (TextView) itemView.findViewById(R.id.tv_sfc_or_ren9_match_flat);

            SingleDialogOddsButton loseHolder = new SingleDialogOddsButton();
            loseHolder.button = (TextView) itemView.findViewById(R.id.tv_sfc_or_ren9_match_lose);

            oddsButtons.add(winHolder);
            oddsButtons.add(flatHolder);
            oddsButtons.add(loseHolder);
        }

        /**
         * Needs at least three entries in betItemList. setChecked here reads only its argument, so
         * calling it before betItem is assigned has no effect on the result.
         */
        public void bindItems(final KingSfcOrRen9MatchItemInfo info) {
            matchInfo = info;
            ArrayList<JczqBetItemInfo> betItemList = info.betItemList;

            for(int i=0; i<3; i++){
                SingleDialogOddsButton holder = oddsButtons.get(i);
                JczqBetItemInfo betItem = betItemList.get(i);
                holder.setChecked(betItem.isCheck);
                holder.betItem = betItem;
                holder.button.setOnClickListener(this);
                holder.button.setTag(holder);
            }
        }

        public void setHolder(SingleDialogItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            SingleDialogOddsButton oddsHolder = (SingleDialogOddsButton) view.getTag();

            if(null != oddsHolder) {
                JczqBetItemInfo betItemInfo = oddsHolder.betItem;
                oddsHolder.setChecked(!betItemInfo.isCheck);
                betItemInfo.isCheck = !betItemInfo.isCheck;
                // Only when the match reports no checked option is the dan button redrawn, using
                // this option's new state. The match's dan flag is then cleared as well.
                if(!matchInfo.isHasChecked()){
                    matchInfo.isDan = false;
                    holder.setDanState(betItemInfo.isCheck);
                }
                EventPoster.postCode10(MatchSelectionManager.dontNeedNotify);
            }
        }

        /**
         * When checked, the button gets the red color resource as its background with white text;
         * when unchecked, a white background with #666666 text.
         */
        class SingleDialogOddsButton{
            TextView button;
            JczqBetItemInfo betItem;
            public void setChecked(boolean checked) {
                if (checked) {
                    this.button.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
                    this.button.setTextColor(App.getInstance().getResources().getColor(R.color.white));
                } else {
                    this.button.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
                    this.button.setTextColor(Color.parseColor("#666666"));
                }
            }
        }
    }
}
