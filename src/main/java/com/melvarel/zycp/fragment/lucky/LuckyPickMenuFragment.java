/*
 * Entry menu for the lucky-pick screens. Each of four tappable items plays a shake animation and,
 * after a 150 ms delay, opens its screen through Navigator.openFragment, while the close label
 * exits the activity. It keeps no state beyond view references, and its initViews and event hook
 * do nothing.
 */
package com.melvarel.zycp.fragment.lucky;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class LuckyPickMenuFragment extends BaseFragment {

	private TextView closeText;
	private RelativeLayout birthdayItem;
	private RelativeLayout luckNumberItem;
	private RelativeLayout constellationItem;
	private RelativeLayout phoneItem;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_lucky_pick_number_layout);
	}

	@Override
	protected void bindEvents() {
		closeText = (TextView) findView(R.id.tv_root_close);
		birthdayItem = (RelativeLayout) findView(R.id.rl_lucky_pick_number_birthday_item);
		luckNumberItem = (RelativeLayout) findView(R.id.rl_lucky_pick_number_luck_number_item);
		constellationItem = (RelativeLayout) findView(R.id.rl_lucky_pick_number_constellation_item);
		phoneItem = (RelativeLayout) findView(R.id.rl_lucky_pick_number_phone_item);

		birthdayItem.setOnClickListener(this);
		luckNumberItem.setOnClickListener(this);
		constellationItem.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		closeText.setOnClickListener(this);
	}

	/**
	 * Nothing to set up; all views are bound in bindEvents.
	 */
	@Override
	protected void initViews() {
	}

	@Override
	protected void handleClick(View view) {
		// Loaded on every click, though the close case does not use it.
		Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
		switch (view.getId()) {
		case R.id.rl_lucky_pick_number_birthday_item:
			birthdayItem.startAnimation(shake);
			openBirthday();
			break;
		case R.id.rl_lucky_pick_number_luck_number_item:
			luckNumberItem.startAnimation(shake);
			openLuckyNumber();
			break;
		case R.id.rl_lucky_pick_number_constellation_item:
			constellationItem.startAnimation(shake);
			openConstellation();
			break;
		case R.id.rl_lucky_pick_number_phone_item:
			phoneItem.startAnimation(shake);
			openPhone();
			break;
		case R.id.tv_root_close:
			exitActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * The 150 ms delay lets the shake animation start before the next screen opens; the other
	 * three open methods follow the same pattern.
	 */
	private void openBirthday() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Navigator.openFragment(getActivity(), LuckyPickBirthdayFragment.class);
			}
		}, 150);
	}

	private void openLuckyNumber() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Navigator.openFragment(getActivity(), LuckyNumberFragment.class);
			}
		}, 150);
	}

	private void openConstellation() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Navigator.openFragment(getActivity(), LuckyPickConstellationFragment.class);
			}
		}, 150);
	}

	private void openPhone() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Navigator.openFragment(getActivity(), PhoneNumberFragment.class);
			}
		}, 150);
	}

	/**
	 * No events are handled here, unlike the birthday and wheel screens, which react to selection
	 * results.
	 */
	@Override
	protected void onEventReceived(MessageEvent event) {
	}
}
