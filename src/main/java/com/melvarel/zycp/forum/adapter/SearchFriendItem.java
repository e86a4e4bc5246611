/*
 * List cell for a user found by search, using the item_myfans_concentrate_person layout.
 * bindFriend sets the name and avatar, always shows the expert icon, and labels the follow button
 * from isGZStatus unless the row is the current user. Tapping the button passes the button, the
 * bean and the context to PostActionHelper.toggleFollowFromSearch.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.databinding.FansConcentrateItemBinding;
import com.melvarel.zycp.forum.PostActionHelper;
import com.melvarel.zycp.forum.bean.SearchFriendBean;
import com.melvarel.zycp.util.ImageUtils;

public class SearchFriendItem extends Cell {

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object bean) {
        bindFriend(holder, (FansConcentrateItemBinding) binding, position, context, (SearchFriendBean) bean);
    }

    public SearchFriendItem(SearchFriendBean searchFriendBean) {
        super(searchFriendBean);
    }

    @Override
    public int getLayoutRes() {
        return com.melvarel.zycp.R.layout.item_myfans_concentrate_person;
    }

    public void bindFriend(CellViewHolder holder, final FansConcentrateItemBinding binding, int position,
                           final Context context, final SearchFriendBean bean) {
        binding.expertFansIcon.setVisibility(View.VISIBLE);
        //设置昵称
        binding.nameText.setText(bean.nickName);
        //自己不显示关注按钮
        if (App.getInstance().getUserInfo().id.equals(bean.id)) {
            binding.addConcentrateText.setVisibility(View.GONE);
        } else {
            binding.addConcentrateText.setVisibility(View.VISIBLE);
            // Labels: "1" mutual, "0" follow, "2" followed; any other value leaves the text from a
            // previous bind.
            if ("1".equals(bean.isGZStatus)) {
                binding.addConcentrateText.setText("相互关注");
            } else if ("0".equals(bean.isGZStatus)) {
                binding.addConcentrateText.setText("+ 关注");
            } else if ("2".equals(bean.isGZStatus)) {
                binding.addConcentrateText.setText("已关注");
            }
        }
        ImageUtils.displayImageWithHolder(binding.avatarImage, bean.headImgUrl, R.drawable.sliding_login_icon);

        // A new helper is made on each bind and captured by the button's listener.
        final PostActionHelper helper = new PostActionHelper();
        binding.addConcentrateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注or取消关注
                helper.toggleFollowFromSearch(binding.addConcentrateText, bean, context);
            }
        });
    }
}
