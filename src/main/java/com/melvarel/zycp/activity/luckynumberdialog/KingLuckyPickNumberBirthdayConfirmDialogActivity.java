/*
 * Shows the bet schemes held by the shared BetSchemeList singleton in a list, and lets the user
 * either discard them or go on to bet confirmation. The layout set in initData must be in place
 * before bindEvents looks up its views. loadData in turn needs selectNumberList from bindEvents to
 * attach the adapter. Close and cancel both empty the shared list and close the screen. OK opens
 * NumLotBetConfirmFragment and leaves both the schemes and this screen as they are.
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

public class KingLuckyPickNumberBirthdayConfirmDialogActivity extends BaseActivity {

    private TextView closeView;
    private ListView selectNumberList;
    private TextView cancelView;
    private TextView okView;

    private Vector<NumLotBetSchemeInfo> selectedNumbers;
    private BetSchemeAdapter adapter;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_lucky_pick_number_birthday_confirm_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        // Removes the base layout's background, so only what this dialog layout draws is shown.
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
        // Reads the current schemes from the singleton and hands that same Vector reference to
        // BetSchemeAdapter for display.
        selectedNumbers = BetSchemeList.getInstance().retainCurrentSchemes();
        adapter = new BetSchemeAdapter(this,selectedNumbers);
        selectNumberList.setAdapter(adapter);

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the close happen with no visible transition.
        overridePendingTransition(0,0);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()){
            case R.id.tv_lucky_pick_number_phone_dialog_close:
            case R.id.tv_lucky_pick_number_lucknumber_cancel:
                // Clearing the shared singleton discards the picked schemes before closing, so
                // dismissing from here does not leave them behind.
                BetSchemeList.getInstance().clear();
                this.finish();
                break;

            case R.id.tv_lucky_pick_number_lucknumber_ok:
                // OK neither clears the schemes nor finishes this activity; it only asks Navigator
                // to open the confirm fragment.
                Navigator.openFragment(this, NumLotBetConfirmFragment.class);
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
