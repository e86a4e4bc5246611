package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.util.TixianCardCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KingTixianCardActivityTest extends AppTestCase {

    @Test
    public void anIdPhotoFromTheAlbumIsCroppedUploadedAndKeptForTheSideChosen() throws Exception {
        AppHost.signIn();
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).setup().get(), KingTixianCardActivity.class);
        intent.putExtra("key_from_jump", "z");
        Activity screen = Robolectric.buildActivity(KingTixianCardActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.tv_change_icon_photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bundle cropped = new Bundle();
        cropped.putParcelable("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtras(cropped));

        for (int i = 0; i < 40 && !screen.isFinishing(); i++) {
            AppHost.follow(screen);
        }
        assertTrue(screen.isFinishing());
        assertTrue(TixianCardCache.getInstance().hasCard("z"));
        assertTrue(TixianCardCache.getInstance().getRequestPath("z").endsWith(".png"));
    }
}
