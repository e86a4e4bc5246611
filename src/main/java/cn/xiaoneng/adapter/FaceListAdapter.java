/*
 * Adapter that shows FaceItem icons in an AdapterView and reuses each inflated cell through a
 * holder kept in the view's tag.
 */
package cn.xiaoneng.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.xiaoneng.xnchatui.R;

import java.util.List;

import cn.xiaoneng.model.FaceItem;

public class FaceListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The count is taken from the list size at construction, so items added or removed later do
	 * not change getCount.
	 */
	private int count = 0;
	private List<FaceItem> faces;

	class FaceViewHolder {
		public ImageView image;
		public Drawable background;
	}
	public FaceListAdapter(Context context, List<FaceItem> faces) {
		inflater = LayoutInflater.from(context);
		this.faces = faces;
		count = faces.size();

	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		FaceViewHolder faceViewholder = null;
		final FaceItem face = faces.get(postion);
		if (convertView == null) {
			faceViewholder = new FaceViewHolder();
			convertView = inflater.inflate(R.layout.xn_item_facelist, null);
			faceViewholder.image = (ImageView) convertView.findViewById(R.id.item_iv_face);
			// The layout's own background is saved once, at inflation. A recycled cell that was
			// cleared for the delete icon or an empty slot can then get it back.
			faceViewholder.background = convertView.getBackground();
			convertView.setTag(faceViewholder);
		} else {
			faceViewholder = (FaceViewHolder) convertView.getTag();
		}
		// There are three cases: the delete icon shows with no background, an unnamed face shows
		// as an empty cell, and any other face restores the saved background and tags its image
		// view with the FaceItem.
		if (face.getResourceId() == R.drawable.face_del_icon) {
			convertView.setBackgroundDrawable(null);
			faceViewholder.image.setImageResource(face.getResourceId());
		} else if (TextUtils.isEmpty(face.getName())) {
			convertView.setBackgroundDrawable(null);
			faceViewholder.image.setImageDrawable(null);
		} else {
			convertView.setBackgroundDrawable(faceViewholder.background);
			faceViewholder.image.setTag(face);
			faceViewholder.image.setImageResource(face.getResourceId());
		}
		return convertView;
	}
}
