/*
 * List cell for a plain forum post, bound to item_type_foot_ball_forum_modules through
 * FootBallModulesItemBinding. bindPost fills in author, time, counts, photos and badges, and wires
 * the clicks. It keeps the bean and context in fields that onClick and the long-press listener
 * read later, so those handlers act on the last post bound. The constructor flags steer behavior:
 * readOnly swaps opening details for a long-press dialog, and showSource shows the source label.
 * showDelete swaps the avatar link for a delete icon on the user's own posts.
 */
package com.melvarel.zycp.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.FootBallModulesItemBinding;
import com.melvarel.zycp.forum.PostActionHelper;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.forum.utils.ExpandableTextView;
import com.melvarel.zycp.fragment.dialog.ReportOrDeleteDialog;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

public class ForumPostItem extends Cell implements View.OnClickListener {
    /**
     * post and context hold the last bound bean and context; they stay null until bindPost runs,
     * and the click handlers depend on them.
     */
    private TieziInfoBean post;
    private ForumItemFactory forumFactory;
    private boolean readOnly;
    private boolean showSource;
    private boolean showDelete;
    private Context context;

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object bean) {
        bindPost(holder, (FootBallModulesItemBinding) binding, position, context, (TieziInfoBean) bean);
    }

    public ForumPostItem(TieziInfoBean tieziInfoBean, boolean readOnly, boolean showSource, boolean showDelete) {
        super(tieziInfoBean);
        // Each cell gets its own factory; the factory has no fields.
        forumFactory = new ForumItemFactory();
        this.readOnly = readOnly;
        this.showSource = showSource;
        this.showDelete = showDelete;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_type_foot_ball_forum_modules;
    }

    /**
     * context is cast to Activity for the mention spans and to BaseActivity on long press, so it
     * has to be an activity of that kind.
     */
    public void bindPost(CellViewHolder holder, final FootBallModulesItemBinding binding, int position, final Context context,
                         final TieziInfoBean bean) {
        post = bean;
        this.context = context;
        // 设置昵称
        binding.tvNickName.setText(bean.nickname);
        // 显示时间信息
        binding.tvTime.setText(DateUtil.formatRelativeTime(bean.createTime, "yyyy-MM-dd HH:mm:ss"));
        binding.tvZan.setText(bean.zanNum);
        binding.tvComment.setText(bean.plNum);
        // 显示赞和评论的状态
        forumFactory.bindZanState(binding.tvZan, binding.ivZan, bean.isZanStatus);
        forumFactory.bindCommentState(binding.tvComment, binding.ivTopic, bean.isPlStatus);
        ImageUtils.displayImageWithHolder(binding.civHeader, bean.touxiang, R.drawable.sliding_login_icon);

        String bigphoto = bean.bigphoto;
        String photo = bean.photo;
        // The photo grid shows only when both bigphoto and photo are non-blank; if either is
        // blank, the grid is hidden.
        if (CommonUtils.isBlank(bigphoto) || CommonUtils.isBlank(photo)) {
            binding.ninePhoto.setVisibility(View.GONE);
        } else {
            binding.ninePhoto.setPhotos(bigphoto, photo);
            binding.ninePhoto.setVisibility(View.VISIBLE);
        }

        // Badges show only for the exact string "1"; anything else, including null, hides them.
        if ("1".equals(bean.is_jx)) {
            binding.tvJinghua.setVisibility(View.VISIBLE);
        } else {
            binding.tvJinghua.setVisibility(View.GONE);
        }

        if ("1".equals(bean.is_Top)) {
            binding.tvZhiding.setVisibility(View.VISIBLE);
        } else {
            binding.tvZhiding.setVisibility(View.GONE);
        }

        forumFactory.bindFollowButton(binding.tvAddGuanzhu, readOnly, bean);
        // One helper per bind is shared by the like handlers on the count and the icon, and by the
        // follow handler.
        final PostActionHelper helper = new PostActionHelper();

        binding.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.toggleZan(binding.tvZan, binding.ivZan, bean, context, readOnly);
            }
        });

        binding.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.toggleZan(binding.tvZan, binding.ivZan, bean, context, readOnly);
            }
        });

        binding.tvAddGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.toggleFollowFromPost(binding.tvAddGuanzhu, bean, context);
            }
        });

        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openForumModule(context, bean.sourceName, bean.sourceId);
            }
        });

        // Each branch both sets and clears the listeners, because the view may be recycled from a
        // cell with the other readOnly value.
        if (readOnly) {
            binding.rlItem.setOnLongClickListener(new PostLongClickListener());
            binding.tvContent.setOnLongClickListener(new PostLongClickListener());
            binding.rlItem.setOnClickListener(null);
        } else {
            binding.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For tztype "2" the detail page opens on sourceId, otherwise on the post's
                    // own id; content and comment taps repeat this rule.
                    Navigator.openForumDetail(context, "2".equals(bean.tztype) ? bean.sourceId : bean.id, bean.tztype, showSource);
                }
            });
            binding.rlItem.setOnLongClickListener(null);
            binding.tvContent.setOnLongClickListener(null);
        }

        // The source label shows only when showSource is set and both sourceId and sourceName are
        // non-blank.
        if (showSource) {
            if (CommonUtils.isBlank(bean.sourceId) || CommonUtils.isBlank(bean.sourceName)) {
                binding.tvType.setVisibility(View.GONE);
            } else {
                binding.tvType.setVisibility(View.VISIBLE);
                binding.tvType.setText(bean.sourceName);
            }
        } else {
            binding.tvType.setVisibility(View.GONE);
        }

        // Comment text and comment icon share onClick, which tells them apart by view id.
        binding.tvComment.setOnClickListener(this);
        binding.ivTopic.setOnClickListener(this);

        SpannableStringBuilder spannableBuilder = forumFactory.buildAtSpannable(bean, (Activity) context);
        // In readOnly the content is bound with false and gets no tap handler. Otherwise a tap
        // opens the detail page using the post field rather than the captured bean.
        if (readOnly) {
            binding.tvContent.bindText(spannableBuilder, position, false);
            binding.tvContent.setOnTextViewClickListener(null);
        } else {
            binding.tvContent.bindText(spannableBuilder, position, true);
            binding.tvContent.setOnTextViewClickListener(new ExpandableTextView.OnTextViewClickListener() {
                @Override
                public void onTextViewClick(View v) {
                    //点击文字 进入帖的详情
                    if ("2".equals(post.tztype)) {
                        Navigator.openForumDetail(ForumPostItem.this.context, post.sourceId, post.tztype, showSource);
                    } else {
                        Navigator.openForumDetail(ForumPostItem.this.context, post.id, post.tztype, showSource);
                    }
                }
            });
        }

        // Reading userInfo.id needs a logged-in user whenever showDelete is set, and bean.userId
        // must be non-null.
        UserInfo userInfo = App.getInstance().getUserInfo();
        // The avatar is tappable only in the branch where the delete icon can never show.
        if (showDelete) {
            if (showDelete && bean.userId.equals(userInfo.id)) {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivDelete.setOnClickListener(this);
            } else {
                binding.ivDelete.setVisibility(View.GONE);
            }
            binding.civHeader.setOnClickListener(null);
        } else {
            binding.ivDelete.setVisibility(View.GONE);
            binding.civHeader.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The delete case reads getItem(), while the comment and avatar cases read the post field
        // set in bindPost.
        switch (v.getId()) {
            case R.id.iv_delete_forum_modules_type_item:
                forumFactory.confirmDelete(context, (TieziInfoBean) getItem());
                break;
            case R.id.tv_comment_forum_modules_type_item:
            case R.id.iv_topic_forum_modules_type_item:
                if (readOnly) {
                    // In readOnly, comment taps post event 118 with an empty payload instead of
                    // navigating.
                    EventPoster.postEvent(118, "");
                } else {
                    if ("2".equals(post.tztype)) {
                        Navigator.openForumDetail(context, post.sourceId, post.tztype, showSource);
                    } else {
                        //点击某个动态的“评论”
                        Navigator.openForumDetail(context, post.id, post.tztype, showSource);
                    }
                }
                break;
            case R.id.civ_header_forum_modules_type_item_putong:
                //点击头像 进入动态页面
                Navigator.openExpertPublish(post.userId, post.nickname);
                break;
        }
    }

    /**
     * Used for long press on the item or its text, and only in readOnly. It opens a dialog holding
     * the post's content; returning false reports the long click as not consumed.
     */
    class PostLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ReportOrDeleteDialog.newCopyInstance((BaseActivity) context, post.content)
                    .show(((BaseActivity) context).getSupportFragmentManager(), "ForumDetailsActivity");
            return false;
        }
    }
}
