/*
 * Builds the home body menu as cells in a three-column grid and handles every tap on it. refresh
 * swaps in the new cells and passes the list to Lottery. Each BodyMenuCell gets a listener that
 * opens a web page, toggles a SecondLevelMenuCell inserted after the tapped tile's row, shows a
 * remark toast, or starts a number-lottery bet. The open state lives on the items: isSelect marks
 * the open tile, and index records where its sub-menu cell went. deselectOthers and the collapse
 * path use both to remove it.
 */
package com.melvarel.zycp.home.module;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.tendcloud.tenddata.TCAgent;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.bean.NumLotBetAreaInfo;
import com.melvarel.zycp.fragment.bet.NumLotBetConfirmFragment;
import com.melvarel.zycp.home.cell.BodyMenuCell;
import com.melvarel.zycp.home.cell.SecondLevelMenuCell;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.lottery.bean.NumLotBetSchemeInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.storage.SchemeStore;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;

public class BodyMenuModule {
    private Context context;
    private StoneRecyclerView recyclerView;
    private ArrayList<HomeV2DataInfo.BodyMenuItem> items;

    public BodyMenuModule(Context context, StoneRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        // Durations are in milliseconds and govern how fast cells, such as the sub-menu row,
        // animate in and out.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(80);
        recyclerView.getItemAnimator().setChangeDuration(80);
        recyclerView.getItemAnimator().setMoveDuration(100);
        recyclerView.getItemAnimator().setRemoveDuration(80);
    }

    public void refresh(ArrayList<HomeV2DataInfo.BodyMenuItem> currentitems) {
        // A null or empty list is ignored entirely: the current cells, the stored items and the
        // list held by Lottery all stay as they were.
        if (currentitems != null && currentitems.size() > 0) {
            items = currentitems;
            recyclerView.removeAllCells();
            ArrayList<BodyMenuCell> cells = buildCells(currentitems);
            recyclerView.addCells(cells);
            Lottery.setServerMergeLotteryList(currentitems);
        }
    }

    private ArrayList<BodyMenuCell> buildCells(ArrayList<HomeV2DataInfo.BodyMenuItem> items) {
        ArrayList<BodyMenuCell> modules = new ArrayList<>();
        if (items == null || items.size() == 0) return modules;
        for (HomeV2DataInfo.BodyMenuItem item : items) {
            BodyMenuCell cell = new BodyMenuCell(item);
            cell.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
                    HomeV2DataInfo.BodyMenuItem bodyMenuItem = (HomeV2DataInfo.BodyMenuItem) item;
                    BodyMenuCell bodyMenuCell = (BodyMenuCell) cell;
                    // Group tiles: jumpState 0 opens jumpUrl and logs an event through TCAgent;
                    // any other state toggles the tile's sub-menu.
                    if (bodyMenuItem.isgroup == 1) {
                        if (bodyMenuItem.jumpState == 0) {
                            Navigator.openWebPage(context, bodyMenuItem.jumpUrl, bodyMenuItem.title);
                            TCAgent.onEvent(context, "更多彩种");
                        } else {
                            bodyMenuItem.isSelect = !bodyMenuItem.isSelect;
                            if (bodyMenuItem.isSelect) {
                                // Another tile's open sub-menu is removed first, before this
                                // tile's position is read, so the index is measured in the list
                                // without the old sub-menu row.
                                deselectOthers(bodyMenuCell);
                                int index = recyclerView.indexOfCell(bodyMenuCell);
                                // The index of the first cell after this tile's row of 3, at most
                                // the cell count. Index 3, 4 or 5 all give 6.
                                bodyMenuItem.index = Math.min(3 - index % 3 + index, recyclerView.getAllCells().size());
                                // The sub-menu receives the tile's own index, which it reduces
                                // modulo 3 to mark the tapped column; a span size of 3 makes it
                                // fill a whole grid row.
                                SecondLevelMenuCell secondLevelMenuCell = new SecondLevelMenuCell(bodyMenuItem.secondLevelMenu, index);
                                secondLevelMenuCell.setSpanSize(3);
                                recyclerView.addCell(bodyMenuItem.index, secondLevelMenuCell);
                            } else {
                                // Collapsing removes the cell at the position stored when the
                                // sub-menu was opened, so it depends on no cell having moved since
                                // then.
                                recyclerView.removeCell(bodyMenuItem.index);
                            }
                            recyclerView.notifyCellsChanged();
                        }
                    } else {
                        //判断是否三方彩 或原生彩种
                        if (bodyMenuItem.jumpState == 0) {
                            if (Lottery.isSzcLottery(bodyMenuItem.lotId)) {
                                // lotteryType is always 0 here, because this path is only reached
                                // when jumpState is 0.
                                openLotteryBet(bodyMenuItem.lotId, bodyMenuItem.jumpState);
                            } else {
                                Navigator.openWebPage(context, bodyMenuItem.jumpUrl, bodyMenuItem.title);
                            }
                        } else {
                            ToastUtil.showToast(bodyMenuItem.remark);
                        }

                    }
                }
            });
            modules.add(cell);
        }
        return modules;
    }

    /**
     * Walks all cells and closes the first tile other than the given one that has isSelect set. It
     * clears that tile's flag and removes the cell at its stored index. The loop stops at that
     * first match, so at most one sub-menu is closed per call.
     */
    private void deselectOthers(BodyMenuCell cell) {
        ArrayList<com.jaychang.srv.SimpleCell> allCells = (ArrayList) recyclerView.getAllCells();
        if (allCells != null && allCells.size() > 0) {
            for (int i = 0; i < allCells.size(); i++) {
                BodyMenuCell menuCell = (BodyMenuCell) allCells.get(i);
                if (cell.equals(menuCell)) continue;

                if (menuCell.getItem().isSelect) {
                    menuCell.getItem().isSelect = false;
                    recyclerView.removeCell(menuCell.getItem().index);
                    break;
                }
            }
        }
    }

    /**
     * When schemes were saved for this lottery and its current play, they are added to the shared
     * BetSchemeList, which is then initialised with the lottery and play. The bet areas are
     * rebuilt, a toast says these are the numbers saved last time, and the confirm screen opens.
     * With nothing saved, the regular bet screen opens instead.
     */
    private void openLotteryBet(String lotteryId, int lotteryType) {
        String lotteryPlay = AppPreferences.getCurrentPlay(lotteryId, "");
        ArrayList<NumLotBetSchemeInfo> list = SchemeStore.getInstance().load(lotteryId, lotteryPlay);
        if (list != null && list.size() > 0) {
            for (NumLotBetSchemeInfo schemeInfo : list) {
                BetSchemeList.getInstance().addScheme(schemeInfo);
            }
            Lottery lotteryInfo = Lottery.getLotteryById(lotteryId);
            BetSchemeList.getInstance().init(lotteryInfo, lotteryPlay, null);
            addBetAreas(context, lotteryId, lotteryPlay);
            ToastUtil.showToast("这是您上次保存的号码");
            Navigator.openFragment(context, NumLotBetConfirmFragment.class);
        } else {
            Navigator.openLotteryBet(context, lotteryId, lotteryType);
        }
    }


    /**
     * Creates one BetAreaView per bet area that the lottery defines for the play, passing each its
     * position i, and hands the list in that order to BetSchemeBuilder2 with the lottery type. A
     * play with two areas yields views 0 and 1.
     */
    private static void addBetAreas(Context context, String lotteryId, String lotteryPlay) {
        ArrayList<BetAreaView> betAreaList = new ArrayList<>();
        Lottery lotteryInfo = Lottery.getLotteryById(lotteryId);
        ArrayList<NumLotBetAreaInfo> betAreaInfoList = lotteryInfo.getBetAreaInfoList(lotteryPlay);
        for (int i = 0; i < betAreaInfoList.size(); i++) {
            NumLotBetAreaInfo betAreaInfo = betAreaInfoList.get(i);
            BetAreaView betAreaView = new BetAreaView(context, lotteryInfo.lotType, lotteryPlay, betAreaInfo, i);
            betAreaList.add(betAreaView);
        }
        BetSchemeBuilder2.getInstance().setSelection(lotteryInfo.lotType, lotteryPlay, betAreaList);
    }
}
