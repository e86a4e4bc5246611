/*
 * Lets the user pick matches for the champion-style plays of one lottery and go on to bet
 * confirmation. initViews reads the lottery id from the activity intent, builds the play list and
 * selects a play. Selecting a play switches between the two header layouts, requests the match
 * list and attaches a fresh adapter. Selection state lives in the LotteryBetManager singleton:
 * list taps, the clear dialog and event 63 change or reread it, then refresh the adapter and the
 * selected-count label. Clicks on the title-bar center layout go to handleClick, and the right
 * icon opens a help menu.
 */
package com.melvarel.zycp.fragment.bet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ChampionMatchAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingGYJMatchItemInfo;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.Lottery_Gyj;
import com.melvarel.zycp.lottery.bet.LotteryBetManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.HelpMenuPopup;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 冠亚军、冠季军
 */
public class KingGyjBetFragment extends BaseFragment {
	
	private String lotteryType; // 彩种id
	private String selectedPlayId; // 玩法id
	/**
	 * Starts empty so an adapter can be built before any response arrives; it is later replaced by
	 * the list from the server response or from the bet manager, not refilled in place.
	 */
	private ArrayList<KingGYJMatchItemInfo> matchItems = new ArrayList<KingGYJMatchItemInfo>(); // 比赛列表
	/**
	 * Built once in initGyjData; each mode's isSelect flag marks the current play, and the play
	 * popup uses it to ignore taps on the play already chosen.
	 */
	private ArrayList<KingPlaySelectionMode> playModes; // 玩法
	
	private ChampionMatchAdapter matchAdapter; // 比赛列表adapter
	private LinearLayout topGyjLayout;
	private LinearLayout topGjLayout;
	private ListView matchListView; // 赛事列表
	private ImageView clearButton; // 清空选择按钮
	private TextView selectedCountView; // 已选比赛数量
	private Button betButton; // 确定下注
	/**
	 * Created on the first tap of the right icon and reused after that.
	 */
	public HelpMenuPopup rightPopupMenu;
	private KingPlaySelectionPopup playTypePopup; // 玩法选择
	
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleLayout.setBackgroundColor(Color.parseColor(""));
		titleBar.rightIcon.setVisibility(View.VISIBLE);
		titleBar.centerLayout.setVisibility(View.VISIBLE);
		// The label is the lottery's name for the current play id; appending "" turns a null name
		// into the text "null" rather than failing.
		titleBar.titleText.setText(Lottery.getLotteryById(lotteryType).getPlayName(selectedPlayId) + "");
		titleBar.arrowIcon.setVisibility(View.VISIBLE);
		titleBar.centerLayout.setOnClickListener(this);
		titleBar.setRightClickListener(getMoreClickListener());
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.king_gyj_bet_layout);
	}

	@Override
	protected void bindEvents() {
		topGyjLayout = (LinearLayout) findView(R.id.ll_gyj_top_gyj);
		topGjLayout = (LinearLayout) findView(R.id.ll_gyj_top_gj);
		matchListView = (ListView) findView(R.id.lv_gyj_match_list);
		clearButton = (ImageView) findView(R.id.iv_clear);
		selectedCountView = (TextView) findView(R.id.tv_selectedMatchNumber);
		betButton = (Button) findView(R.id.btn_bet);
		
		clearButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		matchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				KingGYJMatchItemInfo itemInfo = (KingGYJMatchItemInfo) parent.getItemAtPosition(position);
				
				// Matches whose state is "1" cannot be picked, so taps on them change nothing.
				// Otherwise the bet manager toggles the selection by list position, so positions
				// must follow the same order as the list handed to the manager in loadMatchList.
				if (!itemInfo.state.equals("1")){
					
					LotteryBetManager.getInstance().toggleMatchSelection(position);
					
					matchAdapter.notifyDataSetChanged();
					int selectedCount = LotteryBetManager.getInstance().getSelectedMatchCount();
					selectedCountView.setText("" + selectedCount + "");
				}
			}
		});
	}

	@Override
	protected void initViews() {
		// The hosting activity's intent must carry extras; a missing extras bundle throws here.
		lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
		initGyjData();
	}
	
	private void initGyjData() {
		// 玩法
		playModes = buildPlayModes();
		// The stored play index is text and defaults to "0", the first play. It must parse as an
		// integer inside playModes: with two modes, "1" picks the second, while "2" would throw.
		String champPlayIndex = AppPreferences.getString("40", "0");
		selectPlay(playModes.get(Integer.valueOf(champPlayIndex)));
	}
	
	private void selectPlay(final KingPlaySelectionMode mode) {
		// The title bar may not exist yet when this runs from initViews, so the title is set only
		// when it does.
		if (titleBar != null) {
			titleBar.titleText.setText(mode.playName + "");
		}
		mode.isSelect = true;
		selectedPlayId = mode.playId;
		
		// Only the single-winner play uses its own header; every other play id shares the other
		// one.
		if (selectedPlayId.equals(Lottery_Gyj.PlayType_GJ)) { // 冠军
			topGyjLayout.setVisibility(View.GONE);
			topGjLayout.setVisibility(View.VISIBLE);
		} else { // 冠亚军
			topGyjLayout.setVisibility(View.VISIBLE);
			topGjLayout.setVisibility(View.GONE);
		}
		
		// 比赛列表
		loadMatchList();
		matchAdapter = new ChampionMatchAdapter(getActivity(), matchItems, lotteryType, selectedPlayId);
		matchListView.setAdapter(matchAdapter);
		
		// 设置玩法
		LotteryBetManager.getInstance().setPlayType(selectedPlayId);
	}
	
	private void loadMatchList() {
		ResultCallback resultCallback = new ResultCallback() {
			
			@Override
			public void onSuccess(ResponseModel response) {
				// Only code "3001" is treated as data; any other code shows the server message as
				// a long toast.
				if (response.code.equals("3001")) {
					// The old list is emptied for anything that still holds it. The new list is
					// then swapped in and passed to both the manager and the adapter.
					matchItems.clear();
					matchItems = (ArrayList<KingGYJMatchItemInfo>) response.getResultObject();
					LotteryBetManager.getInstance().setMatchList(matchItems);
					matchAdapter.updateMatches(matchItems, selectedPlayId);
					
					int selectedCount = LotteryBetManager.getInstance().getSelectedMatchCount();
					// The count is read from the manager after setMatchList, so it reflects the
					// selections that go with the new list.
					selectedCountView.setText("" + selectedCount + "");
				} else {
					ToastUtil.showLongToast(response.msg);
				}
			}
			
			@Override
			public void onError() {
			}
			
			@Override
			public void onFinish() {
				// The spinner opened just before the request is closed here; onError adds nothing
				// to this.
				dismissLoading();
			}
		};
		
		showLoading();
		RequestApi.fetchEuropCupInfo(lotteryType, selectedPlayId, resultCallback);
	}
	
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
			case R.id.iv_clear: // 清空
				confirmClear();
				break;
			case R.id.btn_bet: // 确定购买
				// Confirmation needs at least one selected match, and the lottery id is passed
				// under the key "lotteryId".
				if (LotteryBetManager.getInstance().getSelectedMatchCount() > 0) {
					final Bundle bundle = new Bundle();
					bundle.putString("lotteryId", lotteryType);
					Navigator.openFragment(getActivity(), bundle, BetConfirmFragment.class);
				} else {
					ToastUtil.showToast("请您选择赛事后提交！");
				}
				break;
			case R.id.ll_swtich_playType:
				showPlayTypePopup();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 清空选择
	 */
	private void confirmClear() {
		DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Selections are cleared only when the dialog button is tapped; then the list and
				// the count are refreshed from the manager.
				LotteryBetManager.getInstance().clearAllSelections();
				matchAdapter.notifyDataSetChanged();
				int selectedCount = LotteryBetManager.getInstance().getSelectedMatchCount();
				selectedCountView.setText("" + selectedCount + "");
				dialogInterface.dismiss();
			}
		};
		DialogUtil.showSingleButtonDialog(getActivity(), "", "确定清空所有选择的内容吗？", okClickListener);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
			case 63: // 重新读取比赛列表
				// Event 63 swaps in the manager's current list but leaves the selected-count label
				// as it is.
				matchItems = LotteryBetManager.getInstance().getMatchList();
				matchAdapter.updateMatches(matchItems, selectedPlayId);
				break;
			default:
				break;
		}
	}
	
	private android.view.View.OnClickListener getMoreClickListener() {
		return new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (rightPopupMenu == null) {
					rightPopupMenu = new HelpMenuPopup(getActivity());
				}
				rightPopupMenu.show(Lottery.getRightPopArrayList(lotteryType),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Item 0 opens the FAQ and item 1 opens the play introduction for this
						// lottery; any other position does nothing.
						if (position == 0) {
							Navigator.openFaq(getActivity());
						} else if (position == 1) {
							Navigator.openPlayIntro(getActivity(), lotteryType);
						}
					}
				});
				rightPopupMenu.showAtAnchor(view);
			}
		};
	}
	
	private void showPlayTypePopup() {
		if (playTypePopup == null) {
			playTypePopup = new KingPlaySelectionPopup(getActivity(), lotteryType);
		}
		playTypePopup.show(playModes, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KingPlaySelectionMode item = (KingPlaySelectionMode) parent.getItemAtPosition(position);
				// Tapping the current play does nothing. Otherwise the popup's marks are cleared,
				// the new play is selected, which reloads the matches, and its position is stored.
				if (!item.isSelect){
					playTypePopup.clearSelection();
					selectPlay(item);
					AppPreferences.putString("", "" + position);
				}
			}
		});
		// The popup drops below the title bar's center layout with a vertical offset of 15.
		playTypePopup.showAsDropDown(titleBar.centerLayout, 0, 15);

	}
	
	private ArrayList<KingPlaySelectionMode> buildPlayModes() {
		ArrayList<KingPlaySelectionMode> playModes = new ArrayList<KingPlaySelectionMode>();
		KingPlaySelectionMode mPlaySelectionMode;
		// Names and ids are paired by index, so the id array must be at least as long as the name
		// array. With names [A, B] and ids [x, y], the list holds A/x and B/y, both unselected.
		String[] playArr = Lottery.getLotteryById(lotteryType).getPlayNameArr();
		String[] gyjArr = Lottery.getLotteryById(lotteryType).getPlayIdArr();
		for (int i=0; i<playArr.length; i++){
			mPlaySelectionMode = new KingPlaySelectionMode();
			mPlaySelectionMode.isSelect = false;
			mPlaySelectionMode.playName = playArr[i];
			mPlaySelectionMode.playId = gyjArr[i];
			playModes.add(mPlaySelectionMode);
		}
		return playModes;
	}
}
