/*
 * Shows the bet slip for lottery type "41": it loads the selected matches and the pass-type (chuan
 * guan) options from BjdcBetManager on background threads, then binds them on the UI thread
 * through Handlers. The user checks pass types in a grid and sets either one global multiple
 * through a number keyboard or per-pass-type multiples behind a toggle. updateBetSummary rebuilds
 * totalCost, the bet count and the pass-type label from the checked items after each change.
 * Submitting needs the protocol flag, a passing validateSelection, a positive totalCost and no
 * double click before post params are built and CouponCommitFragment opens. Events 9 and 11
 * rebuild the options or recompute the summary.
 */
package com.melvarel.zycp.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.ForScrollViewGridView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BjdcExpandableAdapter;
import com.melvarel.zycp.adapter.ChuanGuanAdapter;
import com.melvarel.zycp.adapter.ChuanGuanOptionAdapter;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.fragment.bet.CouponCommitFragment;
import com.melvarel.zycp.fragment.hemai.HemaiLaunchFragment;
import com.melvarel.zycp.lottery.bet.BjdcBetManager;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.NumberKeyboardPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 北京单场 投注
 */
public class KingBjdcBetConfirmDialogActivity extends BaseActivity{

	private ScrollView rootScrollView;
	private LinearLayout innerLayout;
	private TextView loginView;
	private TextView lineView;
	private ImageView closeImage;
	private LinearLayout deleteAllLayout;
	private ExpandableListView optionListView;
	private BjdcExpandableAdapter optionAdapter;
	/**
	 * Replaced whole by the thread in initDrawer; the expandable adapter is created only after
	 * that thread has assigned it.
	 */
	private ArrayList<BjdcMatchItemInfo> matchItems = new ArrayList<BjdcMatchItemInfo>();
	/**
	 * Each item's isChecked, multiple and betCount feed updateBetSummary; the list is replaced by
	 * initViews' thread and by refreshChuanGuanItems.
	 */
	private ArrayList<TzdChuanGuanItemInfo> chuanGuanItems = new ArrayList<>();

	private RelativeLayout optionLayout;
	private ForScrollViewGridView chuanGuanGrid;
	private ImageView rightArrow;
	private ListView betListView;
	private TextView bigMoneyView;
	private Button confirmButton;
	private TextView betCountView;
	private TextView multipleView;
	private TextView passTypeNameView;
	private TextView bottomAlertView;

	private ChuanGuanAdapter chuanGuanAdapter;
	private ChuanGuanOptionAdapter listAdapter;
	private LinearLayout addLayout;
	private TextView protocolLink;
	private RelativeLayout protocolToggleLayout;
	private ImageView protocolImage;
	/**
	 * Starts true, so submitting works unless the user unticks the agreement; toggled together
	 * with protocolImage visibility.
	 */
	private boolean protocolAgreed = true;

	private LinearLayout chuanGuanLayout;

	/**
	 * Global multiple, forced to at least 1 by the keyboard callback; copied into every checked
	 * item while the per-item switch is off.
	 */
	protected int multiple = 1;
	private View grayFrame;

	/**
	 * Whether chuanGuanLayout and the gray frame are shown; while true the pass-type label reads
	 * "收起" instead of the selected names.
	 */
	private boolean panelExpanded = false;

	/**
	 * Sum of getCostMoney over checked items, rebuilt by updateBetSummary; it gates submission and
	 * the title bar's right button.
	 */
	private int totalCost;
	private long lastClickTime;
	/**
	 * Built right before either fragment opens and passed to it under the key "tzcs".
	 */
	private HashMap<String, String> betParamMap;
	private LinearLayout multipleSettingLayout;
	private ToggleButton multiSettingSwitch;
	private String currentPlayId;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("投注单");
		titleBar.showBackButton();
		titleBar.setRightClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right button does nothing until the summary holds a positive cost.
				if (0 < totalCost) {
					KingBjdcBetConfirmDialogActivity.this.openBigBetPage();
				}
			}
		});
	}

	@Override
	protected void initData() {
		this.setContentView(R.layout.jczq_bet_single_dialog_layout);
	}

	@Override
	protected void bindEvents() {
		mainLayout.setBackgroundDrawable(null);
		rootScrollView = (ScrollView) findView(R.id.sv_root);
		innerLayout = (LinearLayout) findView(R.id.ll_inner_view);
		loginView = (TextView) findView(R.id.tv_jczq_single_dialog_login);
		lineView = (TextView) findView(R.id.iv_jczq_single_dialog_line);
		closeImage = (ImageView) findView(R.id.iv_jczq_single_dialog_close);
		deleteAllLayout = (LinearLayout) findView(R.id.ll_jczq_single_dialog_all_delete);
		optionListView = (ExpandableListView) findView(R.id.el_jczq_single_dialog_option);
		optionLayout = (RelativeLayout) findView(R.id.ll_jczq_single_dialog_option);
		rightArrow = (ImageView) findView(R.id.iv_right_arrow);
		betListView = (ListView) findView(R.id.ll_jczq_single_dialog_list);
		bigMoneyView = (TextView) findView(R.id.tv_jczq_single_dialog_big_money);
		bigMoneyView.setVisibility(View.GONE);
		confirmButton = (Button) findView(R.id.ll_jczq_single_dialog_bet_ok);
		protocolLink = (TextView) findView(R.id.link_protocl);
		protocolToggleLayout = (RelativeLayout) findView(R.id.linearLayout10);
		protocolImage = (ImageView) findView(R.id.xbp_register_register_img_protocal);
		protocolLink.setOnClickListener(this);
		protocolToggleLayout.setOnClickListener(this);
		deleteAllLayout.setOnClickListener(this);
		optionLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Returning true consumes every group tap, so groups that expandAllGroups opened cannot be
		// collapsed by the user.
		optionListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
										int groupPosition, long id) {
				return true;
			}
		});
		this.passTypeNameView = (TextView) findView(R.id.tv_passTypeName);
		this.multipleView = (TextView) findView(R.id.et_multiple);
		this.multipleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the panel is closed, open it and mark it open (the ternary turns false into
				// true) before showing the keyboard.
				if (!panelExpanded) {
					toggleOptionPanel(true);
					panelExpanded = panelExpanded ? false : true;
				}
				showMultipleInputDialog();
			}
		});
		this.betCountView = (TextView) findView(R.id.tv_betCount_num);
		this.multipleSettingLayout = (LinearLayout) findView(R.id.ll_multiple_setting);
		this.chuanGuanLayout = (LinearLayout) findView(R.id.ll_chuanGuan);
		this.chuanGuanGrid = (ForScrollViewGridView) findView(R.id.gv_chuanGuan);
		this.multiSettingSwitch = (ToggleButton) findView(R.id.tb_swtich_multi_setting_type);
		// Checked shows the per-pass-type multiple list and hides the global multiple row; the
		// choice is saved so the next open restores it.
		this.multiSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					betListView.setVisibility(View.VISIBLE);
					multipleSettingLayout.setVisibility(View.GONE);
					bottomAlertView.setVisibility(View.VISIBLE);
				} else {
					betListView.setVisibility(View.GONE);
					multipleSettingLayout.setVisibility(View.VISIBLE);
					bottomAlertView.setVisibility(View.GONE);
				}
				refreshUi();
				AppPreferences.setOpenChunGuanSetting(isChecked);
			}
		});
		// The switch listener reads this field only when it fires, and setChecked is first called
		// later from initViews' Handler, so assigning it here is in time.
		this.bottomAlertView = (TextView) findView(R.id.tv_bottom_alert_msg);
		this.chuanGuanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TzdChuanGuanItemInfo chuanGuanItemInfo = (TzdChuanGuanItemInfo) parent
						.getItemAtPosition(position);
				// Flip the tapped option, rebind only its cell through the view holder, then
				// rebuild the lists and summary.
				chuanGuanItemInfo.isChecked = !chuanGuanItemInfo.isChecked;
				ChuanGuanAdapter.ChuanGuanViewHolder chuanGuanViewHolder = (ChuanGuanAdapter.ChuanGuanViewHolder) view
						.getTag();
				chuanGuanViewHolder.bind(position);
				listAdapter.setItems(chuanGuanItems);
				refreshUi();
			}
		});
		addLayout = (LinearLayout) findView(R.id.ll_add);
		addLayout.setOnClickListener(this);
		grayFrame = findViewById(R.id.gray_frame);
		grayFrame.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// currentPlayId must come in the launching intent; every BjdcBetManager call here is keyed
		// by it.
		this.currentPlayId = this.getIntent().getExtras().getString("currentPlayId");
		resetState();
		initDrawer();
		initViews();
		// Delayed one second inside scrollToBottom so the content has been measured.
		scrollToBottom(rootScrollView, innerLayout);
	}

	private void initDrawer() {
		// Created on the calling thread, so handleMessage runs there after the worker thread
		// finishes.
		final Handler refreshHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				optionAdapter = new BjdcExpandableAdapter(KingBjdcBetConfirmDialogActivity.this, matchItems);
				optionListView.setAdapter(optionAdapter);
				// The adapter is set just before, so every group is still collapsed and getCount
				// equals the group count.
				expandAllGroups();
			}
		};
		(new Thread() {

			@Override
			public void run() {
				matchItems = BjdcBetManager.getInstance().getSelectedMatches();
				Message msg = Message.obtain();
				refreshHandler.sendMessage(msg);
			}
		}).start();
	}

	private void initViews() {
		// Runs after the pass-type items are built: redraws, shows the multiple and always opens
		// the panel; the switch is turned on for a first open or a saved "on" setting.
		final Handler refreshHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				refreshUi();
				multipleView.setText(multiple + "");
				final boolean isOpenChunGuanSetting = AppPreferences
						.isOpenChunGuanSetting();
				final boolean isFirstOpenChunGuanSetting = AppPreferences
						.isFirstOpenChunGuanSetting();
				if (isFirstOpenChunGuanSetting) {
					panelExpanded = true;
					toggleOptionPanel(true);
					multiSettingSwitch.setChecked(true);
					// The hot marker and forced switch appear only once, because the first-open
					// flag is cleared right after.
					findView(R.id.iv_hot).setVisibility(View.VISIBLE);
					AppPreferences.setFirstOpenChunGuanSetting(false);
				} else {
					if (isOpenChunGuanSetting) {
						panelExpanded = true;
						toggleOptionPanel(true);
						multiSettingSwitch.setChecked(true);
					} else {
						panelExpanded = true;
						toggleOptionPanel(true);
					}
				}
			}
		};
		(new Thread() {

			@Override
			public void run() {
				chuanGuanItems = BjdcBetManager.getInstance().buildChuanGuanItems(currentPlayId);
				// A single pass-type option is checked automatically, since it is the only choice.
				if (chuanGuanItems.size() == 1) {
					chuanGuanItems.get(0).isChecked = true;
				}
				Message msg = Message.obtain();
				refreshHandler.sendMessage(msg);
			}
		}).start();
	}

	private void expandAllGroups() {
		int groupCount = this.optionListView.getCount();
		for (int i = 0; i < groupCount; i++) {
			this.optionListView.expandGroup(i);
		}
		this.optionListView.setGroupIndicator(null);
	}

	private void resetState() {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// Code 9 rebuilds the pass-type options; code 11 only recomputes totals and redraws the
		// per-item rows.
		switch (event.code) {
			case 9:
				this.refreshChuanGuanItems();
				break;
			case 11:
				this.updateBetSummary();
				listAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	/**
	 * Replaces the options with newly built items for currentPlayId; refreshUi again auto-checks a
	 * lone option.
	 */
	private void refreshChuanGuanItems() {
		this.chuanGuanItems = BjdcBetManager.getInstance().buildChuanGuanItems(currentPlayId);
		this.refreshUi();
	}

	/**
	 * Example: two checked items costing 4 and 6 with betCount 2 and 3 give totalCost 10 and the
	 * text "共5注,10元"; with the switch on, their label reads like "A_2倍,B_3倍".
	 */
	private void updateBetSummary() {
		totalCost = 0;
		final StringBuilder passTypeNameBuilder = new StringBuilder();
		int betCount = 0;
		for (TzdChuanGuanItemInfo item : chuanGuanItems) {
			if (item.isChecked) {
				if (0 < passTypeNameBuilder.length()) {
					passTypeNameBuilder.append(",");
				}
				final String name = item.chuanGuanInfo.name;
				passTypeNameBuilder.append(name);
				if (multiSettingSwitch.isChecked()) {
					passTypeNameBuilder.append("_" + item.multiple
							+ "倍");
				} else {
					// With the switch off the global multiple overwrites the item's own before its
					// cost is read below.
					item.multiple = multiple;
				}
				totalCost += item.getCostMoney();
				betCount += item.betCount;
			}
		}
		String passTypeName = passTypeNameBuilder.toString();
		// The label shows "收起" while the panel is open; when closed and nothing is checked it
		// prompts for a pass type.
		if (panelExpanded) {
			passTypeName = "收起";
		} else {
			if (0 == passTypeNameBuilder.length()) {
				passTypeName = "请选择过关方式";
			}
		}
		StringBuilder betCountBuilder = new StringBuilder();
		betCountBuilder.append(CommonUtils.toColoredHtml("共", "#ffffff"));
		betCountBuilder.append(CommonUtils.toColoredHtml(betCount + "", "#f8dd26"));
		betCountBuilder.append(CommonUtils.toColoredHtml("注,", "#ffffff"));
		betCountBuilder.append(CommonUtils.toColoredHtml(totalCost + "", "#f8dd26"));
		betCountBuilder.append(CommonUtils.toColoredHtml("元", "#ffffff"));
		betCountView.setText(Html.fromHtml(betCountBuilder.toString()));
		passTypeNameView.setText(passTypeName + "");
		confirmButton.setText("提交");
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
			case R.id.ll_jczq_single_dialog_option:
			case R.id.gray_frame:
				// The option row and the gray overlay both flip the panel; the field is set before
				// toggleOptionPanel because updateBetSummary reads it.
				panelExpanded = panelExpanded ? false : true;
				toggleOptionPanel(panelExpanded);
				break;
			case R.id.linearLayout10:
				if (protocolAgreed) {
					protocolAgreed = false;
					protocolImage.setVisibility(View.GONE);
				} else {
					protocolAgreed = true;
					protocolImage.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.link_protocl: {
				Navigator.openWebPage(this, ApiUrls.agreement1AltUrl, "实体店服务协议");
			}
			break;
			case R.id.ll_add:
				finish();
				break;
			case R.id.ll_jczq_single_dialog_all_delete:
				showClearConfirmDialog();
				break;
			case R.id.ll_jczq_single_dialog_bet_ok:
				// Checks run in order: agreement, manager validation, positive cost, then a
				// one-second double-click guard.
				if (protocolAgreed) {
					if (BjdcBetManager.getInstance().validateSelection(currentPlayId)) {
						if (0 < totalCost) {
							if (!isDoubleClick()) {
								// 验证通过，打开支付页面
								betParamMap = BjdcBetManager.getInstance().buildPostParams(currentPlayId, matchItems, chuanGuanItems);
								openPaymentPage();
							}
						} else {
							ToastUtil.showToast("请选择串关后提交");
						}
					}
				} else {
					ToastUtil.showToast("请选择并阅读实体店服务协议");
				}
				break;
			case R.id.tv_jczq_single_dialog_login:
				Navigator.openLogin(this);
				break;
			case R.id.iv_jczq_single_dialog_close:
				finish();
				break;
			default:
				break;
		}
	}

	private void openPaymentPage() {
		final Bundle args = new Bundle();
		args.putString("lotteryType", "41");
		args.putString("playType", currentPlayId);
		// payMoney is the totalCost from the last summary; zhuiqi is always 1 on this path.
		final long payMoney = totalCost;
		args.putLong("payMoney", payMoney);
		final int isZhuiQi = 1;
		args.putInt("zhuiqi", isZhuiQi);
		args.putSerializable("tzcs", betParamMap);
		Navigator.openFragment(this, args, CouponCommitFragment.class);
	}

	private void openBigBetPage() {
		// Builds its own params because this path skips the agreement, validateSelection and
		// double-click checks of the submit button.
		betParamMap = BjdcBetManager.getInstance().buildPostParams(currentPlayId, matchItems, chuanGuanItems);
		Bundle args = new Bundle();
		long costMoney = totalCost;
		args.putLong("payMoney", costMoney);
		args.putString("lotteryType", "41");
		args.putString("playType", currentPlayId);
		args.putSerializable("tzcs", betParamMap);
		Navigator.openFragment(this, args, HemaiLaunchFragment.class);
	}

	private void showClearConfirmDialog() {
		DialogUtil.showSingleButtonDialog(this, "提示", "确定清空所有选择内容吗？",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clears the manager's selections and posts code 9 so other screens
						// refresh, then closes this one.
						BjdcBetManager.getInstance().clearSelectedBets();
						EventPoster.postCode9(BjdcBetManager.NEED_NOTIFY);
						dialog.dismiss();
						finish();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		resetState();
	}

	/**
	 * 延时1秒钟滚动到底部
	 */
	public void scrollToBottom(final ScrollView scrollView,
							   final View contentView) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if ((scrollView == null) || (contentView == null)) {
					return;
				}
				// Example: content 1800 px tall in a 1200 px view scrolls to 600; shorter content
				// gives a negative offset, clamped to 0.
				int offset = contentView.getMeasuredHeight()
						- scrollView.getHeight();
				if (offset < 0) {
					offset = 0;
				}
				scrollView.smoothScrollTo(0, offset);
			}
		}, 1000);
	}

	@Override
	public void finish() {
		super.finish();
		// Exit animation runs for every finish, including after clearing.
		this.overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
	}

	/**
	 * Example: last accepted click at 1000 ms, tap at 1500 gives span 500 and returns true without
	 * updating; tap at 2200 gives span 1200, returns false and records 2200. A span of 0 counts as
	 * a new click.
	 */
	private boolean isDoubleClick() {
		final long time = System.currentTimeMillis();
		final long span = time - lastClickTime;
		boolean isDoubleClick = false;
		if (0L < span
				&& span < 1000L) {
			isDoubleClick = true;
		} else {
			lastClickTime = time;
		}
		return isDoubleClick;
	}

	/**
	 * fillAfter keeps the arrow in its rotated end state; the panel and overlay share one
	 * visibility. updateBetSummary reads panelExpanded, not this argument, so callers set the
	 * field first.
	 */
	private void toggleOptionPanel(boolean expanded) {
		Animation operatingAnim_Down = AnimationUtils.loadAnimation(this, R.anim.wanfa_icon_down);
		Animation operatingAnim_Up = AnimationUtils.loadAnimation(this, R.anim.wanfa_icon_up);
		operatingAnim_Down.setFillAfter(true);
		operatingAnim_Up.setFillAfter(true);
		if (!expanded) {
			rightArrow.startAnimation(operatingAnim_Up);
			chuanGuanLayout.setVisibility(View.GONE);
			findView(R.id.gray_frame).setVisibility(View.GONE);
		} else {
			rightArrow.startAnimation(operatingAnim_Down);
			chuanGuanLayout.setVisibility(View.VISIBLE);
			findView(R.id.gray_frame).setVisibility(View.VISIBLE);
		}
		updateBetSummary();
	}

	/**
	 * 倍数设置
	 */
	private void showMultipleInputDialog() {
		NumberKeyboardPopup popup = new NumberKeyboardPopup(KingBjdcBetConfirmDialogActivity.this);
		popup.showKeyboardFor(multipleView, multipleView, new NumberKeyboardPopup.NumberKeyboardCallback() {
			@Override
			public void onSelected(String selected) {
				// 设置倍数
				final int multiple = CommonUtils.isBlank(selected) ? 1 : Integer
						.parseInt(selected);
				KingBjdcBetConfirmDialogActivity.this.multiple = multiple != 0 ? multiple
						: 1;
				multipleView.setText(KingBjdcBetConfirmDialogActivity.this.multiple + "");
				refreshUi();
			}
		});
	}

	protected void refreshUi() {
		// Adapters are created lazily on the first call, which can come from the keyboard, the
		// switch or initViews' Handler.
		if (null == chuanGuanAdapter) {
			chuanGuanAdapter = new ChuanGuanAdapter(this);
			chuanGuanGrid.setAdapter(chuanGuanAdapter);
		}
		if (null == listAdapter) {
			listAdapter = new ChuanGuanOptionAdapter(this, "41", "from_normal_jump");
			betListView.setAdapter(listAdapter);
		}
		if (chuanGuanItems.size() == 1) {
			chuanGuanItems.get(0).isChecked = true;
		}
		// The grid gets every option, while the list below gets only checked ones; for example
		// three options with two checked list two rows.
		chuanGuanAdapter.setItems(chuanGuanItems);
		updateBetSummary();
		ArrayList<TzdChuanGuanItemInfo> items = new ArrayList<TzdChuanGuanItemInfo>();
		for (TzdChuanGuanItemInfo item : chuanGuanItems) {
			if (item.isChecked) {
				items.add(item);
			}
		}
		listAdapter.setItems(items);
	}
}
