/*
 * Binds each sliding menu cell by setting its image background to the item's pic and its text to
 * the item's label, using the view lookup that the BaseListAdapter holder provides.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.HomeSlidingItemBean;

import java.util.List;

/**
 * 滑动菜单项 适配器
 */
public class SlidingItemAdapter extends BaseListAdapter<HomeSlidingItemBean.SlidingItem> {

	
	public SlidingItemAdapter(Context context, int layoutId, List<HomeSlidingItemBean.SlidingItem> list) {
		super(context, layoutId, list);
	}

	@Override
	public void bindItem(final int position, View rootView, ViewHolder holder, final HomeSlidingItemBean.SlidingItem info) {
		//绑定UI
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_sliding_image);
		TextView tvText = (TextView) holder.findView(R.id.tv_sliding_txt);

        // pic must be a drawable resource id, since it goes straight to setBackgroundResource.
        ivIcon.setBackgroundResource(info.pic);
        tvText.setText(info.item);

	}

}
