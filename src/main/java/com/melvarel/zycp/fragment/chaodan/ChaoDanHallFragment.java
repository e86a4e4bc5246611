/*
 * Shows a paged list of copy orders under three tabs, with a ChaoDanPanel header and
 * pull-to-refresh. The page and selectedTab fields are the shared state. A tab change or a refresh
 * resets page to 1 and clears the cells. Load-more increments page first, then loadHallData sends
 * the selected tab's tag together with page and pageSize. Each successful response is appended as
 * grid cells, and tapping a cell opens that order's detail by orderCode. Pull-to-refresh is
 * enabled only while the app bar sits at offset zero or above, so it does not compete with
 * collapsing the header.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ChaoDanHallItemBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.HallLayoutBinding;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanHallItemAdapter;
import com.melvarel.zycp.fragment.chaodan2.ChaoDanPanel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class ChaoDanHallFragment extends BaseFragment {

    private HallLayoutBinding binding;
    /**
     * Holds the tab whose tag is sent with each request; it is set in setupTabs and updated on
     * every selection.
     */
    private TabLayout.Tab selectedTab;


    /**
     * Created in bindEvents from the binding's head layout; initViews checks it for null before
     * the first refresh.
     */
    private ChaoDanPanel panel;
    /**
     * The page last requested; it is reset to 1 on refresh or tab change and incremented before
     * each load-more.
     */
    private int page = 1; // 默认第一页
    /**
     * Both the request size and the threshold passed to finishLoadMoreState.
     */
    private int pageSize = 20; //每页的数据个数


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("抄单-竞彩足球");
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.shuoming));
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCopyOrderHelp(getActivity());
            }
        });
    }

    @Override
    protected void initData() {

        // Applies the activity theme before the layout is bound in the next step.
        getActivity().setTheme(R.style.AppThemeprice);
        binding = bindLayout(R.layout.king_chao_dan_hall_layout, HallLayoutBinding.class);

    }


    @Override
    protected void bindEvents() {
        setupRefresh();
        panel = new ChaoDanPanel(getActivity(), binding.headLayout);

        StoneRecyclerView.Setting setting = binding.recyclerView.getSetting();
        // The page number is advanced before the request, so the third load-more asks for page 4.
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView recyclerView) {
                page++;
                loadHallData();
            }
        });

        setting.setEmptyText("");
        // The empty row uses span 4, the same span buildItems gives each item cell.
        setting.setEmptyRow(R.drawable.no_chao_dan_info, 4);

        // 监测当前appbarlayout偏移值为0时允许SwipeRefreshLayout进行刷新
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                DebugLog.logInfo("AppBarLayout-Offset 变化--------**" + offset);

                // Zero means the app bar is fully expanded and negative values mean it is scrolled
                // up, so a refresh gesture can only start from the top.
                if (offset >= 0) {
                    binding.swipeRefresh.setEnabled(true);
                } else {
                    binding.swipeRefresh.setEnabled(false);
                }


            }
        });
    }

    @Override
    protected void initViews() {
        setupTabs();
        // The panel is created in bindEvents, so this guard skips the first load if bindEvents has
        // not run yet.
        if (binding.swipeRefresh != null && panel != null) {
            // The refreshing flag is set before loading, so loadHallData's callback shows the
            // refresh toast and clears the spinner for this first load too.
            binding.swipeRefresh.setRefreshing(true);
            refreshData();
        }
    }

    private void setupRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                binding.swipeRefresh.setRefreshing(true);
                refreshData();

            }
        });
    }

    private void setupTabs() {

        // Each tab's tag is the string sent as the list type; loadHallData falls back to "0" when
        // no tab is selected.
        TabLayout.Tab tab1 = binding.tableTitle.newTab().setText("热门抄单").setTag("0");
        TabLayout.Tab tab2 = binding.tableTitle.newTab().setText("人气抄单").setTag("1");
        TabLayout.Tab tab3 = binding.tableTitle.newTab().setText("我关注的").setTag("2");
        selectedTab = tab1;

        // Add tabs programmatically
        binding.tableTitle.addTab(tab1, true);
        binding.tableTitle.addTab(tab2, false);
        binding.tableTitle.addTab(tab3, false);
        binding.tableTitle.setTabTextColors(getResources().getColor(R.color.gray_9), getResources().getColor(R.color.color_1));
        // The listener is added after the tabs, so pre-selecting tab1 does not fire it, and
        // initViews' refreshData makes the first request instead.
        binding.tableTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                selectedTab = tab;

                // The old tab's rows are removed and paging restarts from 1, so the rows of
                // different tabs are never mixed.
                binding.recyclerView.removeAllCells();

                page = 1;
                loadHallData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {


            }
        });

    }

    private void refreshData() {
        // Clearing the cells and resetting page before loading keeps the refreshed list from being
        // appended to the old one.
        binding.recyclerView.removeAllCells();
        page = 1;
        panel.refresh();
        loadHallData();
    }

    private ArrayList<Cell> buildItems(ArrayList<ChaoDanHallItemBean> data) {

        ArrayList<Cell> items = new ArrayList<>();
        // Null or empty input returns an empty list; loadHallData only calls this with a non-null
        // list.
        if (data == null || data.size() == 0) {
            return items;
        }
        for (int i = 0; i < data.size(); i++) {
            ChaoDanHallItemAdapter adapter = new ChaoDanHallItemAdapter(data.get(i));
            adapter.setSpanSize(4); //设置子 Item 的 SpanSize
            adapter.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder holder, Object obj) {
                    ChaoDanHallItemBean bean = (ChaoDanHallItemBean) obj;
                    // obj is the bean of the tapped cell; its orderCode selects the detail page
                    // that opens.
                    Navigator.openOrderDetail(getActivity(), bean.orderCode);
                }
            });

            items.add(adapter);

        }


        return items;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    private void loadHallData() {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {

                    // A refresh that gets a matching code shows the success toast here and clears
                    // the flag, which also stops onFinish from showing its failure toast if
                    // onFinish runs afterwards.
                    if (binding.swipeRefresh.isRefreshing()) {
                        ToastUtil.showToast("刷新成功");
                        binding.swipeRefresh.setRefreshing(false);
                    }
                    ArrayList<ChaoDanHallItemBean> data = (ArrayList<ChaoDanHallItemBean>) result.getResultObject();
                    if (data != null) {

                        binding.recyclerView.addCells(buildItems(data));
                        // Compares the rows received with pageSize; for example 7 rows against 20
                        // passes (20, 7).
                        binding.recyclerView.finishLoadMoreState(Integer.valueOf(pageSize), Integer.valueOf(data.size()));
                    }

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // The spinner is still marked refreshing only when the success branch above did
                // not clear it, for example on another response code or an error, so the failure
                // toast appears only in that case.
                if (binding.swipeRefresh.isRefreshing()) {
                    ToastUtil.showToast("刷新失败,请重试");
                    binding.swipeRefresh.setRefreshing(false);
                }
                dismissLoading();
            }
        };

        showLoading();
        // The tab tag is cast to String because setupTabs only ever stores String tags.
        String tag = selectedTab == null ? "0" : (String) selectedTab.getTag();
        RequestApi.fetchChaoDanList(tag, page, pageSize, resultCallback);
    }


}
