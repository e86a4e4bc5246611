/*
 * Fills a LinearLayout with one small icon-and-count tag for each nonzero field of a "#"-separated
 * string, using the field's position to choose among eight level icons. A blank string, or eight
 * zero fields, shows the text 暂无 instead.
 */
package com.melvarel.zycp.fragment.hemai;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.CommonUtils;

/**
 * TODO:展示 <战绩> 信息的标签View
 */
public class ZhanJiLevelView {
    /**
     * Entry i is the icon for the i-th field of zhanjiInfo.
     */
    private static int[] levelIcons = new int[]{
            R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4,
            R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8
    };

    public static void fillLevelIcons(Context context, LinearLayout targetView, String zhanjiInfo) {

        // Old children are removed first, so calling this again on the same layout replaces the
        // tags instead of adding to them.
        targetView.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (CommonUtils.isBlank(zhanjiInfo) || "0#0#0#0#0#0#0#0".equals(zhanjiInfo)) {
            TextView tv = new TextView(context);
            tv.setText("暂无");
            tv.setTextColor(Color.parseColor("#0e0e0e"));
            tv.setTextSize(13);
            targetView.addView(tv);
        } else {
            String[] colorArray = zhanjiInfo.split("\\#");
            // Worked example: "0#3#0#0#0#0#0#1" adds two tags, the level2 icon with "3" and the
            // level8 icon with "1".
            for (int ii = 0; ii < colorArray.length; ii++) {
                if (Integer.valueOf(colorArray[ii]) != 0) {
                    View view = inflater.inflate(R.layout.he_mai_zhan_ji_layout, null);
                    ImageView levelIcon = (ImageView) view.findViewById(R.id.iv_hemai_zj_icon);
                    TextView levelText = (TextView) view.findViewById(R.id.tv_hemai_zj_text);
                    levelIcon.setImageResource(levelIcons[ii]);
                    levelText.setText(colorArray[ii]);
                    // Each tag is a square 15 one_dip units wide.
                    int iconWidth = context.getResources().getDimensionPixelSize(R.dimen.one_dip) * 15;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
                    targetView.addView(view, layoutParams);
                }
            }
        }
    }
}
