/*
 * Lists lotteries on the home page by id. Each row shows the icon and name Lottery resolves for
 * that id, plus a text looked up in a per-lottery map. Both the id list and the map are read once
 * from the HomeZstLotteryBean singleton in the constructor, and nothing here reads them again.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HomeZstLotteryBean;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页彩种列表适配器
 */
public class ZstLotteryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> lotteryIds;
    private HashMap<String, String> countsByLottery; // 彩种id对应的显示文字

    public ZstLotteryAdapter(Context context) {
        this.context = context;
        lotteryIds = HomeZstLotteryBean.getInstance().getZstLotteryList();
        countsByLottery = HomeZstLotteryBean.getInstance().getZstLotteryMap();
    }

    @Override
    public int getCount() {
        // A null list from the singleton gives zero rows.
        return lotteryIds == null ? 0 : lotteryIds.size();
    }

    @Override
    public Object getItem(int position) {
        return lotteryIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZstLotteryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_zs_item, null);
            holder = new ZstLotteryViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.forum_shuoshuo_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_name);
            holder.countsView = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_counts);
            holder.postsView = (TextView) convertView.findViewById(R.id.forum_shuoshuo_item_posts);
            convertView.setTag(holder);
        } else {
            holder = (ZstLotteryViewHolder) convertView.getTag();
        }
        if (lotteryIds != null) {
            String lotteryId = lotteryIds.get(position);
            holder.iconView.setBackgroundResource(Lottery.getLotteryIconResById(lotteryId));
            holder.nameView.setText(Lottery.getLotteryNameById(lotteryId));

            // An id missing from the map yields null, which TextView shows as empty text.
            holder.countsView.setText(countsByLottery.get(lotteryId));
            // The posts view is hidden on every bind and never filled.
            holder.postsView.setVisibility(View.GONE);

        }
        return convertView;
    }

    class ZstLotteryViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView countsView;
        TextView postsView;
    }
}
