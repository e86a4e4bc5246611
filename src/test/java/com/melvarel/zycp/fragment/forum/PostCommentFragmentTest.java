package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.YjcpForumActivity;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2400dp")
public class PostCommentFragmentTest extends AppTestCase {

    @Test
    public void aPostWithPicturesFromTheAlbumShowsInItsCircle() throws Exception {
        Activity post = openPostPage(2);
        ((EditText) post.findViewById(R.id.king_forum_post_comment_content)).setText("今晚看好湖人");
        post.findViewById(R.id.btn_gallery).performClick();
        Activity album = AppHost.settle(post, 800);
        for (View picture : AppHost.views(album, R.id.id_item_image)) {
            picture.performClick();
        }
        album.findViewById(R.id.btn_commit).performClick();
        AppHost.tap(post, "发布");
        AppHost.runUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        Activity forum = AppHost.settle(Robolectric.buildActivity(YjcpForumActivity.class).setup().get(), 800);
        AppHost.tap(forum, "篮球圈");
        Activity circle = AppHost.settle(forum, 1000);
        assertTrue(AppHost.visibleText(circle).contains("今晚看好湖人"));
        assertEquals(2, ((GridView) AppHost.views(circle, R.id.gv_forum_topic_photos).get(0)).getAdapter().getCount());
    }

    @Test
    public void thePostNeedsTwoToFourHundredBytesOfTextOrAPicture() throws Exception {
        Activity post = openPostPage(0);
        EditText content = (EditText) post.findViewById(R.id.king_forum_post_comment_content);
        content.setText("  ");
        AppHost.tap(post, "发布");
        assertEquals("亲！内容和图片不能全部为空哦", ShadowToast.getTextOfLatestToast());

        content.setText("a");
        AppHost.tap(post, "发布");
        assertEquals("亲！输入的内容要大于2个字母小于200个字哦", ShadowToast.getTextOfLatestToast());

        content.setText(new String(new char[201]).replace('\0', '好'));
        assertEquals(200, content.getText().length());
        assertEquals("200/200", ((TextView) post.findViewById(R.id.tv_forum_psot_comment_count)).getText().toString());

        content.setText("ab");
        AppHost.tap(post, "发布");
        AppHost.runUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAlbumTakesNinePicturesAtMost() throws Exception {
        Activity post = openPostPage(10);
        post.findViewById(R.id.btn_gallery).performClick();
        Activity album = AppHost.settle(post, 800);
        for (View picture : AppHost.views(album, R.id.id_item_image)) {
            picture.performClick();
        }
        AppHost.settle(album, 200);

        assertEquals("上传照片最多为9张哦！！", ShadowToast.getTextOfLatestToast());
        assertEquals("9/9)", ((TextView) album.findViewById(R.id.btn_commit)).getText().toString());
        AppHost.tap(album, "9/9)");
        assertEquals(9, ((GridView) post.findViewById(R.id.king_forum_post_comment_add_photo)).getAdapter().getCount());
    }

    @Test
    public void theAlbumListsOnlyThePicturesOfItsFolder() throws Exception {
        Activity post = openPostPage(2);
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/notes.txt").createNewFile();
        post.findViewById(R.id.btn_gallery).performClick();
        Activity album = AppHost.settle(post, 800);

        assertEquals(2, AppHost.views(album, R.id.id_item_image).size());
    }

    @Test
    public void theAlbumsFolderBarOpensWithoutExternalStorage() throws Exception {
        Activity post = openPostPage(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        post.findViewById(R.id.btn_gallery).performClick();
        Activity album = AppHost.settle(post, 800);
        assertEquals("暂无外部存储", ShadowToast.getTextOfLatestToast());

        album.findViewById(R.id.id_bottom_ly).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** The post page of the basketball circle, as its topic list opens it, with the given number of pictures on the device. */
    private Activity openPostPage(int pictures) throws Exception {
        AppHost.putPictures(pictures);
        ImageSelectManager.getInstance().clear();
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("pin_dao_type", "2");
        Navigator.openFragment(host, bundle, PostCommentFragment.class);
        return AppHost.settle(host, 500);
    }
}
