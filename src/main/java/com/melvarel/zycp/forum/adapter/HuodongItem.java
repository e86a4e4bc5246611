/*
 * List cell for a HuodongCommunityIntoBean, using the item_huodong_new_forum layout; binding only
 * sets the title text and adds no listeners.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.databinding.ForumModulesItemBinding;
import com.melvarel.zycp.forum.bean.HuodongCommunityIntoBean;

public class HuodongItem extends Cell {

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object bean) {
        bindContent(holder, (ForumModulesItemBinding) binding, position, context, (HuodongCommunityIntoBean) bean);
    }

    public HuodongItem(HuodongCommunityIntoBean huodongCommunityIntoBean) {
        super(huodongCommunityIntoBean);
    }

    @Override
    public int getLayoutRes() {
        return com.melvarel.zycp.R.layout.item_huodong_new_forum;
    }

    public void bindContent(CellViewHolder holder, ForumModulesItemBinding binding, int position, Context context,
                            HuodongCommunityIntoBean bean) {
        // The title goes after a fixed label and a space; a null title shows as "null" through
        // string concatenation.
        binding.titleText.setText("活动活动活动活动活动 "+bean.title);
    }
}
