/*
 * Drives a Banner view supplied by the caller. initData stores the carousel entries and, only when
 * both the banner and a non-empty list are present, sets this object as image loader and click
 * listener and starts the banner. Images load from mapAddress with default_img as the placeholder,
 * and a tap opens the entry's linkAddress as a web page.
 */
package com.melvarel.zycp.home.module;

import android.content.Context;
import android.widget.ImageView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;

public class BannerModule implements OnBannerListener, ImageLoaderInterface<ImageView> {
    private Banner banner;
    private ArrayList<HomeV2DataInfo.LunboList> model;

    public BannerModule(Banner banner) {
        this.banner = banner;
    }

    public void initData(ArrayList<HomeV2DataInfo.LunboList> topAdList) {
        this.model = topAdList;
        // With a null or empty list the stored model is still replaced, but the banner itself is
        // not touched.
        if (banner != null && topAdList != null && topAdList.size() > 0) {
            banner.setImages(topAdList)
                    .setImageLoader(this)
                    .setOnBannerListener(this)
                    .setBannerStyle(1)
                    .setDelayTime(4000)
                    .start();
        }
    }

    @Override
    public void OnBannerClick(int index) {
        // Checks the index against the stored model: a null model, or an index at or past its
        // size, does nothing.
        if(model!=null&&model.size()>index){
            Navigator.openWebPage(App.getInstance(),model.get(index).linkAddress,"");
        }
    }

    @Override
    public void displayImage(Context context, Object o, ImageView view) {
        ImageUtils.displayImageWithPlaceholder(view,((HomeV2DataInfo.LunboList)o).mapAddress,R.drawable.default_img);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
