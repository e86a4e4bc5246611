/*
 * Shows one community's post list with a header, three sort tabs and pull-to-refresh paging. The
 * community id and name come from fragment arguments. Refresh, load more, tab changes and event
 * code 50 all lead to requestPosts, which shares the page and sortType fields with them.
 * requestPosts fetches one page for the logged-in user and appends the built cells; on the first
 * page it also fills the header through bindCommunityInfo from the stored moduleInfo.
 * communityInfo, set there, is read when the rule text is tapped, and refreshItem swaps in an
 * updated post delivered by event code 117.
 */
package com.melvarel.zycp.forum.modules;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FragmentForumModulesFootBallBinding;
import com.melvarel.zycp.forum.ForumPostCommentV2Activity;
import com.melvarel.zycp.forum.adapter.ForumItemFactory;
import com.melvarel.zycp.forum.adapter.HuodongItem;
import com.melvarel.zycp.forum.bean.HuodongCommunityIntoBean;
import com.melvarel.zycp.forum.bean.ModulesTypeBean;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区类型的帖子列表
 */
public class ForumModulesFragment extends BaseFragment {

    private FragmentForumModulesFootBallBinding communityBinding;

    private ArrayList<TieziInfoBean> posts = new ArrayList<>();
    private ModulesTypeBean moduleInfo;
    private ModulesTypeBean.titleInfo communityInfo;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Sent as the community filter and as the post type for the compose screen; the default "1" is
     * replaced by the "community_type" argument in bindEvents.
     */
    private String communityType = "1";
    private String pinDaoTypeName;
    /**
     * Sort order sent to the server: the tab position plus one, so the three tabs give 1, 2 and 3.
     */
    private int sortType = 1;
    /**
     * 1-based page number: reset to 1 on refresh or tab change, raised by 1 on load more, and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Requested page size, also passed to the list's load-more state calls together with the
     * received count.
     */
    private int pageSize = 20;
    private ForumItemFactory postCellBuilder = new ForumItemFactory();

    /**
     * Two placeholder beans for the top activity strip, created in initViews.
     */
    private ArrayList<HuodongCommunityIntoBean> placeholders = new ArrayList<>();

    @Override protected void onTitleBarInit(TitleBar titleBarLayout) {
        titleBarLayout.initTitle();
    }

    @Override protected void initData() {
        // The theme is set before bindLayout inflates the layout, so the inflated views can
        // resolve their attributes from it.
        getActivity().setTheme(R.style.AppThemeprice);
        communityBinding = bindLayout(R.layout.fragment_forum_modules_foot_ball, FragmentForumModulesFootBallBinding.class);
    }

    @Override protected void bindEvents() {
        // getArguments() must be non-null here; both values are later forwarded to the compose
        // screen when its button is tapped.
        communityType = getArguments().getString("community_type");
        pinDaoTypeName = getArguments().getString("pin_dao_type_name");
        StoneRecyclerView.Setting setting = communityBinding.modulesList.getSetting();
        // Refresh clears all cells and restarts from page 1, so rows from earlier pages never mix
        // with the new first page.
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override public void onAttached(StoneRecyclerView view) {
                communityBinding.modulesList.removeAllCells();
                page = 1;
                requestPosts();
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override public void onDetached(StoneRecyclerView view) {
                // The page advances before the request and onError undoes it on failure: a failed
                // page 3 leaves page at 2, so the next load more asks for 3 again.
                page = page + 1;
                requestPosts();
            }
        });
        // Both listeners are registered before this call, so whichever one it causes to run
        // already exists.
        communityBinding.modulesList.triggerLoadMore();
        communityBinding.communityFab.setOnClickListener(this);
        communityBinding.typeTopInclude.backForumModules.setOnClickListener(this);
        communityBinding.typeTopInclude.tvTypeRuleForumModules.setOnClickListener(this);
        communityBinding.communityFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e0262f")));
    }

    @Override protected void initViews() {
        tabTitles.add("最新回复");
        tabTitles.add("最新发布");
        tabTitles.add("精华帖");
        for (int index = 0; index < tabTitles.size(); index++) {
            communityBinding.expertTabLayout.addTab(communityBinding.expertTabLayout.newTab().setText(tabTitles.get(index)));
        }
        communityBinding.expertTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                page = 1;
                // Tab position is 0-based while the sort type starts at 1, so the third tab sends
                // "3".
                sortType = tab.getPosition() + 1;
                // Cells are cleared before the request because a new sort order makes the existing
                // rows stale.
                communityBinding.modulesList.removeAllCells();
                requestPosts();
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab reloads the same sort from page 1, acting as a manual
            // refresh.
            @Override public void onTabReselected(TabLayout.Tab tab) {
                page = 1;
                sortType = tab.getPosition() + 1;
                communityBinding.modulesList.removeAllCells();
                requestPosts();
            }
        });

        //初始化图标占位
        for (int i = 0; i < 2; i++) {
            HuodongCommunityIntoBean huodongCommunityIntoBean = new HuodongCommunityIntoBean();
            // The titles are just the loop index, "0" and "1".
            huodongCommunityIntoBean.title = i + "";
            placeholders.add(huodongCommunityIntoBean);
        }
        communityBinding.typeTopInclude.rvAcitivityNewForum.addCells(toCells(placeholders));
    }

    /**
     * Wraps each bean in a HuodongItem cell in list order; a null or empty list yields an empty
     * list rather than null.
     */
    private ArrayList<Cell> toCells(ArrayList<HuodongCommunityIntoBean> placeholders) {
        ArrayList<Cell> items = new ArrayList<>();
        if (null == placeholders || placeholders.size() == 0) {
            return items;
        }
        for (int i = 0; i < placeholders.size(); i++) {
            Cell item = new HuodongItem(placeholders.get(i));
            items.add(item);
        }
        return items;
    }

    @Override protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.fab_forum_community_type:
                Bundle bundle = new Bundle();
                bundle.putString("pin_dao_type", communityType);
                bundle.putString("pin_dao_type_name", pinDaoTypeName);
                Navigator.startActivity(getActivity(), ForumPostCommentV2Activity.class, bundle);
                break;
            case R.id.back_forum_modules:
                exitActivity();
                break;
            case R.id.tv_type_rule_forum_modules:
                // communityInfo is set only by bindCommunityInfo after a successful first page, so
                // before that, or when its id is blank, the toast is shown instead.
                if (communityInfo != null && !CommonUtils.isBlank(communityInfo.id)) {
                    Navigator.openForumDetail(getActivity(), communityInfo.id, "2", true);
                } else {
                    ToastUtil.showLongToast("stipulateId kong");
                }
                break;
        }
    }

    @Override protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Event code 50 starts another load through the list, the same as scrolling would.
            case 50:
                communityBinding.modulesList.triggerLoadMore();
                break;
            // Event code 117 carries the changed post as its payload.
            case 117:
                refreshItem((TieziInfoBean) event.payload);
                break;
        }
    }

    /**
     * Scans cells in order for the first one whose TieziInfoBean id equals post.id, swaps in the
     * new bean and redraws only that cell; any later match is left alone. post.id must be
     * non-null, and a null post does nothing.
     */
    private void refreshItem(TieziInfoBean post) {
        if (post != null) {
            List<? extends SimpleCell> cells = communityBinding.modulesList.getAllCells();
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = (Cell) cells.get(i);
                if ((cell.getItem()) instanceof TieziInfoBean) {
                    if (post.id.equals(((TieziInfoBean) (cell.getItem())).id)) {
                        cell.setItem(post);
                        int index = communityBinding.modulesList.indexOfCell(cell);
                        communityBinding.modulesList.updateCell(index, (Object) cell);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 请求帖子
     */
    private void requestPosts() {
        ResultCallback callback = new ResultCallback() {
            @Override public void onSuccess(ResponseModel responseModel) {
                // Only responses with code "3001" add cells; any other code leaves the list
                // unchanged, while onFinish still hides the loading view.
                if (responseModel.code.equals("3001")) {
                    moduleInfo = (ModulesTypeBean) responseModel.getResultObject();
                    // This local list shadows the posts field; the parsed moduleInfo is kept so
                    // that bindCommunityInfo can read its community header.
                    ArrayList<TieziInfoBean> posts = moduleInfo.content;
                    communityBinding.modulesList.addCells(postCellBuilder.buildItems(posts, false, false, false));
                    // The header is refreshed only on page 1; later pages only append rows and
                    // report their count.
                    if (page == 1) {
                        bindCommunityInfo();
                        communityBinding.modulesList.updateLoadMoreState(pageSize, posts.size());
                    } else {
                        communityBinding.modulesList.finishLoadMoreState(pageSize, posts.size());
                    }
                }
            }

            @Override public void onError() {
                // A failed load more rolls page back so the same page is requested next time; both
                // branches pass pageSize as the received count.
                if (page > 1) {
                    page = page - 1;
                    communityBinding.modulesList.finishLoadMoreState(pageSize, pageSize);
                } else {
                    communityBinding.modulesList.updateLoadMoreState(pageSize, pageSize);
                }
            }

            @Override public void onFinish() {
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> ext = new HashMap<>();
        // Without a logged-in user no request is sent and the loading view is dismissed at once.
        final UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchCommunityPosts(communityType, userInfo.id, "" + sortType, "" + page, "" + pageSize, ext, callback);
        } else {
            dismissLoading();
        }
    }

    public void bindCommunityInfo() {
        // Reads moduleInfo, so this must run after onSuccess has stored it. The header texts are
        // set only when community content is present; otherwise a toast is shown.
        communityInfo = moduleInfo.communityContent;
        if (communityInfo != null) {
            communityBinding.typeTopInclude.tvTypeNameForumModules.setText(communityInfo.communityName);
            communityBinding.typeTopInclude.tvPeopleNumberForumModules.setText(communityInfo.peopleNum);
            communityBinding.typeTopInclude.tvInvitationNumberForumModules.setText(communityInfo.invitationNum);

            // Images are requested only for non-empty URLs; the logo uses the load_error drawable
            // as its holder while the background passes 0.
            if (!TextUtils.isEmpty(communityInfo.logo)) {
                ImageUtils.displayImageWithHolder(communityBinding.typeTopInclude.civTypeFlogForumModules, communityInfo.logo, R.drawable.load_error);
            }
            if (!TextUtils.isEmpty(communityInfo.backgroundImage)) {
                ImageUtils.displayImageWithHolder(communityBinding.typeTopInclude.ivBgFootBallFragment, communityInfo.backgroundImage, 0);
            }
        } else {
            ToastUtil.showLongToast("信息为空");
        }
    }
}
