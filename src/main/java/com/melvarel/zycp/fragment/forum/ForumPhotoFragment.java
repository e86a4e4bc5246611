package com.melvarel.zycp.fragment.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.fragment.forum.zoom.PhotoView;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ForumPhotoFragment extends BaseFragment {

    private RelativeLayout topLayout;
    private RelativeLayout backButton;
    private TextView pageTextView;
    private ImageView commitButton;

    private ViewPager viewPager;
    /**
     * Replaced wholesale, first from the arguments in initViews and later from ImageSelectManager
     * after a deletion; its size is the counter's denominator.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Index of the visible page, kept current by the page listener; the delete button removes the
     * image at this index.
     */
    private int currentPosition;
    /**
     * A value of 1 hides the delete button; any other value, including the default 0 when the
     * argument is absent, shows it.
     */
    private int showButtonFlag;//显示展示按钮标记


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.photo_view_pager_fragment);
    }

    @Override
    protected void bindEvents() {
        topLayout = (RelativeLayout) findView(R.id.id_top_ly);
        backButton = (RelativeLayout) findView(R.id.rl_forum_photo_back);
        pageTextView = (TextView) findView(R.id.tv_forum_photo_text);
        commitButton = (ImageView) findView(R.id.btn_commit);
        viewPager = (ViewPager) findView(R.id.pager);
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Without this listener, currentPosition would stay at the initial page and a delete after
        // swiping would remove the wrong image.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                DebugLog.logInfo("当前选择的页面-----" + currentPosition);
                pageTextView.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initViews() {
        // Uses viewPager, pageTextView and commitButton, which are only assigned in bindEvents.
        Bundle arguments = getArguments();
        imageUrls = arguments.getStringArrayList("extra_image_urls");
        showButtonFlag = arguments.getInt("tag_forum_is_show_btn");
        // A null or empty list shows an error toast and finishes the host activity, so no adapter
        // is ever bound.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            pagerAdapter = new PhotoPagerAdapter(getActivity(), imageUrls);
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to four pages on each side alive, so up to nine pages can be instantiated
            // and each one starts its own load task.
            viewPager.setOffscreenPageLimit(4);

            // The selection defaults to 0; for example, a selection of 2 with five URLs shows "3 /
            // 5".
            int selected = arguments.getInt("extra_selected_item", 0);
            viewPager.setCurrentItem(selected);
            currentPosition = selected;
            pageTextView.setText((selected + 1) + " / " + imageUrls.size());
            if (showButtonFlag == 1) {
                commitButton.setVisibility(View.GONE);
            } else {
                commitButton.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showLongToast("打开图片出错！");
            getActivity().finish();
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_forum_photo_back:
                exitActivity();
                break;
            case R.id.btn_commit:
                // The shared manager owns the selection, so the list is re-read from it after the
                // removal rather than edited locally.
                ImageSelectManager.getInstance().removeImage(currentPosition);
                imageUrls = ImageSelectManager.getInstance().getSelectedImages();
                // Removing the last image posts event 46 with an empty string instead of a list,
                // then closes the viewer.
                if (imageUrls.size() == 0) {
                    EventPoster.postEvent(46, "");
                    exitActivity();
                    break;
                }
                // Setting the same adapter again after clearing the views forces every page to be
                // instantiated again from the updated data.
                viewPager.removeAllViews();
                pagerAdapter.updateData(imageUrls);
                viewPager.setAdapter(pagerAdapter);
                // Clamps the position when the last page was deleted; for example, deleting index
                // 2 of three images leaves size 2, so the position becomes 1.
                if (currentPosition >= imageUrls.size()) {
                    currentPosition = imageUrls.size() - 1;
                }
                viewPager.setCurrentItem(currentPosition, false);
                EventPoster.postEvent(46, ImageSelectManager.sImageSelectList);
                pageTextView.setText((currentPosition + 1) + " / " + imageUrls.size());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent e) {

    }

    @Override
    public void finishHost() {
        this.exitActivity();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void exitActivity() {
        super.exitActivity();
        // Called after the base exit so the pager's close uses the scale-down animation while the
        // underlying screen stays in place.
        getActivity().overridePendingTransition(R.anim.base_stay_orig, R.anim.king_forum_photo_view_scale_big_small_anim);
    }

    /**
     * Keeps its own copy of the URLs, so reassigning the fragment's imageUrls has no effect on it
     * until updateData is called.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> imageUrls = new ArrayList<String>();

        public PhotoPagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
        }

        public void updateData(List<String> data) {
            this.imageUrls.clear();
            this.imageUrls.addAll(data);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            // Each page inflates a fresh layout, and the URL at this position is handed to a
            // background task rather than loaded inline.
            View imageLayout = View.inflate(context, R.layout.image_view_pager_item, null);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image_view);
            imageView.enable();
            final String imageUrl = imageUrls.get(position);
            // Every page shows the loading indicator, and the matching dismissal comes from one of
            // imageLoadingListener's finishing callbacks.
            showLoading();
            new PhotoLoadTask(imageView).execute(imageUrl);

            ((ViewPager) container).addView(imageLayout);

            // Tapping anywhere on a page closes the viewer, just as the back button does.
            imageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });

            return imageLayout;
        }

        @Override
        public void destroyItem(View container, int position, Object o) {
            ((ViewPager) container).removeView((View) o);
        }
    }

    /**
     * Shared by all pages; the failed, cancelled and completed callbacks each dismiss the loading
     * indicator, and failure and cancellation also show a toast.
     */
    ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            ToastUtil.showToast("图片加载失败");
            dismissLoading();
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            dismissLoading();
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            ToastUtil.showToast("图片加载取消");
            dismissLoading();
        }
    };

    /**
     * Returns a possibly rewritten URL from the background step, and onPostExecute displays it on
     * the main thread.
     */
    class PhotoLoadTask extends AsyncTask<String, Integer, String> {
        PhotoView photoView;

        public PhotoLoadTask(PhotoView v) {
            photoView = v;
        }

        @Override
        protected String doInBackground(String... params) {
            return compressImage(params);
        }

        protected String compressImage(String... params) {
            String imageUrl = params[0];
            // Only local files are scaled; any other URL is returned unchanged and displayed as
            // is.
            if (imageUrl.startsWith("file://")) {
                DebugLog.logInfo("加载前路径******"+imageUrl);
                String filePath = imageUrl.substring(7, imageUrl.length());
                DebugLog.logInfo("加载截取后**路径******"+filePath);

                // Passes 720 and 1280 as bounds and 80 * 1024 (81920) as the final argument, then
                // re-prefixes whatever path comes back.
                String stringpath = ImageUtils.scaleImageFile(filePath, 720, 1280, 80 * 1024);

                imageUrl = "file://" + stringpath;
                DebugLog.logInfo("加载后**路径******"+imageUrl);
            }
            return imageUrl;

        }

        @Override
        protected void onPostExecute(String result) {
            showImage(result);
        }

        protected void showImage(String imageUrl) {
            super.onPostExecute(imageUrl);
            ImageUtils.displayImageWithListener(photoView, imageUrl, imageLoadingListener);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
