/*
 * Runs a three-page first-launch guide and then moves on to one of two home screens. bindEvents
 * builds one image view and one indicator dot per guide image and feeds them to the pager. Page
 * changes move the highlighted dot and show the start and skip buttons only on the last page.
 * Either button, or dragging past the last page, calls enterHome. enterHome records the launch and
 * opens MainActivity_v2 at once when the stored config allows it; otherwise it requests a fresh
 * config and waits for event 114 to choose between the two activities.
 */
package com.melvarel.zycp.fragment.home;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ViewPagerAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.AppConfigBean;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.shenhe.MainMissingActivity;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class WelcomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager guidePager;
	private PagerAdapter guideAdapter;

	private ImageButton startButton;
	private Button skipButton;
	private LinearLayout indicatorLayout;
	/**
	 * There is one dot per guide image. wel_indicator_next marks the current page and
	 * wel_indicator_selected marks the others.
	 */
	private ImageView[] indicatorDots = null;
	private int currentPage = 0;
	private Animation arrowAnimation;
	private ArrayList<View> guideViews;
	/**
	 * The last state reported to onPageScrollStateChanged, which onPageScrolled reads to detect a
	 * drag past the final page.
	 */
	private int scrollState;
	/**
	 * The pager, the dots and the last-page checks all take their count from this array.
	 */
	private int[] guideImages = new int[]{ R.drawable.welcome_iv1,
					R.drawable.welcome_iv2, R.drawable.welcome_iv3
	};


	@Override
	protected void onTitleBarInit(TitleBar titleBar) {

		titleBar.hide();
	}

	@Override
	protected void initData() {

		inflateView(R.layout.jczq_wel_layout);
	}

	@Override
	protected void bindEvents() {

		guidePager = (ViewPager) findView(R.id.viewpage);
		startButton = (ImageButton) findView(R.id.start_Button);
		skipButton = (Button) findView(R.id.splash_entry);

		// The shake animation plays on the start button while the last page is shown, and the
		// listener reacts to nothing.
		arrowAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_x);
		arrowAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {}
		});

		skipButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		indicatorLayout = (LinearLayout) findView(R.id.indicator);
		guideViews = new ArrayList<View>();

		indicatorDots = new ImageView[guideImages.length];
		// Both image-loader caches are cleared before the guide images are loaded.
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();

		for (int i = 0; i < guideImages.length; i++) {

			ImageView guideView = new ImageView(getActivity());
			guideView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageUtils.displayResourceImage(guideView, guideImages[i]);
			guideViews.add(guideView);


			indicatorDots[i] = new ImageView(getActivity());

			// The first dot starts as the current page. The others get a 30 px left margin.
			if (i == 0)
				indicatorDots[i].setBackgroundResource(R.drawable.wel_indicator_next);
			else {
				indicatorDots[i].setBackgroundResource(R.drawable.wel_indicator_selected);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(30, 0, 0, 0);
				indicatorDots[i].setLayoutParams(params);
			}
			indicatorLayout.addView(indicatorDots[i]);
		}

		guideAdapter = new ViewPagerAdapter(guideViews);
		guidePager.setAdapter(guideAdapter);
		guidePager.setOnPageChangeListener(this);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void onEventReceived(MessageEvent event) {

		switch (event.code) {

			case 114:
					// The payload must be an AppConfigBean. Its flag picks the activity, and this
					// activity closes in either case.
					AppConfigBean configBean = (AppConfigBean) event.payload;
					boolean isShow = configBean.isReplaceHomeShow();

					if(isShow) {
						startActivity(new Intent(getActivity(), MainActivity_v2.class));
					} else {
						startActivity(new Intent(getActivity(), MainMissingActivity.class));
					}
				exitActivity();
				break;

			default:
				break;
		}
	}

	@Override
	protected void handleClick(View v) {

		switch (v.getId()) {

			case R.id.splash_entry:
			case R.id.start_Button:
				enterHome();
				break;

			default:
				break;
		}
	}

	public void enterHome() {

		// The launch flag and version name are saved before any navigation.
		AppPreferences.setFirstLaunch(true);
		AppPreferences.setAppVersion(App.getInstance().getVersionName());

		// When the stored config allows it, the fragment navigates now. Otherwise it only requests
		// a fresh config and stays until onEventReceived gets code 114.
		boolean isShow = AppConfigLoader.getAppConfig().isReplaceHomeShow();
		if (isShow) {
			startActivity(new Intent(getActivity(), MainActivity_v2.class));
			exitActivity();
		} else {
			AppConfigLoader.fetchAndSaveConfig();
		}
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		// On the last page, a zero pixel offset while dragging means the user is pulling beyond
		// the end. With 3 images, that is position 2.
		if (position == (guideImages.length - 1)) {
			if (positionOffsetPixels == 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
				// Resetting to idle stops later onPageScrolled calls from the same drag from
				// calling enterHome again.
				this.scrollState = ViewPager.SCROLL_STATE_IDLE;
				enterHome();
			}
		}
	}

	@Override
	public void onPageSelected(int position) {

		this.currentPage = position;
		// The start and skip buttons are visible only on the last page, and the shake animation
		// runs only there.
		if (position == indicatorDots.length - 1) {
			startButton.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.VISIBLE);
			startButton.startAnimation(arrowAnimation);
		} else {
			startButton.setVisibility(View.INVISIBLE);
			skipButton.setVisibility(View.GONE);
			startButton.clearAnimation();
		}

		for (int i = 0; i < indicatorDots.length; i++) {
			// The current dot is set on every pass and the other dots are reset. For example,
			// position 1 marks dot 1 as next and dots 0 and 2 as selected.
			indicatorDots[position].setBackgroundResource(R.drawable.wel_indicator_next);
			if (position != i) {
				indicatorDots[i].setBackgroundResource(R.drawable.wel_indicator_selected);
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both fields are set in bindEvents, which must have run before the fragment is destroyed.
		arrowAnimation.cancel();
		startButton.clearAnimation();
	}
}
