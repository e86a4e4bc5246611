/*
 * Lets the user set up, edit, pause or resume automatic following of another user's lottery plans.
 * initViews reads the followed user's id and name and the lottery type from the host activity's
 * intent, then requests the saved settings; bindCustomMadeInfo fills the form and picks new-setup
 * or edit mode from the result. Commit validates the form and sends either a new setup
 * (submitCustomMade) or a save (submitFollowOrder with actionType "1"). The cancel button opens a
 * confirm dialog, which sends a pause ("2") or resume ("3") through submitFollowOrder.
 * customMadeBean, moneyMode and actionType are the state these steps share.
 */
package com.melvarel.zycp.fragment.hemai;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.stone.android.event.EventBus;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HemaiCustomMadeBean;
import com.melvarel.zycp.bean.MyCustomDataEntity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟单定制
 */
public class HemaiCustomMadeFragment extends BaseFragment implements
		ToggleButton.OnCheckedChangeListener {

	// 父布局
	private LinearLayout rootLayout;
	// 跟单的发起人
	private TextView nameText;
	// 跟单彩种
	private TextView lotteryText;
	// 金额比例模式切换按钮
	private TextView moneyModeButton;
	private TextView ratioModeButton;
	// 跟单金额或百分比
	private EditText moneyEdit;
	private TextView moneyTypeText;
	// 每次投注金额的介绍
	private TextView detailsText;
	// 每日限额，余额保障区域的布局，文本
	private LinearLayout limitLayout;
	private LinearLayout balanceLayout;
	private TextView limitText;
	private TextView balanceText;
	// 每日限额，余额保障的开关
	private ToggleButton limitToggle;
	private ToggleButton balanceToggle;
	// 每日限额，余额保障的输入框
	private EditText limitEdit;
	private EditText balanceEdit;
	// 底部按钮
	private RevealButton cancelButton;
	private RevealButton commitButton;
	// 跟单模式 (保存到服务器的值)——0 金额方案；1 百分比方案
	private String moneyMode = "0";
	// 跟单的发起人的标志Id
	private String targetUserId;
	// 跟单的发起人的用户名
	private String targetUserName;
	// 跟单的彩种英文标识
	private String lotteryType;
	// 用户信息
	private UserInfo userInfo;
	// 防止重复提交
	private long lastClickTime;
	// 确认框防止重复提交
	private long lastConfirmTime;
	// 当前的操作类型
	private String actionType;

	/**
	 * Settings returned by the load request; null until that request succeeds. isCustomMade()
	 * selects edit or new-setup mode, and status "0" versus any other value selects the pause or
	 * the resume path.
	 */
	private HemaiCustomMadeBean customMadeBean;

	/**
	 * 标题
	 */
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("定制跟单");
	}

	@Override
	protected void initData() {
		// Only inflates the layout; the views are looked up in bindEvents.
		inflateView(R.layout.king_hemai_custom_made_layout);
	}

	@Override
	protected void bindEvents() {
		rootLayout = (LinearLayout) findView(R.id.ll_parent_root);
		nameText = (TextView) findView(R.id.tv_hemai_custom_made_name);
		cancelButton = (RevealButton) findView(R.id.btn_hemai_custom_made_and_cancel);
		lotteryText = (TextView) findView(R.id.tv_hemai_custom_made_lottery);
		moneyModeButton = (TextView) findView(R.id.tv_hemai_custom_made_gdje);
		ratioModeButton = (TextView) findView(R.id.tv_hemai_custom_made_bfb);
		moneyEdit = (EditText) findView(R.id.et_hemai_custom_made_money);
		moneyTypeText = (TextView) findView(R.id.tv_hemai_custom_made_money_type);
		detailsText = (TextView) findView(R.id.tv_hemai_custom_made_type_details);
		limitLayout = (LinearLayout) findView(R.id.ll_hemai_custom_sx_root);
		limitText = (TextView) findView(R.id.tv_hemai_custom_made_sx_text);
		limitToggle = (ToggleButton) findView(R.id.tb_hemai_custom_made_sx);
		limitEdit = (EditText) findView(R.id.et_hemai_custom_made_sx_money);
		balanceLayout = (LinearLayout) findView(R.id.ll_hemai_custom_ye_root);
		balanceText = (TextView) findView(R.id.tv_hemai_custom_made_ye_text);
		balanceToggle = (ToggleButton) findView(R.id.tb_msg_setting_y_e);
		balanceEdit = (EditText) findView(R.id.et_hemai_custom_made_y_e_money);
		commitButton = (RevealButton) findView(R.id.btn_commit);

		// Both action buttons and both mode buttons go to handleClick, and both toggles go to
		// onCheckedChanged, until setInputEnabled replaces these listeners.
		cancelButton.setOnClickListener(this);
		moneyModeButton.setOnClickListener(this);
		ratioModeButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		limitToggle.setOnCheckedChangeListener(this);
		balanceToggle.setOnCheckedChangeListener(this);
		// moneyWatcher is a field initialised when the fragment is constructed, so it already
		// exists when it is registered here.
		moneyEdit.addTextChangedListener(moneyWatcher);
	}

	@Override
	protected void initViews() {
		// 获取传递的参数
		loadArguments();
		// 加载定制或跟单信息
		loadCustomMadeInfo();
	}

	/**
	 * 获取传递的参数
	 */
	private void loadArguments() {
		// 获取跟单操作的 用户id，用户姓名，彩种
		targetUserId = getActivity().getIntent().getExtras().getString("userId");
		// The values come from the host activity's intent extras, not from fragment arguments; all
		// three are used by the load request and by the submitted parameters.
		targetUserName = getActivity().getIntent().getExtras().getString("userName");
		lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.btn_hemai_custom_made_and_cancel:  // 暂停或继续跟单
			if(isDoubleClick()){
				return;
			}
			if (customMadeBean == null) {
				loadCustomMadeInfo();
			}
			// Status "0" leads to actionType "2" (pause), any other status to "3" (resume); both
			// the dialog text and buildFollowParams read this value.
			if ("0".equals(customMadeBean.status)) {
				actionType = "2";
			} else {
				actionType = "3";
			}
			// Nothing is sent here; the request goes out only when the dialog is confirmed.
			showConfirmDialog();
			break;
		case R.id.btn_commit:  // 提交

			if(isDoubleClick()){
				return;
			}

			if(customMadeBean == null){
				loadCustomMadeInfo();
			}
			if (validateInput()) {
				// Edit mode saves through submitFollowOrder with actionType "1"; otherwise
				// submitCustomMade creates a new setup and does not read actionType.
				if(customMadeBean.isCustomMade()){
					actionType = "1";
					submitFollowOrder();
				}else{
					submitCustomMade();
				}
			}
			break;

		case R.id.tv_hemai_custom_made_gdje: // 自定义金额切换 (跟单金额)
			resetModeButtons();
			// Clearing the field fires moneyWatcher while moneyMode still holds the old mode, so
			// refreshDetails below rewrites the details line with the new unit.
			moneyEdit.setText("");
			// Must be set before refreshDetails, which chooses between yuan and percent from this
			// value.
			moneyMode = "0";
			moneyModeButton.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
			moneyModeButton.setTextColor(Color.parseColor("#ffffff"));
			// 设置投注详情
			refreshDetails();
			break;

		case R.id.tv_hemai_custom_made_bfb: // 百分比跟单切换 (跟单比例)
			resetModeButtons();
			moneyEdit.setText("");
			moneyMode = "1";
			ratioModeButton.setBackgroundResource(R.drawable.king_shape_red_right_round_no_stroke_rect);
			ratioModeButton.setTextColor(Color.parseColor("#ffffff"));
			// 设置投注详情
			refreshDetails();
			break;

		default:
			break;
		}
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// Blank fields count as 0. The amount must be at least 1, and the limit and balance are
		// checked only while their toggle is on, each within 1..99999999. Only the first failing
		// check shows a toast. For example, a twenty-digit limit parses to Long.MAX_VALUE and
		// fails the upper bound.
		boolean result = false;
		long limitValue = 0;
		long balanceValue = 0;
		String moneyStr = moneyEdit.getText().toString().trim();
		String limitStr = limitEdit.getText().toString().trim();
		String balanceStr = balanceEdit.getText().toString().trim();
		if (CommonUtils.isBlank(moneyStr)) {
			moneyStr = "0";
		}
		if (CommonUtils.isBlank(limitStr)) {
			limitStr = "0";
		}
		if (CommonUtils.isBlank(balanceStr)) {
			balanceStr = "0";
		}
		long moneyValue = parseInputValue(moneyStr);
		if (moneyValue < 1) {
			ToastUtil.showToast("认购金额必须大于0");
		} else {
			limitValue = parseInputValue(limitStr);
			balanceValue = parseInputValue(balanceStr);

			if (limitToggle.isChecked() && (limitValue < 1 || limitValue > 99999999)) {
				ToastUtil.showToast("每日认购上限不能低于1元或大于99999999");
			} else if (balanceToggle.isChecked() && (balanceValue < 1 || balanceValue > 99999999)) {
				ToastUtil.showToast("余额保障不能低于1元或大于99999999");
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 解析输入的数值，过大时返回最大值
	 */
	private long parseInputValue(String str) {
		// Text that is not a number, or that overflows a long, maps to Long.MAX_VALUE. A negative
		// value such as "-5" parses normally and then fails the lower bound in validateInput.
		try {
			return Long.parseLong(str);
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}

	/**
	 * 设置每日上限额、余额保障的样式
	 */
	private void updateToggleStyles() {
		// Both sections are restyled on every call, whichever toggle changed. When both toggles
		// are on, balanceEdit requests focus last and so ends up with it.
		if (limitToggle.isChecked()) {
			limitLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			limitText.setTextColor(Color.parseColor("#0e0e0e"));
			limitEdit.setTextColor(Color.parseColor("#0e0e0e"));
			limitEdit.setFocusable(true);
			limitEdit.setFocusableInTouchMode(true);
			limitEdit.requestFocus();
		} else {
			limitLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
			limitText.setTextColor(Color.parseColor("#837f7f"));
			limitEdit.setTextColor(Color.parseColor("#837f7f"));
			limitEdit.setFocusable(false);
			limitEdit.setFocusableInTouchMode(false);
			limitEdit.clearFocus();
		}

		if (balanceToggle.isChecked()) {
			balanceLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			balanceText.setTextColor(Color.parseColor("#0e0e0e"));
			balanceEdit.setTextColor(Color.parseColor("#0e0e0e"));
			balanceEdit.setFocusable(true);
			balanceEdit.setFocusableInTouchMode(true);
			balanceEdit.requestFocus();
		} else {
			balanceLayout.setBackgroundColor(Color.parseColor("#f3f3f3"));
			balanceText.setTextColor(Color.parseColor("#837f7f"));
			balanceEdit.setTextColor(Color.parseColor("#837f7f"));
			balanceEdit.setFocusable(false);
			balanceEdit.setFocusableInTouchMode(false);
			balanceEdit.clearFocus();
		}
	}

	/**
	 * 设置取消跟单后，禁用各控件
	 */
	private void setInputEnabled(boolean enabled) {
		// Only moneyEdit follows the flag; the limit and balance fields are made unfocusable in
		// every case. The listeners set below replace the fragment's own, so handleClick and
		// onCheckedChanged no longer receive events from those views.
		moneyEdit.setFocusable(enabled);
		moneyEdit.setFocusableInTouchMode(enabled);

		limitEdit.setFocusable(false);
		limitEdit.setFocusableInTouchMode(false);
		limitEdit.clearFocus();

		balanceEdit.setFocusable(false);
		balanceEdit.setFocusableInTouchMode(false);
		balanceEdit.clearFocus();

		ToggleButton.OnCheckedChangeListener checkedChangeListener = new ToggleButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The listener detaches itself before reverting the toggle, so setChecked does not
				// call it again, and then reattaches itself.
				buttonView.setOnCheckedChangeListener(null);
				buttonView.setChecked(!isChecked);
				buttonView.setOnCheckedChangeListener(this);
				ToastUtil.showToast("修改设置,请先开启跟单哦^_^");
			}
		};
		limitToggle.setOnCheckedChangeListener(checkedChangeListener);
		balanceToggle.setOnCheckedChangeListener(checkedChangeListener);

		// 监听器
		View.OnClickListener itemClickListener = new View.OnClickListener()  {
			@Override
			public void onClick(View view) {
				ToastUtil.showToast("修改设置,请先开启跟单哦^_^");
			}
		};
		moneyModeButton.setOnClickListener(itemClickListener);
		ratioModeButton.setOnClickListener(itemClickListener);
		moneyEdit.setOnClickListener(itemClickListener);
		limitEdit.setOnClickListener(itemClickListener);
		balanceEdit.setOnClickListener(itemClickListener);
	}

	/**
	 * 刷新每次投注的详情
	 */
	private void refreshDetails() {
		// A blank field is shown as 0 in the details line.
		String moneyStr = moneyEdit.getText().toString().trim();
		if(CommonUtils.isBlank(moneyStr)){
			moneyStr = "0";
		}
		if (moneyMode.equals("0")) {
			moneyTypeText.setText("元");
			detailsText.setText("*发起人每次发起的方案我将认购" + moneyStr + "元");
		} else {
			moneyTypeText.setText("%");
			detailsText.setText("*发起人每次发起的方案我将认购" + moneyStr + "%");
		}
	}

	/**
	 * 金额输入监听
	 */
	TextWatcher moneyWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(s == null || s.equals("")){
				return;
			}
			// Text that is not a number, or that overflows, leaves result at 0, so the details
			// line shows 0.
			long result = 0;
			try {
				result = Long.valueOf(s.toString());
			} catch (NumberFormatException e) {
			}
			if (moneyMode.equals("0")) {
				detailsText.setText("*发起人每次发起的方案我将认购" + result + "元");
				// Moves the cursor to the end of the text after each change.
				moneyEdit.setSelection(s.toString().length());
			} else {
				// In percent mode 100 or more is capped. For example, typing "150" shows a toast
				// and replaces the text with "99" with the cursor at 2. That setText runs this
				// watcher again with 99, which is below 100, so the loop stops.
				if(result >= 100){
					ToastUtil.showToast("认购百分比不能大于等于100%");
					moneyEdit.setText("99");
					moneyEdit.setSelection(2);
					detailsText.setText("*发起人每次发起的方案我将认购99%");
				}else {
					detailsText.setText("*发起人每次发起的方案我将认购" + result + "%");
					moneyEdit.setSelection(s.toString().length());
				}
			}
		}
	};

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	/**
	 * 重置跟单金额、百分比按钮
	 */
	private void resetModeButtons() {
		// Puts both buttons in their unselected style; each caller then highlights the selected
		// one.
		moneyModeButton.setBackgroundColor(Color.parseColor("#f3f3f3"));
		moneyModeButton.setTextColor(Color.parseColor("#837f7f"));

		ratioModeButton.setBackgroundColor(Color.parseColor("#f3f3f3"));
		ratioModeButton.setTextColor(Color.parseColor("#837f7f"));
	}

	/**
	 * 开关监听器
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Restyles both sections, whichever toggle fired.
		updateToggleStyles();
	}

	/**
	 * 保存定制、暂停或继续跟单
	 */
	private void submitFollowOrder(){
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				// Only code "3001" counts as success; on either branch the server's message is
				// shown.
				if (response.code.equals("3001")) {
					ToastUtil.showLongToast(response.msg);
					//发送跟单定制成功的通知
					MyCustomDataEntity myCustomDataEntity = new MyCustomDataEntity();
					// The event carries the settings as sent. Its status is "1" after a pause
					// ("2") and "0" otherwise, the same convention bindCustomMadeInfo uses, where
					// "0" shows the pause button.
					myCustomDataEntity.userId = targetUserId;
					myCustomDataEntity.lotTypes = lotteryType;
					myCustomDataEntity.type = moneyMode;
					myCustomDataEntity.dzMoney = moneyEdit.getText().toString().trim();
					if("2".equals(actionType)){
						myCustomDataEntity.status = "1";
					}else{
						myCustomDataEntity.status = "0";
					}
					MessageEvent msgEvent = new MessageEvent(69, myCustomDataEntity);
					// Posted before exitActivity so that subscribers receive the new state.
					EventBus.getInstance().post(msgEvent);
					exitActivity();
				} else {
					ToastUtil.showLongToast(response.msg);
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};

		showLoading();
		// The parameters are read from the current field values when the request is sent.
		RequestApi.fetchAuthDetail(buildFollowParams(), callback);
	}

	/**
	 * For actionType "1" the full settings are sent. For pause or resume the same keys are sent
	 * with empty values, and only atId and funId carry data.
	 */
	private HashMap<String, String> buildFollowParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		String limitStr = limitEdit.getText().toString().trim();
		String balanceStr = balanceEdit.getText().toString().trim();
		String moneyStr = moneyEdit.getText().toString().trim();

		// 标示id
		params.put("atId", customMadeBean.atId);
		// 类型， 1为保存， 2为暂停跟单， 3为继续跟单
		params.put("funId", actionType);
		// The mode decides which of buyMoney and buyRatio carries the input; the other is "0". For
		// example, percent mode with "30" gives buyMoney "0" and buyRatio "30". A toggle that is
		// off sends "0" whatever its field contains.
		if("1".equals(actionType)){
			// 跟单方式，0为金额单位为元，1为百分比
			params.put("gdType", moneyMode);
			// 跟单金额，当跟单方式为0时有值
			if ("0".equals(moneyMode)) {
				params.put("buyMoney", moneyStr);
				params.put("buyRatio", "0");
			}
			// 跟单百分比，当跟单方式为1时有值
			else {
				params.put("buyMoney", "0");
				params.put("buyRatio", moneyStr);
			}
			// 日跟单上限
			params.put("dayBuyMoney", limitToggle.isChecked() ? limitStr : "0");
			// 余额保障
			params.put("accountLimit", balanceToggle.isChecked() ? balanceStr: "0");
			//"玩法支持"为全部玩法
			params.put("playType", "all");
		}else{
			// 跟单方式，0为金额单位为元，1为百分比
			params.put("gdType", "");
			// 跟单金额，当跟单方式为0时有值
			params.put("buyMoney", "");
			params.put("buyRatio", "");
			// 日跟单上限
			params.put("dayBuyMoney", "");
			// 余额保障
			params.put("accountLimit", "");
			//"玩法支持"为全部玩法
			params.put("playType", "");
		}
		return params;
	}

	/**
	 * 提交定制的数据
	 */
	private void submitCustomMade(){
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				// On success a fixed message is shown instead of the server's text.
				if (response.code.equals("3001")) {
					ToastUtil.showLongToast("定制成功！可在用户中心“定制记录”修改查看");
					exitActivity();
				} else {
					ToastUtil.showLongToast(response.msg);
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};

		showLoading();
		RequestApi.fetchAuthList(buildCustomMadeParams(), callback);
	}

	private HashMap<String, String> buildCustomMadeParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// userInfo is read again from App on every call, so the id and name sent are the current
		// ones.
		userInfo = App.getInstance().getUserInfo();
		String limitStr = limitEdit.getText().toString().trim();
		String balanceStr = balanceEdit.getText().toString().trim();
		String moneyStr = moneyEdit.getText().toString().trim();

		// 当前用户id
		params.put("userId", userInfo.id);
		// 当前用户名
		params.put("userName", userInfo.userName);
		// 被跟单的用户id
		params.put("userIdGd", targetUserId);
		// 跟单彩种与玩法
		params.put("lotType", buildLotTypeJson());
		// 跟单方式，0为金额单位为元，1为百分比
		params.put("gdType", moneyMode);
		// 跟单金额，当跟单方式为0时有值
		if ("0".equals(moneyMode)) {
			params.put("buyMoney", moneyStr);
			params.put("buyRatio", "0");
		}
		// 跟单百分比，当跟单方式为1时有值
		else {
			params.put("buyMoney", "0");
			params.put("buyRatio", moneyStr);
		}
		// 日跟单上限
		params.put("dayBuyMoney", limitToggle.isChecked() ? limitStr : "0");
		// 余额保障
		params.put("accountLimit", balanceToggle.isChecked() ? balanceStr: "0");

		return params;
	}

	/**
	 * 构建彩种与玩法Json的字符串
	 */
	private String buildLotTypeJson() {
		// Maps the lottery type to "all" for every playing mode; a type value L becomes
		// {"L":"all"}.
		JSONObject json = new JSONObject();
		try {
			json.put(lotteryType, "all");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 加载定制的数据
	 */
	private void loadCustomMadeInfo(){
		// The request is asynchronous, so customMadeBean is set only inside this callback, after
		// the call has returned.
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				if (response.code.equals("3001")) {
					customMadeBean = (HemaiCustomMadeBean) response.getResultObject();
					bindCustomMadeInfo();
				} else {
					ToastUtil.showLongToast(response.msg);
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};

		showLoading();
		// userInfo is refreshed from App before the current user's id is sent.
		userInfo = App.getInstance().getUserInfo();
		RequestApi.fetchMemberList(userInfo.id, targetUserId, targetUserName, lotteryType, callback);
	}


	/**
	 * 绑定定制的数据
	 */
	private void bindCustomMadeInfo() {
		// The commit button appears only once data has arrived.
		if(customMadeBean == null){
			return;
		}else{
			commitButton.setVisibility(View.VISIBLE);
		}
		if (customMadeBean.isCustomMade()) {
			cancelButton.setVisibility(View.VISIBLE);

			commitButton.setText("保存定制");

			// 跟单方式，0为金额单位为元，1为百分比
			moneyMode = customMadeBean.type;
			// 重置跟单金额、百分比按钮状态
			resetModeButtons();
			// 跟单方式，0为金额单位为元，1为百分比
			if ("1".equals(moneyMode)) {
				ratioModeButton.setBackgroundResource(R.drawable.king_shape_red_right_round_no_stroke_rect);
				ratioModeButton.setTextColor(Color.parseColor("#ffffff"));
			} else {
				moneyModeButton.setBackgroundResource(R.drawable.king_shape_red_left_round_rect);
				moneyModeButton.setTextColor(Color.parseColor("#ffffff"));
			}
			// 跟单金额或百分比
			moneyEdit.setText(""+ Integer.valueOf(customMadeBean.money));
			moneyEdit.setSelection(moneyEdit.getText().toString().length());
			// 设置投注详情
			refreshDetails();

			// 日跟单（上限）开关状态
			limitToggle.setChecked(customMadeBean.isLimitRG());
			// 余额保障开关状态
			balanceToggle.setChecked(customMadeBean.isBalance());
			// 日跟单（上限）金额
			if (customMadeBean.isLimitRG()) {
				limitEdit.setText("" + Integer.valueOf(customMadeBean.limitMoney));
				limitEdit.setSelection(limitEdit.getText().toString().length());
			}
			// 余额保障金额
			if (customMadeBean.isBalance()) {
				balanceEdit.setText("" + Integer.valueOf(customMadeBean.balanceMoney));
				balanceEdit.setSelection(balanceEdit.getText().toString().length());
			}
			cancelButton.setVisibility(View.VISIBLE);
			// 根据状态处理
			if ("0".equals(customMadeBean.status)) {
				cancelButton.setText("暂停跟单");
				updateToggleStyles();
			} else {
				cancelButton.setText("继续跟单");
				commitButton.setVisibility(View.GONE);
				updateToggleStyles();
				setInputEnabled(false);
			}
		}else{
			commitButton.setText("确认定制");
			cancelButton.setVisibility(View.GONE);
			updateToggleStyles();
		}
		// The name and lottery label come from the server response, not from the intent extras.
		nameText.setText(customMadeBean.userName);
		lotteryText.setText(customMadeBean.lotName);
	}

	/**
	 * 重复点击拦截
	 */
	private boolean isDoubleClick(){
		long time = System.currentTimeMillis();
		long timeGap = time - lastClickTime;
		// Equal timestamps or a clock that moved backwards are not treated as a double click.
		// lastClickTime is updated only when a click is accepted. Both buttons share this one
		// timestamp; the dialog's confirm uses its own.
		if (0 < timeGap && timeGap < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 显示确认信息,回调处理
	 */
	private void showConfirmDialog() {
		String title = "提示";
		String msg = "您确认要跟单吗？";
		// Any actionType other than "2" or "3" keeps the generic follow message.
		if("2".equals(actionType)){
			msg = "您确认要暂停跟单吗？";
		}else if("3".equals(actionType)){
			msg = "您确认要继续跟单吗？";
		}
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Uses the same one-second window as isDoubleClick but with its own timestamp,
				// then sends the request with the actionType set when the dialog opened.
				long now = System.currentTimeMillis();
				if (0 < now - lastConfirmTime && now - lastConfirmTime < 1000) {
					return;
				}
				lastConfirmTime = now;
				submitFollowOrder();
			}
		};
		DialogUtil.showSingleButtonDialog(getActivity(), title, msg, clickListener);
	}
}
