/*
 * Shows every lottery type as a draggable grid of tiles built from a list passed in the fragment
 * arguments, and lets the user reorder or open them. Each drag ends by writing the tiles' current
 * order of lottery type codes to AppPreferences and posting event 13 with the reordered list.
 * Tapping a tile does one of four things: it shows a toast when the lottery's state is 1, it opens
 * one of three lazily built series popups for three special type codes, it reopens saved number
 * schemes through openLottery for lotteries that Lottery.isSzcLottery accepts, or it goes to the
 * bet screen. Each popup is placed above or below the tapped tile depending on isLastRow, and it
 * shows an arrow in the tile's column.
 */
package com.melvarel.zycp.fragment.home;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.LotteryListAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.BetAreaView;
import com.melvarel.zycp.view.DraggableGridView;
import com.melvarel.zycp.view.OnRearrangeListener;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * Description 全部彩种
 */
public class CustomLotteryLocationFragment extends BaseFragment {

    /**
     * Popup content views are kept in fields so that later shows of a cached popup can find its
     * upper and lower panels again.
     */
    private View thirdPopupView;
    private View firstPopupView;
    /**
     * Set to true on the first drag and never set back to false in this class; it switches item
     * clicks from indexing the original list to reading the tapped tile's tag.
     */
    public boolean orderChanged = false;
    private DraggableGridView lotteryGrid;
    /**
     * Number of tiles added by populateLotteries; isLastRow compares positions against it.
     */
    private int lotteryCount;
    /**
     * Each popup is built on its first tap and then reused, so its grid content is bound only
     * once.
     */
    private PopupWindow thirdPopup;
    private PopupWindow firstPopup;
    /**
     * Read only by handleClick, which indexes entries 0 to 3, so a non-null list must hold at
     * least four lotteries.
     */
    private ArrayList<Lottery> lotteryList;
    private View secondPopupView;
    private PopupWindow secondPopup;
    private ArrayList<Lottery> secondLotteryList;

    /**
     * Each list holds the four arrow images of one popup panel, added once when that popup is
     * first built; entry i belongs to grid column i.
     */
    private ArrayList<ImageView> firstLowerIndicators = new ArrayList<>();
    private ArrayList<ImageView> firstUpperIndicators = new ArrayList<>();
    private ArrayList<ImageView> secondUpperIndicators = new ArrayList<>();
    private ArrayList<ImageView> secondLowerIndicators = new ArrayList<>();
    private ArrayList<ImageView> thirdUpperIndicators = new ArrayList<>();
    private ArrayList<ImageView> thirdLowerIndicators = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("全部彩种");
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * The layout must be inflated here before bindEvents can find the grid inside it.
     */
    @Override
    protected void initData() {
        inflateView(R.layout.custom_lottery_location);
    }

    @Override
    protected void bindEvents() {

        // populateLotteries uses this field, so the grid has to be looked up before initViews
        // fills it.
        lotteryGrid = (DraggableGridView) findView(R.id.gv_lottery_setting);

    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list stored under "lotteryList" must not be null, because populateLotteries
            // calls size() on it; without arguments the grid stays empty.
            ArrayList<Lottery> list = (ArrayList<Lottery>) arguments.getSerializable("lotteryList");
            populateLotteries(list);
        }

    }

    @Override
    protected void handleClick(View v) {

        // Each case opens the bet screen for a fixed slot, 0 to 3, of lotteryList or
        // secondLotteryList, and does nothing while that list is null.
        switch (v.getId()) {
            case R.id.rl_lottery_1:
                if (lotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            lotteryList.get(0).lotType,
                            lotteryList.get(0).state
                    );
                }
                break;
            case R.id.rl_lottery_2:
                if (lotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            lotteryList.get(1).lotType,
                            lotteryList.get(1).state
                    );
                }
                break;
            case R.id.rl_lottery_3:
                if (lotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            lotteryList.get(2).lotType,
                            lotteryList.get(2).state
                    );
                }
                break;
            case R.id.rl_lottery_4:
                if (lotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            lotteryList.get(3).lotType,
                            lotteryList.get(3).state
                    );
                }
                break;

            case R.id.rl_lottery_l:
                if (secondLotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            secondLotteryList.get(0).lotType,
                            secondLotteryList.get(0).state
                    );
                }
                break;
            case R.id.rl_lottery_m:
                if (secondLotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            secondLotteryList.get(1).lotType,
                            secondLotteryList.get(1).state
                    );
                }
                break;
            case R.id.rl_lottery_r:
                if (secondLotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            secondLotteryList.get(2).lotType,
                            secondLotteryList.get(2).state
                    );
                }
                break;
            case R.id.rl_lottery_40:
                if (secondLotteryList != null) {
                    Navigator.openLotteryBet(getActivity(),
                            secondLotteryList.get(3).lotType,
                            secondLotteryList.get(3).state
                    );
                }
                break;
        }
    }

    private void populateLotteries(ArrayList<Lottery> lotteries) {

        // Clearing first keeps a repeated call from adding a second set of tiles.
        lotteryGrid.removeAllViews();

        // The adapter serves only as a view factory: getView with a null convertView builds a new
        // tile for each item, and the tiles become direct children of the grid, which is what
        // saveLotteryOrder walks.
        com.melvarel.zycp.view.LotteryListAdapter lotteryAdapter = new com.melvarel.zycp.view.LotteryListAdapter(getActivity(), lotteries);
        lotteryCount = lotteries.size();
        for (int i = 0; i < lotteryCount; i++) {

            View view = lotteryAdapter.getView(i, null, null);
            lotteryGrid.addView(view);
        }

        // Every completed drag sets orderChanged and persists the whole order at once; the old and
        // new indexes are not used.
        lotteryGrid.setOnRearrangeListener(new OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                orderChanged = true;
                saveLotteryOrder();
            }
        });

        lotteryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a drag the grid's children no longer follow the order of lotteries, so the
                // lottery is taken from the tapped tile's tag, the same tag that saveLotteryOrder
                // reads.
                if (orderChanged) {

                    Lottery lot = (Lottery) view.getTag();
                    // A state of 1 makes the tile non-clickable and shows the suspended-sale toast
                    // instead of opening anything.
                    if (lot.state == 1) {
                        view.setClickable(false);
                        ToastUtil.showToast("该彩种暂时停售");
                    } else {
                        // Three special codes each open their own popup: 888891 opens the second
                        // popup (getAllLotteries), 888892 the first (getOpenLotteries) and 888893
                        // the third (getRecentLotteries).
                        if (lot.lotType.equals("888891")) {
                            showSecondPopup(view, position);
                        } else if (lot.lotType.equals("888892")) {
                            showFirstPopup(view, position);
                        } else if (lot.lotType.equals("888893")) {
                            showThirdPopup(view, position);
                        } else {
                            // Lotteries accepted by isSzcLottery go through openLottery, which may
                            // restore saved schemes; all others open the bet screen directly.
                            if (Lottery.isSzcLottery(lot.lotType)) {
                                openLottery(lot.lotType, lot.state);
                            } else {
                                Navigator.openLotteryBet(activity, lot.lotType, lot.state);
                            }
                        }
                    }
                } else {
                    // Before any drag the tiles are still in list order, so position indexes
                    // lotteries directly.
                    Lottery lot = lotteries.get(position);
                    if (lot.state == 1) {
                        view.setClickable(false);
                        ToastUtil.showToast("该彩种暂时停售");
                    } else {
                        if (lot.lotType.equals("888891")) {
                            showSecondPopup(view, position);
                        } else if (lot.lotType.equals("888892")) {
                            showFirstPopup(view, position);
                        } else if (lot.lotType.equals("888893")) {
                            showThirdPopup(view, position);
                        } else {
                            if (Lottery.isSzcLottery(lot.lotType)) {
                                openLottery(lot.lotType, lot.state);
                            } else {
                                Navigator.openLotteryBet(activity, lot.lotType, lot.state);
                            }
                        }
                    }
                }

            }
        });


    }

    private void showFirstPopup(View view, int position) {

        // The column of the tile in a four-wide grid, for example position 6 gives index 2, the
        // third arrow.
        int index = position % 4;

        // Decides whether the popup is shown above the tile, with the lower panel, or below it,
        // with the upper panel.
        boolean shouldShownOnTop = isLastRow(position);

        if (firstPopup == null) {
            firstPopupView = View.inflate(getActivity(), R.layout.layout_xilie_view, null);
            // The popup fills the screen width and wraps its content height; the true argument
            // makes it focusable.
            firstPopup = new PopupWindow(firstPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            firstPopup.setBackgroundDrawable(new ColorDrawable());

            // The grid is filled once, with the open lotteries, so later taps show the same
            // content.
            bindSeriesGrid(firstPopupView, App.getInstance().getOpenLotteries());

            LinearLayout llUpper = (LinearLayout) firstPopupView.findViewById(R.id.ll_115pop_u);
            LinearLayout llLower = (LinearLayout) firstPopupView.findViewById(R.id.ll_115pop_d);

            // The indicators are added only in this branch, so each list ends up with exactly four
            // entries however many times the popup is shown.
            ImageView indi_d1 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_d1);
            ImageView indi_d2 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_d2);
            ImageView indi_d3 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_d3);
            ImageView indi_d4 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_d4);
            firstLowerIndicators.add(indi_d1);
            firstLowerIndicators.add(indi_d2);
            firstLowerIndicators.add(indi_d3);
            firstLowerIndicators.add(indi_d4);

            ImageView indi_u1 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_u1);
            ImageView indi_u2 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_u2);
            ImageView indi_u3 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_u3);
            ImageView indi_u4 = (ImageView) firstPopupView.findViewById(R.id.iv_setting_indi_u4);
            firstUpperIndicators.add(indi_u1);
            firstUpperIndicators.add(indi_u2);
            firstUpperIndicators.add(indi_u3);
            firstUpperIndicators.add(indi_u4);

            // Only one panel is shown; in it the arrow at index is made VISIBLE and the other
            // three INVISIBLE rather than GONE, so they keep their space and the row layout does
            // not shift.
            if (shouldShownOnTop) {
                llUpper.setVisibility(View.GONE);
                llLower.setVisibility(View.VISIBLE);
                for (int i = 0; i < firstLowerIndicators.size(); i++) {
                    if (i == index) {
                        firstLowerIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        firstLowerIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                llUpper.setVisibility(View.VISIBLE);
                llLower.setVisibility(View.GONE);
                for (int i = 0; i < firstUpperIndicators.size(); i++) {
                    if (i == index) {
                        firstUpperIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        firstUpperIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }


        } else {

            // Reuse path: the panels are looked up again because they are not stored in fields,
            // and the visibility is reset because each tap can come from a different row and
            // column.
            LinearLayout llUpper = (LinearLayout) firstPopupView.findViewById(R.id.ll_115pop_u);
            LinearLayout llLower = (LinearLayout) firstPopupView.findViewById(R.id.ll_115pop_d);

            if (shouldShownOnTop) {
                llUpper.setVisibility(View.GONE);
                llLower.setVisibility(View.VISIBLE);
                for (int i = 0; i < firstLowerIndicators.size(); i++) {
                    if (i == index) {
                        firstLowerIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        firstLowerIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                llUpper.setVisibility(View.VISIBLE);
                llLower.setVisibility(View.GONE);
                for (int i = 0; i < firstUpperIndicators.size(); i++) {
                    if (i == index) {
                        firstUpperIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        firstUpperIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }

        }


        // For a last-row tile the popup is moved up by 197 dp from its drop-down position so that
        // it opens above the tile; otherwise it drops directly below.
        if (shouldShownOnTop) {
            firstPopup.showAsDropDown(view, 0, -ScreenUtil.dpToPx(getActivity(), 197));
        } else {
            firstPopup.showAsDropDown(view);
        }
    }

    //判断是否在最后一行
    private boolean isLastRow(int position) {
        // With 10 tiles, 10 - 5 = 5, so positions 6 to 9 count as last row and positions 0 to 5 do
        // not.
        if (position > lotteryCount - 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same build-once and show steps as showFirstPopup, using its own popup, view and
     * indicator lists.
     */
    private void showSecondPopup(View view, int position) {

        // Same four-column arrow index as in showFirstPopup, for example position 3 gives index 3.
        int index = position % 4;

        boolean isLastRow = isLastRow(position);

        if (secondPopup == null) {
            secondPopupView = View.inflate(getActivity(), R.layout.layout_xilie_view, null);
            secondPopup = new PopupWindow(secondPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            secondPopup.setBackgroundDrawable(new ColorDrawable());

            // The grid of this popup is bound to getAllLotteries, once.
            bindSeriesGrid(secondPopupView, App.getInstance().getAllLotteries());

            LinearLayout llUpper = (LinearLayout) secondPopupView.findViewById(R.id.ll_115pop_u);
            LinearLayout llLower = (LinearLayout) secondPopupView.findViewById(R.id.ll_115pop_d);

            ImageView indi_d1 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_d1);
            ImageView indi_d2 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_d2);
            ImageView indi_d3 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_d3);
            ImageView indi_d4 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_d4);
            secondLowerIndicators.add(indi_d1);
            secondLowerIndicators.add(indi_d2);
            secondLowerIndicators.add(indi_d3);
            secondLowerIndicators.add(indi_d4);

            ImageView indi_u1 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_u1);
            ImageView indi_u2 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_u2);
            ImageView indi_u3 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_u3);
            ImageView indi_u4 = (ImageView) secondPopupView.findViewById(R.id.iv_setting_indi_u4);
            secondUpperIndicators.add(indi_u1);
            secondUpperIndicators.add(indi_u2);
            secondUpperIndicators.add(indi_u3);
            secondUpperIndicators.add(indi_u4);

            if (isLastRow) {
                llUpper.setVisibility(View.GONE);
                llLower.setVisibility(View.VISIBLE);
                for (int i = 0; i < secondLowerIndicators.size(); i++) {
                    if (i == index) {
                        secondLowerIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        secondLowerIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                llUpper.setVisibility(View.VISIBLE);
                llLower.setVisibility(View.GONE);
                for (int i = 0; i < secondUpperIndicators.size(); i++) {
                    if (i == index) {
                        secondUpperIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        secondUpperIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }


        } else {
            // Reuse path: panels are found again and the arrow visibility is reset for the current
            // tap.
            LinearLayout llUpper = (LinearLayout) secondPopupView.findViewById(R.id.ll_115pop_u);
            LinearLayout llLower = (LinearLayout) secondPopupView.findViewById(R.id.ll_115pop_d);

            if (isLastRow) {
                llUpper.setVisibility(View.GONE);
                llLower.setVisibility(View.VISIBLE);
                for (int i = 0; i < secondLowerIndicators.size(); i++) {
                    if (i == index) {
                        secondLowerIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        secondLowerIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                llUpper.setVisibility(View.VISIBLE);
                llLower.setVisibility(View.GONE);
                for (int i = 0; i < secondUpperIndicators.size(); i++) {
                    if (i == index) {
                        secondUpperIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        secondUpperIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }


        }


        // Same placement rule as the first popup: shifted up 197 dp for a last-row tile, otherwise
        // shown below it.
        if (isLastRow) {
            secondPopup.showAsDropDown(view, 0, -ScreenUtil.dpToPx(getActivity(), 197));
        } else {
            secondPopup.showAsDropDown(view);
        }
    }

    /**
     * Follows the same build-once and show steps as the other two popups, with its own popup, view
     * and indicator lists.
     */
    private void showThirdPopup(View view, int position) {

        int index = position % 4;

        boolean isLastRow = isLastRow(position);

        if (thirdPopup == null) {
            thirdPopupView = View.inflate(getActivity(), R.layout.layout_xilie_view, null);
            thirdPopup = new PopupWindow(thirdPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            thirdPopup.setBackgroundDrawable(new ColorDrawable());

            // The grid of this popup is bound to getRecentLotteries, once.
            bindSeriesGrid(thirdPopupView, App.getInstance().getRecentLotteries());

            LinearLayout llUpper = (LinearLayout) thirdPopupView.findViewById(R.id.ll_115pop_u);
            LinearLayout llLower = (LinearLayout) thirdPopupView.findViewById(R.id.ll_115pop_d);


            ImageView indi_d1 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_d1);
            ImageView indi_d2 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_d2);
            ImageView indi_d3 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_d3);
            ImageView indi_d4 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_d4);
            thirdLowerIndicators.add(indi_d1);
            thirdLowerIndicators.add(indi_d2);
            thirdLowerIndicators.add(indi_d3);
            thirdLowerIndicators.add(indi_d4);

            ImageView indi_u1 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_u1);
            ImageView indi_u2 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_u2);
            ImageView indi_u3 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_u3);
            ImageView indi_u4 = (ImageView) thirdPopupView.findViewById(R.id.iv_setting_indi_u4);
            thirdUpperIndicators.add(indi_u1);
            thirdUpperIndicators.add(indi_u2);
            thirdUpperIndicators.add(indi_u3);
            thirdUpperIndicators.add(indi_u4);

            if (isLastRow) {
                llUpper.setVisibility(View.GONE);
                llLower.setVisibility(View.VISIBLE);
                for (int i = 0; i < thirdLowerIndicators.size(); i++) {
                    if (i == index) {
                        thirdLowerIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        thirdLowerIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                llUpper.setVisibility(View.VISIBLE);
                llLower.setVisibility(View.GONE);
                for (int i = 0; i < thirdUpperIndicators.size(); i++) {
                    if (i == index) {
                        thirdUpperIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        thirdUpperIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }


        } else {
            // Reuse path: panels are found again and the arrow visibility is reset for the current
            // tap.
            LinearLayout llUpper = (LinearLayout) thirdPopupView.findViewById(R.id.ll_115pop_u);
            LinearLayout llLower = (LinearLayout) thirdPopupView.findViewById(R.id.ll_115pop_d);

            if (isLastRow) {
                llUpper.setVisibility(View.GONE);
                llLower.setVisibility(View.VISIBLE);
                for (int i = 0; i < thirdLowerIndicators.size(); i++) {
                    if (i == index) {
                        thirdLowerIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        thirdLowerIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                llUpper.setVisibility(View.VISIBLE);
                llLower.setVisibility(View.GONE);
                for (int i = 0; i < thirdUpperIndicators.size(); i++) {
                    if (i == index) {
                        thirdUpperIndicators.get(i).setVisibility(View.VISIBLE);
                    } else {
                        thirdUpperIndicators.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }


        }


        // Placement matches the other popups: above the tile for last-row positions, below it
        // otherwise.
        if (isLastRow) {
            thirdPopup.showAsDropDown(view, 0, -ScreenUtil.dpToPx(getActivity(), 197));
        } else {
            thirdPopup.showAsDropDown(view);
        }
    }


    /**
     * Fills the popup's series grid from list; a null list leaves the grid without an adapter.
     */
    private void bindSeriesGrid(View parentView, ArrayList<Lottery> list) {
        GridView gvXilie = (GridView) parentView.findViewById(R.id.gv_xilie);
        if (list != null) {
            // The column count is the smaller of the list size and 4: three lotteries give 3
            // columns, seven give 4 columns over two rows.
            if (list.size() < 4) {
                gvXilie.setNumColumns(list.size());
            } else {
                gvXilie.setNumColumns(4);
            }
            LotteryListAdapter adapter = new LotteryListAdapter(this.getActivity(), list);
            gvXilie.setAdapter(adapter);
            // The adapter also serves as the item click listener, so taps inside the popup are
            // handled by LotteryListAdapter.
            gvXilie.setOnItemClickListener(adapter);
        }
    }

    /**
     * 保存手动排序后的位置
     */
    private void saveLotteryOrder() {
        // With no tiles nothing is saved and no event is posted.
        int count = lotteryGrid.getChildCount();
        if (count > 0) {
            ArrayList<Lottery> lotteries = new ArrayList<Lottery>();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < count; i++) {
                View item = lotteryGrid.getChildAt(i);

                // The tag read here is the same Lottery the click handler reads after a drag.
                Lottery l = (Lottery) item.getTag();

                // Children without a Lottery tag are skipped, so they are left out of both the
                // saved string and the posted list.
                if (l != null && l instanceof Lottery) {
                    // Each type code is followed by a semicolon, for example tiles with codes A
                    // then B give "A;B;".
                    sb.append(l.lotType + ";");
                    lotteries.add(l);
                }
            }

            String lotteryOrder = sb.toString();
            DebugLog.logDebug(lotteryOrder);

            // The order string is written first, and then event 13 carries the same lotteries in
            // grid order.
            AppPreferences.setLotteryOrder(lotteryOrder);

            EventPoster.postEvent(13, lotteries);
        }
    }

    private void openLottery(String lotType, int state) {
        // Looks up the last play type stored for this lottery, with "" as the default; schemes are
        // loaded for that lottery and play type.
        String typeOfPlay = AppPreferences.getCurrentPlay(lotType, "");
        ArrayList<NumLotBetSchemeInfo> schemes = SchemeStore.getInstance().load(lotType, typeOfPlay);
        // A null or empty result falls through to the normal bet screen.
        if (null != schemes && schemes.size() > 0) {
            for (NumLotBetSchemeInfo scheme : schemes) {
                // Every saved scheme is added to the BetSchemeList singleton before init is called
                // with the lottery and play type.
                BetSchemeList.getInstance().addScheme(scheme);
            }

            BetSchemeList.getInstance().init(Lottery
                    .getLotteryById(lotType), typeOfPlay, null);

            // Bet area views are built for the same play type before the confirm fragment opens.
            preloadBetAreas(activity, lotType, typeOfPlay);

            // The toast tells the user that the numbers shown are the ones saved last time.
            ToastUtil.showToast("这是您上次保存的号码");

            Navigator.openFragment(activity, NumLotBetConfirmFragment.class);
        } else {

            Navigator.openLotteryBet(activity, lotType, state);

        }
    }
    /**
     * Builds one BetAreaView for each bet area of the lottery's play type, in the order
     * getBetAreaInfoList returns them, and hands the whole list to BetSchemeBuilder2 as the
     * current selection.
     */
    private static void preloadBetAreas(Context context, String mLotType, String typeOfPlay) {

        ArrayList<BetAreaView> areaList = new ArrayList<BetAreaView>();
        Lottery lottery = Lottery.getLotteryById(mLotType);
        ArrayList<NumLotBetAreaInfo> betAreaInfos = lottery.getBetAreaInfoList(typeOfPlay);

        for (int i = 0; i < betAreaInfos.size(); i++) {
            NumLotBetAreaInfo betAreaInfo = betAreaInfos.get(i);
            // The loop index i gives each area view its position among the areas.
            BetAreaView betArea = new BetAreaView(context, lottery.lotType, typeOfPlay, betAreaInfo, i);

            areaList.add(betArea);
        }

        // The selection is keyed by lottery type and play type, so it matches what BetSchemeList
        // was initialised with in openLottery.
        BetSchemeBuilder2.getInstance().setSelection(lottery.lotType, typeOfPlay, areaList);
    }
}
