package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.user.PersonalInfoFragment;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The avatar page up to the crop: the cropped picture is then saved under the fixed /sdcard/myHead and uploaded
 * from the external storage folder, one folder on a device but not under Robolectric, so the upload is not driven.
 */
public class KingChangeIconActivityTest extends AppTestCase {

    @Test
    public void aPictureFromTheAlbumGoesToTheSquareCrop() throws Exception {
        AppHost.signIn();
        Navigator.openFragment(App.getInstance(), PersonalInfoFragment.class);
        AppHost.next(2000).findViewById(R.id.iv_personal_touxiang).performClick();
        Activity icon = AppHost.next(2000);
        assertTrue(icon instanceof KingChangeIconActivity);

        icon.findViewById(R.id.tv_change_icon_photo_album).performClick();
        ShadowActivity shadow = shadowOf(icon);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        assertEquals(150, crop.intent.getIntExtra("outputX", 0));
        assertEquals(150, crop.intent.getIntExtra("outputY", 0));

        shadow.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertTrue(icon.isFinishing());
    }
}
