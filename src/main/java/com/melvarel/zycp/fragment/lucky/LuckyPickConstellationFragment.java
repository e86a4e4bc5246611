/*
 * Screen that picks bets by spinning a wheel of twelve items, showing either the first or the
 * second category's names and icons. Play type, bet count and category are chosen in a separate
 * selection dialog activity, whose results arrive through onEventReceived; tapping a wheel item
 * marks it as the target. The confirm button plays a spin sound, starts a three-second spin and
 * hands the play type and bet count to BetNumberHelper. After 3.1 seconds it plays a second sound
 * and opens the confirmation dialog activity, while a clickable flag blocks further confirms until
 * then.
 */
package com.melvarel.zycp.fragment.lucky;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberConstellationConfirmDialogActivity;
import com.melvarel.zycp.activity.luckynumberdialog.KingLuckyPickNumberPlayTypeDialogActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingLuckyPickNumberConstellationBean;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.ui.BetNumberHelper;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.CircleMenuLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LuckyPickConstellationFragment extends BaseFragment {

	private TextView playTypeText;
	private TextView betSumText;
	private TextView closeText;
	private TextView constellationText;
	private Button confirmButton;

	private String[] playTypeCodes = { "10022", "23528", "52", "51", "23529", "33", "35" };
	private String[] categoryNames = { "生肖", "星座" };
	/**
	 * Defaults: category 1 shows the second name list, and item 9 is the one buildMenuItems
	 * preselects and loadMenuItems restores.
	 */
	private int playTypeIndex = 3;
	private int betSumIndex = 4;
	private int categoryIndex = 1;
	private int selectedItemIndex = 9;

	private String selectedPlayType;
	private String selectedBetSum;
	private String selectedCategory;

	private CircleMenuLayout menuLayout;
	private ArrayList<KingLuckyPickNumberConstellationBean> menuItems;

	private SoundPool soundPool;

	/**
	 * Names and icon ids are parallel arrays: entry i of each becomes wheel item i, and both hold
	 * twelve entries.
	 */
	private String[] zodiacNames = { "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪", "鼠", "牛", "虎" };
	private int[] zodiacIconIds = { R.drawable.luck_shengxiao_ani_tu, R.drawable.luck_shengxiao_ani_long, R.drawable.luck_shengxiao_ani_she, R.drawable.luck_shengxiao_ani_ma,
			R.drawable.luck_shengxiao_ani_yang, R.drawable.luck_shengxiao_ani_hou, R.drawable.luck_shengxiao_ani_ji, R.drawable.luck_shengxiao_ani_gou, R.drawable.luck_shengxiao_ani_zhu, R.drawable.luck_shengxiao_ani_shu, R.drawable.luck_shengxiao_ani_niu, R.drawable.luck_shengxiao_ani_hu };
	
	/**
	 * Same parallel layout for the second category.
	 */
	private String[] constellationNames = { "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子" };
	private int[] constellationIconIds = { R.drawable.luck_constellations_ani_juxie, R.drawable.luck_constellations_ani_shizi, R.drawable.luck_constellations_ani_chunv, R.drawable.luck_constellations_ani_tianping, R.drawable.luck_constellations_ani_tianxie,R.drawable.luck_constellations_ani_sheshou, R.drawable.luck_constellations_ani_mojie, R.drawable.luck_constellations_ani_shuiping, R.drawable.luck_constellations_ani_shuanyu, R.drawable.luck_constellations_ani_baiyang, R.drawable.luck_constellations_ani_jinniu, R.drawable.luck_constellations_ani_shuangzi };

	/**
	 * Maps fixed keys 1 and 2 to the sample ids returned by SoundPool.load; key 1 is played on
	 * confirm, key 2 when the result dialog opens.
	 */
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/**
	 * False from a confirm tap until the delayed step in confirmSelection sets it back.
	 */
	private boolean clickable = true;
	private Bitmap wheelBitmap = null;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_lucky_pick_number_constellation_layout);
	}

	@Override
	protected void bindEvents() {
		playTypeText = (TextView) findView(R.id.tv_lucky_pick_number_playType);
		betSumText = (TextView) findView(R.id.tv_lucky_pick_number_bet_sum);
		closeText = (TextView) findView(R.id.tv_lucky_pick_number_close);
		constellationText = (TextView) findView(R.id.tv_lucky_pick_number_constellation_select);

		menuLayout = (CircleMenuLayout) findView(R.id.id_menulayout);
		// Decoded once and kept in a field so onDestroy can recycle it.
		wheelBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lucky_pick_number_constellation_whell);
		menuLayout.setBackgroundDrawable(new BitmapDrawable(wheelBitmap));

		confirmButton = (Button) findView(R.id.bt_lucky_pick_number_constellation_select_number);

		playTypeText.setOnClickListener(this);
		betSumText.setOnClickListener(this);
		closeText.setOnClickListener(this);
		constellationText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// refreshView runs first so selectedCategory is set before loadMenuItems picks a list;
		// with categoryIndex 1 it builds the second category's items.
		refreshView();
		loadMenuItems();
		menuLayout.setMenuItemIconsAndTexts(menuItems);
		menuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {

			@Override
			public void onItemClick(View view, final int pos) {
				// clearSelection runs before the tapped item is marked, and the tapped position
				// becomes the target of the next spin.
				selectedItemIndex = pos;
				menuLayout.clearSelection();
				KingLuckyPickNumberConstellationBean menuItem = menuItems.get(pos);
				menuItem.isSelect = true;
				ToastUtil.showToast(menuItem.name);
				menuLayout.refresh();
			}
		});
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundIds.put(1, soundPool.load(getActivity(), R.raw.wheel_sound, 1));
		soundIds.put(2, soundPool.load(getActivity(), R.raw.location, 1));
	}

	@Override
	protected void handleClick(View view) {
		Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
		switch (view.getId()) {
		case R.id.tv_lucky_pick_number_playType:
			playTypeText.startAnimation(shake);
			openSelectDialog(playTypeIndex, "lucky_pick_number_playtype_jump", getPlayTypeNames());
			break;
		case R.id.tv_lucky_pick_number_bet_sum:
			betSumText.startAnimation(shake);
			openSelectDialog(betSumIndex, "lucky_pick_number_bet_sum_jump", getBetSumNames());
			break;
		case R.id.tv_lucky_pick_number_close:
			exitActivity();
			break;
		case R.id.tv_lucky_pick_number_constellation_select:
			constellationText.startAnimation(shake);
			openSelectDialog(categoryIndex, "lucky_pick_number_default_jump", getCategoryNames());
			break;
		case R.id.bt_lucky_pick_number_constellation_select_number:
			// Only a tap while clickable plays and spins; the flag is forced false either way and
			// is set back only by the delayed runnable, about 3.1 seconds later.
			if (clickable) {
				soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);
				confirmSelection();
			}
			clickable = false;
			break;
		default:
			break;
		}
	}

	private void confirmSelection() {
		// The spin and the bet calls start together; the 3100 ms delay is 100 ms longer than the
		// 3000 ms spin, so the dialog opens after the wheel stops.
		rotateToItem(selectedItemIndex);
		BetNumberHelper.openBetArea(getActivity(), playTypeIndex, playTypeCodes);
		// No number list is built here; null is passed where the birthday screen passes its
		// date-based list.
		BetNumberHelper.placeBets(betSumIndex, null);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips everything if the fragment was detached during the delay, so clickable
				// stays false in that case.
				if (getActivity() == null) {
					return;
				}
				soundPool.play(soundIds.get(2), 1, 1, 0, 0, 1);
				Navigator.startActivity(getActivity(), KingLuckyPickNumberConstellationConfirmDialogActivity.class);
				getActivity().overridePendingTransition(R.anim.lucky_pick_number_click_scale_small_big_anim, R.anim.base_stay_orig);
				clickable = true;
			}
		}, 3100);

	}

	// Spins the wheel and sets the angle it settles at for the given item.
	private void rotateToItem(int item) {
		// Items sit 30 degrees apart: item 0 maps to 270 and each later item to 30 less, with 8
		// wrapping to 390 and 9 to 360; an index outside 0..11 keeps 360. For example, item 3
		// gives 180, which goes to setChangeAngle.
		int angle = 360;
		switch (item) {
		case 0:
			angle = 270;
			break;
		case 1:
			angle = 240;
			break;
		case 2:
			angle = 210;
			break;
		case 3:
			angle = 180;
			break;
		case 4:
			angle = 150;
			break;
		case 5:
			angle = 120;
			break;
		case 6:
			angle = 90;
			break;
		case 7:
			angle = 60;
			break;
		case 8:
			angle = 390;
			break;
		case 9:
			angle = 360;
			break;
		case 10:
			angle = 330;
			break;
		case 11:
			angle = 300;
			break;
		}
		// The spin always ends at 360 whatever the item, so the item's angle reaches the wheel
		// only through setChangeAngle.
		this.startWheelAnimation(360);
		menuLayout.setChangeAngle(angle);
	}

	/**
	 * Sends the current index, a jump tag naming the choice, and the option list to the selection
	 * dialog; the chosen index returns under the same selected-number key.
	 */
	private void openSelectDialog(int showTag, String jumpTag, ArrayList<String> datas) {
		Bundle bundle = new Bundle();
		bundle.putInt("lucky_pick_number_selected_num_key", showTag);
		bundle.putString("lucky_pick_number_jump_tag_key", jumpTag);
		bundle.putSerializable("lucky_pick_number_datas_key", datas);
		Navigator.startActivity(getActivity(), KingLuckyPickNumberPlayTypeDialogActivity.class, bundle);
		getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
	}

	private ArrayList<String> getPlayTypeNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < playTypeCodes.length; i++) {
			names.add(Lottery.getLotteryNameById(playTypeCodes[i]));
		}
		return names;
	}

	private ArrayList<String> getCategoryNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < categoryNames.length; i++) {
			names.add(categoryNames[i]);
		}
		return names;
	}

	private ArrayList<String> getBetSumNames() {
		ArrayList<String> names = new ArrayList<String>();
		// Ten labels where index i shows i + 1, so betSumIndex must stay within 0..9.
		for (int i = 0; i < 10; i++) {
			names.add((i + 1) + " 注");
		}
		return names;
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// A category change rebuilds the wheel items, which also resets the target item to 9, and
		// then refreshes the wheel; codes 33 and 34 only update indexes, and every code ends in
		// refreshView.
		case 32:
			categoryIndex = ((Bundle) event.payload).getInt("lucky_pick_number_selected_num_key");
			selectedCategory = getCategoryNames().get(categoryIndex);
			loadMenuItems();
			menuLayout.refresh();
			break;
		case 33:
			playTypeIndex = ((Bundle) event.payload).getInt("lucky_pick_number_selected_num_key");
			break;
		case 34:
			betSumIndex = ((Bundle) event.payload).getInt("lucky_pick_number_selected_num_key");
			break;
		}
		refreshView();
	}

	private void refreshView() {
		selectedPlayType = getPlayTypeNames().get(playTypeIndex);
		selectedBetSum = getBetSumNames().get(betSumIndex);
		selectedCategory = getCategoryNames().get(categoryIndex);
		playTypeText.setText(selectedPlayType);
		betSumText.setText(selectedBetSum);
		constellationText.setText(selectedCategory);
	}

	private void loadMenuItems() {
		// Only the first category name selects the first list; any other value, null included,
		// gives the second.
		if ("生肖".equals(selectedCategory)) {
			menuItems = buildMenuItems(zodiacNames, zodiacIconIds);
		} else {
			menuItems = buildMenuItems(constellationNames, constellationIconIds);
		}
		selectedItemIndex = 9;
		menuLayout.setData(menuItems);
	}

	/**
	 * Loops over the icon ids, so names needs at least as many entries; item 9 starts selected to
	 * match selectedItemIndex.
	 */
	private ArrayList<KingLuckyPickNumberConstellationBean> buildMenuItems(String[] names, int[] iconIds) {
		ArrayList<KingLuckyPickNumberConstellationBean> menuItems = new ArrayList<KingLuckyPickNumberConstellationBean>();
		for (int i = 0; i < iconIds.length; i++) {
			KingLuckyPickNumberConstellationBean menuItem = new KingLuckyPickNumberConstellationBean();
			if (i == 9) {
				menuItem.isSelect = true;
			}else{
				menuItem.isSelect = false;
			}
			menuItem.name =	names[i];
			menuItem.content_img_id = iconIds[i];
			menuItems.add(menuItem);
		}
		return menuItems;
	}
	
	private void startWheelAnimation(int endDegree) {
		// Turns 6 full circles plus endDegree around the view's centre, e.g. 2160 + 360 = 2520
		// degrees; fillAfter keeps the final rotation, and the decelerate interpolator slows it
		// toward the end of the 3000 ms.
		RotateAnimation animation = new RotateAnimation(0, 360 * 6 + endDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setDuration(3000);
		menuLayout.startAnimation(animation);
	}

	@Override
	public void onDestroy() {
		// Releases the sound pool and recycles the wheel bitmap, checking isRecycled so a recycled
		// bitmap is not recycled again.
		super.onDestroy();
		if (soundPool != null) {
			soundPool.release();
		}
		if (wheelBitmap != null && !wheelBitmap.isRecycled()) {
			wheelBitmap.recycle();
			wheelBitmap = null;
		}
	}
}
