/*
 * Binds a top-level comment in a post's detail list: avatar, nickname, relative time and the
 * content as a styled span. When is_delete equals "0", a deleted-comment notice replaces the text.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ForumDetailsOneCellBinding;
import com.melvarel.zycp.forum.bean.ForumHuifuBean;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;

public class PostDetailAdapter extends Cell<ForumDetailsOneCellBinding, ForumHuifuBean> {

    public PostDetailAdapter(ForumHuifuBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.forum_details_one_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ForumDetailsOneCellBinding binding, int position, final Context context, final ForumHuifuBean forumHuifuBean) {
        ImageUtils.displayImageWithPlaceholder(binding.ivIcon, forumHuifuBean.touxiang, R.drawable.sliding_login_icon);
        binding.tvNickname.setText(forumHuifuBean.nickname);
        // createTime must match the "yyyy-MM-dd HH:mm:ss" pattern for DateUtil to turn it into
        // relative time.
        binding.tvTime.setText(DateUtil.formatRelativeTime(forumHuifuBean.createTime, "yyyy-MM-dd HH:mm:ss"));
        // The span is built even when it is then replaced by the deleted notice.
        SpannableStringBuilder sp= ForumTextUtils.buildContentSpan(forumHuifuBean.content,1);
        // Only the exact string "0" shows the notice; a null or other value shows the content.
        if ("0".equals(forumHuifuBean.is_delete)){
            binding.tvContent.setText("该条评论已被删除");
        }else {
            binding.tvContent.setText(sp);
        }
    }
}
