/*
 * Runs the withdrawal screen. On every resume it reads the user's info from App and shows either a
 * bind-a-card prompt or the withdrawal form; with a card bound, it fetches the card details, fills
 * the card row and enables it. Submitting reads the amount, checks it against the usable prize
 * balance, asks for confirmation at 100 or more, and posts the request. A success opens the
 * cash-flow detail screen with the returned record. An optional BannerCache banner and a
 * collapsible intro page with a rotating arrow complete the screen; initViews and refreshBankState
 * use the view fields bindEvents assigns, so bindEvents must run first.
 */
package com.melvarel.zycp.fragment.recharge;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingUserCashFlowActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.KingUserCashFlowAllMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.AppreciationFragment;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.fragment.user.CashFlowDetailFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.CustomEditText;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

public class CashWithdrawFragment extends BaseFragment {

	private LinearLayout cashLayout, promptLayout;

	private LinearLayout introLayout;

	private LinearLayout inputLayout;

	private TextView cashIntroText;

	private CustomEditText amountEdit;

	private RevealButton submitButton;

	private RelativeLayout bindLayout;

	private RelativeLayout bankInfoLayout;

	private RelativeLayout adLayout;

	private RelativeLayout toBonusLayout;

	/**
	 * Card details from the last successful bind-card query; null until one succeeds, and passed
	 * on as-is when the card row is tapped.
	 */
	private KingAddBankMode bankMode;

	private ImageView bankIcon;

	private TextView bankNameText;

	private TextView lastCardNoText;
	
	private TextView bankInfoText;

	private WebView introWebView;

	private ImageView introArrow;

	private ImageView closeAdButton;

	private ImageView adImage;

	/**
	 * Snapshot taken in refreshBankState; updateBankInfo reads the balance from this copy, not
	 * from App.
	 */
	private UserInfo userInfo;

	/**
	 * Banner found in BannerCache, or null; the click handler checks it again before opening its
	 * link.
	 */
	private AppBannerBean adBanner;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("");
		titleBar.setLeftText("");
		// The right-hand action opens the cash-flow activity with currentPage 3, and is hidden
		// entirely for users who are not logged in.
		if (App.getInstance().isLogin()) {
			titleBar.setRightText("");
			titleBar.rightView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putInt("currentPage", 3);
					Navigator.startActivity(getActivity(),
							KingUserCashFlowActivity.class, b);
				}
			});
		} else {
			titleBar.rightView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_recharge_tixian_layout);
	}

	@Override
	protected void bindEvents() {
		bindLayout = (RelativeLayout) findView(R.id.rl_get_cash_bind);
		cashIntroText = (TextView) findView(R.id.tv_get_cash_intro);
		introWebView = (WebView) findView(R.id.wv_get_cash_intro);
		introLayout = (LinearLayout) findView(R.id.ll_get_cash_intro);
		introArrow = (ImageView) findView(R.id.iv_get_cash_arrow);

		amountEdit = (CustomEditText) findView(R.id.cet_get_cash_amount);

		inputLayout = (LinearLayout) findView(R.id.ll_get_cash_input);
		cashLayout = (LinearLayout) findView(R.id.ll_get_cash);
		promptLayout = (LinearLayout) findView(R.id.ll_get_cash_prompt);

		bankInfoLayout = (RelativeLayout) findView(R.id.rl_get_cash_bankinfo);

		submitButton = (RevealButton) findView(R.id.rb_get_cash_submit);
		bankIcon = (ImageView) findView(R.id.iv_get_cash_bankicon);
		bankNameText = (TextView) findView(R.id.tv_get_cash_bankname);
		bankInfoText = (TextView) findView(R.id.tv_bank_info);
		lastCardNoText = (TextView) findView(R.id.tv_get_cash_last);

		toBonusLayout = (RelativeLayout) findView(R.id.rl_get_cash_tozengzhi);

		// 广告区
		adLayout = (RelativeLayout) findView(R.id.rl_ad_expert_recommend_tixian);
		closeAdButton = (ImageView) findView(R.id.iv_close_ad_expert_recommend_tixian);
		adImage = (ImageView) findView(R.id.iv_ad_tixian_expert_recommend);

		// The fragment itself is the listener for every view here; handleClick below dispatches on
		// the view id.
		bankInfoLayout.setOnClickListener(this);

		bindLayout.setOnClickListener(this);
		cashIntroText.setOnClickListener(this);
		introArrow.setOnClickListener(this);

		submitButton.setOnClickListener(this);

		toBonusLayout.setOnClickListener(this);
		closeAdButton.setOnClickListener(this);
		adLayout.setOnClickListener(this);

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {

		introWebView.getSettings().setJavaScriptEnabled(true);
		introWebView.loadUrl(App.getInstance().getIntroUrl() + "");

		// Kept disabled until updateBankInfo has card data, so a tap cannot open the card-info
		// screen while bankMode is still null.
		bankInfoLayout.setEnabled(false);

		loadAdBanner();
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluated on every resume, so coming back from BindBankCardFragment switches the
		// layout to whatever user info App holds at that moment.
		refreshBankState();
	}

	private void refreshBankState() {									//刷新bankState
		userInfo = App.getInstance().getUserInfo();
		
		String bankCardNo = userInfo.bankCardNo;	
		String usablePrizeMoney = userInfo.usablePrizeMoney;		
		// The hint shows the usable prize balance as the limit before any card data arrives.
		amountEdit.setHint( usablePrizeMoney + "");
		
		// A null or empty card number shows only the bind prompt and hides the input, card row and
		// submit button; a bound card does the reverse and also starts the card query.
		if(bankCardNo == null || bankCardNo.equals("")){	
			promptLayout.setVisibility(View.VISIBLE);
			bindLayout.setVisibility(View.VISIBLE);
			
			inputLayout.setVisibility(View.GONE);
			cashLayout.setVisibility(View.GONE);
			bankInfoLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);

		}else{													//数据显示
			// The query is asynchronous: the card row becomes visible now but stays disabled with
			// its old text until updateBankInfo runs.
			queryBankCard(userInfo);
			
			bindLayout.setVisibility(View.GONE);
			promptLayout.setVisibility(View.GONE);
			
			inputLayout.setVisibility(View.VISIBLE);
			cashLayout.setVisibility(View.VISIBLE);
			bankInfoLayout.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);

		}
	}

	private void loadAdBanner() {

		adBanner = BannerCache
				.findBanner("");

		// No banner hides the whole ad area; a banner with a blank picture address still shows the
		// area, just without an image loaded.
		if (adBanner == null) {
			adLayout.setVisibility(View.GONE);
		} else {
			adLayout.setVisibility(View.VISIBLE);
			if (!CommonUtils.isBlank(adBanner.picture_address)) {
				ImageUtils.displayImage2(adImage, adBanner.picture_address);
			}
		}

	}

	/**
	 * 请求银行卡信息
	 */
	private void queryBankCard(final UserInfo info) {
		// Only a 3001 response code stores the card data and refreshes the row; any other code
		// shows the server message. The loading indicator shown below is dismissed in both
		// onFinish and onError.
		final ResultCallback callback = new ResultCallback() {

			@SuppressWarnings("unchecked")
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					bankMode = (KingAddBankMode) model.getResultObject();
					updateBankInfo();

				} else {
					ToastUtil.showToast(model.msg);
				}
			}

			public void onError() {
				dismissLoading();
			}

			public void onFinish() {
				dismissLoading();
			}
		};
		
		showLoading();
		RequestApi.fetchUserBindCardInfo(callback);
	}

	protected void updateBankInfo() {
		// Needs both the card data and the user snapshot; if either is missing, the row keeps its
		// disabled state and old text.
		if (bankMode != null && userInfo!=null) {
			
			bankInfoLayout.setEnabled(true);
			
			String cardNo = bankMode.cardNo;
			String usablePrizeMoney = userInfo.usablePrizeMoney;
			
			amountEdit.setHint(usablePrizeMoney + "");
			
			// Shows the last four characters: "6222000012345678" becomes "5678". A number of four
			// or fewer characters shows "--", and a blank number leaves the text unchanged.
			if (!CommonUtils.isBlank(cardNo)) {
				String showNo = "--";
				if (cardNo.length() > 4) {
					showNo = cardNo.substring(cardNo.length() - 4,
							cardNo.length());
				}
				lastCardNoText.setText(showNo + "");
			}
			
			// 银行名字
			bankNameText.setText(bankMode.bankName);
			// 银行卡图标
			ImageUtils.displayImage2(bankIcon, bankMode.imgUrl);
			
			
			bankInfoText.setText( bankMode.cardType);
				
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.rl_get_cash_tozengzhi:
			Navigator.openFragment(getActivity(), AppreciationFragment.class);
			break;
		// The card row hands bankMode to BankCardInfoFragment under the key "KingAddBankMode".
		case R.id.rl_get_cash_bankinfo: {
			Bundle bundle = new Bundle();
			bundle.putSerializable("KingAddBankMode", bankMode);
			Navigator.openFragment(getActivity(), bundle, BankCardInfoFragment.class);
			break;
		}

		case R.id.rl_get_cash_bind:
			Navigator.openFragment(getActivity(), BindBankCardFragment.class);
			break;
		case R.id.rb_get_cash_submit:
			submitWithdraw();
			break;
		case R.id.rl_ad_expert_recommend_tixian:
			// Opens the banner's link, titled with the banner title, only when both the banner and
			// a non-blank link exist.
			if (adBanner != null && !CommonUtils.isBlank(adBanner.link_address)) {
				Navigator.openWebPage(getActivity(), adBanner.link_address,
						adBanner.title);
			}
			break;
		case R.id.iv_close_ad_expert_recommend_tixian:
			adLayout.setVisibility(View.GONE);
			break;
		// The intro text and the arrow both toggle the same panel.
		case R.id.tv_get_cash_intro:
		case R.id.iv_get_cash_arrow:
			toggleIntro();
			break;

		}
	}

	private void submitWithdraw() {
		final UserInfo info = App.getInstance().getUserInfo();
		String amount = amountEdit.getText().toString();

		// Empty input gets a toast; otherwise validateAmount must pass first. It already parsed
		// this same text, so parseDouble here cannot fail: 150 goes through the dialog, 99.5 is
		// sent directly.
		if (!amount.equals("")) {
			if (validateAmount(info)) {
				// 提款不少于100元时弹窗确认
				if (Double.parseDouble(amount) >= 100) {
					confirmWithdraw(info, amount);
				} else {
					requestWithdraw(info);
				}
			}
		} else {
			Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The message quotes the amount exactly as typed. Confirming sends the request for the user
	 * captured at submit time; cancelling only closes the dialog.
	 */
	private void confirmWithdraw(final UserInfo user, String amount) {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setTitle("");
		builder.setMessage("您的提现金额为" + amount + "元,是否继续提现?");
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				requestWithdraw(user);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setPositiveButtonBackground(R.drawable.king_shape_cust_buttoon_round_rect);
		builder.setNegativeButtonBackground(R.drawable.king_shape_cust_buttoon_round_cancel);
		builder.createAlertDialog(true).show();
	}

	@SuppressWarnings("unchecked")
	private void requestWithdraw(final UserInfo info) {
		// On code 3001 the callback triggers HomeDataLoader.loadUserInfo, copies the withdrawal
		// code and amount into the pay fields, and opens CashFlowDetailFragment with the record
		// under "mode". Other codes toast the server message.
		final ResultCallback callback = new ResultCallback() {

			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					HomeDataLoader.loadUserInfo();
					KingUserCashFlowAllMode mode = (KingUserCashFlowAllMode) model
							.getResultObject();
					// 提现字段转换为 payCode/payMoney
					mode.payCode = mode.getCode;
					mode.payMoney = mode.getMoney;
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("mode", mode);
					Navigator.openFragment(getActivity(), bundle, CashFlowDetailFragment.class);
				} else {
					Toast.makeText(getActivity(), model.msg + "",
							Toast.LENGTH_SHORT).show();
				}
			}

			public void onError() {

			}

			public void onFinish() {
				dismissLoading();
			}
		};

		// The map carries the user id, the App token and the amount text. Nothing is sent when
		// info is null, and the loading indicator is shown only when a request actually goes out.
		HashMap<String, String> map = new HashMap<String, String>();
		String amount = amountEdit.getText().toString();
		if (info != null) {
			map.put("userId", info.id);
			map.put("", App.getInstance().getToken());
			map.put("amount", amount);
			showLoading();
			RequestApi.fetchGetMoney(map, callback);
		}
	}

	/**
	 * A non-numeric amount such as "12a" gets a toast and false. Otherwise the amount is compared
	 * with usablePrizeMoney parsed as a Double: 200 against 150 is rejected, while 150 against 150
	 * passes because only a strictly greater amount fails.
	 */
	public boolean validateAmount(UserInfo info) {
		boolean validPass = false;
		String amount = amountEdit.getText().toString();
		Double amountValue;
		try {
			amountValue = new Double(amount);
		} catch (NumberFormatException e) {
			Toast.makeText(getActivity(), "请输入正确的金额！", Toast.LENGTH_SHORT).show();
			return false;
		}
		String usablePrizeMoney = info.usablePrizeMoney;
		Double maxValue = new Double(usablePrizeMoney);
		if (amountValue > maxValue) {
			Toast.makeText(getActivity(), "输入金额不能大于可提现金额",
					Toast.LENGTH_SHORT).show();
		} else {
			validPass = true;
		}
		return validPass;
	}

	private void toggleIntro() {
		// isShown is true only when the panel and all its ancestors are visible, so the arrow
		// direction follows what the user can actually see.
		if (introLayout.isShown()) {
			collapseArrow();
			introLayout.setVisibility(View.GONE);
		} else {
			expandArrow();
			introLayout.setVisibility(View.VISIBLE);
		}
	}

	// 收起箭头动画
	private void collapseArrow() {
		// Rotates from 180 to 360 degrees about the arrow's centre over 300 ms; fillAfter keeps
		// the final angle, which looks the same as 0, undoing the flip made by expandArrow.
		RotateAnimation animation = new RotateAnimation(180, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(300);
		animation.setFillAfter(true);
		introArrow.startAnimation(animation);
	}

	// 展开箭头动画
	private void expandArrow() {
		// Flips the arrow from 0 to 180 degrees about its centre; fillAfter holds it there until
		// collapseArrow turns it back.
		RotateAnimation animation = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(300);
		animation.setFillAfter(true);
		introArrow.startAnimation(animation);
	}

}
