/*
 * Binds a second-level reply as one text where user names are clickable spans. Tapping a name
 * posts event 116 with a ForumDetailSelectReplyBean that names that user as the reply target. It
 * also carries the discussion, post and source ids and the parent cell, with isZhu false.
 * LinkTouchHelper is set as the movement method so taps reach the ClickableSpans.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.ForumDetailsTwoCellBinding;
import com.melvarel.zycp.forum.bean.ForumDetailSelectReplyBean;
import com.melvarel.zycp.forum.bean.ForumHuifuBean;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TextViewFixTouchConsume;

public class ReplyListAdapter extends Cell<ForumDetailsTwoCellBinding, ForumHuifuBean.ReplyList> {
    public ReplyListAdapter(ForumHuifuBean.ReplyList data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.forum_details_two_cell;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ForumDetailsTwoCellBinding binding, int position, final Context context, final ForumHuifuBean.ReplyList forumHuifuBean) {
        // The span is rebuilt on every bind, so a recycled view always gets listeners for the
        // current reply.
        binding.textViewFixTouchConsume.setText(buildReplySpan(context,forumHuifuBean));
        binding.textViewFixTouchConsume.setTextColor(Color.parseColor("#111111"));
        // Without a link-aware movement method, taps on the ClickableSpans would not fire.
        binding.textViewFixTouchConsume.setMovementMethod(TextViewFixTouchConsume.LinkTouchHelper.getInstance());
    }

    /**
     * 构建二级回复内容文本
     * buserId为空时只显示回复者，否则同时显示被回复者
     */
    private SpannableStringBuilder buildReplySpan(final Context context,final ForumHuifuBean.ReplyList forumHuifuBean)
    {
        // Returns an empty builder for a null bean, which clears the view's text.
        SpannableStringBuilder sp=new SpannableStringBuilder("");
        if (forumHuifuBean!=null){
            // A blank buserId gives "username: content" with one clickable name. Otherwise the
            // text is "username 回复 busername: content" with two clickable names.
            if(CommonUtils.isBlank(forumHuifuBean.buserId))
            {
                sp.append(forumHuifuBean.username+": ");
                // The span covers [0, username.length()), the name without the ": " after it; e.g.
                // "Ann" covers chars 0 to 3.
                sp.append(ForumTextUtils.buildContentSpan(forumHuifuBean.content,1));
                //设置用户名点击事件
                sp.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the author's name makes the author, userId and username, the
                        // target of the next reply.
                        ForumDetailSelectReplyBean data=new ForumDetailSelectReplyBean();
                        data.busername=forumHuifuBean.username;
                        data.buserId=forumHuifuBean.userId;//被回复者Id
                        data.discussId=forumHuifuBean.discussId;
                        data.invitationId=forumHuifuBean.invitationId;
                        data.sourceId=forumHuifuBean.sourceId;
                        data.fatherCell=forumHuifuBean.fatherCell;//父item
                        data.isZhu=false;
                        EventPoster.postEvent(116,data);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the default link drawing but forces the link color and removes the
                        // underline.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4a91e2"));
                        ds.setUnderlineText(false);
                    }
                },0,forumHuifuBean.username.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sp;
            }
            else
            {
                // Example: username "Ann" and busername "Bo" give "Ann 回复 Bo: ...", where "Ann 回复
                // " is 7 chars long.
                sp.append(forumHuifuBean.username+" 回复 ");
                sp.append(forumHuifuBean.busername+": ");
                sp.append(ForumTextUtils.buildContentSpan(forumHuifuBean.content,1));
// 点击回复第一个
                sp.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {

                        // The first span, over the author's name, targets the author just as in
                        // the single-name case.
                        ForumDetailSelectReplyBean data=new ForumDetailSelectReplyBean();
                        data.busername=forumHuifuBean.username;
                        data.buserId=forumHuifuBean.userId;//被回复者Id
                        data.discussId=forumHuifuBean.discussId;
                        data.invitationId=forumHuifuBean.invitationId;
                        data.fatherCell=forumHuifuBean.fatherCell;
                        data.sourceId=forumHuifuBean.sourceId;
                        data.isZhu=false;
                        EventPoster.postEvent(116,data);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4a91e2"));
                        ds.setUnderlineText(false);
                    }
                },0,forumHuifuBean.username.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
//                点击回复第二个
                sp.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The second span targets the user being replied to, using busername and
                        // buserId.
                        ForumDetailSelectReplyBean data=new ForumDetailSelectReplyBean();
                        data.busername=forumHuifuBean.busername;
                        data.buserId=forumHuifuBean.buserId;//被回复者Id
                        data.discussId=forumHuifuBean.discussId;
                        data.fatherCell=forumHuifuBean.fatherCell;
                        data.invitationId=forumHuifuBean.invitationId;
                        data.sourceId=forumHuifuBean.sourceId;
                        data.isZhu=false;
                        EventPoster.postEvent(116,data);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4a91e2"));
                        ds.setUnderlineText(false);
                    }
                }, (forumHuifuBean.username+" 回复 ").length(),(forumHuifuBean.username+" 回复 "+forumHuifuBean.busername+": ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sp;
            }
        }else{
            return sp;
        }
    }

}
