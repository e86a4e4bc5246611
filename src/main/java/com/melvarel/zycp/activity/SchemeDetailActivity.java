/*
 * Shows the detail of one bet order by picking a detail fragment and adding it to the container.
 * loadData first reads the order code, lottery id and jump key from the intent extras. A non-"40"
 * record already in the extras is shown at once. Otherwise the user must be logged in, and one of
 * three requests fetches the record. Each success hands the record to showUserDetail or
 * showGyjDetail, which choose a fragment by orderType and lotType, pass the record to it as an
 * argument, and add it.
 */
package com.melvarel.zycp.activity;

import android.os.Bundle;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.activity.common.FragmentContainerActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingGyjBetRecordDetailsMode;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.chaodan.ChaoDanBetRecordDetailsJcFragment;
import com.melvarel.zycp.fragment.hemai.HemaiDetailFragment;
import com.melvarel.zycp.fragment.hemai.HemaiDetailFragment2;
import com.melvarel.zycp.fragment.user.KingSchemeDetailsFragment;
import com.melvarel.zycp.fragment.user.KingUserBetRecordDetailsFragment;
import com.melvarel.zycp.fragment.user.KingUserBetRecordDetailsJcFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class SchemeDetailActivity extends FragmentContainerActivity {

	/**
	 * Set by initDrawer and read later by the requests and showGyjDetail, so initDrawer must run
	 * first.
	 */
	private String orderCode;
	private String lotteryId;
	private String fromJumpKey;
	/**
	 * Only one of these two is filled from the extras, depending on whether lotteryId is "40". A
	 * successful fetch replaces the matching one.
	 */
	private KingUserBetRecordDetailsMode userBetRecord;
	private KingGyjBetRecordDetailsMode gyjBetRecord;
	private UserInfo userInfo;

	private BaseFragment currentFragment;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setCenterTitle("方案详情");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvents() {

	}

	@Override
	protected void loadData() {
		// For lotteryId "40" userBetRecord stays null, so that case always goes through initViews
		// and a network fetch.
		initDrawer();
		if (userBetRecord != null) {
			showUserDetail(userBetRecord);
		} else {
			initViews();
		}
	}

	private void initDrawer() {
		// Expects the activity to be started with extras. The same record key is cast to the gyj
		// model for "40" and to the user model for any other id.
		orderCode = getIntent().getExtras().getString("orderCode");
		lotteryId = getIntent().getExtras().getString("lotteryId");
		fromJumpKey = getIntent().getExtras().getString("key_from_jump");
		if ("40".equals(lotteryId)) {
			gyjBetRecord = (KingGyjBetRecordDetailsMode) getIntent().getExtras().getSerializable("KingUserBetRecordDetailsMode");
		} else {
			userBetRecord = (KingUserBetRecordDetailsMode) getIntent().getExtras().getSerializable("KingUserBetRecordDetailsMode");
		}
	}

	private void initViews() {
		userInfo = App.getInstance().getUserInfo();

		if (null == userInfo) {
			ToastUtil.showToast("用户未登录，请登录后重试");
			Navigator.openLogin(this);
		} else {
			if ("from_Jifen_jump_jczq".equals(fromJumpKey) || "from_Jifen_jump_jclq".equals(fromJumpKey)) {
				//从积分商城跳转过来的
				loadUserBetDetailByJifen();
			} else {
				// Outside the points-mall jumps, "40" selects the gyj request and model, and every
				// other id uses the user bet record request.
				if ("40".equals(lotteryId)) {
					loadGyjBetDetail();
				} else {
					loadUserBetDetail();
				}
			}
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// Code 12 re-runs initViews, which reads the user info again before fetching.
		switch (event.code) {
		case 12:// 刷新用户信息
			initViews();
			break;
		}
	}

	@Override
	protected void handleClick(View v) {

	}

	/**
	 * Sends the user id and orderCode through RequestApi.cancelOrder. Code "3001" counts as
	 * success, and its result object is cast to KingUserBetRecordDetailsMode; any other code shows
	 * the server message. userInfo is non-null here because initViews checks it first.
	 */
	private void loadUserBetDetail() {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					userBetRecord = (KingUserBetRecordDetailsMode) model.getResultObject();
					showUserDetail(userBetRecord);
				} else {
					ToastUtil.showLongToast(model.msg);
				}
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};

		showLoadingView();
		RequestApi.cancelOrder(userInfo.id, orderCode, callback);
	}

	private void loadUserBetDetailByJifen() {
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					userBetRecord = (KingUserBetRecordDetailsMode) model.getResultObject();
					showUserDetail(userBetRecord);
				} else {
					ToastUtil.showLongToast(model.msg);
				}
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};

		showLoadingView();
		// Re-reads the user itself, because this path does its own null check.
		userInfo = App.getInstance().getUserInfo();
		if (null != userInfo) {
			RequestApi.fetchOrderStatus(userInfo.id, orderCode, callback);
		}
	}

	//加载冠亚军方案详情
	private void loadGyjBetDetail() {
		// On success the result is cast to the gyj model and shown through showGyjDetail. Sent
		// through fetchOrderByCode.
		ResultCallback callback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					gyjBetRecord = (KingGyjBetRecordDetailsMode) model.getResultObject();
					showGyjDetail(gyjBetRecord);
				} else {
					ToastUtil.showLongToast(model.msg);
				}
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};

		showLoadingView();
		RequestApi.fetchOrderByCode(userInfo.id, orderCode, callback);
	}

	/**
	 * Here only orderType "1" gets the order fragment; every other type, including "3" and "4",
	 * gets the detail fragment. A fresh Bundle carries only the order code, the jump key and the
	 * record. If a factory returns null, setArguments throws, and the catch shows the failure
	 * toast.
	 */
	protected void showGyjDetail(KingGyjBetRecordDetailsMode mode) {
		try {
			String lotType = mode.lotType;
			String orderType = mode.orderType;
			if ("1".equals(orderType)) {
				currentFragment = createOrderFragment(lotType);
			} else {
				currentFragment = createDetailFragment(lotType);
			}
			Bundle bundle = new Bundle();
			bundle.putString("orderCode", orderCode);
			bundle.putString("key_from_jump", fromJumpKey);
			bundle.putSerializable("KingUserBetRecordDetailsMode", mode);
			currentFragment.setArguments(bundle);
			addFragment(currentFragment);
		} catch (Exception e) {
			ToastUtil.showToast("方案详情加载失败");
		}
	}

	/**
	 * "1" picks the order fragment, "3" or "4" the track fragment, and anything else the detail
	 * fragment. The record is added to the activity's own extras bundle, so the fragment also
	 * receives every other extra. A null fragment ends in the failure toast through the catch.
	 */
	protected void showUserDetail(KingUserBetRecordDetailsMode mode) {
		try {
			String lotType = mode.lotType;
			String orderType = mode.orderType;
			if ("1".equals(orderType)) {
				currentFragment = createOrderFragment(lotType);
			} else if ("3".equals(orderType) || "4".equals(orderType)) {
				currentFragment = createTrackFragment(lotType);
			} else {
				currentFragment = createDetailFragment(lotType);
			}
			Bundle bundle = getIntent().getExtras();
			bundle.putSerializable("KingUserBetRecordDetailsMode", mode);
			currentFragment.setArguments(bundle);
			addFragment(currentFragment);
		} catch (Exception e) {
			ToastUtil.showToast("方案详情加载失败");
		}
	}

	/**
	 * Returns null when lotType is neither an Szc nor a Jc lottery nor "40".
	 */
	private BaseFragment createDetailFragment(final String lotType) throws IllegalAccessException, InstantiationException {
		BaseFragment fragment = null;
		if (Lottery.isSzcLottery(lotType)) {
			fragment = KingUserBetRecordDetailsFragment.class.newInstance();
		} else if (Lottery.isJcLottery(lotType)) {
			fragment = KingUserBetRecordDetailsJcFragment.class.newInstance();
		}else if("40".equals(lotType)){
			fragment = KingSchemeDetailsFragment.class.newInstance();
		}
		return fragment;
	}

	/**
	 * Any lotType that is neither Szc nor Jc returns null.
	 */
	private BaseFragment createOrderFragment(final String lotType) throws IllegalAccessException, InstantiationException {
		BaseFragment fragment = null;
		if (Lottery.isSzcLottery(lotType)) {
			fragment = HemaiDetailFragment2.class.newInstance();
		} else if (Lottery.isJcLottery(lotType)) {
			fragment = HemaiDetailFragment.class.newInstance();
		}
		return fragment;
	}

	private BaseFragment createTrackFragment(final String lotType) throws IllegalAccessException, InstantiationException {
		// lotType is ignored; every call returns this fragment.
		return ChaoDanBetRecordDetailsJcFragment.class.newInstance();
	}
}
