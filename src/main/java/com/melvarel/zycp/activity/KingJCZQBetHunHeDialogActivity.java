/*
 * Shows every play type of one football match as five collapsible sections of tappable odds cells,
 * and lets the user toggle picks before handing the match back. bindEvents looks up the header,
 * section and button views. loadData then reads the match and its group/child positions from the
 * intent extras, walks each section's container for cell layouts, and pairs each cell by index
 * with the match's bet items, storing the item as the cell's tag. A cell tap flips isCheck on that
 * tagged item and restyles the cell, so the match object itself carries the picks. OK passes that
 * object to JczqSelection.replaceMatchItem at the stored positions and closes; Cancel closes
 * without that call.
 */
package com.melvarel.zycp.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JczqSelection;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 竞彩足球所有玩法界面
 */
public class KingJCZQBetHunHeDialogActivity extends BaseActivity {

	/**
	 * Containers holding each section's odds cells; collectItemLayouts walks them and handleClick
	 * hides or shows them.
	 */
	private LinearLayout spfContainer, rqspfContainer, bqcContainer,
						 zjqsContainer, zbfContainer;
	private Button okButton, cancelButton;
	private TextView hostTeamText, guestTeamText, rqText;
	private LinearLayout spfLayout, rqspfLayout, bqcLayout,zjqsLayout,zbfLayout;
	/**
	 * The arrows toggle their section; initDrawer shows or hides each dan icon from the match's
	 * flag for that play.
	 */
	private ImageView spfArrow, rqspfArrow, bqcArrow,zjqsArrow,zbfArrow, spfDanIcon, rqspfDanIcon,
			          bqcDanIcon, zjqsDanIcon, zbfDanIcon;
	/**
	 * Cell layouts per section, in the depth-first order collectItemLayouts finds them; cell i is
	 * bound to item i of the matching bet item list.
	 */
	private ArrayList<LinearLayout> spfItemLayouts, rqspfItemLayouts, bqcItemLayouts,
									zjqsItemLayouts, zbfItemLayouts;
	/**
	 * All sections start expanded; each flag is flipped by its arrow in handleClick and decides
	 * whether the next tap collapses or expands.
	 */
	private boolean spfExpanded = true, rqspfExpanded = true, bqcExpanded = true,
					zjqsExpanded = true, zbfExpanded = true;
	/**
	 * Position of the match inside JczqSelection, read from the intent and passed back unchanged
	 * on OK.
	 */
	private int groupPosition = 0, childPosition = 0;
	private JczqMatchItemInfo matchItemInfo;// 比赛对象

	/** 点击事件监听 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the JczqBetItemInfo attached in bindItems, so the click edits that item
			// in place.
			JczqBetItemInfo betItem = (JczqBetItemInfo) v.getTag();
			// 是否可选
			if (betItem.isCanSelected()) {
				// 设置浮动层样式
				applyItemStyle((LinearLayout) v, !betItem.isCheck, betItem);
				betItem.isCheck = !betItem.isCheck;
			} else {
				// Items that cannot be selected keep their state and only produce a toast.
				ToastUtil.showToast("\u6b64\u73a9\u6cd5\u672a\u5f00\u552e,\u8bf7\u9009\u62e9\u5176\u4ed6\u73a9\u6cd5\u6295\u6ce8\uff01");
			}
		}
	};

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setDefaults();
	}

	@Override
	protected void initData() {
		setContentView(R.layout.jczq_bet_hunhe_dialog_layout);
	}

	@Override
	protected void bindEvents() {
		mainLayout.setBackgroundDrawable(null);
		//队伍名
		hostTeamText = findView(R.id.tv_jczq_hunhe_dialog_host_team);
		guestTeamText = findView(R.id.tv_jczq_hunhe_dialog_guest_team);
		// 胜平负
		spfLayout = findView(R.id.ll_jczq_hunhe_dialog_spf);
		spfArrow = findView(R.id.rl_jczq_hunhe_dialog_spf_right_arrow);
		spfContainer = findView(R.id.ic_jczq_hunhe_dialog_include_spf);
		spfDanIcon = findView(R.id.iv_jczq_hunhe_dialog_spf_is_dan);
		//让球胜平负
		rqspfLayout = findView(R.id.ll_jczq_hunhe_dialog_rqspf);
		rqspfArrow = findView(R.id.rl_jczq_hunhe_dialog_rqspf_right_arrow);
		rqText = findView(R.id.tv_jczq_hunhe_dialog_rqspf_rangqiu);
		rqspfContainer = findView(R.id.iv_jczq_hunhe_dialog_include_rqspf);
		rqspfDanIcon = findView(R.id.iv_jczq_hunhe_dialog_rqspf_is_dan);
		//半全场
		bqcLayout = findView(R.id.ll_jczq_hunhe_dialog_bqc);
		bqcArrow = findView(R.id.rl_jczq_hunhe_dialog_bqc_right_arrow);
		bqcContainer = findView(R.id.iv_jczq_hunhe_dialog_include_bqc);
		bqcDanIcon = findView(R.id.iv_jczq_hunhe_dialog_bqc_is_dan);
		//总进球数
		zjqsLayout = findView(R.id.ll_jczq_hunhe_dialog_zjqs);
		zjqsArrow = findView(R.id.rl_jczq_hunhe_dialog_zjqs_right_arrow);
		zjqsContainer = findView(R.id.iv_jczq_hunhe_dialog_include_zjqs);
		zjqsDanIcon = findView(R.id.iv_jczq_hunhe_dialog_zjqs_is_dan);
		//猜比分
		zbfLayout = findView(R.id.ll_jczq_hunhe_dialog_zbf);
		zbfArrow = findView(R.id.rl_jczq_hunhe_dialog_zbf_right_arrow);
		zbfContainer = findView(R.id.iv_jczq_hunhe_dialog_include_zbf);
		zbfDanIcon = findView(R.id.iv_jczq_hunhe_dialog_zbf_is_dan);
		
		//按钮
		okButton = findView(R.id.btn_ok);
		cancelButton = findView(R.id.btn_cancle);
		
		//监听
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		spfArrow.setOnClickListener(this);
		rqspfArrow.setOnClickListener(this);
		bqcArrow.setOnClickListener(this);
		zjqsArrow.setOnClickListener(this);
		zbfArrow.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// loadData uses views found in bindEvents, so it must run after it. getInt returns 0 when
		// a key is missing.
		groupPosition = getIntent().getExtras().getInt("group_position");
		childPosition = getIntent().getExtras().getInt("child_position");
		matchItemInfo = (JczqMatchItemInfo) getIntent().getExtras().getSerializable("jczq_matchItemInfo");
		// 获取浮动层中各种view集合(从对应的容器取)
		spfItemLayouts = collectItemLayouts(spfContainer);
		rqspfItemLayouts = collectItemLayouts(rqspfContainer);
		zjqsItemLayouts = collectItemLayouts(zjqsContainer);
		bqcItemLayouts = collectItemLayouts(bqcContainer);
		zbfItemLayouts = collectItemLayouts(zbfContainer);
		//绑定数据
		bindItems(spfItemLayouts,matchItemInfo.spfItems);
		bindItems(rqspfItemLayouts,matchItemInfo.rqspfItems);
		bindItems(zjqsItemLayouts,matchItemInfo.zjqItems);
		bindItems(bqcItemLayouts, matchItemInfo.bqcItems);
		bindItems(zbfItemLayouts, matchItemInfo.cbfItems);
		// The dan icons, the handicap label and the team names all come straight from the match
		// object.
		initDrawer();
		rqText.setText(matchItemInfo.getDHTRqColorStr());
		hostTeamText.setText(matchItemInfo.hn);
		guestTeamText.setText(matchItemInfo.gn);
		
	}
	
	/**
	 * 初始化每个玩法是否胆
	 */
	private void initDrawer(){
		// Each section's dan icon is VISIBLE when the match's flag for that play is true and
		// INVISIBLE otherwise, so the icon keeps its space in the row either way.
		if( matchItemInfo != null ){
			if( matchItemInfo.isSpfDg() ){
				spfDanIcon.setVisibility(View.VISIBLE);
			} else {
				spfDanIcon.setVisibility(View.INVISIBLE);
			}
			
			//让球胜平负胆
			if( matchItemInfo.isrqSpfDg() ){
				rqspfDanIcon.setVisibility(View.VISIBLE);
			} else {
				rqspfDanIcon.setVisibility(View.INVISIBLE);
			}
			
			//半全场胆
			if( matchItemInfo.isBqcDg() ){
				bqcDanIcon.setVisibility(View.VISIBLE);
			} else {
				bqcDanIcon.setVisibility(View.INVISIBLE);
			}
			
			//总进球胆
			if( matchItemInfo.isZjqDg() ){
				zjqsDanIcon.setVisibility(View.VISIBLE);
			} else {
				zjqsDanIcon.setVisibility(View.INVISIBLE);
			}
			
			//猜比分胆
			if (matchItemInfo.isCbfDg()) {
				zbfDanIcon.setVisibility(View.VISIBLE);
			} else {
				zbfDanIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示集合信息
	 * @param itemLayouts
	 * @param betItemList
	 */
	private void bindItems(ArrayList<LinearLayout> itemLayouts,ArrayList<JczqBetItemInfo> betItemList) {
		// Loops over the cells, not the items, so cell i gets item i; a section with 3 cells binds
		// items 0, 1 and 2.
		for (int index = 0; index < itemLayouts.size(); index++) {
			JczqBetItemInfo betItem = betItemList.get(index);
			LinearLayout itemLayout = itemLayouts.get(index);
			//设置选中样式 
			
			applyItemStyle(itemLayout, betItem.isCheck, betItem);
			// 设置数字
			TextView showValue = (TextView) (itemLayout.getChildAt(0));
			TextView spValue = (TextView) (itemLayout.getChildAt(1));
			showValue.setText(betItem.itemShowValue);
			spValue.setText(betItem.spValue);
			// 点击事件
			itemLayout.setTag(betItem);
			// isClick drives the enabled state; a disabled view does not perform clicks, so such
			// cells never reach itemClickListener, whose own gate is isCanSelected.
			if( betItem.isClick ){
				itemLayout.setClickable(true);
				itemLayout.setEnabled(true);
			} else {
				itemLayout.setClickable(false);
				itemLayout.setEnabled(false);
			}
			itemLayout.setOnClickListener(itemClickListener);
		}
	}

	/**
	 * 收集每个item下的所有子View
	 * 
	 * @param root: 给定的根节点
	 * @return 给定根节点下的所有item的集合
	 */
	private ArrayList<LinearLayout> collectItemLayouts(ViewGroup root) {
		// 判断方式，如果item下的第一个child为TextView，则它为一个item的根节点
		ArrayList<LinearLayout> itemList = new ArrayList<LinearLayout>();
		// Depth-first walk: a child ViewGroup whose first child is a TextView counts as one cell,
		// any other ViewGroup is searched recursively, and plain views are skipped.
		int count = root.getChildCount();
		for (int index = 0; index < count; index++) {
			View childAt = root.getChildAt(index);
			if (childAt instanceof ViewGroup) {
				View subChild = ((ViewGroup) childAt).getChildAt(0);
				// Cells are cast to LinearLayout, so a matching ViewGroup of another type throws
				// ClassCastException. An empty ViewGroup has no child 0, fails this test and
				// recurses to an empty list.
				if (subChild instanceof TextView) {
					itemList.add((LinearLayout) childAt);
				} else {
					// Example: a container of two rows with three cells each returns six cells,
					// the first row left to right and then the second.
					itemList.addAll(collectItemLayouts((ViewGroup) childAt));
				}
			}
		}
		return itemList;
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		// Only OK writes back: the match, with the isCheck changes from cell taps, replaces the
		// entry at groupPosition/childPosition.
		case R.id.btn_ok:
			JczqSelection.getInstance().replaceMatchItem(groupPosition, childPosition, matchItemInfo);
			finish();
			break;
		case R.id.rl_jczq_hunhe_dialog_spf_right_arrow:
			// Each arrow toggles its flag, swaps the arrow image and hides or shows its container;
			// the first tap on the spf arrow collapses the section with the down image, and the
			// second restores it.
			if (spfExpanded) {
				spfExpanded = false;
				spfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				spfContainer.setVisibility(View.GONE);
			} else {
				spfExpanded = true;
				spfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
				spfContainer.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.rl_jczq_hunhe_dialog_rqspf_right_arrow:
			if (rqspfExpanded) {
				rqspfExpanded = false;
				rqspfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				rqspfContainer.setVisibility(View.GONE);
			} else {
				rqspfExpanded = true;
				rqspfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
				rqspfContainer.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.rl_jczq_hunhe_dialog_bqc_right_arrow:
			if (bqcExpanded) {
				bqcExpanded = false;
				bqcArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				bqcContainer.setVisibility(View.GONE);
			} else {
				bqcExpanded = true;
				bqcArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
				bqcContainer.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.rl_jczq_hunhe_dialog_zjqs_right_arrow:
			if(zjqsExpanded){
				zjqsExpanded = false;
				zjqsArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				zjqsContainer.setVisibility(View.GONE);
			}else{
				zjqsExpanded = true;
				zjqsArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
				zjqsContainer.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.rl_jczq_hunhe_dialog_zbf_right_arrow:
			if (zbfExpanded) {
				zbfExpanded = false;
				zbfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
				zbfContainer.setVisibility(View.GONE);
			} else {
				zbfExpanded = true;
				zbfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
				zbfContainer.setVisibility(View.VISIBLE);
			}
			break;
		// Cancel, and any id not listed above, only closes and leaves JczqSelection untouched.
		case R.id.btn_cancle:
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	/**
	 * 设置item的样式
	 * 
	 * @param itemLayout : 需要设置样式的item布局
	 * @param isCheck: item是否选中
	 * @param jczqBetItemInfo: item对应的数据
	 */
	public void applyItemStyle(LinearLayout itemLayout, boolean isCheck,JczqBetItemInfo jczqBetItemInfo) {
		// Selected cells get a red background with white text; unselected cells get a white
		// background, with the text colour taken from the isWin branch.
		TextView tvshowValue = (TextView) itemLayout.getChildAt(0);// 显示的值
		TextView tvspValue = (TextView) itemLayout.getChildAt(1);// sp值
		if (isCheck) {
			itemLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
			// 设置字体颜色
			tvshowValue.setTextColor(App.getInstance().getResources().getColor(R.color.white));
			tvspValue.setTextColor(App.getInstance().getResources().getColor(R.color.white));
		} else {
			itemLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
			if( jczqBetItemInfo.isWin ){
				tvshowValue.setTextColor(Color.parseColor(""));
				tvspValue.setTextColor(Color.parseColor(""));
			} else {
				tvshowValue.setTextColor(Color.parseColor(""));
				tvspValue.setTextColor(Color.parseColor(""));
			}
		}
	}

}
