/*
 * Shows a paged list of group-buy schemes for one selected lottery, and reloads it whenever the
 * lottery, the sort order or the filter changes. Each of those changes only updates shared state
 * (currentLottery, sortType, showType, schemeState, baodiState) and then calls
 * listView.startRefresh(). The refresh listener resets page to 1 and calls loadHemaiList, while
 * load-more asks for page + 1. loadHemaiList builds its request from that state and writes the
 * rows into dataList, which the adapter shares. bindEvents must have run before initViews, because
 * initViews uses listView and the listeners that bindEvents creates.
 */
package com.melvarel.zycp.fragment.hemai;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HemaiHallAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HemaiFilterBean;
import com.melvarel.zycp.bean.HemaiHallBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.HemaiFilterDrawer;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.PlayTypeSwitchPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TODO:合买大厅
 */
public class HemaiHallFragment extends BaseFragment implements PlayTypeSwitchPopup.PlayTypeSelectListener {

    private DrawerLayout drawerLayout;
    private RelativeLayout filterLayout;

    private PlayTypeSwitchPopup lotteryPicker;

    private LinearLayout progressLayout;
    private LinearLayout moneyLayout;
    private LinearLayout zhanJiLayout;
    private ImageView moneyIcon;
    private ImageView progressIcon;
    private ImageView zhanJiIcon;
    private HemaiHallAdapter adapter;
    /**
     * The last page loaded successfully. It is set only after a 3001 response, so a failed
     * load-more asks for the same next page again.
     */
    private int page = 1;
    private int pageSize = 20;


    /**
     * Backing list shared with the adapter: page 1 results replace its contents and later pages
     * append to it.
     */
    private ArrayList<HemaiHallBean.HemaiData> dataList = new ArrayList<>();

    /**
     * Built in initViews and handed to the lottery picker; index 0 is the "hot" entry.
     */
    private ArrayList<BetItem> lotteryList;

    /**
     * Filter values sent as showType, isMy and isBd; event 66 overwrites all three from the filter
     * payload.
     */
    private String showType = "";
    private String schemeState = "2";
    private String baodiState = "0";

    /**
     * 进度
     */
    private final String progressKey = "progress";

    /**
     * 金额
     */
    private final String moneyKey = "money";

    /**
     * 战绩
     */
    private final String zhanJiKey = "zhanji";

    /**
     * Sent to the server as sortType. The prefix picks the column (A progress, M money, ZJ
     * record), and the suffix matches the icon: A with the up arrow, D with the down arrow.
     */
    private String sortType = "AD"; //默认按进度排序
    /**
     * Only selects which branch of updateSortIcons runs; it is never put in a request.
     */
    private String sortField = progressKey; //默认字段为进度

    /**
     * True means the column's next tap gives the up arrow; choosing one column resets the other
     * two to true.
     */
    private boolean moneyToggle = true;
    private boolean progressToggle = true;
    private boolean zhanJiToggle = true;

    private StoneListView listView;

    private StoneListView.RefreshListener downRefreshListener;

    private StoneListView.LoadMoreListener upLoadListener;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.helpIcon.setVisibility(View.VISIBLE);
        titleBar.searchIcon.setVisibility(View.VISIBLE);
        titleBar.rightLayout.setVisibility(View.VISIBLE);
        titleBar.rankIcon.setVisibility(View.VISIBLE);
        titleBar.rightSecondLayout.setVisibility(View.VISIBLE);
        titleBar.helpIcon.setImageDrawable(getResources().getDrawable(R.drawable.shuoming));
        titleBar.searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_search_white));
        titleBar.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openBuyHelp(getActivity());
            }
        });

        titleBar.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand filter drawer is closed first if it is open, then the search
                // screen is opened.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                Navigator.openFragment(getActivity(), HemaiSearchFragment.class);
            }
        });

        titleBar.rankIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_hemai_hongren));
        titleBar.rankIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ranking screen gets "1" for the hot entry or when no lottery is set,
                // otherwise the lottery code; for example, 双色球 gives "51".
                String tagCode;
                if (currentLottery != null) {
                    if (currentLottery.code.equals("hot")) {
                        tagCode = "1";
                    } else {
                        tagCode = currentLottery.code;
                    }
                } else {
                    tagCode = "1";
                }
                Navigator.openGroupBuyRanking(getActivity(), tagCode);
            }
        });
        titleBar.titleArrow.setVisibility(View.VISIBLE);
        titleBar.titleLayout.setVisibility(View.VISIBLE);
        titleBar.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first tap with the lottery current at that moment and
                // the shared lotteryList; later taps reuse the same instance.
                if (lotteryPicker == null) {
                    lotteryPicker = new PlayTypeSwitchPopup(getActivity(), currentLottery.code, lotteryList, HemaiHallFragment.this);
                }
                if (!lotteryPicker.isShowing()) {
                    lotteryPicker.showAt(titleBar.rootView);
                }
            }
        });
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_hemai_hall);
    }

    @Override
    protected void bindEvents() {
        listView = (StoneListView) findView(R.id.lv_hemai_mall);
        moneyLayout = (LinearLayout) findView(R.id.ll_hemai_hall_money);
        progressLayout = (LinearLayout) findView(R.id.ll_hemai_hall_progress);
        zhanJiLayout = (LinearLayout) findView(R.id.ll_hemai_hall_zhanji);
        moneyIcon = (ImageView) findView(R.id.iv_hemai_hall_money);
        progressIcon = (ImageView) findView(R.id.iv_hemai_hall_progress);
        zhanJiIcon = (ImageView) findView(R.id.iv_hemai_hall_zhanji);
        drawerLayout = (DrawerLayout) findView(R.id.drawer_hemai_filter);
        filterLayout = (RelativeLayout) findView(R.id.rl_hemai_hall_filter);
        listView.setDividerHeight(10);
        moneyLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        zhanJiLayout.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
        // The progress column starts with the down arrow, matching the default sortType "AD".
        progressIcon.setBackgroundResource(R.drawable.pic_order_down);

        new HemaiFilterDrawer(drawerLayout).bindViews();

        downRefreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1, which makes loadHemaiList clear dataList
                // when the response succeeds.
                page = 1;
                loadHemaiList(page, pageSize, downRefreshListener);
            }
        };

        upLoadListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one loaded; the field itself advances only when
                // that page arrives.
                loadHemaiList(page + 1, pageSize, upLoadListener);
            }
        };

        listView.setOnDownRefreshListener(downRefreshListener);
        listView.setOnUpLoadDataListener(upLoadListener);
    }

    @Override
    protected void initViews() {

        // An optional lotteryType extra preselects a lottery by code; without it the first entry,
        // "hot", is used.
        String tempLotteryType = getActivity().getIntent().getStringExtra("lotteryType");

        lotteryList = buildLotteryList();

        if (!TextUtils.isEmpty(tempLotteryType)) {
            // Matches by code, so an extra of "51" selects 双色球. The codes in the list are
            // distinct, so at most one item matches.
            for (BetItem item : lotteryList) {
                if (tempLotteryType.equals(item.code)) {
                    currentLottery = item;
                }
            }
        } else {
            currentLottery = lotteryList.get(0);
        }

        // flag marks the chosen item inside the shared lotteryList that the picker later receives.
        currentLottery.flag = true;
        titleBar.titleText.setText(currentLottery.text);

        // "hot" switches the adapter into hot mode. A later lottery change flips it with
        // setHideTop.
        if (currentLottery.code.equals("hot")) {
            adapter = new HemaiHallAdapter(getActivity(), R.layout.item_hemai_hall_2v, dataList, true);
        } else {
            adapter = new HemaiHallAdapter(getActivity(), R.layout.item_hemai_hall_2v, dataList, false);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // Starts the first load through downRefreshListener, once the adapter is attached.
        listView.startRefresh();
    }


    /**
     * The page parameter shadows the field. onComplete(true) is passed on the last page, when
     * pagaCount is "0", when no result object comes back, when the result is "3124", or for any
     * other code. onComplete(false) is passed otherwise and on error.
     */
    private void loadHemaiList(final int page, int pageSize, final StoneListView.CompleteCallback callback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                //刷新合买列表
                if (model.code.equals("3001")) {
                    HemaiHallBean bean = (HemaiHallBean) model.getResultObject();
                    if (page == 1) {
                        // Clearing only for page 1 makes a refresh replace the rows and a
                        // load-more append to them.
                        dataList.clear();
                    }
                    // Stores the loaded page in the field, so the next load-more requests page +
                    // 1.
                    HemaiHallFragment.this.page = page;
                    if (bean != null) {
                        dataList.addAll(bean.data);
                        adapter.setItems(dataList);
                    }

                    // Worked example: pagaCount "3" with page 3 ends paging. pagaCount "0" equals
                    // no page number of 1 or more, so the next branch handles it.
                    if (bean == null || page == Integer.parseInt(bean.pagaCount)) {
                        callback.onComplete(true);
                    } else if (bean.pagaCount.equals("0")) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
                    }
                } else if (model.code.equals("3124")) {
                    // Nothing is added for 3124: page 1 empties the list, and later pages keep the
                    // rows they already have.
                    if (page == 1) {
                        dataList.clear();
                    }
                    adapter.setItems(dataList);
                    callback.onComplete(true);
                } else {
                    callback.onComplete(true);
                    // Any other code shows the server's message.
                    ToastUtil.showToast(model.msg);
                }
            }

            @Override
            public void onError() {
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator shown just before the request is sent.
                dismissLoading();
            }
        };

        HashMap<String, String> request = new HashMap<>();
        // Nothing is requested until a lottery is selected.
        if (currentLottery != null) {
            request.put("sid", App.getInstance().getChannelId());
            request.put("page", page + "");
            request.put("count", pageSize + "");
            // These four are always sent as "0"; only sortType and the three filter fields change
            // with user input.
            request.put("oneMoney", "0");
            request.put("schedule", "0");
            request.put("lotMoney", "0");
            request.put("orderType", "0");
            request.put("sortType", sortType);
            request.put("showType", showType);
            request.put("isMy", schemeState);
            request.put("isBd", baodiState);

            // The hot entry is sent as an empty lotType with hotFlag "1". Any other entry sends
            // its code (for example "23529") with hotFlag "0".
            if (currentLottery.code.equals("hot")) {
                request.put("lotType", "");
                request.put("hotFlag", "1");
            } else {
                request.put("lotType", currentLottery.code);
                request.put("hotFlag", "0");
            }
            request.put("issue", "");
            showLoading();
            RequestApi.fetchHemaiHallList(request, resultCallback);
        }
    }

    /**
     * The selected lottery. It is set in initViews and onPlayTypeSelected, and read by requests,
     * the rank icon and the picker.
     */
    private BetItem currentLottery;

    @Override
    protected void handleClick(View view) {
        // Sort headers only set sortField, and updateSortIcons then flips the direction and
        // refreshes; the filter area opens the right-hand drawer.
        switch (view.getId()) {
            case R.id.ll_hemai_hall_progress:
                sortField = progressKey;
                updateSortIcons();
                break;
            case R.id.ll_hemai_hall_money:
                sortField = moneyKey;
                updateSortIcons();
                break;
            case R.id.ll_hemai_hall_zhanji:
                sortField = zhanJiKey;
                updateSortIcons();
                break;
            case R.id.rl_hemai_hall_filter:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * -------------------------------------------------------------------------
     * TODO: Sort
     * -------------------------------------------------------------------------
     */

    private void updateSortIcons() {
        //所有图标设置成没有排序状态
        zhanJiIcon.setBackgroundResource(R.drawable.pic_no_order);
        moneyIcon.setBackgroundResource(R.drawable.pic_no_order);
        progressIcon.setBackgroundResource(R.drawable.pic_no_order);

        // These case labels compile only because the key fields are final with constant
        // initializers. Worked example from the defaults: a progress tap gives "AA" with the up
        // arrow and a second tap gives "AD"; a money tap then resets the other toggles and gives
        // "MA".
        switch (sortField) {
            case progressKey:
                moneyToggle = true;
                zhanJiToggle = true;
                if (progressToggle) {
                    progressToggle = false;
                    sortType = "AA";
                    progressIcon.setBackgroundResource(R.drawable.pic_order_up);
                } else {
                    progressToggle = true;
                    sortType = "AD";
                    progressIcon.setBackgroundResource(R.drawable.pic_order_down);
                }
                break;
            case moneyKey:
                zhanJiToggle = true;
                progressToggle = true;
                if (moneyToggle) {
                    moneyToggle = false;
                    sortType = "MA";
                    moneyIcon.setBackgroundResource(R.drawable.pic_order_up);
                } else {
                    moneyToggle = true;
                    sortType = "MD";
                    moneyIcon.setBackgroundResource(R.drawable.pic_order_down);
                }
                break;
            case zhanJiKey:
                progressToggle = true;
                moneyToggle = true;
                if (zhanJiToggle) {
                    zhanJiToggle = false;
                    sortType = "ZJA";
                    zhanJiIcon.setBackgroundResource(R.drawable.pic_order_up);
                } else {
                    zhanJiToggle = true;
                    sortType = "ZJD";
                    zhanJiIcon.setBackgroundResource(R.drawable.pic_order_down);
                }
                break;
        }

        // Reloads from page 1 with the new sortType.
        listView.startRefresh();
    }

    /**
     * -------------------------------------------------------------------------
     * TODO: EVENT
     * -------------------------------------------------------------------------
     */

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            // Event 64 reloads the list with the current settings.
            case 64:
                listView.startRefresh();
                break;
            case 66:
                // Event 66 carries the filter: screcyState goes to showType and schemeState to
                // isMy. A null payload leaves the filters and the list unchanged.
                HemaiFilterBean filterBean = (HemaiFilterBean) event.payload;

                if (filterBean != null) {
                    showType = filterBean.screcyState;
                    baodiState = filterBean.baodiState;
                    schemeState = filterBean.schemeState;

                    listView.startRefresh();
                }
                break;
        }
    }

    /**
     * -------------------------------------------------------------------------
     * TODO: 彩种选择回调
     * -------------------------------------------------------------------------
     */

    @Override
    public void onPlayTypeSelected(BetItem currentLottery) {
        this.currentLottery = currentLottery;
        // The old lottery's rows are dropped and the adapter is notified before the refresh, so
        // they are not shown while the new page loads.
        dataList.clear();
        // Matches the constructor flag used in initViews: true only for the hot entry.
        if (currentLottery.code.equals("hot")) {
            adapter.setHideTop(true);
        } else {
            adapter.setHideTop(false);
        }
        adapter.notifyDataSetChanged();
        listView.startRefresh();

        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText(currentLottery.text);
    }

    /**
     * Fixed picker entries as (code, label); the code is what loadHemaiList sends as lotType.
     */
    private ArrayList<BetItem> buildLotteryList() {
        ArrayList<BetItem> list = new ArrayList<>();

        BetItem hot = new BetItem("hot", "热门方案");
        BetItem daLeTou = new BetItem("23529", "大乐透");
        BetItem shuangSeQiu = new BetItem("51", "双色球");
        BetItem fucai3d = new BetItem("52", "福彩3D");
        BetItem pailie3 = new BetItem("33", "排列三");
        BetItem pailie5 = new BetItem("35", "排列五");
        BetItem jingcaiZuqiu = new BetItem("42", "竞彩足球");
        BetItem beijingDanchang = new BetItem("41", "北京单场");
        BetItem jingcaiLanqiu = new BetItem("43", "竞彩篮球");

        BetItem renxuan9 = new BetItem("19", "任选九");
        BetItem shengfuCai = new BetItem("11", "胜负彩");
        BetItem qixingCai = new BetItem("10022", "七星彩");
        BetItem qiLeCai = new BetItem("23528", "七乐彩");

        // hot has to stay at index 0 because initViews defaults to lotteryList.get(0); the add
        // order is the list order passed to the picker.
        list.add(0, hot);
        list.add(jingcaiZuqiu);
        list.add(jingcaiLanqiu);
        list.add(beijingDanchang);
        list.add(shengfuCai);
        list.add(renxuan9);
        list.add(shuangSeQiu);
        list.add(daLeTou);


        list.add(fucai3d);
        list.add(pailie3);
        list.add(pailie5);
        list.add(qixingCai);
        list.add(qiLeCai);
        return list;
    }
}
