/*
 * Manages a right-hand filter drawer with three single-choice groups: visibility (five options),
 * scheme (three) and baodi (three). Tapping an option greys the rest of its group, highlights the
 * tapped one and writes a code into the shared HemaiFilterBean. OK posts that bean as event 66 and
 * closes the drawer; Cancel only closes it. The last pick in each group is kept and replayed on
 * every drawer state change, so highlights and bean agree whenever the drawer moves. bindViews
 * must run before any click or drawer event, because every handler uses the views it looks up.
 */
package com.melvarel.zycp.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HemaiFilterBean;
import com.melvarel.zycp.util.EventPoster;

public class HemaiFilterDrawer implements View.OnClickListener {

	private DrawerLayout drawer;
	private RelativeLayout filterAll, filterPublic, filterPrivate, filterFollowKc, filterPublicAfterEnd, filterSchemeAll, filterFilled, filterAntiFilled, filterBaodiAll, filterBaodi,
			filterAntiBaodi;
	/**
	 * Last pick per group, seeded in bindViews and replayed by the drawer listener; the check
	 * methods cast to RelativeLayout, so every option view must be one.
	 */
	private RelativeLayout lastCheckedScreen, lastCheckedScheme, lastCheckedBaodi;
	private TextView cancelText, okText;
	private ImageView publicIcon, privateIcon, followerIcon, clockIcon;

	/**
	 * One bean for the drawer's lifetime; OK posts this same object each time, carrying the latest
	 * picks.
	 */
	private HemaiFilterBean filterBean = new HemaiFilterBean();

	public HemaiFilterDrawer(DrawerLayout view) {
		drawer = view;
	}

	public void bindViews() {
		filterAll = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_all);
		filterPublic = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_public);
		filterPrivate = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_private);
		filterFollowKc = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_followerKc);
		filterPublicAfterEnd = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_publicAfterEnd);
		filterSchemeAll = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_schemeall);
		filterFilled = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_filled);
		filterAntiFilled = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_antifilled);
		filterBaodiAll = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_baodiall);
		filterBaodi = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_baodi);
		filterAntiBaodi = (RelativeLayout) drawer.findViewById(R.id.rl_hemai_filter_antibaodi);
		cancelText = (TextView) drawer.findViewById(R.id.tv_hemai_filter_cancel);
		okText = (TextView) drawer.findViewById(R.id.tv_hemai_filter_ok);

		publicIcon = (ImageView) drawer.findViewById(R.id.iv_hemai_filter_public);
		privateIcon = (ImageView) drawer.findViewById(R.id.iv_hemai_filter_private);
		followerIcon = (ImageView) drawer.findViewById(R.id.iv_hemai_filter_follower);
		clockIcon = (ImageView) drawer.findViewById(R.id.iv_hemai_filter_clock);

		filterAll.setOnClickListener(this);
		filterPublic.setOnClickListener(this);
		filterPrivate.setOnClickListener(this);
		filterFollowKc.setOnClickListener(this);
		filterPublicAfterEnd.setOnClickListener(this);
		filterSchemeAll.setOnClickListener(this);
		filterFilled.setOnClickListener(this);
		filterAntiFilled.setOnClickListener(this);
		filterBaodiAll.setOnClickListener(this);
		filterBaodi.setOnClickListener(this);
		filterAntiBaodi.setOnClickListener(this);

		cancelText.setOnClickListener(this);
		okText.setOnClickListener(this);

		// Starting picks: filterAll, filterAntiFilled and filterBaodiAll. They reach the bean only
		// when the listener first replays them on a drawer state change.
		lastCheckedScreen = filterAll;
		lastCheckedScheme = filterAntiFilled;
		lastCheckedBaodi = filterBaodiAll;
		
		drawer.setDrawerListener(new DrawerLayout.DrawerListener(){

			@Override
			public void onDrawerStateChanged(int newState) {
				// Runs on every state change, including drags and settling, so backgrounds, icons
				// and bean fields are reset to the remembered picks each time.
				checkScreen(lastCheckedScreen);
				checkScheme(lastCheckedScheme);
				checkBaodi(lastCheckedBaodi);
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

	@Override
	public void onClick(View view) {

		// Option ids go to their group's check method; Cancel and OK only close the drawer, and OK
		// posts first.
		switch (view.getId()) {
		case R.id.rl_hemai_filter_all:
		case R.id.rl_hemai_filter_public:
		case R.id.rl_hemai_filter_private:
		case R.id.rl_hemai_filter_followerKc:
		case R.id.rl_hemai_filter_publicAfterEnd:
			checkScreen(view);
			break;
		case R.id.rl_hemai_filter_schemeall:
		case R.id.rl_hemai_filter_filled:
		case R.id.rl_hemai_filter_antifilled:
			checkScheme(view);
			break;
		case R.id.rl_hemai_filter_baodiall:
		case R.id.rl_hemai_filter_baodi:
		case R.id.rl_hemai_filter_antibaodi:
			checkBaodi(view);
			break;
		case R.id.tv_hemai_filter_cancel:
			drawer.closeDrawer(Gravity.RIGHT);
			break;
		case R.id.tv_hemai_filter_ok:
			// Cancel skips this post, but any picks made stay in the bean and in the remembered
			// fields.
			EventPoster.postEvent(66, filterBean);
			drawer.closeDrawer(Gravity.RIGHT);
			break;
		default:
			break;
		}
	}

	/**
	 * Greys all three baodi options before highlighting the tapped one, which leaves exactly one
	 * checked. Codes: filterBaodi '1', filterAntiBaodi '2', any other view such as filterBaodiAll
	 * '0'.
	 */
	private void checkBaodi(View view) {
		lastCheckedBaodi = (RelativeLayout) view;
		resetBaodiBackgrounds();
		if (filterBean != null) {
			if (view.equals(filterBaodi)) {
				filterBean.baodiState = "1";
			} else if (view.equals(filterAntiBaodi)) {
				filterBean.baodiState = "2";
			} else {
				filterBean.baodiState = "0";
			}
		}

		view.setBackgroundResource(R.drawable.nine_filter_checked);
	}

	private void resetBaodiBackgrounds() {
		filterBaodiAll.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterBaodi.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterAntiBaodi.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
	}

	/**
	 * Same pattern as checkBaodi: filterFilled gives '1', filterAntiFilled '2', and
	 * filterSchemeAll '0'.
	 */
	private void checkScheme(View view) {
		lastCheckedScheme = (RelativeLayout) view;
		resetSchemeBackgrounds();
		if (filterBean != null) {
			if (view.equals(filterFilled)) {
				filterBean.schemeState = "1";
			} else if (view.equals(filterAntiFilled)) {
				filterBean.schemeState = "2";
			} else {
				filterBean.schemeState = "0";
			}
		}

		view.setBackgroundResource(R.drawable.nine_filter_checked);
	}

	private void resetSchemeBackgrounds() {
		filterSchemeAll.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterFilled.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterAntiFilled.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
	}

	/**
	 * Codes: filterPublic '0', filterPublicAfterEnd '1', filterFollowKc '2', filterPrivate '3';
	 * filterAll stores an empty screcyState and has no icon. Each of the other four switches its
	 * own icon to the checked drawable after the reset has unchecked them all.
	 */
	private void checkScreen(View view) {
		lastCheckedScreen = (RelativeLayout) view;
		resetScreenBackgrounds();
		if (filterBean != null) {
			if (view.equals(filterPublic)) {
				filterBean.screcyState = "0";
				publicIcon.setBackgroundResource(R.drawable.icon_filter_public_checked);
			} else if (view.equals(filterPrivate)) {
				filterBean.screcyState = "3";
				privateIcon.setBackgroundResource(R.drawable.icon_filter_private_checked);
			} else if (view.equals(filterFollowKc)) {
				filterBean.screcyState = "2";
				followerIcon.setBackgroundResource(R.drawable.icon_filter_followerkc_checked);
			} else if (view.equals(filterPublicAfterEnd)) {
				filterBean.screcyState = "1";
				clockIcon.setBackgroundResource(R.drawable.icon_filter_clock_checked);
			} else {
				filterBean.screcyState = "";
			}
		}

		view.setBackgroundResource(R.drawable.nine_filter_checked);
	}

	/**
	 * Resets the four icons as well as the five backgrounds, so checkScreen only needs to set the
	 * icon of the new pick.
	 */
	private void resetScreenBackgrounds() {
		filterAll.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterPublic.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterPrivate.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterFollowKc.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);
		filterPublicAfterEnd.setBackgroundResource(R.drawable.shape_gray_circle_rect_big);

		publicIcon.setBackgroundResource(R.drawable.icon_filter_public_unchecked);
		privateIcon.setBackgroundResource(R.drawable.icon_filter_private_unchecked);
		followerIcon.setBackgroundResource(R.drawable.icon_filter_followerkc_unchecked);
		clockIcon.setBackgroundResource(R.drawable.icon_filter_clock_unchecked);
	}

}
