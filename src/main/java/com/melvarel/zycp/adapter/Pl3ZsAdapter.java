/*
 * Builds a trend-chart table. Each row shows an issue label and ten cells taken from one
 * comma-separated string of the item, and type chooses which of r1num to r7num is read. Values
 * holding "-" are drawn as red balls; other values are plain numbers, shown or hidden by
 * dataInfo.isShowLeak. The last four items are summary rows: they are left out of the count when
 * dataInfo.isShowTj is false, and when it is true they show HTML issue text with numbers in one
 * colour per row. Every bind clears the row first, and errors from malformed data are swallowed,
 * so bad data leaves cells blank.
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

public class Pl3ZsAdapter extends BaseAdapter {
    /**
     * Data rows followed by four summary rows at the end.
     */
    private ArrayList<P3P5ZstDataInfo.ZsItemInfo> items;
    private LayoutInflater inflater;
    private P3P5ZstDataInfo dataInfo;
    /**
     * Picks the field that feeds the cells: 1 to 7 map to r1num to r7num, and any other value
     * leaves the string empty.
     */
    private int type;

    public Pl3ZsAdapter(Context context,
                        ArrayList<P3P5ZstDataInfo.ZsItemInfo> items,
                        int type,
                        P3P5ZstDataInfo dataInfo) {

        this.items = items;
        this.dataInfo = dataInfo;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (dataInfo != null) {
            // With summaries hidden, the last four items are not counted: 34 items give 30 rows.
            // This expects at least four items in that case. A null dataInfo shows nothing.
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
        Pl3ZsHolder holder;
        P3P5ZstDataInfo.ZsItemInfo zsItemInfo = items.get(position);
        if (convertView == null) {
            holder = new Pl3ZsHolder();
            convertView = inflater.inflate(R.layout.pl3_zst_zs_one_item, null);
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
            holder = (Pl3ZsHolder) convertView.getTag();
        }

        // The empty default stays in place when type is outside 1 to 7.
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
        } else if (type == 6) {
            numStr = zsItemInfo.r6num;
        } else if (type == 7) {
            numStr = zsItemInfo.r7num;
        }
        // "1,-3,5" splits into "1", "-3" and "5". An empty string gives one empty part, so
        // fillBalls writes the first cell and then stops at nums[1], inside the try below.
        String[] nums = numStr.split(",");
        clearRow(holder);
        // Any exception here is swallowed: a short issue, a null field, or fewer than ten parts. The
        // row was cleared above, so whatever is not reached stays empty.
        try {
            if (dataInfo != null){
                if (!dataInfo.isShowTj) {
                    String issue = zsItemInfo.issue;
                    // Keeps the last three characters of the issue: "1234567" becomes "567". An
                    // issue shorter than three characters throws, and the issue cell stays blank.
                    String shortIssue = issue.substring(issue.length() - 3, issue.length());
                    holder.issueView.setText(shortIssue + "期");
                    fillBalls(holder, nums);
                } else {
                    // True only for the last four positions. With 34 items that is 30 to 33, and
                    // each position below gets its own colour, so 30 is blue-toned and 33 is
                    // green-toned.
                    if (position > items.size() - 5) {
                        // Summary issues are rendered as HTML rather than cut to three characters.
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
        } catch (Exception ignored) {
        }
        // Even positions get the darker grey, which gives alternating row stripes regardless of
        // the data.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        }
        return convertView;
    }

    /**
     * Empties the issue and all ten cells so nothing from an earlier bind remains.
     */
    private void clearRow(Pl3ZsHolder holder) {
        holder.issueView.setText("");
        // Collected into an array only so that one loop can reset all ten cells.
        TextView[] balls = {holder.ball0, holder.ball1, holder.ball2, holder.ball3, holder.ball4,
                holder.ball5, holder.ball6, holder.ball7, holder.ball8, holder.ball9};
        for (TextView ball : balls) {
            ball.setText("");
            ball.setBackgroundDrawable(null);
        }
    }

    /**
     * The background is cleared so a red-ball drawable from a recycled row does not remain. If a
     * value is missing, the cells after it stay empty, as getView cleared them.
     */
    private void fillColoredBalls(Pl3ZsHolder holder, String[] nums, String color) {
        try {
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
        } catch (Exception ignored) {
        }
    }

    /**
     * Renders the string as HTML and drops any background, so summary cells never show a ball
     * drawable.
     */
    private void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
        textView.setBackgroundDrawable(null);
    }

    /**
     * Needs at least ten parts. With fewer, the cells before the missing index are set, the rest
     * throw, and getView's catch leaves them as cleared.
     */
    private void fillBalls(Pl3ZsHolder holder, String[] nums) {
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
        // A "-" marks a hit: the minus signs are stripped and the number is shown white on a red
        // ball, so "-7" shows as 7 on a red ball.
        if (text.contains("-")) {
            textView.setText(text.replace("-", ""));
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setBackgroundResource(R.drawable.zoushi_red_ball);
        } else {
            if (dataInfo != null) {
                // When isShowLeak is true, non-hit numbers are grey. When it is false they are
                // drawn with a colour whose alpha is zero, so the text is set but invisible.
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
    class Pl3ZsHolder {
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
     * Replaces the rows and flags together. type is kept from the constructor, so the same field
     * is still read after the swap.
     */
    public void setData(ArrayList<P3P5ZstDataInfo.ZsItemInfo> items,
                        P3P5ZstDataInfo dataInfo) {

        this.items = items;
        this.dataInfo = dataInfo;
        if (type == 1) {

        } else if (type == 2) {

        }
        notifyDataSetChanged();
    }
}
