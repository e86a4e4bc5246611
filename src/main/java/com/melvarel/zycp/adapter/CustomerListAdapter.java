/*
 * Lists the customers of a copy order. Each row shows a masked nickname, the buy money, the time,
 * the win amount and the commission. Row backgrounds alternate, and the row whose nickname matches
 * the logged-in user is drawn in red. getView picks the background and hands the item to
 * ViewHolder.bind. setCustomers swaps in a new list and redraws.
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

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ChaoDanCustomerListBean;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ValidateUtils;

import java.util.ArrayList;

/**
 * 描述:朝单客户列表
 */
public class CustomerListAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList<ChaoDanCustomerListBean.listItemInfo> customers;
    private Context context;
    String mode ;


    public CustomerListAdapter(String mode,ArrayList<ChaoDanCustomerListBean.listItemInfo> customers, Context context) {
        this.customers = customers;
        this.context = context;
        this.mode = mode ;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still expect a non-null list.
        return customers == null?0:customers.size();
    }

    @Override
    public Object getItem(int i) {
        return customers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_chao_dan_customer_list,null);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.tv_money_chao_dan_customer);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name_chao_dan_customer);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time_chao_dan_customer);
            viewHolder.commissionView = (TextView) convertView.findViewById(R.id.tv_yongjin_chao_dan_customer);
            viewHolder.winMoneyView = (TextView) convertView.findViewById(R.id.tv_zhongjiang_money_chao_dan_customer);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_chao_dan_content_info);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // (position+1)%2==0 holds for positions 1, 3, 5 and so on, which turn white, while
        // positions 0, 2, 4 turn gray_f3. Both branches set a color, so recycled rows always get
        // the right stripe.
        if ((position+1)%2==0){
            viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else{
            viewHolder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_f3));
        }
        viewHolder.bind(customers.get(position));


        return convertView;
    }

    /**
     * Passing null empties the list, because getCount treats a null list as zero rows.
     */
    public void setCustomers(ArrayList<ChaoDanCustomerListBean.listItemInfo> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    class ViewHolder{
        TextView nameView;
        TextView moneyView;
        TextView timeView;
        TextView winMoneyView;
        TextView commissionView;
        LinearLayout contentLayout;

        public void bind(ChaoDanCustomerListBean.listItemInfo info){

            // equals is called on the logged-in user's nickname, so that nickname must be
            // non-null. A match paints all five texts red and any other row paints them color_3.
            // Both branches set every text color, so recycled rows are reset.
            if(App.getInstance().getUserInfo().nickName.equals(info.nickName)){
                nameView.setTextColor(Color.parseColor("#f11815"));
                moneyView.setTextColor(Color.parseColor("#f11815"));
                timeView.setTextColor(Color.parseColor("#f11815"));
                winMoneyView.setTextColor(Color.parseColor("#f11815"));
                commissionView.setTextColor(Color.parseColor("#f11815"));
            }else{
                nameView.setTextColor(context.getResources().getColor(R.color.color_3));
                moneyView.setTextColor(context.getResources().getColor(R.color.color_3));
                timeView.setTextColor(context.getResources().getColor(R.color.color_3));
                winMoneyView.setTextColor(context.getResources().getColor(R.color.color_3));
                commissionView.setTextColor(context.getResources().getColor(R.color.color_3));
            }

           // The nickname is masked with ValidateUtils.maskString, using arguments 4 and 0, before
           // display.
           nameView.setText(ValidateUtils.maskString(info.nickName, 4, 0));
           moneyView.setText(info.buyMoney);
            // magin is shown only when it is non-blank and parses above zero. "12.5" is shown,
            // while "0" or "-3" shows "-". A non-numeric value throws NumberFormatException.
            if (!CommonUtils.isBlank(info.magin)){
                if (Double.valueOf(info.magin) > 0){
                    winMoneyView.setText(info.magin);
                }else{
                    winMoneyView.setText("-");
                }
            }else{
                winMoneyView.setText("-");
            }
            // Commission follows the same rule as the win amount: non-blank and above zero, or
            // else "-".
            if (!CommonUtils.isBlank(info.commision)){
                if (Double.valueOf(info.commision) > 0){
                    commissionView.setText(info.commision);
                }else{
                    commissionView.setText("-");
                }

            }else{
                commissionView.setText("-");
            }
            // createTime must be numeric when present. A blank value clears the text, so a
            // recycled row does not keep an old time.
            if (!CommonUtils.isBlank(info.createTime)){
                timeView.setText(CommonUtils.formatShortDateTime(Long.parseLong(info.createTime)));
            }else{
                timeView.setText("");
            }
        }
    }
}
