/*
 * Drives the paged list of an expert's home page on a StoneRecyclerView in one of three modes:
 * recommendations, forum topics or replies, and plans with a record header. The recycler's refresh
 * listener clears all cells and resets page to 1, and its load-more listener increments page; both
 * then call loadByMode, which picks the loader for the current mode. Each list loader sends a
 * request whose callback first checks that mode still matches. It then reads the shared page field
 * to choose updateLoadMoreState for the first page or finishLoadMoreState for later ones. setMode
 * and the tab switcher change what is loaded and then ask the recycler to load more.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.util.Log;
import android.view.View;

import com.stone.android.util.ActivityStack;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ChaoDanFaDanPersonFangAnListBean;
import com.melvarel.zycp.bean.ChaoDanFanDanPersonZhanjiBean;
import com.melvarel.zycp.bean.ForumCommentsmeBean;
import com.melvarel.zycp.bean.ForumTopicBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.SwitchCellBinding;
import com.melvarel.zycp.expertRecommend.adapter2.ChaoDanPlanItem;
import com.melvarel.zycp.expertRecommend.adapter2.ExpertTrendItem;
import com.melvarel.zycp.expertRecommend.adapter2.ForumMyFansItem;
import com.melvarel.zycp.expertRecommend.adapter2.ForumTopicItem;
import com.melvarel.zycp.expertRecommend.adapter2.HistoryRecommendItem;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.adapter2.TabSwitcher;
import com.melvarel.zycp.expertRecommend.adapter2.ZhanJiHeaderItem;
import com.melvarel.zycp.expertRecommend.expertBean.ExpertInfoBean;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpertRecommendPresenter {

    /**
     * Supplies topLayout, which loadByMode hides on every load and shows only in mode 1 on the
     * viewer's own profile; it is also handed to TabSwitcher.
     */
    private SwitchCellBinding binding;
    private StoneRecyclerView recyclerView;
    /**
     * Reset to 1 only by refresh. Load more increments it before the request, so each callback
     * reads the page it asked for, and a failed load more takes it back.
     */
    private int page = 1;
    /**
     * Rows asked for per request; every load-state call gets it along with the number of rows
     * actually received.
     */
    private int pageSize = 20;
    /**
     * Selects the loader in loadByMode, where 0 is recommendations, 1 is forum and 2 is plans.
     * Callbacks compare it with their own mode, so a response that arrives after a switch is
     * dropped.
     */
    private int mode = 0;
    /**
     * Id of the profile being shown; compared with the logged-in user's id to decide whether the
     * forum tabs and owner mode for topic rows apply.
     */
    private String userId;
    private boolean loading = false;
    /**
     * Kept so loadRecommendList can put the expert cell back at index 1 after a refresh has
     * removed every cell.
     */
    private Cell expertInfoCell;
    /**
     * Set by loadRecord only when the record arrives before plan rows are shown; cleared at the
     * start of each first-page load in mode 2.
     */
    private ZhanJiHeaderItem recordCell;//战绩header

    /**
     * Only registers the listeners; no request is sent until the recycler fires refresh or load
     * more.
     */
    public ExpertRecommendPresenter(SwitchCellBinding binding,
                                    StoneRecyclerView recyclerView,
                                    String userId) {
        this.binding = binding;
        this.recyclerView = recyclerView;
        this.userId = userId;

        setupRecyclerView();
    }

    /**
     * Created at most once, on the first mode-1 load for the viewer's own profile. tabModel
     * outlives mode switches, so the chosen tab is kept.
     */
    private TabSwitcher tabView;
    private TabSwitcher.TabState tabModel;

    /**
     * Always replaces the stored cell, but inserts it only in mode 0 and only if the list doesn't
     * already contain it; otherwise it waits for the next recommendation load.
     */
    public void showExpertInfo(ExpertInfoBean bean) {
        expertInfoCell = createExpertInfoCell(bean);
        if (mode == 0 && !recyclerView.getAllCells().contains(expertInfoCell)) {
            recyclerView.addCell(1, expertInfoCell);
        }
    }

    private void setupRecyclerView() {

        StoneRecyclerView.Setting setting = recyclerView.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {

            @Override
            public void onAttached(StoneRecyclerView view) {

                // A refresh wipes every cell, including the expert and record headers, and they
                // are re-added by the loaders' callbacks.
                recyclerView.removeAllCells();
                page = 1;
                loadByMode(page);
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {

            @Override
            public void onDetached(StoneRecyclerView view) {

                page++;
                loadByMode(page);
            }
        });

        //empty
        setting.setEmptyText("");
        setting.setEmptyRow(R.drawable.no_tui_jian_info,4);
    }

    /**
     * Only mode 2 uses pageNum; the other loaders read the page field, which holds the same value
     * when called from the listeners.
     */
    private void loadByMode(int pageNum) {

        // Hidden first, so the tab bar stays visible only while mode 1 loads the viewer's own
        // profile.
        binding.topLayout.setVisibility(View.GONE);
        switch (this.mode) {
            case 0:
                loadRecommendList();
                break;
            case 1:
                // The tab state is created lazily with the first tab selected, so topics are the
                // default forum list.
                if (tabModel == null) {
                    tabModel = new TabSwitcher.TabState();
                    tabModel.setSelectedIndex(0);
                }

                // Tabs appear only when the logged-in user views their own profile. For anyone
                // else selectedIndex stays 0, because only the tab view changes it, so they always
                // get topics.
                if(App.getInstance().getUserInfo() != null && App.getInstance().getUserInfo().id.equals(userId)){
                    binding.topLayout.setVisibility(View.VISIBLE);
                    if (tabView == null) {
                        tabView = createTabView(tabModel);
                    }
                }

                //topic or comment
                if (tabModel.getSelectedIndex() == 0) {
                    loadTopicList();
                } else {
                    loadCommentList();
                }
                break;
            case 2:
                // On the first page the record header is reset and requested alongside the plans;
                // whichever response comes first decides whether loadRecord or loadPlanList
                // inserts it.
                if (pageNum == 1) {
                    recordCell = null;
                    loadRecord();
                }
                loadPlanList();
                break;
            default:
                break;
        }
    }

    /**
     * 0.推荐
     * 1.发帖
     * 2.方案
     */
    public void setMode(int mode) {

        // The mode is set before the load is triggered so loadByMode and the callbacks see the new
        // value; cells of the previous mode are not removed here.
        this.mode = mode;
        recyclerView.triggerLoadMore();
    }


    /*=============================================  推荐  ==========================================================*/
    public void loadRecommendList() {

        ResultCallback mCallback = new ResultCallback() {
            @Override
            public void onError() {
                finishFailedLoad(0);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseModel model) {

                // A response for recommendations is ignored once the user has moved to another
                // mode.
                if (mode == 0) {
                    if ("3001".equals(model.code)) {
                        RecommendBean resultui = (RecommendBean) model.getResultObject();
                        // Page 1 with null or empty data clears the list, reports zero rows and
                        // returns before the history and expert cells are added.
                        if (page == 1) {
                            if (resultui.data == null || (resultui.data != null && resultui.data.size() == 0)) {
                                recyclerView.removeAllCells();
                                recyclerView.updateLoadMoreState(pageSize, 0);
                                return;
                            }
                            // With 20 rows on page 1 this reports 20 against pageSize 20; with 7
                            // rows it reports 7.
                            recyclerView.updateLoadMoreState(pageSize, resultui.data.size());
                            Log.d("page", "pageNum is " + page);
                        } else {
                            Log.d("page", " else pageNum is " + page);
                            recyclerView.finishLoadMoreState(pageSize, resultui.data.size());
                        }

                        //头部
                        if(expertInfoCell!=null && !recyclerView.getAllCells().contains(expertInfoCell)){
                            recyclerView.addCell(1, expertInfoCell);
                        }

                        ArrayList<Cell> dataSet = buildRecommendCells(resultui);
                        recyclerView.addCells(dataSet);

                    } else if ("3013".equals(model.code)) {
                        if (page == 1) {
                            recyclerView.updateLoadMoreState(pageSize, 0);
                        } else {
                            recyclerView.finishLoadMoreState(pageSize, 0);
                        }
                    } else {
                        ToastUtil.showLongToast(model.msg);
                    }
                }
            }
        };

        HashMap<String, String> parameter = new HashMap<String, String>();
        // With a blank userId no request is sent, so no callback runs and the load state is left
        // as it was.
        if (!CommonUtils.isBlank(userId)) {
            parameter.put("sid", App.getInstance().getChannelId());
            parameter.put("userId", userId);
            parameter.put("page", page + "");
            // This endpoint takes the page size under counts; the plan, topic and comment requests
            // use count.
            parameter.put("counts", pageSize + "");
            RequestApi.fetchRecommendList(parameter, mCallback);
        }
    }

    /**
     * A failed load in the mode still shown ends the refresh with the empty row, or ends the load
     * more and takes its page back, so the next load more asks for that page again.
     */
    private void finishFailedLoad(int loadMode) {
        // Failures from a mode the user has left are dropped and page is not touched. For example,
        // load more moves page from 2 to 3, the request fails, and page goes back to 2.
        if (mode != loadMode) return;
        if (page > 1) {
            page--;
            // Reports pageSize rows, the same count a full page reports, rather than zero.
            recyclerView.finishLoadMoreState(pageSize, pageSize);
        } else {
            recyclerView.updateLoadMoreState(pageSize, 0);
        }
    }

    /**
     * Each call makes a new ExpertTrendItem, which showExpertInfo stores in expertInfoCell.
     */
    public Cell createExpertInfoCell(ExpertInfoBean bean) {
        return new ExpertTrendItem(bean);
    }

    private ArrayList<Cell> buildRecommendCells(RecommendBean bean) {
        ArrayList<Cell> cell_list = new ArrayList<>();

        // The history cell leads the list only on page 1; later pages add only recommendation
        // rows.
        HistoryRecommendItem cell_history_recommend = new HistoryRecommendItem(bean);
        if (page == 1) cell_list.add(cell_history_recommend);

        if (bean.data != null && bean.data.size() > 0) {
            for (int i = 0; i < bean.data.size(); i++) {
                // Each row also gets the response's userId and the type_expert_home tag.
                RecommendItem cell = new RecommendItem(bean.data.get(i),bean.userId,"type_expert_home");
                cell_list.add(cell);
            }
        }

        return cell_list;
    }

    /*=============================================  方案  ==========================================================*/
    public void loadPlanList() {
        ResultCallback mCallback = new ResultCallback() {
            @Override
            public void onError() {
                finishFailedLoad(2);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseModel model) {

                if (mode == 2) {
                    if (model.code.equals("3001")) {
                        ChaoDanFaDanPersonFangAnListBean resultui = (ChaoDanFaDanPersonFangAnListBean) model.getResultObject();
                        // Plans are appended first and a waiting recordCell is then put at index
                        // 1, so the header is inserted only when this page brought at least one
                        // plan.
                        ArrayList<ChaoDanPlanItem> dataSet = buildPlanCells(resultui);
                        recyclerView.addCells(dataSet);

                        if (page == 1) {

                            if(recordCell != null && dataSet.size() != 0){
                                recyclerView.addCell(1, recordCell);
                            }
                            // A first page with no plans reports zero rows and leaves recordCell
                            // unused.
                            recyclerView.updateLoadMoreState(pageSize, dataSet.size());
                        } else {
                            recyclerView.finishLoadMoreState(pageSize, dataSet.size());
                        }
                    } else {
                        // Any other code only shows the message; the load state is not updated and
                        // page keeps its value.
                        ToastUtil.showLongToast(model.msg);
                    }
                }
            }
        };
        HashMap<String, String> parameter = new HashMap<String, String>();
        // The request needs a logged-in user even though it asks for userId's plans; without one
        // nothing is sent.
        if (App.getInstance().getUserInfo() != null) {
            parameter.put("sid", App.getInstance().getChannelId());
            parameter.put("userId", userId);
            parameter.put("lotType", "42");
            parameter.put("page", page + "");
            parameter.put("count", pageSize + "");
            RequestApi.submitInfoAction(parameter, mCallback);
        }
    }

    private ArrayList<ChaoDanPlanItem> buildPlanCells(ChaoDanFaDanPersonFangAnListBean bean) {
        ArrayList<ChaoDanPlanItem> cells = new ArrayList<>();

        if (bean.data != null && bean.data.size() > 0) {

            for (int i = 0; i < bean.data.size(); i++) {
                ChaoDanPlanItem planItem = new ChaoDanPlanItem(bean.data.get(i));
                // Each plan gets the same lotType string as the request and the response's
                // systime.
                planItem.withLotteryAndTime("42", bean.systime);
                cells.add(planItem);
            }
        }
        return cells;
    }

    /*=============================================  专家战绩 ==========================================================*/
    public void loadRecord() {

        // A failed record request is ignored: recordCell stays null and the plans show without a
        // header.
        ResultCallback mCallback = new ResultCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseModel model) {
                if (mode == 2) {
                    if (model.code.equals("3001")) {
                        ChaoDanFanDanPersonZhanjiBean resultui = (ChaoDanFanDanPersonZhanjiBean) model.getResultObject();

                        // If plan rows are already shown, meaning more than one cell and no
                        // empty-view cell, the header goes straight in at index 1. Otherwise it is
                        // kept in recordCell for loadPlanList's page-1 callback.
                        if(recyclerView.getAllCells().size()>1 && !recyclerView.getAllCells().contains(recyclerView.getSetting().emptyViewCell)){
                            recyclerView.addCell(1,createRecordCell(resultui));
                        }else{
                            recordCell = createRecordCell(resultui);
                        }
                    }
                }
            }
        };
        HashMap<String, String> parameter = new HashMap<String, String>();
        if (App.getInstance().getUserInfo() != null) {
            parameter.put("userId", userId);
            parameter.put("sid", App.getInstance().getChannelId());
            parameter.put("lotType", "42");
            RequestApi.fetchInfoDetail(parameter, mCallback);
        }
    }

    private ZhanJiHeaderItem createRecordCell(ChaoDanFanDanPersonZhanjiBean result) {
        return new ZhanJiHeaderItem(result);
    }

    /*=============================================  社区 ==========================================================*/
    private void loadTopicList() {

        ResultCallback mCallback = new ResultCallback() {
            @Override
            public void onError() {
                finishFailedLoad(1);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseModel model) {

                if (mode == 1) {
                    if (model.code.equals("3001")) {
                        ForumTopicBean forumTopicBean = (ForumTopicBean) model.getResultObject();
                        // Load-state calls use the size of data before any cells are built, the
                        // same order as the other list loaders.
                        if (page == 1) {
                            recyclerView.updateLoadMoreState(pageSize, forumTopicBean.data.size());
                        } else {
                            recyclerView.finishLoadMoreState(pageSize, forumTopicBean.data.size());
                        }

                        DebugLog.logDebug("bbsssssss data size = "+ forumTopicBean.data.size());
                        ArrayList<ForumTopicItem> dataSet = buildTopicCells(forumTopicBean.data);
                        DebugLog.logDebug("bbsssssss cell size = "+ dataSet.size());

                        recyclerView.addCells(dataSet);
                    }else{
                        ToastUtil.showLongToast(model.msg);
                    }
                }
            }
        };

        HashMap<String, String> parameter = new HashMap<String, String>();
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            // uId is the profile being shown and nowuid the logged-in viewer.
            parameter.put("uId", userId);
            parameter.put("page", page + "");
            parameter.put("count", pageSize + "");
            parameter.put("nowuid", info.id);
            RequestApi.fetchChannelTitleListAlt(parameter, mCallback);
        }
    }

    private ArrayList<ForumTopicItem> buildTopicCells(ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topicItemInfoList) {
        ArrayList<ForumTopicItem> cells = new ArrayList<>();
        // Computed once per page: rows get mode 1 on the viewer's own profile and 0 otherwise.
        // Each row also gets the activity on top of ActivityStack at build time.
        boolean isCurrentUser =  App.getInstance().getUserInfo()!=null
                && App.getInstance().getUserInfo().id.equals(userId);

        for (int i = 0; i < topicItemInfoList.size(); i++) {
            ForumTopicItem topicItem = new ForumTopicItem(topicItemInfoList.get(i));
            topicItem.setModeAndActivity( isCurrentUser ? 1 : 0, ActivityStack.getInstance().peekTop());
            cells.add(topicItem);
        }
        return cells;
    }

    public TabSwitcher createTabView(final TabSwitcher.TabState tabState) {
        TabSwitcher tabSwitcher = new TabSwitcher(binding, tabState);
        tabSwitcher.setTabSelectListener(new TabSwitcher.TabSelectListener() {
            @Override
            public void onTabSelected(View view, TabSwitcher.TabItem2 tabItem, int index, boolean onlyForHighLight) {
                // The shared tabModel is updated before loading, so loadByMode picks topics for
                // index 0 and replies for any other index.
                tabState.setSelectedIndex(index);
                recyclerView.triggerLoadMore();
            }
        });

        return tabSwitcher;
    }

    private void loadCommentList() {

        ResultCallback mCallback = new ResultCallback() {
            @Override
            public void onError() {
                finishFailedLoad(1);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseModel model) {

                if (mode != 1) return;
                if (model.code.equals("3001")) {
                    ForumCommentsmeBean forumcommentsmebean = (ForumCommentsmeBean) model.getResultObject();
                    if (page == 1) {
                        recyclerView.updateLoadMoreState(pageSize, forumcommentsmebean.data.size());
                        // Only a first-page success clears the push manager's bbstz flag and posts
                        // event 43; later pages and errors leave both alone.
                        PushMessageManager.getInstance().setBbstzEnabled(false);
                        EventPoster.postEvent(43,"");

                    } else {
                        recyclerView.finishLoadMoreState(pageSize, forumcommentsmebean.data.size());
                    }
                    ArrayList<ForumMyFansItem> dataSet = buildCommentCells(forumcommentsmebean.data);
                    recyclerView.addCells(dataSet);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }
        };
        HashMap<String, String> parameter = new HashMap<String, String>();
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            // Replies are fetched for the logged-in user, not userId; this list is reached only
            // through the tabs, which exist only on the viewer's own profile.
            parameter.put("uId", info.id);
            parameter.put("page", page + "");
            parameter.put("count", pageSize + "");
            RequestApi.fetchUserReplyList(parameter, mCallback);
        }
    }

    /**
     * Builds one ForumMyFansItem per reply, in the order received.
     */
    public ArrayList<ForumMyFansItem> buildCommentCells(ArrayList<ForumCommentsmeBean.CommentsMyselfList> topicCommentItemInfoList) {
        ArrayList<ForumMyFansItem> cells = new ArrayList<>();

        for (int i = 0; i < topicCommentItemInfoList.size(); i++) {
            cells.add(new ForumMyFansItem(topicCommentItemInfoList.get(i)));
        }
        return cells;
    }

}
