/*
 * Binds one "related to me" notification row: the user who acted, their comment or reply text, the
 * post it concerns, when it happened, and a label naming the kind of action. A tap on the avatar
 * opens that user's page, and a tap on the row opens the post's detail page. Unlike the post
 * cells, this cell keeps no state in fields, and each listener captures the bean directly.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ItemForumBeRelatedToMeBinding;
import com.melvarel.zycp.forum.bean.YuwoXiangguanBean;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

public class RelatedPostAdapter extends Cell {

    public RelatedPostAdapter(YuwoXiangguanBean bean) {
        super(bean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_forum_be_related_to_me;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object item) {
        bindItem(holder, (ItemForumBeRelatedToMeBinding) binding, position, context, (YuwoXiangguanBean) item);
    }

    public void bindItem(CellViewHolder holder, ItemForumBeRelatedToMeBinding binding, int position, final Context context, final YuwoXiangguanBean bean) {
        binding.tvNickNameForumXiangguanItem.setText(bean.nickName);
        // The reply text and the post text both become spannables through the same ForumTextUtils
        // call, with 1 as its second argument.
        SpannableStringBuilder replyContent = ForumTextUtils.toSpannable(bean.plContent, 1);
        binding.tvReplyContentForumXiangguanItem.setText(replyContent);
        SpannableStringBuilder content = ForumTextUtils.toSpannable(bean.invitationContent, 1);
        binding.tvContentForumXiangguanItem.setText(content);
        binding.tvTimeForumXiangguanItem.setText(DateUtil.formatRelativeTime(bean.plCreateTime, "yyyy-MM-dd HH:mm:ss"));
        ImageUtils.displayImageWithHolder(binding.civHeaderForumXiangguanItem, bean.touxiang, R.drawable.sliding_login_icon);
        binding.civHeaderForumXiangguanItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page of the user who commented, keyed by discussUserId rather than by
                // the post's author.
                Navigator.openExpertPublish(bean.discussUserId, bean.nickName);
            }
        });
        binding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts of type "2" are opened by their source id
                if ("2".equals(bean.tztype)) {
                    Navigator.openForumDetail(context, bean.sourceId, bean.tztype, true);
                } else {
                    // Posts of any other type open by invitationId; both branches pass true as the
                    // last argument.
                    Navigator.openForumDetail(context, bean.invitationId, bean.tztype, true);
                }
            }
        });

        // type picks the label: "1" means they commented on my post, "2" that they replied to my
        // comment, and "3" that they @-mentioned me; any other value leaves the label's text as it
        // already was.
        if ("1".equals(bean.type)) {
            binding.tvReplyWhichForumXiangguanItem.setText("评论了我的帖子:  ");
        } else if ("2".equals(bean.type)) {
            binding.tvReplyWhichForumXiangguanItem.setText("回复了我的评论:  ");
        } else if ("3".equals(bean.type)) {
            binding.tvReplyWhichForumXiangguanItem.setText("@了我:  ");
        }
    }

}
