/*
 * Feeds a list of community entries into dialog rows, each showing a logo, a name and a selected
 * or default marker. The list starts out null, so no rows appear until setCommunities supplies one
 * and triggers a redraw. Each row keeps its child views in a holder stored on the view's tag.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.util.ImageUtils;

import java.util.ArrayList;

public class CommunityTypeAdapter extends BaseAdapter{

	
	private Context context;
	private ArrayList<CommunityTypeBean> communityList;
	
	
	
	
	public CommunityTypeAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return communityList == null ? 0 : communityList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are inflated and their children looked up only once; recycled rows get their holder
		// back from the tag below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.king_forum_pindao_xuanze_dialog_item, null);
			
			CommunityViewHolder holder = new CommunityViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.forum_pdxz_item_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.forum_pdxz_item_name);
			holder.selectView = (ImageView) convertView.findViewById(R.id.iv_pdxz_is_select);
			
			convertView.setTag(holder);
		}
		
		CommunityViewHolder holder = (CommunityViewHolder) convertView.getTag();
		
		if (communityList != null) {
			CommunityTypeBean communityTypeBean = communityList.get(position);
			holder.nameView.setText(communityTypeBean.communityName);
			
			
			ImageUtils.displayImage2(holder.icon, communityTypeBean.logo);
			
			// The marker image is set in both branches, so a recycled row never keeps the previous
			// item's marker.
			if ( communityTypeBean.isSelect ) {
				holder.selectView.setImageResource(R.drawable.forum_pdxz_select);
			} else {
				holder.selectView.setImageResource(R.drawable.forum_pdxz_default);
			}
		}
		
		return convertView;
	}

	/**
	 * Stores the caller's list reference as is and redraws. A null list gives zero rows.
	 */
	public void setCommunities(ArrayList<CommunityTypeBean> communityList) {
		this.communityList = communityList;
		notifyDataSetChanged();
	}

	class CommunityViewHolder {
		ImageView icon, selectView;
		TextView nameView;
	}
}
