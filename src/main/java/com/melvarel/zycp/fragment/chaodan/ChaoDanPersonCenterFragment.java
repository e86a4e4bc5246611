/*
 * Shows one player's profile for a given lottery type: a header with their record and last-five
 * results, and below it a paged list of their plans. initViews reads the userId and lotteryType
 * arguments, inflates the header and binds its views, attaches the ChaoDanPlanAdapter and starts a
 * refresh. A refresh resets page to 1 and calls loadZhanji for the header and loadSchemes for page
 * 1. Load-more calls loadSchemes for page + 1. Both requests are skipped when no user info is
 * present. loadSchemes updates page and the shared schemes list only when a response arrives with
 * code "3001", and it reports completion through the listener it was given.
 */
package com.melvarel.zycp.fragment.chaodan;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ChaoDanPlanAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ChaoDanFaDanPersonFangAnListBean;
import com.melvarel.zycp.bean.ChaoDanFanDanPersonZhanjiBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.PersonCenterFragmentBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaoDanPersonCenterFragment extends BaseFragment {
    private PersonCenterFragmentBinding binding;

    /**
     * The last page that loaded successfully; loadSchemes sets it only after a response with a
     * matching code.
     */
    private int page = 1;    //默认第一页
    /**
     * Also sent as the request count, and used to detect a short final page.
     */
    private int pageSize = 20;   //每页显示的个数

    //布局视图
    private TextView winCountText;
    private TextView returnRateText; //回报率
    private TextView sevenDayText;  //近七天红黑数
    private TextView tenDayText;  //近十天红黑数
    private TextView createPriceText;  //创建价值
    private ImageView day1Icon; //1日
    private ImageView day2Icon; //2日
    private ImageView day3Icon; //3日
    private ImageView day4Icon; //4日
    private ImageView day5Icon; //5日
    private RelativeLayout jin5Layout;  //近五单
    private View grayLine; //中间灰

    /**
     * Read from the fragment arguments in initViews and sent as lotType with both requests; the
     * adapter is also built with it.
     */
    private String lotteryType; //玩法类型
    /**
     * Read from the fragment arguments in initViews; it names the player whose data is requested.
     */
    private String userId;  //玩家id

    private ChaoDanPlanAdapter adapter;
    /**
     * These listeners are also passed to loadSchemes as its CompleteCallback, so their types must
     * implement that interface.
     */
    private StoneListView.RefreshListener refreshListener; //刷新监听
    private StoneListView.LoadMoreListener loadMoreListener; //加载监听
    /**
     * The backing list shared with the adapter; loadSchemes clears it for page 1 and appends later
     * pages.
     */
    private ArrayList<ChaoDanFaDanPersonFangAnListBean.ChaoDanFangAnList> schemes = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_chao_dan_person_center_fragment, PersonCenterFragmentBinding.class);
    }

    @Override
    protected void bindEvents() {

        setupListeners();
    }

    @Override
    protected void initViews() {

        // getArguments() is read without a null check, so this fragment must be created with a
        // Bundle that holds both keys.
        lotteryType = getArguments().getString("lotteryType");
        userId = getArguments().getString("userId");

        // The adapter is created before startRefresh, because the refresh callbacks call
        // adapter.updatePlans.
        adapter = new ChaoDanPlanAdapter(lotteryType, schemes, getActivity());
        // The header views must exist before any response reaches bindZhanji, so addHeader runs
        // before the refresh starts.
        addHeader();
        binding.listView.setAdapter(adapter);
        binding.listView.startRefresh();
        binding.listView.setDividerHeight(0);

    }

    private void setupListeners() {

        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                //刷新走这里
                loadZhanji();
                // The refresh listener is passed in, so it receives the onComplete result of this
                // page-1 load.
                loadSchemes(page, pageSize, refreshListener);

            }
        };

        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多走这里


                loadSchemes(page + 1, pageSize, loadMoreListener);

            }
        };

        binding.listView.setOnDownRefreshListener(refreshListener);
        binding.listView.setOnUpLoadDataListener(loadMoreListener);


    }

    @Override
    protected void handleClick(View v) {
        // 此处处理点击事件
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // 此处处理EventBus接收的消息
    }

    //加载玩家战绩
    public void loadZhanji() {


        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    ChaoDanFanDanPersonZhanjiBean data = (ChaoDanFanDanPersonZhanjiBean) result.getResultObject();
                    bindZhanji(data);

                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        // The loading indicator is shown before the user check, so the early return below must
        // dismiss it itself.
        showLoading();

        HashMap<String, String> param = new HashMap<>();
        // Without user info no request is sent; the header keeps its previous values.
        if (App.getInstance().getUserInfo() == null) {
            dismissLoading();
            return;
        }
        param.put("userId", userId);
        param.put("sid", App.getInstance().getChannelId());
        param.put("lotType", lotteryType);

        RequestApi.fetchInfoDetail(param, resultCallback);

    }

    //获取玩家方案列表
    public void loadSchemes(int currentPage, int pageSize, StoneListView.CompleteCallback callback) {


        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel result) {
                if (result.code.equals("3001")) {
                    ChaoDanFaDanPersonFangAnListBean data = (ChaoDanFaDanPersonFangAnListBean) result.getResultObject();

                    // Page 1 replaces the list, and any other page is appended to it.
                    if (currentPage == 1) {
                        schemes.clear();
                    }
                    page = currentPage;
                    if (data != null) {
                        // Assumes data.data is non-null whenever data is.
                        schemes.addAll(data.data);
                        adapter.updatePlans(schemes, data.systime);
                    }
                    // The list is done if there is no payload, if this is the last page reported
                    // by allPage (a string parsed here), or if fewer rows came back than
                    // requested. For example, page 3 of "3" is done, and 12 rows when 20 were
                    // requested is done.
                    if (data == null || currentPage == Integer.parseInt(data.allPage) || data.data.size() < pageSize) {
                        callback.onComplete(true);
                    } else {
                        callback.onComplete(false);
                    }

                } else {
                    // A non-matching code ends the load without marking it finished and shows the
                    // server's msg as a long toast.
                    callback.onComplete(false);
                    ToastUtil.showLongToast(result.msg);
                }
            }

            @Override
            public void onError() {
                // A failed request also ends the load without marking the list finished, so the
                // user can try again.
                callback.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        showLoading();
        HashMap<String, String> param = new HashMap<>();
        // Without user info the list callback still receives onComplete(false), so the list view
        // can leave its loading state.
        if (App.getInstance().getUserInfo() == null) {
            dismissLoading();
            callback.onComplete(false);
            return;
        }
        param.put("sid", App.getInstance().getChannelId());
        param.put("userId", userId);
        param.put("lotType", lotteryType);
        // Numbers are sent as strings, because the request map only holds String values.
        param.put("page", currentPage + "");
        param.put("count", pageSize + "");

        RequestApi.submitInfoAction(param, resultCallback);

    }

    //添加头部
    public void addHeader() {

        // The header is inflated with no parent, and addHeaderView attaches it to the list.
        View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.chao_dan_person_center_header, null);
        bindViews(header);
        binding.listView.addHeaderView(header);

    }

    //绑定头部视图
    public void bindViews(View header) {

        winCountText = (TextView) header.findViewById(R.id.tv_zhongjiang_number_chao_dan_person_center);

        returnRateText = (TextView) header.findViewById(R.id.tv_huibaolu_chao_dan_person_center);

        sevenDayText = (TextView) header.findViewById(R.id.tv_7_day_chao_dan_person_center);

        tenDayText = (TextView) header.findViewById(R.id.tv_10_day_chao_dan_person_center);

        createPriceText = (TextView) header.findViewById(R.id.tv_create_price_chao_dan_person_center);

        day1Icon = (ImageView) header.findViewById(R.id.iv_1day_zhanji_chao_dan_person_center);

        day2Icon = (ImageView) header.findViewById(R.id.iv_2day_zhanji_chao_dan_person_center);

        day3Icon = (ImageView) header.findViewById(R.id.iv_3day_zhanji_chao_dan_person_center);

        day4Icon = (ImageView) header.findViewById(R.id.iv_4day_zhanji_chao_dan_person_center);

        day5Icon = (ImageView) header.findViewById(R.id.iv_5day_zhanji_chao_dan_person_center);

        jin5Layout = (RelativeLayout) header.findViewById(R.id.rl_jin_5_dan_chao_dan);

        grayLine = header.findViewById(R.id.view_chao_dan_gray_line);


    }

    //绑定战绩
    public void bindZhanji(ChaoDanFanDanPersonZhanjiBean zhanjiBean) {
        // The record fields are shown with unit suffixes; for example rateOfReturn 35 is shown as
        // "35%".
        winCountText.setText(zhanjiBean.accumulatedBonus + "元");  //中奖数额

        returnRateText.setText(zhanjiBean.rateOfReturn + "%");  //回报率

        // The text shows the bet count and the win count joined by the literal separator, so 7
        // bets and 5 wins give "7中5".
        sevenDayText.setText(zhanjiBean.betCount + "中" + zhanjiBean.winCount); //近七日战绩

        tenDayText.setText(zhanjiBean.tenBetCount + "中" + zhanjiBean.tenWinCount); //近十日战绩

        createPriceText.setText(zhanjiBean.creativeValue + "元"); //创造价值

        // The recent-orders row is shown even when recentOrderState is blank. In that case the
        // five icons are hidden.
        jin5Layout.setVisibility(View.VISIBLE);  //近五单显示

        //近五单图标
        if (!CommonUtils.isBlank(zhanjiBean.recentOrderState)) {

            // The recent-order states are comma-separated. Only the first five entries map to
            // icons, and any extra entries are ignored.
            String[] array = zhanjiBean.recentOrderState.split(",");

            //调整灰线
            adjustGrayLine(array.length);

            Log.e("length", "setZhanJiContent: " + array.length);

            ArrayList<ImageView> iamges = new ArrayList<ImageView>();

            iamges.add(day1Icon);
            iamges.add(day2Icon);
            iamges.add(day3Icon);
            iamges.add(day4Icon);
            iamges.add(day5Icon);

            // Icons whose index is within the array are shown, and the rest are hidden. For
            // example, "1,0,1" shows icons 1 to 3 as not_smile, ssmile, not_smile and hides icons
            // 4 and 5.
            for (int i = 0; i < iamges.size(); i++) {

                if (i <= array.length - 1) {
                    if (iamges.get(i).getVisibility() == View.GONE) {
                        iamges.get(i).setVisibility(View.VISIBLE);
                    }
                    // Only the exact string "1" selects not_smile; any other value, including an
                    // empty entry, selects ssmile.
                    if ("1".equals(array[i])) {

                        iamges.get(i).setBackgroundResource(R.drawable.not_smile);
                    } else {

                        iamges.get(i).setBackgroundResource(R.drawable.ssmile);
                    }

                } else {
                    if (iamges.get(i).getVisibility() == View.VISIBLE) {
                        iamges.get(i).setVisibility(View.GONE);
                    }
                }

            }


        } else {
            // A blank state string hides all five icons.
            day1Icon.setVisibility(View.GONE);
            day2Icon.setVisibility(View.GONE);
            day3Icon.setVisibility(View.GONE);
            day4Icon.setVisibility(View.GONE);
            day5Icon.setVisibility(View.GONE);
        }

    }

    //调整中间灰线
    public void adjustGrayLine(int num) {

        // Sizes are only known after layout, so the gray line is resized in a one-time
        // global-layout callback. Each call to bindZhanji registers another callback.
        jin5Layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so it runs once per
                        // registration and not on every later layout pass.
                        jin5Layout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        int height = jin5Layout.getHeight();
                        int width = jin5Layout.getWidth();
                        int icon_width = day1Icon.getWidth();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grayLine
                                .getLayoutParams();
                        // The line spans the row width less the first icon's width, plus one
                        // pixel. For example, a 600 px row and 40 px icons give 561.
                        params.width = width - icon_width + 1;
                        grayLine.setLayoutParams(params);
                    }
                });
    }


}
