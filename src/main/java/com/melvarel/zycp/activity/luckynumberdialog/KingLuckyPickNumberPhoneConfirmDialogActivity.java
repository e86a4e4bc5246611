/*
 * Displays the schemes held by the shared BetSchemeList singleton and lets the user discard them
 * or move on to NumLotBetConfirmFragment. bindEvents depends on the layout set in initData.
 * loadData depends on the list view found in bindEvents, to which it attaches a BetSchemeAdapter.
 * Close and cancel both clear the singleton and finish. OK opens the confirm fragment without
 * closing this screen.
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

public class KingLuckyPickNumberPhoneConfirmDialogActivity extends BaseActivity {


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
        setContentView(R.layout.king_lucky_pick_number_phone_confirm_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        // Drops the base layout's background so only the dialog layout's drawing shows.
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
        // The same Vector obtained from the singleton backs the adapter shown in the list.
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
        overridePendingTransition(0, 0);
        // Both transition calls come right after super.finish(), so they apply to this close; this
        // pair names base_stay_orig and shake.
        overridePendingTransition(R.anim.base_stay_orig,R.anim.shake);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lucky_pick_number_phone_dialog_close:
            case R.id.tv_lucky_pick_number_lucknumber_cancel:
                // Clearing the shared list on dismissal keeps a rejected pick from remaining in
                // BetSchemeList.
                BetSchemeList.getInstance().clear();
                this.finish();
                break;

            case R.id.tv_lucky_pick_number_lucknumber_ok:
                // Unlike the dismiss branch, this neither clears the schemes nor finishes the
                // activity.
                Navigator.openFragment(this, NumLotBetConfirmFragment.class);
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
