/*
 * Sends share requests to WeChat and QQ. The two WeChat methods wrap a URL in a webpage message,
 * attach a PNG thumbnail, and send it to the timeline or to a chat session. When an image URL is
 * given, the send happens later inside Universal Image Loader callbacks: a failed load falls back
 * to the app icon, and a cancelled load sends nothing. compressBitmapToPng produces every
 * thumbnail and recycles the bitmap it is given. The QQ methods fill a Bundle and pass it,
 * together with the caller's listener, to Tencent's shareToQzone or shareToQQ, and both cast the
 * Context to Activity.
 */
package com.melvarel.zycp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.app.App;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareHelper {

    /**
     * Posts to the WeChat timeline. imageUrlStr must be non-null because isEmpty is called on it,
     * and an empty string takes the synchronous icon path.
     */
    public static void shareWebpageToTimeline(final Context context, final IWXAPI msgApi, final String title, final String description, String url, String imageUrlStr) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        if (!imageUrlStr.isEmpty()) {
            ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed download still sends the share, using the bundled icon as the
                    // thumbnail.
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    byte[] data = compressBitmapToPng(bmp, true);
                    msg.thumbData = data;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransactionId("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    msgApi.sendReq(req);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The image is scaled to exactly 80x80 regardless of aspect ratio, and the
                    // true flag turns on filtering. The scaled bitmap is recycled by
                    // compressBitmapToPng.
                    Bitmap bmp = Bitmap.createScaledBitmap(loadedImage, 80, 80, true);
                    byte[] data = compressBitmapToPng(bmp, true);
                    msg.thumbData = data;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransactionId("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    msgApi.sendReq(req);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            };

            // Images are cached on disk only, respect EXIF orientation, are subsampled by an
            // integer factor, and are decoded as RGB_565 at 2 bytes per pixel.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false).cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // loadImage returns before the image arrives, so this method finishes before the
            // request is sent. msg is final so the listener can fill in thumbData later.
            ImageLoader.getInstance().loadImage(imageUrlStr, options, imageLoadingListener);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            byte[] data = compressBitmapToPng(bmp, true);
            msg.thumbData = data;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            msgApi.sendReq(req);
        }
    }

    /**
     * Identical to shareWebpageToTimeline except that every path sends with WXSceneSession, which
     * targets a chat instead of the timeline.
     */
    public static void shareWebpageToSession(final Context context, final IWXAPI msgApi, final String title, final String description, String url, String imageUrlStr) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        if (!imageUrlStr.isEmpty()) {
            ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    byte[] data = compressBitmapToPng(bmp, true);
                    msg.thumbData = data;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransactionId("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    msgApi.sendReq(req);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // 缩放到 80 * 80
                    Bitmap bmp = Bitmap.createScaledBitmap(loadedImage, 80, 80, true);
                    byte[] data = compressBitmapToPng(bmp, true);
                    msg.thumbData = data;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransactionId("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    msgApi.sendReq(req);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            };

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false).cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().loadImage(imageUrlStr, options, imageLoadingListener);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            byte[] data = compressBitmapToPng(bmp, true);
            msg.thumbData = data;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            msgApi.sendReq(req);
        }
    }

    /**
     * Puts req_type 1 and a one-element imageUrl list into the Bundle, then routes it through
     * doQqShare, which calls shareToQzone rather than shareToQQ.
     */
    public static void shareToQqWithImage(Context context, Tencent mTencent, String title,
                                          String description, String url, String imageUrl, IUiListener qqShareListener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", description);
        params.putString("targetUrl", url);
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (int i = 0; i < 1; i++) {
            imageUrls.add(imageUrl);// 图片路径
        }
        params.putStringArrayList("imageUrl", imageUrls);
        doQqShare(context, params, mTencent, qqShareListener);
    }

    /**
     * Unlike shareToQqWithImage, imageUrl is a single string here. One extra Bundle entry uses the
     * value returned by App.getInstance().getAppName() as its key and
     * KingShareActivity.shareAppName as its value.
     */
    public static void shareToQq(Context context, Tencent mTencent, String title, String description,
                                 String url, String imageUrl, IUiListener qqShareListener) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", url);
        params.putString("summary", description);
        params.putString("imageUrl", imageUrl);
        params.putString(App.getInstance().getAppName(), KingShareActivity.shareAppName);
        mTencent.shareToQQ((Activity) context, params, qqShareListener);
    }

    /**
     * Produces the type followed by the current milliseconds, such as "webpage" plus the
     * timestamp. A null type yields the timestamp alone.
     */
    private static String createTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * PNG is lossless, so Android ignores the quality value of 100. When recycle is true, the
     * caller must not use the bitmap afterwards.
     */
    public static byte[] compressBitmapToPng(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (recycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void doQqShare(Context mContext, Bundle params, Tencent mTencent,
                                  IUiListener qqShareListener) {
        // Every caller's params go to shareToQzone, so the listener receives that call's outcome.
        mTencent.shareToQzone((Activity) mContext, params, qqShareListener);
    }
}
