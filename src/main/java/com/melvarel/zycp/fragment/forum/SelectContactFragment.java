/*
 * Lets the user pick contacts from a paged, pull-to-refresh list loaded through
 * RequestApi.fetchGzList, and shows each pick as an avatar chip in a horizontal strip. Picks
 * passed in the Intent extra "name" are checked in the adapter and drawn as chips after the first
 * page loads. Later picks and removals arrive as events 56 and 57, and tapping a chip removes it
 * and unchecks it in the adapter. selectedUsers and the children of headLayout must stay in the
 * same order, because removal finds a chip by its list index. Whenever the fragment stops, the
 * current list is posted as event 58.
 */
package com.melvarel.zycp.fragment.forum;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.PersonSelectAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.MyFansReturnDataBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.view.CircleImageView;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class SelectContactFragment extends BaseFragment {
    private StoneListView listView;
    private PersonSelectAdapter adapter;
    private StoneListView.RefreshListener refreshListener;
    private StoneListView.LoadMoreListener loadMoreListener;
    private LinearLayout headLayout;
    private HorizontalScrollView scrollView;
    private EditText searchEdit;
    private LinearLayout selectPeopleLayout;
    private View cutLine;
    /**
     * Backing list shared with the adapter; a page 1 response clears it and later pages append to
     * it.
     */
    private ArrayList<MyFansReturnDataBean.MessagePage> messagePages = new ArrayList<>();
    /**
     * Last page loaded with a success code; load-more asks for currentPage + 1, and only a success
     * response moves this value.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Chosen contacts, in the same order as the chips in headLayout; bindEvents replaces it with
     * the Intent extra, which can make it null.
     */
    private ArrayList<ForumTellOtherMytopicBean> selectedUsers = new ArrayList<>();
    /**
     * Stops the preselected chips from being drawn again when page 1 is refreshed later.
     */
    private Boolean firstLoad = true;
    /**
     * Used to run the strip scroll after the newly added chip has been laid out.
     */
    Handler handler = new Handler();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleView.setText("选择联系人");
        titleBar.rightView.setText("完成");
        titleBar.rightView.setVisibility(View.VISIBLE);
        titleBar.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection itself is posted from onStop, not from this click.
                exitActivity();
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.forum_tell_other_my_topic);
    }

    @Override
    protected void bindEvents() {
        listView= (StoneListView) findView(R.id.lv_select_other);
        headLayout= (LinearLayout) findView(R.id.ll_head_picture_tell_other_my_topic);
        scrollView= (HorizontalScrollView) findView(R.id.sv_tell_other_my_topic);
        searchEdit= (EditText) findView(R.id.edit_select_other);
        cutLine= (View) findView(R.id.view_tell_other_cut_line);
        cutLine.setVisibility(View.GONE);
        selectPeopleLayout= (LinearLayout) findView(R.id.rl_select_people_tell_other);
        selectPeopleLayout.setVisibility(View.GONE);
        // A missing "name" extra leaves selectedUsers null; loadFans and the event handler both
        // allow for that.
        selectedUsers = (ArrayList<ForumTellOtherMytopicBean>)getActivity().getIntent().getExtras().getSerializable("name");
    }

    @Override
    protected void initViews() {
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                loadFans(currentPage, pageSize, refreshListener);
            }
        };
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPage is not advanced here; loadFans updates it only on a success
                // response, so a failed load-more asks for the same page again.
                loadFans(currentPage + 1, pageSize, loadMoreListener);
            }
        };
        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        adapter=new PersonSelectAdapter(getActivity(),messagePages);
        listView.setAdapter(adapter);
        listView.startRefresh();
    }
    /**
     * The listener passed in also serves as the list's CompleteCallback that ends the refresh or
     * load-more.
     */
    private void loadFans(final int page, int pageSize, final StoneListView.CompleteCallback callback) {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    MyFansReturnDataBean bean = (MyFansReturnDataBean)model.getResultObject();
                    // A page 1 response replaces the list instead of appending to it.
                    if (page == 1) {
                        messagePages.clear();
                    }
                    currentPage = page;
                    if (bean != null) {
                        messagePages.addAll(bean.data);
                        adapter.setMessagePages(messagePages);
                        if (selectedUsers != null) {
                            // Marking again after every page also checks preselected contacts that
                            // first appear on later pages.
                            adapter.markChecked(selectedUsers);
                            // show the preselected contacts once, after the first page
                            if(currentPage==1 && firstLoad){
                                for(int i=0;i<selectedUsers.size();i++){
                                    addSelectedUser(selectedUsers.get(i));
                                    firstLoad=false;
                                }
                            }
                        }
                    }
                    // Fewer rows than pageSize means the last page. With pageSize 20, a page of 7
                    // ends paging, while a full page of 20 allows another load-more; a null bean
                    // also leaves paging open.
                    if (bean != null && bean.data.size() < pageSize) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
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
                dismissLoading();
            }
        };
        UserInfo userInfo = App.getInstance().getUserInfo();
        // With no user info nothing is requested and no loading dialog is shown.
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchGzList(userInfo.id, page, pageSize, cb);
        }
    }

    /**
     * Only adds a chip, so callers must already have the user in selectedUsers at the matching
     * position to keep chips and list aligned.
     */
    public void addSelectedUser(final ForumTellOtherMytopicBean user){
        CircleImageView circleImageView = new CircleImageView(getActivity());
        // Chip size is a fixed 100 by 100 pixels.
        circleImageView.setLayoutParams(new ViewGroup.LayoutParams(100,100));
        ImageUtils.displayImage2(circleImageView,user.headPath);
        circleImageView.setTag(user);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumTellOtherMytopicBean bean = (ForumTellOtherMytopicBean)v.getTag();
                removeSelectedUser(bean);
                adapter.unmarkChecked(user);
            }
        });
        circleImageView.setPadding(2, 1, 1, 1);
        headLayout.addView(circleImageView);
        selectPeopleLayout.setVisibility(View.VISIBLE);
        cutLine.setVisibility(View.VISIBLE);
        // Posting delays the scroll until the new chip has been measured, so the strip ends on the
        // newest chip.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });

    }

    /**
     * Removes the chip and the list entry at the same index, which works only while both share one
     * order. An unknown user changes neither, but visibility is still updated.
     */
    private void removeSelectedUser(ForumTellOtherMytopicBean user) {
        int index = indexOfUser(user);
        if (index >= 0 && index < selectedUsers.size()) {
            headLayout.removeViewAt(index);
            selectedUsers.remove(index);
        }
        if (selectedUsers.size() == 0) {
            selectPeopleLayout.setVisibility(View.GONE);
            cutLine.setVisibility(View.GONE);
        } else {
            selectPeopleLayout.setVisibility(View.VISIBLE);
            cutLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches by userId rather than object identity, so a user object taken from an event or the
     * Intent still finds its chip; returns -1 when the user is absent.
     */
    private int indexOfUser(ForumTellOtherMytopicBean user) {
        int n = -1;
        for (int i = 0; i < selectedUsers.size(); i++) {
            if (user.userId.equals(selectedUsers.get(i).userId)) {
                return i;
            }
        }
        return n;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // a contact was selected
            case 56:
                if (selectedUsers == null) {
                    selectedUsers = new ArrayList<>();
                }
                // The list entry is added before the chip so both stay at the same index.
                selectedUsers.add((ForumTellOtherMytopicBean) event.payload);
                addSelectedUser((ForumTellOtherMytopicBean) event.payload);
                break;
            // a contact was deselected
            case 57:
                removeSelectedUser((ForumTellOtherMytopicBean) event.payload);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleClick(View v) {

    }
    @Override
    public void onStop() {
        // The selection is posted each time the fragment stops, not only when Done is tapped.
        saveSelectedUsers();
        super.onStop();
    }

    public void saveSelectedUsers() {
        if (selectedUsers != null) {
            // Nothing is posted when there is no selection list.
            EventPoster.postEvent(58, selectedUsers);
        }
    }

}
