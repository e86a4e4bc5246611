/*
 * Binds one forum post into a recycler cell using the scheme-detail layout, and routes its taps.
 * bindItem first stores the post and context in fields, which onClick and the long-click listener
 * read later, so clicks only work after a bind. It then fills the header, counts, photos, badges
 * and content, and attaches listeners. The readOnly flag chooses between copy-on-long-press and
 * tap-to-open-detail, and showSource decides whether the source label shows. showDelete swaps the
 * avatar tap for a delete icon that only the post's author sees, while like and follow actions go
 * through a PostActionHelper made per bind.
 */
package com.melvarel.zycp.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumChaodanBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.SeeFanganDetailItemBinding;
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

public class FanganPostAdapter extends Cell implements View.OnClickListener {
    /**
     * Shared helper for the like, comment and follow visuals, the @-mention content spannable and
     * the delete confirmation.
     */
    private ForumItemFactory binder = new ForumItemFactory();
    private boolean showSource;
    private boolean readOnly;
    private boolean showDelete;
    /**
     * Set by bindItem; onClick and ContentLongClickListener read these fields, so both stay null
     * until the first bind.
     */
    private Context context;
    private TieziInfoBean post;

    /**
     * The post goes to the Cell superclass, and the delete case of onClick reads it back through
     * getItem(); the three flags stay fixed for the cell's life.
     */
    public FanganPostAdapter(TieziInfoBean post, boolean readOnly, boolean showSource, boolean showDelete) {
        super(post);
        this.readOnly = readOnly;
        this.showSource = showSource;
        this.showDelete = showDelete;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_see_fangan_detail_new_forum;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object item) {
        bindItem(holder, (SeeFanganDetailItemBinding) binding, position, context, (TieziInfoBean) item);
    }

    public void bindItem(CellViewHolder holder, final SeeFanganDetailItemBinding binding, int position, final Context context, final TieziInfoBean post) {
        this.post = post;
        this.context = context;
        binding.tvNickName.setText(post.nickname);
        // createTime is passed with the yyyy-MM-dd HH:mm:ss pattern and shown as a relative time.
        binding.tvTime.setText(DateUtil.formatRelativeTime(post.createTime, "yyyy-MM-dd HH:mm:ss"));
        binding.tvZan.setText(post.zanNum);
        binding.tvComment.setText(post.plNum);
        binder.bindZanState(binding.tvZan, binding.ivZan, post.isZanStatus);
        binder.bindCommentState(binding.tvComment, binding.ivTopic, post.isPlStatus);
        ImageUtils.displayImageWithHolder(binding.civHeader, post.touxiang, R.drawable.sliding_login_icon);
        String bigphoto = post.bigphoto;
        String photo = post.photo;
        // The photo grid needs both the large and small photo strings; if either is blank the grid
        // is hidden, so a post with photo set but bigphoto empty shows no images.
        if (CommonUtils.isBlank(bigphoto) || CommonUtils.isBlank(photo)) {
            binding.ninePhoto.setVisibility(View.GONE);
        } else {
            binding.ninePhoto.setPhotos(bigphoto, photo);
            binding.ninePhoto.setVisibility(View.VISIBLE);
        }

        // Only the exact string "1" shows the featured badge; null or any other value hides it,
        // and the pinned badge below follows the same rule.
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
        // One helper per bind serves both like targets, so tapping the count or the icon runs the
        // same toggle with the same views and readOnly flag.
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

        // The scheme payload in var is parsed once here, and the tap handler captures its
        // orderCode and lotType; a post with an empty var hides the "see detail" button.
        if (!TextUtils.isEmpty(post.var)) {
            final ForumChaodanBean bean = ResponseParser.parseForumChaodan(post.var);
            binding.tvSeeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openSchemeDetail(context, bean.orderCode, bean.lotType, "from_normal_jump");
                }
            });
            binding.tvSeeDetail.setVisibility(View.VISIBLE);

        } else {
            binding.tvSeeDetail.setVisibility(View.GONE);
        }

        // The listener is always attached, but the label can only be tapped when the showSource
        // block below makes it visible.
        binding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openForumModule(context, post.sourceName, post.sourceId);
            }
        });

        // The context is cast to Activity here, so this cell must be bound with an Activity
        // context.
        SpannableStringBuilder content = binder.buildAtSpannable(post, (Activity) context);
        // Read-only rows never open the detail page: their tap listeners are cleared, and a long
        // press on the row or the text opens the copy dialog instead.
        if (readOnly) {
            binding.tvContent.bindText(content, position, false);
            binding.tvContent.setOnTextViewClickListener(null);
            binding.rlItem.setOnClickListener(null);
            binding.rlItem.setOnLongClickListener(new ContentLongClickListener());
            binding.tvContent.setOnLongClickListener(new ContentLongClickListener());
        } else {
            // Long-press listeners are reset explicitly, since the bound views may still carry
            // listeners from an earlier read-only bind.
            binding.rlItem.setOnLongClickListener(null);
            binding.tvContent.setOnLongClickListener(null);
            binding.tvContent.bindText(content, position, true);
            binding.tvContent.setOnTextViewClickListener(new ExpandableTextView.OnTextViewClickListener() {

                @Override
                public void onTextViewClick(View view) {
                    // Posts of type "2" are opened by their source id
                    if ("2".equals(FanganPostAdapter.this.post.tztype)){
                        Navigator.openForumDetail(FanganPostAdapter.this.context, FanganPostAdapter.this.post.sourceId, FanganPostAdapter.this.post.tztype, showSource);
                    }else {
                        Navigator.openForumDetail(FanganPostAdapter.this.context, FanganPostAdapter.this.post.id, FanganPostAdapter.this.post.tztype, showSource);
                    }
                }
            });
            // A tap anywhere on the row routes the same way as a tap on the text, so both reach
            // the same detail page.
            binding.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(FanganPostAdapter.this.post.tztype)){
                        Navigator.openForumDetail(FanganPostAdapter.this.context, FanganPostAdapter.this.post.sourceId, FanganPostAdapter.this.post.tztype, showSource);
                    }else {
                        Navigator.openForumDetail(FanganPostAdapter.this.context, FanganPostAdapter.this.post.id, FanganPostAdapter.this.post.tztype, showSource);
                    }
                }
            });
        }

        if (showSource) {
            // The source label needs both a source id and a name; for example, a sourceId with a
            // blank sourceName keeps it hidden.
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
            if (showDelete&&post.userId.equals(info.id)) {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivDelete.setOnClickListener(this);
            }else{
                binding.ivDelete.setVisibility(View.GONE);
            }
            // While delete mode is on, the avatar tap is removed, so it does not open the author's
            // page.
            binding.civHeader.setOnClickListener(null);

        } else {
            binding.ivDelete.setVisibility(View.GONE);
            binding.civHeader.setOnClickListener(this);
        }

        // The comment count and icon always go through onClick, which checks readOnly at tap time.
        binding.tvComment.setOnClickListener(this);
        binding.ivTopic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_forum_modules_type_item:
                // Deletion confirms against the item held by the Cell, not against the post field.
                binder.confirmDelete(context, (TieziInfoBean) getItem());
                break;
            case R.id.civ_header_forum_modules_type_item_see_fangan:
                Navigator.openExpertPublish(post.userId, post.nickname);
                break;
            case R.id.iv_topic_forum_modules_type_item:
            case R.id.tv_comment_forum_modules_type_item:
                // In read-only mode a comment tap posts event 118 with an empty string instead of
                // navigating; otherwise it routes the same way as the content tap, opening type
                // "2" posts by sourceId.
                if (readOnly) {
                    EventPoster.postEvent(118, "");
                } else {
                    if ("2".equals(post.tztype)){
                        Navigator.openForumDetail(context, post.sourceId, post.tztype, showSource);
                    }else {
                        Navigator.openForumDetail(context, post.id, post.tztype, showSource);
                    }
                }
                break;
        }
    }

    /** Opens the copy dialog for the post content. */
    class ContentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The stored context is cast to BaseActivity, both to build the dialog and to reach
            // its fragment manager, so bindItem must have stored such a context first; returning
            // false leaves the long press unconsumed.
            ReportOrDeleteDialog.newCopyInstance((BaseActivity) context, post.content).show(((BaseActivity) context).getSupportFragmentManager(), "ForumDetailsActivity");
            return false;
        }
    }
}
