/*
 * Shows a withdrawal screen. On start it reads the available balance from the fragment arguments
 * and checks whether the signed-in user has a bank card on record. If not, it shows a bind prompt;
 * if so, it fetches the card details and shows the amount input. A submitted amount is validated
 * against the balance, and amounts of 100 or more are confirmed in a dialog before the request is
 * sent. On success it opens the withdrawal detail screen, posts event 108 and exits. A cached ad
 * banner and a collapsible intro web page sit alongside.
 */
package com.melvarel.zycp.expertRecommend.withdraw;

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
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.KingAddBankMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.TixianBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.expertRecommend.liushui.WithdrawDetailFragment;
import com.melvarel.zycp.fragment.recharge.BankCardInfoFragment;
import com.melvarel.zycp.fragment.user.AppreciationFragment;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.BannerCache;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.CustomEditText;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

public class WithdrawFragment extends BaseFragment

{

	private TextView introText, bankNameText, lastCardText, bankInfoText;
	private WebView introWebView;
	private LinearLayout introLayout;
	private ImageView arrowImage, bankIcon, closeAdImage, adImage;

	private RelativeLayout bindLayout, toZengzhiLayout, bankInfoLayout, adLayout;
	private RevealButton submitButton;
	private CustomEditText amountInput;
	private LinearLayout inputLayout, cashLayout, promptLayout;

	/**
	 * Card details from the last successful fetch, null until then. They are shown by showBankCard
	 * and passed to the card info screen.
	 */
	private KingAddBankMode bankMode;

	private UserInfo userInfo;
	/**
	 * Available balance taken from the "tixian_money" argument. It is shown as the input hint and
	 * is the upper bound in checkAmount.
	 */
	private String money;

	/**
	 * Banner found in the cache by loadAdBanner, or null. The ad click handler checks it again
	 * before opening its link.
	 */
	private AppBannerBean adBanner;

	@Override
	protected void onTitleBarInit(TitleBar titleBar)
	{
		titleBar.setTitle("");
		titleBar.setRightText("");
	}

	/**
	 * Inflates the layout whose views bindEvents looks up by id.
	 */
	@Override
	protected void initData()
	{
		inflateView(R.layout.expert_recommend_tixian_fragment);
	}

	/**
	 * Every view registered here reports to handleClick, which dispatches on the view id.
	 */
	@Override
	protected void bindEvents()
	{
		bindLayout = findView(R.id.rl_get_cash_bind);
		introText = findView(R.id.tv_get_cash_intro);
		introWebView = findView(R.id.wv_get_cash_intro);
		introLayout = findView(R.id.ll_get_cash_intro);
		arrowImage = findView(R.id.iv_get_cash_arrow);
		amountInput = findView(R.id.cet_get_cash_amount);
		inputLayout = findView(R.id.ll_get_cash_input);
		cashLayout = findView(R.id.ll_get_cash);
		promptLayout = findView(R.id.ll_get_cash_prompt);
		bankInfoLayout = findView(R.id.rl_get_cash_bankinfo);
		submitButton = findView(R.id.rb_get_cash_submit);

		adLayout=findView(R.id.rl_ad_expert_recommend_tixian);
		closeAdImage = findView(R.id.iv_close_ad_expert_recommend_tixian);
		adImage = findView(R.id.iv_ad_tixian_expert_recommend);
		bankIcon = findView(R.id.iv_get_cash_bankicon);
		bankNameText = findView(R.id.tv_get_cash_bankname);
		bankInfoText = findView(R.id.tv_bank_info);
		lastCardText = findView(R.id.tv_get_cash_last);
		toZengzhiLayout = findView(R.id.rl_get_cash_tozengzhi);

		bankInfoLayout.setOnClickListener(this);
		bindLayout.setOnClickListener(this);
		introText.setOnClickListener(this);
		arrowImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		toZengzhiLayout.setOnClickListener(this);
		closeAdImage.setOnClickListener(this);
		adLayout.setOnClickListener(this);
	}

	@Override
	protected void initViews()
	{
		// The intro page is loaded with JavaScript enabled, from the URL held by the App instance.
		introWebView.getSettings().setJavaScriptEnabled(true);
		introWebView.loadUrl("" + App.getInstance().getIntroUrl());
		// Kept disabled until showBankCard has card details, so tapping the card row cannot open
		// the info screen with a null bankMode.
		bankInfoLayout.setEnabled(false);

		Bundle data = new Bundle();
		// money must be read before refreshBankState and checkAmount run, because both use it.
		money = getArguments().getString("tixian_money");
		
		refreshBankState();
		loadAdBanner();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	private void refreshBankState()
	{
		// Also stores the user in the field that showBankCard checks for null before drawing.
		userInfo = App.getInstance().getUserInfo();
		String bankCardNo = userInfo.bankCardNo;
		amountInput.setHint("" + money + "");

		// A null or empty card number means no card is bound. Only the prompt and bind row are
		// shown, and the input, card row and submit button are hidden.
		if (bankCardNo == null || bankCardNo.equals(""))
		{
			promptLayout.setVisibility(View.VISIBLE);
			bindLayout.setVisibility(View.VISIBLE);
			inputLayout.setVisibility(View.GONE);
			cashLayout.setVisibility(View.GONE);
			bankInfoLayout.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
		}
		else
		{
			loadBankCard(userInfo);
			bindLayout.setVisibility(View.GONE);
			promptLayout.setVisibility(View.GONE);
			inputLayout.setVisibility(View.VISIBLE);
			cashLayout.setVisibility(View.VISIBLE);
			bankInfoLayout.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the loading indicator and requests the bound card. onFinish hides the indicator again
	 * whatever the outcome. Code "3001" is treated as success; any other code only toasts the
	 * server message, and a network error is ignored.
	 */
	private void loadBankCard(UserInfo userInfo)
	{
		ResultCallback callBack = new ResultCallback()
		{
			@Override
			public void onSuccess(ResponseModel model)
			{
				if (model.code.equals("3001"))
				{
					bankMode = (KingAddBankMode) model.getResultObject();
					showBankCard();
				}
				else
				{
					ToastUtil.showToast(model.msg);
				}

			}

			@Override
			public void onError()
			{

			}

			@Override
			public void onFinish()
			{
				dismissLoading();
			}
		};
		showLoading();
		RequestApi.fetchUserBindCardInfo(callBack);

	}

	/**
	 * 显示银行卡信息
	 */
	protected void showBankCard()
	{
		// Either value may still be missing if this runs before refreshBankState or before a
		// successful card fetch.
		if (bankMode == null || userInfo == null)
		{
			return;
		}
		bankInfoLayout.setEnabled(true);

		String cardNo = bankMode.cardNo;

		this.amountInput.setHint("" + money + "");

		if (!CommonUtils.isBlank(cardNo))
		{
			// Only numbers longer than four characters are cut. For example, "6222021234567890"
			// shows "7890", while a number of four characters or fewer shows "--".
			String lastDigits = "--";
			if (cardNo.length() > 4)
			{
				lastDigits = cardNo.substring(cardNo.length() - 4, cardNo.length());
			}
			lastCardText.setText("" + lastDigits);
		}
		bankNameText.setText(bankMode.bankName);
		ImageUtils.displayImage2(bankIcon, bankMode.imgUrl);
		bankInfoText.setText(bankMode.cardType);
	}

	private void loadAdBanner()
	{
		// With no cached banner the ad area is hidden. A banner without a picture address stays
		// visible without loading an image.
		adBanner = BannerCache.findBanner("");
		if (adBanner == null)
		{
			adLayout.setVisibility(View.GONE);
		}
		else
		{
			adLayout.setVisibility(View.VISIBLE);
			if (!CommonUtils.isBlank(adBanner.picture_address))
			{
				ImageUtils.displayImage2(adImage, adBanner.picture_address);
			}
		}
	}

	@Override
	protected void handleClick(View v)
	{
		switch (v.getId())
		{		
			case R.id.rl_get_cash_tozengzhi:
				Navigator.openFragment(getActivity(), AppreciationFragment.class);
				break;
			case R.id.rl_get_cash_bankinfo:
				// The card details fetched earlier go to the info screen as a serializable extra.
				Bundle data = new Bundle();
				data.putSerializable("KingAddBankMode", bankMode);
				Navigator.openFragment(getActivity(), data, BankCardInfoFragment.class);
				break;
			case R.id.rl_get_cash_bind:
				Navigator.openFragment(getActivity(), BindBankCardFragment.class);
				break;
			case R.id.rb_get_cash_submit:
				submitWithdraw();
				break;
			case R.id.rl_ad_expert_recommend_tixian:
				// A tap on the ad opens a page only when a banner exists and has a non-blank link.
				if(adBanner!=null&&!CommonUtils.isBlank(adBanner.link_address))
				{
					Navigator.openWebPage(getActivity(), adBanner.link_address, adBanner.title);
				}
				break;
			case R.id.iv_close_ad_expert_recommend_tixian:
				adLayout.setVisibility(View.GONE);
				break;

			// Both the intro text and its arrow toggle the same section. The following default
			// case only breaks.
			case R.id.tv_get_cash_intro:
			case R.id.iv_get_cash_arrow:
				toggleIntro();
			default:
				break;
		}
	}

	/**
	 * Flow: an empty input shows a toast; otherwise checkAmount must pass. For example, with a
	 * balance of "200", entering 150 opens the confirm dialog, 50 is sent directly, and 250 is
	 * rejected by checkAmount.
	 */
	private void submitWithdraw()
	{
		final UserInfo info = App.getInstance().getUserInfo();
		String amount = amountInput.getText().toString();

		if (!amount.equals(""))
		{
			if (checkAmount(info))
			{
				double d = Double.parseDouble(amount);
				if (d >= 100)
				{
					confirmWithdraw(info, amount);
				}
				else
				{
					// Amounts under 100 skip the confirmation and are sent at once.
					requestWithdraw(info);
				}

			}
		}
		else
		{
			Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The message includes the entered amount. Confirming sends the request, and cancelling only
	 * closes the dialog.
	 */
	private void confirmWithdraw(final UserInfo info, String amount)
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setTitle("");
		builder.setMessage("\u60a8\u7684\u63d0\u73b0\u91d1\u989d\u4e3a" + amount + "\u5143,\u662f\u5426\u7ee7\u7eed\u63d0\u73b0?");
		builder.setPositiveButton("", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				requestWithdraw(info);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.setPositiveButtonBackground(R.drawable.king_shape_cust_buttoon_round_rect);
		builder.setNegativeButtonBackground(R.drawable.king_shape_cust_buttoon_round_cancel);
		builder.createAlertDialog(true).show();
	}

	/**
	 * 请求提现
	 */
	private void requestWithdraw(final UserInfo info)
	{
		// The server message is toasted on every response. Only code "3001" carries a result,
		// whose fields are copied into the bundle for the detail screen.
		ResultCallback callback = new ResultCallback()
		{

			@Override
			public void onSuccess(ResponseModel model)
			{
				ToastUtil.showToast(model.msg);
				if (model.code.equals("3001"))
				{
					TixianBean bean = (TixianBean) model.getResultObject();
					Bundle data = new Bundle();
					data.putString("jine", bean.getPayMoney());
					data.putString("", bean.gmRecNote);
					data.putString("", bean.gmGetTime);
					data.putString("dingdanhao", bean.gmGetCode);
					data.putString("drawState", bean.gmGetState);
					data.putString("handMoney", bean.gmHandMoney);
					Navigator.openFragment(getActivity(), data, WithdrawDetailFragment.class);
					// Event 108 is posted before this screen's activity exits, after the detail
					// screen has been opened.
					EventPoster.postEvent(108, "");
					exitActivity();
				}
			}

			@Override
			public void onError()
			{

			}

			@Override
			public void onFinish()
			{
				dismissLoading();
			}
		};
		HashMap<String, String> map = new HashMap<>();
		// The amount is read from the input again here rather than passed in. The request is only
		// sent, and the loading indicator only shown, when user info is present.
		String amount = amountInput.getText().toString();

		if (info != null)
		{
			map.put("withDrawMoney", amount);
			showLoading();
			RequestApi.withdrawByMap(map, callback);
		}
	}

	/**
	 * 校验金额
	 */
	public boolean checkAmount(UserInfo userInfo)
	{
		// Returns true only when the input parses as a number not greater than the balance in
		// money. A parse failure and an excess amount each show their own toast.
		boolean result = false;
		String amount = amountInput.getText().toString();
		Double requested;
		try
		{
			requested = new Double(amount);
		}
		catch (NumberFormatException e)
		{
			Toast.makeText(getActivity(), "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d\uff01", Toast.LENGTH_SHORT).show();
			return false;
		}
		Double available = new Double(money);
		if (requested > available)
		{
			Toast.makeText(getActivity(), "\u8f93\u5165\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u53ef\u63d0\u73b0\u91d1\u989d", Toast.LENGTH_SHORT).show();
		}
		else
		{
			result = true;
		}
		return result;
	}

	private void toggleIntro()
	{
		// isShown is true only when the section and all its ancestors are visible.
		if (introLayout.isShown())
		{
			collapseArrow();
			introLayout.setVisibility(View.GONE);
		}
		else
		{
			expandArrow();
			introLayout.setVisibility(View.VISIBLE);
		}
	}

	private void collapseArrow()
	{
		// Turns from 180 back to 360 degrees about the image centre, which looks the same as the
		// starting position. fillAfter keeps the final angle after the 300 ms animation.
		RotateAnimation ra = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(300);
		ra.setFillAfter(true);
		arrowImage.startAnimation(ra);
	}

	private void expandArrow()
	{
		// Turns the arrow half a turn about its centre and keeps it there, marking the section as
		// expanded.
		RotateAnimation ra = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(300);
		ra.setFillAfter(true);
		arrowImage.startAnimation(ra);
	}

	/**
	 * Receives events but takes no action on any of them.
	 */
	@Override
	protected void onEventReceived(MessageEvent event)
	{

	}
}
