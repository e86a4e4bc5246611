/*
 * Registers a bank card for a pending recharge by collecting a phone number and, when no card type
 * was preset, a bank picked from a dropdown, then opens the recharge confirmation screen.
 * loadArguments pulls the order, card number, recharge type, amount and card-type values from the
 * fragment arguments, and initViews uses cardTypeId to decide whether the card-type label is fixed
 * or opens the bank list. loadBankList fills the bankList field that showBankPopup reads, and a
 * popup selection writes bankTypeId, which submitBankCard later sends. On a "3001" reply,
 * submitBankCard posts events for three fragment classes and starts
 * KingRechargeConfirmUtilActivity with the order data plus the new card's id and isCredit value.
 */
package com.melvarel.zycp.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ScreenUtil;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.BankBean;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ValidateUtils;
import com.melvarel.zycp.view.BankSelectPopup;
import com.melvarel.zycp.view.MyRegisterPhone;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class AddBankFragment2 extends BaseFragment {

	private KingRechargeListMode rechargeListMode;

	private String rechargeMoney;

	private String orderCode;

	private String yhjId;

	private String rechargeName;

	private String cardNo;

	private KingAddBankMode addBankResult;

	private RevealButton submitButton;

	private MyRegisterPhone registerPhoneEdit;

	private TextView cardTypeText;

	/**
	 * "-1" means no card type was passed in, so the user must choose a bank and bankTypeId must be
	 * non-blank before submitting.
	 */
	private String cardTypeId;

	private ArrayList<BankBean.BankInfo> bankList;

	/**
	 * Whether the bank dropdown is treated as open; it only chooses between the up and down arrow
	 * icons, and selection or dismissal resets it to false.
	 */
	private boolean _cpIsTouch = false;

	private ImageView cardTypeArrow;

	private BankSelectPopup bankPopup;

	private RelativeLayout rootLayout;

	private String rechargeType;

	/**
	 * Starts as the argument value and is overwritten by a popup selection; it is sent unchanged
	 * in the submit request.
	 */
	private String bankTypeId;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("添加银行卡信息");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_recharge_add_bank_two_layout);
	}

	@Override
	protected void bindEvents() {
		rootLayout = (RelativeLayout) findView(R.id.rl_root);
		cardTypeText = (TextView) findView(R.id.tv_card_type);
		cardTypeArrow = (ImageView) findView(R.id.iv_card_type_arrow);
		registerPhoneEdit = (MyRegisterPhone) findView(R.id.edit_register_phone);
		submitButton = (RevealButton) findView(R.id.rb_add_bank_submit);

		cardTypeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		loadArguments();
		// The literal-first equals means a null cardTypeId also takes this branch. Only "-1" makes
		// the label clickable and starts loading the list early, so a first tap can show it.
		if (!"-1".equals(cardTypeId)) {
			cardTypeText.setText(rechargeName);
			cardTypeText.setClickable(false);
			cardTypeArrow.setVisibility(View.GONE);
		} else {
			cardTypeText.setClickable(true);
			cardTypeArrow.setVisibility(View.VISIBLE);
			loadBankList();
		}
	}

	private void loadArguments() {
		orderCode = getArguments().getString("orderCode");
		yhjId = getArguments().getString("yhjId");
		rechargeName = getArguments().getString("rechargeName");
		cardNo = getArguments().getString("rechargecardNo");
		rechargeType = getArguments().getString("rechargeType");
		cardTypeId = getArguments().getString("cardTypeId");
		rechargeMoney = getArguments().getString("recharge_money");
		bankTypeId = getArguments().getString("bankTypeId");
		rechargeListMode = (KingRechargeListMode) getArguments().getSerializable("KingRechargeListMode");
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_card_type:
			// The arrow icon is flipped before the popup is built; the popup's dismiss listener
			// sets it back to the down icon.
			if (_cpIsTouch) {
				_cpIsTouch = false;
				cardTypeArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
			} else {
				_cpIsTouch = true;
				cardTypeArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
			}
			showBankPopup();
			break;
		case R.id.rb_add_bank_submit:
			String phone = registerPhoneEdit.getText().toString().trim();
			String mobile = registerPhoneEdit.getText().toString().trim();
			// For example, cardTypeId "-1" with no bank chosen (bankTypeId null) shows the toast
			// and sends nothing. A number failing ValidateUtils.isValidPhone is rejected the same
			// way, whatever the card type.
			if (CommonUtils.isBlank(mobile) || CommonUtils.isBlank(phone) || ("-1".equals(cardTypeId) && CommonUtils.isBlank(bankTypeId)) || !ValidateUtils.isValidPhone(mobile)) {
				ToastUtil.showToast("卡类型不能为空或手机号不合法");
			} else {
				submitBankCard(phone, mobile);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	private void showBankPopup() {
		// A new popup is built on every tap. If the list has not arrived yet, this tap only starts
		// a load and shows nothing, so a later tap is needed.
		bankPopup = new BankSelectPopup(getActivity());
		int width = ScreenUtil.getScreenWidth(getActivity());

		if (bankList == null) {
			loadBankList();
		} else {
			bankPopup.show(bankList, new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
					BankBean.BankInfo bank = bankList.get(i);
					cardTypeText.setText(bank.name);
					bankPopup.select(i);
					// Stores the chosen bank's id for submitBankCard and returns the arrow to its
					// closed state.
					bankTypeId = bank.id;
					_cpIsTouch = false;
					cardTypeArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				}
			});
			bankPopup.setWidth(width);
			bankPopup.setAnimationStyle(0);
			bankPopup.showAsDropDown(rootLayout, 0, 0);
			bankPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					_cpIsTouch = false;
					cardTypeArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				}
			});
		}
	}

	private void loadBankList() {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel response) {
				// On error nothing is stored, bankList stays null, and the next tap on the label
				// retries the load.
				BankBean bankBean = (BankBean) response.getResultObject();
				bankList = bankBean.list;
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
			}
		};
		HashMap<String, String> map = new HashMap<>();
		map.put("order", "-1");
		RequestApi.fetchBankList(map, callback);
	}

	private void submitBankCard(String phone, String mobile) {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel response) {
				// Only code "3001" moves on; any other code shows the server's msg. onFinish hides
				// the loading shown at the start of submitBankCard in every case.
				if (response.code.equals("3001")) {
					clearCaches();
					addBankResult = (KingAddBankMode) response.getResultObject();

					Bundle bundle = new Bundle();
					bundle.putString("orderCode", orderCode);
					bundle.putString("yhjId", yhjId);
					bundle.putString("recharge_money", rechargeMoney);
					bundle.putString("cardId", addBankResult.cardId);
					// The response's isCredit value is forwarded under the "cardTypeId" key,
					// replacing the value this fragment received.
					bundle.putString("cardTypeId", addBankResult.isCredit);
					bundle.putString("rechargecardNo", cardNo);
					bundle.putSerializable("KingRechargeListMode", rechargeListMode);
					Navigator.startActivity(getActivity(), KingRechargeConfirmUtilActivity.class, bundle);
				} else {
					ToastUtil.showToast(response.msg);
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
		HashMap<String, String> requestMap = new HashMap<>();
		requestMap.put("cardNo", cardNo);
		requestMap.put("mobile", mobile);
		requestMap.put("rechargeType", rechargeType);
		requestMap.put("cardTypeId", cardTypeId);
		requestMap.put("bankTypeId", bankTypeId);
		RequestApi.fetchRechargeResult(requestMap, callback);
	}

	/**
	 * Posts a class-code-0 event through EventPoster for this fragment, AddBankFragment and
	 * BankCardListFragment.
	 */
	protected void clearCaches() {
		if (AddBankFragment2.class != null) {
			EventPoster.postClassCode0(AddBankFragment2.class);
		}
		if (AddBankFragment.class != null) {
			EventPoster.postClassCode0(AddBankFragment.class);
		}
		if (BankCardListFragment.class != null) {
			EventPoster.postClassCode0(BankCardListFragment.class);
		}
	}
}
