/*
 * Binds one entry of a forum list of comments on the user's posts into a recycler cell. It shows
 * the commenter's avatar, name, relative time and content, with clickable @-names, then either the
 * quoted parent topic or a notice, and finally the latest reply. Each bind looks up the views by
 * id into a fresh holder, and holder.bind picks one of three states from the item's ztinfo and
 * matchId. The reply button and the quoted area repeat that same three-way test to choose where a
 * tap navigates. The cell fields topicInfo and replyList are overwritten on every bind, and
 * activity is fixed once, when the cell is constructed.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.util.ActivityStack;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumCommentsmeBean;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ModelToForumTopicDetail;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ForumMyFansItemBinding;
import com.melvarel.zycp.fragment.forum.ForumMyFansFragment;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ForumMyFansItem extends Cell {


    /**
     * Set to item.Rinfo on every bind; only the first element is displayed.
     */
    private ArrayList<ForumCommentsmeBean.Rinfo> replyList;
    /**
     * Holds item.ztinfo from the latest bind and drives the display branch; the click handlers
     * read item.ztinfo directly instead.
     */
    private ForumCommentsmeBean.Ztinfo topicInfo;

    /**
     * Top activity on the stack when this cell is constructed; every navigation started from this
     * cell is passed this activity.
     */
    private Activity activity = ActivityStack.getInstance().peekTop();

    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object dataBinding, int position, Context context, Object value) {
         // Casts the generic binding and value to this cell's types, so a value of another type
         // throws ClassCastException.
         bindItem(cellViewHolder,(ForumMyFansItemBinding) dataBinding, position, context,(ForumCommentsmeBean.CommentsMyselfList)value);
    }


    public ForumMyFansItem(ForumCommentsmeBean.CommentsMyselfList commentsMyselfList){
        super(commentsMyselfList);
    }

    @Override
    public int getLayoutRes() {
        return  R.layout.forum_my_fans_item;
    }

    /**
     * Views are looked up by id on every bind and stored in a new holder that replaces the root
     * view's tag. Null data returns without touching the view, so whatever an earlier bind set
     * stays visible.
     */
    public void bindItem(CellViewHolder cellViewHolder,ForumMyFansItemBinding dataBinding, int item, Context mContext,ForumCommentsmeBean.CommentsMyselfList data) {
        // 取到对象
        if (data !=null) {
            View view = dataBinding.getRoot();
            view.setBackgroundColor(Color.parseColor("#ffffff"));

            // 创建Holder
            ForumMyFansHolder holder = new ForumMyFansHolder();
            holder.avatarView = (ImageView)view.findViewById(R.id.iv_forum_my_fans_item_head);
            holder.nameView =  (TextView)view.findViewById(R.id.forum_my_fans_name);
            holder.othersNameView =  (TextView)view.findViewById(R.id.tv_my_fans_others_name);
            holder.othersSaidTooNameView =  (TextView)view.findViewById(R.id.tv_my_fans_others_said_too_name);
            holder.contentView = (TextView) view.findViewById(R.id.forum_My_fans_content);
            holder.othersSaidView = (TextView)view.findViewById(R.id.tv_my_fans_others_said);
            holder.othersSaidTooView = (TextView)view.findViewById(R.id.tv_my_fans_others_said_too);
            holder.timeView = (TextView) view.findViewById(R.id.forum_my_fans_time);
            holder.replyView = (TextView) view.findViewById(R.id.forum_my_fans_reply);
            holder.othersLayout = (RelativeLayout)view.findViewById(R.id.forum_my_fans_others);
            holder.deleteView = (TextView) view.findViewById(R.id.tv_show_delete_forum);


            view.setTag(holder);
            // Here item is the adapter position; the holder keeps it and puts it on the reply
            // button's tag.
            holder.bind(item, data);
        }
    }

    class ForumMyFansHolder{
        int position;
        ImageView avatarView;
        TextView nameView;
        RelativeLayout  othersLayout; // 小标题的布局
        TextView othersNameView; // 小标题的用户名
        TextView othersSaidView; // 小标题的内容
        TextView othersSaidTooNameView; // 下面第二标题的用户名
        TextView othersSaidTooView; // 下面第二标题的内容
        TextView contentView; // 主要内容
        TextView timeView; // 发表时间
        TextView replyView; // 回复按钮
        TextView deleteView; // 帖子已删除或赛事评论的提示

        public ForumMyFansHolder(){}


        /**
         * Fills all views from one item and installs the click listeners, which capture this item
         * so a later bind of the same row replaces them.
         */
        public void bind(int position, final  ForumCommentsmeBean.CommentsMyselfList item) {
            this.position = position;
            nameView.setText(item.Nickname);

            // Converts createTime, parsed with the given pattern, into relative text for the time
            // view.
            final String ftime = DateUtil.formatRelativeTime(item.createTime,"yyyy-MM-dd HH:mm:ss");
            timeView.setText(ftime);

            Spanned  sp = Html.fromHtml(item.Content);
            // The content view gets the @-mentioned names as blue clickable spans, followed by the
            // formatted content.
            contentView.setText(buildClickableText(item.getAt(),item.Content));

            topicInfo = item.ztinfo;

            // 取头像
            String icon = null;
            if(item!=null){
                icon = item.imagePath;
            }
            if (!TextUtils.isEmpty(icon)){
                ImageUtils.displayImageWithHolder(avatarView,icon,R.drawable.king_no_match_img);

            }else {
                avatarView.setImageResource(R.drawable.king_no_match_img);
            }

            // First state: a ztinfo with non-blank typeName and pId means the commented topic
            // still exists, so its author and text are shown and the notice is hidden.
            if(topicInfo != null && !CommonUtils.isBlank(topicInfo.typeName)
                    && !CommonUtils.isBlank(topicInfo.pId)){  // 查看回复贴
                othersNameView.setVisibility(View.VISIBLE);
                othersNameView.setText(topicInfo.Nickname + " : ");
                othersSaidView.setVisibility(View.VISIBLE);
                Spanned spa = Html.fromHtml(topicInfo.content == null ? "" : topicInfo.content);
                // The quoted topic is shown from its parsed HTML.
                othersSaidView.setText(ForumTextUtils.format(spa, 1));

                deleteView.setVisibility(View.GONE);

                // Empty topic content means an image-only topic, so placeholder text replaces the
                // formatted text at a larger size. Both branches set a size so a size from an
                // earlier bind of this view is not kept.
                if(TextUtils.isEmpty(topicInfo.content)){
                    othersSaidView.setText("分享了图片");
                    othersSaidView.setTextSize(16f);

                }else{
                    othersSaidView.setTextSize(14f);
                }


            }else if(!CommonUtils.isBlank(item.matchId) && !"0".equals(item.matchId)){ // 赛事评论回复
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setText("赛事评论");
                othersSaidView.setVisibility(View.GONE);
                othersNameView.setVisibility(View.GONE);

            }else{ // 帖子被删掉的评论
                deleteView.setText("该贴已被删除");
                deleteView.setVisibility(View.VISIBLE);
                othersSaidView.setVisibility(View.GONE);
                othersNameView.setVisibility(View.GONE);
            }


            // 取最近回复人
            replyList = item.Rinfo;
            // Null and empty lists both hide the reply name and text; otherwise the first entry is
            // shown, formatted like the quoted topic.
            if(replyList != null &&  replyList.size()!=0){
                ForumCommentsmeBean.Rinfo rinfo = replyList.get(0);
                othersSaidTooNameView.setText(rinfo.Nickname);
                Spanned zuijinSp = Html.fromHtml(rinfo.Content);
                othersSaidTooView.setText(ForumTextUtils.format(
                        zuijinSp, 1));
                othersSaidTooNameView.setVisibility(View.VISIBLE);
                othersSaidTooView.setVisibility(View.VISIBLE);

            }else{ // 没有人回复，隐藏
                othersSaidTooNameView.setVisibility(View.GONE);
                othersSaidTooView.setVisibility(View.GONE);
            }

            replyView.setTag(this.position);
            replyView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    v.getTag();

                    // topicList carries the reply's pId, id, author and uid, but it is only sent
                    // on the match-comment path below.
                    ForumTopicDetailBean bean = new ForumTopicDetailBean();
                    ForumTopicDetailBean.ForumTopicItemInfo topicList = bean.new ForumTopicItemInfo();
                    topicList.pId = item.pId;
                    topicList.id  = item.id;
                    topicList.Nickname = item.Nickname;
                    topicList.uid = item.uid;

                    // Same test as the display above: ztinfo with both typeName and pId.
                    if(item.ztinfo != null && !CommonUtils.isBlank(item.ztinfo.typeName)
                            && !CommonUtils.isBlank(item.ztinfo.pId)){ // 跳转存在的帖子

                        // For an existing topic, opens topic detail with item.pId as the topic id
                        // and the reply's id, name and uid, so the screen knows which reply this
                        // is.
                        ModelToForumTopicDetail bundle = new ModelToForumTopicDetail();

                        bundle.idTopic = item.pId;
                        bundle.from = ForumMyFansFragment.class.getName();
                        bundle.isShowQuanzi = false;
                        bundle.rid  = item.id;
                        bundle.rname = item.Nickname;
                        bundle.ruid = item.uid;

                        Navigator.openForumTopic(activity,bundle);

                    }else if(!CommonUtils.isBlank(item.matchId) && !"0".equals(item.matchId)){ // 赛事评论

                        // Match-comment replies open the match comment detail with pid, matchId,
                        // the serialized topicList and from set to "huifu".
                        Bundle bundle = new Bundle();

                        bundle.putString("pid",item.pId);
                        bundle.putString("matchId",item.matchId);
                        bundle.putSerializable("topicList", topicList);
                        bundle.putString("from", "huifu");
                        Navigator.startActivity(activity, ForumMathPinglunDetailActivity.class, bundle);

                    }else{ // 被删除的评论

                    	ToastUtil.showToast("该贴已被删除");
                    }

                }
            });

            // Tapping the avatar opens the publish page of the commenter, identified by uid and
            // nickname.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.uid);
                    bundle.putString("name",item.Nickname);
                    Navigator.openExpertPublish(item.uid,item.Nickname);
                }
            });

            // Uses the same three-way test as the reply button. The match branch differs: it
            // passes Rid instead of topicList and "from".
            othersLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    ForumTopicDetailBean bean = new ForumTopicDetailBean();
                    ForumTopicDetailBean.ForumTopicItemInfo topicList = bean.new ForumTopicItemInfo();

                    // This local shadows the cell field and reads the tapped item's own ztinfo.
                    ForumCommentsmeBean.Ztinfo topicInfo = item.ztinfo;

                    if(topicInfo != null && !CommonUtils.isBlank(topicInfo.typeName)
                            && !CommonUtils.isBlank(topicInfo.pId)){  // 查看回复贴
                        ModelToForumTopicDetail bundle = new ModelToForumTopicDetail();
                        bundle.idTopic = item.pId;
                        bundle.from = ForumMyFansFragment.class.getName();
                        bundle.isShowQuanzi = false;
                        bundle.rid = item.id;
                        bundle.rname = item.Nickname;
                        bundle.ruid = item.uid;

                        Navigator.openForumTopic(activity,bundle);

                    }else if(!CommonUtils.isBlank(item.matchId) && !"0".equals(item.matchId)){ // 赛事评论回复

                        Bundle bundle = new Bundle();
                        bundle.putString("pid",item.pId);
                        bundle.putString("matchId",item.matchId);
                        bundle.putString("Rid", item.Rid);
                        Navigator.startActivity(activity, ForumMathPinglunDetailActivity.class, bundle);

                    }else{ // 帖子被删掉的评论
                        ToastUtil.showToast("该贴已被删除");
                    }
                }
            });
        }
    }




    /***
     * 构建可点击或者高亮显示部分文字
     */
    private SpannableStringBuilder buildClickableText(final HashMap<String, String> map, String
            body) {

        // Builds the content text as every @-mentioned name (the map keys), each followed by a
        // space, then the formatted body. For example, with keys Ann and Bo in that order you get
        // "Ann Bo " + body, with spans over 0–3 and 4–6. A null map yields only the body.
        final SpannableStringBuilder sp = new
                SpannableStringBuilder("");


        if (map != null) {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String name = (String) entry.getKey();
                sp.append(name + " ");
            }

            // The names are read again from keySet; with no change to the map in between, this
            // iterates in the same order the names were appended.
            String[] names = map.keySet().toArray(new String[0]);
            int offset = 0;
            for (int i = 0; i < names.length; i++) {

                final String word = names[i];
                // The span starts where the name was appended above, in the same key order.
                int start = offset;
                // Advances past the name plus the one space appended after it, giving the next
                // name's start.
                offset = start + word.length() + 1;


                // 设置高亮文字
                sp.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The map value for a name is used as that user's id.
                        String value = map.get(word);
                        handleSpanClick(word, value);
                    }

                    /***
                     * 处理Span点击事件
                     */
                    private void handleSpanClick(String key, String value) {
                        // A logged-in user tapping their own id opens their own publish page with
                        // their own nickname; in every other case the tapped id and name are
                        // opened.
                        if (App.getInstance().isLoggedIn()){
                            UserInfo user = App.getInstance().getUserInfo();
                            if (value.equals(user.id)){
                                Navigator.openExpertPublish(user.id,user.nickName);
                            } else {
                                openUserChat(activity, value, key);
                            }
                        }else{
                            openUserChat(activity, value, key);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);

                        // Drops the link underline and paints the name in a fixed blue.
                        ds.setUnderlineText(false);

                        ds.setColor(Color.parseColor("#0d6fc9"));
                    }
                }, start, start + word.length(), 0);
            }

        }

        // 内容
        sp.append(ForumTextUtils.format(body, 1));

        return sp;
    }

    /**
     * Opens the publish page of the given user id with the given name.
     */
    private void openUserChat(Activity activity, String otherid, String other_name) {

        Bundle args = new Bundle();
        args.putString("name", other_name);
        args.putString("id", otherid);
        Navigator.openExpertPublish(otherid,other_name);
    }
}
