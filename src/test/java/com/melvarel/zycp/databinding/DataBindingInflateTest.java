package com.melvarel.zycp.databinding;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.melvarel.zycp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingInflateTest {

    @Test
    public void inflatedBindingHoldsTheLayoutsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CommendJczqSpfPanelBinding panel = DataBindingUtil.inflate(inflater, R.layout.commend_jczq_spf_panel, null, false);

        assertSame(panel.getRoot().findViewById(R.id.tv_rq_num), panel.rqNum);
        assertSame(panel.getRoot().findViewById(R.id.tv_unSell), panel.unSellText);
        // each of the three includes is bound through its own binding
        for (BetBlockItemBinding block : new BetBlockItemBinding[]{panel.blockOne, panel.blockTwo, panel.blockThree}) {
            assertSame(block.getRoot().findViewById(R.id.tv_name), block.nameText);
            assertSame(block.getRoot().findViewById(R.id.tv_sp), block.spText);
            assertSame(panel.getRoot(), topOf(block.getRoot()));
        }
        assertNotSame(panel.blockOne.getRoot(), panel.blockTwo.getRoot());
        assertNotSame(panel.blockTwo.getRoot(), panel.blockThree.getRoot());
    }

    private static View topOf(View view) {
        while (view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }
}
