/*
 * Lists the recharge methods the server offers and sends a tapped method to the matching screen.
 * initViews shows an optional banner from the app config, requests the list, and attaches an
 * adapter over rechargeModes; the request callback filters the server list into that same
 * ArrayList and hands it to the adapter. A tap opens the red-package screen, the in-app
 * RechargeFragment for "app" jump types, or a web page built from the item's link, with bank-card
 * and mobile checks for one type.
 */
package com.melvarel.zycp.fragment.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.RechargeListAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.vote.HomeDataLoader;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class RechargeSelectFragment extends BaseFragment {

	private ImageView bannerImage;

	private ListView rechargeList;

	private RechargeListAdapter adapter;

	/**
	 * Shared by the adapter and the request callback; the callback only appends to it, so every
	 * successful load adds to the items already there.
	 */
	private ArrayList<KingRechargeListMode> rechargeModes = new ArrayList<KingRechargeListMode>();

	private String bannerImageUrl = null;

	private String bannerLinkUrl = null;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setVisibility(View.VISIBLE);
		titleBar.titleText.setText("选择充值方式");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_recharge_select_layout);
	}

	@Override
	protected void bindEvents() {
		bannerImage = (ImageView) findView(R.id.tv_recharge_list_banner);
		rechargeList = (ListView) findView(R.id.lv_recharge_select);
		rechargeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				KingRechargeListMode mode = (KingRechargeListMode) parent
						.getItemAtPosition(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mode", mode);

				// Items of the type matched first go to RedPackageConfirmFragment with no bundle;
				// "app" jump types get the item under "mode" in RechargeFragment; all others go to
				// openRechargeMode.
				if (mode.rechgeType.equals("")) {
					Navigator.openFragment(getActivity(),RedPackageConfirmFragment.class);
				} else {
					if (mode.jmupType.equals("app")) {
						Navigator.openFragment(getActivity(), bundle, RechargeFragment.class);
					} else {
						openRechargeMode(mode);
					}
				}
			}
		});

		bannerImage.setOnClickListener(this);
	}
	
	@Override
	protected void initViews() {

		loadBanner();

		loadRechargeList();

		adapter = new RechargeListAdapter(getActivity(), rechargeModes);
		rechargeList.setAdapter(adapter);
	}

	private void loadBanner() {
		// The config value is split on ";" into image and link: "a.png;b.html" gives image "a.png"
		// and link "b.html". Without a ";" the link stays null, so a tap on the banner does
		// nothing.
		String s = AppConfigLoader.getAppConfig().getBannerUrl("advertisementURL");
		if (!CommonUtils.isBlank(s)) {
			bannerImage.setVisibility(View.VISIBLE);
			String[] split = s.split(";");
			bannerImageUrl = split[0];
			bannerLinkUrl = split.length > 1 ? split[1] : null;
			// 加载图片，默认bannerImageUrl
			ImageUtils.displayImage2(bannerImage, bannerImageUrl);
		}
	}

	@Override
	public void onResume() {
		// Requests fresh user info each time the screen resumes; openRechargeMode reads App's user
		// info at tap time for its bank-card and mobile checks.
		HomeDataLoader.loadUserInfo();
		super.onResume();
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recharge_list_banner:
			if (!CommonUtils.isBlank(bannerLinkUrl))
				Navigator.openWebPage(getActivity(), bannerLinkUrl, "");
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@SuppressWarnings("unchecked")
	private void loadRechargeList() {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				// Only code 3001 is used. From it, only items with isUseable "1" are kept: "app"
				// jump types only if their recharge type appears in RechargeChannels, and any
				// other jump type only when it matches the single literal checked.
				if (model.code.equals("3001")) {
					ArrayList<KingRechargeListMode> tempHomeMode = (ArrayList<KingRechargeListMode>) model
							.getResultObject();
					ArrayList<String> supportedChannels = RechargeChannels
							.getRechargeTypes();
					for (KingRechargeListMode mode : tempHomeMode) {
						if (mode.isUseable.equals("1")) {
							if (mode.jmupType.equals("app")) { // 判断该充值渠道平台是否支持此充值方式
								if (supportedChannels.contains(mode.rechgeType))
									rechargeModes.add(mode);
							} else if (mode.jmupType.equals("")) {
								rechargeModes.add(mode);
							}
						}
					}
					adapter.setData(rechargeModes);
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
		RequestApi.fetchHomeAdvert(callback);
	}

	private void openRechargeMode(KingRechargeListMode mode) {
		UserInfo info = App.getInstance().getUserInfo();
		if (mode != null) {
			if (mode.rechgeType.equals("")) {
				// The bank card is checked before the mobile number: a missing card opens
				// BindBankCardFragment, and a missing mobile goes through showBindHint to
				// PerfectInfoFragment.
				if (CommonUtils.isBlank(info.bankCardNo)) {
					Navigator.openFragment(getActivity(), BindBankCardFragment.class);
					ToastUtil.showLongToast("充值前需绑定银行卡和手机号");
				} else if (CommonUtils.isBlank(info.mobile)) {
					showBindHint("充值前需绑定银行卡和手机号");
				} else {
					// "param=" and the encoded params are appended with no separator added, so
					// linkUrl itself has to end with the "?" or "&" the query needs.
					String s = mode.linkUrl + "param=" + App.getInstance().getEncodedParams();
					Navigator.openWebPage(getActivity(), s, mode.title);
				}
			} else {
				Navigator.openWebPage(getActivity(), mode.linkUrl + "param=" +  App.getInstance().getEncodedParams(), mode.title);
			}
		}
	}

	protected void showBindHint(String hint) {
		ToastUtil.showLongToast(hint);
		Navigator.openFragment(getActivity(), PerfectInfoFragment.class);
	}

}
