/*
 * Runs a match chat room. History pages come from a request API, and live messages arrive as app
 * events. History loads use a last-message id as a cursor and are inserted above the messages
 * already shown, under the list's top cell. Live messages are appended at the bottom. A "new
 * message" tip appears when a message arrives while the user is scrolled up, and it clears once
 * the bottom is reached or tapped. Sending needs a chat token. The message goes out through the
 * shared chat manager and is also echoed locally at once.
 */
package com.melvarel.zycp.fragment.livescore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.LiveScoreDetailsActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.LiveScoreDetailsLiaoaiuItemBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.LiveScoreLiaoqiuBinding;
import com.melvarel.zycp.fragment.livescore.chat.ChatItemAdapter;
import com.melvarel.zycp.live.websocket.LiveChatManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.RippleHelper;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊球
 */
public class LiveScoreLiaoqiuFragment extends BaseFragment {

    private LiveScoreLiaoqiuBinding binding;
    private StoneRecyclerView messageList;
    private ImageView placeholderView;
    private EditText inputEdit;
    private TextView sendButton;
    /**
     * Starts at 0 and is raised before each history request, so the first request runs with page
     * 1. That value decides the first-load scroll and the no-more-history toast.
     */
    private int page = 0;
    /**
     * Expected rows per history page. It is passed with the returned count to updateLoadMoreState.
     */
    private int pageSize = 50;
    /**
     * Cursor for the next history request. It is null for the first one and only replaced when a
     * response carries a non-blank last_id.
     */
    private String lastId;
    private String matchId;
    private StoneRecyclerView.Setting listSetting;
    private LiveChatManager chatManager = LiveChatManager.getInstance();
    /**
     * Read from LiveScoreDetailsActivity when the views are set up, then replaced by event 98. A
     * blank token sends the user to login instead of sending.
     */
    private String chatToken;
    public InputMethodManager inputMethodManager;
    private TextView newMessageTip;
    /**
     * Set when a live message arrives from others. It is cleared when the list reaches the bottom,
     * the tip is tapped or the user sends a message.
     */
    private boolean hasUnread = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_live_score_details_liaoqiu_layout, LiveScoreLiaoqiuBinding.class);
    }

    @Override
    protected void bindEvents() {
        messageList = binding.recyclerView;
        placeholderView = binding.imgPen;
        inputEdit = binding.etLiveLiaoqiuInput;
        newMessageTip = binding.tvLiveNewMessage;
        sendButton = binding.tvLiveLiaoqiuSend;
        newMessageTip.setVisibility(View.GONE);
        binding.rootLayout.setOnClickListener(this);
        newMessageTip.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(inputWatcher);
        listSetting = messageList.getSetting();
        // Any touch on the list hides the keyboard. Returning false leaves the touch to the list
        // so scrolling still works.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
        // Each pull for more increments page and then loads the next older batch.
        listSetting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView view) {
                page++;
                loadMessages();
            }
        });
        listSetting.setHeaderInfo("加载更多",
                "松开加载",
                "正在加载...",
                "加载完成",
                R.drawable.huanyichang);
        listSetting.setEmptyText("暂无发言");
        listSetting.setEmptyRow(R.drawable.live_score_no_message, 1);
        // Rechecks the tip on every scroll, so scrolling to the bottom hides it and clears the
        // unread flag.
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                updateNewMessageTip();
            }
        });

        RippleHelper.applyRipple(sendButton);
    }

    private void updateNewMessageTip() {
        // The tip shows only while there is unread content and the list can still scroll down.
        // Otherwise the flag is cleared too, so reaching the bottom once marks everything read.
        if (messageList.canScrollVertically(1) && hasUnread) { //向下滑动
            newMessageTip.setVisibility(View.VISIBLE);
        } else {
            hasUnread = false;
            newMessageTip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        matchId = getArguments().getString("matchId");
        // inputMethodManager must be set here before the touch listener or handleClick use it.
        chatToken = LiveScoreDetailsActivity.liveToken;
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        updatePlaceholder();
        messageList.triggerLoadMore();
    }

    private void updatePlaceholder() {
        // The pen placeholder shows only when the trimmed input is empty, so input made only of
        // spaces still shows it.
        String s = inputEdit.getText().toString().trim();
        //有输入内容
        if (s.length() > 0) {
            placeholderView.setVisibility(View.GONE);
        } else {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_root:
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_live_liaoqiu_send://发送消息
                // The token, not the app's login state, decides whether sending is allowed.
                if (CommonUtils.isBlank(chatToken)) {
                    DebugLog.logInfo("聊球token----" + chatToken);
                    ToastUtil.showToast("请登录后开始聊天");
                    Navigator.openLogin(getActivity());
                } else {
                    String message = inputEdit.getText().toString().trim();
                    if (!CommonUtils.isBlank(message)) {
                        // The trimmed text is sent as JSON and added locally at the same time, so
                        // the user's own line appears without waiting for the server.
                        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        //发送消息
                        chatManager.sendMessage(buildMessageJson(message));
                        addLocalMessage(message);
                        inputEdit.setText("");
                    } else {
                        ToastUtil.showToast("请输入内容哦！");
                    }
                }
                break;
            case R.id.tv_live_new_message:
                hasUnread = false;
                // Scrolls to the end of the list and clears the tip along with the unread flag.
                messageList.smoothScrollToPosition(messageList.getAllCells().size());
                newMessageTip.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Builds the echo bean from the logged-in user's picture, nickname and user name with type
     * "1". Without user info nothing is added.
     */
    private void addLocalMessage(String message) {
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean bean = new LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean();
            bean.headpic = info.imagePath;
            bean.name = info.nickName;
            bean.from = info.userName;
            bean.message = message;
            bean.type = "1";
            ChatItemAdapter item = new ChatItemAdapter(bean);
            // With fewer than three cells the list may still hold the empty-state row, so that row
            // is removed before the first real message.
            if (messageList.getAllCells().size() < 3) {
                messageList.removeCell(listSetting.emptyViewCell);
            }
            messageList.addCell(item);
            hasUnread = false;
            messageList.smoothScrollToPosition(messageList.getAllCells().size());
            newMessageTip.setVisibility(View.GONE);
        }
    }

    /**
     * Fields: channel (the match id), sender user name, message, nickname and source "1". If there
     * is no user info, the result is "{}".
     */
    private String buildMessageJson(String message) {
        JSONObject jsonObject = new JSONObject();
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            try {
                jsonObject.put("channel", matchId);
                jsonObject.put("from", info.userName);
                jsonObject.put("message", message);
                jsonObject.put("name", info.nickName);
                jsonObject.put("source", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Event 96 carries one live chat bean, and event 98 carries a new chat token.
        switch (event.code) {
            case 96:
                LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean bean = (LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean) event.payload;
                if (bean != null && messageList != null) {
                    // Type "4" is a mute notice shown with its mute time, and type "5" is a plain
                    // notice. Neither is added to the list.
                    if ("4".equals(bean.type)) { //禁言提示
                        ToastUtil.showLongToast(bean.message + bean.getJinyanTime());
                    } else if ("5".equals(bean.type)) {
                        ToastUtil.showLongToast(bean.message);
                    } else {
                        ChatItemAdapter item = new ChatItemAdapter(bean);
                        if (messageList.getAllCells().size() < 3) {
                            messageList.removeCell(listSetting.emptyViewCell);
                        }
                        messageList.addCell(item);
                        // The message is marked unread first so the tip can show. The list then
                        // follows to the new message only if it was already at the bottom.
                        hasUnread = true;
                        updateNewMessageTip();
                        if (!messageList.canScrollVertically(1)) { //已在底部
                            messageList.smoothScrollToPosition(messageList.getAllCells().size());
                        }

                    }
                }
                break;

            case 98:
                chatToken = (String) event.payload;
                // Logs only whether a token exists, never its value.
                DebugLog.logInfo("聊球token----" + (chatToken == null ? "null" : "***"));
                break;

        }
    }

    /**
     * Requests one batch of history for the match, older than lastId. Errors are ignored, and only
     * response code "3001" is handled.
     */
    private void loadMessages() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    LiveScoreDetailsLiaoaiuItemBean resultObject = (LiveScoreDetailsLiaoaiuItemBean) response.getResultObject();
                    // A blank last_id keeps the old cursor.
                    lastId = CommonUtils.isBlank(resultObject.last_id) ? lastId : resultObject.last_id;
                    ArrayList<LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean> dataList = resultObject.data;
                    // The top cell is held aside so new rows can be inserted at index 0 and the
                    // top cell put back above them. For example, 50 rows go in at positions 1–50,
                    // and existing messages move down.
                    com.jaychang.srv.SimpleCell removeItem = messageList.getCell(0);
                    if (dataList != null && dataList.size() > 0) {
                        messageList.removeCell(0);
                        messageList.addCells(0, toListItems(dataList));
                        messageList.addCell(0, removeItem);
                        messageList.updateLoadMoreState(pageSize, Integer.valueOf(dataList.size()));
                        // On the first load the list scrolls to the end of the fetched rows, which
                        // shows the newest history.
                        if (page == 1) {
                            messageList.smoothScrollToPosition(dataList.size());
                        }
                    } else {
                        // With no rows, the load-more state gets a count of 0 and the top cell is
                        // removed. The toast appears only for later pages, so an empty chat room
                        // shows no toast.
                        messageList.updateLoadMoreState(pageSize, Integer.valueOf(0));
                        messageList.removeCell(0);
                        if (page != 1) {
                            ToastUtil.showLongToast("已加载全部历史消息");
                        }
                    }
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        };
        RequestApi.fetchChatMessages(matchId, lastId, resultCallback);
    }

    private ArrayList<Cell> toListItems(ArrayList<LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean> dataList) {
        // Wraps each bean in its own chat cell in the same order. Null or empty input gives an
        // empty list.
        ArrayList<Cell> result = new ArrayList<>();
        if (dataList != null && dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                ChatItemAdapter chatItemAdapter = new ChatItemAdapter(dataList.get(i));
                result.add(chatItemAdapter);
            }
        }
        return result;
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                updatePlaceholder();
            } catch (Exception e) {
            }
        }
    };
}
