/*
 * Lists hot posts for the logged-in user with pull-to-refresh and paging, plus a button that opens
 * the compose screen. Refresh, load more and event code 50 drive requestPosts, which shares the
 * page field with the listeners, and results are appended as cells. Event code 117 replaces a
 * single post in place. The first load is started from initViews after the user's avatar is shown.
 * With no logged-in user, the request step opens login and closes the activity.
 */
package com.melvarel.zycp.forum.modules;

import android.os.Bundle;
import android.view.View;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FragmentForumHotInvitationBinding;
import com.melvarel.zycp.forum.ForumPostCommentV2Activity;
import com.melvarel.zycp.forum.adapter.ForumItemFactory;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 热门帖子 */
public class HotInvitationFragment extends BaseFragment {

    private FragmentForumHotInvitationBinding hotInvitationBinding;

    /**
     * Fixed channel name and type passed to the compose screen; unlike ForumModulesFragment, these
     * are not read from arguments.
     */
    private String pinDaoTypeName = "足球天地";
    private String pinDaoType = "1";
    /**
     * 1-based page number shared by both listeners and the callbacks.
     */
    private int page = 1;
    private int pageSize = 20;
    private ForumItemFactory postCellBuilder = new ForumItemFactory();

    @Override protected void onTitleBarInit(TitleBar titleLayout) {
    }

    @Override protected void initData() {
        hotInvitationBinding = bindLayout(R.layout.fragment_forum_hot_invitation, FragmentForumHotInvitationBinding.class);
    }

    @Override protected void bindEvents() {
        hotInvitationBinding.writeInvitationLayout.setOnClickListener(this);
        StoneRecyclerView.Setting setting = hotInvitationBinding.hotInvitationList.getSetting();
        // Refresh clears the existing cells before asking for page 1 again.
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override public void onAttached(StoneRecyclerView view) {
                hotInvitationBinding.hotInvitationList.removeAllCells();
                page = 1;
                requestPosts();
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override public void onDetached(StoneRecyclerView view) {
                // Incremented before the request; onError steps it back if the fetch fails.
                page = page + 1;
                requestPosts();
            }
        });
    }

    @Override protected void initViews() {
        UserInfo userInfo = App.getInstance().getUserInfo();
        // The avatar is loaded only when a user is logged in; otherwise the layout's own image
        // stays.
        if (userInfo != null) {
            ImageUtils.displayImageWithPlaceholder(hotInvitationBinding.headerImage, userInfo.imagePath, R.drawable.sliding_login_icon);
        }
        // Starts the first load through the list, which uses the listeners registered in
        // bindEvents.
        hotInvitationBinding.hotInvitationList.triggerLoadMore();
    }

    @Override protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.rl_write_hot_invitation:     //发帖
                Bundle bundle = new Bundle();
                bundle.putString("pin_dao_type", pinDaoType);
                bundle.putString("pin_dao_type_name", pinDaoTypeName);
                // The extra "from" value marks the hot list as the compose screen's caller.
                bundle.putString("from", "hotPost");
                Navigator.startActivity(getActivity(), ForumPostCommentV2Activity.class, bundle);
                break;
        }
    }

    @Override protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Event code 50 triggers another load through the list; code 117 passes an updated
            // post to refreshItem.
            case 50:
                hotInvitationBinding.hotInvitationList.triggerLoadMore();
                break;
            case 117:
                refreshItem((TieziInfoBean) event.payload);
                break;
        }
    }

    /**
     * Replaces the first cell whose post id matches and redraws only that index, stopping after
     * one match; a null post is ignored, and post.id must be non-null.
     */
    private void refreshItem(TieziInfoBean post) {
        if (post != null) {
            List<? extends SimpleCell> cells = hotInvitationBinding.hotInvitationList.getAllCells();
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = (Cell) cells.get(i);
                if ((cell.getItem()) instanceof TieziInfoBean) {
                    if (post.id.equals(((TieziInfoBean) (cell.getItem())).id)) {
                        cell.setItem(post);
                        int index = hotInvitationBinding.hotInvitationList.indexOfCell(cell);
                        hotInvitationBinding.hotInvitationList.updateCell(index, (Object) cell);
                        return;
                    }
                }
            }
        }
    }

    private void requestPosts() {
        ResultCallback callback = new ResultCallback() {
            @Override public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    // Here the result object is itself the post list, and the cells are built with
                    // a different second flag than in the community list.
                    ArrayList<TieziInfoBean> posts = (ArrayList<TieziInfoBean>) responseModel.getResultObject();
                    hotInvitationBinding.hotInvitationList.addCells(postCellBuilder.buildItems(posts, false, true, false));

                    // Page 1 and later pages report the received count through different state
                    // calls; for example, 12 posts with a page size of 20 are passed as (20, 12).
                    if (page == 1) {
                        hotInvitationBinding.hotInvitationList.updateLoadMoreState(pageSize, posts.size());
                    } else {
                        hotInvitationBinding.hotInvitationList.finishLoadMoreState(pageSize, posts.size());
                    }
                }
            }
            @Override public void onError() {
                // On failure page 3 falls back to 2, so the next load more retries page 3.
                if (page > 1) {
                    page = page - 1;
                    hotInvitationBinding.hotInvitationList.finishLoadMoreState(pageSize, pageSize);
                } else {
                    hotInvitationBinding.hotInvitationList.updateLoadMoreState(pageSize, pageSize);
                }
            }

            @Override public void onFinish() {
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> ext = new HashMap<String, String>();
        final UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchHotPosts("" + page, "" + pageSize, userInfo.id, ext, callback);
        } else {
            // Without a logged-in user the login screen opens and this activity closes, so no
            // request is made.
            Navigator.openLogin(getActivity());
            exitActivity();
        }
    }
}
