/*
 * Renders a collapsible group header that shows the group's title and, on tap, toggles the group
 * through the expand state that GroupCell keeps.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.GroupCell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.CommendationMatchGroupInfo;
import com.melvarel.zycp.databinding.CommendMatchListHeadBinding;

public class MatchGroupHeaderItem extends GroupCell<CommendMatchListHeadBinding,CommendationMatchGroupInfo> {
    public MatchGroupHeaderItem(CommendationMatchGroupInfo data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.king_commend_match_list_head_layout;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final CommendMatchListHeadBinding binding, int position, Context context, CommendationMatchGroupInfo info) {
        binding.textSection.setText(info.getTitle());
        // The arrow image changes only on tap, and isExpanded() decides the direction. An expanded
        // group calls detachFromRecycler and then shows zhankai; a collapsed one calls
        // attachToRecycler first and then shows shouqi.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded()) {
                    binding.ivArrow.setImageResource(R.drawable.zhankai);
                    detachFromRecycler(holder);
                } else {
                    attachToRecycler(holder);
                    binding.ivArrow.setImageResource(R.drawable.shouqi);
                }
            }
        });
    }
}
