/*
 * Shows one image per URL from the given array and doubles as the click listener. A click splits
 * the semicolon-separated URL text into a list and opens a photo fragment on the clicked index.
 */
package com.melvarel.zycp.trend.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.forum.ForumPhotoFragment;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * 要显示的图片数组
	 */
	private String[] urls;
	/**
	 * 要显示的图片的字符串
	 */
	private String urlsText;
	private Activity activity;
	/**
	 * Scratch list filled on each click and emptied after navigation, so the next click starts
	 * fresh.
	 */
	private	ArrayList<String> imageUrls = new ArrayList<String>();
	public PhotoAdapter(Activity activity, String[] urls,
	         String urlsText) {
	     this.urls = urls;
	     this.activity = activity;
	     this.urlsText = urlsText;
	 }
	
	@Override
	public int getCount() {
		// A null array yields an empty list.
		return urls == null ? 0 : urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View view;
	    // The tag holds the ImageView itself rather than a holder object.
	    if(convertView == null){
	    	view = View.inflate(activity, R.layout.call_center_photo_item, null);
	    	ImageView tag = (ImageView) view.findViewById(R.id.iv_forum_topic_photos_item);
	    	view.setTag(tag);
	    }else{
	    	view = convertView;
	    }
	    ImageView tag = (ImageView) view.getTag();
	    ImageUtils.displayImage2(tag, (String) getItem(position));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With null or empty URL text a click does nothing.
		if (TextUtils.isEmpty(urlsText)) {
			return;
		}
		// Example: "a.jpg;b.jpg" gives two entries; the clicked position is used as the index into
		// this split list, not into urls.
		String[] split = urlsText.split(";");
		
		for (String string : split) {
			imageUrls.add(string);
		}
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("extra_image_urls", imageUrls);
		bundle.putInt("tag_forum_is_show_btn", 1);
		bundle.putInt("extra_selected_item", position);
		Navigator.openFragment(activity, bundle, ForumPhotoFragment.class);
		activity.overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
		// Without this, the next click would append onto the previous URLs.
		imageUrls.clear();
	}
}
