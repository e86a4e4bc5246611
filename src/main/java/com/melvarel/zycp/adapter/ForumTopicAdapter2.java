/*
 * Feeds a list of forum topics into rows built from forum_topic_item_layout. Each row is inflated
 * once, keeps a holder in its tag, and is rebound on every getView call. Binding runs in a fixed
 * order: the shared helper fills the common fields and photos, then the body text is built, then
 * touch and click listeners are attached. The body text is a clickable span for each @-mentioned
 * user followed by the topic content. Most taps open the topic detail screen through Navigator.
 * The topics list and each item's spreadState are the only state kept across binds.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumTopicItemHelper;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.GridViewResOnSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForumTopicAdapter2 extends BaseAdapter {
    
    private Activity activity;
    private ForumTopicItemHelper forumManager;
    /**
     * Null until setTopics is called; getCount and getView treat null as an empty list.
     */
    private ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> topics;
    private int mode;

    public ForumTopicAdapter2(Activity a, int mode) {
        activity = a;
        this.mode = mode;
        forumManager = ForumTopicItemHelper.getInstance();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * only show after another notify.
     */
    public void setTopics(ArrayList<ForumTopicDetailBean.ForumTopicItemInfo> l) {
        topics = l;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (topics == null){
            return 0;
        } else {
            return topics.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so lookups and holder creation
        // happen only on first inflation.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.forum_topic_item_layout, null);
            // The holder is an inner class of the shared helper instance, so it is created through
            // that instance. Only the four views below are looked up here.
            ForumTopicItemHelper.TopicViewHolder vHolder = forumManager.new TopicViewHolder(convertView);
            vHolder.avatarBadge = (ImageView) convertView.findViewById(R.id.forum_topic_zhiding);
            vHolder.vipIcon = (ImageView) convertView.findViewById(R.id.forum_topic_jing);
            vHolder.titleText = (TextView) convertView.findViewById(R.id.tv_forum_topic_blank1);
            vHolder.subtitleText = (TextView) convertView.findViewById(R.id.tv_forum_topic_blank2);
            convertView.setTag(vHolder);
        }
        ForumTopicItemHelper.TopicViewHolder holder = (ForumTopicItemHelper.TopicViewHolder) convertView.getTag();
        if (topics != null) {
            final ForumTopicDetailBean.ForumTopicItemInfo info = topics.get(position);
            // The badge is always hidden in this adapter. The vip icon is shown only when is_jx is
            // exactly "1".
            holder.avatarBadge.setVisibility(View.GONE);
            holder.vipIcon.setVisibility(info.is_jx.equals("1")?View.VISIBLE:View.GONE);
            holder.bindItem(activity, info, info.pId);
            holder.setPhotos(info, activity);
            
            // bindItemClicks runs after this step and replaces the plain click listener on
            // contentText. It does not touch the spread or content listeners set here.
            bindSpreadAndContent(position, holder, info);
            bindBlankTouch(holder, info);
            bindItemClicks(holder, info);
            holder.zanIcon.setTag(info.pId);
        }
        return convertView;
    }

    private void bindSpreadAndContent(final int position, 
        ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo info) {
        // The position is stored on the view so the spread listener can read it back when clicked.
        holder.contentText.setTag(position);
        holder.contentText.setOnSpreadBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The value stored here is passed to bindContent the next time this row is bound,
                // including after the view is recycled.
                info.spreadState = pos;
            }
        });
        holder.contentText.setOnContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openForumTopic(activity,info.pId," ",true, info.typeName);
            }
        });
        SpannableStringBuilder strBuilder = buildContentText(info);
        holder.contentText.bindContent(strBuilder, info.spreadState);
    }
    
    private SpannableStringBuilder buildContentText(final ForumTopicDetailBean.ForumTopicItemInfo info) {
        // The result is every mention followed by the content, for example "@a @b " then the body.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder("");
        final HashMap<String, String> atPersons = info.getAtPerson();
        if(atPersons != null) {
            // @XX
            for (Map.Entry<String, String> entry : atPersons.entrySet()) {
                strBuilder.append(entry.getKey() + " ");
            }
            // Splitting the joined names on spaces recovers one entry per mention, in the same
            // order they were appended.
            String[] artStr = strBuilder.toString().split(" ");
    
            int searchFrom = 0;
            for (int i = 0, len = artStr.length; i < len; i++) {
                final String personName = artStr[i];
                // The span starts at the first place the name occurs after the previous name.
                int nameStart = strBuilder.toString().indexOf(personName, searchFrom);
                // Advancing past each match stops a name that is a prefix of another from landing
                // on the same text. For keys "@a" then "@ab" in "@a @ab ", "@a" is found at 0, and
                // the search for "@ab" starts at 2 and finds it at 3.
                searchFrom = nameStart + personName.length();
                ClickableSpan cSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The user id is looked up when the name is clicked. A name missing from
                        // the map gives a null id.
                        String userId = atPersons.get(personName);
                        handlePersonClick(personName, userId);
                    }
    
                    private void handlePersonClick(String nickName, String userId) {
                        // A logged-in user tapping their own name opens their own page using their
                        // stored id and nickname. Every other case goes through openUserProfile.
                        if (App.getInstance().isLoggedIn()) {
                            UserInfo userInfo = App.getInstance().getUserInfo();
                            // When logged in, getUserInfo must not return null.
                            if (userId != null && userId.equals(userInfo.id)) {
                                Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
                            } else {
                                openUserProfile(activity, userId, nickName);
                            }
                        } else {
                            openUserProfile(activity, userId, nickName);
                        }
                    }
    
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The base span styling is applied first, then the underline is removed
                        // and the link colour is overridden.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#0d6fc9"));
                    }
                };
                strBuilder.setSpan(cSpan, nameStart, nameStart + personName.length(), 0);
            }
        }
        
        SpannableStringBuilder strContent = 
            ForumTextUtils.toSpannable(info.content, 1);
        // The span covers the whole content, so a tap anywhere in the body opens the topic.
        strContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                Navigator.openForumTopic(activity,info.pId," ",true, info.typeName);
            }
            
            @Override
            public void updateDrawState(TextPaint ds) {
                // This span does not call the base styling, so the colour and no-underline set
                // here are all it applies.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#d9333333"));
            }
        }, 0, strContent.length(), 0);
        // append returns the same builder, so the mentions stay in front of the content.
        return strBuilder.append(strContent);
    }

    private void openUserProfile(Activity activity, String userId, String nickName) {
        Bundle bundle = new Bundle();
        // Every "@" is removed from the name before it is passed on.
        String nickName2nd = nickName.replace("@", "");
        bundle.putString("name", nickName2nd);
        bundle.putString("id", userId);
        Navigator.openExpertPublish(userId, nickName2nd);
    }
    
    private void bindBlankTouch(ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo info) {
        // Only touches on empty grid space reach this listener, and they are told apart from
        // scrolls.
        holder.photoGrid.setOnTouchBlankPositionListener(new GridViewResOnSpace.BlankTouchListener() {
            // Holds the down position for a single gesture, from the press to the release.
            int downY = 0;
    
            @Override
            public void onTouchBlankPosition(MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    int moveY = (int)event.getRawY();
                    // treat a nearly motionless touch as a tap
                    if (Math.abs(moveY - downY) < 5) {
                        Navigator.openForumTopic(activity,info.pId," ",true, info.typeName);
                    }
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Text, comment count, comment icon, title and subtitle all open the same topic detail.
     */
    private void bindItemClicks(ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo info) {
        setClickToDetail(holder.contentText, info);
        setClickToDetail(holder.commentText, info);
        setClickToDetail(holder.commentIcon, info);
        setClickToDetail(holder.titleText, info);
        setClickToDetail(holder.subtitleText, info);
    }

    /**
     * Overwrites any click listener already on the view, which is why it runs after the content
     * listeners are bound.
     */
    public void setClickToDetail(View view, final ForumTopicDetailBean.ForumTopicItemInfo info) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openForumTopic(activity,info.pId," ",true, info.typeName);
            }
        });
    }
}
