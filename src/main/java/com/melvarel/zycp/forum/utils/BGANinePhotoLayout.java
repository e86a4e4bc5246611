/*
 * Forum post photo block that shows one large image when a post has a single photo and a grid of
 * thumbnails otherwise, and opens ForumPhotoFragment with the full-size image list when tapped.
 * setPhotos fills two parallel lists, full images and thumbnails, from semicolon-separated
 * strings. Then refreshViews picks the single view or the grid, sizes it and hands the grid
 * adapter its list. Tap handlers read imageUrls, so a grid position maps to the same index in the
 * full-size list. Sizes come from attributes, or from defaults set earlier in the constructor.
 */
package com.melvarel.zycp.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.forum.ForumPhotoFragment;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;

public class BGANinePhotoLayout extends FrameLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ArrayList<String> imageUrls = new ArrayList<String>(); // 预览照片的路径集合
    private ArrayList<String> thumbUrls = new ArrayList<String>(); // 九宫格显示照片的路径集合
    private BGAImageView onePhotoView; // 单张时显示的照片
    private BGAHeightWrapGridView photoGrid; // 照片九宫格
    private int photoSpacing;
    private int reservedWidth; // 计算单张宽度时从屏幕宽度中预留的宽度
    private int itemWidth; // 单张图片的默认宽度
    private int columnCount;
    private PhotoAdapter photoAdapter;
    private Context context;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Defaults must be set before readAttributes so that unset attributes keep them. initView
        // needs both to compute itemWidth and to build the adapter, which reads columnCount.
        initDefaultAttr();
        readAttributes(context, attrs);
        initView();
    }

    private void initDefaultAttr() {
        columnCount = 3;
        itemWidth = 0;
        photoSpacing = ScreenUtil.dp2px(context, 4);
        reservedWidth = ScreenUtil.dip2px(context, 100.0F);
    }

    /** 读取属性 */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BGANinePhotoLayout);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            readAttribute(attr, typedArray);
        }
        typedArray.recycle();
    }

    private void readAttribute(int attr, TypedArray typedArray) {
        // attr is a position in the R.styleable.BGANinePhotoLayout array, so the branches follow
        // that array's order.
        if (attr == 0) {
            photoSpacing = typedArray.getDimensionPixelSize(attr, photoSpacing);
        } else if (attr == 1) {
            reservedWidth = typedArray.getDimensionPixelOffset(attr, reservedWidth);
        } else if (attr == 2) {
            itemWidth = typedArray.getDimensionPixelSize(attr, itemWidth);
        } else if (attr == 3) {
            columnCount = typedArray.getInteger(attr, columnCount);
        }
    }

    /** 初始化控件 */
    private void initView() {
        if(itemWidth==0){
            // With a 1080 px screen, reservedWidth 300 px, photoSpacing 12 px and 3 columns,
            // itemWidth is (1080 - 300 - 2 * 12) / 3 = 252 px. An itemWidth attribute other than 0
            // skips this.
            itemWidth = (ScreenUtil.getScreenWidth(context) - reservedWidth - (columnCount-1)*photoSpacing) / columnCount;
        }
        onePhotoView = new BGAImageView(context);
        onePhotoView.setClickable(true);
        onePhotoView.setOnClickListener(this);
        onePhotoView.setScaleType(ImageView.ScaleType.FIT_XY);

        photoGrid = new BGAHeightWrapGridView(getContext());
        photoGrid.setHorizontalSpacing(photoSpacing);
        photoGrid.setVerticalSpacing(photoSpacing);
        // Starts at three columns; refreshViews sets the real count for each photo set.
        photoGrid.setNumColumns(3);
        photoGrid.setOnItemClickListener(this);
        photoAdapter = new PhotoAdapter(getContext());
        photoGrid.setAdapter(photoAdapter);

        // Both children live in the frame; when there are photos, refreshViews makes exactly one
        // of them visible.
        addView(onePhotoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(photoGrid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转图集详情
        Bundle bundle = new Bundle();
        // The grid shows thumbnails, but the viewer gets the full-size list, with the tapped
        // position as the starting item.
        bundle.putStringArrayList("extra_image_urls", imageUrls);
        bundle.putInt("tag_forum_is_show_btn", 1);
        bundle.putInt("extra_selected_item", position);
        // context must be an Activity, since the next step casts it to set the transition.
        Navigator.openFragment(context, bundle, ForumPhotoFragment.class);
        ((Activity) context).overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
    }

    @Override
    public void onClick(View v) {
        // 跳转图集详情，从第一张开始
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("extra_image_urls", imageUrls);
        bundle.putInt("tag_forum_is_show_btn", 1);
        // The single view always opens the viewer on the first image.
        bundle.putInt("extra_selected_item", 0);
        Navigator.openFragment(context, bundle, ForumPhotoFragment.class);
        ((Activity) context).overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
    }
    /**
     * 设置照片路径
     *
     * @param urls 以;分割的大图路径
     * @param thumbsList 以;分割的缩略图路径
     */
    public void setPhotos(String urls, String thumbsList) {
        imageUrls.clear();
        thumbUrls.clear();
        // Both strings must be non-blank or the block is hidden. thumbsList must split into at
        // least as many parts as urls, because each index is read from both arrays. For "a;b" and
        // "ta;tb" the lists become [a, b] and [ta, tb].
        if(!CommonUtils.isBlank(urls) && !CommonUtils.isBlank(thumbsList)) {
            String urlArray[] = urls.split(";");
            String thumbsArray[] = thumbsList.split(";");
            for (int i = 0; i < urlArray.length; i++) {
                imageUrls.add(urlArray[i]);
                thumbUrls.add(thumbsArray[i]);
            }
        }
        refreshViews();
    }

    /** 刷新视图 */
    private void refreshViews() {

        // Only thumbUrls decides visibility and layout, so the two lists are expected to have the
        // same size.
        if (thumbUrls.size() == 0) {
            // 如果路径集合大小为0，则隐藏整体控件
            setVisibility(View.GONE);
        } else {
            // 否则显示整体控件
            setVisibility(View.VISIBLE);
            if (thumbUrls.size() == 1) {
                photoGrid.setVisibility(View.GONE);
                // The adapter gets the full-size list here even though the grid is hidden.
                photoAdapter.setData(imageUrls);
                onePhotoView.setVisibility(View.VISIBLE);
                // The original size is read from the query part of the first URL in the form
                // width*height: "p.jpg?800*600" gives 800 and 600. A URL without ? gives an empty
                // string whose split has one part, so both sizes stay 0.
                String str = imageUrls.get(0);
                if(str.contains("?")){
                    str = str.substring(str.indexOf("?")+1);
                }else {
                    str = "";
                }
                String[]positionArray = str.split("\\*");
                int imgWidth = 0;
                int imgHeight = 0;
                // A non-numeric part makes Integer.valueOf throw. The exception is swallowed and
                // any size not yet parsed stays 0, and since the check below needs both sizes
                // positive, wrap-content is used.
                try {
                    if(positionArray.length > 1) {
                        imgWidth = Integer.valueOf(positionArray[0]);
                        imgHeight = Integer.valueOf(positionArray[1]);
                    }
                }catch (Exception e){
                    // 尺寸解析失败时按自适应显示
                }

                //单图显示宽度
                int oneImgWidthPosition = itemWidth * 2 + photoSpacing + itemWidth/4;
                ViewGroup.LayoutParams params = onePhotoView.getLayoutParams();
                if(imgHeight > 0 && imgWidth > 0) {
                    // 如果解析的到图片尺寸
                    ImageSize oldImageSize = new ImageSize(imgWidth, imgHeight);
                    ImageSize newImageSize = new ImageSize(380,460);
                    // The view is sized to the parsed dimensions times the factor
                    // ImageUtils.calculateScale returns for a 380 x 460 bound, so both sides scale
                    // alike and keep the parsed aspect ratio.
                    float scale = ImageUtils.calculateScale(imgWidth, imgHeight, 380,460);
                    params.width = (int) (scale * imgWidth);
                    DebugLog.logInfo("尺寸----自己--width--** " + params.width);
                    params.height = (int) (scale * imgHeight);
                    DebugLog.logInfo("尺寸----自己--height--** " + params.height);
                }else {
                    //否则显示自适应
                    params.width = LayoutParams.WRAP_CONTENT;
                    params.height = LayoutParams.WRAP_CONTENT;
                }
                // The max bounds and the requested load size both use 380 x 460, the same bound
                // used for scaling above.
                onePhotoView.setMaxWidth(380);
                onePhotoView.setMaxHeight(460);
                ImageUtils.displayImageWithSize(onePhotoView, imageUrls.get(0), R.drawable.default_img,380,460);
                // params is the object from getLayoutParams changed in place, and setting it here
                // requests a layout with the new size.
                onePhotoView.setLayoutParams(params);

            } else {
                onePhotoView.setVisibility(View.GONE);
                photoGrid.setVisibility(View.VISIBLE);
                // 根据图片数量动态设置照片九宫格的列数和宽度
                ViewGroup.LayoutParams params = photoGrid.getLayoutParams();
                if(thumbUrls.size() == 1){ // 只有一张图片时，宽度为单张图片的宽度
                    photoGrid.setNumColumns(1);
                    params.width = itemWidth * 1;
                }else if (thumbUrls.size() == 2) { // 两张图片时，九宫格宽度为单张宽度的两倍加上图片间隔
                    photoGrid.setNumColumns(2);
                    params.width = itemWidth * 2 + photoSpacing;
                } else if (thumbUrls.size() == 4) {
                    photoGrid.setNumColumns(2);
                    params.width = itemWidth * 2 + photoSpacing;
                } else {
                    photoGrid.setNumColumns(3);
                    params.width = LayoutParams.WRAP_CONTENT;
                }
                photoGrid.setLayoutParams(params);
                photoAdapter.setData(thumbUrls);
            }
        }
    }

    /**
     * 加载单张图片，并按最大尺寸压缩后显示
     *
     * @param uri 图片地址
     */
    private void setOnePhotoView(String uri) {
        // Loads uri with the default placeholder and, once a bitmap arrives, replaces it with a
        // copy scaled by ImageUtils.scaleBitmapToFit to the 380 x 460 bound. The start, failure
        // and cancel callbacks do nothing.
        ImageUtils.displayImageWithListenerAndPlaceholder(onePhotoView, uri, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(loadedImage!=null){
                    DebugLog.logInfo("尺寸----加载后返回--width--** " + loadedImage.getWidth());
                    DebugLog.logInfo("尺寸----加载后返回--Height--** " + loadedImage.getHeight());
                    Bitmap bitmapScale = ImageUtils.scaleBitmapToFit(loadedImage,380,460);
                    onePhotoView.setImageBitmap(bitmapScale);
                    DebugLog.logInfo("尺寸----加载后压缩--width--** " + bitmapScale.getWidth());
                    DebugLog.logInfo("尺寸----加载后压缩--Height--** " + bitmapScale.getHeight());
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        }, R.drawable.default_img);
    }

    /**
     * Adapter for the grid. It shows whatever list setData received, one cell per path, each
     * loaded as an itemSize square.
     */
    private class PhotoAdapter extends BaseAdapter {
        private int itemSize;
        private ArrayList<String> data;
        private Context context;

        public PhotoAdapter(Context context) {
            this.context = context;
            // Cells load at a sixth of the screen width, or an eighth when columnCount is above 3:
            // 1080 / 6 = 180 px.
            itemSize = ScreenUtil.getScreenWidth(context) / (columnCount > 3 ? 8 : 6);
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.forum_topic_photo_item, null);
                // The tag stores the cell's image view so that recycled cells skip findViewById.
                convertView.setTag((BGAImageView) convertView.findViewById(R.id.iv_forum_topic_photos_item));
            }
            BGAImageView imageView = (BGAImageView) convertView.getTag();

            ImageUtils.displayImageWithSize(imageView,(String) getItem(position),R.drawable.bga_pp_ic_holder_light,itemSize,itemSize);
            return convertView;
        }

        public void setData(ArrayList<String> data) {
            // Keeps the caller's list, not a copy, so later changes to that list show once the
            // adapter is notified again.
            this.data = data;
            notifyDataSetChanged();
        }
    }
}
