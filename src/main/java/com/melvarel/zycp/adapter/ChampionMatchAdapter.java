/*
 * Feeds a list of champion and runner-up betting rows built from KingGYJMatchItemInfo items.
 * getView inflates one of two row layouts and caches its child views in a ViewHolder stored as the
 * view's tag. It then binds the order number, one or two team icons and names, and the odds. Last,
 * it sets a background from the item's isCheck flag and state. The list and play type are replaced
 * together through updateMatches, which redraws the list. A change to an item's isCheck only shows
 * once the adapter is notified.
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

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingGYJMatchItemInfo;
import com.melvarel.zycp.lottery.bean.Lottery_Gyj;
import com.melvarel.zycp.util.ImageUtils;

import java.util.ArrayList;

public class ChampionMatchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<KingGYJMatchItemInfo> matches;
    private String gameId; // 彩种
    private String playType; // 玩法id

    public ChampionMatchAdapter(Context context, ArrayList<KingGYJMatchItemInfo> matches,String gameId,String playType) {
        this.matches = matches;
        this.context = context;
        this.gameId = gameId;
        this.playType = playType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows. getItem and getView still expect
        // a non-null list.
        return matches == null ? 0 : matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an item after updateMatches.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout is chosen only when a row is first inflated: PlayType_GJ gets
            // king_gyj_bet_gj_item and any other play type gets king_gyj_bet_item. A recycled row
            // keeps its first layout even after updateMatches changes playType. Both layouts must
            // contain every id looked up below, because the results are used without null checks.
            if(playType.equals(Lottery_Gyj.PlayType_GJ)) {
                convertView = inflater.inflate(R.layout.king_gyj_bet_gj_item, null);
            }else{
                convertView = inflater.inflate(R.layout.king_gyj_bet_item, null);
            }
            viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_gyj_item_root);
            viewHolder.orderText = (TextView) convertView.findViewById(R.id.tv_gyj_item_xh);
            viewHolder.icon1 = (ImageView) convertView.findViewById(R.id.iv_gyj_item_icon1);
            viewHolder.country1Text = (TextView) convertView.findViewById(R.id.tv_gyj_item_country1);
            viewHolder.divideText = (TextView) convertView.findViewById(R.id.tv_gyj_item_divide);
            viewHolder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gyj_item_icon2);
            viewHolder.country2Text = (TextView) convertView.findViewById(R.id.tv_gyj_item_country2);
            viewHolder.oddsText = (TextView) convertView.findViewById(R.id.tv_gyj_item_peilv);
            viewHolder.hideView = convertView.findViewById(R.id.gyj_view_hide);

            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        KingGYJMatchItemInfo item = matches.get(position);

        // 序号
        viewHolder.orderText.setText(item.teamId);

        // 球队信息
        if (item.type.equals("1")) {
            // 单个球队
            viewHolder.divideText.setVisibility(View.GONE);
            viewHolder.icon1.setVisibility(View.VISIBLE);
            viewHolder.country1Text.setVisibility(View.VISIBLE);
            // Both branches set every visibility because a recycled row may carry the other case's
            // settings. For example, a two-team row reused for a type "1" item must hide icon2 and
            // country2Text.
            viewHolder.icon2.setVisibility(View.GONE);
            viewHolder.country2Text.setVisibility(View.GONE);
            // icon1
            ImageUtils.displayImage2(viewHolder.icon1, item.image1);
            // 国家1
            viewHolder.country1Text.setText(item.country1);
        } else {
            // 2个球队
            viewHolder.divideText.setVisibility(View.VISIBLE);
            viewHolder.icon1.setVisibility(View.VISIBLE);
            viewHolder.country1Text.setVisibility(View.VISIBLE);
            viewHolder.icon2.setVisibility(View.VISIBLE);
            viewHolder.country2Text.setVisibility(View.VISIBLE);
            // icon1
            ImageUtils.displayImage2(viewHolder.icon1, item.image1);
            // icon2
            ImageUtils.displayImage2(viewHolder.icon2, item.image2);
            // country1
            viewHolder.country1Text.setText(item.country1);
            // country2
            viewHolder.country2Text.setText(item.country2);
        }

        // 赔率信息
        viewHolder.oddsText.setText(item.sp);

        // 数据选中状态
        if (item.isCheck) {
            // Selected rows get the drawable, and unselected rows get plain white. The white also
            // clears a drawable left on a recycled row.
            viewHolder.rootLayout.setBackgroundResource(R.drawable.gyj_select_item);
        } else {
            viewHolder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // 状态为1时置灰
        if (item.state.equals("1")){
            // This runs after the selection step, so a state "1" item turns grey even when isCheck
            // is true.
            viewHolder.rootLayout.setBackgroundColor(Color.parseColor("#DBDBDB"));
        }

        // 设置最后一行item底部线条
        if(position==(matches.size()-1)){
            // Only the last position shows the bottom line. With 5 items only position 4 shows it,
            // and every other row hides it so a recycled row keeps no stray line.
            viewHolder.hideView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.hideView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout rootLayout; // 根布局，为了设置选中背景
        TextView orderText; // 序号
        ImageView icon1; // 国家icon1
        TextView country1Text; // 国家名称1
        TextView divideText; // 分隔 ‘-’
        ImageView icon2; // 国家icon2
        TextView country2Text; // 国家名称2
        TextView oddsText; // 赔率
        View hideView; // 底部线条
    }

    /**
     * Passing null empties the list, because getCount treats a null list as zero rows.
     */
    public void updateMatches(ArrayList<KingGYJMatchItemInfo> data,String playType) {
        this.matches = data;
        this.playType = playType;
        this.notifyDataSetChanged();
    }
}
