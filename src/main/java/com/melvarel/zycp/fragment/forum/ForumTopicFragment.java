/*
 * Shows a paged forum topic list for the channel id passed in the "id" argument, with a sort
 * picker, avatar and post buttons in the title bar; for channel "1" it also offers a match-comment
 * expandable list that takes the topic list's place when the "matchTalk" sort is chosen.
 * bindEvents reads the channel id, finds the views, installs the refresh and load-more listeners
 * and picks the first sort; initViews needs those and then creates the adapters and starts a
 * refresh. Each refresh or load-more goes through loadTopicPage, whose callback merges paired
 * recommended posts and appends them to topicList, which the topic adapter displays. Bus events
 * later update the avatar, message dot, list redraws and vote counts inside topics.
 */
package com.melvarel.zycp.fragment.forum;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.PinnedHeaderExpandableListView;
import com.stone.android.view.StoneListView;
import com.stone.android.view.StoneListView.CompleteCallback;
import com.stone.android.view.StoneListView.LoadMoreListener;
import com.stone.android.view.StoneListView.RefreshListener;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ForumTopicAdapter3;
import com.melvarel.zycp.adapter.MatchForumAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumTopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.MatchForumDataBean;
import com.melvarel.zycp.bean.MatchForumDataListBean;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.PlayTypeSwitchPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 *
 * 论坛帖子列表
 *
 */
public class ForumTopicFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PlayTypeSwitchPopup.PlayTypeSelectListener {
	private StoneListView topicListView;
	/**
	 * Only looked up when typeId is "1", so it stays null for other channels and every use is
	 * behind that same check.
	 */
	private PinnedHeaderExpandableListView matchListView;

	private MatchForumAdapter matchAdapter;
	private ForumTopicAdapter3 topicAdapter;

	private String typeId;
	private Bundle arguments;
	private RefreshListener refreshListener;
	private LoadMoreListener loadMoreListener;
	/**
	 * Last page loaded successfully; loadTopicPage sets it only in a success response, so a failed
	 * load-more leaves it unchanged and the next attempt asks for the same page again.
	 */
	private int page = 1;
	private int pageSize = 20;


	private PlayTypeSwitchPopup sortPopup;
	/**
	 * Sort choices offered in the popup; selectedSort starts as the first one and its code is sent
	 * as the "sort" request parameter.
	 */
	private ArrayList<BetItem> sortItems;
	private BetItem selectedSort;

	/**
	 * These keys are the sort codes sent to the server; keyMatchTalk also switches channel 1 to
	 * the match-comment list.
	 */
	private final String keyCreateTime = "createTime";
	private final String keyAddTime = "addTime";
	private final String keyPlNum = "plNum";
	private final String keyMatchTalk = "matchTalk";

	/**
	 * Accumulated topics across pages, handed to topicAdapter through setData; cleared when page 1
	 * arrives and when the sort changes.
	 */
	private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topicList = new ArrayList<>();

	@Override
	protected void onTitleBarInit(final TitleBar tb) {
		tb.sortIndicator.setVisibility(View.VISIBLE);
		tb.titleSwitch.setVisibility(View.VISIBLE);
		tb.titleSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built once, on the first tap, with the sort code selected at that
				// moment; later taps reuse it.
				if (sortPopup == null) {
					sortPopup = new PlayTypeSwitchPopup(getActivity(), selectedSort.code, sortItems, ForumTopicFragment.this);
				}
				if (!sortPopup.isShowing()) {
					sortPopup.showAt(tb.titleLayout);
				}
			}
		});
		// Only a logged-in user's image is loaded here; event 7 can later replace the avatar with
		// a bitmap.
		UserInfo userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			ImageUtils.displayImageWithHolder(tb.avatarImage, userInfo.imagePath, R.drawable.king_no_match_img);
		}
		tb.avatarImage.setVisibility(View.VISIBLE);
		tb.avatarImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.getInstance().isLoggedIn()) {
					openPersonalCenter();
				} else {
					ToastUtil.showToast("您还没有登录,请登陆后继续操作");
					Navigator.openLogin(getActivity());
				}
			}

		});

		tb.rightText.setVisibility(View.VISIBLE);
		tb.rightText.setText("发帖");
		// Left padding 6dp, the other three sides 10dp.
		tb.rightText.setPadding(ScreenUtil.dip2px(getActivity(), 6), ScreenUtil.dip2px(getActivity(), 10), ScreenUtil.dip2px(getActivity(), 10), ScreenUtil.dip2px(getActivity(), 10));
		tb.rightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.getInstance().isLoggedIn()) {
					openPostActivity();
				} else {
					ToastUtil.showToast("您还没有登录,请登陆后继续操作");
					Navigator.openLogin(getActivity());
				}
			}
		});
		tb.rightImage.setPadding(ScreenUtil.dip2px(getActivity(), 15), 0, 0, 0);
		tb.rightImage.setVisibility(View.VISIBLE);
		tb.rightImage.setImageDrawable(getResources().getDrawable(R.drawable.forum_post));
		tb.rightImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.getInstance().isLoggedIn()) {
					openPostActivity();
				} else {
					ToastUtil.showToast("您还没有登录,请登陆后继续操作");
					Navigator.openLogin(getActivity());
				}
			}
		});

	}

	private void openPostActivity() {
		Bundle bundle = new Bundle();
		bundle.putString("pin_dao_type", typeId);
		Navigator.openFragment(getActivity(), bundle, PostCommentFragment.class);
	}

	private void openPersonalCenter() {
		UserInfo info = App.getInstance().getUserInfo();
		if (info != null) {
			Navigator.openExpertPublish(info.id, info.nickName);
		}
	}

	@Override
	protected void initData() {
		inflateView(R.layout.forum_topic_fragment);
	}

	@Override
	protected void bindEvents() {
		// With no arguments typeId stays null, so every "1".equals(typeId) check fails and the
		// match list is never used.
		arguments = getArguments();
		if (arguments != null) {
			typeId = arguments.getString("id");
		}
		if ("1".equals(typeId)) {
			matchListView = (PinnedHeaderExpandableListView) findView(R.id.lv_match_forum_list);
		}
		topicListView = (StoneListView) findView(R.id.lv_forum_topic);

		setListeners();

		// createSortItems always returns a list of at least three items, so the first item becomes
		// the default sort and gets its flag set.
		sortItems = createSortItems();
		if (sortItems != null) {
			selectedSort = sortItems.get(0);
			selectedSort.flag = true;

			if (titleBar != null) {
				titleBar.titleText.setText(selectedSort.text);
			}
		}
	}

	/**
	 * Order matters: index 0 (newest reply) is the default; the match-comment sort is appended
	 * only for channel "1".
	 */
	private ArrayList<BetItem> createSortItems() {
		ArrayList<BetItem> items = new ArrayList<>();
		BetItem sortItem1 = new BetItem(keyAddTime, "最新回复");
		BetItem sortItem2 = new BetItem(keyCreateTime, "最新发表");
		BetItem sortItem3 = new BetItem(keyPlNum, "精华帖");
		BetItem sortItem4 = new BetItem(keyMatchTalk, "赛事评论");
		items.add(sortItem1);
		items.add(sortItem2);
		items.add(sortItem3);
		if ("1".equals(typeId)) {
			items.add(sortItem4);
		}
		return items;
	}

	private void setListeners() {
		refreshListener = new RefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes the success callback clear topicList before adding, so a
				// refresh replaces rather than appends.
				page = 1;
				loadTopicPage(page, pageSize, refreshListener);
			}
		};
		loadMoreListener = new LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// page itself is not advanced here; the success callback records nextPage only
				// once the data has arrived.
				int nextPage = page + 1;
				loadTopicPage(nextPage, pageSize, loadMoreListener);
			}
		};
		topicListView.setOnDownRefreshListener(refreshListener);
		topicListView.setOnUpLoadDataListener(loadMoreListener);
	}

	@Override
	protected void initViews() {

		if ("1".equals(typeId)) {
			//赛事评论列表
			matchAdapter = new MatchForumAdapter(getActivity());
			matchListView.setAdapter(matchAdapter);
			matchListView.setGroupIndicator(null);
		}

		//帖子列表
		topicAdapter = new ForumTopicAdapter3(getActivity(), 0);
		topicListView.setAdapter(topicAdapter);
		// Kicks off the initial pull-down refresh so the first page is requested with the default
		// sort.
		topicListView.startRefresh();
		topicListView.setNoDataTexts("已加载所有帖子", "暂无内容");

	}

	/**
	 * 加载赛事评论列表数据
	 */
	private void loadMatchData(String cfId) {
		// Success requires code "3001" and a non-empty list, which replaces the adapter's groups
		// and expands every group; an empty list or other code only shows a toast.
		ResultCallback matchCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				ArrayList<MatchForumDataListBean> itemsInfo = new ArrayList<>();
				if (response.code.equals("3001")) {
					itemsInfo.clear();
					itemsInfo = (ArrayList<MatchForumDataListBean>) response.getResultObject();
					if (itemsInfo != null && itemsInfo.size() > 0) {
						matchAdapter.setGroups(itemsInfo);
						matchListView.expandAllGroups();
					} else {
						ToastUtil.showLongToast("暂无 赛事！");
					}
				} else {
					ToastUtil.showLongToast(response.msg);
				}
			}

			@Override
			public void onError() {
				dismissLoading();
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo info = App.getInstance().getUserInfo();
		if (info != null) {
			params.put("nowuid", info.id);
		} else {
			// Logged-out requests send the literal text "null" as the user id, as loadTopicPage
			// also does.
			params.put("nowuid", "null");
		}
		// Always fetches the first page of 10 matches; there is no paging for this list.
		params.put("page", "1");
		params.put("count", "10");
		showLoading();
		RequestApi.fetchMatchList(params, matchCallback);
	}

	//从服务器获取帖子分页数据
	private void loadTopicPage(final int pageNo, final int count, final CompleteCallback callback) {
		// The callback decides through callback.onComplete whether the list has more pages: true
		// when there is no result, when the page equals allPage, or when allPage is "0"; otherwise
		// false. Example: allPage "3" gives false for pages 1 and 2 and true for page 3.
		ResultCallback topicCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {

				if (response.code.equals("3001")) {
					ForumTopicBean resultObject = (ForumTopicBean) response.getResultObject();
					if (pageNo == 1) {
						topicList.clear();
					}
					// Recorded even if the result object is null, so a later load-more asks for
					// the page after this one.
					page = pageNo;
					if (resultObject != null) {
						ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> tempList = resultObject.data;
						tempList = mergeRecommendItems(tempList);
						topicList.addAll(tempList);
						topicAdapter.setData(topicList);
					}
					if (resultObject == null || pageNo == Integer.parseInt(resultObject.allPage)) {
						callback.onComplete(true);
					} else {
						if (resultObject.allPage.equals("0")) {
							callback.onComplete(true);
						} else {
							callback.onComplete(false);
						}
					}
				} else {
					// A non-success code also ends loading with true, then shows the server's
					// message.
					callback.onComplete(true);
					ToastUtil.showLongToast(response.msg);
				}
			}

			@Override
			public void onError() {
				// A network error ends loading with false and leaves topicList and page unchanged.
				callback.onComplete(false);
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		UserInfo info = App.getInstance().getUserInfo();
		if (info != null) {
			params.put("uId", info.id);
			params.put("nowuid", info.id);
		} else {
			params.put("uId", "null");
			params.put("nowuid", "null");
		}
		// Without a selected sort no request is sent, and the callback is never called to end the
		// list's loading state.
		if (selectedSort == null) {
			return;
		}
		params.put("typeId", typeId);
		params.put("page", "" + pageNo);
		params.put("count", "" + count);
		params.put("sort", selectedSort.code);
		params.put("var", "3.0");

		RequestApi.fetchChannelTitleList(params, topicCallback, getClass().getName());
	}

	// 连续两条推荐帖（tztype 为 4）合并为一条，第二条挂到第一条的 itemTuijian 上
	private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> mergeRecommendItems(ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> tempList) {
		// Works in place on the list and returns it. The iterator takes items in order; a type-4
		// item followed by another type-4 item gets that next item as itemTuijian, and remove
		// drops the next item. For types [4,4,1,4,4,4] the result is [4(+4),1,4(+4),4]. A non-4
		// item that follows a 4 is consumed as the "next" but stays in the list.
		Iterator<ForumTopicDetailBean.ForumTopicItemInfo> itemsIterator = tempList.iterator();
		while (itemsIterator.hasNext()) {
			ForumTopicDetailBean.ForumTopicItemInfo info = itemsIterator.next();
			if ("4".equals(info.tztype) && itemsIterator.hasNext()) {
				ForumTopicDetailBean.ForumTopicItemInfo infoNext = itemsIterator.next();
				if ("4".equals(infoNext.tztype)) {
					info.itemTuijian = infoNext;
					itemsIterator.remove();
				}
			}
		}
		return tempList;
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-checked on each start so the dot reflects messages that arrived while the fragment
		// was hidden.
		updateMessageBadge();
	}

	public void updateMessageBadge() {
		if (titleBar != null) {
			if (PushMessageManager.getInstance().isNotifyFlagSet()) {
				titleBar.messageDot.setVisibility(View.VISIBLE);
			} else {
				titleBar.messageDot.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// Event codes handled here: 7 brings a new avatar bitmap, 42 a push message, 49 asks for a
		// redraw, 50 for a reload, 68 carries vote results for a match.
		switch (event.code) {
			case 7:
				Bitmap bmp = (Bitmap) event.payload;
				titleBar.avatarImage.setImageBitmap(bmp);
				break;

			case 42: {
				PushMsgBean msg = (PushMsgBean) event.payload;
				if (titleBar != null && msg.pushType.equals("per_bbstz")) {
					titleBar.messageDot.setVisibility(View.VISIBLE);
				}
				break;
			}

			case 49:
				topicAdapter.notifyDataSetChanged();
				break;
			case 50:
				topicListView.startRefresh();
				break;

			case 68:
				// The payload list holds the MatchForumDataBean at index 0 and a match id string
				// at index 1; a blank id becomes "0".
				ArrayList<Object> resultList = (ArrayList<Object>) event.payload;
				MatchForumDataBean analyDataBean = (MatchForumDataBean) resultList.get(0);
				String str_order = CommonUtils.isBlank((String) resultList.get(1)) ? "0" : (String) resultList.get(1);
				// In match-comment mode the result goes to the match adapter; otherwise the first
				// topic whose match id equals str_order gets the win, drawn, lost and ballot
				// counts copied in, is_b set to "1", and the adapter refreshed.
				if (selectedSort.code.equals(keyMatchTalk)) {
					if (matchAdapter != null) {
						matchAdapter.applyResult(analyDataBean);
						matchListView.expandAllGroups();
					}
				} else {
					for (int i = 0; i < topicList.size(); i++) {
						ForumTopicDetailBean.ForumTopicMatchInfo tempInfo = topicList.get(i).match;
						if (tempInfo != null && str_order.equals(topicList.get(i).match.matchId)) {
							tempInfo.win = analyDataBean.win;
							tempInfo.drawn = analyDataBean.drawn;
							tempInfo.lost = analyDataBean.lost;
							tempInfo.ballot = analyDataBean.count;
							tempInfo.is_b = "1";
							topicAdapter.setData(topicList);
							break;
						}
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false leaves the click unhandled, so the list keeps its default behaviour.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false lets the expandable list expand or collapse the group as usual.
		return false;
	}

	@Override
	public void onPlayTypeSelected(BetItem t) {
		// Called by the sort popup; the new sort's code is used by every later loadTopicPage
		// request.
		selectedSort = t;
		titleBar.titleText.setText(t.text);
		//初始化 赛事列表
		if ("1".equals(typeId)) {
			// For channel 1, the match-comment sort hides the topic list and loads match data; any
			// other sort shows the topic list again.
			if (keyMatchTalk.equals(selectedSort.code)) {
				topicListView.setVisibility(View.GONE);
				loadMatchData("0");
				if (matchListView.getVisibility() == View.GONE) {
					matchListView.setVisibility(View.VISIBLE);
				}
			} else {
				if (matchListView.getVisibility() == View.VISIBLE) {
					matchListView.setVisibility(View.GONE);
				}
				if (topicListView.getVisibility() == View.GONE) {
					topicListView.setVisibility(View.VISIBLE);
				}
				// Clearing first stops the previous sort's topics from showing while the refresh
				// reloads page 1 with the new sort.
				topicList.clear();
				topicAdapter.notifyDataSetChanged();
				topicListView.startRefresh();
			}
		} else {
			topicList.clear();
			topicAdapter.notifyDataSetChanged();
			topicListView.startRefresh();
		}

	}
}
