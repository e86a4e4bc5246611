/*
 * Lists the tickets of a bet scheme. Each row shows the ticket's matches as stacked text lines,
 * then the multiple, the amount, and either the bonus or the ticket state. The match lines are
 * built in code each time a row is bound, into a container that is cleared first. setTickets swaps
 * in a new list and redraws.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemChildMode;
import com.melvarel.zycp.bean.KingUserSchemeDetailsOutTickedItemMode;

import java.util.ArrayList;

public class SchemeTicketAdapter extends BaseAdapter{
    private ArrayList<KingUserSchemeDetailsOutTickedItemMode> tickets;
    private LayoutInflater inflater;
    private Context context;


    public SchemeTicketAdapter(Context context,ArrayList<KingUserSchemeDetailsOutTickedItemMode> tickets) {
        this.tickets = tickets;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still expect a non-null list.
        return tickets == null?0:tickets.size();
    }

    @Override
    public Object getItem(int i) {
        return tickets.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
       ViewHolder viewHolder = null ;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.king_user_bet_record_details_gyj_out_ticked_item,null);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_out_ticked_content_root);
            viewHolder.multiText = (TextView) convertView.findViewById(R.id.tv_out_ticked_bei_shu);
            viewHolder.moneyText = (TextView) convertView.findViewById(R.id.tv_out_ticked_money);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.tv_out_ticked_ticked_state);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        KingUserSchemeDetailsOutTickedItemMode mode =tickets.get(position);
        // Even positions are white and odd positions are #ebf4f5. Both branches set a color, so
        // recycled rows take the right stripe.
        if(position%2 ==0){
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            convertView.setBackgroundColor(Color.parseColor("#ebf4f5"));
        }
        // A recycled row still holds the previous ticket's match lines. Without this clear, lines
        // from earlier tickets would pile up.
        viewHolder.contentLayout.removeAllViews();
        // A null or empty matchList leaves the container empty.
        if(mode.matchList !=null && mode.matchList.size()>0){
            for(int i = 0 ; i<mode.matchList.size() ; i++){
                KingUserSchemeDetailsOutTickedItemChildMode childMode =mode.matchList.get(i);
                TextView nameText = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so each line gets 3 px above and below.
                params.setMargins(0,3,0,3);
                nameText.setLayoutParams(params);
                nameText.setGravity(Gravity.CENTER|Gravity.LEFT);
                // rfsf的结果按HTML解析
                if (childMode.playType.equalsIgnoreCase("rfsf")){
                    nameText.setText(Html.fromHtml(childMode.getMatchResult()));
                }else {
                    nameText.setText(childMode.getMatchResult());
                }
                nameText.setTextColor(Color.parseColor("#333333"));
                // The single-argument setTextSize is in sp, so each line is 11 sp.
                nameText.setTextSize(11);
                viewHolder.contentLayout.addView(nameText);
            }
        }
        viewHolder.multiText.setText(mode.multi);
        viewHolder.moneyText.setText(mode.totalMoney);
        // isWin "2" shows the bonus with a ￥ prefix in white on #bc2238. Any other value shows
        // getTicketState on a transparent background. Both branches set both colors, so recycled
        // rows reset, and isWin must be non-null.
        if (mode.isWin.equals("2")){
            viewHolder.stateText.setText("￥"+mode.ltBonus);
            viewHolder.stateText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.stateText.setBackgroundColor(Color.parseColor("#bc2238"));
        }else {
            viewHolder.stateText.setText(mode.getTicketState());
            viewHolder.stateText.setTextColor(Color.parseColor("#333333"));
            viewHolder.stateText.setBackgroundColor(Color.parseColor("#00000000"));
        }
        return convertView;
    }
    class ViewHolder{
        LinearLayout contentLayout;
        TextView multiText;
        TextView moneyText;
        TextView stateText;
    }

    /**
     * Passing null empties the list, because getCount treats a null list as zero rows.
     */
    public void setTickets(ArrayList<KingUserSchemeDetailsOutTickedItemMode> tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }
}
