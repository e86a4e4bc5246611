/*
 * Lists the user's zhuihao records in pages of 20, filtered by a game id (playId) and a status tab
 * (zhuiHaoStatus); both start at "0" for all. Pull-to-refresh asks for page 1 and load-more asks
 * for the next page, both through requestRecords. requestRecords appends the results to recordList
 * and tells the list view whether more pages remain. Changing a status tab or picking a game in
 * the title-bar popup updates the filter and title and restarts the list. Tapping a record opens
 * ZhuiHaoDetailFragment with that record's ztId.
 */
package com.melvarel.zycp.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ZhuiHaoRecordAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingPlaySelectionMode;
import com.melvarel.zycp.bean.KingUserZhuiHaoListMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.KingPlaySelectionPopup;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 追号记录fragment
 */
public class UserZhuiHaoRecordFragment extends BaseFragment {

    // adapter
    private ZhuiHaoRecordAdapter adapter;
    // list view
    private StoneListView recordListView;
    // 刷新回调
    private StoneListView.RefreshListener refreshListener;
    /**
     * Both listeners are also passed to requestRecords as its CompleteCallback, which reports the
     * outcome through onComplete.
     */
    private StoneListView.LoadMoreListener loadMoreListener;
    // 用户信息
    private UserInfo userInfo;
    // 追号状态切换：全部、进行中、中奖
    private RelativeLayout winZhuiHaoLayout, continueZhuiHaoLayout, allZhuiHaoLayout;

    private TextView allZhuiHaoText, continueZhuiHaoText, winZhuiHaoText;

    private ImageView allZhuiHaoImage, continueZhuiHaoImage, winZhuiHaoImage;
    /**
     * Kept from onTitleBarInit so the title text and the popup anchor can be changed later.
     */
    private TitleBar titleBar9;
    // 彩种列表
    private KingPlaySelectionPopup playPopup;
    private ArrayList<KingPlaySelectionMode> playModes;
    // 记录列表
    private ArrayList<KingUserZhuiHaoListMode> recordList = new ArrayList<>();
    // 已选彩种
    private KingPlaySelectionMode selectedPlay = new KingPlaySelectionMode();
    // 默认页码
    private int pageIndex = 1, pageSize = 20;

    // 请求参数
    private String playId = "0", zhuiHaoStatus = "0";

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar9 = titleBar;
        titleBar.playTypeArrow.setVisibility(View.VISIBLE);
        titleBar.playTypeSwitch.setVisibility(View.VISIBLE);
        // The switch click reaches handleClick, which opens the game popup.
        titleBar.playTypeSwitch.setOnClickListener(this);
        titleBar.playTypeTitleText.setText("追号记录 - 全部彩种" );
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_user_zhuihao_record_layout);
    }

    @Override
    protected void bindEvents() {
        recordListView = (StoneListView) findView(R.id.lv_user_zhuihao_record_list);
        continueZhuiHaoLayout = (RelativeLayout) findView(R.id.rl_root_continue_zhuihao);
        winZhuiHaoLayout = (RelativeLayout) findView(R.id.rl_root_win_zhuihao);
        allZhuiHaoLayout = (RelativeLayout) findView(R.id.rl_root_all_zhuihao);

        allZhuiHaoText = (TextView) findView(R.id.tv_all_zhuihao);
        winZhuiHaoText = (TextView) findView(R.id.tv_win_zhuihao);
        continueZhuiHaoText = (TextView) findView(R.id.tv_continue_zhuihao);

        allZhuiHaoImage = (ImageView) findView(R.id.img_all_zhuihao);
        continueZhuiHaoImage = (ImageView) findView(R.id.img_continue_zhuihao);
        winZhuiHaoImage = (ImageView) findView(R.id.img_win_zhuihao);


        // 下拉刷新
        refreshListener = new StoneListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the 3001 handler clears the old rows before
                // adding new ones.
                pageIndex = 1;
                requestRecords(pageIndex, pageSize, refreshListener);
            }
        };
        // 上拉加载
        loadMoreListener = new StoneListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last loaded one without changing pageIndex. The
                // field moves only when the response succeeds, so a failed load-more asks for the
                // same page again.
                requestRecords(pageIndex + 1, pageSize, loadMoreListener);
            }
        };
        // 设置监听器
        recordListView.setOnDownRefreshListener(refreshListener);
        recordListView.setOnUpLoadDataListener(loadMoreListener);
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KingUserZhuiHaoListMode record = (KingUserZhuiHaoListMode) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                // The detail screen receives only the record's ztId under "zhui_hao_id".
                bundle.putString("zhui_hao_id", record.ztId);
                Navigator.openFragment(getActivity(), bundle, ZhuiHaoDetailFragment.class);
            }
        });

        winZhuiHaoLayout.setOnClickListener(this);
        continueZhuiHaoLayout.setOnClickListener(this);
        allZhuiHaoLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // playModes feeds the game popup; the adapter shares recordList, which requestRecords
        // fills in place.
        playModes = Lottery.getNumberPlay();
        adapter = new ZhuiHaoRecordAdapter(getActivity(), recordList);
        recordListView.setAdapter(adapter);
        // The first load uses the same refresh path as pull-to-refresh.
        recordListView.startRefresh();

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_root_all_zhuihao:
                // The status is set before resetTabs because resetTabs starts the refresh, and the
                // request reads this field.
                zhuiHaoStatus = "0";
                resetTabs();
                allZhuiHaoText.setTextColor(Color.parseColor("#bc2238"));
                allZhuiHaoImage.setVisibility(View.VISIBLE);

                break;
            case R.id.rl_root_continue_zhuihao:
                zhuiHaoStatus = "1";
                resetTabs();
                continueZhuiHaoText.setTextColor(Color.parseColor("#bc2238"));
                continueZhuiHaoImage.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_root_win_zhuihao:
                zhuiHaoStatus = "2";
                resetTabs();
                winZhuiHaoText.setTextColor(Color.parseColor("#bc2238"));
                winZhuiHaoImage.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_swtich_playType:
                showPlayPopup();
                break;
            default:
                break;
        }
    }

    /**
     * 恢复控件
     */
    private void resetTabs() {
        allZhuiHaoText.setTextColor(Color.parseColor("#333333"));
        continueZhuiHaoText.setTextColor(Color.parseColor("#333333"));
        winZhuiHaoText.setTextColor(Color.parseColor("#333333"));

        allZhuiHaoImage.setVisibility(View.GONE);
        continueZhuiHaoImage.setVisibility(View.GONE);
        winZhuiHaoImage.setVisibility(View.GONE);
        // Rebuilds the title from the current game filter. While playId is "0", the title shows
        // all games.
        if ("0".equals(playId)) {
            titleBar9.playTypeTitleText.setText("追号记录 - 全部彩种");
        } else {
            titleBar9.playTypeTitleText.setText("追号记录 - " + selectedPlay.playName);
        }
        // Every tab change reloads the list with the current filters.
        recordListView.startRefresh();
    }

    /**
     * 彩种选择
     */
    private void showPlayPopup() {
        // Created once and reused each time the popup is opened.
        if (playPopup == null) {
            playPopup = new KingPlaySelectionPopup(getActivity());
        }
        playPopup.show(playModes, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playPopup.clearSelection();
                selectedPlay = (KingPlaySelectionMode) parent.getItemAtPosition(position);
                // Only an item that is not already marked selected changes the filter. Such an
                // item is marked, shown in the title, and its playId drives a fresh reload.
                if (!selectedPlay.isSelect) {
                    selectedPlay.isSelect = true;
                    titleBar9.playTypeTitleText.setText("追号记录 - " + selectedPlay.playName);
                    playId = selectedPlay.playId;
                    recordListView.startRefresh();
                }
            }
        });
        // Drops the popup below the title-bar switch, offset 15 downward.
        playPopup.showAsDropDown(titleBar9.playTypeSwitch, 0, 15);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    /**
     * 请求记录列表
     */
    private void requestRecords(final int pageIndex, int pageSize, final StoneListView.CompleteCallback listener) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    ArrayList<KingUserZhuiHaoListMode> newList = (ArrayList<KingUserZhuiHaoListMode>) responseModel.getResultObject();
                    // Page 1 replaces the list; later pages are appended.
                    if (pageIndex == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(newList);
                    adapter.setRecords(recordList);
                    // The parameter shadows the field, so this commits the page just loaded as the
                    // new last page.
                    UserZhuiHaoRecordFragment.this.pageIndex = pageIndex;
                    // allNumber is compared with the page just loaded. With allNumber "3", page 3
                    // reports no more data, while page 2 still allows another load-more. "0" also
                    // ends paging.
                    if (pageIndex == Integer.parseInt(responseModel.allNumber) || Integer.parseInt(responseModel.allNumber) == 0) {
                        listener.onComplete(true);
                    } else {
                        listener.onComplete(false);
                    }
                } else if (responseModel.code.equals("3124")) { // 无更多数据
                    // Ends paging but keeps the rows already shown.
                    listener.onComplete(true);
                    ToastUtil.showLongToast(responseModel.msg);
                } else {
                    // Any other code shows the server message and still allows further loading.
                    listener.onComplete(false);
                    ToastUtil.showLongToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
                listener.onComplete(false);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        // Without a logged-in user, no request is sent and no loading indicator opens. The list is
        // told loading finished with more still possible.
        userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchFlaggedList(userInfo.id, pageIndex, pageSize, playId, zhuiHaoStatus, callback);
        } else {
            listener.onComplete(false);
        }
    }
}
