/*
 * Lists expert recommendations in five tabs with paged loading. The selected tab's position
 * becomes the type parameter of loadRecommendList, which appends one page of cells per reply. Tab
 * changes and pull-to-refresh clear the list and restart at page 1; load-more asks for the next
 * page. A "to_where" argument can preselect a tab, and bus event 109 marks a single cell as bought
 * by its order code.
 */
package com.melvarel.zycp.expertRecommend.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.RecommendHallBinding;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendHallFragment extends BaseFragment {

    private RecommendHallBinding binding;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * Tab position 0 to 4, sent unchanged as the type parameter, so the order of tabTitles defines
     * the type numbers.
     */
    private int currentType = 0;
    private StoneRecyclerView recyclerView;
    private List<RecommendBean> recommendList = new ArrayList<>();
    /**
     * 1-based page: reset to 1 on a tab change or refresh, raised by load-more, and stepped back
     * when a load-more request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private Bundle arguments;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("全部推荐");
    }

    @Override
    protected void initData() {
        getActivity().setTheme(R.style.AppThemeprice);
        binding = bindLayout(R.layout.fragment_recommend_hall, RecommendHallBinding.class);
    }


    @Override
    protected void bindEvents() {
        tabTitles.add("全部");
        tabTitles.add("免费");
        tabTitles.add("2串1");
        tabTitles.add("我的关注");
        tabTitles.add("连红");

        // Tabs are added before the listener below is attached, so adding them triggers no load.
        for (int i = 0; i < tabTitles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles.get(i)));
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab restarts at page 1 with an empty list before fetching.
                page = 1;
                currentType = tab.getPosition();
                DebugLog.logDebug("before cell size = " + binding.recyclerView.getAllCells().size());
                binding.recyclerView.removeAllCells();
                DebugLog.logDebug("after cell size = " + binding.recyclerView.getAllCells().size());
                loadRecommendList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        StoneRecyclerView.Setting setting = binding.recyclerView.getSetting();

        // Pull-to-refresh clears the cells and reloads page 1 of the current tab.
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                binding.recyclerView.removeAllCells();
                page = 1;
                loadRecommendList();
            }
        });

        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView recyclerView) {
                // The page is raised before the request; onError lowers it again on failure.
                page++;
                loadRecommendList();
            }
        });
        setting.setEmptyText("");
        setting.setEmptyRow(R.drawable.no_tui_jian_info, 4);

    }

    @Override
    protected void initViews() {
        arguments = getArguments();

        String toWhere = (String) arguments.get("to_where");
        recyclerView = binding.recyclerView;
        // A non-blank to_where lets the tab selection start the load; otherwise the first page is
        // started through the list's load-more trigger.
        if (!CommonUtils.isBlank(toWhere)) {
            selectTabByWhere(toWhere);
        } else {
            recyclerView.triggerLoadMore();
        }
    }

    /**
     * A null or empty data list yields no cells; each entry is wrapped in a RecommendItem with the
     * "have_title" style.
     */
    private ArrayList<Cell> toCells(RecommendBean datas) {
        ArrayList<Cell> cells = new ArrayList<>();
        if (datas.data != null && datas.data.size() > 0) {
            for (int i = 0; i < datas.data.size(); i++) {
                cells.add(new RecommendItem(datas.data.get(i), "have_title"));
            }
        }
        return cells;
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

        switch (event.code) {
            // Event 109 carries an order number as its payload.
            case 109:
                if (recyclerView != null) {
                    String orderNo = (String) event.payload;
                    markPurchased(orderNo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更改推荐的购买状态
     */
    private void markPurchased(String orderNo) {
        // Returns early when the list is not set up yet or the order number is blank.
        if (recyclerView == null || CommonUtils.isBlank(orderNo)) {
            return;
        }

        // Cast through a raw ArrayList so the cells can be walked as SimpleCell.
        ArrayList<SimpleCell> cells = (ArrayList<SimpleCell>) (ArrayList) recyclerView.getAllCells();
        for (SimpleCell cell : cells) {
            if (cell instanceof RecommendItem) {
                RecommendItem item = (RecommendItem) cell;
                // Only the first cell whose orderCode matches is changed: its isgm is set to
                // false, the cell is redrawn at its index, and the search stops.
                if (item.getItem().orderCode.equals(orderNo)) {
                    int pos = recyclerView.indexOfCell(item);
                    item.getItem().isgm = false;
                    recyclerView.updateCell(pos, item.getItem());

                    return;
                }
            }
        }

    }

    /**
     * "recommend_2c1" selects tab 2, "recommend_free" tab 1 and "recommend_gz" tab 3, and that
     * selection loads the list. Any other value only clears the cells and changes no tab, so
     * nothing is loaded.
     */
    public void selectTabByWhere(String where) {//根据不同的跳转来源显示不同的tab
        binding.recyclerView.removeAllCells();
        if (where.equals("recommend_2c1")) {//2串1
            binding.tabLayout.getTabAt(2).select();
        } else if (where.equals("recommend_free")) {//免费
            binding.tabLayout.getTabAt(1).select();
        } else if (where.equals("recommend_gz")) {//关注
            binding.tabLayout.getTabAt(3).select();
        }
    }

    public void loadRecommendList() {
        ResultCallback rc = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {

                if ("3001".equals(responseModel.code)) {
                    RecommendBean responseObject = (RecommendBean) responseModel.getResultObject();
                    binding.recyclerView.addCells(toCells(responseObject));
                    int count = responseObject.data == null ? 0 : responseObject.data.size();
                    // The first page resets the load-more state and later pages close it, both
                    // from the page size and the number of rows received.
                    if (page == 1) {
                        binding.recyclerView.updateLoadMoreState(pageSize, count);
                    } else {
                        binding.recyclerView.finishLoadMoreState(pageSize, count);
                    }
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
                // A failed later page steps page back so the next load-more asks for it again,
                // passing a full page count. A failed first page passes 0 rows.
                if (page > 1) {
                    page--;
                    binding.recyclerView.finishLoadMoreState(pageSize, pageSize);
                } else {
                    binding.recyclerView.updateLoadMoreState(pageSize, 0);
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("sid", App.getInstance().getChannelId());
        maps.put("type", currentType + "");
        // lotType is always 42 here, whatever tab is selected; page and counts give the page
        // number and page size 20.
        maps.put("lotType", 42 + "");
        maps.put("page", page + "");
        maps.put("counts", pageSize + "");

        RequestApi.getRecommendList(maps, rc);
    }
}
