/*
 * Controls the left navigation drawer. It shows the avatar, nickname and logout entry according to
 * login state, plus an optional wiggling promo banner. Taps go to the user center, bet records,
 * FAQ, about page or login, and all of them except the banner close the drawer after 500 ms. Every
 * drawer state change refreshes the user info and banner. bindViews must be given the inflated
 * menu before the drawer moves or any tap arrives.
 */
package com.melvarel.zycp.ui;

import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.SplashActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.BetRecordFragment;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.getuipush.PushTagManager;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

public class SlidingMenu implements View.OnClickListener {

	private TextView nameText, exitText, feedbackText, contactText;
	private ImageView iconView, bannerView;
	private BaseActivity activity;
	private AppBannerBean banner;
	private DrawerLayout drawer;
	private Class targetClass;
	/**
	 * Cached login state: openUserCenter reads it, and refreshUserInfo rewrites it on every drawer
	 * state change.
	 */
	private boolean loggedIn = App.getInstance().isLoggedIn();
	
	public SlidingMenu(BaseActivity activity, DrawerLayout drawer, Class<? extends BaseActivity> targetClass) {
		this.activity = activity;
		this.drawer = drawer;
		this.targetClass = targetClass;
	}

	public void bindViews(View menuView) {
		nameText = (TextView) menuView.findViewById(R.id.tv_sliding_name);
		iconView = (ImageView) menuView.findViewById(R.id.iv_sliding_icon);
		exitText = (TextView) menuView.findViewById(R.id.tv_sliding_exit);
		feedbackText = (TextView) menuView.findViewById(R.id.tv_sliding_feedback);
		contactText = (TextView) menuView.findViewById(R.id.tv_sliding_contactus);
		bannerView = (ImageView) menuView.findViewById(R.id.iv_sliding_banner);
		LinearLayout recordItem = (LinearLayout) menuView.findViewById(R.id.sliding_record_item);
		RelativeLayout userLayout = (RelativeLayout) menuView.findViewById(R.id.rl_sliding_user);

		feedbackText.setOnClickListener(this);
		contactText.setOnClickListener(this);
		exitText.setOnClickListener(this);
		bannerView.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		recordItem.setOnClickListener(this);

		drawer.setDrawerListener(new DrawerLayout.DrawerListener(){

			@Override
			public void onDrawerStateChanged(int newState) {
				// For a SplashActivity target every state change closes all drawers at once, but
				// the user info is still refreshed.
				if(targetClass.equals(SplashActivity.class)){
					drawer.closeDrawers();
				}
				refreshUserInfo();
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});
	}

	private void refreshUserInfo() {
		// The assignment updates the cached flag inside the test; when logged in but UserInfo is
		// null, the views keep whatever they showed before.
		if ((loggedIn = App.getInstance().isLoggedIn())) {
			UserInfo user = App.getInstance().getUserInfo();
			if (user != null) {
				if (!TextUtils.isEmpty(user.imagePath)) {
					ImageUtils.displayImage2(iconView, user.imagePath);
				} else {
					iconView.setImageResource(R.drawable.sliding_login_icon);
				}
				exitText.setVisibility(View.VISIBLE);
				nameText.setText(user.nickName);
			}
		} else {
			exitText.setVisibility(View.GONE);
			iconView.setImageResource(R.drawable.sliding_default);
			nameText.setText("");
		}
		refreshBanner();
	}

	private void refreshBanner() {
		// No cached banner hides the view; a cached one with a blank picture address is shown
		// without loading an image or animating.
		banner = BannerCache.findBanner("");
		if (banner == null) {
			bannerView.setVisibility(View.GONE);
		} else {
			bannerView.setVisibility(View.VISIBLE);
			if (!CommonUtils.isBlank(banner.picture_address)) {
				ImageUtils.displayImage2(bannerView, banner.picture_address);
				// A 10 px leftward shift over 150 ms with overshoot, reversed and repeated
				// forever, makes the banner wiggle in place.
				TranslateAnimation a = new TranslateAnimation(0F, -10F, 0F, 0F);
				a.setInterpolator(new OvershootInterpolator());
				a.setRepeatMode(Animation.REVERSE);
				a.setRepeatCount(Animation.INFINITE); 
				a.setDuration(150);
				bannerView.setAnimation(a);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sliding_user:
			openUserCenter();
			break;
		case R.id.tv_sliding_exit:
			logout();
			closeDrawerDelayed();
			break;
		case R.id.sliding_record_item:
			openRecordPage();
			break;
		case R.id.iv_sliding_banner:
			// Needs a cached banner with a non-blank link; it opens a web page titled with the
			// banner and leaves the drawer open.
			if(banner != null && !CommonUtils.isBlank(banner.link_address)){
				Navigator.openWebPage(activity, banner.link_address, banner.title);
			}
			break;
		case R.id.tv_sliding_feedback:
			Navigator.openFaq(activity);
			closeDrawerDelayed();
			break;
		case R.id.tv_sliding_contactus:
			Navigator.openAboutUs(activity);
			closeDrawerDelayed();
			break;
		default:
			break;
		}
	}

	/**
	 * The close is posted 500 ms later on the calling thread's looper, so it runs after the
	 * navigation call in the same click has been made.
	 */
	private void closeDrawerDelayed() {
		new Handler().postDelayed(new Runnable(){

			@Override
			public void run() {
				drawer.closeDrawer(Gravity.LEFT);	
			}
			
		}, 500);
	}

	private void openRecordPage() {
		if(App.getInstance().isLoggedIn()){
			Navigator.openFragment(activity, BetRecordFragment.class);
		} else {
			Navigator.openLogin(activity);
		}
		closeDrawerDelayed();
	}

	private void openUserCenter() {
		// Reads the cached flag from the last drawer state change, while openRecordPage asks App
		// directly.
		if (loggedIn) {
			BaseActivity act = (BaseActivity) ActivityStack.getInstance().peekTop();
			String fragName = act.getActivityName();
			// Compares the top activity's name with the fragment's full class name, so an already
			// open user center is not opened again; otherwise it posts MainActivity_v2's class
			// code and then opens the fragment.
			if(!UserCenterFragment.class.getName().equals(fragName)){
				EventPoster.postClassCode2(MainActivity_v2.class);
				Navigator.openFragment(activity, UserCenterFragment.class);
			}
		} else {
			Navigator.openLogin(activity);
		}
		closeDrawerDelayed();
	}

	/**
	 * Clears the in-memory user, the stored password and the session id, and posts event 14. It
	 * then unbinds the push alias built from the MD5 of the stored user id, resets the drawer's
	 * views, posts MainActivity_v2's class code and opens login.
	 */
	public void logout() {
		App.getInstance().setUserInfo(null);
		AppPreferences.setPassword("");
		AppPreferences.setSessionId("");
		EventPoster.postEvent(14, "");
		// Read before setUserId clears it below, because the alias to unbind is derived from this
		// id.
		String userId = AppPreferences.getUserId();
		if (userId != null) {
			DebugLog.logInfo("userId********" + userId);
			PushManager.getInstance().unBindAlias(App.getInstance(), PushTagManager.md5(userId + ""), false);
		}
		exitText.setVisibility(View.GONE);
		AppPreferences.setUserId("");
		iconView.setImageResource(R.drawable.sliding_login_icon);
		EventPoster.postClassCode2(MainActivity_v2.class);
		Navigator.openLogin(activity);
	}

}
