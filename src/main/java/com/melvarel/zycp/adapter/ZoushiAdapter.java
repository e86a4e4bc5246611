/*
 * Shows a number-lottery trend table with one row per ZoushiItem, giving its issue suffix and
 * eleven numbers. Three summary rows follow, for hit counts, maximum leak and maximum consecutive
 * runs, taken from the NumLotZoushiInfo. getView inflates a row and caches its eleven ball views
 * in a ZoushiHolder. It then either fills a data row from the item's leak array or hands positions
 * past the data to bindSpecialRows. playType and trendName select which arrays and which fields
 * are read in both paths.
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

import java.util.ArrayList;

public class ZoushiAdapter extends BaseAdapter {

    private Context context;
    private NumLotZoushiInfo info;
    /**
     * cpTrendInfo must be non-null, since its data list is captured once here.
     */
    private ArrayList<NumLotZoushiInfo.ZoushiItem> items;
    private String playType;
    private String trendName;

    public ZoushiAdapter(Context context, NumLotZoushiInfo cpTrendInfo, String playType, String trendName) {
        this.context = context;
        this.info = cpTrendInfo;
        this.items = cpTrendInfo.data;
        this.playType = playType;
        this.trendName = trendName;
    }

    @Override
    public int getCount() {
        // Three extra positions after the data hold the summary rows; for example, 30 items give
        // 33 rows, with summaries at indexes 30, 31 and 32.
        return items == null ? 0 : items.size() + 3;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public NumLotZoushiInfo.ZoushiItem getItemAt(int position) {
        // Indexes the data list directly, so it serves data positions below items.size().
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Data and summary rows share one layout, so any recycled view's tagged holder fits either
        // kind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_11xuan5_zoushi, null);
            ZoushiHolder holder = new ZoushiHolder();
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_qici);
            holder.ballViews[0] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_one);
            holder.ballViews[1] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_two);
            holder.ballViews[2] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_three);
            holder.ballViews[3] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_four);
            holder.ballViews[4] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_five);
            holder.ballViews[5] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_six);
            holder.ballViews[6] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_seven);
            holder.ballViews[7] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_eight);
            holder.ballViews[8] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_nine);
            holder.ballViews[9] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_ten);
            holder.ballViews[10] = (TextView) convertView.findViewById(R.id.tv_q2zx_zoushi_eleven);
            convertView.setTag(holder);
        }

        // Positions past the data are summary rows, which return early after applying their own
        // striping.
        if (position >= items.size()) {
            convertView = bindSpecialRows(position, convertView);
            return convertView;
        }

        ZoushiHolder holder = (ZoushiHolder) convertView.getTag();
        if (items != null) {
            NumLotZoushiInfo.ZoushiItem zoushi = items.get(position);
            // The leak array must hold at least 11 integer strings, one per ball view.
            String[] leaTemp = zoushi.getLeakArrByPlayType(playType, trendName);
            int[] leaks = toIntArray(leaTemp);
            String issue = zoushi.issue;
            holder.issueView.setTextColor(Color.parseColor("#666666"));
            // Shows only the last two characters of the issue plus 期, so the issue must be at
            // least two characters long; for example, 17035 shows 35期.
            holder.issueView.setText(issue.substring(issue.length() - 2, issue.length()) + "期");
            for (int i = 0; i < holder.ballViews.length; i++) {
                setLeakBall(holder.ballViews[i], leaks[i]);
            }
        }

        // Odd rows get the darker stripe. Summary rows apply the same rule to their absolute
        // position, so the striping continues past the data.
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        return convertView;
    }

    /**
     * A positive value is shown as plain grey text. Zero or a negative value is drawn on the red
     * ball drawable as its absolute value padded to two digits: -3 shows 03, 0 shows 00, and -12
     * shows 12.
     */
    private void setLeakBall(TextView tv, int value) {
        if (value > 0) {
            tv.setText(value + "");
            tv.setTextColor(Color.parseColor("#666666"));
            // Clears any red-ball background left from an earlier bind of this recycled view.
            tv.setBackgroundDrawable(null);
        } else {
            value = Math.abs(value);
            if (value >= 10) {
                tv.setText(value + "");
            } else if (value <= 9) {
                tv.setText("0" + value);
            }
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.zoushi_red_ball);
        }
    }

    public int[] toIntArray(String[] arr) {
        int[] intArr = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            intArr[i] = Integer.parseInt(arr[i]);
        }
        return intArr;
    }

    /**
     * Chooses the summary source by position: items.size() is the hit row, items.size()+1 the
     * max-leak row, and items.size()+2 the max-run row.
     */
    public View bindSpecialRows(int position, View convertView) {
        ZoushiHolder holder = (ZoushiHolder) convertView.getTag();
        NumLotZoushiInfo.Hit hit = info.hit;//出现次数
        NumLotZoushiInfo.C_Max c_max = info.c_max;//最大遗漏次数
        NumLotZoushiInfo.Series series = info.series;//最大连出次数

        String[] dataSet = null;
        if (position == items.size() && hit != null) {
            holder.issueView.setText("出现次数");
            holder.issueView.setTextColor(Color.parseColor("#3f93e6"));
            // For play types 0101, 0901 and 1001, the trend name picks the N1, N2 or N3 field for
            // 万位, 千位 or 百位. 1101 uses the F2C field, 1201 the F3C field, and every other play type
            // the Base field. Each is a comma-separated string that must split into at least 11
            // values.
            if (playType.equals("0101") || playType.equals("0901") || playType.equals("1001")) {
                String leak = "";
                if ("万位走势".equals(trendName)) {
                    leak = hit.N1Base;
                } else if ("千位走势".equals(trendName)) {
                    leak = hit.N2Base;
                } else if ("百位走势".equals(trendName)) {
                    leak = hit.N3Base;
                }
                dataSet = leak.split(",");
            } else if (playType.equals("1101")) {
                dataSet = hit.F2CBase.split(",");
            } else if (playType.equals("1201")) {
                dataSet = hit.F3CBase.split(",");
            } else {
                dataSet = hit.Base.split(",");
            }
            if (dataSet != null) {
                for (int i = 0; i < holder.ballViews.length; i++) {
                    setHitText(holder.ballViews[i], dataSet[i], Color.parseColor("#3f93e6"));
                }
            }
        } else if (position == items.size() + 1 && c_max != null) {
            holder.issueView.setText("最大遗漏");
            holder.issueView.setTextColor(Color.parseColor("#ea79e0"));
            if (playType.equals("0101") || playType.equals("0901") || playType.equals("1001")) {
                // Starts from N1BaseLeak, so a trend name matching none of the three falls back to
                // the first position's values; the max-run row below does the same with N1Base.
                String leak = c_max.N1BaseLeak;
                if ("万位走势".equals(trendName)) {
                    leak = c_max.N1BaseLeak;
                } else if ("千位走势".equals(trendName)) {
                    leak = c_max.N2BaseLeak;
                } else if ("百位走势".equals(trendName)) {
                    leak = c_max.N3BaseLeak;
                }
                dataSet = leak.split(",");
            } else if (playType.equals("1101")) {
                dataSet = c_max.F2CBaseLeak.split(",");
            } else if (playType.equals("1201")) {
                dataSet = c_max.F3CBaseLeak.split(",");
            } else {
                dataSet = c_max.BaseLeak.split(",");
            }
            if (dataSet != null) {
                for (int i = 0; i < holder.ballViews.length; i++) {
                    setHitText(holder.ballViews[i], dataSet[i], Color.parseColor("#ea79e0"));
                }
            }
        } else if (position == items.size() + 2 && series != null) {
            holder.issueView.setText("最大连出");
            holder.issueView.setTextColor(Color.parseColor("#6ca53a"));
            if (playType.equals("0101") || playType.equals("0901") || playType.equals("1001")) {
                String leak = series.N1Base;
                if ("万位走势".equals(trendName)) {
                    leak = series.N1Base;
                } else if ("千位走势".equals(trendName)) {
                    leak = series.N2Base;
                } else if ("百位走势".equals(trendName)) {
                    leak = series.N3Base;
                }
                dataSet = leak.split(",");
            } else if (playType.equals("1101")) {
                dataSet = series.F2CBase.split(",");
            } else if (playType.equals("1201")) {
                dataSet = series.F3CBase.split(",");
            } else {
                dataSet = series.Base.split(",");
            }
            if (dataSet != null) {
                for (int i = 0; i < holder.ballViews.length; i++) {
                    setHitText(holder.ballViews[i], dataSet[i], Color.parseColor("#6ca53a"));
                }
            }
        }
        if (position % 2 == 1) {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }

        return convertView;
    }

    /**
     * Removes the background, so a view that held a red ball in a data row shows summary text
     * plainly.
     */
    private void setHitText(TextView tv, String text, int color) {
        tv.setText(text);
        tv.setTextColor(color);
        tv.setBackgroundDrawable(null);
    }

    /**
     * Eleven ball views, matching the eleven values that each leak or summary array must supply.
     */
    class ZoushiHolder {
        public TextView issueView;
        public TextView[] ballViews = new TextView[11];
    }
}
