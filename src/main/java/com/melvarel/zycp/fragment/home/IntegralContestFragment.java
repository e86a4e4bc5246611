/*
 * Shows the logged-in user's point balance and total, plus entries to three betting screens, a
 * ranking screen and an intro page. Login state sets the title-bar button and the labels.
 * loadIntegral sends a request only when user info exists, then stores the result in integralBean
 * and writes its two figures into the views. The stored bean goes to IntegralRankFragment when the
 * ranking entry is tapped. Event code 12 reloads the figures.
 */
package com.melvarel.zycp.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.JifenRecordActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JfjingjiBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.bet.JclqBetFragment;
import com.melvarel.zycp.fragment.bet.JczqBetFragment;
import com.melvarel.zycp.fragment.bet.JczqChaoDanFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

/**
 * 积分竞技场
 */
public class IntegralContestFragment extends BaseFragment {
	private TextView tvFreeIntegral, tvBalanceLabel, tvIntegralSum, tvTotalLabel, tvRankEntry, tvIntro;
	private RelativeLayout rlRecharge, rlRecord, rlWithdraw;
	/**
	 * Null until loadIntegral succeeds, and set back to null when a response carries no result.
	 * The ranking tap passes whatever is held at that moment.
	 */
	private JfjingjiBean integralBean;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setText("积分竞技场");
		// The record button is only shown and wired when logged in. When logged out the title bar
		// is left as it is.
		if (App.getInstance().isLoggedIn()) {// 已登录
			titleBar.rightButton.setVisibility(View.VISIBLE);
			titleBar.rightButton.setText("提交记录");
			titleBar.rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Navigator.startActivity(getActivity(), JifenRecordActivity.class);// 跳转到积分记录
				}
			});
		}
	}

	@Override
	protected void initData() {
		inflateView(R.layout.jifenjingji_fragment);
	}

	@Override
	protected void bindEvents() {
		tvFreeIntegral = (TextView) findView(R.id.tv_jifenjingji_yenum);
		tvBalanceLabel = (TextView) findView(R.id.tv_jifenjingji_yue);
		tvIntegralSum = (TextView) findView(R.id.tv_jifenjingji_leijinum);
		tvTotalLabel = (TextView) findView(R.id.tv_jifenjingji_leiji);
		tvRankEntry = (TextView) findView(R.id.tv_jifenjingji_paihang);

		rlRecharge = (RelativeLayout) findView(R.id.rl_jifenjingji_jz);
		rlRecord = (RelativeLayout) findView(R.id.rl_jifenjingji_jl);
		rlWithdraw = (RelativeLayout) findView(R.id.rl_jifenjingji_zc);
		tvIntro = (TextView) findView(R.id.tv_jifenjingji_intro);

		// The fragment listens for clicks on all five views, and handleClick below branches on
		// their ids.
		rlRecharge.setOnClickListener(this);
		rlRecord.setOnClickListener(this);
		rlWithdraw.setOnClickListener(this);
		tvRankEntry.setOnClickListener(this);
		tvIntro.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// 按登录状态设置界面
		if (!App.getInstance().isLoggedIn()) {// 未登录
			tvRankEntry.setText("去登录");
			tvBalanceLabel.setText("登录后查看积分余额");
			tvTotalLabel.setText("登录后查看累计赚取积分");
			Toast.makeText(getActivity(), "请登录后重试", Toast.LENGTH_SHORT).show();
		} else {
			tvBalanceLabel.setText("我的积分余额: ");
			tvTotalLabel.setText("累计赚取积分: ");
			tvRankEntry.setText("排行榜");
		}

		// Called whether or not the user is logged in. loadIntegral itself skips the request when
		// getUserInfo returns null.
		loadIntegral();// 我的积分
	}

	@Override
	protected void handleClick(View v) {
		// Each click gets a new Bundle. The two football screens receive the same key_from_jump
		// value, and the basketball screen receives its own.
		Bundle bundle = new Bundle();
		switch (v.getId()) {

		case R.id.rl_jifenjingji_jl:
			bundle.putString("key_from_jump", "from_Jifen_jump_jclq");// 判断来自积分竞技跳转
			Navigator.openFragment(activity, bundle, JclqBetFragment.class);// 竞彩篮球投注
			break;

		case R.id.rl_jifenjingji_jz:
			bundle.putString("key_from_jump", "from_Jifen_jump_jczq");// 判断来自积分竞技跳转
			Navigator.openFragment(activity, bundle, JczqBetFragment.class);// 竞彩足球投注
			break;

		case R.id.rl_jifenjingji_zc:
			bundle.putString("key_from_jump", "from_Jifen_jump_jczq");// 判断来自积分竞技跳转
			Navigator.openFragment(activity, bundle, JczqChaoDanFragment.class);
			break;

		case R.id.tv_jifenjingji_paihang:// [排行榜]
			// When logged in, opens the ranking screen with the current bean. Otherwise it starts
			// login and closes this screen 200 ms later.
			if (App.getInstance().isLoggedIn()) {
				bundle.putSerializable("jfjingjibean", integralBean);
				Navigator.openFragment(getActivity(), bundle, IntegralRankFragment.class);// 积分竞技排行界面
			} else {// "排行榜"文字显示去登录时
				Navigator.openLogin(getActivity());
				// The Handler posts exitActivity with a 200 ms delay, so this screen closes
				// shortly after the login screen is requested rather than at the same moment.
				Handler han = new Handler();
				han.postDelayed(new Runnable() {
					@Override
					public void run() {
						exitActivity();
					}
				}, 200);
			}
			break;

		case R.id.tv_jifenjingji_intro:// [积分竞技说明]
			Navigator.openActivityDescription(getActivity());
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// Only code 12 is acted on; every other event is ignored.
		switch (event.code) {
			case 12:
				loadIntegral();// 我的积分
				break;
		}

	}

	/**
	 * 我的积分
	 */
	public void loadIntegral() {
		ResultCallback extraCallbackResult = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel rMode) {
				integralBean = (JfjingjiBean) rMode.getResultObject();
				// A null result leaves the old figures on screen, even though integralBean is now
				// null.
				if (integralBean != null) {
					updateIntegralViews();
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
		UserInfo userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("sid", App.getInstance().getChannelId());
			params.put("userId", userInfo.id);
			// The loading indicator is shown only when a request is really sent, and onFinish
			// hides it.
			showLoading();
			RequestApi.fetchRecordList(params, extraCallbackResult);
		}
	}

	private void updateIntegralViews() {
		// Appending "" hands setText a String whatever the field types are.
		tvFreeIntegral.setText(integralBean.freeIntegral + "");
		tvIntegralSum.setText(integralBean.integralSum + "");
	}

}
