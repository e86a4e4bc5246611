/*
 * Lists the bet schemes currently in the shared BetSchemeList singleton and offers to discard them
 * or continue to NumLotBetConfirmFragment. The layout from initData must exist before bindEvents
 * finds its views. loadData then relies on selectNumberList to attach a BetSchemeAdapter over the
 * schemes. Close and cancel share one branch that empties the singleton and finishes with no
 * animation. OK only opens the confirm fragment.
 */
package com.melvarel.zycp.activity.luckynumberdialog;

import android.content.Intent;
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
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.Vector;

public class KingLuckyPickNumberConstellationConfirmDialogActivity extends BaseActivity {

    private TextView closeView;
    private ListView selectNumberList;
    private TextView cancelView;
    private TextView okView;

    private Vector<NumLotBetSchemeInfo> selectedNumbers;
    private BetSchemeAdapter            adapter;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_lucky_pick_number_constellation_confirm_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        // Clears the base layout's background so the dialog layout's own appearance is what shows.
        mainLayout.setBackgroundDrawable(null);
        closeView = (TextView) findView(R.id.tv_lucky_pick_number_phone_dialog_close);
        selectNumberList = (ListView) findView(R.id.tv_lucky_pick_number_phone_select_number_list);
        cancelView = (TextView) findView(R.id.tv_lucky_pick_number_lucknumber_cancel);
        okView = (TextView) findView(R.id.tv_lucky_pick_number_lucknumber_ok);

        closeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The Vector returned by the singleton is passed as-is to the adapter, which renders its
        // entries in the list.
        selectedNumbers = BetSchemeList.getInstance().retainCurrentSchemes();
        adapter = new BetSchemeAdapter(this, selectedNumbers);
        selectNumberList.setAdapter(adapter);

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources turns off the close transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lucky_pick_number_phone_dialog_close:
            case R.id.tv_lucky_pick_number_lucknumber_cancel:
                // Both dismiss buttons wipe the shared scheme list first, so a cancelled pick is
                // not kept.
                BetSchemeList.getInstance().clear();
                this.finish();
                break;

            case R.id.tv_lucky_pick_number_lucknumber_ok:
                // This branch leaves the schemes in place and keeps this activity open; only the
                // fragment is opened.
                Navigator.openFragment(this, NumLotBetConfirmFragment.class);
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
