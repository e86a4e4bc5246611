/*
 * Fills a StoneRecyclerView with one TopMenuCell per top-menu item and sets what a tap does.
 * refresh always clears the view first. Only when at least one cell was built does it call
 * useGridMode with the cell count and add the cells, so 5 items give useGridMode(5). A tap with
 * jumpState 0 opens jumpUrl titled with the item; any other state toasts the remark.
 */
package com.melvarel.zycp.home.module;

import android.content.Context;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.home.cell.TopMenuCell;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class TopMenuModule {
    private Context context;
    private StoneRecyclerView recyclerView;
    private ArrayList<HomeV2DataInfo.TopMenuItem> items;
    public TopMenuModule(Context context, StoneRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void refresh(ArrayList<HomeV2DataInfo.TopMenuItem> topMenuList) {
        // Clearing comes before the empty check, so a null or empty list leaves the view empty
        // rather than showing old cells.
        recyclerView.removeAllCells();
        this.items = topMenuList;
        ArrayList<TopMenuCell>modules = buildCells(topMenuList);
        if(modules!=null&&modules.size()>0){
            recyclerView.useGridMode(modules.size());
            recyclerView.addCells(modules);
        }
    }

    private ArrayList<TopMenuCell>buildCells(ArrayList<HomeV2DataInfo.TopMenuItem> items) {
        ArrayList<TopMenuCell>modules = new ArrayList<>();
        if(items == null || items.size() == 0) return modules;
        for (HomeV2DataInfo.TopMenuItem item : items) {
            TopMenuCell cell = new TopMenuCell(item);
        cell.setOnItemClickListener(new Cell.OnItemClickListener() {
            @Override
            public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
                HomeV2DataInfo.TopMenuItem topMenuItem = (HomeV2DataInfo.TopMenuItem) item;
                if (topMenuItem.jumpState == 0) {
                    Navigator.openWebPage(context, topMenuItem.jumpUrl, topMenuItem.title);
                } else {
                    ToastUtil.showToast(topMenuItem.remark);
                }
            }
        });
        modules.add(cell);
        }
        return modules;
    }
}
