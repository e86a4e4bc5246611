package com.melvarel.zycp.fragment.user.convey;

import android.graphics.Color;
import android.widget.TextView;

import java.io.Serializable;

/**
 * 竞价记录 item bean
 */

public class HistoryPriceTrendBean implements Serializable {

    /**
     * colourStatus : 1(绿)
     * 2(灰)
     * 3(红)
     */

    public String createTime;
    public String bidPrice;
    public String colourStatus;

    /**
     * Sets text and colour only for status "1", "2" or "3". Any other value, null included, leaves
     * the TextView's previous text and colour in place, so callers that reuse views can show stale
     * values.
     */
    public void setTextWithColor(TextView textView) {
        if ("2".equals(colourStatus)) {
            textView.setText(bidPrice);
            textView.setTextColor(Color.parseColor("#666666"));
        } else if ("1".equals(colourStatus)) {
            textView.setText(bidPrice);
            textView.setTextColor(Color.parseColor("#84ce5b"));
        } else if ("3".equals(colourStatus)) {
            textView.setText(bidPrice);
            textView.setTextColor(Color.parseColor("#e0262f"));
        }
    }
}
