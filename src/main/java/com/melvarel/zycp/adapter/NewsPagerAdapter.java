package com.melvarel.zycp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.LotteryNewsBean;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 资讯图片轮播适配器
 */
public class NewsPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<LotteryNewsBean> newsList;

    public NewsPagerAdapter(Context context, ArrayList<LotteryNewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages so the pager can keep scrolling. Each
        // page maps back to a news item by position modulo list size: with 3 items, position 7
        // shows item 1.
        return newsList == null || newsList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        if (newsList != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayGreyImage(imageView, newsList.get(position % newsList.size()).photo, true);

            //点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is recomputed with the same modulo as instantiateItem, so the click
                    // always matches the picture shown.
                    LotteryNewsBean newsDetail = newsList.get(position % newsList.size());
                    String url = newsDetail.contentUrl;
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // If the URL has no '?', "?param=" is added. If it ends with '?', only
                    // "param=" is appended; otherwise "&param=", so there is never a doubled '?'.
                    if (url.indexOf('?') < 0) {
                        Navigator.openWebPage(context, newsDetail.contentUrl + "?param=" + App.getInstance().getEncodedParams(), newsDetail.title);//携带参数
                    } else {
                        String sep = url.charAt(url.length() - 1) == '?' ? "" : "&";
                        Navigator.openWebPage(context, newsDetail.contentUrl + sep + "param=" + App.getInstance().getEncodedParams(), newsDetail.title);//携带参数
                    }
                }
            });
        }

        // The ImageView itself is the page key. isViewFromObject compares by identity, and
        // destroyItem removes this same view.
        container.addView(imageView);
        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
