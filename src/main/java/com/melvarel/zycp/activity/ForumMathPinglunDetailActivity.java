/*
 * Shows one match discussion topic: a header with the match details and a vote bar, a paged list
 * of replies under it, and an input bar with an emoji panel and an @-user picker for posting
 * replies. loadData reads the intent extras, registers the refresh and load-more listeners and
 * starts a refresh. Each pull-down refresh fetches the header through initViews and page 1 of the
 * comments, while load-more asks for the page after currentPage. The header response fills
 * topicDetail, topicOwnerInfo and matchInfo, which sharing, owner clicks, posting and the
 * keyboard-layout check all read later. The reply target lives in replyTarget and replyId, which
 * replyTo and the delayed layout check set and submitComment passes to postComment.
 */
package com.melvarel.zycp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CommentAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ForumTopicDetailPinglunBean;
import com.melvarel.zycp.bean.MatchForumDataBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.SelectContactFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.MatchSupportProgressBar;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.FacePanel;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Implementing FacePanel.FaceSelectionListener lets the emoji panel built in bindEvents call back
 * into onFaceInserted and onDeleteClicked, which edit inputEdit.
 */
public class ForumMathPinglunDetailActivity extends BaseActivity implements FacePanel.FaceSelectionListener {
	FacePanel faceInputView;
	/**
	 * Holds only the most recent page response and is replaced on every successful load, while
	 * commentDataList accumulates the pages shown by the adapter.
	 */
	public ForumTopicDetailPinglunBean commenList;
	private CommentAdapter adapter;

	private ImageView closeIcon;
	private ImageView shareIcon;

	private View headerView;
	private CircleImageView headerImage;
	private CircleImageView mainFlagImage;
	private CircleImageView customerFlagImage;
	private TextView mainNameText;
	private TextView customerNameText;
	private TextView matchIdText;
	private TextView matchTypeText;
	private MatchSupportProgressBar supportBar;
	private TextView startTimeText;
	private TextView votesText;
	private TextView tempText;
	private TextView weatherText;
	private TextView addressText;
	private TextView peopleNameText;
	private TextView moreMatchText;
	private TextView topicCommentText;
	private ImageView commentIcon;

	private StoneListView commentListView;

	/**
	 * Also decides whether more pages exist: a page returning fewer than pageSize items ends
	 * load-more.
	 */
	private int pageSize = 20;// 每页显示评论的数目
	/**
	 * Set to the requested page only after a successful load, so a failed load-more asks for the
	 * same page again next time.
	 */
	private int currentPage = 0;
	/**
	 * Sent as pId with every request; a blank value blocks sharing, and it replaces matchId when
	 * opening match stats.
	 */
	private String pid;

	private ForumTopicDetailBean.ForumTopicMatchInfo matchInfo;
	private StoneListView.RefreshListener downRefreshListener;
	private StoneListView.LoadMoreListener upLoadListener;
	/**
	 * Read from the "from" extra. "huifu" opens the keyboard after comments load and then becomes
	 * "hui", which makes the layout check target topicItem. Any other non-empty value targets the
	 * topic owner, and a successful post clears it.
	 */
	private String replyMode;
	private String matchId;
	/**
	 * When non-blank, postComment sends this as rid instead of the chosen replyId.
	 */
	private String rid;
	private ArrayList<ForumTopicDetailPinglunBean.DataEntity> commentDataList = new ArrayList();
	/**
	 * Replaced wholesale by the list that event 58 delivers and cleared after a successful post;
	 * its userIds become the guid parameter.
	 */
	private ArrayList<ForumTellOtherMytopicBean> atUserList = new ArrayList();

	// 键盘布局
	private RevealButton sendButton;
	private RelativeLayout rootLayout;
	private LinearLayout interviewLayout;
	private ImageButton atButton;
	private EditText inputEdit;
	private TextView atUsersText;
	private InputMethodManager inputMethodManager;
	/**
	 * Sent as rid unless the Rid extra is set. It is "0" when the keyboard is closed or the user
	 * replies to their own comment, and a comment or topic id otherwise.
	 */
	private String replyId;
	private ForumTopicDetailBean topicDetail;
	private ForumTopicDetailBean.ForumTopicItemInfo topicOwnerInfo;
	/**
	 * Its data supplies the reply name and uid that postComment sends as RUname and Ruid;
	 * submitComment posts nothing while it or its data is null.
	 */
	private ForumTopicDetailBean replyTarget = new ForumTopicDetailBean();
	private Button emojiButton;
	private LinearLayout faceContainer;
	/**
	 * The topic item passed in the "topicList" extra; the layout check uses it once in "hui" mode
	 * and then sets it to null so later layouts don't reapply it.
	 */
	private ForumTopicDetailBean.ForumTopicItemInfo topicItem;
	/**
	 * 匹配内容中URL的正则表达式
	 */
	private final  String  matchUrlRegex = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	private Pattern urlPattern = Pattern.compile(matchUrlRegex);

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();
	}

	@Override
	protected void initData() {
		setContentView(R.layout.forum_topic_match_pinglun_detail);
	}

	@Override
	protected void bindEvents() {
		// The header is inflated with no parent and only attached to the list in loadData, so its
		// views are looked up through headerView, while the list, icons and input bar come from
		// the activity layout.
		headerView = View.inflate(this, R.layout.item_match_pinglun_froum, null);
		mainFlagImage = (CircleImageView) headerView.findViewById(R.id.civ_match_pinglun_main_flag);
		customerFlagImage = (CircleImageView) headerView.findViewById(R.id.civ_match_pinglun_customer_flag);
		mainNameText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_main_name);
		customerNameText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_customer_name);
		matchIdText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_id);
		matchTypeText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_type);
		votesText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_number_of_votes);
		moreMatchText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_more_match);
		startTimeText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_star_time);
		addressText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_addres);
		tempText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_temp);
		weatherText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_weather);

		commentListView = (StoneListView) findView(R.id.lv_forum_topic_match_pinglun_detail);
		closeIcon = (ImageView) findView(R.id.iv_forum_topic_detail_close);
		shareIcon = (ImageView) findView(R.id.iv_forum_topic_detail_share);
		headerImage = (CircleImageView) headerView.findViewById(R.id.civ_match_pinglun_header);
		peopleNameText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_people_name);
		topicCommentText = (TextView) headerView.findViewById(R.id.tv_match_pinglun_topic_comment);
		commentIcon = (ImageView) headerView.findViewById(R.id.iv_match_pinglun_topic_icon_comment);
		supportBar = (MatchSupportProgressBar) headerView.findViewById(R.id.match_pinglun_progressbar_match_support);

		rootLayout = (RelativeLayout) findView(R.id.rl_forum_topic_detail_root);
		inputEdit = (EditText) findView(R.id.et_forum_topic_detail);
		sendButton = (RevealButton) findView(R.id.rb_forum_topic_detail);
		interviewLayout = (LinearLayout) findView(R.id.ll_forum_topic_detail_interview);
		atButton = (ImageButton) findView(R.id.ib_forum_topic_detail_at);
		atUsersText = (TextView) findView(R.id.tv_forum_topic_at);
		// A touch on the list hides the emoji panel on the down event; returning false leaves
		// scrolling and item clicks to the list.
		commentListView.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && faceContainer.getVisibility() == View.VISIBLE) {
					faceContainer.setVisibility(View.GONE);
				}
				return false;
			}
		});
		emojiButton = (Button) findView(R.id.btn_chat_emoji);
		faceContainer = (LinearLayout) findViewById(R.id.chat_face_container);
		// The panel draws into faceContainer and reports taps back to this activity.
		faceInputView = new FacePanel(faceContainer, this);


		// The @-users label stays hidden until event 58 brings a non-empty list.
		atUsersText.setVisibility(View.GONE);
		peopleNameText.setVisibility(View.VISIBLE);
		// All these views share the activity as their click listener, and handleClick tells them
		// apart by view id.
		peopleNameText.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		moreMatchText.setOnClickListener(this);
		atUsersText.setOnClickListener(this);
		atButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		closeIcon.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		topicCommentText.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		initLayoutListener();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void loadData() {
		// A missing string extra comes back as null, which the isBlank and isEmpty checks
		// elsewhere treat as absent.
		Bundle mBundle = getIntent().getExtras();
		pid = mBundle.getString("pid");
		replyMode = mBundle.getString("from");
		matchId = mBundle.getString("matchId");
		rid = mBundle.getString("Rid");
		topicItem = (ForumTopicDetailBean.ForumTopicItemInfo) mBundle.getSerializable("topicList");
		// The listeners are registered before the adapter is set and the first refresh starts.
		initDrawer();
		adapter = new CommentAdapter(this, 2);
		// The header is added before setAdapter, which older ListView versions require.
		commentListView.addHeaderView(headerView);
		commentListView.setAdapter(adapter);
		commentListView.startRefresh();
		// The first text is shown when all comments are loaded, the second when there are none.
		commentListView.setNoDataTexts("已加载所有评论", "暂无评论");
	}

	private void initDrawer() {
		// A refresh resets to page 1, refetches the header and replaces the list, because a
		// successful page-1 load clears commentDataList first.
		downRefreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				currentPage = 1;
				initViews();
				loadComments(currentPage, pageSize, downRefreshListener);
			}
		};
		// Asks for the page after the last successful one; currentPage only moves forward in the
		// success callback.
		upLoadListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadComments(currentPage + 1, pageSize, upLoadListener);
			}
		};
		commentListView.setOnDownRefreshListener(downRefreshListener);
		commentListView.setOnUpLoadDataListener(upLoadListener);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// Code 58 carries the chosen @-users and code 68 a fresh vote result; other codes are
		// ignored.
		switch (event.code) {
			case 58:
				// Each name is shown as "@name " in the label; for users A and B the label reads
				// "@A @B ". An empty list hides the label.
				atUserList = (ArrayList<ForumTellOtherMytopicBean>) event.payload;
				if (atUserList != null) {
					StringBuffer userNames = new StringBuffer();
					for (int i = 0; i < atUserList.size(); i++) {
						String name = atUserList.get(i).nickName;
						userNames.append("@" + name + " ");
					}
					if (TextUtils.isEmpty(userNames.toString())) {
						atUsersText.setVisibility(View.GONE);
					} else {
						atUsersText.setVisibility(View.VISIBLE);
						atUsersText.setText(userNames.toString());
					}
				}
				break;
			case 68:
				// The payload is a list whose first item is the vote data and whose second is a
				// type string; only the vote data is used.
				ArrayList<Object> objlist = (ArrayList<Object>) event.payload;
				MatchForumDataBean dataBean = (MatchForumDataBean) objlist.get(0);
				String type = (String) objlist.get(1);
				// showVoteResult writes into matchInfo, so this event needs the header to have
				// loaded first.
				showVoteResult(dataBean);
				break;
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
			case R.id.iv_forum_topic_detail_close:
				finish();
				break;
			case R.id.iv_forum_topic_detail_share:
				// Sharing needs a non-blank pid, a logged-in user and a loaded topicDetail; each
				// failed check only shows a toast.
				if (CommonUtils.isBlank(pid)) {
					ToastUtil.showToast("暂时不能分享");
				} else {
					if (App.getInstance().isLoggedIn()) {
						if (topicDetail != null) {
							shareTopic("示例应用", topicDetail.data.content, topicDetail.data.Url, "http://images.example/logo.png");
						} else {
							ToastUtil.showToast("未请求到数据,刷新页面后继续操作");
						}
					} else {
						ToastUtil.showToast("请登录后分享");
					}

				}
				break;
			case R.id.ib_forum_topic_detail_at:
			case R.id.tv_forum_topic_at:
				// The current @-list is passed to the picker under "name", so earlier choices
				// arrive with it.
				Bundle bundle = new Bundle();
				bundle.putSerializable("name", atUserList);
				Navigator.openFragment(this, bundle, SelectContactFragment.class);
				break;
			case R.id.btn_chat_emoji:
				// The keyboard is hidden first, and the panel is toggled 200 ms later, after the
				// keyboard has had time to close.
				if (this.getCurrentFocus() != null) {
					inputMethodManager.hideSoftInputFromWindow(
							this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				new Handler().postDelayed(new Runnable() {
					@Override public void run() {
						if (faceContainer.getVisibility() == View.GONE) {
							faceContainer.setVisibility(View.VISIBLE);
						} else {
							faceContainer.setVisibility(View.GONE);
						}
					}
				}, 200);
				break;
			case R.id.et_forum_topic_detail:
				if (faceContainer.getVisibility() == View.VISIBLE) {
					faceContainer.setVisibility(View.GONE);
				}
				break;
			case R.id.rb_forum_topic_detail:
				// The panel is hidden even when submitComment posted nothing.
				submitComment();
				faceContainer.setVisibility(View.GONE);
				break;
			case R.id.civ_match_pinglun_header:
			case R.id.tv_match_pinglun_people_name:
				// Does nothing until initViews has loaded the topic owner.
				if (topicOwnerInfo == null) {
					break;
				}
				Bundle pinglunUserBundle = new Bundle();
				pinglunUserBundle.putString("name", topicOwnerInfo.Nickname);
				pinglunUserBundle.putString("id", topicOwnerInfo.uid);
				Navigator.openExpertPublish(topicOwnerInfo.uid, topicOwnerInfo.Nickname);
				break;
			case R.id.tv_match_pinglun_more_match:
				Bundle mBundle = new Bundle();
				// Stats open with matchId, falling back to pid when matchId is blank.
				Navigator.openMatchStats(this, CommonUtils.isBlank(matchId) ? pid : matchId, mBundle);
				break;
		}
	}

	/**
	 * Returns win, draw and lose counts in that order, or three "0" entries if any of them is
	 * empty; ("12", "", "5") gives ["0","0","0"].
	 */
	private ArrayList<String> buildVoteCounts(String win, String flat, String lose) {
		ArrayList<String> voteCount = new ArrayList<>();
		if (TextUtils.isEmpty(win) || TextUtils.isEmpty(flat) || TextUtils.isEmpty(lose)) {
			voteCount.add("0");
			voteCount.add("0");
			voteCount.add("0");
		} else {
			voteCount.add(win);
			voteCount.add(flat);
			voteCount.add(lose);
		}
		return voteCount;
	}

	/**
	 * Marks which option the user picked: "3" flags index 0, "1" index 1 and "0" index 2, so "1"
	 * gives [false,true,false]. An empty value gives three false entries, and any other value
	 * returns an empty list.
	 */
	private ArrayList<Boolean> buildVoteFlags(String isClicked) {
		ArrayList<Boolean> voteFlags = new ArrayList<>();

		if (TextUtils.isEmpty(isClicked)) {
			voteFlags.add(false);
			voteFlags.add(false);
			voteFlags.add(false);
		} else {
			switch (isClicked) {
				case "3":
					voteFlags.add(true);
					voteFlags.add(false);
					voteFlags.add(false);
					break;
				case "1":
					voteFlags.add(false);
					voteFlags.add(true);
					voteFlags.add(false);
					break;
				case "0":
					voteFlags.add(false);
					voteFlags.add(false);
					voteFlags.add(true);
					break;
			}
		}
		return voteFlags;
	}

	/**
	 * Maps a tapped option back to the codes that buildVoteFlags reads: index 0 sends "3", 1 sends
	 * "1" and 2 sends "0"; any other index sends an empty option.
	 */
	private void bindSupportBar(MatchSupportProgressBar bar, final ForumTopicDetailBean.ForumTopicMatchInfo info) {
		bar.setOnRightTextClickListener(new MatchSupportProgressBar.OnRightTextClickListener() {
			@Override
			public void onRightTextClick(int index) {
				String opt = "";
				switch (index) {
					case 0:
						opt = "3";
						break;
					case 1:
						opt = "1";
						break;
					case 2:
						opt = "0";
						break;
				}
				Bundle bundle = new Bundle();
				bundle.putString("matchId", info.matchId);
				bundle.putString("ballot", opt);
				bundle.putString("type", "0");

				HomeDataLoader.vote(info.matchId, opt);
			}
		});
	}

	/**
	 * Fetches the topic and match header. "3001" is the success code in all three requests here.
	 */
	private void initViews() {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				if (model.code.equals("3001")) {
					// topicDetail is kept even when data or match is missing, so sharing can still
					// work; the header, owner and default reply target are only set when both are
					// present.
					topicDetail = (ForumTopicDetailBean) model.getResultObject();
					if (topicDetail.data != null && topicDetail.match != null) {
						showMatchDetail(topicDetail);
						// Setting replyTarget to the whole detail makes the topic owner the
						// default reply target.
						topicOwnerInfo = topicDetail.data;
						replyTarget = topicDetail;
					}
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
		UserInfo userInfo = App.getInstance().getUserInfo();
		HashMap<String, String> params = new HashMap<>();
		if (!CommonUtils.isBlank(matchId)) {
			params.put("matchId", matchId);
		}
		if (userInfo != null) {
			params.put("uId", userInfo.id);
		} else {
			// Without a logged-in user the literal string "null" is sent as uId.
			params.put("uId", "null");
		}
		params.put("pId", pid);
		RequestApi.fetchTitleInfo(params, callback);
	}

	private void loadComments(final int page, final int pageSize, final StoneListView.CompleteCallback callback) {
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				// More pages remain only if this page is not allPage and came back full. With
				// allPage "3", page 2 with 20 items reports false and page 3 reports true, so true
				// means the end was reached. An error or failure code reports false.
				if (model.code.equals("3001")) {
					commenList = (ForumTopicDetailPinglunBean) model.getResultObject();// 评论列表数据
					// Page 1 replaces the list, and later pages append to it.
					if (page == 1) {
						commentDataList.clear();
					}
					currentPage = page;
					if (commenList != null) {
						commentDataList.addAll(commenList.data);// 评论数据
						adapter.setData(commentDataList);
					}
					if (page != Integer.parseInt(commenList.allPage)
							&& commenList.data.size() >= pageSize) {
						callback.onComplete(false);
					} else {
						callback.onComplete(true);
					}
				} else {
					callback.onComplete(false);
					ToastUtil.showLongToast(model.msg);
				}
			}

			@Override
			public void onError() {
				callback.onComplete(false);
			}

			@Override
			public void onFinish() {
				dismissLoadingView();//rm Loading window
				if (page > 1) {
					dismissLoadingView();
				}
				// Runs after every load, success or not, so "huifu" mode can open the keyboard
				// once the owner is known.
				scheduleSoftInput();
			}
		};
		UserInfo userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			HashMap<String, String> params = new HashMap<>();
			if (!CommonUtils.isBlank(matchId)) {
				params.put("matchId", matchId);
			}
			params.put("pId", pid);
			params.put("page", page + "");
			params.put("count", pageSize + "");
			params.put("nowuid", userInfo.id);
			params.put("sort", "desc");

			showLoadingView();
			RequestApi.fetchTitleReplyList(params, resultCallback);
		} else {
			ToastUtil.showToast("未检测到登录状态");
			Navigator.openLogin(this);
		}
	}

	/**
	 * Checks length first and login second. It sends matchId or, when matchId is blank, pid, never
	 * both, and the Rid extra overrides atId. atName and atUId become RUname and Ruid.
	 */
	public void postComment(String content, String atId, String atName, String atUId) {
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				String msg = model.msg;
				if (!model.code.equals("3001")) {
					ToastUtil.showLongToast(msg);
					return;
				}
				// On success the input, keyboard, reply mode and @-users are reset, and
				// startRefresh reloads the header and page 1.
				inputEdit.setText("");
				if (getCurrentFocus() != null) {
					inputMethodManager.hideSoftInputFromWindow(
							ForumMathPinglunDetailActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				commentListView.startRefresh();
				replyMode = "";
				atUserList.clear();
				atUsersText.setVisibility(View.GONE);
				Toast.makeText(ForumMathPinglunDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		HashMap<String, String> params = new HashMap<>();
		UserInfo userInfo = App.getInstance().getUserInfo();
		if (checkContentLength(content)) {
			if (userInfo != null) {
				params.put("uId", userInfo.id);
				params.put("Nickname", userInfo.nickName);
				if (!CommonUtils.isBlank(matchId)) {
					params.put("matchId", matchId);
				} else {
					params.put("pId", pid);
				}
				if (!CommonUtils.isBlank(rid)) {
					params.put("rid",rid);
				} else {
					params.put("rid", atId);
				}
				params.put("RUname", atName);
				params.put("content", content);
				params.put("Ruid", atUId);
				params.put("guid", buildAtUserIds());
				showLoadingView();
				RequestApi.createReply(params, resultCallback);
			} else {
				AppLaunchHelper.ensureLoggedIn(this);
				Toast.makeText(this, "请登录后发表评论", Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastUtil.showToast("您输入的字符超过了限制");
		}
	}

	private void showVoteResult(MatchForumDataBean dataBean) {
		// Blank fields fall back to "0" so the bar always receives three counts.
		String count = CommonUtils.isBlank(dataBean.count) ? "0" : dataBean.count;
		votesText.setText(count + " 人已投票");
		String mWin = CommonUtils.isBlank(dataBean.win) ? "0" : dataBean.win;
		String mDrawn = CommonUtils.isBlank(dataBean.drawn) ? "0" : dataBean.drawn;
		String mLost = CommonUtils.isBlank(dataBean.lost) ? "0" : dataBean.lost;
		ArrayList<String> voteCount = buildVoteCounts(mWin, mDrawn, mLost);
		// Marking is_b "1" is what lets submitComment post after the user has voted.
		matchInfo.is_b = "1";
		ArrayList<Boolean> voteList = buildVoteFlags(dataBean.spf);
		supportBar.setVoteData(voteCount, voteList, true, true);
	}

	private void showMatchDetail(ForumTopicDetailBean topicDetail) {
		// The match info is stored in a field, because showVoteResult, submitComment and the vote
		// bar read it later.
		matchInfo = topicDetail.match;
		ForumTopicDetailBean.ForumTopicItemInfo itemInfo = topicDetail.data;
		mainNameText.setText(matchInfo.home);
		customerNameText.setText(matchInfo.awary);
		matchTypeText.setText(matchInfo.name);
		votesText.setText(matchInfo.ballot + " 人已投票");
		topicCommentText.setText(matchInfo.count);
		// Empty or "未知" values for venue, weather and temperature are blanked and written back
		// into matchInfo.
		matchInfo.gym = TextUtils.isEmpty(matchInfo.gym) || "未知".equals(matchInfo.gym) ? "" : matchInfo.gym;
		addressText.setText(matchInfo.gym);
		matchInfo.weather = TextUtils.isEmpty(matchInfo.weather) || "未知".equals(matchInfo.weather) ? "" : matchInfo.weather;
		weatherText.setText(matchInfo.weather);
		matchInfo.tem = TextUtils.isEmpty(matchInfo.tem) || "未知".equals(matchInfo.tem) ? "" : matchInfo.tem;
		tempText.setText(matchInfo.tem);
		peopleNameText.setText(itemInfo.Nickname);
		// Drops the first 11 and last 3 characters; for a date, a space and hh:mm:ss this leaves
		// hh:mm.
		String starttime = matchInfo.dt.substring(11, matchInfo.dt.length() - 3);
		startTimeText.setText(starttime + "开始");
		matchIdText.setText(CommonUtils.takeLastChars(matchInfo.mid, 3));
		// plNum takes priority over the match's count for both the comment number and its icon and
		// colour; a positive number shows blue and zero shows grey.
		if (!CommonUtils.isBlank(itemInfo.plNum)) {
			topicCommentText.setText(itemInfo.plNum);
		} else if (!CommonUtils.isBlank(matchInfo.count)){
			topicCommentText.setText(matchInfo.count);
		}
		if (!CommonUtils.isBlank(itemInfo.plNum)) {
			if (Integer.parseInt(itemInfo.plNum) > 0) {
				commentIcon.setImageResource(R.drawable.icon_forum_comment);
				topicCommentText.setTextColor(Color.parseColor("#0d6fc9"));
			} else {
				commentIcon.setImageResource(R.drawable.icon_forum_nocomment);
				topicCommentText.setTextColor(Color.parseColor("#bebebe"));
			}
		} else if (!CommonUtils.isBlank(matchInfo.count)) {
			if (Integer.parseInt(matchInfo.count) > 0) {
				commentIcon.setImageResource(R.drawable.icon_forum_comment);
				topicCommentText.setTextColor(Color.parseColor("#0d6fc9"));
			} else {
				commentIcon.setImageResource(R.drawable.icon_forum_nocomment);
				topicCommentText.setTextColor(Color.parseColor("#bebebe"));
			}
		}
		if (!TextUtils.isEmpty(matchInfo.home_logo)) {
			ImageUtils.displayImage2(mainFlagImage, matchInfo.home_logo);
		}
		if (!TextUtils.isEmpty(matchInfo.guest_logo)) {
			ImageUtils.displayImage2(customerFlagImage, matchInfo.guest_logo);
		}
		if (!CommonUtils.isBlank(itemInfo.imagePath)) {
			ImageUtils.displayImage2(headerImage, itemInfo.imagePath);
		}
		// The vote results are only drawn when is_b is "1"; otherwise the bar keeps its previous
		// state.
		if (!TextUtils.isEmpty(matchInfo.is_b)) {
			ArrayList<String> voteCount = buildVoteCounts(matchInfo.win, matchInfo.drawn, matchInfo.lost);
			ArrayList<Boolean> voteList = buildVoteFlags(matchInfo.spf);
			if ("1".equals(matchInfo.is_b)) {
				supportBar.setVoteData(voteCount, voteList, true, true);
			}
		}

		// The vote tap listener is rebound every time the header loads, so it always uses the
		// current matchInfo.
		bindSupportBar(supportBar, matchInfo);
	}

	public void replyTo(ForumTopicDetailPinglunBean.DataEntity comment, UserInfo userInfo) {
		String userId = comment.uid;
		String currentUserId = userInfo.id;
		if (currentUserId.equals(userId)) {
			replyId = "0";
			inputEdit.setHint("发表评论");
		} else {
			replyId = comment.id;
			inputEdit.setHint("@"+comment.Nickname+":");
		}
		// A new target, as replyTarget can be topicDetail, whose data is also topicOwnerInfo.
		replyTarget = new ForumTopicDetailBean();
		replyTarget.data = replyTarget.new ForumTopicItemInfo();
		replyTarget.data.Nickname = comment.Nickname;
		replyTarget.data.uid = comment.uid;
		// Toggles the keyboard, which normally opens it for the reply.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void shareTopic(String title, String text, String url, String imgUrl) {
		Navigator.openShare(this, title, text, url, imgUrl);
	}
	private void initLayoutListener() {
		// After each layout pass the check waits 500 ms for the keyboard animation to settle, then
		// estimates the keyboard height from where the input bar sits.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						int[] location = new int[2];
						interviewLayout.getLocationOnScreen(location);
						// Screen height minus the bar's top and the status bar height: with a
						// screen of 1920, a status bar of 60 and the bar at 1800 this gives 60,
						// read as closed; with the bar at 1000 it gives 860, read as open.
						int keyboardHeight = ScreenUtil.getScreenHeight(ForumMathPinglunDetailActivity.this) -
								(location[1] + ScreenUtil.getStatusBarHeight(ForumMathPinglunDetailActivity.this));

						if (keyboardHeight < 100) {
							// A closed keyboard resets the target to the topic owner with reply id
							// "0", which undoes any replyTo choice.
							inputEdit.setHint("回复楼主");
							replyTarget = topicDetail;
							replyId = "0";
						} else {
							if (!TextUtils.isEmpty(replyMode)) {
								// In "hui" mode the passed topicItem is used once and then
								// cleared, so later open-keyboard layouts leave the current target
								// alone.
								if (replyMode.equals("hui")) {
									if (topicItem != null) {
										inputEdit.setHint("@" + topicItem.Nickname + ":");
										replyId = topicItem.id;
										ForumTopicDetailBean detailBean = new ForumTopicDetailBean();
										ForumTopicDetailBean.ForumTopicItemInfo info = detailBean.new ForumTopicItemInfo();
										info.Nickname = topicItem.Nickname;
										info.uid = topicItem.uid;
										detailBean.data = info;
										replyTarget = detailBean;
										topicItem = null;
									}
								} else if (topicOwnerInfo != null) {
									// Any other non-empty mode reads topicOwnerInfo, which is only
									// set once initViews has loaded the detail, so it waits till then.
									inputEdit.setHint("@" + topicOwnerInfo.Nickname + ":");
									replyId = topicOwnerInfo.id;
									ForumTopicDetailBean detailBean = new ForumTopicDetailBean();
									ForumTopicDetailBean.ForumTopicItemInfo info = detailBean.new ForumTopicItemInfo();
									info.Nickname = topicOwnerInfo.Nickname;
									info.uid = topicOwnerInfo.uid;
									detailBean.data = info;
									replyTarget = detailBean;
								}
							}
						}
					}
				}, 500);
			}
		});
	}

	/**
	 * Only acts in "huifu" mode once the owner has loaded. Switching to "hui" stops later comment
	 * loads from toggling the keyboard again.
	 */
	private void scheduleSoftInput() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(replyMode) && replyMode.equals("huifu")) {
					if ( topicOwnerInfo != null ) {
						inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						replyMode = "hui";
					}
				}
			}
		}, 500);
	}

	private void submitComment() {
			// Posting needs is_b. "0" means no vote yet and blocks the comment, while a blank is_b
			// does nothing at all, as does a match that has not loaded.
			if (matchInfo != null && !CommonUtils.isBlank(matchInfo.is_b)) {
				if ("0".equals(matchInfo.is_b)) {
					ToastUtil.showLongToast("请在上方投票区域选择支持的球队后再发表评论");
				} else {
					String content = inputEdit.getText().toString();
					if (!TextUtils.isEmpty(content)) {
						if (replyTarget != null) {
							// The target's name and uid are sent as the reply's addressee; a null
							// target or data posts nothing and shows no message.
							ForumTopicDetailBean.ForumTopicItemInfo itemInfo = replyTarget.data;
							if (itemInfo != null) {
								postComment(content, replyId, itemInfo.Nickname, itemInfo.uid);
							}
						}
					} else {
						Toast.makeText(this, "您还没有输入内容", Toast.LENGTH_SHORT).show();
					}
				}
			}
	}

	private boolean checkContentLength(String content) {
		try {
			// Counts GB2312 bytes, so a Chinese character counts 2 and an ASCII letter 1. The
			// allowed range is 2 to 200 bytes: one Chinese character passes, while 101 give 202
			// and are rejected. An encoding failure lets the content pass.
			int length = content.getBytes("gb2312").length;
			if (length > 200 || length < 2) {
				ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
				return false;
			}
		}catch (Exception e){}

		return true;
	}

	/**
	 * Joins the chosen userIds with a trailing comma, so two users give "id1,id2,"; an empty list
	 * gives a single space.
	 */
	private String buildAtUserIds() {
		StringBuffer atUserIds = new StringBuffer();
		if (atUserList.size() > 0) {
			Iterator<ForumTellOtherMytopicBean> it = atUserList.iterator();
			while (it.hasNext()) {
				atUserIds.append(it.next().userId + ",");
			}
		} else {
			atUserIds.append(" ");
		}
		return atUserIds.toString();
	}

	@Override public void onFaceInserted(SpannableStringBuilder span) {
		faceInputView.insertFace(span, inputEdit);
	}

	@Override public void onDeleteClicked() {
		faceInputView.deleteFace(inputEdit);
	}

	@Override public void onBackPressed() {
		// Back first closes the emoji panel, and only a second press leaves the screen.
		if (faceContainer.getVisibility() == View.VISIBLE) {
			faceContainer.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
