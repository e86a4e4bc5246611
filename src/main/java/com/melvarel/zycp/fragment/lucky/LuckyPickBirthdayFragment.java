/*
 * Screen for picking bets from a birth date. The play type and bet count are chosen in a separate
 * selection dialog activity, and the date in a date picker dialog. Choices live in index and
 * year/month/day fields; dialog results come back through onEventReceived, and each change ends in
 * refreshView, which redraws the labels. The OK button plays the loaded sound, hands the play
 * type, date and bet count to BetNumberHelper, then opens the confirmation dialog activity.
 * bindEvents has to run before initViews, since refreshView writes to the views bindEvents finds.
 */
package com.melvarel.zycp.fragment.lucky;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberBirthdayConfirmDialogActivity;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberPlayTypeDialogActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.ui.BetNumberHelper;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public class LuckyPickBirthdayFragment extends BaseFragment {

	/**
	 * playTypeIndex selects one of these codes, and getPlayTypeNames turns them into display names
	 * in the same order, so one index serves both lists.
	 */
	private String[] playTypeCodes = { "10022", "23528", "52", "51", "23529", "33", "35" };
	/**
	 * Defaults: 3 picks the fourth code, and 4 picks the fifth bet-count label, which shows 5.
	 */
	private int playTypeIndex = 3;
	private int betSumIndex = 4;
	private TextView playTypeText;
	private TextView betSumText;
	private TextView closeText;
	private LinearLayout birthdayRoot;

	private TextView yearText;
	private TextView monthText;
	private TextView dayText;
	private Button okButton;
	private String selectedPlayType;
	private String selectedBetSum;
	/**
	 * Birth date shown and used for bets; month is stored 1-based, unlike Calendar.MONTH.
	 */
	private int year;
	private int month;
	private int day;
	private Calendar calendar;
	
	
	
	private SoundPool soundPool;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_lucky_pick_number_birthday_layout);
	}

	@Override
	protected void bindEvents() {
		playTypeText = (TextView) findView(R.id.tv_lucky_pick_number_playType);
		betSumText = (TextView) findView(R.id.tv_lucky_pick_number_bet_sum);
		closeText = (TextView) findView(R.id.tv_lucky_pick_number_close);
		birthdayRoot = (LinearLayout) findView(R.id.ll_lucky_pick_number_birthday_text_root);

		yearText = (TextView) findView(R.id.ll_lucky_pick_number_birthday_text_year);
		monthText = (TextView) findView(R.id.ll_lucky_pick_number_birthday_text_month);
		dayText = (TextView) findView(R.id.ll_lucky_pick_number_birthday_text_day);
		okButton = (Button) findView(R.id.bt_lucky_pick_number_birthday_ok);

		playTypeText.setOnClickListener(this);
		betSumText.setOnClickListener(this);
		closeText.setOnClickListener(this);
		birthdayRoot.setOnClickListener(this);
		okButton.setOnClickListener(this);

	}

	@Override
	protected void initViews() {
        // Starts from today's date; Calendar.MONTH is 0-based, so March gives 2 and month becomes
        // 3.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%d-%02d-%02d", 
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        refreshView();

        // Up to 10 streams on the system stream; load works asynchronously, and the pool is
        // released in onDestroy.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(getActivity(), R.raw.rotarysond, 1);
	}

	@Override
	public void onDestroy() {
		// Nulled after release so the field no longer points to a released pool.
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		super.onDestroy();
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.tv_lucky_pick_number_playType:
			openSelectDialog(playTypeIndex, "lucky_pick_number_playtype_jump", getPlayTypeNames());
			break;
		case R.id.tv_lucky_pick_number_bet_sum:
			openSelectDialog(betSumIndex, "lucky_pick_number_bet_sum_jump", getBetSumNames());
			break;
		case R.id.tv_lucky_pick_number_close:
			exitActivity();
			break;
		case R.id.ll_lucky_pick_number_birthday_text_root:
			showDatePicker();
			break;
		case R.id.bt_lucky_pick_number_birthday_ok:
			// Sample ID 1 is the sound loaded in initViews.
			soundPool.play(1, 1, 1, 0, 0, 1);
			confirmBirthday();
			break;
		default:
			break;
		}

	}

	/**
	 * Calls BetNumberHelper in sequence: it opens the bet area for the chosen play type, builds a
	 * number list from that type's code and the birth date, and places it with the bet-count
	 * index; only then does it open the confirmation dialog with a scale-up transition.
	 */
	private void confirmBirthday() {
		BetNumberHelper.openBetArea(getActivity(), playTypeIndex, playTypeCodes);
		Vector<String> numList = BetNumberHelper.buildNumberList(playTypeCodes[playTypeIndex], year, month, day);
		BetNumberHelper.placeBets(betSumIndex, numList);
		Navigator.startActivity(getActivity(), KingLuckyPickNumberBirthdayConfirmDialogActivity.class);
		getActivity().overridePendingTransition(R.anim.lucky_pick_number_click_scale_small_big_anim, R.anim.base_stay_orig);
	}

	@SuppressLint("NewApi")
    private void showDatePicker() {
	    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        View dialogview = getActivity().getLayoutInflater().inflate(R.layout.date_dialog, null);
        final DatePicker datePicker = (DatePicker) dialogview.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        
        // Converts the stored 1-based month back to Calendar's 0-based month so the picker opens
        // on the current choice, e.g. month 3 becomes 2.
        calendar.set(year, month-1, day);  
        datePicker.init(calendar.get(Calendar.YEAR),    
                calendar.get(Calendar.MONTH),    
                calendar.get(Calendar.DAY_OF_MONTH),   
                null);
        builder.setView(dialogview); 
        builder.setTitle("设置您的出生日期"); 
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();  

                sb.append(String.format("%d-%02d-%02d",  
                    datePicker.getYear(),   
                    datePicker.getMonth() + 1,   
                    datePicker.getDayOfMonth()));  
                
                // The picker's month is 0-based, so 1 is added before storing; the date fields
                // change only here, never on cancel.
                year = datePicker.getYear();
                month = datePicker.getMonth() + 1;
                day = datePicker.getDayOfMonth();
                dialog.cancel();
                refreshView();
            }
        });
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
	    builder.create().show();
	}

	/**
	 * Passes the current index, a jump tag naming which choice is being made, and the option list
	 * to the selection dialog; the chosen index comes back through onEventReceived under the same
	 * selected-number key.
	 */
	private void openSelectDialog(int showTag, String jumpTag, ArrayList<String> datas) {
		Bundle bundle = new Bundle();
		bundle.putInt("lucky_pick_number_selected_num_key", showTag);
		bundle.putString("lucky_pick_number_jump_tag_key", jumpTag);
		bundle.putSerializable("lucky_pick_number_datas_key", datas);
		Navigator.startActivity(getActivity(), KingLuckyPickNumberPlayTypeDialogActivity.class, bundle);
		getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
	}

	private ArrayList<String> getPlayTypeNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < playTypeCodes.length; i++) {
			names.add(Lottery.getLotteryNameById(playTypeCodes[i]));
		}
		return names;
	}

	private ArrayList<String> getBetSumNames() {
		ArrayList<String> names = new ArrayList<String>();
		// Ten labels where index i shows i + 1, so betSumIndex must stay within 0..9.
		for (int i = 0; i < 10; i++) {
			names.add((i + 1) + " 注");
		}
		return names;
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// Code 33 updates the play type index and 34 the bet-count index from the returned bundle;
		// any other code changes nothing but still redraws.
		switch (event.code) {
		case 33:
			playTypeIndex = ((Bundle) event.payload).getInt("lucky_pick_number_selected_num_key");
			break;
		case 34:
			betSumIndex = ((Bundle) event.payload).getInt("lucky_pick_number_selected_num_key");
			break;
		}
		refreshView();
	}

	private void refreshView() {
		// playTypeIndex must lie within 0..6 and betSumIndex within 0..9, the sizes of the freshly
		// built name lists.
		selectedPlayType = getPlayTypeNames().get(playTypeIndex);
		selectedBetSum = getBetSumNames().get(betSumIndex);
		playTypeText.setText(selectedPlayType);
		betSumText.setText(selectedBetSum);

        String ayear = year+"";
        // Keeps the digits after the first two, e.g. 1990 becomes "90"; month and day are shown
        // without padding.
        ayear = ayear.substring(2, ayear.length());
		yearText.setText(ayear);
		monthText.setText(month+"");
		dayText.setText(day+"");

	}
}
