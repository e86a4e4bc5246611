/*
 * Binds one row of a community selection list: a select or default icon chosen by the bean's
 * isSelect flag, and the community name. The cell only reads the flag; whatever toggles isSelect
 * must rebind the row for the icon to change.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ForumPostCommentSelectModuleCellBinding;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.util.ImageUtils;

/**
 * 选择社区适配器
 */
public  class CommunitySelectAdapter extends Cell<ForumPostCommentSelectModuleCellBinding,CommunityTypeBean>{
        public CommunitySelectAdapter(CommunityTypeBean data) {
            super(data);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.forum_post_comment_select_module_cell;
        }

        @Override
        public void onBindViewHolder(CellViewHolder holder, ForumPostCommentSelectModuleCellBinding binding, int position, final Context context, final CommunityTypeBean bean) {
            // A null bean leaves the row's icon and name untouched.
            if (bean != null) {
                if (bean.isSelect){
                    // The icon is loaded through ImageUtils from a local drawable, not set
                    // directly on the view.
                    ImageUtils.displayResourceImage(binding.icon,R.drawable.forum_post_comme_select);
                }else{
                    ImageUtils.displayResourceImage(binding.icon,R.drawable.forum_post_comme_default);
                }

                binding.name.setText(bean.communityName);

            }
        }
    }
