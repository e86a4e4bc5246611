/*
 * Shows one forum topic with a paged, pull-to-refresh comment list and a reply bar offering emoji,
 * @-mentions and reporting. loadData reads the topic passed in the Intent, adds a header view and
 * starts a refresh. Each refresh re-requests the topic detail (initViews) and page 1 of comments
 * (loadComments), while load-more asks for pageIndex + 1. A layout listener judges from the input
 * bar's screen position whether the soft keyboard is open and sets replyTarget and replyUid, which
 * sendReply later hands to sendComment; events in onEventReceived fill the mention list or start a
 * report request.
 */
package com.melvarel.zycp.activity;

import android.content.Context;
import android.content.Intent;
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
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumTopicFragment;
import com.melvarel.zycp.fragment.forum.ForumTopicItemHelper;
import com.melvarel.zycp.fragment.forum.SelectContactFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.FacePanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 圈子帖子详情
 */
@Deprecated
public class YjcpForumTopicDetailActivity extends BaseActivity implements FacePanel.FaceSelectionListener{
	private RelativeLayout rootLayout;
	private StoneListView listView;
	private ImageView closeView, shareView;
	private RevealButton sendButton;
	private EditText inputEdit;
	private RelativeLayout headLayout;
	private LinearLayout interviewLayout;
	/**
	 * pageIndex is the last page that loaded successfully; load-more asks for pageIndex + 1 and a
	 * successful refresh sets it back to 1.
	 */
	private int pageSize = 20, pageIndex = 0;
	/**
	 * replyUid is sent as "rid" with a new comment; it is set to "0" whenever the reply is aimed
	 * at the topic itself, after the detail loads or when the keyboard is judged closed.
	 */
	private String topicId,replyUid;
	/**
	 * Holds the response of the latest successful comment request, even when that result is null.
	 */
	public ForumTopicDetailPinglunBean commentPage;
	/**
	 * Accumulates comments across pages; it is cleared only when page 1 arrives, so the adapter
	 * always receives the whole list.
	 */
	private ArrayList<ForumTopicDetailPinglunBean.DataEntity> comments = new ArrayList<>();
	private CommentAdapter commentAdapter;
	private ForumTopicItemHelper headerFragment;
	private ForumTopicDetailBean.ForumTopicItemInfo topicInfo;
	private TextView typeText,atText,reportText;
	private InputMethodManager inputManager;
	/**
	 * "huifu" makes showKeyboardDelayed open the keyboard once and switch this to "hui", which the
	 * keyboard listener requires before aiming a reply; posting a comment clears it.
	 */
	private String fromFlag;
	/**
	 * Replaced by the list delivered with event 58, sent as user ids in "guid", and cleared after
	 * a comment posts.
	 */
	private ArrayList<ForumTellOtherMytopicBean> atUsers = new ArrayList<>();
	private ImageButton atButton;
	private Button emojiButton;
	private LinearLayout faceContainer;
	private ForumTopicDetailBean detailBean;
	/**
	 * sendReply reads data from this; it is replaced by the loaded detail or by a bean built here
	 * holding only a nickname and uid.
	 */
	private ForumTopicDetailBean replyTarget = new ForumTopicDetailBean();
	/**
	 * Once true, later keyboard openings reuse replyNickname and savedReplyUid instead of
	 * rebuilding the target from topicInfo.
	 */
	private boolean replyFlag = false;
	private String replyNickname = "",savedReplyUid = "";
	/**
	 * Kept in fields so each listener can pass itself to loadComments as the completion callback.
	 */
	private StoneListView.RefreshListener refreshListener;
	private StoneListView.LoadMoreListener loadMoreListener;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		// The layout supplies its own close and share icons.
		titleBar.hide();
	}

	@Override
	protected void initData() {
		// The layout has to be set before bindEvents looks up its views.
		setContentView(R.layout.forum_topic_detail_layout);
	}
	//url-正则表达式
	private final String urlRegex ="^([a-z]"
			+ "|[A-Z]|[0-9]|[\u2e80-\u9fff]"
			+ "){2,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w]"
			+ "(?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}"
			+ "|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}"
			+ "|[ftp://]{6}$";
	private Pattern urlPattern=Pattern.compile(urlRegex);

	@Override
	protected void bindEvents() {
		rootLayout = findView(R.id.rl_forum_topic_detail_root);
		listView = findView(R.id.lv_forum_topic_detail);
		inputEdit = findView(R.id.et_forum_topic_detail);
		sendButton = findView(R.id.rb_forum_topic_detail);
		headLayout = findView(R.id.rl_forum_topic_item_head);
		closeView = findView(R.id.iv_forum_topic_detail_close);
		shareView = findView(R.id.iv_forum_topic_detail_share);
		typeText = findView(R.id.tv_forum_topic_item_head_quan);
		interviewLayout =findView(R.id.ll_forum_topic_detail_interview);
		reportText = findView(R.id.tv_report_other_topic);
		atButton = findView(R.id.ib_forum_topic_detail_at);
		atText = findView(R.id.tv_forum_topic_at);
		// The mention strip stays hidden until event 58 delivers a non-empty list.
		atText.setVisibility(View.GONE);
		// Touching the list closes the emoji panel; returning false leaves the touch to the list,
		// so scrolling still works.
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					if (faceContainer.getVisibility() == View.VISIBLE){
						faceContainer.setVisibility(View.GONE);
					}
				}
				return false;
			}
		});
		emojiButton = findView(R.id.btn_chat_emoji);
		faceContainer = (LinearLayout) findViewById(R.id.chat_face_container);
		// The panel draws its faces into faceContainer and reports selections back through
		// onFaceInserted and onDeleteClicked.
		emojiPanel = new FacePanel(faceContainer,this);
		atText.setOnClickListener(this);
		atButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		shareView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		inputEdit.setOnClickListener(this);
		reportText.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		initDrawer();
		setupKeyboardListener();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void initDrawer(){
		// A refresh reloads both the topic detail and page 1, but only the comment request
		// completes the refresh, through refreshListener.
		refreshListener = new StoneListView.RefreshListener() {
			@Override
			public void onRefresh() {
				initViews();
				loadComments(1,pageSize, refreshListener);
			}
		};
		loadMoreListener = new StoneListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// After pages 1 and 2 have loaded, pageIndex is 2 and this asks for page 3;
				// pageIndex moves only when that request succeeds.
				loadComments(pageIndex + 1, pageSize, loadMoreListener);
			}
		};
		listView.setOnDownRefreshListener(refreshListener);
		listView.setOnUpLoadDataListener(loadMoreListener);
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		// Without a "topicList" extra no header is added and topicId stays null, which sends
		// loadComments down its login branch.
		topicInfo = (ForumTopicDetailBean.ForumTopicItemInfo) intent.getSerializableExtra("topicList");
		int flag = intent.getIntExtra("flag",0);
		fromFlag = intent.getStringExtra("from");
		if (topicInfo != null){
			topicId =topicInfo.pId;
			typeText.setText(topicInfo.typeName);
			headerFragment = ForumTopicItemHelper.getInstance();
			View view = headerFragment.inflateItemView(this);
			listView.addHeaderView(view);
		}
		// Only flag 1 shows the head strip linking to the circle; a missing flag defaults to 0 and
		// hides it.
		if (flag == 1) {
			headLayout.setVisibility(View.VISIBLE);
		} else {
			headLayout.setVisibility(View.GONE);
		}
		commentAdapter = new CommentAdapter(this,1);
		listView.setAdapter(commentAdapter);
		// The adapter is attached first because the comment callback writes into commentAdapter.
		listView.startRefresh();
		listView.setNoDataTexts("已加载所有评论","暂无评论");
	}

	private void initViews() {
		//请求圈子帖子详情
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				detailBean = (ForumTopicDetailBean) response.getResultObject();
				// On success the header is bound and the reply is aimed at the topic; onError
				// leaves the page as it was.
				if (detailBean!=null){
					headerFragment.bindData(detailBean.data,topicId);
					replyUid = "0";
					replyTarget = detailBean;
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
		UserInfo info = App.getInstance().getUserInfo();
		HashMap<String,String> param = new HashMap<>();
		param.put("pId",topicId);
		if (info!=null){
			param.put("uId",info.id);
		}else {
			// With no signed-in user the literal text "null" is sent as uId.
			param.put("uId","null");
		}
		RequestApi.fetchTitleInfo(param,callback);
	}

	//加载评论
	private void loadComments(final int page,final int pageSize,final StoneListView.CompleteCallback callback) {
		//获取圈子评论接口
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				// Only response code "3001" counts as success; any other code completes with false
				// and shows the server's message.
				if (response.code.equals("3001")){
					commentPage = (ForumTopicDetailPinglunBean) response.getResultObject();
					// Page 1 clears the list before appending so a refresh replaces rather than
					// duplicates; pageIndex updates even if the result is null.
					if (page == 1) {
						comments.clear();
					}
					pageIndex = page;
					if (commentPage != null) {
						comments.addAll(commentPage.data);
						commentAdapter.setData(comments);
					}
					// With allPage "5" and pageSize 20, page 2 returning 20 items completes with
					// false; page 5, or a page of 12 items, completes with true. allPage must be
					// numeric text or parseInt throws.
					if (commentPage != null && page != Integer.parseInt(commentPage.allPage) && commentPage.data.size() >= pageSize) {
						callback.onComplete(false);
					} else {
						callback.onComplete(true);
					}
				}else {
					callback.onComplete(false);
					ToastUtil.showLongToast(response.msg);
				}
			}
			@Override
			public void onError() {
				callback.onComplete(false);
			}
			@Override
			public void onFinish() {
				// For page 1 the loading view is dismissed by the detail request's onFinish
				// instead.
				if (page > 1) {
					dismissLoadingView();
				}
				// Runs after every comment request, whether it succeeded or failed.
				showKeyboardDelayed();
			}
		};
		UserInfo info = App.getInstance().getUserInfo();
		// A missing topic id or signed-out user leads to login, and the callback still completes
		// so the list's pending refresh or load ends.
		if (TextUtils.isEmpty(topicId)||info == null){
			ToastUtil.showToast("未检测到登录状态");
			Navigator.openLogin(this);
			callback.onComplete(false);
		}else {
			HashMap<String,String> param = new HashMap<>();
			param.put("pId",topicId);
			// Page and count go out as decimal strings, with comments requested in descending
			// order.
			param.put("page",page+"");
			param.put("count",pageSize+"");
			param.put("nowuid",info.id);
			param.put("sort","desc");
			showLoadingView();
			RequestApi.fetchTitleReplyList(param,resultCallback);
		}

	}

	/**
	 * Waits 500 ms, then opens the keyboard once for a "huifu" arrival and switches fromFlag to
	 * "hui" so later comment loads don't toggle it again.
	 */
	private void showKeyboardDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(fromFlag) && fromFlag.equals("huifu") && topicInfo != null) {
					//自动弹出键盘
					inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					fromFlag = "hui";
				}
			}
		}, 500);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		//获取@的好友
			case 58:
				// Each user becomes "@nickname " so users A and B give "@A @B "; an empty list
				// hides the strip and a null payload leaves it untouched.
				atUsers = (ArrayList<ForumTellOtherMytopicBean>) event.payload;
				if (atUsers != null) {
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < atUsers.size(); i++) {
						ForumTellOtherMytopicBean fc = atUsers.get(i);
						buffer.append("@" + fc.nickName + " ");
					}
					if (!TextUtils.isEmpty(buffer.toString())){
						atText.setVisibility(View.VISIBLE);
						atText.setText(buffer.toString());
					}else {
						atText.setVisibility(View.GONE);
					}
				}
				break;
			case 61:
				//举报别人帖子
				reportTopic((String) event.payload);
				break;
			default:
				break;
		}
	}

	//举报帖子
	private void reportTopic(String report) {
		// The report result is ignored apart from hiding the loading view.
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		HashMap<String,String> param = new HashMap<>();
		UserInfo info = App.getInstance().getUserInfo();
		if (info != null) {
			// The author's uid and nickname come from topicInfo, so without it only a toast is
			// shown.
			if (topicInfo == null) {
				ToastUtil.showToast("未请求到数据,刷新页面后继续操作");
				return;
			}
			param.put("uid", topicInfo.uid);
			param.put("nowuid",info.id);
			param.put("Nickname", topicInfo.Nickname);
			param.put("pId", topicId);
			// content and reportinfo are sent as single spaces, with type "1".
			param.put("content"," ");
			param.put("type", "1");
			param.put("report", report);
			param.put("reportinfo"," ");
			showLoadingView();
			RequestApi.fetchReportList(param,resultCallback);
		} else {
			AppLaunchHelper.ensureLoggedIn(this);
			Toast.makeText(YjcpForumTopicDetailActivity.this, "请登录后发表评论", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
			case R.id.iv_forum_topic_detail_close:
				//关闭
				finish();
				break;
			case R.id.iv_forum_topic_detail_share:
				//分享
				if (App.getInstance().isLoggedIn() ) {
					// Sharing needs both a signed-in user and a loaded detail, because content and
					// Url come from detailBean.data.
					if (detailBean != null){
						shareTopic("星河应用",detailBean.data.content,detailBean.data.Url,"http://pages.cdn.example/css/share/logo.png");
					}else {
						ToastUtil.showToast("未请求到数据,刷新页面后继续操作");
					}
				} else {
					ToastUtil.showToast("请登录后分享");
				}
				break;
			case R.id.tv_report_other_topic:
				//举报他人
				new CustomDialog.Builder(this).createDialogByType(6).show();
				break;
			case R.id.rl_forum_topic_item_head:
				//跳转到指定圈子
				if (topicInfo != null) {
					Bundle arguments = new Bundle();
					arguments.putString("from",topicInfo.typeName);
					// Opens the circle's topic list by its name and topicInfo.id.
					arguments.putString("id",topicInfo.id);
					Navigator.openFragment(this,arguments,ForumTopicFragment.class);
				}
				break;
			case R.id.ib_forum_topic_detail_at:
			case R.id.tv_forum_topic_at:
				//@好友
				Bundle bundle = new Bundle();
				// The current mentions are passed so the picker starts from them.
				bundle.putSerializable("name", atUsers);
				Navigator.openFragment(this,bundle,SelectContactFragment.class);
				break;
			case R.id.btn_chat_emoji:
				// The keyboard is hidden first and the panel toggled 200 ms later, so the panel
				// doesn't appear while the keyboard is still closing.
				if(getCurrentFocus()!=null){
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(faceContainer.getVisibility()==View.GONE){
							faceContainer.setVisibility(View.VISIBLE);
						}else {
							faceContainer.setVisibility(View.GONE);
						}
					}
				},200);
				break;
			case R.id.et_forum_topic_detail:
				if(faceContainer.getVisibility()==View.VISIBLE){
					faceContainer.setVisibility(View.GONE);
				}
				break;
			case R.id.rb_forum_topic_detail:
				//发送回复
				sendReply();
				// The panel is hidden after any send attempt, including one that failed
				// validation.
				faceContainer.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	private void shareTopic(String title,String content,String Url,String imagUrl){
		Navigator.openShare(this,title,content,Url,imagUrl);
	}

	// 发送回复
	private void sendReply() {
		String content = inputEdit.getText().toString();
		// Non-empty text goes out with the target's nickname and uid and the current replyUid.
		if (!TextUtils.isEmpty(content)) {
			if (replyTarget != null) {
				ForumTopicDetailBean.ForumTopicItemInfo info = replyTarget.data;
				sendComment(content,replyUid,info.Nickname,info.uid);
			}
		} else {
			Toast.makeText(this, "您还没有输入内容", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 发送评论
	 */
	public void sendComment(String content,String rid,String runame,String Ruid){
		// On success the input is cleared, the keyboard hidden, mentions reset and the list
		// refreshed so page 1 reloads with the new comment; onError shows nothing.
		ResultCallback resultCallback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel response) {
				String msg = response.msg;
				inputEdit.setText("");
				//发表评论后隐藏键盘
				if(getCurrentFocus()!=null){
					inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				}
				listView.startRefresh();
				fromFlag = "";
				atUsers.clear();
				atText.setVisibility(View.GONE);
				Toast.makeText(YjcpForumTopicDetailActivity.this,msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		HashMap<String,String> param = new HashMap<>();
		UserInfo info = App.getInstance().getUserInfo();
		// The length check runs before the login check, so a signed-out user with overlong text
		// sees only the length message.
		if (checkContentLength(content)) {
			if (info != null) {
				param.put("uId", info.id);
				param.put("Nickname", info.nickName);
				param.put("pId", topicId);
				param.put("rid", rid);
				param.put("RUname", runame);
				param.put("content",content);
				param.put("Ruid",Ruid);
				param.put("guid",ParseAtUsers());
				showLoadingView();
				RequestApi.createReply(param,resultCallback);
			} else {
				AppLaunchHelper.ensureLoggedIn(this);
				Toast.makeText(YjcpForumTopicDetailActivity.this, "请登录后发表评论", Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastUtil.showToast("您输入的字符超过了限制");
		}
	}


	/**
	 * Ids 7 and 9 give "7,9," with a trailing comma; no mentions give a single space.
	 */
	private String ParseAtUsers(){
		StringBuffer aboutUids = new StringBuffer();
		if (atUsers.size()>0){
			for (ForumTellOtherMytopicBean atU:atUsers){
				aboutUids.append(atU.userId + ",");
			}
		}else {
			aboutUids.append(" ");
		}
		return aboutUids.toString();
	}

	/**
	 * 检测输入的字符长度
	 */
	private boolean checkContentLength(String input){
		try {
			int length = input.getBytes("gb2312").length;
			if (length >200 || length <2){
				ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
				return false;
			}
		}catch (Exception e){
		}
		return true;
	}


	/**
	 * 监听键盘
	 */
	private void setupKeyboardListener() {
		// Every layout pass posts a check 500 ms later. If the input bar's top plus the status bar
		// height is within 100 px of the screen height, the bar is at the bottom and the keyboard
		// counts as closed, e.g. screen 1920 with 1800 + 60 leaves 60. Otherwise it counts as
		// open.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						int[] location = new int[2];
						interviewLayout.getLocationOnScreen(location);
						int inputLayoutY = location[1] + ScreenUtil.getStatusBarHeight(YjcpForumTopicDetailActivity.this);
						int allHeight = ScreenUtil.getScreenHeight(YjcpForumTopicDetailActivity.this);
						if (allHeight - inputLayoutY < 100) {
							//关闭键盘
							inputEdit.setHint("回复楼主");
							// With the keyboard closed the reply falls back to the topic itself,
							// rid "0".
							replyTarget = detailBean;
							replyUid = "0";
						} else {
							//打开键盘
							if (!TextUtils.isEmpty(fromFlag) &&fromFlag.equals("hui") && topicInfo != null) {
								if (replyFlag) {
									// When the saved nickname is the current user's own, a plain
									// hint is shown instead of an @-prompt.
									if (TextUtils.equals(App.getInstance().getUserInfo().nickName, replyNickname)){
										inputEdit.setHint("发表评论");
									}else {
										inputEdit.setHint("@"+ replyNickname +":");
									}
									replyUid = savedReplyUid;
									// A bean holding only the nickname and uid that sendReply
									// reads.
									ForumTopicDetailBean replayUser = new ForumTopicDetailBean();
									ForumTopicDetailBean.ForumTopicItemInfo replyInfo = replayUser.new ForumTopicItemInfo();
									replyInfo.Nickname = replyNickname;
									replyInfo.uid = topicInfo.uid;
									replayUser.data = replyInfo;
									replyTarget = replayUser;
								}else {
									inputEdit.setHint("@" + topicInfo.Nickname + ":");
									replyNickname = topicInfo.Nickname;
									// The first time, the topic author is the target and
									// topicInfo.id is stored as replyUid for later reuse.
									replyUid = topicInfo.id;
									savedReplyUid = replyUid;
									ForumTopicDetailBean replayUser = new ForumTopicDetailBean();
									ForumTopicDetailBean.ForumTopicItemInfo replyInfo = replayUser.new ForumTopicItemInfo();
									replyInfo.Nickname = topicInfo.Nickname;
									replyInfo.uid = topicInfo.uid;
									replayUser.data = replyInfo;
									replyTarget = replayUser;
									replyFlag = true;
								}
							}
						}
					}
				}, 500);
			}
		});
	}

	FacePanel emojiPanel;

	@Override
	public void onFaceInserted(SpannableStringBuilder name) {
		// The panel inserts the chosen face into the input field.
		emojiPanel.insertFace(name,inputEdit);
	}

	@Override
	public void onDeleteClicked() {
		emojiPanel.deleteFace(inputEdit);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open emoji panel, and only a second press leaves the screen.
		if(faceContainer.getVisibility()==View.VISIBLE){
			faceContainer.setVisibility(View.GONE);
		}else {
			super.onBackPressed();
		}
	}
}
