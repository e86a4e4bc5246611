/*
 * Binds one chat entry to a row of the live-score chat list. The item's type decides whether the
 * sender's name is shown and which colors the name and message get. For ordinary messages, the
 * current user's nickname from the app singleton decides the name color. The row layout comes from
 * getLayoutRes, and the item is handed to the base Cell through the constructor.
 */
package com.melvarel.zycp.fragment.livescore.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.LiveScoreDetailsLiaoaiuItemBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.LiveScoreDetailsItemBinding;

public class ChatItemAdapter extends Cell <LiveScoreDetailsItemBinding,LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean> {

    @Override
    public void onBindViewHolder(CellViewHolder holder,LiveScoreDetailsItemBinding binding, int position,Context ctx,LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean item) {
        // A null item leaves the recycled row exactly as its previous binding left it.
        if (item != null) {
            UserInfo userInfo = App.getInstance().getUserInfo();
            // Type "1" is an ordinary chat line with a visible name. Any other type, including
            // null, falls to the else branch, where the name is hidden and the message gets its
            // own color.
            if ("1".equals(item.type)) {
                binding.nameText.setVisibility(View.VISIBLE);
                binding.messageText.setVisibility(View.VISIBLE);
                binding.messageText.setTextColor(Color.parseColor("#000000"));
                // The logged-in user's own lines get a distinct name color; with no user logged
                // in, every name gets the default color.
                if (userInfo != null && userInfo.nickName.equals(item.name)) {
                    binding.nameText.setTextColor(Color.parseColor("#FF8D1F"));
                } else {
                    binding.nameText.setTextColor(Color.parseColor("#5790DE"));
                }
            } else {
                binding.nameText.setVisibility(View.GONE);
                binding.messageText.setVisibility(View.VISIBLE);
                binding.nameText.setTextColor(Color.parseColor("#5790DE"));
                binding.messageText.setTextColor(Color.parseColor("#FF3240"));
            }
            // Text is set in both branches, so a hidden name still holds "name:" if the row is
            // reused for another type.
            binding.nameText.setText(item.name + ":");
            binding.messageText.setText(item.message);
        }
    }

    public ChatItemAdapter(LiveScoreDetailsLiaoaiuItemBean.LiveScoreLiaoaiuBean datasource) {
        super(datasource);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.live_score_details_liao_qiu_item;
    }
}
