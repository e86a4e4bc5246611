package com.melvarel.zycp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melvarel.zycp.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载（Universal Image Loader）、压缩和保存的工具方法
 */
public class ImageUtils {

    public static void displayImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void displayImage2(ImageView imageView, String url) {
        displayImage(imageView, url);
    }

    public static void displayImageWithListener(ImageView imageView, String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, listener);
    }

    public static void displayImageWithListenerAndPlaceholder(ImageView imageView, String url, ImageLoadingListener listener,
                                                              int placeholderResId) {
        ImageLoader.getInstance().displayImage(url, imageView, placeholderOptions(placeholderResId), listener);
    }

    public static void displayImageWithPlaceholder(ImageView imageView, String url, int placeholderResId) {
        ImageLoader.getInstance().displayImage(url, imageView, placeholderOptions(placeholderResId));
    }

    public static void displayImageWithHolder(ImageView imageView, String url, int placeholderResId) {
        displayImageWithPlaceholder(imageView, url, placeholderResId);
    }

    /**
     * 按指定尺寸解码后显示
     */
    public static void displayImageWithSize(ImageView imageView, String url, int placeholderResId, int width, int height) {
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), placeholderOptions(placeholderResId),
                new ImageSize(width, height), null, null);
    }

    /**
     * 加载中和失败时显示灰色底
     */
    public static void displayGreyImage(ImageView imageView, String url, boolean greyPlaceholder) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (greyPlaceholder) {
            ColorDrawable grey = new ColorDrawable(Color.LTGRAY);
            builder.showImageOnLoading(grey).showImageForEmptyUri(grey).showImageOnFail(grey);
        }
        ImageLoader.getInstance().displayImage(url, imageView, builder.build());
    }

    public static void displayResourceImage(ImageView imageView, int resId) {
        ImageLoader.getInstance().displayImage("drawable://" + resId, imageView);
    }

    public static void displayImageResource(ImageView imageView, int resId) {
        displayResourceImage(imageView, resId);
    }

    private static DisplayImageOptions placeholderOptions(int resId) {
        return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
                .showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public static Bitmap decodeBase64Bitmap(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 等比缩放到不超过 maxWidth x maxHeight 的比例
     */
    public static float calculateScale(int width, int height, int maxWidth, int maxHeight) {
        return Math.min((float) maxWidth / width, (float) maxHeight / height);
    }

    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = calculateScale(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight);
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 读取图片文件，缩到 width x height 以内并压缩到 maxBytes 左右，另存后返回新文件路径
     */
    public static String scaleImageFile(String path, int width, int height, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width || options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        return saveScaledBitmap(bitmap, width, height, maxBytes);
    }

    /**
     * 把图片缩到 width x height 以内，JPEG 质量逐步降低直到不超过 maxBytes，存到缓存目录并返回路径
     */
    public static String saveScaledBitmap(Bitmap bitmap, int width, int height, long maxBytes) {
        if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
            bitmap = scaleBitmapToFit(bitmap, width, height);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = App.getInstance().getExternalCacheDir();
        if (dir == null) {
            dir = App.getInstance().getCacheDir();
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                out.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String saveScaledBitmapAbsolutePath(Bitmap bitmap, int width, int height, long maxBytes) {
        return saveScaledBitmap(bitmap, width, height, maxBytes);
    }
}
