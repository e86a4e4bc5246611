/*
 * Sets up smart follow-betting in a dialog-styled screen: the number of issues to follow, a
 * starting multiple, and one of four modes, each with its own input fields. loadData reads the
 * current issue, issue count and multiple from intent extras, selects mode 3, sets the issue cap,
 * then fills the fields. Plus/minus buttons and text watchers keep issueCount between 1 and
 * maxIssueCount and multiple between 1 and 9999; an emptied field sets the value to 0. OK copies
 * the mode fields into strings, rejects a zero count or multiple, posts everything as a string map
 * through EventPoster.postCode24, and closes.
 */
package com.melvarel.zycp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

/**
 * 11选5智能追号设置
 * 
 */
public class KingNumLottery11Xuan5ZNZHDialogActivity extends BaseActivity {

	/**
	 * One selectable icon per mode (1 to 4); the selected one shows the select image.
	 */
	private ImageView modeIcon1, modeIcon2, modeIcon3, modeIcon4;
	private TextView cancelButton, okButton;

	/**
	 * Both rows inflate the same item layout, so their buttons and edit share ids and must be
	 * looked up inside each row view.
	 */
	private View  issueRow,multipleRow;
	private Button issueAddButton, issueSubtractButton,multipleAddButton, multipleSubtractButton;
	private EditText issueEdit, multipleEdit;

//	追号至，前期翻倍利润率 当前倍数，追号期数，起始倍数
	private EditText followIssueEdit, 
			preIssueEdit, preIssueMoneyEdit, 
			postIssueMoneyEdit, 
			interestEdit, 
			preRateInterestEdit,preRateEdit,postRateEdit;
	
	/**
	 * mode is 1 to 4; issueCount and multiple mirror the two edits; maxIssueCount caps issueCount
	 * and stays 1 unless initDrawer finds a non-blank issue.
	 */
	private int mode=3,issueCount=10,multiple=1,maxIssueCount=1;//1追到某期，2期盈利率
	
	//默认值
	private String oneValue="30",twoPreIssue="5",twoPreProfit="50",twoPostProfit="20",threeValue="30",fourPreIssue="5",fourPreProfit="50",fourPostProfit="20";

	private String issue;//当前期号

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();

	}

	@Override
	protected void initData() {
		setContentView(R.layout.num_lottery_znzh_set_dialog_layout);
	}

	@Override
	protected void bindEvents() {
		mainLayout.setBackgroundDrawable(null);
		issueRow=findView(R.id.ic_num_lottery_znzh_dialog_zhuiqi);
		
		// Scoped to issueRow because multipleRow contains views with the same ids.
		issueAddButton=(Button) issueRow.findViewById(R.id.btn_num_lottery_znzh_item_add);
		issueEdit=(EditText) issueRow.findViewById(R.id.et_num_lottery_znzh_zhui_item_edit);		
		issueSubtractButton=(Button) issueRow.findViewById(R.id.btn_num_lottery_znzh_item_subtract);
		
		multipleRow=findView(R.id.ic_num_lottery_znzh_dialog_beishu);
		
		multipleAddButton=(Button) multipleRow.findViewById(R.id.btn_num_lottery_znzh_item_add);
		multipleEdit=(EditText) multipleRow.findViewById(R.id.et_num_lottery_znzh_zhui_item_edit);		
		multipleSubtractButton=(Button) multipleRow.findViewById(R.id.btn_num_lottery_znzh_item_subtract);

		modeIcon1 = (ImageView) findView(R.id.iv_num_lottery_znzh_dialog_iv1);
		followIssueEdit = (EditText)findView( R.id.et_num_lottery_znzh_zhui_qi);
		modeIcon2 = (ImageView) findView(R.id.iv_num_lottery_znzh_dialog_iv2);
		
		preIssueEdit = (EditText) findView(R.id.et_num_lottery_znzh_qian_qi);
		preIssueMoneyEdit = (EditText) findView(R.id.et_num_lottery_znzh_qian_qi_money);
		postIssueMoneyEdit = (EditText) findView(R.id.et_num_lottery_znzh_hou_qi_money);

		modeIcon3 = (ImageView) findView(R.id.iv_num_lottery_znzh_dialog_iv3);
		interestEdit = (EditText) findView(R.id.et_num_lottery_znzh_lilv);

		modeIcon4 = (ImageView) findView( R.id.iv_num_lottery_znzh_dialog_iv4);
		preRateInterestEdit = (EditText) findView(R.id.et_num_lottery_znzh_lilv_qian_qi);
		preRateEdit = (EditText) findView(R.id.et_num_lottery_znzh_qian_qi_lilv);
		postRateEdit = (EditText)findView(R.id.et_num_lottery_znzh_hou_qi_lilv);

		cancelButton = (TextView) findView(R.id.tv_num_lottery_znzh_dialog_cancel);
		okButton = (TextView) findView(R.id.tv_num_lottery_znzh_dialog_ok);
		issueAddButton.setOnClickListener(this);
		issueSubtractButton.setOnClickListener(this);
		multipleAddButton.setOnClickListener(this);
		multipleSubtractButton.setOnClickListener(this);
		modeIcon1.setOnClickListener(this);
		modeIcon2.setOnClickListener(this);
		modeIcon3.setOnClickListener(this);
		modeIcon4.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// The watchers also fire on the setText calls in initViews, so they keep issueCount and
		// multiple in step from the start.
		issueEdit.addTextChangedListener(issueWatcher);
		multipleEdit.addTextChangedListener(multipleWatcher);
	}

	@Override
	protected void loadData() {
		// Requires non-null extras; currentQici and currentBetNum must be integer strings,
		// otherwise Integer.parseInt throws NumberFormatException.
		issue=getIntent().getExtras().getString("issue");
		issueCount=Integer.parseInt(getIntent().getExtras().getString("currentQici"));
		multiple=Integer.parseInt(getIntent().getExtras().getString("currentBetNum"));
		mode=3;
		selectMode(mode);
		
		// Must precede initViews: setting the issue text triggers issueWatcher, which clamps to
		// maxIssueCount. If the issue is blank the cap stays 1, and an incoming count of 10
		// becomes 1.
		initDrawer();
		initViews();
	}
	
	/**
	 * Raises the follow-issue cap to 156 only when an issue number was passed in, and tells the
	 * user the cap with a toast.
	 */
	private void initDrawer() {
		if(!CommonUtils.isBlank(issue)) {
			String issueStr = issue.substring(issue.length() - 2);
			if (issueStr.startsWith("0")) {
				issueStr = issueStr.substring(issueStr.length() - 1);
			}

			maxIssueCount = 156;
			if (maxIssueCount <= 0){
				maxIssueCount = 1;
			}
			ToastUtil.showLongToast("当前最大可追" + maxIssueCount + "期");
		}
	}

	private void initViews() {
		issueEdit.setText(issueCount+"");
		multipleEdit.setText(multiple+"");
		// Puts the text cursor at the end of the number just written.
		issueEdit.setSelection(String.valueOf(issueCount).length());
		multipleEdit.setSelection(String.valueOf(multiple).length());
		followIssueEdit.setText(oneValue);
		preIssueEdit.setText(twoPreIssue);
		preIssueMoneyEdit.setText(twoPreProfit);
		postIssueMoneyEdit.setText(twoPostProfit);
		interestEdit.setText(threeValue);
		preRateInterestEdit.setText(fourPreIssue);
		preRateEdit.setText(fourPreProfit);
		postRateEdit.setText(fourPostProfit);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		event.code.intValue();
	}

	@Override
	protected void handleClick(View v) {
		// Compares view references directly, because the two rows' buttons share ids and cannot be
		// told apart with getId.
		if (v.equals(issueAddButton)) {
			increaseIssue();
		} else if (v.equals(issueSubtractButton)) {
			decreaseIssue();
		} else if (v.equals(multipleAddButton)) {
			increaseMultiple();
		} else if (v.equals(multipleSubtractButton)) {
			decreaseMultiple();
		} else if (v.equals(modeIcon1)) {
			mode=1;
			selectMode(mode);
		} else if (v.equals(modeIcon2)) {
			mode=2;
			selectMode(mode);
		} else if (v.equals(modeIcon3)) {
			mode=3;
			selectMode(mode);
		} else if (v.equals(modeIcon4)) {
			mode=4;
			selectMode(mode);
		} else if (v.equals(cancelButton)) {
			finish();
		} else if (v.equals(okButton)) {
			// Only the mode strings are read here; issueCount and multiple are already current
			// through the watchers and buttons.
			readFieldsToMemory();
			// An emptied count or multiple field leaves 0 through the watchers, which this check
			// blocks.
			if(issueCount==0||multiple==0){
				ToastUtil.showToast("请设置连续追号期次或起始倍数");
				return;
			}
			// The fields of all four modes are sent whatever the mode; currentIndex tells the
			// receiver which mode applies.
			HashMap<String,String> params=new HashMap<>();//currentIndex,currentQici,currentBetNum,
			params.put("currentIndex",mode+"");
			params.put("currentQici",issueCount+"");
			params.put("currentBetNum",multiple+"");
			params.put("oneEdit",oneValue);
			params.put("twoQianqi",twoPreIssue);
			params.put("twoQianqiYingli",twoPreProfit);
			params.put("twoHouqiYingli",twoPostProfit);
			params.put("threeEdit",threeValue);
			params.put("fourQianqi",fourPreIssue);
			params.put("fourQianqiYingli",fourPreProfit);
			params.put("fourHouqiYingli",fourPostProfit);

			EventPoster.postCode24(params);
			
			finish();
		}
	}

	private void readFieldsToMemory() {
		oneValue=followIssueEdit.getText().toString().trim();
		twoPreIssue=preIssueEdit.getText().toString().trim();
		twoPreProfit=preIssueMoneyEdit.getText().toString().trim();
		twoPostProfit=postIssueMoneyEdit.getText().toString().trim();
		threeValue=interestEdit.getText().toString().trim();
		fourPreIssue=preRateInterestEdit.getText().toString().trim();
		fourPreProfit=preRateEdit.getText().toString().trim();
		fourPostProfit=postRateEdit.getText().toString().trim();
	}
	
	@Override
	public void finish() {
		// overridePendingTransition(0, 0) right after finish removes the close animation for every
		// exit, including cancel and OK.
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Clears all icons and disables every mode field, then marks and enables only the fields of
	 * the given mode; any other value leaves everything disabled.
	 */
	private void selectMode(int mode) {
		resetModeSelection();
		switch (mode) {
		case 1:
			modeIcon1.setImageResource(R.drawable.num_lottery_znzh_select_img);
			followIssueEdit.setEnabled(true);
			break;
		case 2:
			modeIcon2.setImageResource(R.drawable.num_lottery_znzh_select_img);
			preIssueEdit.setEnabled(true);
			preIssueMoneyEdit.setEnabled(true);
			postIssueMoneyEdit.setEnabled(true);
			break;
		case 3:
			modeIcon3.setImageResource(R.drawable.num_lottery_znzh_select_img);
			interestEdit.setEnabled(true);
			break;
		case 4:
			modeIcon4.setImageResource(R.drawable.num_lottery_znzh_select_img);
			preRateInterestEdit.setEnabled(true);
			preRateEdit.setEnabled(true);
			postRateEdit.setEnabled(true);
			break;

		default:
			break;
		}
	}

	private void resetModeSelection() {
		modeIcon1.setImageResource(R.drawable.num_lottery_znzh_default_img);
		modeIcon2.setImageResource(R.drawable.num_lottery_znzh_default_img);
		modeIcon3.setImageResource(R.drawable.num_lottery_znzh_default_img);
		modeIcon4.setImageResource(R.drawable.num_lottery_znzh_default_img);
		followIssueEdit.setEnabled(false);
		preIssueEdit.setEnabled(false);
		preIssueMoneyEdit.setEnabled(false);
		postIssueMoneyEdit.setEnabled(false);
		interestEdit.setEnabled(false);
		preRateInterestEdit.setEnabled(false);
		preRateEdit.setEnabled(false);
		postRateEdit.setEnabled(false);
	}

	/**
	 * Reads the edit when it is non-empty, otherwise keeps the current multiple. At 1 or below it
	 * stays at 1 and shows the range toast; 2 to 9999 steps down (50 becomes 49); above 9999 it
	 * clamps to 9999.
	 */
	private void decreaseMultiple() {
		if(!TextUtils.isEmpty(multipleEdit.getText().toString().trim()))
		multiple=Integer.parseInt(multipleEdit.getText().toString().trim());
		if(multiple<=1){
			multiple =1;
		    ToastUtil.showLongToast("最小1倍，最大 9999倍");
		}else if(multiple>1&&multiple<=9999){
			multiple--;
		}else if(multiple>9999){
			multiple=9999;
			ToastUtil.showLongToast("最大可投9999倍");
		}
		// This setText re-enters multipleWatcher, which parses the same in-range value.
		multipleEdit.setText(multiple+"");
		multipleEdit.setSelection(String.valueOf(multiple).length());
	}
	
	/**
	 * onTextChanged keeps the new text, and afterTextChanged parses it. Replacing an over-limit
	 * value with 9999 re-enters the watcher once with a valid value, so it stops there.
	 */
	TextWatcher multipleWatcher = new TextWatcher() {
		private CharSequence text;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			text = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(text.toString())) {
				// 0 marks an empty field, so OK rejects it until a value is entered.
				multiple=0;
				ToastUtil.showLongToast("最小1倍，最大 9999倍");
			} else{
			multiple=Integer.parseInt(text.toString());
				if(multiple>9999){
					multiple=9999;
					ToastUtil.showLongToast("最大可投9999倍");
					multipleEdit.setText("9999");
					multipleEdit.setSelection("9999".length());
				}
			}
		}
	};
	
	/**
	 * Steps up only from 1 to 9998, so 9999 stays 9999. A value of 0 or below is written back
	 * unchanged.
	 */
	private void increaseMultiple() {
		if(!TextUtils.isEmpty(multipleEdit.getText().toString().trim()))
		multiple=Integer.parseInt(multipleEdit.getText().toString().trim());
		if(multiple>0&&multiple<9999){
			multiple++;
		}else if(multiple>9999){
			multiple=9999;
			ToastUtil.showLongToast("最大可投9999倍");
		}
		multipleEdit.setText(multiple+"");
		multipleEdit.setSelection(String.valueOf(multiple).length());
	}
	
	/**
	 * Like decreaseMultiple, but bounded by maxIssueCount. With a cap of 156, 10 becomes 9, and
	 * 200 becomes 156 with a toast.
	 */
	private void decreaseIssue() {
		if(!TextUtils.isEmpty(issueEdit.getText().toString().trim()))
		issueCount=Integer.parseInt(issueEdit.getText().toString().trim());
		if(issueCount<=1){
			issueCount =1;
		    ToastUtil.showLongToast("最少追1期");
		}else if(issueCount>1&&issueCount<=maxIssueCount){
			issueCount--;
		}else if(issueCount>maxIssueCount){
			issueCount=maxIssueCount;
			ToastUtil.showLongToast("当前最大可追"+maxIssueCount+"期");
		}
		issueEdit.setText(issueCount+"");
		issueEdit.setSelection(String.valueOf(issueCount).length());
	}
	
	/**
	 * Steps up only while below maxIssueCount, so at the cap the value is rewritten unchanged.
	 */
	private void increaseIssue() {
		if(!TextUtils.isEmpty(issueEdit.getText().toString().trim()))
		issueCount=Integer.parseInt(issueEdit.getText().toString().trim());
		if(issueCount>0&&issueCount<maxIssueCount){
			issueCount++;
		}else if(issueCount>maxIssueCount){
			issueCount=maxIssueCount;
			ToastUtil.showLongToast("当前最大可追"+maxIssueCount+"期");
		}
		issueEdit.setText(issueCount+"");
		issueEdit.setSelection(String.valueOf(issueCount).length());
	}
	
	/**
	 * Clamps typed issue counts to maxIssueCount; writing the cap back re-enters the watcher with
	 * an in-range value.
	 */
	TextWatcher issueWatcher = new TextWatcher() {
		private CharSequence text;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			text = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(text.toString())) {
			    issueCount=0;
			    ToastUtil.showLongToast("最少追1期");
			} else {
				issueCount=Integer.parseInt(text.toString());
				if(issueCount>maxIssueCount){
					issueCount=maxIssueCount;
					ToastUtil.showLongToast("当前最大可追"+maxIssueCount+"期");
					issueEdit.setText(maxIssueCount+"");
					issueEdit.setSelection(String.valueOf(maxIssueCount).length());
				}
			}
		}
	};
}
