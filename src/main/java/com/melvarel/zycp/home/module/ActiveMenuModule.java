/*
 * Fills a StoneRecyclerView with one ActiveMenuCell per active item and decides what a tap does.
 * refresh replaces all cells on each call and turns off nested scrolling on the view. A null or
 * empty list leaves the view with no cells. A tapped item with jumpState 0 opens its jumpUrl and
 * reports an analytics event with its title; any other state shows the item's remark as a toast.
 */
package com.melvarel.zycp.home.module;

import android.content.Context;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.home.cell.ActiveMenuCell;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class ActiveMenuModule {
    private Context context;
    private StoneRecyclerView recyclerView;
    /**
     * The last list passed to refresh, stored as given, including null.
     */
    private ArrayList<HomeV2DataInfo.ActiveItem> items;

    public ActiveMenuModule(Context context,StoneRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }
    public void refresh(ArrayList<HomeV2DataInfo.ActiveItem> items) {
        this.items = items;
        recyclerView.removeAllCells();
        recyclerView.setNestedScrollingEnabled(false);
        ArrayList<ActiveMenuCell> cells = buildCells(items);
        recyclerView.addCells(cells);
    }

    private ArrayList<ActiveMenuCell> buildCells(ArrayList<HomeV2DataInfo.ActiveItem> items) {
        ArrayList<ActiveMenuCell> cellModules = new ArrayList<>();
        // Returning an empty list rather than null lets refresh pass the result straight to
        // addCells.
        if (items == null || items.size() == 0) return cellModules;
        for (HomeV2DataInfo.ActiveItem item : items) {
            ActiveMenuCell cell = new ActiveMenuCell(item);
            cell.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
                    HomeV2DataInfo.ActiveItem activeItem = (HomeV2DataInfo.ActiveItem) item;
                    if (activeItem.jumpState == 0) {
                        Navigator.openWebPage(context, activeItem.jumpUrl, "");
                        AnalyticsUtils.trackBannerClick(context, activeItem.title);
                    } else {
                        ToastUtil.showToast(activeItem.remark);
                    }

                }
            });
            cellModules.add(cell);
        }
        return cellModules;
    }


}
