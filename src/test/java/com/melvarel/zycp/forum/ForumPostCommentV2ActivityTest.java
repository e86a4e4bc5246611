package com.melvarel.zycp.forum;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.forum.modules.ForumHomeActivity;
import com.melvarel.zycp.forum.utils.BGANinePhotoLayout;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2400dp")
public class ForumPostCommentV2ActivityTest extends AppTestCase {

    @Test
    public void aPostWithAlbumPicturesShowsInItsCommunity() throws Exception {
        AppHost.putPictures(3);
        ImageSelectManager.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        AppHost.signIn();
        Activity home = AppHost.settle(Robolectric.buildActivity(ForumHomeActivity.class).setup().get(), 800);
        home.findViewById(R.id.rl_write_hot_invitation).performClick();
        Activity post = AppHost.settle(home, 500);
        ((EditText) post.findViewById(R.id.et_comment_content)).setText("周末一起看球");
        post.findViewById(R.id.btn_gallery).performClick();
        Activity album = AppHost.settle(post, 800);
        for (View picture : AppHost.views(album, R.id.id_item_image).subList(0, 2)) {
            picture.performClick();
        }
        AppHost.tap(album, "完成(2/9)");
        post.findViewById(R.id.btn_commit).performClick();
        AppHost.runUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        ((BottomNavigationBar) home.findViewById(R.id.mainBottomNavigation)).selectTab(1);
        AppHost.settle(home, 500);
        AppHost.tap(home, "足球圈");
        Activity community = AppHost.settle(home, 1000);
        assertTrue(AppHost.visibleText(community).contains("测试用户\n周末一起看球"));
        ViewGroup pictures = (ViewGroup) AppHost.views(community, R.id.nine_photo).get(0);
        assertEquals(2, ((GridView) pictures.getChildAt(1)).getAdapter().getCount());
    }

    @Test
    public void aReusedPictureGridShowsItsNewPictures() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BGANinePhotoLayout pictures = new BGANinePhotoLayout(screen);
        screen.setContentView(pictures);
        pictures.setPhotos("a.jpg;b.jpg", "a_s.jpg;b_s.jpg");
        AppHost.settle(screen, 300);
        pictures.setPhotos("c.jpg;d.jpg", "c_s.jpg;d_s.jpg");
        AppHost.settle(screen, 300);
        ImageView first = ((GridView) pictures.getChildAt(1)).getChildAt(0).findViewById(R.id.iv_forum_topic_photos_item);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(first).startsWith("c_s.jpg"));
    }
}
