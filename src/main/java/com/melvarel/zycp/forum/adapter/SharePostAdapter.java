/*
 * Binds one forum post that carries a shared link into a recycler cell, and routes its taps.
 * bindItem stores the post and context in fields, fills the header, counts, badges and content,
 * and parses linkParam into linkInfo for the share preview before attaching listeners. onClick and
 * the long-click listener read those fields later. readOnly chooses between copy-on-long-press and
 * tap-to-open-detail, showSource controls the source label, and showDelete swaps the avatar tap
 * for a delete icon that only the author sees. Unlike the scheme cell, both the source label and
 * the share preview route through the shared onClick switch.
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
import com.melvarel.zycp.bean.ForumChaodanBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ShareCommunityItemBinding;
import com.melvarel.zycp.forum.PostActionHelper;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.forum.utils.ExpandableTextView;
import com.melvarel.zycp.fragment.dialog.ReportOrDeleteDialog;
import com.melvarel.zycp.response.ResponseParser;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

public class SharePostAdapter extends Cell implements View.OnClickListener {
    private ForumItemFactory binder = new ForumItemFactory();
    private boolean showSource;
    private boolean readOnly;
    private boolean showDelete;
    /**
     * Parsed from linkParam in bindItem and read when the share preview is tapped; it is set only
     * when linkParam is not blank.
     */
    private ForumChaodanBean linkInfo;
    private Context context;
    private TieziInfoBean post;

    /**
     * The post is handed to the Cell superclass, and the delete case of onClick reads it back
     * through getItem(); the three flags never change afterwards.
     */
    public SharePostAdapter(TieziInfoBean post, boolean readOnly, boolean showSource, boolean showDelete) {
        super(post);
        this.readOnly = readOnly;
        this.showSource = showSource;
        this.showDelete = showDelete;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_share_community_new_forum;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object item) {
        bindItem(holder, (ShareCommunityItemBinding) binding, position, context, (TieziInfoBean) item);
    }


    public void bindItem(CellViewHolder holder, final ShareCommunityItemBinding binding, int position, final Context context, final TieziInfoBean post) {
        this.context = context;
        this.post = post;
        binding.tvNickName.setText(post.nickname);
        binding.tvTime.setText(DateUtil.formatRelativeTime(post.createTime, "yyyy-MM-dd HH:mm:ss"));
        binding.tvZan.setText(post.zanNum);
        binding.tvComment.setText(post.plNum);
        binder.bindZanState(binding.tvZan, binding.ivZan, post.isZanStatus);
        binder.bindCommentState(binding.tvComment, binding.ivTopic, post.isPlStatus);
        ImageUtils.displayImageWithHolder(binding.civHeader, post.touxiang, R.drawable.sliding_login_icon);

        // A blank linkParam hides the preview block, which also means its onClick branch cannot be
        // reached; otherwise the image, the description and the block itself are filled from
        // linkInfo.
        if (!CommonUtils.isBlank(post.linkParam)) {
            linkInfo = ResponseParser.parseForumChaodan(post.linkParam);
            ImageUtils.displayImage2(binding.ivShare, linkInfo.imageUrl);
            binding.tvContentNew.setText(linkInfo.des);
            binding.rlShareItem.setVisibility(View.VISIBLE);
        } else {
            binding.rlShareItem.setVisibility(View.GONE);
        }

        // Badges show only for the exact string "1"; any other value, null included, hides them.
        if ("1".equals(post.is_jx)) {
            binding.tvJinghua.setVisibility(View.VISIBLE);
        } else {
            binding.tvJinghua.setVisibility(View.GONE);
        }
        if ("1".equals(post.is_Top)) {
            binding.tvZhiding.setVisibility(View.VISIBLE);
        } else {
            binding.tvZhiding.setVisibility(View.GONE);
        }

        binder.bindFollowButton(binding.tvAddGuanzhu, readOnly, post);
        // One helper per bind backs both like targets, so the count and the icon toggle the same
        // state with the same readOnly flag.
        final PostActionHelper helper = new PostActionHelper();
        binding.tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.toggleZan(binding.tvZan, binding.ivZan, post, context, readOnly);
            }
        });
        binding.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.toggleZan(binding.tvZan, binding.ivZan, post, context, readOnly);
            }
        });
        binding.tvAddGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.toggleFollowFromPost(binding.tvAddGuanzhu, post, context);
            }
        });

        // The share preview and the source label both use this class's onClick, which tells them
        // apart by view id.
        binding.rlShareItem.setOnClickListener(this);
        binding.tvType.setOnClickListener(this);

        // The context is cast to Activity here before the @-mention content is built, so this cell
        // needs an Activity context.
        SpannableStringBuilder content = binder.buildAtSpannable(post, (Activity) context);
        // Read-only rows are made non-clickable and show the copy dialog on a long press instead
        // of opening the detail page.
        if (readOnly) {
            binding.rlItem.setClickable(false);
            binding.tvContent.bindText(content, position, false);
            binding.tvContent.setOnTextViewClickListener(null);
            binding.rlItem.setOnLongClickListener(new ContentLongClickListener());
            binding.tvContent.setOnLongClickListener(new ContentLongClickListener());
            binding.rlItem.setOnClickListener(null);
        } else {
            // Long-press listeners are cleared explicitly, so views last bound in read-only mode
            // stop showing the copy dialog.
            binding.rlItem.setOnLongClickListener(null);
            binding.tvContent.setOnLongClickListener(null);
            binding.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts of type "2" are opened by their source id
                    if ("2".equals(SharePostAdapter.this.post.tztype)) {
                        Navigator.openForumDetail(context, SharePostAdapter.this.post.sourceId, SharePostAdapter.this.post.tztype, showSource);
                    } else {
                        Navigator.openForumDetail(context, SharePostAdapter.this.post.id, SharePostAdapter.this.post.tztype, showSource);
                    }
                }
            });
            binding.tvContent.bindText(content, position, true);
            // A tap on the text routes exactly like the row tap above, so both reach the same
            // detail page.
            binding.tvContent.setOnTextViewClickListener(new ExpandableTextView.OnTextViewClickListener() {

                @Override
                public void onTextViewClick(View view) {
                    if ("2".equals(SharePostAdapter.this.post.tztype)) {
                        Navigator.openForumDetail(context, SharePostAdapter.this.post.sourceId, SharePostAdapter.this.post.tztype, showSource);
                    } else {
                        Navigator.openForumDetail(context, SharePostAdapter.this.post.id, SharePostAdapter.this.post.tztype, showSource);
                    }
                }
            });

        }

        if (showSource) {
            // Both sourceId and sourceName must be non-blank; for example, a post with a name but
            // no id hides the label.
            if (!CommonUtils.isBlank(post.sourceId) && !CommonUtils.isBlank(post.sourceName)) {
                binding.tvType.setVisibility(View.VISIBLE);
                binding.tvType.setText(post.sourceName);
            } else {
                binding.tvType.setVisibility(View.GONE);
            }
        } else {
            binding.tvType.setVisibility(View.GONE);
        }

        UserInfo info = App.getInstance().getUserInfo();
        if (showDelete) {
            // Only the author of the post may delete it
            if (showDelete && post.userId.equals(info.id)) {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivDelete.setOnClickListener(this);
            } else {
                binding.ivDelete.setVisibility(View.GONE);
            }
            // While delete mode is on, the avatar tap is removed, so it cannot open the author's
            // page.
            binding.civHeader.setOnClickListener(null);

        } else {
            binding.ivDelete.setVisibility(View.GONE);
            binding.civHeader.setOnClickListener(this);
        }

        // The comment count and icon defer to onClick, which decides from readOnly at tap time.
        binding.tvComment.setOnClickListener(this);
        binding.ivTopic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_forum_modules_type_item:
                // Deletion confirms against the item stored in the Cell, not against the post
                // field.
                binder.confirmDelete(context, (TieziInfoBean) getItem());
                break;
            case R.id.tv_type_forum_modules_type_item:
                Navigator.openForumModule(context, post.sourceName, post.sourceId);
                break;
            case R.id.civ_header_forum_modules_type_item_share_activity:
                Navigator.openExpertPublish(post.userId, post.nickname);
                break;
            case R.id.iv_topic_forum_modules_type_item:
            case R.id.tv_comment_forum_modules_type_item:
                // Read-only rows post event 118 with an empty string instead of opening the detail
                // page; other rows open type "2" posts by sourceId and all others by id.
                if (readOnly) {
                    EventPoster.postEvent(118, "");
                } else {
                    if ("2".equals(post.tztype)) {
                        Navigator.openForumDetail(context, post.sourceId, post.tztype, showSource);
                    } else {
                        Navigator.openForumDetail(context, post.id, post.tztype, showSource);
                    }
                }
                break;
            case R.id.rl_share_item_forum_type:
                // Opens linkInfo.url in a web page titled "资讯" (news); linkInfo holds whatever the
                // latest bind parsed.
                Navigator.openWebPage(context, linkInfo.url, "资讯");
                break;
        }
    }

    /** Opens the copy dialog for the post content. */
    class ContentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The stored context must be a BaseActivity, which is used both to build the dialog
            // and to show it; returning false leaves the long press unconsumed.
            ReportOrDeleteDialog.newCopyInstance((BaseActivity) context, post.content).show(((BaseActivity) context).getSupportFragmentManager(), "ForumDetailsActivity");
            return false;
        }
    }

}
