/*
 * Shows a list of order entries with avatar, nickname, amount, profit rate, follower count and
 * creation time. Tapping a row opens the scheme detail screen through Navigator with the order
 * code and the fixed arguments "42" and "from_normal_jump". Rows are recycled through a view
 * holder stored as the row tag. setItems swaps the backing list and triggers a redraw.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ChaoDanShaiHongDanBean;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;

import java.util.ArrayList;

public class ChaoDanShaiHongAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ChaoDanShaiHongDanBean> items;

    /**
     * items must not be null, because getCount calls items.size() without a check.
     */
    public ChaoDanShaiHongAdapter(ArrayList<ChaoDanShaiHongDanBean> items,Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ChaoDanShaiHongViewHolder holder = null;
        // A new row gets its child views looked up once and cached in the holder; a recycled row
        // reuses the holder from its tag.
        if(null==convertView){
            holder = new ChaoDanShaiHongViewHolder();
            convertView = inflater.inflate(R.layout.item_chao_dan_shai_red_list,null);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.tv_nickName_chao_dan_shai_red_item);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money_chao_dan_shai_red_item);
            holder.followCountText = (TextView) convertView.findViewById(R.id.tv_fllow_people_chao_dan_shai_red_item);
            holder.winRateText = (TextView) convertView.findViewById(R.id.tv_win_lv_chao_dan_shai_red_item);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time_chao_dan_shai_red_item);
            holder.headerImage = (CircleImageView) convertView.findViewById(R.id.iv_header_chao_dan_shai_red_item);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_chao_dan_shai_red);
            convertView.setTag(holder);
        }else{
            holder = (ChaoDanShaiHongViewHolder) convertView.getTag();
        }
        final ChaoDanShaiHongDanBean bean = items.get(position);
        // The avatar is loaded from bean.imagePath with sliding_login_icon passed as the
        // placeholder.
        ImageUtils.displayImageWithPlaceholder(holder.headerImage, bean.imagePath, R.drawable.sliding_login_icon);
        holder.nickNameText.setText(bean.nickName);
        holder.moneyText.setText("￥"+bean.margin);
        // Amount, rate and follower count are built by string concatenation, so a null field shows
        // as the text "null" with its prefix or suffix.
        holder.winRateText.setText(bean.earningsRare+"%");
        holder.followCountText.setText(bean.cdNum+"人");
        // show the creation time down to the minute
        if(!CommonUtils.isBlank(bean.createTime) && bean.createTime.length()>16){
            holder.timeText.setText("时间: "+bean.createTime.substring(0,16));
        }else{
            holder.timeText.setText("时间: -- ");
        }
        // A new listener is set on every bind, so a recycled row opens the order of the bean it
        // now shows, not its previous one.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openSchemeDetail(context, bean.orderCode, "42", "from_normal_jump");
            }
        });
        return convertView;
    }

    /**
     * The new list replaces the old reference, not a copy, and must be non-null for getCount to
     * work.
     */
    public void setItems(ArrayList<ChaoDanShaiHongDanBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views so that rebinding a recycled row needs no findViewById calls.
     */
    class ChaoDanShaiHongViewHolder{
        TextView nickNameText;//昵称
        TextView followCountText;//跟单人数
        TextView winRateText;//盈利率
        TextView moneyText;//投资额度
        TextView timeText;//创建时间
        CircleImageView headerImage;//头像
        RelativeLayout itemLayout;
    }
}
