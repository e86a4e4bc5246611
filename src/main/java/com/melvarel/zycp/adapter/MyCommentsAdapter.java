/*
 * Feeds a list with the current user's own comments, one row per CommentsMyselfList entry. getView
 * inflates or reuses a row and hands it to CommentViewHolder.bind, which fills in the author,
 * relative time, content, avatar, quoted topic and first reply. buildClickableText puts a prefix
 * of clickable mentioned nicknames in front of the formatted content. The reply button, avatar and
 * quoted area each get click listeners. Depending on ztinfo and matchId, these open the forum
 * topic screen, the match-comment detail screen or a user page, or show a toast. Rows appear only
 * after setData supplies a list. The fields ztinfo and rinfoList are shared by all rows and are
 * overwritten on every bind.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumCommentsmeBean.CommentsMyselfList;
import com.melvarel.zycp.bean.ForumCommentsmeBean.Rinfo;
import com.melvarel.zycp.bean.ForumCommentsmeBean.Ztinfo;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean.ForumTopicItemInfo;
import com.melvarel.zycp.bean.ModelToForumTopicDetail;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumMyFansFragment;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：我的评论
 */
public class MyCommentsAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and as the context handed to Navigator.
     */
    private Activity activity;
    /**
     * Stays null until setData is called, and getCount reports 0 meanwhile.
     */
    private ArrayList<CommentsMyselfList> items;
    /**
     * Reassigned by every bind, so it holds the quoted topic of whichever row was bound last; the
     * click handlers read ztinfo from items again instead of using this field.
     */
    private Ztinfo ztinfo;

    /**
     * Like ztinfo, overwritten by each bind with the bound row's reply list.
     */
    private ArrayList<Rinfo> rinfoList;

    public MyCommentsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the comment, so callers must index items
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // A holder is created only when a new row is inflated and is stored as the view's tag, so
        // a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.forum_my_fans_item, null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_forum_my_fans_item_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.forum_my_fans_name);
            holder.othersNameView = (TextView) convertView.findViewById(R.id.tv_my_fans_others_name);
            holder.othersSaidTooNameView = (TextView) convertView.findViewById(R.id.tv_my_fans_others_said_too_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.forum_My_fans_content);
            holder.othersSaidView = (TextView) convertView.findViewById(R.id.tv_my_fans_others_said);
            holder.othersSaidTooView = (TextView) convertView.findViewById(R.id.tv_my_fans_others_said_too);
            holder.timeView = (TextView) convertView.findViewById(R.id.forum_my_fans_time);
            holder.replyView = (TextView) convertView.findViewById(R.id.forum_my_fans_reply);
            holder.othersLayout = (RelativeLayout) convertView.findViewById(R.id.forum_my_fans_others);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_show_delete_forum);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Runs on both paths, because a recycled row still shows the previous row's data until it
        // is rebound.
        holder.bind(position);
        return convertView;
    }

    /**
     * Returns the names from mentions (nickname to uid), each followed by a space and made
     * clickable, then the formatted content; with null mentions only the content is returned.
     */
    private SpannableStringBuilder buildClickableText(final HashMap<String, String> mentions, String content) {
        SpannableStringBuilder contentSpannable = new SpannableStringBuilder("");
        if (mentions != null) {
            for (Map.Entry<String, String> me : mentions.entrySet()) {
                contentSpannable.append(me.getKey() + " ");
            }
            // Names are taken from the map keys in the same order as the prefix, and each span
            // starts where its name was appended.
            String namse[] = mentions.keySet().toArray(new String[0]);
            // Each name is followed by one space, so the next start is end + 1; for keys "Tom" and
            // "Ann" the prefix is "Tom Ann ", the spans cover 0 to 3 and 4 to 7, and the content
            // begins at 8.
            int offset = 0;
            for (int i = 0; i < namse.length; i++) {
                final String word = namse[i];
                int start = offset;
                int end = start + word.length();
                offset = end + 1;
                // 设置昵称高亮
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The uid is looked up in the same map when the span is clicked, keyed by
                        // the nickname the span covers.
                        String uid = mentions.get(word);
                        handleUserClick(word, uid);

                    }

                    private void handleUserClick(String word, String uid) {
                        if (App.getInstance().isLoggedIn()) {
                            UserInfo userInfo = App.getInstance().getUserInfo();
                            // When the logged-in user's own id matches, the page opens with that
                            // user's stored id and nickname; any other uid, or a guest, opens with
                            // the mention's uid and nickname.
                            if (uid.equals(userInfo.id)) {
                                // 自己
                                Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
                            } else {
                                openUserProfile(activity, uid, word);
                            }
                        } else {
                            // 游客
                            openUserProfile(activity, uid, word);
                        }

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The default link styling is applied first, then the underline is removed
                        // and the colour replaced with a fixed hex value.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 去掉下划线
                        ds.setColor(Color.parseColor("#" + "0d6fc9"));
                    }
                };
                // Flags are 0, so the span uses the default span behaviour.
                contentSpannable.setSpan(clickableSpan, start, end, 0);
            }
        }
        // The content is appended after the names, so the span offsets computed above remain
        // valid.
        CharSequence middleSplit = ForumTextUtils.formatContent(content, 1);
        contentSpannable.append(middleSplit);
        return contentSpannable;
    }

    /**
     * Opens the user page for uid through Navigator, with nickName as the shown name.
     */
    private void openUserProfile(Activity activity, String uid, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("name", nickName);
        bundle.putString("id", uid);
        Navigator.openExpertPublish(uid, nickName);
    }

    /**
     * Stores the given list itself, not a copy, and notifies so the list view asks for its rows
     * again.
     */
    public void setData(ArrayList<CommentsMyselfList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's views together with the position last bound to them; the listeners read the
     * position through CommentViewHolder.this so they follow the row the holder currently shows.
     */
    class CommentViewHolder {
        int position;
        ImageView avatar;
        TextView nameView;
        TextView contentView;
        TextView othersNameView;
        TextView othersSaidView;
        TextView othersSaidTooNameView;
        TextView othersSaidTooView;
        TextView timeView;
        TextView replyView;
        RelativeLayout othersLayout;
        TextView deleteView;

        public void bind(int position) {
            // Recorded so the listeners, which are replaced on each bind, look up the current row
            // in items.
            this.position = position;
            final CommentsMyselfList item = items.get(this.position);
            nameView.setText(item.Nickname);

            // createTime is read with the given pattern and shown as a time relative to now.
            String timeStr = DateUtil.formatRelativeTime(item.createTime, "yyyy-MM-dd HH:mm:ss");
            timeView.setText(timeStr);
            Spanned mainSpanned = Html.fromHtml(item.Content);
            // getAt supplies the nickname-to-uid map that becomes the clickable prefix.
            contentView.setText(buildClickableText(item.getAt(), item.Content));
            ztinfo = item.ztinfo;
            String imagePath = null;
            if (item != null) {
                imagePath = item.imagePath;
            }
            if (!TextUtils.isEmpty(imagePath)) {
                // The same placeholder drawable is used while loading and when the path is empty.
                ImageUtils.displayImageWithHolder(avatar, imagePath, R.drawable.king_no_match_img);
            } else {
                avatar.setImageResource(R.drawable.king_no_match_img);
            }
            // 评论bean中有 帖子主体说的话，
            // 无值的情况：1贴子被删除 2帖子是赛事评论
            if (ztinfo != null && (!CommonUtils.isBlank(ztinfo.typeName) && !CommonUtils.isBlank(ztinfo.pId))) {
                // 有值的情况
                othersNameView.setVisibility(View.VISIBLE);
                // The quoted topic is shown only when ztinfo exists with a non-blank typeName and
                // pId; otherwise matchId decides between the deleted-post label and the
                // match-comment label.
                othersNameView.setText(ztinfo.Nickname + " : ");
                othersSaidView.setVisibility(View.VISIBLE);
                // A null content is passed as an empty string so Html.fromHtml always gets text.
                Spanned spanned = Html.fromHtml(ztinfo.content == null ? "" : ztinfo.content);
                // The quoted text is shown from its parsed HTML. It is replaced below when
                // the quoted content is empty.
                othersSaidView.setText(ForumTextUtils.formatContent(spanned, 1));
                // Hidden explicitly because a recycled row may still show the label from an
                // earlier deleted or match comment.
                deleteView.setVisibility(View.GONE);// 正常的帖子详情
                // The text size is set in both branches, 16 for the placeholder and 14 for real
                // text, since a recycled row keeps whatever size it had.
                if (TextUtils.isEmpty(ztinfo.content)) {
                    othersSaidView.setText("分享了图片");
                    othersSaidView.setTextSize(16);
                } else {
                    othersSaidView.setTextSize(14);
                }
            } else {
                // 无值的情况 matchId
                if (CommonUtils.isBlank(item.matchId) || "0".equals(item.matchId)) {
                    // 贴子被删除
                    deleteView.setText("该贴已被删除");
                    // A blank matchId or one equal to "0" means the post is gone; any other value
                    // means a match comment, and both hide the quoted-topic views.
                    deleteView.setVisibility(View.VISIBLE);
                    othersSaidView.setVisibility(View.GONE);
                    othersNameView.setVisibility(View.GONE);
                } else {
                    // 赛事评论
                    deleteView.setVisibility(View.VISIBLE);
                    deleteView.setText("赛事评论");
                    othersSaidView.setVisibility(View.GONE);
                    othersNameView.setVisibility(View.GONE);
                }
            }
            // Only the first reply is shown; a null or empty list hides both reply views so a
            // recycled row does not keep an old reply.
            rinfoList = items.get(position).Rinfo;
            if (rinfoList == null || rinfoList.size() == 0) {
                othersSaidTooNameView.setVisibility(View.GONE);
                othersSaidTooView.setVisibility(View.GONE);
            } else {
                Rinfo info = rinfoList.get(0);
                othersSaidTooNameView.setText(info.Nickname);
                Spanned spanned = Html.fromHtml(info.Content);
                othersSaidTooView.setText(ForumTextUtils.formatContent(spanned, 1));
                othersSaidTooNameView.setVisibility(View.VISIBLE);
                othersSaidTooView.setVisibility(View.VISIBLE);
            }
            // 绑定点击事件
            replyView.setTag(position);
            // The listener captures the final item of this bind, so item's fields here always
            // belong to the row that was bound.
            replyView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    v.getTag();
                    // 回复操作
                    ForumTopicDetailBean bean = new ForumTopicDetailBean();
                    // ForumTopicItemInfo is an inner class, so it is created through a
                    // ForumTopicDetailBean instance.
                    ForumTopicItemInfo info = bean.new ForumTopicItemInfo();
                    info.pId = item.pId;
                    info.id = item.id;
                    info.Nickname = item.Nickname;
                    info.uid = item.uid;
                    // Uses the same test as the display branch above, so a ztinfo with a blank
                    // typeName or pId does not open the topic screen.
                    Ztinfo replyZtinfo = items.get(CommentViewHolder.this.position).ztinfo;
                    if (replyZtinfo != null && !CommonUtils.isBlank(replyZtinfo.typeName) && !CommonUtils.isBlank(replyZtinfo.pId)) {// 帖子评论（包括回复）
                        ModelToForumTopicDetail shareDomain = new ModelToForumTopicDetail();
                        shareDomain.idTopic = item.pId;
                        // The from field is set to the name of the fan-list fragment class.
                        shareDomain.from = ForumMyFansFragment.class.getName();
                        shareDomain.isShowQuanzi = false;
                        shareDomain.rid = item.id;
                        shareDomain.rname = item.Nickname;
                        shareDomain.ruid = item.uid;
                        // The topic screen is opened with this comment's id, nickname and uid as
                        // the reply target.
                        Navigator.openForumTopic(activity, shareDomain);
                    } else {// 赛事评论,跳转到赛事评论详情
                        if (!CommonUtils.isBlank(items.get(CommentViewHolder.this.position).matchId)
                                && !"0".equals(items.get(CommentViewHolder.this.position).matchId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", items.get(CommentViewHolder.this.position).pId);
                            bundle.putString("matchId", items.get(CommentViewHolder.this.position).matchId);
                            // info carries the comment's pId, id, Nickname and uid, and from is
                            // set to "huifu" only on this reply path.
                            bundle.putSerializable("topicList", info);
                            bundle.putString("from", "huifu");
                            Navigator.startActivity(activity, ForumMathPinglunDetailActivity.class, bundle);
                        } else {
                            ToastUtil.showToast("该贴已被删除");
                        }
                    }
                }
            });
            // Opens the page of the comment's author, taking uid and Nickname from the row the
            // holder currently shows.
            avatar.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Bundle b = new Bundle();
                    b.putString("id", items.get(CommentViewHolder.this.position).uid);
                    b.putString("name", items.get(CommentViewHolder.this.position).Nickname);
                    Navigator.openExpertPublish(items.get(CommentViewHolder.this.position).uid,
                            items.get(CommentViewHolder.this.position).Nickname);
                }

            });
            // Applies the inverse of the display test; a missing or incomplete ztinfo goes to the
            // match-comment detail or the toast, and a complete one opens the topic just as the
            // reply button does.
            othersLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ForumTopicDetailBean bean = new ForumTopicDetailBean();
                    ForumTopicItemInfo info = bean.new ForumTopicItemInfo();
                    Ztinfo ztinfo2 = items.get(CommentViewHolder.this.position).ztinfo;
                    if (ztinfo2 == null
                            || (CommonUtils.isBlank(ztinfo2.typeName) || CommonUtils.isBlank(ztinfo2.pId))) {

                        if (!CommonUtils.isBlank(items.get(CommentViewHolder.this.position).matchId)
                                && !"0".equals(items.get(CommentViewHolder.this.position).matchId)) {
                            // 赛事评论，跳转到赛事评论详情
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", items.get(CommentViewHolder.this.position).pId);
                            bundle.putString("matchId", items.get(CommentViewHolder.this.position).matchId);
                            // This path passes Rid and no topicList or from, unlike the reply
                            // button's path.
                            bundle.putString("Rid", items.get(CommentViewHolder.this.position).Rid);
                            Navigator.startActivity(activity, ForumMathPinglunDetailActivity.class, bundle);
                        } else {
                            ToastUtil.showToast("该贴已被删除");
                        }
                    } else {
                        ModelToForumTopicDetail shareDomain = new ModelToForumTopicDetail();
                        shareDomain.idTopic = item.pId;
                        shareDomain.from = ForumMyFansFragment.class.getName();
                        shareDomain.isShowQuanzi = false;
                        shareDomain.rid = item.id;
                        shareDomain.rname = item.Nickname;
                        shareDomain.ruid = item.uid;
                        Navigator.openForumTopic(activity, shareDomain);
                    }
                }
            });

        }
    }
}
