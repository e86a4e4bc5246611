/*
 * Shows one forum post with its paged comments and nested replies in a single cell list, and sends
 * new comments or replies from a bottom input bar. loadDetails fetches a page; buildCells turns
 * each comment into a PostDetailAdapter cell followed by its ReplyListAdapter cells and, when more
 * replies exist, a ReplyAdapter load-more cell. replyMap records, for each comment cell, the cells
 * that follow it, and the insert and remove arithmetic relies on that. The replyTarget field
 * decides whether a send is a top-level comment or a reply, and is set by clicks or events and
 * cleared after sends and resets. Other screens talk to this one through MessageEvent codes 58,
 * 116, 118 and 119, and it posts code 117 when the comment count changes.
 */
package com.melvarel.zycp.forum;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.Cell.OnItemClickListener;
import com.stone.android.view.recycler.Cell.OnItemLongClickListener;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ForumDetailActivityBinding;
import com.melvarel.zycp.forum.adapter.ForumItemFactory;
import com.melvarel.zycp.forum.adapter.PostDetailAdapter;
import com.melvarel.zycp.forum.adapter.ReplyAdapter;
import com.melvarel.zycp.forum.adapter.ReplyListAdapter;
import com.melvarel.zycp.forum.bean.ForumDetailSelectReplyBean;
import com.melvarel.zycp.forum.bean.ForumDetailsBean;
import com.melvarel.zycp.forum.bean.ForumHuifuBean;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.fragment.dialog.ReportDialog;
import com.melvarel.zycp.fragment.dialog.ReportOrDeleteDialog;
import com.melvarel.zycp.fragment.forum.SelectContactFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.FacePanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the face panel's listener, so chosen emoji and delete presses are applied to the
 * input field.
 */
public class ForumDetailsActivity extends BaseActivity implements FacePanel.FaceSelectionListener {

    /**
     * Set in initData; bindEvents and every later method read views through it, so initData has to
     * run before them.
     */
    private ForumDetailActivityBinding binding;

    /**
     * Assigned only in loadData, yet the touch listener and the reply helpers call it, so they
     * rely on loadData having run first.
     */
    private InputMethodManager inputMethodManager;

    private FacePanel emojiKeyboard;

    /**
     * Root of the emoji container; its visibility is the open or closed state that the send, back,
     * input-tap and emoji buttons toggle or check.
     */
    private LinearLayout replyPanel;

    private UserInfo userInfo;

    /**
     * Replaced by each successful page load, so it holds the most recent page's response; the post
     * itself (invitationContent) comes from the first page.
     */
    private ForumDetailsBean forumDetail;

    /**
     * Both read from the launching intent; a blank showType is sent to the server as "0".
     */
    private String forumId,showType;

    private boolean showSheQe;

    /**
     * Users picked in SelectContactFragment and returned through event 58; the current list is
     * handed back to that fragment so it can show the earlier picks.
     */
    private ArrayList<ForumTellOtherMytopicBean> atUsers = new ArrayList<>();

    /**
     * One-based page number for comments; refresh sets it back to 1 and each load-more adds 1
     * before fetching.
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    /**
     * Maps each comment cell to the cells directly below it in the list: its replies and, if
     * present, a trailing ReplyAdapter cell. The offsets index+size and index+size+1 used
     * elsewhere assume this list matches the group's length in the list.
     */
    private Map<Cell, ArrayList<Cell>> replyMap = new HashMap<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = (ForumDetailActivityBinding) bindLayout(R.layout.forum_detail_activity);
    }

    /**
     * Wires the click targets, the text watcher, pull-to-refresh, load-more and the list touch
     * behaviour; it needs binding from initData.
     */
    @Override
    protected void bindEvents() {
        replyPanel = binding.chatFaceContainer.root;
        // FacePanel gets the container and this activity, so face picks come back through
        // onFaceInserted and onDeleteClicked.
        emojiKeyboard = new FacePanel(replyPanel, this);

        binding.ivForumDetailClose.setOnClickListener(this);
        binding.tvReportOtherTopic.setOnClickListener(this);
        binding.ivForumDetailShare.setOnClickListener(this);
        binding.ibForumDetailAt.setOnClickListener(this);
        binding.tvForumInputAt.setOnClickListener(this);
        binding.btnChatEmoji.setOnClickListener(this);
        binding.rbForumDetailSend.setOnClickListener(this);
        binding.etForumSend.setOnClickListener(this);
        binding.etForumSend.addTextChangedListener(inputWatcher);
        StoneRecyclerView.Setting setting = binding.recyclerView.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            // A refresh empties the list and the draft and fetches page 1 again. The post cell is
            // rebuilt because loadDetails inserts it whenever pageIndex is 1.
            @Override
            public void onAttached(StoneRecyclerView view) {
                binding.recyclerView.removeAllCells();
                replyTarget = null;
                binding.etForumSend.setText("");
                pageIndex = 1;
                loadDetails();
                resetReplyState();
                updateReplyHint();
            }
        });

        setting.setOnLoadMoreListener(new RecyclerDetachListener() {

            // Increments the page before fetching, so pageIndex names the page being requested
            // while the request is in flight.
            @Override
            public void onDetached(StoneRecyclerView view) {
                pageIndex++;
                loadDetails();
            }
        });

        setting.setLoadMoreText("\u5df2\u52a0\u8f7d\u6240\u6709\u8bc4\u8bba");
        setting.setEmptyText("");

        // Touching the list closes the keyboard. If no draft text is left, the reply target is
        // also dropped, so the next send becomes a top-level comment.
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if(CommonUtils.isBlank(binding.etForumSend.getText().toString().trim())) {
                        replyTarget = null;
                    }
                    updateReplyHint();
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls and its
                // cells still get clicks.
                return false;
            }
        });
        // Short fixed durations keep the many inserts and removals from reply expand and collapse
        // quick.
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.getItemAnimator().setAddDuration(80L);
        binding.recyclerView.getItemAnimator().setChangeDuration(80L);
        binding.recyclerView.getItemAnimator().setMoveDuration(100L);
        binding.recyclerView.getItemAnimator().setRemoveDuration(80L);

    }

    /**
     * Reads the intent extras and the logged-in user, then starts the first fetch through the
     * list's load-more trigger. getExtras() is dereferenced directly, so the screen expects to be
     * opened with extras.
     */
    @Override
    protected void loadData() {
        userInfo = App.getInstance().getUserInfo();
        forumId = getIntent().getExtras().getString("forum_detail_id");
        showType = getIntent().getExtras().getString("forum_show_tztype");
        showSheQe = getIntent().getExtras().getBoolean("forum_show_she_qe");

        // Send starts disabled; updateSendButton turns it on once the trimmed input is non-empty.
        binding.rbForumDetailSend.setClickable(false);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        binding.recyclerView.triggerLoadMore();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_forum_detail_close:
                finish();
                break;

            // Reporting is offered only once a user is known and the post has loaded, since the
            // dialog needs both user ids and the post id.
            case R.id.tv_report_other_topic:
                if(userInfo != null && forumDetail != null && forumDetail.invitationContent != null) {
                    ReportDialog.newInstance(this, userInfo.id, forumDetail.invitationContent.userId, forumDetail.invitationContent.id, "1").show(getSupportFragmentManager(), "ForumDetailsActivity");
                }
                break;

            case R.id.iv_forum_detail_share:
                ToastUtil.showToast("");
                break;
            case R.id.ib_forum_detail_at:
            case R.id.tv_forum_input_at:
                Bundle bundle = new Bundle();
                bundle.putSerializable("name", atUsers);
                Navigator.openFragment(this, bundle, SelectContactFragment.class);
                break;

            case R.id.btn_chat_emoji:
                initDrawer();
                break;

            // Tapping the input closes the emoji panel so the keyboard and the panel do not both
            // show.
            case R.id.et_forum_send:
                if(replyPanel.getVisibility() == View.VISIBLE)
                {
                    replyPanel.setVisibility(View.GONE);
                }
                break;

            case R.id.rb_forum_detail_send:
                initViews();
                break;
        }
    }

    /**
     * Hides the keyboard, then toggles the emoji panel 150 ms later, so the panel change happens
     * after the hide request rather than at the same time.
     */
    private void initDrawer() {

        if(getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (replyPanel.getVisibility() == View.VISIBLE) {
                    replyPanel.setVisibility(View.GONE);
                } else {
                    replyPanel.setVisibility(View.VISIBLE);
                }
            }
        }, 150);

    }

    /**
     * Sends the typed text: with no reply target it becomes a new comment on the post, otherwise a
     * reply inside the targeted comment's thread. Empty text sends nothing and shows a toast.
     */
    private void initViews() {
        String msg = binding.etForumSend.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            replyPanel.setVisibility(View.GONE);
            if (replyTarget == null) {
                submitComment(msg);
            } else {
                submitSubReply(msg);
            }
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the event codes this screen listens for: 58 carries picked @-users, 116 a reply
     * target, 118 a request to go back to top-level commenting, and 119 a cell to remove after a
     * delete.
     */
    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {

            case 58:
                // The payload can be null; then the @ label keeps its previous text and
                // visibility. For two users the label reads "@a @b " with a trailing space.
                atUsers = (ArrayList) event.payload;
                if(atUsers != null) {
                    StringBuffer sb = new StringBuffer();
                    for (ForumTellOtherMytopicBean user : atUsers) {
                        sb.append("@" + user.nickName + " ");
                    }
                    boolean empty = TextUtils.isEmpty(sb.toString());
                    binding.tvForumInputAt.setText(empty ? "" : sb.toString());
                    binding.tvForumInputAt.setVisibility(empty ? View.GONE : View.VISIBLE);
                }
                break;

            // Like the cell clicks, a new target is taken only while the draft is blank; if text
            // is present the draft and target are cleared instead.
            case 116:
                if(CommonUtils.isBlank(binding.etForumSend.getText().toString().trim())) {
                    replyTarget = (ForumDetailSelectReplyBean) event.payload;
                    prepareReply();
                } else {
                    resetReplyState();
                }
                break;

            case 118:
                if(CommonUtils.isBlank(binding.etForumSend.getText().toString().trim())) {
                    replyTarget = null;
                    if (getCurrentFocus() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    prepareReply();
                } else {
                    resetReplyState();
                }
                break;

            // The payload is the cell that ReportOrDeleteDialog received from a long-press
            // listener.
            case 119:
                removeCell((Cell) event.payload);
                break;
        }
    }

    /**
     * Removes a cell only if it is still in the list. A comment cell is removed together with its
     * replyMap group; a reply cell is removed alone and taken out of its parent's group. Either
     * path then lowers the post's comment count by one.
     */
    private void removeCell(Cell cell) {
        if(cell != null) {
            List<SimpleCell> cellList = binding.recyclerView.getAllCells();
            for(int i=0; i<cellList.size(); i++) {
                if(cell.equals((Cell) cellList.get(i))) {
                    int index = binding.recyclerView.indexOfCell(cell);
                    if(cell instanceof PostDetailAdapter) {
                        // Example: a comment at 5 with three cells in its group gives
                        // removeCells(5, 8), covering the comment and the cells below it.
                        binding.recyclerView.removeCells(index, index + replyMap.get(cell).size());
                    } else {
                        binding.recyclerView.removeCell(index);
                        // Reply cells find their parent through the fatherCell that
                        // buildReplyCells set on their item.
                        replyMap.get(((ReplyListAdapter) cell).getItem().fatherCell).remove(cell);
                    }
                    binding.recyclerView.notifyCellsChanged();
                    updateReplyCount(2, "0");
                    return;
                }
            }
        }
    }

    /**
     * Posts a top-level comment. It reads forumDetail.invitationContent, so it needs the post to
     * have loaded. Without a logged-in user it opens login instead of sending.
     */
    private void submitComment(String msg) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // "3001" is the success code checked by every callback here.
                if(responseModel.code.equals("3001")) {
                    ToastUtil.showToast(responseModel.msg);

                    ForumHuifuBean bean = (ForumHuifuBean) responseModel.getResultObject();
                    ArrayList<ForumHuifuBean> replyList = new ArrayList<>();
                    replyList.add(bean);
                    // Position 2 places the new comment straight below the post cell at position
                    // 1, ahead of the older comments.
                    binding.recyclerView.addCells(2, buildCells(replyList));

                    replyTarget = null;
                    binding.etForumSend.setText("");

                    // The reported item count is 1 here, the single new comment, not a page of
                    // results.
                    if(pageIndex == 1) {
                        binding.recyclerView.updateLoadMoreState(pageSize, replyList.size());
                    } else {
                        binding.recyclerView.finishLoadMoreState(pageSize, replyList.size());
                    }
                    resetReplyState();
                    // "1" is written into the post's isPlStatus along with the count increase.
                    updateReplyCount(1, "1");
                } else {
                    ToastUtil.showToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                // onFinish hides the spinner whichever way the request ended.
                dismissLoadingView();
            }
        };
        if(userInfo != null) {
            showLoadingView();
            HashMap<String,String> param = new HashMap<>();
            param.put("invitationId", forumDetail.invitationContent.id);
            param.put("userId", userInfo.id);
            param.put("content", msg);
            param.put("sourceId", forumDetail.invitationContent.sourceId);
            RequestApi.postComment(param, callback);
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * Changes the post's comment count by one: addOrReduce 1 adds, any other value subtracts, and
     * a subtraction from 0 stays at 0. Example: plNum "5" gives "6" on add and "4" on reduce. The
     * result goes into forumDetail, into the post cell at position 1 (which is then redrawn), and
     * out to other screens as event 117.
     */
    private void updateReplyCount(int addOrReduce, String isPlStatus) {
        if(forumDetail != null && forumDetail.invitationContent != null) {
            forumDetail.invitationContent.isPlStatus = isPlStatus;

            String pls = forumDetail.invitationContent.plNum;
            int num = 0;
            if(!CommonUtils.isBlank(pls)) {
                int count = Integer.valueOf(pls);
                // The zero guard: with count 0 and a reduce, num keeps its initial 0 instead of
                // going negative.
                if(count > 0 || addOrReduce == 1) {
                    if(addOrReduce == 1) {
                        num = count + 1;
                    } else {
                        num = count - 1;
                    }
                }
            }
            forumDetail.invitationContent.plNum = "" +num;
            forumDetail.invitationContent.isChange = true;

            // Relies on the post cell sitting at index 1, where loadDetails inserted it on the
            // first page.
            Cell cell = (Cell) binding.recyclerView.getCell(1);
            ((TieziInfoBean)cell.getItem()).isPlStatus = isPlStatus;
            ((TieziInfoBean)cell.getItem()).plNum = "" +num;
            ((TieziInfoBean)cell.getItem()).isChange = true;
            binding.recyclerView.updateCell(1, cell);

            EventPoster.postEvent(117, forumDetail.invitationContent);
        }
    }

    /**
     * Posts a reply inside a comment's thread. The target is captured in a local first, because
     * the replyTarget field can be changed or cleared before the response arrives.
     */
    private void submitSubReply(String msg) {
        final ForumDetailSelectReplyBean target = replyTarget;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if(responseModel.code.equals("3001")) {
                    ToastUtil.showToast(responseModel.msg);

                    ForumHuifuBean.ReplyList bean = (ForumHuifuBean.ReplyList) responseModel.getResultObject();
                    ArrayList<ForumHuifuBean.ReplyList> replyList = new ArrayList<>();
                    replyList.add(bean);


                    // The new reply goes at the end of the thread. Example: comment at 5 with
                    // three group cells; the cell at 5+3=8 is the group's last one. If that is a
                    // load-more ReplyAdapter, the reply is added at 8, ahead of it; otherwise it
                    // is added at 9, after the last reply.
                    PostDetailAdapter postCell = target.fatherCell;
                    int index = binding.recyclerView.indexOfCell(postCell);
                    ArrayList<Cell> cells = replyMap.get(postCell);
                    ArrayList<Cell> replys = buildReplyCells(postCell, replyList);
                    Cell cell = (Cell) binding.recyclerView.getCell( index + cells.size());
                    if(cell instanceof ReplyAdapter) {
                        binding.recyclerView.addCells(index + cells.size(), replys);
                    } else {
                        binding.recyclerView.addCells(index + cells.size() + 1, replys);
                    }
                    // The reply cells are also added to the comment's replyMap group, so later
                    // offsets for this comment take them into account.
                    replyMap.get(postCell).addAll(replys);

                    replyTarget = null;
                    binding.etForumSend.setText("");
                    resetReplyState();
                    updateReplyCount(1, "1");
                } else {
                    ToastUtil.showToast(responseModel.msg);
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
        if(userInfo != null) {
            showLoadingView();
            HashMap<String,String> param = new HashMap<>();
            // These values come from the target built by a comment click, a reply click, or an
            // event 116 payload.
            param.put("invitationId", replyTarget.invitationId);
            param.put("discussId", replyTarget.discussId);
            param.put("userId", userInfo.id);
            param.put("content", msg);
            param.put("buserId", replyTarget.buserId);
            param.put("sourceId", replyTarget.sourceId);
            RequestApi.postReply(param, callback);
        } else {
            Navigator.openLogin(this);
        }

    }

    /**
     * Fetches one page of comments for pageIndex. Page 1 also inserts the post cell at position 1
     * and resets the load-more state; later pages only append comments and finish it. Code "3010"
     * closes the screen after its message; any other failure only shows the message.
     */
    private void loadDetails() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if(responseModel.code.equals("3001")) {
                    forumDetail = (ForumDetailsBean) responseModel.getResultObject();
                    // Comments are appended before the post cell is inserted; the insert at 1 then
                    // pushes them down, so on page 1 the first comment ends up at position 2.
                    binding.recyclerView.addCells(buildCells(forumDetail.discussContent));
                    if(pageIndex == 1) {
                        ArrayList<TieziInfoBean> tieziList = new ArrayList<>();
                        if(forumDetail.invitationContent != null) {
                            tieziList.add(forumDetail.invitationContent);
                            binding.recyclerView.addCells(1, new ForumItemFactory().buildItems(tieziList, true, showSheQe, false));
                        }
                        // Passing pageSize and the returned count lets the list decide whether
                        // more pages exist; fewer than 20 comments means the end.
                        binding.recyclerView.updateLoadMoreState(pageSize, forumDetail.discussContent.size());
                    } else {
                        binding.recyclerView.finishLoadMoreState(pageSize, forumDetail.discussContent.size());
                    }
                } else if(responseModel.code.equals("3010")) {
                    ToastUtil.showToast(responseModel.msg);
                    finish();
                } else {
                    ToastUtil.showToast(responseModel.msg);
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
        // The user is read fresh here instead of from the field, so a login done while the screen
        // was open is used.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if(userInfo != null) {
            showLoadingView();
            RequestApi.getForumDetails(userInfo.id, forumId, CommonUtils.isBlank(showType) ? "0" : showType, pageIndex, pageSize, callback);
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * Turns comments into cells in list order: each comment cell is followed by its reply cells
     * and, when isStatus is "2", a load-more cell. Each comment's group is stored in replyMap, as
     * an empty list when it has no replies, so lookups in other methods find an entry.
     */
    private  ArrayList<Cell> buildCells(ArrayList<ForumHuifuBean> huifus) {
        ArrayList<Cell> cells = new ArrayList<>();
        if(huifus == null || huifus.size() == 0) return cells;
        for(int i=0; i<huifus.size(); i++) {
            ForumHuifuBean huifu = huifus.get(i);
            PostDetailAdapter authorCell = new PostDetailAdapter(huifu);
            authorCell.setOnItemClickListener(createClickListener());
            authorCell.setOnItemLongClickListener(createLongClickListener());
            cells.add(authorCell);
            if(huifu.replyList != null && huifu.replyList.size()>0) {
                ArrayList<Cell> cellList = buildReplyCells(authorCell, huifu.replyList);
                // A comment with isStatus "2" but no replies gets no load-more cell, because this
                // check runs only inside the replies branch.
                if("2".equals(huifu.isStatus))
                {
                    cellList.add(createLoadMoreCell(huifu.invitationId, huifu.id, authorCell));
                }
                cells.addAll(cellList);
                replyMap.put(authorCell, cellList);
            } else {
                replyMap.put(authorCell, new ArrayList<Cell>());
            }
        }
        return cells;
    }

    /**
     * A comment click makes that comment's author the reply target, with the comment id as
     * discussId and the cell as fatherCell, but only if the draft is blank; otherwise the draft
     * and target are cleared.
     */
    private OnItemClickListener createClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object payload) {
                String msg = binding.etForumSend.getText().toString().trim();
                PostDetailAdapter postCell = (PostDetailAdapter) cell;
                binding.recyclerView.indexOfCell(postCell);
                if(CommonUtils.isBlank(msg)) {
                    replyTarget = new ForumDetailSelectReplyBean();
                    replyTarget.busername = postCell.getItem().nickname;
                    replyTarget.buserId = postCell.getItem().userId;
                    replyTarget.discussId = postCell.getItem().id;
                    replyTarget.invitationId = postCell.getItem().invitationId;
                    replyTarget.sourceId = postCell.getItem().sourceId;
                    replyTarget.fatherCell = postCell;
                    replyTarget.isZhu = false;
                    prepareReply();
                } else {
                    resetReplyState();
                }
            }
        };
    }

    /**
     * A long press opens the report-or-delete dialog with the viewer's id, the author's id, the
     * comment id and text, and the cell, which comes back in event 119 if it is deleted. It reads
     * userInfo.id directly, so a user has to be present.
     */
    private OnItemLongClickListener createLongClickListener() {
        return new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(Cell cell, CellViewHolder cellViewHolder, Object payload) {
                PostDetailAdapter postCell = (PostDetailAdapter) cell;
                ReportOrDeleteDialog.newInstance(ForumDetailsActivity.this, userInfo.id, postCell.getItem().userId, postCell.getItem().id, "", "",postCell.getItem().content, cell).
                        show(getSupportFragmentManager(), "ForumDetailsActivity");

            }
        };
    }


    /**
     * Builds the load-more cell for a comment. Its item has empty content and reuses id for the
     * comment's id, which loadMoreReplies sends as the discuss id.
     */
    private Cell createLoadMoreCell(String invitationId, String discussId, PostDetailAdapter fatherCell)  {
        ForumHuifuBean bean = new ForumHuifuBean();
        bean.content = "";
        bean.invitationId = invitationId;
        bean.fatherCell = fatherCell;
        bean.id = discussId;

        ReplyAdapter loadMoreAdapter = new ReplyAdapter(bean);
        loadMoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object payload) {
                ReplyAdapter reply = (ReplyAdapter) cell;
                loadMoreReplies(reply);
            }
        });


        return loadMoreAdapter;
    }

    /**
     * Builds reply cells and sets each reply's fatherCell to the owning comment cell, which
     * removal, reply targeting and the expand and collapse code all use to find the group.
     */
    private ArrayList<Cell> buildReplyCells(PostDetailAdapter authorCell, ArrayList<ForumHuifuBean.ReplyList> replys) {
        ArrayList<Cell> cells = new ArrayList<>();
        if(replys == null || replys.size() == 0) return cells;
        for(ForumHuifuBean.ReplyList reply : replys) {
            reply.fatherCell = authorCell;
            ReplyListAdapter replyCell = new ReplyListAdapter(reply);
            replyCell.setOnItemClickListener(createReplyClickListener());
            replyCell.setOnItemLongClickListener(createReplyLongClickListener());
            cells.add(replyCell);
        }
        return cells;
    }

    /**
     * A reply click keeps the reply inside the same thread: the target user is the reply's author,
     * while discussId and fatherCell still point at the parent comment.
     */
    private OnItemClickListener createReplyClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object payload) {
                String msg = binding.etForumSend.getText().toString().trim();
                ReplyListAdapter replyCell = (ReplyListAdapter) cell;
                binding.recyclerView.indexOfCell(replyCell);
                if(CommonUtils.isBlank(msg)) {
                    replyTarget = new ForumDetailSelectReplyBean();
                    replyTarget.busername = replyCell.getItem().username;
                    replyTarget.buserId = replyCell.getItem().userId;
                    replyTarget.fatherCell = replyCell.getItem().fatherCell;
                    replyTarget.discussId = replyCell.getItem().discussId;
                    replyTarget.invitationId = replyCell.getItem().invitationId;
                    replyTarget.sourceId = replyCell.getItem().sourceId;
                    replyTarget.isZhu = false;
                    prepareReply();
                } else {
                    resetReplyState();
                }
            }
        };
    }

    private OnItemLongClickListener createReplyLongClickListener() {
        return new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(Cell cell, CellViewHolder cellViewHolder, Object payload) {
                ReplyListAdapter replyCell = (ReplyListAdapter) cell;
                ReportOrDeleteDialog.newInstance(ForumDetailsActivity.this, userInfo.id, replyCell.getItem().userId, replyCell.getItem().id, "", "",replyCell.getItem().content, cell).
                        show(getSupportFragmentManager(), "ForumDetailsActivity");
            }
        };
    }

    /**
     * Expands a thread. Once the server returns replies, the load-more cell is swapped for the
     * returned replies plus a collapse cell.
     */
    private void loadMoreReplies(final ReplyAdapter moreCell) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if(responseModel.code.equals("3001")) {
                    ArrayList<ForumHuifuBean.ReplyList> replyList = (ArrayList)responseModel.getResultObject();
                    PostDetailAdapter postCell = moreCell.getItem().fatherCell;
                    int index = binding.recyclerView.indexOfCell(postCell);
                    ArrayList<Cell> replys = buildMoreReplyCells(moreCell, replyList);
                    // The load-more cell is the last group member, at comment index + group size.
                    // Example: comment at 5, group [r1, r2, more] gives removal at 8; the group
                    // becomes [r1, r2], and the new cells go in at 5 + 2 + 1 = 8.
                    binding.recyclerView.removeCell(index + replyMap.get(postCell).size());
                    replyMap.get(postCell).remove(replyMap.get(postCell).size() - 1 );
                    ArrayList<Cell> cells = replyMap.get(postCell);
                    binding.recyclerView.addCells(index + cells.size() + 1, replys);
                    replyMap.get(postCell).addAll(replys);

                    // A successful expand also clears any draft and reply target.
                    replyTarget = null;
                    binding.etForumSend.setText("");
                    resetReplyState();

                } else {
                    ToastUtil.showToast(responseModel.msg);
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
        if(userInfo != null) {
            showLoadingView();
            RequestApi.getMoreReplies(moreCell.getItem().invitationId, moreCell.getItem().id, callback);
        } else {
            Navigator.openLogin(this);
        }
    }

    /**
     * Returns an empty list when the server sends no replies, so no collapse cell is added in that
     * case.
     */
    private ArrayList<Cell> buildMoreReplyCells(ReplyAdapter moreCell, ArrayList<ForumHuifuBean.ReplyList> replys) {
        ArrayList<Cell> cells = new ArrayList<>();
        if(replys == null || replys.size() == 0) return cells;
        cells.addAll(buildReplyCells(moreCell.getItem().fatherCell, replys));
        cells.add(createMoreCell(moreCell));
        return cells;
    }

    /**
     * Builds the collapse cell, which turns an expanded thread back into its first ten cells
     * followed by a fresh load-more cell. It records the load-more cell's current list position in
     * bean.index.
     */
    private Cell createMoreCell(ReplyAdapter moreCell) {
        int index = binding.recyclerView.indexOfCell(moreCell);
        ForumHuifuBean bean = new ForumHuifuBean();
        bean.content = "";
        bean.invitationId = moreCell.getItem().invitationId;
        bean.id =  moreCell.getItem().id;
        bean.index = index;
        bean.fatherCell = moreCell.getItem().fatherCell;
        ReplyAdapter moreAdapter = new ReplyAdapter(bean);
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object payload) {
                ReplyAdapter reply = (ReplyAdapter) cell;
                ForumHuifuBean huifubean = reply.getItem();
                PostDetailAdapter postCell = reply.getItem().fatherCell;
                int index = binding.recyclerView.indexOfCell(postCell);
                ArrayList<Cell> cellList = replyMap.get(postCell);
                ArrayList<Cell> result = new ArrayList<>();

                // keep the first ten replies and collapse the rest behind a new load-more cell
                if(cellList.size() > 10) {
                    for (int i=0; i<10; i++) {
                        result.add(cellList.get(i));
                    }
                } else {
                    // With ten or fewer cells, every cell except the last (the collapse cell) is
                    // kept, so only that cell is swapped for a load-more cell.
                    result.addAll(cellList.subList(0, cellList.size() - 1));
                }
                // The removal starts just after the kept cells and ends at the group's last cell;
                // the new load-more cell then takes the first freed position.
                binding.recyclerView.removeCells(index + 1 + result.size(), index + cellList.size());
                Cell morecell = createLoadMoreCell(huifubean.invitationId, huifubean.id, huifubean.fatherCell);
                binding.recyclerView.addCell(index + 1 + result.size(), morecell);
                // The kept cells plus the new load-more cell become the group, so its last entry
                // is again the cell that loadMoreReplies removes.
                replyMap.put(postCell, result);
                replyMap.get(postCell).add(morecell);
            }
        });

        return moreAdapter;
    }

    /**
     * Ends any reply in progress: drops the target, empties the input (which also runs the text
     * watcher), closes the keyboard and resets the hint.
     */
    private void resetReplyState() {
        replyTarget = null;
        binding.etForumSend.setText("");
        if(getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        updateReplyHint();
    }

    /**
     * Gets ready for typing a reply: closes the emoji panel, opens the keyboard on the input after
     * 150 ms, and shows who is being replied to.
     */
    private void prepareReply() {
        if(replyPanel.getVisibility() == View.VISIBLE) {
            replyPanel.setVisibility(View.GONE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(binding.etForumSend, 0);
            }
        }, 150);
        updateReplyHint();
    }

    /**
     * Null means the next send is a top-level comment; otherwise it holds the user, comment and
     * source ids that the reply request needs.
     */
    private ForumDetailSelectReplyBean replyTarget;

    /**
     * Runs after every target change and may clear the target. Replying to yourself, or to a
     * target with isZhu set, falls back to a top-level comment with the plain hint; otherwise the
     * hint shows the target's name followed by a colon.
     */
    private void updateReplyHint() {
        if(replyTarget != null) {
            if(replyTarget.buserId.equals(userInfo.id) || replyTarget.isZhu ) {
                replyTarget = null;
                binding.etForumSend.setHint("");
            } else {
                binding.etForumSend.setHint("" + replyTarget.busername + ":");
            }
        } else {
            binding.etForumSend.setHint("");
        }
    }

    /**
     * Enforces the input length limit and refreshes the send button after every edit.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editable = s.toString();
            try{
                // The limit is counted in encoded bytes, not characters. Any exception here,
                // including from the encoding step, is caught silently and also skips
                // updateSendButton.
                int len = editable.getBytes("").length;
                int halfLen = len /2;
                if (len > 2000) {

                    // Deletes halfLen - 1000 characters from the end. Example: 2010 bytes gives
                    // halfLen 1005, so the last 5 characters go. Deleting from s runs this watcher
                    // again on the shorter text.
                    s.delete(s.length() - (halfLen - 1000), s.length());
                    ToastUtil.showToast("\u4eb2\uff01\u8f93\u5165\u7684\u5185\u5bb9\u8981\u5927\u4e8e2\u4e2a\u5b57\u6bcd\u5c0f\u4e8e1000\u4e2a\u5b57\u54e6");
                }

                updateSendButton();
            }catch (Exception e){}
        }
    };

    /**
     * Called by FacePanel when a face is chosen; the panel places it into the input.
     */
    @Override
    public void onFaceInserted(SpannableStringBuilder sb) {
        emojiKeyboard.insertFace(sb, binding.etForumSend);
    }

    @Override
    public void onDeleteClicked() {
        emojiKeyboard.deleteFace(binding.etForumSend);
    }

    /**
     * Enabled state follows the trimmed text, so input that is only spaces leaves send disabled.
     */
    private void updateSendButton() {
        if(binding.etForumSend.getText().toString().trim().length() > 0) {
            binding.rbForumDetailSend.setClickable(true);
            binding.rbForumDetailSend.setBackgroundResource(R.drawable.forum_blue_rounded_rectangle);
            binding.rbForumDetailSend.setTextColor(Color.parseColor(""));
        } else {
            binding.rbForumDetailSend.setClickable(false);
            binding.rbForumDetailSend.setBackgroundResource(R.drawable.forum_gray_rounded_rectangle);
            binding.rbForumDetailSend.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * Back first closes an open emoji panel, and only leaves the screen when the panel is already
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if(replyPanel.getVisibility() == View.VISIBLE) {
            replyPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
