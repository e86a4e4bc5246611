/*
 * Shows the shared BetSchemeList selection in a list, lets the user discard it or continue to
 * NumLotBetConfirmFragment, and plays a short sound when the screen closes. loadData builds the
 * list adapter and loads one sample into a SoundPool. finish plays that sample, and onDestroy
 * releases the pool. Every click reaching handleClick ends by posting event code 35 with an empty
 * string, after the close/cancel or OK branch has run.
 */
package com.melvarel.zycp.activity.luckynumberdialog;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BetSchemeAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.Vector;

public class KingLuckyPickNumberLuckNumberDialogActivity extends BaseActivity {

    private TextView closeView;
    private ListView selectNumberList;
    private TextView cancelView;
    private TextView okView;

    private Vector<NumLotBetSchemeInfo> selectedNumbers;
    private BetSchemeAdapter adapter;
    /**
     * Created in loadData and used by finish and onDestroy.
     */
    private SoundPool soundPool;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_lucky_pick_number_lucknumber_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        closeView = (TextView) findView(R.id.tv_lucky_pick_number_lucknumber_dialog_close);
        selectNumberList = (ListView) findView(R.id.tv_lucky_pick_number_lucknumber_select_number_list);
        cancelView = (TextView) findView(R.id.tv_lucky_pick_number_lucknumber_cancel);
        okView = (TextView) findView(R.id.tv_lucky_pick_number_lucknumber_ok);

        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        selectedNumbers = BetSchemeList.getInstance().retainCurrentSchemes();
        adapter = new BetSchemeAdapter(this, selectedNumbers);
        selectNumberList.setAdapter(adapter);
        // Allows up to 10 streams on the system audio stream. SoundPool.load decodes
        // asynchronously, so play can only sound once loading has completed.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.fly, 1);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // sound id 1 is the first (and only) sample loaded in loadData()
        soundPool.play(1, 1, 1, 0, 0, 1);
        // Names base_stay_orig for the screen being returned to and
        // lucky_pick_number_click_box_out_anim for this one as it closes.
        overridePendingTransition(R.anim.base_stay_orig, R.anim.lucky_pick_number_click_box_out_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before loadData has created the pool.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void handleClick(View view) {

        switch (view.getId()) {

            case R.id.tv_lucky_pick_number_lucknumber_dialog_close:
            case R.id.tv_lucky_pick_number_lucknumber_cancel:
                // Emptying the shared singleton before closing means a dismissed pick is not kept
                // for later use.
                BetSchemeList.getInstance().clear();
                this.finish();
                break;

            case R.id.tv_lucky_pick_number_lucknumber_ok:
                // OK keeps the schemes and this activity; it only opens the confirm fragment
                // through Navigator.
                Navigator.openFragment(this, NumLotBetConfirmFragment.class);
                break;

        }

        // Placed outside the switch, so it fires for close, cancel and OK clicks alike, and also
        // for any other view that routes a click here.
        EventPoster.postEvent(35, "");
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
