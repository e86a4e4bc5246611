/*
 * Holds the three views of one screening row, cached by ScreeningAdapter.
 */
package com.melvarel.zycp.forum.match;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**  
 * 赛事类型筛选条目的viewholder
 */
class ScreeningViewHolder {
	TextView typeNameView;
	TextView matchCountView;
	RelativeLayout itemLayout;
}
