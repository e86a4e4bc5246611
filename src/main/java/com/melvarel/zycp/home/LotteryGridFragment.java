/*
 * Shows every lottery menu entry in a draggable grid, drawn first from HomeCache and then again
 * from a server request. Dragging an entry saves the new order of lottery ids to preferences and
 * posts the reordered items as event 101. Tapping a group entry opens a popup grid of its
 * second-level items, with an arrow row pointing at the tapped column. Tapping a plain entry opens
 * the number-lottery bet flow or a web page, or shows a remark when jumpState is not 0. For a
 * number lottery with saved schemes, those schemes and their selection are restored and the
 * confirm page opens instead of a fresh bet page.
 */
package com.melvarel.zycp.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.HomeMenuAdapter;
import com.melvarel.zycp.adapter.MenuGridAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.ui.HomeCache;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.BetAreaView;
import com.melvarel.zycp.view.DraggableGridView;
import com.melvarel.zycp.view.OnRearrangeListener;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class LotteryGridFragment extends BaseFragment {

    /**
     * Looked up in bindEvents, which has to run before initViews fills it.
     */
    private DraggableGridView lotteryGrid;

    /**
     * Number of entries last drawn. isLastRow compares popup positions against it.
     */
    private int itemCount;

    /**
     * Turns true at the first drag and never resets. From then on, clicks read the item from the
     * tapped view's tag rather than from its position in the list.
     */
    public boolean issortchange = false;

    private View popView;

    /**
     * The popup and its view are built on the first group tap and reused for every later one.
     */
    private PopupWindow popWindow;

    /**
     * The four arrow images of each arrow row, added once when the popup is built. Later they are
     * only toggled so that the one matching the tapped column shows.
     */
    private ArrayList<ImageView> imageViewU_List = new ArrayList<>();
    private ArrayList<ImageView> imageViewD_List = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("全部");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.custom_lottery_location_v2);
    }

    @Override
    protected void bindEvents() {
        lotteryGrid = (DraggableGridView) findView(R.id.gv_lottery_setting);
    }

    @Override
    protected void initViews() {
        // Cached items appear at once, and the request then redraws the grid with server data.
        requestSettings();
        requestLotteryList();
    }

    private void requestSettings() {
        ArrayList<HomeV2DataInfo.BodyMenuItem> items = HomeCache.getCachedMenuItems();
        showLotteryItems(items);
    }

    private void requestLotteryList() {
        ResultCallback listCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only code "3001" redraws the grid. Other codes keep it and toast the server
                // message. The loading indicator shown before the request is hidden in onFinish.
                if (model.code.equals("3001")) {
                    ArrayList<HomeV2DataInfo.BodyMenuItem> items = (ArrayList<HomeV2DataInfo.BodyMenuItem>) model.getResultObject();
                    showLotteryItems(items);
                } else {
                    ToastUtil.showToast(model.msg);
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
        showLoading();
        RequestApi.fetchBodyMenuItems(listCallback);
    }


    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {

        }
    }

    private void showLotteryItems(final ArrayList<HomeV2DataInfo.BodyMenuItem> items) {
        // Lottery receives the list before the empty check, so a null or empty result is still
        // passed on while the grid keeps its previous views.
        Lottery.setServerMergeLotteryList(items);
        if (items == null || items.size() == 0)
            return;
        // Clearing first stops the cached draw followed by the server draw from doubling the
        // entries.
        lotteryGrid.removeAllViews();

        HomeMenuAdapter adapter = new HomeMenuAdapter(getActivity(), items);
        itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            // Each view comes straight from HomeMenuAdapter without recycling. saveOrder and the
            // click handler later read the menu item from these views' tags.
            View mview = adapter.getView(i, null, null);
            lotteryGrid.addView(mview);
        }


        lotteryGrid.setOnRearrangeListener(new OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                issortchange = true;
                //数据排序保存存储
                saveOrder();
            }
        });

        lotteryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                HomeV2DataInfo.BodyMenuItem mbmi;
                if (issortchange) {
                    mbmi = (HomeV2DataInfo.BodyMenuItem) view.getTag();
                } else {
                    // Before any drag, a grid position matches the same position in items.
                    mbmi = items.get(index);
                }

                // isgroup 1 opens the sub-menu popup. Otherwise a jumpState of 0 enters the bet
                // flow for number lotteries or opens jumpUrl for the rest. Any other jumpState
                // makes this view unclickable and shows remark.
                if (mbmi.isgroup == 1) {

                    showSubMenu(view, index, mbmi.secondLevelMenu);

                } else {
                    if (mbmi.jumpState == 0) {
                        if (Lottery.isSzcLottery(mbmi.lotId)) {
                            onLotteryClick(mbmi.lotId, mbmi.jumpState);
                        } else {
                            Navigator.openWebPage(activity, mbmi.jumpUrl, mbmi.title);
                        }
                    } else {
                        view.setClickable(false);
                        ToastUtil.showToast(mbmi.remark);
                    }
                }

            }
        });
    }


    /**
     * True for indices greater than itemCount - 5. With 10 items, indices 6 to 9 count as last
     * row, and that decides which arrow row shows and whether the popup is shifted upward.
     */
    private boolean isLastRow(int i) {
        if (i > (itemCount - 5)) {
            return true;
        }

        return false;
    }

    private GridView gv_xilie;
    private MenuGridAdapter subadapter;

    private void showSubMenu(View view, int i, ArrayList<HomeV2DataInfo.BodyMenuItem> subItems) {
        // Column of the tapped entry in a four-wide row. For example, index 6 gives 2, so the
        // third arrow is the visible one.
        int j = i % 4;
        boolean islast = isLastRow(i);
        if (popWindow == null) {
            popView = View.inflate(getActivity(), R.layout.layout_xilie_view, null);
            // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height, and true makes the
            // popup focusable.
            popWindow = new PopupWindow(popView, -1, -2, true);

            popWindow.setBackgroundDrawable(new ColorDrawable());
            // The grid gets its first adapter here from the sub-items of the first group tapped.
            setupSubMenuGrid(popView, subItems);

            gv_xilie = (GridView) popView.findViewById(R.id.gv_xilie);
            LinearLayout ll_piont_u = (LinearLayout) popView.findViewById(R.id.ll_115pop_u);
            LinearLayout ll_piont_d = (LinearLayout) popView.findViewById(R.id.ll_115pop_d);

            ImageView im_d1 = (ImageView) popView.findViewById(R.id.iv_setting_indi_d1);
            ImageView im_d2 = (ImageView) popView.findViewById(R.id.iv_setting_indi_d2);
            ImageView im_d3 = (ImageView) popView.findViewById(R.id.iv_setting_indi_d3);
            ImageView im_d4 = (ImageView) popView.findViewById(R.id.iv_setting_indi_d4);

            imageViewD_List.add(im_d1);
            imageViewD_List.add(im_d2);
            imageViewD_List.add(im_d3);
            imageViewD_List.add(im_d4);

            ImageView im_u1 = (ImageView) popView.findViewById(R.id.iv_setting_indi_u1);
            ImageView im_u2 = (ImageView) popView.findViewById(R.id.iv_setting_indi_u2);
            ImageView im_u3 = (ImageView) popView.findViewById(R.id.iv_setting_indi_u3);
            ImageView im_u4 = (ImageView) popView.findViewById(R.id.iv_setting_indi_u4);

            imageViewU_List.add(im_u1);
            imageViewU_List.add(im_u2);
            imageViewU_List.add(im_u3);
            imageViewU_List.add(im_u4);


            // Last-row entries show only the d arrow row and other entries only the u row, and in
            // either case only the arrow at column j is visible.
            if (islast) {
                ll_piont_u.setVisibility(View.GONE);
                ll_piont_d.setVisibility(View.VISIBLE);
                for (int k = 0; k < imageViewD_List.size(); k++) {
                    if (k == j) {
                        imageViewD_List.get(k).setVisibility(View.VISIBLE);
                    } else {
                        imageViewD_List.get(k).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                ll_piont_u.setVisibility(View.VISIBLE);
                ll_piont_d.setVisibility(View.GONE);

                for (int k = 0; k < imageViewU_List.size(); k++) {
                    if (k == j) {
                        imageViewU_List.get(k).setVisibility(View.VISIBLE);
                    } else {
                        imageViewU_List.get(k).setVisibility(View.INVISIBLE);
                    }
                }
            }

        } else {
            // On reuse only the arrow rows are refreshed, since the arrow lists were filled when
            // the popup was built.
            LinearLayout ll_piont_u = (LinearLayout) popView.findViewById(R.id.ll_115pop_u);
            LinearLayout ll_piont_d = (LinearLayout) popView.findViewById(R.id.ll_115pop_d);

            if (islast) {
                ll_piont_u.setVisibility(View.GONE);
                ll_piont_d.setVisibility(View.VISIBLE);

                for (int k = 0; k < imageViewD_List.size(); k++) {
                    if (k == j) {
                        imageViewD_List.get(k).setVisibility(View.VISIBLE);
                    } else {
                        imageViewD_List.get(k).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                ll_piont_u.setVisibility(View.VISIBLE);
                ll_piont_d.setVisibility(View.GONE);

                for (int k = 0; k < imageViewU_List.size(); k++) {
                    if (k == j) {
                        imageViewU_List.get(k).setVisibility(View.VISIBLE);
                    } else {
                        imageViewU_List.get(k).setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // The column count is the sub-item count capped at 4: 3 items give 3 columns, and 7 give 4
        // columns over two rows. subadapter is created once, and later taps only swap its items.
        if (subItems != null && gv_xilie != null) {

            if (subItems.size() < 4) {
                gv_xilie.setNumColumns(subItems.size());
            } else {
                gv_xilie.setNumColumns(4);
            }

            if (subadapter == null) {
                subadapter = new MenuGridAdapter(getActivity(), subItems);
                gv_xilie.setAdapter(subadapter);
                gv_xilie.setOnItemClickListener(subadapter);
            } else {
                subadapter.setMenuItems(subItems);

            }
        }
        if (islast) {
            // Last-row entries get the popup moved 197 dp up from its drop-down position, while
            // other entries drop it directly below the tapped view.
            popWindow.showAsDropDown(view, 0, -ScreenUtil.dpToPx(getActivity(), 197));

        } else {
            popWindow.showAsDropDown(view);
        }
    }

    /**
     * Lays out the popup grid when the popup is first created. With null subItems the grid keeps
     * no adapter and its default columns.
     */
    private void setupSubMenuGrid(View popView, ArrayList<HomeV2DataInfo.BodyMenuItem> subItems) {
        GridView gv_xilie = (GridView) popView.findViewById(R.id.gv_xilie);
        if (subItems == null) {
            return;
        }
        if (subItems.size() < 4) {
            gv_xilie.setNumColumns(subItems.size());
        } else {
            gv_xilie.setNumColumns(4);
        }
        MenuGridAdapter adapter = new MenuGridAdapter(getActivity(), subItems);
        gv_xilie.setAdapter(adapter);
        gv_xilie.setOnItemClickListener(adapter);
    }


    /**
     * Walks the grid children in their current on-screen order. Tags with lotIds A, B and C
     * produce "A;B;C;", and children whose tag is not a menu item are skipped. With no children,
     * nothing is saved and no event is posted.
     */
    private void saveOrder() {
        int count = lotteryGrid.getChildCount();
        if (count > 0) {
            ArrayList<HomeV2DataInfo.BodyMenuItem> itemList = new ArrayList<>();
            StringBuffer buffer = new StringBuffer();
            HomeV2DataInfo.BodyMenuItem item;

            for (int i = 0; i < count; i++) {
                Object data = lotteryGrid.getChildAt(i).getTag();
                if (data != null && data instanceof HomeV2DataInfo.BodyMenuItem) {
                    item = (HomeV2DataInfo.BodyMenuItem) data;
                    buffer.append(item.lotId + ";");
                    itemList.add(item);
                }
            }

            String s = buffer.toString();
            DebugLog.logDebug("记录排序*****" + s);
            AppPreferences.setLotteryOrderV2(s);

            // 发出排序变化的事件
            EventPoster.postEvent(101, itemList);
        }
    }

    /**
     * Loads the schemes saved for this lottery under its last-used play. If any exist, they are
     * added to the shared BetSchemeList, which is then initialised, and the number selection is
     * rebuilt before the confirm page opens. With none saved, the normal bet page opens with the
     * given state.
     */
    private void onLotteryClick(String lotid, int state) {
        String currentPlay = AppPreferences.getCurrentPlay(lotid, "");
        ArrayList<NumLotBetSchemeInfo> betSchemeInfos = SchemeStore.getInstance().load(lotid, currentPlay);
        if (betSchemeInfos != null && betSchemeInfos.size() > 0) {
            for (NumLotBetSchemeInfo scheme : betSchemeInfos) {
                BetSchemeList.getInstance().addScheme(scheme);
            }
            BetSchemeList.getInstance().init(Lottery.getLotteryById(lotid), currentPlay, null);
            // 还原号码
            restoreNumbers(activity, lotid, currentPlay);
            ToastUtil.showToast("这是您上次保存的号码");
            Navigator.openFragment(activity, NumLotBetConfirmFragment.class);
        } else {
            Navigator.openLotteryBet(activity, lotid, state);
        }
    }

    /**
     * Builds one BetAreaView for each bet area of the play, numbered in list order. It then hands
     * them to BetSchemeBuilder2 as the selection for that lottery and play.
     */
    private static void restoreNumbers(Context context, String lotType, String currentPlay) {
        ArrayList<BetAreaView> views = new ArrayList<>();
        Lottery lottery = Lottery.getLotteryById(lotType);

        ArrayList<NumLotBetAreaInfo> infoList = lottery.getBetAreaInfoList(currentPlay);
        for (int i = 0; i < infoList.size(); i++) {
            NumLotBetAreaInfo areaInfo = infoList.get(i);
            BetAreaView betAreaView = new BetAreaView(context, lottery.lotType, currentPlay, areaInfo, i);
            views.add(betAreaView);
        }

        BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, currentPlay, views);
    }


}
