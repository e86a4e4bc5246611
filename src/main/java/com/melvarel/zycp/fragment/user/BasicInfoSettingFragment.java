/*
 * Edits one profile field chosen by the "tag" extra: 1 for the nickname, 2 for the real name, 3
 * for the ID card number. tagType selects the title, the input hint, the validation rule, the
 * request parameters and which cached user field changes. Confirm trims the input, validates it,
 * and submits it with "-" for the two fields not being edited. A success updates the cached user
 * object, reloads user info and closes the activity.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.HashMap;

/**
 * @ClassName: BasicInfoSettingFragment
 * @Description: 个人资料修改
 */
public class BasicInfoSettingFragment extends BaseFragment {

	/**
	 * 编辑框输入的内容
	 */
	private EditText inputEdit;
	/**
	 * 确定按钮
	 */
	private Button confirmButton;
	/**
	 * 修改类型标志，如为1修改昵称，2，设置真实姓名，3，设置身份证号
	 */
	private int tagType;

	/**
	 * Assigned in buildParams from App's user info and then changed in place by a success
	 * response. It stays null until a submit.
	 */
	private UserInfo userInfo;

	@Override
	protected void onTitleBarInit(TitleBar topBar) {
		topBar.titleText.setVisibility(View.VISIBLE);
		// A tagType outside 1–3, including the default 0 before initViews reads the extra, leaves
		// the title unset.
		switch (tagType) {
		case 1:
			topBar.titleText.setText("修改昵称");
			break;
		case 2:
			topBar.titleText.setText("修改真实姓名");
			break;
		case 3:
			topBar.titleText.setText("修改身份证号");
			break;
		}
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_user_basic_info_setting_layout);
	}

	@Override
	protected void bindEvents() {
		confirmButton = (Button) findView(R.id.btn_user_basic_info_set_ok);
		inputEdit = (EditText) findView(R.id.et_user_basic_info_set_content);

		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// The extras are used directly. A missing "tag" key reads as 0.
		tagType = getActivity().getIntent().getExtras().getInt("tag");
		setHintByType();
	}

	/**
	 * @Title: setHintByType
	 * @Description: 根据不同的类型设置输入框的提示文字
	 */
	private void setHintByType() {
		switch (tagType) {
		case 1:
			inputEdit.setHint(R.string.user_basic_info_nick_name_hint);
			break;
		case 2:
			inputEdit.setHint(R.string.user_basic_info_true_name_hint);
			break;
		case 3:
			inputEdit.setHint(R.string.user_basic_info_id_card_hint);
			break;

		}
	}

	@Override
	protected void handleClick(View clickView) {
		switch (clickView.getId()) {
		case R.id.btn_user_basic_info_set_ok:
			String content = inputEdit.getText().toString().trim();
			if (validateInput(content)) {
				submitUpdate(content);
			}
			break;

		}
	}

	/**
	 * @Title: validateInput
	 * @Description: 验证输入的合法性
	 */
	private boolean validateInput(String input) {
		// The blank check shows a toast, but its result decides the outcome only for a tagType
		// outside 1–3. For types 1–3 the type-specific validator alone decides.
		boolean validateOk = true;
		boolean notBlank;
		if (CommonUtils.isBlank(input)) {
			ToastUtil.showToast("内容不能为空");
			notBlank = false;
		} else {
			notBlank = true;
		}
		if (tagType == 1) {
			validateOk = validateNickName(input);
		} else if (tagType == 2) {
			if (!ValidateUtils.isValidName(input)) {
				ToastUtil.showToast("真实姓名不合法");
				validateOk = false;
			}
		} else if (tagType == 3) {
			if (!ValidateUtils.isValidIdCard(input)) {
				ToastUtil.showToast("身份证号码不合法");
				validateOk = false;
			}
		} else {
			validateOk = notBlank;
		}
		return validateOk;
	}

	/**
	 * @Title: validateNickName
	 * @Description: 验证昵称由4-16位中文、字母、数字及下划线字符组成，不能全是数字
	 */
	private boolean validateNickName(String input) {
		// Length is counted in GB2312 bytes, so a Chinese character counts as 2 and a letter as 1.
		// Two Chinese characters make 4 bytes and pass, "abc" makes 3 and fails, and nine Chinese
		// characters make 18 and fail. If encoding throws, the length rule is skipped.
		boolean validate = false;
		boolean rulesOk = true;
		try {
			int count = input.getBytes("gb2312").length;
			if (count > 16 || count < 4) {
				ToastUtil.showToast("昵称请输入4-16位字符");
				rulesOk = false;
			}
		} catch (Exception e) {
		}
		// Every failed rule shows its own toast, so one input can raise several. "12345" passes
		// the length rule and the character set but fails the all-digits rule.
		if (input.matches("[0-9]+")) {
			ToastUtil.showToast("用户名不能全为数字");
			rulesOk = false;
		}
		// The character set is checked last, and validate becomes true only if the earlier rules
		// also passed. An empty string fails all three rules.
		if (!input.matches("[a-zA-Z0-9_\u4e00-\u9fff]+")) {
			ToastUtil.showToast("用户名不符合要求");
		} else {
			validate = rulesOk;
		}
		return validate;
	}

	/**
	 * @Title: submitUpdate
	 * @Description: 用户信息修改提交
	 * @param content
	 */
	private void submitUpdate(final String content) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				// Only a "3001" response changes the cached user. A nickname change also sets
				// nickIs to "1".
				if (model.code.equals("3001")) {
					ToastUtil.showLongToast(model.msg);
					// 更新本地用户信息
					switch (tagType) {
					case 1:
						userInfo.nickIs = "1";
						userInfo.nickName = content;
						break;
					case 2:
						userInfo.realName = content;
						break;
					case 3:
						userInfo.cardCode = content;
						break;
					}
					// 同步服务器用户信息
					HomeDataLoader.loadUserInfo();
					exitActivity();
				} else {
					ToastUtil.showLongToast(model.msg);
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
		HashMap<String, String> params = buildParams(content);
		// buildParams runs before the request and sets userInfo, which the success branch above
		// writes to.
		RequestApi.fetchOrganizingList(params, callback);
	}

	/**
	 * @Title: buildParams
	 * @Description: 提交数据构建
	 * @param content
	 */
	private HashMap<String, String> buildParams(String content) {
		// The map stays empty when there is no cached user. For tag 2 it sends realName as the
		// content, with cardId and nickName as "-". sex is fixed at "0", and Mobile and authCode
		// are fixed at "-".
		HashMap<String, String> map = new HashMap<String, String>();
		userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			map.put("userId", userInfo.id);
			map.put("sid", App.getInstance().getChannelId());
			map.put("sex", "0");
			map.put("Mobile", "-");
			map.put("authCode", "-");
			switch (tagType) {
			case 1:
				map.put("cardId", "-");
				map.put("realName", "-");
				map.put("nickName", content);
				break;
			case 2:
				map.put("cardId", "-");
				map.put("realName", content);
				map.put("nickName", "-");
				break;
			case 3:
				map.put("cardId", content);
				map.put("realName", "-");
				map.put("nickName", "-");
				break;
			}
		}
		return map;
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

}
