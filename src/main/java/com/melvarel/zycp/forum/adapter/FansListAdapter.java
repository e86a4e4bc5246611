/*
 * Binds one row of the fans list: name, avatar, and a follow button whose text follows the bean's
 * isGZStatus. The button is hidden on the row for the logged-in user. Tapping it hands the same
 * button and bean to PostActionHelper.toggleFollowFromFans, which updates both after the server
 * replies, so a later rebind shows the new state.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FansConcentrateItemBinding;
import com.melvarel.zycp.forum.PostActionHelper;
import com.melvarel.zycp.forum.bean.FansListBean;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 我的粉丝列表
 */
public class FansListAdapter extends Cell<FansConcentrateItemBinding,FansListBean>{


    public FansListAdapter(FansListBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_myfans_concentrate_person;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, FansConcentrateItemBinding binding, final int position, final Context context, final FansListBean social) {
        // The expert badge is made visible on every row.
        binding.expertFansIcon.setVisibility(View.VISIBLE);
        binding.nameText.setText(social.buName);
        UserInfo userInfo = App.getInstance().getUserInfo();
        // The current user's id is compared with the fan's buid, so you cannot follow yourself
        // from your own row.
        if(userInfo.id.equals(social.buid)){
            binding.addConcentrateText.setVisibility(View.GONE);
        }else{
            binding.addConcentrateText.setVisibility(View.VISIBLE);
            // A status other than "0", "1" or "2" leaves whatever text the reused view had from
            // its last binding.
            if ("1".equals(social.isGZStatus)) {
                binding.addConcentrateText.setText("相互关注");
            } else if ("0".equals(social.isGZStatus)) {
                binding.addConcentrateText.setText("+ 关注");
            } else if ("2".equals(social.isGZStatus)) {
                binding.addConcentrateText.setText("已关注");
            }
        }
        ImageUtils.displayImageWithHolder(binding.avatarImage, social.imagePath, R.drawable.sliding_login_icon);
       // A new helper is made per bind; it keeps no state, so sharing one would behave the same.
       final PostActionHelper helper=new PostActionHelper();
         binding.addConcentrateText.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 helper.toggleFollowFromFans(binding.addConcentrateText, social, context);
             }
         });
    }
}
