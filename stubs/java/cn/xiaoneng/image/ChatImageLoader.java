// Stand-in for the Xiaoneng chat SDK's image loader (obfuscated name d): shows the default image and loads the url through Universal Image Loader when the app has set it up.
package cn.xiaoneng.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChatImageLoader {
    private static ChatImageLoader instance;

    public static ChatImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ChatImageLoader();
        }
        return instance;
    }

    public void displayImage(int type, String localPath, String url, ImageView view, Object size, int defaultRes, int errorRes, Object listener) {
        view.setImageResource(defaultRes);
        if (url != null && ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
                    .showImageOnFail(errorRes).showImageForEmptyUri(defaultRes).build();
            ImageLoader.getInstance().displayImage(url, view, options);
        }
    }
}
