/*
 * Lists draw records, one row per ZoushiItem in NumLotZoushiInfo.data, showing the issue suffix,
 * five drawn numbers, their sum and their span. getView caches the row's views in a RecordHolder
 * and splits the item's comma-separated Num. It then colours the balls through setBallText and
 * computes the totals through setSumAndSpan, and playType decides in both how many leading balls
 * count.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotZoushiInfo;

public class ZoushiRecordAdapter extends BaseAdapter {

    private Context context;
    private NumLotZoushiInfo info;
    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    public String playType;

    public ZoushiRecordAdapter(Context context, NumLotZoushiInfo data, String playType) {
        this.context = context;
        this.info = data;
        this.playType = playType;
    }

    @Override
    public int getCount() {
        // A null info means an empty list, while a non-null info must carry a non-null data list.
        return info == null ? 0 : info.data.size();
    }

    @Override
    public Object getItem(int position) {
        return info == null ? null : info.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_11xuan5_record, null);
            RecordHolder holder = new RecordHolder();
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_q2zx_item_qici);
            holder.ball1View = (TextView) convertView.findViewById(R.id.tv_q2zx_item_1);
            holder.ball2View = (TextView) convertView.findViewById(R.id.tv_q2zx_item_2);
            holder.ball3View = (TextView) convertView.findViewById(R.id.tv_q2zx_item_3);
            holder.ball4View = (TextView) convertView.findViewById(R.id.tv_q2zx_item_4);
            holder.ball5View = (TextView) convertView.findViewById(R.id.tv_q2zx_item_5);
            holder.sumView = (TextView) convertView.findViewById(R.id.tv_q2zx_item_hezhi);
            holder.spanView = (TextView) convertView.findViewById(R.id.tv_q2zx_item_kuadu);
            convertView.setTag(holder);
        }

        RecordHolder holder = (RecordHolder) convertView.getTag();
        if (info != null) {
            NumLotZoushiInfo.ZoushiItem zoushiItem = info.data.get(position);
            String issue = zoushiItem.issue;
            // Num must split into at least five integer strings. Each ball keeps its text as
            // given, for example 03, while the totals parse it to a number.
            String[] balls = zoushiItem.Num.split(",");
            // Only the last two characters of the issue are shown, so the issue needs at least two
            // characters.
            holder.issueView.setText(issue.substring(issue.length() - 2, issue.length()) + "期");
            setBallText(holder.ball1View, balls[0], 1);
            setBallText(holder.ball2View, balls[1], 2);
            setBallText(holder.ball3View, balls[2], 3);
            setBallText(holder.ball4View, balls[3], 4);
            setBallText(holder.ball5View, balls[4], 5);
            setSumAndSpan(holder.sumView, holder.spanView, balls);
        }

        // Striping is the reverse of ZoushiAdapter's: here odd rows take the lighter colour.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        }
        return convertView;
    }

    /**
     * 1101 and 0901 use the first two balls, 1201 and 1001 the first three, and every other play
     * type all five. The span is the largest minus the smallest. For example, 03,07,01,10,05 gives
     * sum 11 and span 6 for 1201, and sum 26 and span 9 by default.
     */
    private void setSumAndSpan(TextView sumView, TextView spanView, String[] balls) {
        if (playType.equals("1101") || playType.equals("0901")) {
            int ball_1 = Integer.parseInt(balls[0]);
            int ball_2 = Integer.parseInt(balls[1]);
            sumView.setText(ball_1 + ball_2 + "");
            spanView.setText(Math.abs(ball_1 - ball_2) + "");
        } else if (playType.equals("1201") || playType.equals("1001")) {
            int ball_1 = Integer.parseInt(balls[0]);
            int ball_2 = Integer.parseInt(balls[1]);
            int ball_3 = Integer.parseInt(balls[2]);
            int maxOne = Math.max(Math.max(ball_1, ball_2), ball_3);
            int minOne = Math.min(Math.min(ball_1, ball_2), ball_3);
            sumView.setText(ball_1 + ball_2 + ball_3 + "");
            spanView.setText((maxOne - minOne) + "");
        } else {
            int ball_1 = Integer.parseInt(balls[0]);
            int ball_2 = Integer.parseInt(balls[1]);
            int ball_3 = Integer.parseInt(balls[2]);
            int ball_4 = Integer.parseInt(balls[3]);
            int ball_5 = Integer.parseInt(balls[4]);
            // The five-ball extremes are found in two steps, first over balls one to three, then
            // folding in balls four and five.
            int maxThree = Math.max(Math.max(ball_1, ball_2), ball_3);
            int minThree = Math.min(Math.min(ball_1, ball_2), ball_3);
            int maxOne = Math.max(Math.max(maxThree, ball_4), ball_5);
            int minOne = Math.min(Math.min(minThree, ball_4), ball_5);
            sumView.setText(ball_1 + ball_2 + ball_3 + ball_4 + ball_5 + "");
            spanView.setText((maxOne - minOne) + "");
        }
    }

    /**
     * Leading balls are highlighted in #bc2238 and the rest greyed: one for 0101, two for 1101 and
     * 0901, three for 1201 and 1001, and all five otherwise. For 1101, 0901, 1201 and 1001 this
     * matches the balls that setSumAndSpan adds up.
     */
    private void setBallText(TextView ballView, String num, int pos) {
        if (playType.equals("0101")) {
            if (pos == 1) {
                ballView.setText(num);
                ballView.setTextColor(Color.parseColor("#bc2238"));
            } else {
                ballView.setText(num);
                ballView.setTextColor(Color.parseColor("#666666"));
            }
            return;
        }
        if (playType.equals("1101") || playType.equals("0901")) {
            if (pos == 1 || pos == 2) {
                ballView.setText(num);
                ballView.setTextColor(Color.parseColor("#bc2238"));
            } else {
                ballView.setText(num);
                ballView.setTextColor(Color.parseColor("#666666"));
            }
            return;
        }
        if (playType.equals("1201") || playType.equals("1001")) {
            if (pos == 1 || pos == 2 || pos == 3) {
                ballView.setText(num);
                ballView.setTextColor(Color.parseColor("#bc2238"));
            } else {
                ballView.setText(num);
                ballView.setTextColor(Color.parseColor("#666666"));
            }
            return;
        }
        ballView.setText(num);
        ballView.setTextColor(Color.parseColor("#bc2238"));
    }

    /**
     * Caches the row's eight text views, so getView does not look them up on each bind.
     */
    class RecordHolder {
        public TextView issueView;
        public TextView ball1View;
        public TextView ball2View;
        public TextView ball3View;
        public TextView ball4View;
        public TextView ball5View;
        public TextView sumView;
        public TextView spanView;
    }
}
