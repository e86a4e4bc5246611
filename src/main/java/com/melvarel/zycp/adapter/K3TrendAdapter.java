/*
 * Fills a trend table with two row kinds, ordinary rows and statistic rows, chosen by each item's
 * flag. Both kinds show fifteen cells, one per pair column from 12 to 56. Each row has its own
 * horizontal scroll view. Every holder registers a ScrollSyncListener on the adapter's shared
 * scroll view, so scrolling that view moves the row to the same offset. Ordinary rows split the
 * comma-separated ebtdxLeak string and statistic rows split the comma-separated num string, with
 * the i-th value going to the i-th pair cell. Every row gets a background chosen by position.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.view.MyHScrollView;

import java.util.ArrayList;

/**
 * 快三走势结果适配器
 */
public class K3TrendAdapter extends BaseAdapter {

    private ArrayList<SzcZstK3Info.K3ZstInfo> items;
    private Context context;
    private MyHScrollView scrollView;
    private boolean highlightMissed;

    /**
     * scrollView is the shared view whose scroll changes every row follows. highlightMissed
     * decides whether plain cell values are drawn in grey or in transparent text.
     */
    public K3TrendAdapter(Context context, MyHScrollView scrollView, ArrayList<SzcZstK3Info.K3ZstInfo> items, boolean highlightMissed){
        this.context = context;
        this.scrollView = scrollView;
        this.items = items;
        this.highlightMissed = highlightMissed;
    }

    /**
     * Replaces the rows and the highlight setting, then redraws. The new setting takes effect as
     * each row is rebound.
     */
    public void updateData(ArrayList<SzcZstK3Info.K3ZstInfo> items, boolean highlightMissed){
        this.items = items;
        this.highlightMissed = highlightMissed;
        notifyDataSetChanged();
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

    /**
     * The type values must stay within 0 to getViewTypeCount() - 1, because BaseAdapter's
     * recycling keeps scrap views by type.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_STATICS = 1;


    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A true flag selects the statistic layout. With a null list, every position reports the
        // normal type.
        if (items != null) {
            return items.get(position).flag ? TYPE_STATICS : TYPE_NORMAL;
        }

        return TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrendHolder trendHolder = null;
        StaticsHolder staticsHolder = null;
        // The type is decided before a holder is picked. ListView only hands back a convertView
        // that was created for the same type, so the tag cast below matches the layout.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case TYPE_NORMAL:
                    convertView = View.inflate(context, R.layout.zst_k3_2_item_layout, null);
                    trendHolder = new TrendHolder(convertView);
                    convertView.setTag(trendHolder);
                    break;
                case TYPE_STATICS:
                    convertView = View.inflate(context, R.layout.zst_k3_2_item_statics_layout, null);
                    staticsHolder = new StaticsHolder(convertView);
                    convertView.setTag(staticsHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case TYPE_NORMAL:
                    trendHolder = (TrendHolder) convertView.getTag();
                    break;
                case TYPE_STATICS:
                    staticsHolder = (StaticsHolder) convertView.getTag();
                    break;
            }
        }



        // Only the holder matching viewType is non-null here, so binding switches on the same
        // type.
        if (items != null) {
            SzcZstK3Info.K3ZstInfo item = items.get(position);
            switch (viewType) {
                case TYPE_NORMAL:
                    trendHolder.bind(item);
                    break;
                case TYPE_STATICS:
                    staticsHolder.bind(item);
                    break;
            }
        }

        // The background is set from the position on every call, so a recycled row takes the look
        // of its new position.
        AppLaunchHelper.setStripedBackground(position, convertView);

        return convertView;
    }


    /**
     * Holder for ordinary rows: the qici text, the number text and the fifteen pair cells, kept in
     * column order.
     */
    class TrendHolder {
        ArrayList<TextView> cellViews = new ArrayList<TextView>();
        TextView qiciText;
        TextView numText;
        MyHScrollView scrollView;

        /**
         * Each cell's name gives the pair of its column. The order in which cells are added to
         * cellViews must match the order of values in the data string.
         */
        TextView cell12, cell13, cell14, cell15, cell16, cell23, cell24, cell25, cell26, cell34, cell35, cell36, cell45, cell46, cell56;

        public TrendHolder(View convertView) {
            scrollView = (MyHScrollView) convertView.findViewById(R.id.mhsv_k3_item_2);

            qiciText = (TextView) convertView.findViewById(R.id.tv_k3_item_2_qici);
            numText = (TextView) convertView.findViewById(R.id.tv_k3_item_2_num);

            cell12 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_12);
            cell13 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_13);
            cell14 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_14);
            cell15 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_15);
            cell16 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_16);
            cell23 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_23);
            cell24 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_24);
            cell25 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_25);
            cell26 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_26);
            cell34 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_34);
            cell35 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_35);
            cell36 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_36);
            cell45 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_45);
            cell46 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_46);
            cell56 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_56);

            // 表头滚动时同步滚动本行
            K3TrendAdapter.this.scrollView.addOnScrollChangedListener(new ScrollSyncListener(scrollView));

            // The order 12, 13 … 56 is the index order that bind uses against the split values.
            cellViews.add(cell12);
            cellViews.add(cell13);
            cellViews.add(cell14);
            cellViews.add(cell15);
            cellViews.add(cell16);
            cellViews.add(cell23);
            cellViews.add(cell24);
            cellViews.add(cell25);
            cellViews.add(cell26);
            cellViews.add(cell34);
            cellViews.add(cell35);
            cellViews.add(cell36);
            cellViews.add(cell45);
            cellViews.add(cell46);
            cellViews.add(cell56);
        }

        /**
         * Splits ebtdxLeak on commas and walks cellViews by index, so the string needs at least
         * fifteen values. A value containing "-" is shown with the dash removed on a filled
         * #bc2238 background in white; for example, "-3" shows "3". Any other value keeps a
         * transparent background. It is drawn grey when highlightMissed is set, or in transparent
         * text otherwise.
         */
        public void bind(SzcZstK3Info.K3ZstInfo item) {
            qiciText.setText(item.getFormattedQici());
            numText.setText(item.getFormattedNum());

            String mEbtdxleak = item.ebtdxLeak;
            String[] mEbtdxleaks = mEbtdxleak.split(",");

            for (int i = 0; i < cellViews.size(); i++) {
                String value = mEbtdxleaks[i];
                TextView cell = cellViews.get(i);
                // Both branches set the text colour and the background, so a recycled cell never
                // keeps the filled look from an earlier row.
                if (value.contains("-")) {
                    cell.setText(value.replace("-", ""));
                    cell.setBackgroundColor(Color.parseColor("#bc2238"));
                    cell.setTextColor(Color.WHITE);
                } else {
                    cell.setText(value);
                    if (highlightMissed) {
                        cell.setTextColor(Color.parseColor("#666666"));
                    } else {
                        cell.setTextColor(Color.TRANSPARENT);
                    }
                    cell.setBackgroundColor(Color.TRANSPARENT);
                }


            }
        }
    }

    /**
     * Holder for statistic rows: an issue label and the same fifteen pair cells, all drawn in the
     * item's textColor.
     */
    class StaticsHolder {
        ArrayList<TextView> cellViews = new ArrayList<TextView>();
        MyHScrollView scrollView;
        TextView issueText;
        TextView cell12, cell13, cell14, cell15, cell16, cell23, cell24, cell25, cell26, cell34, cell35, cell36, cell45, cell46, cell56;


        public StaticsHolder(View convertView) {
            scrollView = (MyHScrollView) convertView.findViewById(R.id.mhsv_k3_item_2);
            issueText = (TextView) convertView.findViewById(R.id.tv_k3_item_2_issue);
            cell12 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_12);
            cell13 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_13);
            cell14 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_14);
            cell15 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_15);
            cell16 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_16);
            cell23 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_23);
            cell24 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_24);
            cell25 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_25);
            cell26 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_26);
            cell34 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_34);
            cell35 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_35);
            cell36 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_36);
            cell45 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_45);
            cell46 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_46);
            cell56 = (TextView) convertView.findViewById(R.id.tv_k3_item_2_56);

            // 表头滚动时同步滚动本行
            K3TrendAdapter.this.scrollView.addOnScrollChangedListener(new ScrollSyncListener(scrollView));

            cellViews.add(cell12);
            cellViews.add(cell13);
            cellViews.add(cell14);
            cellViews.add(cell15);
            cellViews.add(cell16);
            cellViews.add(cell23);
            cellViews.add(cell24);
            cellViews.add(cell25);
            cellViews.add(cell26);
            cellViews.add(cell34);
            cellViews.add(cell35);
            cellViews.add(cell36);
            cellViews.add(cell45);
            cellViews.add(cell46);
            cellViews.add(cell56);
        }

        /**
         * item.textColor must be a string Color.parseColor accepts, such as "#RRGGBB". num is
         * split on commas and needs at least fifteen values, with the i-th value going to the i-th
         * cell.
         */
        public void bind(SzcZstK3Info.K3ZstInfo item) {
            issueText.setText(item.issue);
            issueText.setTextColor(Color.parseColor(item.textColor));
            String[] leaks = item.num.split(",");

            for (int i = 0; i < cellViews.size(); i++) {
                String value = leaks[i];
                TextView cell = cellViews.get(i);
                cell.setText(value);
                cell.setTextColor(Color.parseColor(item.textColor));
            }
        }
    }

    /**
     * Copies every scroll change of the shared view onto one row's own scroll view.
     */
    class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView scrollView;

        public ScrollSyncListener(MyHScrollView myHScrollView) {
            this.scrollView = myHScrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Scrolls to the same offsets, so a header scrolled to x = 120 moves the row to x =
            // 120 as well.
            scrollView.smoothScrollTo(l, t);
        }
    }
}
