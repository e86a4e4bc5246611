package com.melvarel.zycp.fragment.forum;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.YjcpConcentratePersonActivity;
import com.melvarel.zycp.util.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForumSearchFragmentTest extends AppTestCase {

    @Test
    public void aFoundUserCanBeFollowed() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFragment(host, ForumSearchFragment.class);
        Activity search = AppHost.settle(host, 500);
        AppHost.tap(search, "搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_hemai_search_input)).setText("数据");
        AppHost.tap(search, "搜索");
        AppHost.settle(search, 800);
        String found = AppHost.visibleText(search);
        assertTrue(found.contains("数据派"));
        assertFalse(found.contains("老王看球"));

        AppHost.tap(search, "+ 关注");
        AppHost.settle(search, 500);
        assertTrue(AppHost.visibleText(search).contains("相互关注"));
        Bundle me = new Bundle();
        me.putString("id", "10001");
        Navigator.startActivity(search, YjcpConcentratePersonActivity.class, me);
        assertTrue(AppHost.visibleText(AppHost.settle(search, 800)).contains("数据派"));
    }
}
