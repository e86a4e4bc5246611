package com.melvarel.zycp.debug;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.Navigator;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DebugFragmentTest extends AppTestCase {

    @Test
    public void theServerChosenOrTypedThereIsWhereTheAppGoes() throws Exception {
        ApiUrls.apiBaseUrl = "http://127.0.0.1:9";
        Navigator.openFragment(App.getInstance(), DebugFragment.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FragmentContainerActivity> page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        EditText javaEdit = page.get().findViewById(R.id.et_debug_java);
        assertEquals("http://127.0.0.1:9", javaEdit.getText().toString());

        page.get().findViewById(R.id.bt_debug_java).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView servers = dialog.findViewById(R.id.lv_dialog_4);
        shadowOf(servers).performItemClick(1);
        assertEquals("http://203.0.113.3:8019", javaEdit.getText().toString());
        assertFalse(dialog.isShowing());

        javaEdit.setText(Backend.url());
        page.pause().stop();
        assertEquals(Backend.url(), ApiUrls.apiBaseUrl);
        AppHost.signIn();
        assertTrue(App.getInstance().isLoggedIn());
    }
}
