/*
 * Feeds a list of past draw results supplied through setAwardList. getView passes each row to
 * createAwardRow, which inflates a row only when no recycled view is given and keeps an
 * AwardRowHolder in the view's tag. The holder's bind then reads the entry at that position and
 * fills the period and the HTML-formatted winning numbers. Depending on the game type fixed in the
 * constructor, it also fills the form and trial-number columns. The list is read by index on every
 * bind, so it must not shrink between getCount and getView.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotKjInfo;

import java.util.ArrayList;

/**
 * 
 * @desc 开奖公告-历史中奖信息适配器
 */
public class AwardHistoryAdapter extends BaseAdapter {
    private Context context;
    private String gameType;

    /**
     * Null until setAwardList is called; getCount reports 0 rows in that state, so bind is never
     * reached without a list.
     */
    private ArrayList<NumLotKjInfo> awardList;

    public AwardHistoryAdapter(Context context, String gameType) {
        this.context = context;
        this.gameType = gameType;
    }

    @Override
    public int getCount() {
        return awardList == null ? 0 : awardList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;

        rowView = createAwardRow(position, convertView, parent, gameType);

        return rowView;
    }

    /**
     * The game type arrives as a parameter, but getView always passes the constructor's value, so
     * it is constant for one adapter.
     */
    private View createAwardRow(int position, View convertView, ViewGroup parent, String gameType) {
        View contentView = null;
        if (convertView == null) {
            // The holder is created only for a freshly inflated row; a recycled row already
            // carries its holder in the tag read below.
            convertView = View.inflate(context, R.layout.bet_top_award_item_ssq, null);
            AwardRowHolder holder = new AwardRowHolder(convertView);
            convertView.setTag(holder);
        }

        // 将数据设置到视图
        AwardRowHolder holder = (AwardRowHolder) convertView.getTag();
        holder.bind(position, gameType);

        contentView = convertView;
        return contentView;
    }

    /**
     * Only swaps the reference; a visible list redraws only after the caller also calls
     * notifyDataSetChanged.
     */
    public void setAwardList(ArrayList<NumLotKjInfo> awardList) {
        this.awardList = awardList;
    }

    /**
     * 
     * @desc 中奖信息记录视图持有类
     */
    class AwardRowHolder {
        LinearLayout rootLayout;
        TextView periodText;
        TextView awardText;
        TextView xingtaiText;
        TextView shiJiHaoText;

        public AwardRowHolder(View root) {
            rootLayout = (LinearLayout) root.findViewById(R.id.ll_root);
            periodText = (TextView) root.findViewById(R.id.period_num);
            awardText = (TextView) root.findViewById(R.id.award_num);
            xingtaiText = (TextView) root.findViewById(R.id.tv_xingtai);
            shiJiHaoText = (TextView) root.findViewById(R.id.tv_shi_ji_hao);
        }

        public void bind(int position, String gameType) {
            // Even rows are white and odd rows light grey, so row 0 is white, row 1 grey, row 2
            // white.
            NumLotKjInfo awardInfo = awardList.get(position);
            // 取模2为0的row用#ffffff,否则用#f1f1f1
            if (position % 2 == 0) {
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                rootLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
            }

            // Type 52 shows both the form and trial-number columns, type 33 only the form, and any
            // other type hides both; each branch sets both visibilities explicitly.
            if ("52".equals(gameType)) {
                xingtaiText.setVisibility(View.VISIBLE);
                shiJiHaoText.setVisibility(View.VISIBLE);
                xingtaiText.setText(awardInfo.getXingtai());
                shiJiHaoText.setText(awardInfo.testAwardNumber);
            } else if ("33".equals(gameType)) {
                xingtaiText.setVisibility(View.VISIBLE);
                shiJiHaoText.setVisibility(View.GONE);
                xingtaiText.setText(awardInfo.getXingtai());
            } else {
                xingtaiText.setVisibility(View.GONE);
                shiJiHaoText.setVisibility(View.GONE);
            }

            // The period gets the 期 suffix, so a show number of "088" becomes "088期".
            periodText.setText(awardInfo.getShowPeriodNum() + "期");
            awardText.setText(Html.fromHtml(awardInfo.getAwardNumHtmlStr()));

        }
    }
}
