/*
 * Shows one forum topic as a list header above a paged comment list, and lets the user comment,
 * reply to a comment, mention users, insert emoji, share, report or open the topic's circle. The
 * intent extra "params_to_forum_topic_detail" supplies the topic id and display flags. When it is
 * present, loadData sets up the header and adapter and starts a refresh, which loads the topic
 * detail into the header and page 1 of the comments. commentParams holds the target of the next
 * comment: it is built from the topic detail, replaced by replyToComment, combined with the text
 * and mentioned ids in sendComment, and cleared after a successful post, which then refreshes. The
 * face panel is toggled by the emoji button and hidden by list touches, input clicks, sending and
 * the back key.
 */
package com.melvarel.zycp.fragment.forum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.util.ToastUtil;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.stone.android.view.StoneListView;
import com.melvarel.callback.DataCallback;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CommentAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ForumTopicDetailPinglunBean;
import com.melvarel.zycp.bean.ModelToForumTopicDetail;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.util.AppLaunchHelper;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.RelativeLayoutDetectsSoftKeyboard;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.FacePanel;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumTopicDetailActivity extends BaseActivity implements FacePanel.FaceSelectionListener{

    private UserInfo userInfo;
    private ForumTopicDetailModel topicRequester;
    private StoneListView listView;
    private CommentAdapter commentAdapter;
    /**
     * Most recent page of comments returned by the server. It is replaced on each successful
     * comment load.
     */
    public ForumTopicDetailPinglunBean commentResponse;
    private int pageSize = 20;
    /**
     * Page of the last successful comment load. It starts at 0, and loadComments sets it to the
     * loaded page, so load-more asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    private EditText commentInput;
    private RevealButton sendButton;
    private ModelToForumTopicDetail topicParams;
    /**
     * Who the next comment answers: the topic itself or one comment. A null value means no target
     * has been built since the last post.
     */
    private ModelToForumTopicDetail.ModelPostCommentParams commentParams;
    private ForumTopicDetailBean topicDetail;
    private ArrayList<ForumTopicDetailPinglunBean.DataEntity> comments = new ArrayList<>();
    private ForumTopicItemHelper headerProvider;
    private StoneListView.RefreshListener downRefreshListener;
    private StoneListView.LoadMoreListener upLoadListener;
    private RelativeLayout topicHeadLayout;
    private ImageView shareButton;
    private ImageView closeButton;
    private TextView quanziText;
    private TextView reportText;
    /**
     * Users picked for mentions. Filled from event payloads, read by buildAtUserIds, and cleared
     * after a successful post.
     */
    private ArrayList<ForumTellOtherMytopicBean> atUsers = new ArrayList<>();
    private ImageButton atButton;
    private TextView atNamesText;
    private RelativeLayoutDetectsSoftKeyboard keyboardLayout;
    private InputMethodManager inputMethodManager;
    private Button emojiButton;
    private LinearLayout faceContainer;
    private FacePanel facePanel;

    @Override
    protected void onTitleBarInit(TitleBar v) {
        v.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_forum_topic_detail);
    }

    @Override
    protected void bindEvents() {
        keyboardLayout = (RelativeLayoutDetectsSoftKeyboard) findView(R.id.rl_forum_topic_detail_root);
        listView = (StoneListView) findView(R.id.lv_forum_topic_detail);
        commentInput = (EditText) findView(R.id.et_forum_topic_detail);
        sendButton = (RevealButton) findView(R.id.rb_forum_topic_detail);
        topicHeadLayout = (RelativeLayout) findView(R.id.rl_forum_topic_item_head);
        closeButton = (ImageView) findView(R.id.iv_forum_topic_detail_close);
        shareButton = (ImageView) findView(R.id.iv_forum_topic_detail_share);
        quanziText = (TextView) findView(R.id.tv_forum_topic_item_head_quan);
        reportText = (TextView) findView(R.id.tv_report_other_topic);
        atButton = (ImageButton) findView(R.id.ib_forum_topic_detail_at);
        atNamesText = (TextView) findView(R.id.tv_forum_topic_at);
        atNamesText.setVisibility(View.GONE);
        emojiButton = (Button) findView(R.id.btn_chat_emoji);
        faceContainer = (LinearLayout) findViewById(R.id.chat_face_container);
        facePanel = new FacePanel(faceContainer, this);

        atNamesText.setOnClickListener(this);
        atButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        topicHeadLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        reportText.setOnClickListener(this);
        emojiButton.setOnClickListener(this);

        // Touching the list hides the face panel. Returning false lets the list still scroll and
        // handle the touch.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (faceContainer.getVisibility() == View.VISIBLE) {
                            faceContainer.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });

        // The two listener fields are created here, before they are registered on the list,
        // because registering earlier would pass null.
        initViews();
        initLoadMoreListener();
        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadListener);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initDrawer();
    }

    @Override
    protected void loadData() {
        AppLaunchHelper.ensureLoggedIn(this);
        userInfo = App.getInstance().getUserInfo();
        topicRequester = new ForumTopicDetailModel();
        topicParams = (ModelToForumTopicDetail) getIntent().getSerializableExtra("params_to_forum_topic_detail");

        if (topicParams != null) {
            boolean isShowQuanzi = topicParams.isShowQuanzi;
            // The circle label and header row are shown only when the caller asks for them. The
            // label gets a single space otherwise.
            quanziText.setText(isShowQuanzi ? topicParams.quanziType : " ");
            topicHeadLayout.setVisibility(isShowQuanzi ? View.VISIBLE : View.GONE);

            // When opened from the fans screen, a reply target is built from the intent parameters
            // so the user can comment before the detail arrives. The same check later decides
            // whether the keyboard opens.
            if (topicParams.from.equals(ForumMyFansFragment.class.getName())) {
                commentParams = topicRequester.buildParamsFromDetail(userInfo, topicParams);
            }

            headerProvider = ForumTopicItemHelper.getInstance();
            View view = headerProvider.inflateItemView(this);
            listView.addHeaderView(view);
            commentAdapter = new CommentAdapter(this, 1);
            listView.setAdapter(commentAdapter);
            // Fires downRefreshListener, which loads the topic detail and page 1. If topicParams
            // is null, nothing is loaded and no adapter is set.
            listView.startRefresh();
            listView.setNoDataTexts("已加载所有评论","暂无评论");
        }
    }

    private void initDrawer() {
        keyboardLayout.setOnSoftKeyBoardShownListener(new RelativeLayoutDetectsSoftKeyboard.SoftKeyBoardShownListener() {
            @Override
            public void onSoftKeyBoardShown(boolean isShow) {
                // While the keyboard is shown, the hint names the reply target, unless the
                // target's ruid is the current user or its rid is "0"; in those cases it uses the
                // default hint.
                if (isShow) {
                    if (commentParams != null) {
                        String ruid = commentParams.ruid;
                        String rid = commentParams.rid;
                        if (ruid.equals(userInfo.id) || rid.equals("0")) {
                            commentInput.setHint("\u53d1\u8868\u8bc4\u8bba");
                        } else {
                            commentInput.setHint("@" + commentParams.rname);
                        }
                    }
                } else {
                    // On hide, the hint is reset only when the input is empty, so any typed draft
                    // is kept.
                    if (TextUtils.isEmpty(commentInput.getText())) {
                        commentInput.setText("");
                        commentInput.setHint("\u53d1\u8868\u8bc4\u8bba");
                    }
                }
            }
        });
    }

    private void initViews() {
        downRefreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the header and page 1. loadComments sets pageIndex on
                // success.
                loadTopicDetail(topicParams.idTopic, userInfo.id);
                loadComments(topicParams.idTopic, userInfo.id, 1, pageSize, downRefreshListener);
            }
        };
    }

    private void loadTopicDetail(String pid, String uid) {
        // The loading view stays up until onFinish. On success the header is rebound, and
        // commentParams is rebuilt to target the topic, replacing any earlier reply target.
        showLoadingView();
        topicRequester.fetchTopicDetail(pid, uid, new DataCallback<ForumTopicDetailBean>() {
            @Override
            public void onSuccess(ForumTopicDetailBean response) {
                topicDetail = response;
                headerProvider.bindData(topicDetail.data, topicDetail.data.pId);
                commentParams = topicRequester.buildTopicReplyParams(userInfo, topicDetail.data);
            }
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        });
    }

    private void initLoadMoreListener() {
        upLoadListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the same topic id that page 1 was loaded with. After pages 1 and 2 have
                // loaded, this asks for page 3.
                loadComments(topicParams.idTopic, userInfo.id, pageIndex + 1, pageSize, upLoadListener);
            }
        };
    }

    //评论列表
    private void loadComments(String pId, String uid, final int page, int count, StoneListView.CompleteCallback callback) {
        // Comments are requested in "desc" order for the given page and page size.
        HashMap<String, String> map = topicRequester.buildCommentQuery(pId, uid, page, count, "desc");

        // callback is passed on to fetchComments; this method never calls it directly.
        topicRequester.fetchComments(page, count, map, callback, new DataCallback<ForumTopicDetailPinglunBean>() {
            @Override
            public void onSuccess(ForumTopicDetailPinglunBean response) {
                commentResponse = response;

                // Page 1 replaces the list; later pages are appended and the adapter is rebound
                // with the whole list.
                if (page == 1) {
                    comments.clear();
                }
                pageIndex = page;
                comments.addAll(commentResponse.data);
                commentAdapter.setData(comments);
            }
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Runs after every comment load, but showKeyboardIfFromOtherPage acts only once.
                showKeyboardIfFromOtherPage();
            }
        });

    }

    private void showKeyboardIfFromOtherPage(){
        // One-shot: overwriting from with "from" makes later loads fail this check, so the
        // keyboard is toggled open only after the first load, 500 ms later.
        if (topicParams.from.equals(ForumMyFansFragment.class.getName())) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 500);
            topicParams.from = "from";
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 58:
                // The payload is cast to the mentioned-user list. A null payload leaves the label
                // unchanged.
                atUsers = (ArrayList<ForumTellOtherMytopicBean>) event.payload;

                if (atUsers != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (ForumTellOtherMytopicBean bean : atUsers) {
                        buffer.append("@" + bean.nickName + " ");
                    }
                    // Each user adds "@" + nickname + " ", so users A and B give "@A @B ". An
                    // empty list gives an empty string, and the label is hidden.
                    boolean isEmpty = TextUtils.isEmpty(buffer.toString());
                    atNamesText.setText(isEmpty ? "" : buffer.toString());
                    atNamesText.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                }
                break;
            case 61:
                String content =(String)event.payload;
                // Sends the payload text with the topic author's id and nickname and the topic id.
                // This needs topicDetail to have loaded.
                ForumTopicDetailBean.ForumTopicItemInfo data = topicDetail.data;
                submitTopicAction(data.uid, userInfo.id, data.Nickname, data.pId,content);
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
                ModelToForumTopicDetail.ModelForumTopicShareParams shareParams = topicRequester.buildShareParams(topicDetail);
                shareTopic(shareParams.title, shareParams.des, shareParams.linkUrl,shareParams.imageUrl);
                break;
            case R.id.tv_report_other_topic:  //举报
                new CustomDialog.Builder(this).createDialogByType(6).show();
                break;
            case R.id.rl_forum_topic_item_head: //圈子版块
                Navigator.openFragment(this, topicRequester.buildTopicBundle(topicDetail), ForumTopicFragment.class);
                break;
            case R.id.ib_forum_topic_detail_at:
            case R.id.tv_forum_topic_at:
                Bundle bundle = new Bundle();
                bundle.putSerializable("name", atUsers);
                Navigator.openFragment(this, bundle, SelectContactFragment.class);
                break;
            case R.id.btn_chat_emoji:
                // Builds a topic-level target if none exists, hides the keyboard, then toggles the
                // panel after 200 ms so the keyboard has time to close first.
                if (commentParams == null) {
                    commentParams = topicRequester.buildTopicReplyParams(userInfo, topicDetail.data);
                }
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        faceContainer.setVisibility(faceContainer.isShown() ? View.GONE : View.VISIBLE);
                    }
                }, 200);
                break;
            case R.id.et_forum_topic_detail:
                faceContainer.setVisibility(View.GONE);
                // Tapping the input hides the panel and points the next comment at the topic
                // itself, dropping any reply target.
                commentParams = topicRequester.buildTopicReplyParams(userInfo, topicDetail.data);
                break;
            case R.id.rb_forum_topic_detail:
                sendComment();
                break;
        }
    }

    /**
     * Empty text only shows a prompt. Otherwise the current commentParams gets the text and the
     * mentioned ids attached, and is posted.
     */
    private void sendComment() {
        String comment = commentInput.getText().toString();
        if (!TextUtils.isEmpty(comment)) {
            faceContainer.setVisibility(View.GONE);
            String atstr = buildAtUserIds();
            ModelToForumTopicDetail.ModelPostCommentParams attachedParams = topicRequester.withContent(commentParams, comment, atstr);
            postComment(attachedParams);
        } else {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        }
    }

    //回复他人
    public void replyToComment(ForumTopicDetailPinglunBean.DataEntity comment) {
        // Points the next comment at the given comment, then toggles the keyboard open; the
        // keyboard listener then shows the "@" + rname hint.
        commentParams = topicRequester.buildCommentReplyParams(userInfo, comment, topicDetail.data.pId);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void postComment(ModelToForumTopicDetail.ModelPostCommentParams params) {
        // On success, the target, input, mentions and mention label are reset and the keyboard is
        // hidden. The refresh then reloads the detail, which rebuilds a topic-level target, and
        // page 1, which shows the new comment.
        showLoadingView();
        HashMap<String, String> map = topicRequester.buildCommentMap(params);
        topicRequester.postComment(map, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (commentParams != null) {
                    commentParams = null;
                }
                commentInput.setText("");
                commentInput.setHint("\u53d1\u8868\u8bc4\u8bba");
                atUsers.clear();
                atNamesText.setVisibility(View.GONE);

                ToastUtil.showToast(response);
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                listView.startRefresh();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        });
    }

    /**
     * Posts the given text about the topic through postReply and shows the server's response text.
     * The loading view covers the request.
     */
    private void submitTopicAction(String uid, String myId, String nickName, String pId,String content) {
        showLoadingView();
        HashMap<String, String> map = topicRequester.buildReportParams(uid, myId, nickName, pId,content);
        topicRequester.postReply(map, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.showToast(response);
            }
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        });
    }

    /**
     * Joins the mentioned user ids with a trailing comma, so ids 5 and 9 give "5,9,". With no
     * mentions it returns a single space.
     */
    private String buildAtUserIds() {
        StringBuffer buffer = new StringBuffer();
        if (atUsers.size() > 0) {
            for (ForumTellOtherMytopicBean user : atUsers) {
                buffer.append(user.userId + ",");
            }
        } else {
            buffer.append(" ");
        }
        return buffer.toString();
    }

    private void shareTopic(String title, String des, String linkUrl,String imageUrl) {
        Navigator.openShare(this, title, des, linkUrl,imageUrl);
    }

    @Override
    public void onFaceInserted(SpannableStringBuilder spannableString) {
        // Emoji insertion and deletion are delegated to the panel, which edits commentInput.
        facePanel.insertFace(spannableString, commentInput);
    }

    @Override
    public void onDeleteClicked() {
        facePanel.deleteFace(commentInput);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open face panel; only a second press leaves the screen.
        if (faceContainer.getVisibility() == View.VISIBLE) {
            faceContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
