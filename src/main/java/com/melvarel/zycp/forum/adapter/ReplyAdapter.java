/*
 * Binds a reply cell as plain content text in a fixed link color, with no clickable parts.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.graphics.Color;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ForumDetailsTwoCellBinding;
import com.melvarel.zycp.forum.bean.ForumHuifuBean;

public class ReplyAdapter extends Cell<ForumDetailsTwoCellBinding, ForumHuifuBean> {

    public ReplyAdapter(ForumHuifuBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.forum_details_two_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ForumDetailsTwoCellBinding binding, int position, final Context context, final ForumHuifuBean forumHuifuBean) {
        binding.textViewFixTouchConsume.setText(forumHuifuBean.content);
        // The color is set after the text; plain text has no spans, so the whole line takes this
        // color.
        binding.textViewFixTouchConsume.setTextColor(Color.parseColor("#4a91e2"));
    }
}
