/*
 * Shows the signed-in user's bet records in a paged pull-to-refresh list. The list can be filtered
 * by four tabs and by a lottery type picked from a drop-down in the title bar. Tab clicks and the
 * picker only change the filter fields and restart the list's refresh. The list's refresh and
 * load-more listeners then call loadRecords, which builds its request parameters from those same
 * fields through buildParams. Results collect in the shared records list that the adapter shows,
 * and pageNum holds the last page that loaded, so load-more can ask for the next one.
 */
package com.melvarel.zycp.fragment.user;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.stone.android.view.StoneListView.CompleteCallback;
import com.stone.android.view.StoneListView.LoadMoreListener;
import com.stone.android.view.StoneListView.RefreshListener;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BetRecordAdapter3;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.KingUserBetRecordMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class BetRecordFragment extends BaseFragment {
    /**
     * Kept so that refreshList and the play picker can later rewrite the title text and anchor the
     * drop-down to it.
     */
    private TitleBar titleBar8;
    //TAB布局
    private RelativeLayout rlAll;
    private TextView tvAll;
    private ImageView imgAll;

    private RelativeLayout rlWin;
    private TextView tvWin;
    private ImageView imgWin;

    private RelativeLayout rlDkj;
    private TextView tvDkj;
    private ImageView imgDkj;

    private RelativeLayout rlFuzhiCd;
    private TextView tvFuzhiCd;
    private ImageView imgFuzhiCd;

    //下拉加载更多控件
    private StoneListView listView;
    private RefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;

    private KingPlaySelectionPopup playPopup;
    private BetRecordAdapter3 recordAdapter;
    private ArrayList<KingUserBetRecordMode> records = new ArrayList<>();
    private ArrayList<KingPlaySelectionMode> playList; //彩种列表
    /**
     * Replaced by the item chosen in the picker; its playName goes into the title once lotType is
     * no longer "0".
     */
    private KingPlaySelectionMode selectedPlay = new KingPlaySelectionMode();

    private UserInfo userInfo;
    /**
     * Only moved forward inside a successful "3001" response, so a failed load-more asks for the
     * same next page again.
     */
    private int pageNum = 1; //当前页码
    private int pageSize = 20; //每页数目
    //请求默认参数
    private String lotType = "0"; //彩种编码
    private String isWin = "0";  //是否中奖
    private String buyType = "0";
    private String orderState = "0";  //订单状态
    private String startTime = "-";
    private String endTime = "-";
    /**
     * showPlaySelector opens the picker only while this is nonzero, and refreshList sets it back
     * to 1.
     */
    private int popupState = 1;   //弹窗状态

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar8 = titleBar;
        // Makes the play-type switch visible and sends its clicks to handleClick, which opens the
        // picker.
        titleBar.switchPlayTypeIcon.setVisibility(View.VISIBLE);
        titleBar.switchPlayTypeLayout.setVisibility(View.VISIBLE);
        titleBar.switchPlayTypeLayout.setOnClickListener(this);
        titleBar.switchPlayTypeText.setText("提交记录 - 全部彩种");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_bet_record_layout);
    }

    @Override
    protected void bindEvents() {
        rlAll = (RelativeLayout) findView(R.id.rl_root_all);
        tvAll = (TextView) findView(R.id.tv_all);
        imgAll = (ImageView) findView(R.id.img_all);
        rlWin = (RelativeLayout) findView(R.id.rl_root_win);
        tvWin = (TextView) findView(R.id.tv_win);
        imgWin = (ImageView) findView(R.id.img_win);
        rlDkj = (RelativeLayout) findView(R.id.rl_root_dkj);
        tvDkj = (TextView) findView(R.id.tv_dkj);
        imgDkj = (ImageView) findView(R.id.img_dkj);
        rlFuzhiCd = (RelativeLayout) findView(R.id.rl_root_fuzhi_cd);
        tvFuzhiCd = (TextView) findView(R.id.tv_fuzhi_cd);
        imgFuzhiCd = (ImageView) findView(R.id.img_fuzhi_cd);

        listView = (StoneListView) findView(R.id.lv_user_bet_record_list);

        rlAll.setOnClickListener(this);
        rlWin.setOnClickListener(this);
        rlDkj.setOnClickListener(this);
        rlFuzhiCd.setOnClickListener(this);

        // Pull-down always reloads from page 1, and the list is cleared only when that response
        // arrives.
        refreshListener = new RefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords(1, pageSize, refreshListener);
            }
        };

        // Asks for the page after the last one loaded, so with pageNum 2 it requests page 3.
        loadMoreListener = new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(pageNum + 1, pageSize, loadMoreListener);
            }
        };

        listView.setOnDownRefreshListener(refreshListener);
        listView.setOnUpLoadDataListener(loadMoreListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped record, passing its order code and
                // lottery type.
                KingUserBetRecordMode item = (KingUserBetRecordMode) parent.getItemAtPosition(position);
                Navigator.openSchemeDetail(getActivity(), item.orderCode, item.lotType, "from_normal_jump");
            }
        });
    }

    @Override
    protected void initViews() {
        // The adapter shares the records list, so loadRecords changes that list in place and then
        // hands it back through setRecords.
        recordAdapter = new BetRecordAdapter3(getActivity(), records);
        listView.setAdapter(recordAdapter);
        listView.setNoDataTexts("仅保留近一个月的记录", "暂无数据");
        // Source list for the drop-down picker; its isSelect flags are rewritten on each pick.
        playList = Lottery.getAllPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts the refresh, so coming back to this screen reloads page 1 with the
        // current filters.
        listView.startRefresh();
    }


    @Override
    protected void handleClick(View view) {
        // Each tab clears all tab highlights, sets isWin and buyType, highlights itself and
        // reloads. The win tab sends isWin "1" with buyType "0", while the last tab sends isWin
        // "0" with buyType "5".
        switch (view.getId()) {
            case R.id.rl_root_all:
                resetTabs();
                isWin = "0";
                buyType = "0";
                tvAll.setTextColor(Color.parseColor("#bc2238"));
                imgAll.setVisibility(View.VISIBLE);
                refreshList();
                break;
            case R.id.rl_root_win:
                resetTabs();
                isWin = "1";
                buyType = "0";
                tvWin.setTextColor(Color.parseColor("#bc2238"));
                imgWin.setVisibility(View.VISIBLE);
                refreshList();
                break;
            case R.id.rl_root_dkj:
                resetTabs();
                isWin = "2";
                buyType = "0";
                tvDkj.setTextColor(Color.parseColor("#bc2238"));
                imgDkj.setVisibility(View.VISIBLE);
                refreshList();
                break;
            case R.id.rl_root_fuzhi_cd:
                resetTabs();
                isWin = "0";
                buyType = "5";
                tvFuzhiCd.setTextColor(Color.parseColor("#bc2238"));
                imgFuzhiCd.setVisibility(View.VISIBLE);
                refreshList();
                break;
            case R.id.ll_swtich_playType:
                showPlaySelector();
                break;
        }
    }

    /**
     * Returns all four tabs to grey text with their indicator images hidden, before one tab is
     * highlighted.
     */
    private void resetTabs() {
        tvAll.setTextColor(Color.parseColor("#333333"));
        tvWin.setTextColor(Color.parseColor("#333333"));
        tvDkj.setTextColor(Color.parseColor("#333333"));
        tvFuzhiCd.setTextColor(Color.parseColor("#333333"));
        imgAll.setVisibility(View.GONE);
        imgWin.setVisibility(View.GONE);
        imgDkj.setVisibility(View.GONE);
        imgFuzhiCd.setVisibility(View.GONE);
    }


    /**
     * Requests one page with the current filters and reports back through the list callback that
     * started it, so the list can end its refresh or load-more state.
     */
    private void loadRecords(final int page, final int pageSize, final CompleteCallback completeCallback) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // On "3001" a first page replaces the records and later pages are appended.
                // Completion passes true when page equals allNumber, for example page 3 with
                // allNumber "3". A non-numeric allNumber makes parseInt throw.
                if (response.code.equals("3001")) {
                    ArrayList<KingUserBetRecordMode> list = (ArrayList<KingUserBetRecordMode>) response.getResultObject();
                    if (page == 1) {
                        records.clear();
                    }
                    records.addAll(list);
                    recordAdapter.setRecords(records);
                    pageNum = page;
                    if (page == Integer.parseInt(response.allNumber)) {
                        completeCallback.onComplete(true);
                    } else {
                        completeCallback.onComplete(false);
                    }
                } else if (response.code.equals("3124")) {
                    completeCallback.onComplete(true);
                    ToastUtil.showLongToast(response.msg);
                } else {
                    // Any other code empties the list and shows the server message.
                    records.clear();
                    recordAdapter.setRecords(records);
                    completeCallback.onComplete(false);
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
                // A network error keeps the current records and pageNum.
                completeCallback.onComplete(false);

            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        // The same tag string is passed with every request from this screen.
        RequestApi.fetchDateListWithTag(buildParams(page), resultCallback, "KingUserBetRecordListFragment");
    }

    private HashMap<String, String> buildParams(int page) {
        HashMap<String, String> params = new HashMap<>();

        // Reads the user on each call; with no user the map stays empty and is still sent.
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("id", "1026");
            params.put("lotType", lotType); // 彩种编码
            // Uses the pageSize field, 20, as the item count; page is the page number being
            // requested.
            params.put("count", "" + pageSize); // 个数
            params.put("pageNum", "" + page);
            params.put("userId", userInfo.id);
            params.put("isWin", isWin); // 是否中奖
            params.put("buyType", buyType);
            params.put("orderState", orderState); // 订单状态
            params.put("startTime", startTime); //开始时间
            params.put("endTime", endTime); // 结束时间
            params.put("sid", App.getInstance().getChannelId());
        }
        return params;
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Resets the picker state, rebuilds the title from lotType and selectedPlay, and restarts the
     * list refresh, which reloads page 1 with the new filters.
     */
    public void refreshList() {
        listView.startRefresh();
        popupState = 1;

        if("0".equals(lotType)){
            titleBar8.switchPlayTypeText.setText("提交记录 - 全部彩种");
        }else {
            titleBar8.switchPlayTypeText.setText("提交记录 - " + selectedPlay.playName);
        }
        titleBar8.switchPlayTypeIcon.setVisibility(View.VISIBLE);
        listView.startRefresh();
    }


    public void showPlaySelector() {
        if (popupState != 0) {
            // Created once and reused each time the picker opens again.
            if (playPopup == null) {
                playPopup = new KingPlaySelectionPopup(getActivity());
            }
            playPopup.show(playList, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Marks only the chosen entry as selected, then sets lotType from its playId
                    // so the refresh that follows filters by it.
                    selectedPlay = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                    for (KingPlaySelectionMode play : playList) {
                        play.isSelect = false;
                    }
                    playList.get(position).isSelect = true;

                    titleBar8.switchPlayTypeText.setText("提交记录 - " + selectedPlay.playName);
                    lotType = selectedPlay.playId;
                    listView.startRefresh();
                }
            });
            // Drops the picker below the title bar's switch area, with offsets of 0 and 15.
            playPopup.showAsDropDown(titleBar8.switchPlayTypeLayout, 0, 15);
        }
    }
}
