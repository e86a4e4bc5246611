/*
 * Lets the user pick a date with a DatePicker that opens on the current date, then closes the
 * screen. loadData sets up the picker from a Calendar read at that moment. When OK is pressed,
 * handleClick reads the chosen year, month and day back from the picker into fields, then
 * finishes. Cancel, a tap on the root layout, or any other click only finish the screen. Every
 * exit uses the base_stay_orig / out_from_up transition pair set in finish.
 */
package com.melvarel.zycp.activity.luckynumberdialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.view.TitleBar;

import java.util.Calendar;

public class KingLuckyPickNumberBirthdayDateDialogActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private TextView     cancelView;
    private TextView     okView;
    private DatePicker   datePicker;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    private Calendar calendar;

    @Override
    protected void onTitleBarInit(TitleBar mTitleBar) {
        mTitleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_lucky_pick_number_birthday_date_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        rootLayout = (RelativeLayout) findView(R.id.rl_root);
        cancelView = (TextView) findView(R.id.tv_lucky_number_dialog_cancel);
        okView = (TextView) findView(R.id.tv_lucky_number_dialog_ok);
        datePicker = (DatePicker) findView(R.id.date_picker);
        rootLayout.setOnClickListener(this);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
	@Override
    protected void loadData() {
        calendar = Calendar.getInstance();

        // Hides the picker's calendar view, so only its date fields are shown.
        datePicker.setCalendarViewShown(false);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged,
        // and Calendar.DATE is the day of the month. The null listener means the picker is only
        // read when OK is pressed.
        datePicker.init(calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                    , calendar.get(Calendar.DATE), null);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish() so the given exit animation replaces the default
        // transition for this close.
        overridePendingTransition(R.anim.base_stay_orig,R.anim.out_from_up);
    }

    @Override
    protected void handleClick(View view) {

        switch (view.getId()){
            case R.id.tv_lucky_number_dialog_cancel:
                finish();
                break;

            case R.id.tv_lucky_number_dialog_ok:
                StringBuffer sb = new StringBuffer();
                // getMonth() is zero-based, so 1 is added before zero-padding; for example, month
                // index 2 and day 5 give "-03-05".
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()));

                selectedYear  = datePicker.getYear();
                // Kept zero-based, exactly as the picker reports it, unlike the formatted string
                // above.
                selectedMonth = datePicker.getMonth();
                selectedDay   = datePicker.getDayOfMonth();


                KingLuckyPickNumberBirthdayDateDialogActivity.this.finish();
                break;

            // Taps on the root layout, and any other click routed here, close the screen without
            // reading the picker.
            case R.id.rl_root:
            default:
                KingLuckyPickNumberBirthdayDateDialogActivity.this.finish();
                break;

        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
