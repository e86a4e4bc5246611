/*
 * Shows a list of carousel entries as one auto-playing banner row. The cell also acts as the
 * banner's image loader, creating ImageViews stretched with FIT_XY and filling each from its
 * entry's mapAddress. It is the click listener too, opening the tapped entry's linkAddress as a
 * web page. Each bind sets up and starts the banner again with the current list.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;
import android.widget.ImageView;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.databinding.HomeTopBannerBinding;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;

public class BannerCell extends Cell<HomeTopBannerBinding, ArrayList<HomeDataInfo.LunboList>> implements OnBannerListener, ImageLoaderInterface<ImageView> {
    public BannerCell(ArrayList<HomeDataInfo.LunboList> item) {
        super(item);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.home_top_banner;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, HomeTopBannerBinding mBinding, int position,
                                 Context context, ArrayList<HomeDataInfo.LunboList> topAdList) {
        // start() comes last, after the images, loader and listener are set; 4000 is the delay
        // between slides in milliseconds.
        mBinding.banner.setImages(topAdList).setImageLoader(this).setOnBannerListener(this).setBannerStyle(1).setDelayTime(4000).start();
    }

    @Override
    public void OnBannerClick(int i) {
        // i indexes the same list that was passed to setImages, so getItem().get(i) is the tapped
        // entry; the application context from App opens the page, not the bind context.
        Navigator.openWebPage(App.getInstance(),getItem().get(i) .linkAddress, "");
    }

    @Override
    public void displayImage(Context context, Object o, ImageView view) {
        ImageUtils.displayImage2(view, ((HomeDataInfo.LunboList) o).mapAddress);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
