/*
 * Collects a card number and password for a card-based recharge and submits them with the current
 * user's id. The explanation panel toggles together with its arrow icon, and initViews calls the
 * toggle once, so the panel starts expanded. Submitting checks that both fields are filled, that a
 * user exists and that their info is complete before requestRecharge sends the request. A success
 * reloads user info and posts EventPoster.postClassCode0 for this fragment and
 * RechargeSelectFragment.
 */
package com.melvarel.zycp.fragment.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.view.TitleBar;

public class RedPackageConfirmFragment extends BaseFragment {

	/**
	 * Mirrors the panel's visibility; it starts false and is flipped to true by the toggle in
	 * initViews.
	 */
	private boolean expanded = false;

	private ImageView arrowImage;

	private EditText cardNoEdit;

	private EditText passwordEdit;

	private Button submitButton;

	/**
	 * Read from the hosting activity's intent extras under "mode", not from the fragment's own
	 * arguments.
	 */
	private KingRechargeListMode rechargeMode;

	private TextView explainToggle;

	private TextView explainTitleText, explainContentText;

	private ScrollView explainScroll;

	private UserInfo userInfo;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setVisibility(View.VISIBLE);
		titleBar.titleText.setText("");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_recharge_red_package_confirm_layout);
	}

	@Override
	protected void bindEvents() {
		cardNoEdit = (EditText) findView(R.id.et_recharge_red_confirm_kh);
		passwordEdit = (EditText) findView(R.id.et_recharge_red_confirm_pwd);
		submitButton = (Button) findView(R.id.bt_recharge_ok);
		explainToggle = (TextView) findView(R.id.tv_recharge_shuoming);
		arrowImage = (ImageView) findView(R.id.iv_recharge_arrow);
		explainScroll = (ScrollView) findView(R.id.sv_recharge_hidden);
		explainTitleText = (TextView) findView(R.id.tv_recharge_explain_title);
		explainContentText = (TextView) findView(R.id.tv_recharge_explain_content);

		submitButton.setOnClickListener(this);
		explainToggle.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		rechargeMode = (KingRechargeListMode) getActivity().getIntent()
				.getExtras().getSerializable("mode");
		toggleExplain();
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.bt_recharge_ok:
			validateAndRecharge();
			break;
		case R.id.tv_recharge_shuoming:
			toggleExplain();
			break;
		}
	}

	private void toggleExplain() {
		// Each call swaps both the arrow image and the panel visibility, keeping them in step with
		// expanded.
		if (expanded) {
			expanded = false;
			arrowImage.setImageResource(R.drawable.jczq_hunhe_dialog_down);
			explainScroll.setVisibility(View.GONE);
		} else {
			expanded = true;
			arrowImage.setImageResource(R.drawable.jczq_hunhe_dialog_up);
			explainScroll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Both fields are trimmed, so input of only spaces counts as blank. With no user the login
	 * screen opens; with incomplete info PerfectInfoFragment opens and nothing is sent.
	 */
	private void validateAndRecharge() {
		userInfo = App.getInstance().getUserInfo();

		String cardNo = cardNoEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();

		if (CommonUtils.isBlank(cardNo) || CommonUtils.isBlank(password)) {
			ToastUtil.showToast("卡号与密码不能为空");
			return;
		}

		if (userInfo != null) {
			if (userInfo.isPerfectInfo()) { // 资料完整
				requestRecharge(cardNo, password);
			} else {
				ToastUtil.showToast("");
				Navigator.openFragment(getActivity(), PerfectInfoFragment.class);
			}
		} else {
			Navigator.openLogin(getActivity());
		}
	}

	private void requestRecharge(String cardNo, String password) {
		ResultCallback callback = new ResultCallback() {
			@SuppressWarnings("unused")
			@Override
			public void onSuccess(ResponseModel model) {
				// Only code 3001 counts as success; any other code toasts the server message.
				if (model.code.equals("3001")) {
					HomeDataLoader.loadUserInfo();
					ToastUtil.showLongToast("");
					EventPoster.postClassCode0(RedPackageConfirmFragment.class);
					EventPoster.postClassCode0(RechargeSelectFragment.class);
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
		// The loading indicator shown here is dismissed in onFinish; the request itself goes out
		// only when userInfo is set.
		showLoading();
		if (userInfo != null) {
			RequestApi.submitBet(userInfo.id, cardNo, password, callback);
		}
	}
}
