package com.melvarel.zycp.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.home.WelcomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void firstStartLeadsToTheGuideWithItsEntry() throws Exception {
        Activity screen = AppHost.launch(3000);

        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0) instanceof WelcomeFragment);
        assertTrue(screen.findViewById(R.id.splash_entry).isShown());
    }
}
