/*
 * Binds a community type card with its name, today's post count and logo, and opens
 * ForumModulesFragment for that community when the card is tapped. The click listener captures
 * this bean, so a rebound row always opens the community it currently shows.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ItemCommunityTypeBinding;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.forum.modules.ForumModulesFragment;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

public class CommunityTypeAdapter extends Cell<ItemCommunityTypeBinding, CommunityTypeBean> {

    public CommunityTypeAdapter(CommunityTypeBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_community_type;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ItemCommunityTypeBinding binding, int position, final Context context, final CommunityTypeBean bean) {
        binding.tvNameCommunityType.setText(bean.communityName);
        // Builds the label around the raw invitationNum value, e.g. 5 gives "今日更新  5帖".
        binding.tvUpdateNumberForumCommutityType.setText("今日更新  " + bean.invitationNum + "帖");
        // The load_error drawable stands in when the logo URL cannot be shown.
        ImageUtils.displayImageWithHolder(binding.ivLogoForumCommunityType, bean.logo, R.drawable.load_error);
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The target fragment gets the community id and display name under these two
                // bundle keys.
                bundle.putString("community_type", bean.id);
                bundle.putString("pin_dao_type_name", bean.communityName);
                Navigator.openFragment(context, bundle, ForumModulesFragment.class);
            }
        });
    }
}
