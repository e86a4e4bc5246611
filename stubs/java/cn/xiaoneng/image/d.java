// Stand-in for the Xiaoneng chat SDK's image loader (obfuscated name): shows the default image and loads the url through Universal Image Loader when the app has set it up.
package cn.xiaoneng.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d {
    private static d instance;

    public static d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public void a(int type, String localPath, String url, ImageView view, Object size, int defaultRes, int errorRes, Object listener) {
        view.setImageResource(defaultRes);
        if (url != null && ImageLoader.getInstance().isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
                    .showImageOnFail(errorRes).showImageForEmptyUri(defaultRes).build();
            ImageLoader.getInstance().displayImage(url, view, options);
        }
    }
}
