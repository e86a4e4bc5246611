/*
 * Builds a trend-chart table. Each row shows an issue label and ten cells split from one
 * comma-separated string of the item, and type 1 to 5 selects r1num to r5num. Values holding "-"
 * are red balls; other values are grey, or drawn transparent when dataInfo.isShowLeak is false.
 * The last four items are summary rows: they are left out of the count unless dataInfo.isShowTj is
 * set, and when shown they carry HTML issue text with numbers in one colour per row. Cells are not
 * cleared before a bind and no exception is caught in this class.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.P3P5ZstDataInfo;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class Pl5ZsAdapter extends BaseAdapter {
    /**
     * Data rows followed by four summary rows at the end.
     */
    private ArrayList<P3P5ZstDataInfo.ZsItemInfo> items;
    private LayoutInflater inflater;
    private P3P5ZstDataInfo dataInfo;
    /**
     * Picks the field that feeds the cells: 1 to 5 map to r1num to r5num, and any other value
     * leaves the string empty.
     */
    private int type;

    public Pl5ZsAdapter(Context context,
                        ArrayList<P3P5ZstDataInfo.ZsItemInfo> items,
                        int type,
                        P3P5ZstDataInfo dataInfo) {

        this.dataInfo = dataInfo;
        this.items = items;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dataInfo != null) {
            // With summaries hidden, the last four items are not counted: 24 items give 20 rows.
            // This expects at least four items in that case. A null dataInfo gives no rows.
            return dataInfo.isShowTj ? items.size() : items.size() - 4;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pl5ZsHolder holder;
        P3P5ZstDataInfo.ZsItemInfo zsItemInfo = items.get(position);
        // The holder is created only for a new inflated view; recycled views return it from their
        // tag.
        if (convertView == null) {
            holder = new Pl5ZsHolder();
            convertView = inflater.inflate(R.layout.pl5_zst_zs_one_item, null);
            holder.issueView = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_qichi);
            holder.ball0 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num0);
            holder.ball1 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num1);
            holder.ball2 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num2);
            holder.ball3 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num3);
            holder.ball4 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num4);
            holder.ball5 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num5);
            holder.ball6 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num6);
            holder.ball7 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num7);
            holder.ball8 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num8);
            holder.ball9 = (TextView) convertView.findViewById(R.id.tv_pl3_zst_zs_num9);
            convertView.setTag(holder);
        } else {
            holder = (Pl5ZsHolder) convertView.getTag();
        }

        String numStr = "";
        if (type == 1) {
            numStr = zsItemInfo.r1num;
        } else if (type == 2) {
            numStr = zsItemInfo.r2num;
        } else if (type == 3) {
            numStr = zsItemInfo.r3num;
        } else if (type == 4) {
            numStr = zsItemInfo.r4num;
        } else if (type == 5) {
            numStr = zsItemInfo.r5num;
        }
        // "2,-4,6" splits into "2", "-4" and "6". An empty string gives one empty part, and
        // fillBalls then throws at nums[1].
        String[] nums = numStr.split(",");
        // Nothing in this block blanks the cells. A value is replaced only where a new one is
        // written, and only the row background below is always reset.
        if (dataInfo != null) {
            if (!dataInfo.isShowTj) {
                String issue = zsItemInfo.issue;
                // Keeps the last three characters of the issue: "7654321" becomes "321". An issue
                // under three characters throws StringIndexOutOfBoundsException out of getView.
                String shortIssue = issue.substring(issue.length() - 3, issue.length());
                holder.issueView.setText(shortIssue + "期");
                fillBalls(holder, nums);
            } else {
                // True only for the last four positions. With 24 items that is 20 to 23, and each
                // position gets one fixed colour for all of its cells.
                if (position > items.size() - 5) {
                    holder.issueView.setText(Html.fromHtml(zsItemInfo.issue));
                    if (position == items.size() - 4) {
                        fillColoredBalls(holder, nums, "#2B7EE3");
                    } else if (position == items.size() - 3) {
                        fillColoredBalls(holder, nums, "#E49417");
                    } else if (position == items.size() - 2) {
                        fillColoredBalls(holder, nums, "#DF09CD");
                    } else if (position == items.size() - 1) {
                        fillColoredBalls(holder, nums, "#139B20");
                    }
                } else {
                    String issue = zsItemInfo.issue;
                    String shortIssue = issue.substring(issue.length() - 3, issue.length());
                    holder.issueView.setText(shortIssue + "期");
                    fillBalls(holder, nums);
                }
            }
        }
        // Even positions get the darker grey, which gives alternating row stripes.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        return convertView;
    }

    /**
     * Reads ten parts. With fewer, ArrayIndexOutOfBoundsException is thrown after the earlier
     * cells have already been set.
     */
    private void fillColoredBalls(Pl5ZsHolder holder, String[] nums, String color) {
        setHtmlText(holder.ball0, CommonUtils.toColoredHtml(nums[0], color));
        setHtmlText(holder.ball1, CommonUtils.toColoredHtml(nums[1], color));
        setHtmlText(holder.ball2, CommonUtils.toColoredHtml(nums[2], color));
        setHtmlText(holder.ball3, CommonUtils.toColoredHtml(nums[3], color));
        setHtmlText(holder.ball4, CommonUtils.toColoredHtml(nums[4], color));
        setHtmlText(holder.ball5, CommonUtils.toColoredHtml(nums[5], color));
        setHtmlText(holder.ball6, CommonUtils.toColoredHtml(nums[6], color));
        setHtmlText(holder.ball7, CommonUtils.toColoredHtml(nums[7], color));
        setHtmlText(holder.ball8, CommonUtils.toColoredHtml(nums[8], color));
        setHtmlText(holder.ball9, CommonUtils.toColoredHtml(nums[9], color));
    }

    /**
     * Renders the string as HTML and drops any background, so a red ball from a recycled row does
     * not remain on summary cells.
     */
    private void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
        textView.setBackgroundDrawable(null);
    }

    /**
     * Needs ten parts. A shorter array throws after filling the cells before the missing index.
     */
    private void fillBalls(Pl5ZsHolder holder, String[] nums) {
        setBall(holder.ball0, nums[0]);
        setBall(holder.ball1, nums[1]);
        setBall(holder.ball2, nums[2]);
        setBall(holder.ball3, nums[3]);
        setBall(holder.ball4, nums[4]);
        setBall(holder.ball5, nums[5]);
        setBall(holder.ball6, nums[6]);
        setBall(holder.ball7, nums[7]);
        setBall(holder.ball8, nums[8]);
        setBall(holder.ball9, nums[9]);
    }

    private void setBall(TextView textView, String text) {
        // A "-" marks a hit: "-7" is shown as 7 in white on a red ball.
        if (text.contains("-")) {
            textView.setText(text.replace("-", ""));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.zoushi_red_ball);
        } else {
            if (dataInfo != null) {
                // When isShowLeak is false, non-hit numbers get a colour with zero alpha, so the
                // text is set but not visible. Both branches remove any ball background.
                if (dataInfo.isShowLeak) {
                    textView.setText(text);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundDrawable(null);
                } else {
                    textView.setText(text);
                    textView.setTextColor(Color.parseColor("#00000000"));
                    textView.setBackgroundDrawable(null);
                }
            } else {
                textView.setText(text);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Holds the issue label and the ten number cells of one row.
     */
    class Pl5ZsHolder {
        TextView issueView;
        TextView ball0;
        TextView ball1;
        TextView ball2;
        TextView ball3;
        TextView ball4;
        TextView ball5;
        TextView ball6;
        TextView ball7;
        TextView ball8;
        TextView ball9;
    }

    /**
     * Replaces the rows and flags together. type is kept from the constructor.
     */
    public void setData(ArrayList<P3P5ZstDataInfo.ZsItemInfo> items,
                        P3P5ZstDataInfo dataInfo) {

        this.items = items;
        this.dataInfo = dataInfo;
        notifyDataSetChanged();
    }
}
