/*
 * Shows the sub-menu that opens beneath a selected group tile. BodyMenuModule gives it a span of 3
 * so it fills the grid row. It gets the sub-items and the tapped tile's index, shows only the
 * child of ll115popU that sits under that tile's column, and fills gvXilie with a MenuGridAdapter.
 * That adapter also receives the grid's item clicks.
 */
package com.melvarel.zycp.home.cell;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.MenuGridAdapter;
import com.melvarel.zycp.bean.HomeV2DataInfo;
import com.melvarel.zycp.databinding.HomeLotteryItemViewBinding;

import java.util.ArrayList;

public class SecondLevelMenuCell extends Cell<HomeLotteryItemViewBinding, ArrayList<HomeV2DataInfo.BodyMenuItem>> {
    /**
     * Position of the tapped tile in the parent list; only its remainder by 3 is used, to pick the
     * column.
     */
    int selectedIndex;

    public SecondLevelMenuCell(ArrayList<HomeV2DataInfo.BodyMenuItem> item, int selectedIndex) {
        super(item);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.home_lottery_item_view;
    }

    @Override public void onBindViewHolder(CellViewHolder holder, HomeLotteryItemViewBinding binding,
                                           int position, Context context, ArrayList<HomeV2DataInfo.BodyMenuItem> item) {
        bindSecondLevelMenu(holder, binding, position, context, item);
    }

    public void bindSecondLevelMenu(CellViewHolder holder,HomeLotteryItemViewBinding binding , int position,Context context, ArrayList<HomeV2DataInfo.BodyMenuItem> secondLevelMenu) {
        // 只显示与所选菜单所在列对应的子视图
        for (int i = 0; i < binding.ll115popU.getChildCount(); i++) {
            // For selectedIndex 4, 4 % 3 is 1, so child 1 becomes VISIBLE and children 0 and 2
            // become INVISIBLE, which keeps their width in the row.
            if (selectedIndex % 3 == i) {
                binding.ll115popU.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                binding.ll115popU.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        // 设置列数
        if (secondLevelMenu.size() < 4) {
            // With fewer than 4 items each item gets its own column, so 2 items give 2 columns;
            // with 4 or more, items wrap at 4 per row.
            binding.gvXilie.setNumColumns(secondLevelMenu.size());
        } else {
            binding.gvXilie.setNumColumns(4);
        }
        MenuGridAdapter itemAdapter = new MenuGridAdapter(context, secondLevelMenu);
        binding.gvXilie.setAdapter(itemAdapter);
        binding.gvXilie.setOnItemClickListener(itemAdapter);
    }
}
