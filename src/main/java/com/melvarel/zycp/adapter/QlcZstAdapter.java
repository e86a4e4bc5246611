/*
 * Drives a horizontally scrollable trend table of 30 numbered columns: one row per draw in
 * QlcZstInfo.datas and, when isShowTj is set, four statistic rows after them. Each inflated row
 * registers a ScrollSyncListener on the shared header scroll view, so the row's own MyHScrollView
 * follows the header's horizontal scroll. getView sends each position either to the draw path or
 * to bindExtraRow, and both end in bindRow, which hands every column to setBall. setBall picks
 * red, plain, hidden or blue styling from a '-' marker, the isShowLeak flag, the row kind and the
 * draw number after '|'.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.QlcZstInfo;
import com.melvarel.zycp.bean.QlcZstInfo.Data;
import com.melvarel.zycp.view.MyHScrollView;

import java.util.ArrayList;

public class QlcZstAdapter extends BaseAdapter {
    private Context context;
    private QlcZstInfo data;
    private HorizontalScrollView headScroll;

    public QlcZstAdapter(Context context, HorizontalScrollView headScrollView, QlcZstInfo data) {
        this.context = context;
        this.data = data;
        this.headScroll = headScrollView;
    }

    @Override
    public int getCount() {
        // With isShowTj the count grows by four statistic rows, e.g. 30 draws give 34 rows, with
        // positions 30 to 33 being statistics; null data gives none.
        return data == null ? 0 : data.isShowTj ? data.datas.size() + 4 : data.datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are addressed only by position; the item is null here and the id 0 below.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so the lookups and the header subscription happen once per inflated
        // view; later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.qlc_zst_item, null);
            TrendRowHolder holder = new TrendRowHolder();
            // The new listener moves this row's scroll view whenever the header scrolls, which
            // keeps the columns aligned. headScroll must really be a MyHScrollView, because it is
            // cast to one to register.
            MyHScrollView currentHSView = (MyHScrollView) convertView.findViewById(R.id.qlc_zst_head_sv);
            holder.headScroll = currentHSView;
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_qlc_qici);
            holder.ball1 = (TextView) convertView.findViewById(R.id.tv_hqzs1);
            holder.ball2 = (TextView) convertView.findViewById(R.id.tv_hqzs2);
            holder.ball3 = (TextView) convertView.findViewById(R.id.tv_hqzs3);
            holder.ball4 = (TextView) convertView.findViewById(R.id.tv_hqzs4);
            holder.ball5 = (TextView) convertView.findViewById(R.id.tv_hqzs5);
            holder.ball6 = (TextView) convertView.findViewById(R.id.tv_hqzs6);
            holder.ball7 = (TextView) convertView.findViewById(R.id.tv_hqzs7);
            holder.ball8 = (TextView) convertView.findViewById(R.id.tv_hqzs8);
            holder.ball9 = (TextView) convertView.findViewById(R.id.tv_hqzs9);
            holder.ball10 = (TextView) convertView.findViewById(R.id.tv_hqzs10);
            holder.ball11 = (TextView) convertView.findViewById(R.id.tv_hqzs11);
            holder.ball12 = (TextView) convertView.findViewById(R.id.tv_hqzs12);
            holder.ball13 = (TextView) convertView.findViewById(R.id.tv_hqzs13);
            holder.ball14 = (TextView) convertView.findViewById(R.id.tv_hqzs14);
            holder.ball15 = (TextView) convertView.findViewById(R.id.tv_hqzs15);
            holder.ball16 = (TextView) convertView.findViewById(R.id.tv_hqzs16);
            holder.ball17 = (TextView) convertView.findViewById(R.id.tv_hqzs17);
            holder.ball18 = (TextView) convertView.findViewById(R.id.tv_hqzs18);
            holder.ball19 = (TextView) convertView.findViewById(R.id.tv_hqzs19);
            holder.ball20 = (TextView) convertView.findViewById(R.id.tv_hqzs20);
            holder.ball21 = (TextView) convertView.findViewById(R.id.tv_hqzs21);
            holder.ball22 = (TextView) convertView.findViewById(R.id.tv_hqzs22);
            holder.ball23 = (TextView) convertView.findViewById(R.id.tv_hqzs23);
            holder.ball24 = (TextView) convertView.findViewById(R.id.tv_hqzs24);
            holder.ball25 = (TextView) convertView.findViewById(R.id.tv_hqzs25);
            holder.ball26 = (TextView) convertView.findViewById(R.id.tv_hqzs26);
            holder.ball27 = (TextView) convertView.findViewById(R.id.tv_hqzs27);
            holder.ball28 = (TextView) convertView.findViewById(R.id.tv_hqzs28);
            holder.ball29 = (TextView) convertView.findViewById(R.id.tv_hqzs29);
            holder.ball30 = (TextView) convertView.findViewById(R.id.tv_hqzs30);
            ((MyHScrollView) headScroll).addOnScrollChangedListener(new ScrollSyncListener(currentHSView));//同步滚动
            convertView.setTag(holder);
        }

        TrendRowHolder holder = (TrendRowHolder) convertView.getTag();
        if (data != null) {
            ArrayList<Data> daij = data.datas;
            if (data.isShowTj) {
                // Any position past the last draw index belongs to the statistic rows.
                if (position > daij.size() - 1) {
                    bindExtraRow(data, holder, position);
                } else {
                    Data dc = daij.get(position);
                    // Keeps the last three characters of issue, which must be at least three long.
                    String issue = dc.issue.substring(dc.issue.length() - 3, dc.issue.length());
                    holder.issueView.setText(issue + "期");
                    holder.issueView.setTextColor(Color.parseColor("#666666"));
                    // numLeak needs at least 30 comma-separated values. The part of num after '|'
                    // is the draw number that setBall marks blue, and state 0 marks a draw row.
                    bindRow(holder, dc.numLeak.split(","), "#666666", dc.num.split("\\|")[1], 0);
                }
            } else {
                Data dc = daij.get(position);
                String issue = dc.issue.substring(dc.issue.length() - 3, dc.issue.length());
                holder.issueView.setText(issue + "期");
                holder.issueView.setTextColor(Color.parseColor("#666666"));
                bindRow(holder, dc.numLeak.split(","), "#666666", dc.num.split("\\|")[1], 0);
            }
        }

        // The shade is set on every call, because a recycled row keeps its previous shade
        // otherwise.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        return convertView;
    }

    // Statistic rows after the draw rows; "99" matches no ball, so none is marked blue
    private void bindExtraRow(QlcZstInfo data, TrendRowHolder holder, int position) {
        // The offset from datas.size() picks the summary: +0 Disappear, +1 avgLeak, +2 maxLeak, +3
        // maxSequelCount. Each row's label and numbers share one color; e.g. with 30 draws,
        // position 32 shows maxLeak.
        if (position == data.datas.size()) {
            String[] occurTimesCount = data.Disappear.numLeak.split(",");
            holder.issueView.setText("出现次数");
            holder.issueView.setTextColor(Color.parseColor("#2B7EE3"));
            bindRow(holder, occurTimesCount, "#2B7EE3", "99", 1);
        } else if (position == data.datas.size() + 1) {
            String[] avgCount = data.avgLeak.numLeak.split(",");
            holder.issueView.setText("平均遗漏");
            holder.issueView.setTextColor(Color.parseColor("#E49417"));
            bindRow(holder, avgCount, "#E49417", "99", 1);
        } else if (position == data.datas.size() + 2) {
            String[] maxCount = data.maxLeak.numLeak.split(",");
            holder.issueView.setText("最大遗漏");
            holder.issueView.setTextColor(Color.parseColor("#DF09CD"));
            bindRow(holder, maxCount, "#DF09CD", "99", 1);
        } else if (position == data.datas.size() + 3) {
            String[] maxContinue = data.maxSequelCount.numLeak.split(",");
            holder.issueView.setText("最大连出");
            holder.issueView.setTextColor(Color.parseColor("#139B20"));
            bindRow(holder, maxContinue, "#139B20", "99", 1);
        }
    }

    /**
     * Passes leaks[i-1] and the one-based column number i to setBall for columns 1 to 30, so leaks
     * needs at least 30 entries. colorId must be a string that Color.parseColor accepts.
     */
    private void bindRow(TrendRowHolder holder, String[] leaks, String colorId, String redpos, int state) {
        setBall(holder.ball1, leaks[0], colorId, redpos, state, 1);
        setBall(holder.ball2, leaks[1], colorId, redpos, state, 2);
        setBall(holder.ball3, leaks[2], colorId, redpos, state, 3);
        setBall(holder.ball4, leaks[3], colorId, redpos, state, 4);
        setBall(holder.ball5, leaks[4], colorId, redpos, state, 5);
        setBall(holder.ball6, leaks[5], colorId, redpos, state, 6);
        setBall(holder.ball7, leaks[6], colorId, redpos, state, 7);
        setBall(holder.ball8, leaks[7], colorId, redpos, state, 8);
        setBall(holder.ball9, leaks[8], colorId, redpos, state, 9);
        setBall(holder.ball10, leaks[9], colorId, redpos, state, 10);
        setBall(holder.ball11, leaks[10], colorId, redpos, state, 11);
        setBall(holder.ball12, leaks[11], colorId, redpos, state, 12);
        setBall(holder.ball13, leaks[12], colorId, redpos, state, 13);
        setBall(holder.ball14, leaks[13], colorId, redpos, state, 14);
        setBall(holder.ball15, leaks[14], colorId, redpos, state, 15);
        setBall(holder.ball16, leaks[15], colorId, redpos, state, 16);
        setBall(holder.ball17, leaks[16], colorId, redpos, state, 17);
        setBall(holder.ball18, leaks[17], colorId, redpos, state, 18);
        setBall(holder.ball19, leaks[18], colorId, redpos, state, 19);
        setBall(holder.ball20, leaks[19], colorId, redpos, state, 20);
        setBall(holder.ball21, leaks[20], colorId, redpos, state, 21);
        setBall(holder.ball22, leaks[21], colorId, redpos, state, 22);
        setBall(holder.ball23, leaks[22], colorId, redpos, state, 23);
        setBall(holder.ball24, leaks[23], colorId, redpos, state, 24);
        setBall(holder.ball25, leaks[24], colorId, redpos, state, 25);
        setBall(holder.ball26, leaks[25], colorId, redpos, state, 26);
        setBall(holder.ball27, leaks[26], colorId, redpos, state, 27);
        setBall(holder.ball28, leaks[27], colorId, redpos, state, 28);
        setBall(holder.ball29, leaks[28], colorId, redpos, state, 29);
        setBall(holder.ball30, leaks[29], colorId, redpos, state, 30);
    }

    private void setBall(TextView ball, String leakonce, String colorId, String redpos, int state, int position) {
        // A '-' marks a hit: every '-' is removed and the number is drawn in white on the red
        // ball, e.g. "-3" shows "3".
        if (leakonce.contains("-")) {
            ball.setText(leakonce.replace("-", ""));
            ball.setTextColor(Color.parseColor("#ffffff"));
            ball.setBackgroundResource(R.drawable.zoushi_red_ball);
        } else {
            if (data != null) {
                // Unmarked values use colorId when isShowLeak is on, and always on statistic rows
                // (state 1). On draw rows with isShowLeak off, the text is still set but drawn in
                // #00000000, whose zero alpha makes it invisible.
                if (data.isShowLeak || state == 1) {
                    ball.setText(leakonce);
                    ball.setTextColor(Color.parseColor(colorId));
                    ball.setBackgroundDrawable(null);
                } else {
                    ball.setText(leakonce);
                    ball.setTextColor(Color.parseColor("#00000000"));
                    ball.setBackgroundDrawable(null);
                }
            }
        }

        // This runs after the styling above and overrides it. redpos is parsed as an int, so it
        // must be numeric; the column whose number equals it shows redpos on a blue ball, e.g.
        // "07" marks column 7 with the text "07".
        if (Integer.valueOf(redpos) == position) {
            ball.setText(redpos);
            ball.setTextColor(Color.parseColor("#ffffff"));
            ball.setBackgroundResource(R.drawable.zoushi_blue_ball);
        }
    }

    /**
     * Copies the header's scroll position onto one row's scroll view; one instance is created per
     * inflated row.
     */
    class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView scrollView;

        public ScrollSyncListener(MyHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // l and t are the header's new offsets; smoothScrollTo animates the row to them
            // instead of jumping.
            scrollView.smoothScrollTo(l, t);
        }
    }

    class TrendRowHolder {
        /**
         * The row's own horizontal scroll view, the one its listener moves.
         */
        HorizontalScrollView headScroll;
        TextView issueView;
        /**
         * ball1 to ball30 are the columns that bindRow and setBall number 1 to 30.
         */
        TextView ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8, ball9, ball10,
                ball11, ball12, ball13, ball14, ball15, ball16, ball17, ball18, ball19, ball20,
                ball21, ball22, ball23, ball24, ball25, ball26, ball27, ball28, ball29, ball30;
    }
}
