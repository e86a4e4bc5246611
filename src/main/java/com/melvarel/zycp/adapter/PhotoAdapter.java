/*
 * Shows a post's images in an adapter view from an array of URLs and, as its own item click
 * listener, opens ForumPhotoFragment with the post's full image list. getView loads each URL into
 * the row's ImageView through ImageUtils.displayImage2. onItemClick builds the viewer's list from
 * a separate semicolon-separated string rather than from the array.
 */
package com.melvarel.zycp.adapter;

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

/**
 * 帖子图片适配器
 */
public class PhotoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Activity activity;
    /**
     * Sets the row count and the image shown at each position; null gives zero rows.
     */
    private String[] urls;
    private String imageUrlsRaw;
    private ArrayList<String> imageUrls = new ArrayList<String>();

    public PhotoAdapter(Activity activity,
                        String[] urls, String imageUrlsRaw) {
        this.activity = activity;
        this.urls = urls;
        this.imageUrlsRaw = imageUrlsRaw;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object getItem(int i) {
        return urls[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(activity, R.layout.forum_topic_photo_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_forum_topic_photos_item);
            // The row's tag is the ImageView itself, which is read back below for both new and
            // recycled rows.
            view.setTag(imageView);
        }
        ImageView imageView = (ImageView) view.getTag();
        ImageUtils.displayImage2(imageView, (String) getItem(i));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!TextUtils.isEmpty(imageUrlsRaw)) {
            // A value of "a.jpg;b.jpg" becomes two entries, and the clicked position i is passed
            // as the selected index into that list.
            String[] imageUrlsArray = imageUrlsRaw.split(";");
            for (String imageUrl : imageUrlsArray) {
                imageUrls.add(imageUrl);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("extra_image_urls", imageUrls);
            bundle.putInt("tag_forum_is_show_btn", 1);
            bundle.putInt("extra_selected_item", i);
            Navigator.openFragment(activity, bundle, ForumPhotoFragment.class);
            // Replaces the activity transition with a scale-up animation for the opening viewer.
            activity.overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
            // Cleared after opening so that the next click does not add to this click's URLs.
            imageUrls.clear();
        }
    }
}
