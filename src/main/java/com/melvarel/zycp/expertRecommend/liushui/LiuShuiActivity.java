/*
 * Shows a paged list of account flow records filtered by one of three tabs: all, expense and
 * income. Pull-to-refresh, load-more and a tab switch all end in loadRecords. It requests the page
 * held in pageIndex for the type code stored as the tag of selectedTab, and appends the returned
 * beans as LiuShuiItem cells. pageIndex and selectedTab are shared by the listeners and the
 * response callback, so each reset path clears the cells and sets pageIndex back to 1 before
 * loading. loadData builds the tabs before it triggers the first load, because both listeners read
 * selectedTab.
 */
package com.melvarel.zycp.expertRecommend.liushui;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.RecyclerDetachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.LiuShuiBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ActivityLiuShuiBinding;
import com.melvarel.zycp.expertRecommend.adapter2.LiuShuiItem;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 流水
 */
public class LiuShuiActivity extends BaseActivity {

    /**
     * Set by initData from the inflated layout; every later method reaches the tab layout and the
     * recycler through it.
     */
    ActivityLiuShuiBinding binding;

    private TabLayout tabLayout; // 存放切换布局

    private String allType = "3" ;//全部
    private String expenseType = "1" ;//支出
    private String incomeType = "0" ;//收入

    /**
     * Its tag is the type code sent with each request; it stays null until initDrawer runs.
     */
    private TabLayout.Tab selectedTab ; // 选中的 tab
    private TabLayout.Tab allTab ;
    private TabLayout.Tab expenseTab ;
    private TabLayout.Tab incomeTab ;

    /**
     * One-based page number, set back to 1 on refresh or tab switch and raised by one for each
     * load-more.
     */
    private int pageIndex =  1 ;
    private int pageSize = 20 ;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("流水");
    }

    @Override
    protected void initData() {
        binding = (ActivityLiuShuiBinding) bindLayout(R.layout.activity_liu_shui);
    }

    @Override
    protected void bindEvents() {
        tabLayout = binding.tabLayout ;

        StoneRecyclerView.Setting setting = binding.recyclerView.getSetting();
        setting.setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                // Clearing first keeps the refreshed first page from being appended after the old
                // rows.
                binding.recyclerView.removeAllCells();
                pageIndex = 1 ;
                loadRecords((String) selectedTab.getTag());
            }
        });
        setting.setOnLoadMoreListener(new RecyclerDetachListener() {
            @Override
            public void onDetached(StoneRecyclerView recyclerView) {
                // Raised before the request; onError lowers it again if this page fails.
                pageIndex++;
                loadRecords((String) selectedTab.getTag());
            }
        });
    }

    @Override
    protected void loadData() {
        initDrawer();  //初始化 tab

        binding.recyclerView.triggerLoadMore();

    }

    private void initDrawer(){
        allTab =  tabLayout.newTab().setText("全部").setTag(allType);
        expenseTab = tabLayout.newTab().setText("支出").setTag(expenseType);
        incomeTab = tabLayout.newTab().setText("收入").setTag(incomeType);

        selectedTab = allTab ;
        // The selection listener is added only after these tabs, so selecting allTab here does not
        // call selectTab; the first load comes from loadData.
        tabLayout.addTab(allTab,true);
        tabLayout.addTab(expenseTab,false);
        tabLayout.addTab(incomeTab,false);

        tabLayout.setTabTextColors(0xff888888,0xffe0262f);
        tabLayout.setSelectedTabIndicatorColor(0xffe0262f) ;


        //TabLayout监听选中的 tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void selectTab(TabLayout.Tab tab) {

        selectedTab = tab;
        binding.recyclerView.removeAllCells();
        pageIndex = 1;
        loadRecords((String) selectedTab.getTag());

    }


    private void loadRecords(final String code) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Cells are added only when the code equals "3001"; any other code leaves the list
                // as it is.
                if (responseModel.code.equals("3001")) {
                    ArrayList<LiuShuiBean> listBean = (ArrayList<LiuShuiBean>) responseModel.getResultObject();
                    binding.recyclerView.addCells(toItems(listBean));
                    // The first page and later pages report through different calls, each given
                    // the page size and the number of rows received, for example 20 and 7 for a
                    // short page.
                    if (pageIndex == 1) {
                        binding.recyclerView.updateLoadMoreState(pageSize, listBean.size());
                    } else {
                        binding.recyclerView.finishLoadMoreState(pageSize, listBean.size());

                    }
                }
            }

            @Override
            public void onError() {
                // A failed first page reports a full page count. A failed later page steps
                // pageIndex back, so a failure on page 3 leaves it at 2 and the next load-more
                // asks for page 3 again.
                if (pageIndex == 1) {
                    binding.recyclerView.updateLoadMoreState(pageSize, pageSize);
                } else {
                    pageIndex--;
                    binding.recyclerView.finishLoadMoreState(pageSize, pageSize);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        RequestApi.fetchLiuShuiList(callback, pageIndex, pageSize, code);

    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    @Override
    protected void handleClick(View v) {

    }


    /**
     * Wraps each bean in a LiuShuiItem, keeping their order; null or empty input gives an empty
     * list, so addCells always receives a list.
     */
    private ArrayList<Cell> toItems(ArrayList<LiuShuiBean> raw) {
        ArrayList<Cell> items = new ArrayList<>();
        if ((raw == null) || (raw.size() == 0))
            return items;
        for (int i = 0; i < raw.size(); i++) {
            items.add(new LiuShuiItem(raw.get(i)));
        }
        return items;
    }


}
