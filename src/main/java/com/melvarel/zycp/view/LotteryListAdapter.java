/*
 * Backs a list of lottery entries. It removes entries with five particular names when constructed,
 * then binds each remaining entry to a row showing its name, an icon picked from its type and,
 * when present, a remark badge. The list passed in is edited in place, and getCount, getItem and
 * getView read that same list.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class LotteryListAdapter extends BaseAdapter {

    private ArrayList<Lottery> lotteries;

    private Context context;

    @Override
    public Object getItem(int position) {
        return getLottery(position);
    }

    public LotteryListAdapter(Context context, ArrayList<Lottery> lotteries) {

        this.lotteries = lotteries;
        this.context = context;

        removeExcludedLotteries();
    }

    /**
     * Matching indices are written as "i;" text, split back out and removed from last to first, so
     * each removal leaves the lower indices in place. For example, matches at 1 and 4 give "1;4;",
     * and index 4 is removed before index 1. With no match the split returns one empty string,
     * which ends the loop.
     */
    private void removeExcludedLotteries() {

        StringBuffer idContainer = new StringBuffer();

        if (lotteries != null) {
            for (int i = 0; i < lotteries.size(); i++) {

                Lottery lotteryInfoExchange = lotteries.get(i);
                if (lotteryInfoExchange.lotName.equals("半全场")
                        || lotteryInfoExchange.lotName.equals("胜负过关")
                        || lotteryInfoExchange.lotName.equals("进球彩")
                        || lotteryInfoExchange.lotName.equals("资讯")
                        || lotteryInfoExchange.lotName.equals("江西11选5")) {
                    idContainer.append(i + ";");
                }
            }
            String[] split = idContainer.toString().split(";");
            for (int i = split.length - 1; i > -1; i--) {
                String posString = split[i];
                if (posString.equals("")) {
                    break;
                } else {
                    int pos = Integer.parseInt(posString);
                    // 删除
                    lotteries.remove(pos);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return lotteries.size();
    }

    public Lottery getLottery(int position) {

        return lotteries.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is passed in. Every field is then rebound,
        // including hiding the badge, so a reused row never keeps an old remark.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.main_list_all_lottery, parent, false);

        }

        final Lottery item = lotteries.get(position);

        convertView.setTag(item);

        ImageView lotImage = (ImageView) convertView
                .findViewById(R.id.iv_item);// 彩种图片

        TextView lotName = (TextView) convertView
                .findViewById(R.id.tv_item);// 彩种名称

        RelativeLayout iv_item_bonus = (RelativeLayout) convertView
                .findViewById(R.id.iv_item_bonus);

        TextView tvRed = (TextView) convertView
                .findViewById(R.id.tv_red_indicate);// 彩种备注

        lotName.setText(item.lotName + "");

        lotImage.setBackgroundResource(Lottery.getLotteryIconResById(item.lotType));

        // The badge appears only for a remark with non-whitespace text; otherwise it is set to
        // GONE.
        if (!CommonUtils.isBlank(item.remark) && item.remark.trim().length() > 0) {
            iv_item_bonus.setVisibility(View.VISIBLE);
            tvRed.setText(item.remark);
        } else {
            iv_item_bonus.setVisibility(View.GONE);
        }

        return convertView;
    }
}
