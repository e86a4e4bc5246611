/*
 * Recycler cell for one forum post in a user's post list. Binding builds a
 * ForumTopicItemHelper.TopicViewHolder over the row, fills it from the item, and wires taps on the
 * text, the comment views and the blank area of the photo grid to open the post. The content text
 * is the post's mentioned names as blue clickable spans followed by the formatted body. When mode
 * is 1 a delete icon is shown, which asks for confirmation, sends a delete request and removes
 * this cell on success.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ForumTopicItemLayoutBinding;
import com.melvarel.zycp.fragment.forum.ForumTopicItemHelper;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.GridViewResOnSpace;

import java.util.HashMap;
import java.util.Map;

public class ForumTopicItem extends Cell<ForumTopicItemLayoutBinding,
        ForumTopicDetailBean.ForumTopicItemInfo> {
    /**
     * A value of 1 shows the delete icon; any other value hides it.
     */
    private int mode;
    /**
     * Used by every click handler and cast to BaseActivity for loading views and finishing, so
     * setModeAndActivity must be called before the cell is bound.
     */
    private Activity activity;

    public ForumTopicItem(ForumTopicDetailBean.ForumTopicItemInfo data) {
        super(data);
    }

    public void setModeAndActivity(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.forum_topic_item_layout;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, ForumTopicItemLayoutBinding binding, int position, Context context,
                                 ForumTopicDetailBean.ForumTopicItemInfo item) {
        if (item != null) {
            View view = binding.getRoot();
            // The background is reset to white on each bind, since the row view may be reused.
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            ForumTopicItemHelper holderHelper = ForumTopicItemHelper.getInstance();
            holderHelper.new TopicViewHolder(view);
            ForumTopicItemHelper.TopicViewHolder topicHolder = holderHelper.new TopicViewHolder(view);
            topicHolder.dateText = (TextView) view.findViewById(R.id.forum_tv_from);
            topicHolder.shareIcon = (ImageView) view.findViewById(R.id.tv_delete_forum);
            topicHolder.titleText = (TextView) view.findViewById(R.id.tv_forum_topic_blank1);
            topicHolder.subtitleText = (TextView) view.findViewById(R.id.tv_forum_topic_blank2);
            View forumTopicZhiding = view.findViewById(R.id.forum_topic_zhiding);
            // The pinned marker is always hidden in this list.
            forumTopicZhiding.setVisibility(View.GONE);
            // The holder is stored on the row's root view so later code can fetch it from the
            // view.
            view.setTag(topicHolder);
            if (mode == 1) {
                topicHolder.shareIcon.setVisibility(View.VISIBLE);
            } else {
                topicHolder.shareIcon.setVisibility(View.GONE);
            }
            topicHolder.dateText.setText("发表于" + item.typeName);
            topicHolder.dateText.setVisibility(View.VISIBLE);
            topicHolder.bindItem(activity, item,item.pId);
            topicHolder.setPhotos(item, activity);
            bindSpread(topicHolder, item);
            bindBlankTouch(topicHolder, item);
            bindClickables(topicHolder, item);
            topicHolder.headImage.setVisibility(View.GONE);
            // The bind position is kept on the icon and read back in the click handler.
            topicHolder.shareIcon.setTag(position);
            topicHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    ForumTopicItem.this.showDeleteDialog(holder.getRecyclerView(), item.pId, pos);

                }
            });


        }
    }

    /**
     * Keeps the expanded/collapsed state on the item rather than the view, so a recycled row
     * rebinds with that post's own state.
     */
    private void bindSpread(ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo item) {
        holder.contentText.setOnSpreadBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The spread button carries the new state as an int tag.
                int flag = (int) v.getTag();
                item.spreadState = flag;
            }
        });
        SpannableStringBuilder atBuilder = buildContentText(item);
        holder.contentText.bindContent(atBuilder, item.spreadState);
    }

    /***
     *  Create at person clickable spans && Create text normal span object.
     * @param info
     */
    private SpannableStringBuilder buildContentText(final ForumTopicDetailBean.ForumTopicItemInfo info) {
        SpannableStringBuilder atStrBuffer = new SpannableStringBuilder("");
        final HashMap<String, String> atPersons = info.getAtPerson();
        if (atPersons != null) {
            for (Map.Entry<String, String> entry : atPersons
                    .entrySet()) {
                atStrBuffer.append(entry.getKey() + " ");
            }
            // A span starts at the next occurrence of its name after the previous span. A name
            // containing a space is split into separate pieces.
            String atBuffer[] = atStrBuffer.toString().split(" ");
            // Example: keys "@A" and "@B" give "@A @B "; "@A" spans 0 to 2, then the search
            // resumes at 2 and "@B" spans 3 to 5.
            int searchFrom = 0;
            for (int i = 0; i < atBuffer.length; i++) {
                final String person = atBuffer[i];
                int begin = atStrBuffer.toString().indexOf(person, searchFrom);
                searchFrom = begin + person.length();
                atStrBuffer.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The id is looked up with the split piece, so it is found only when the
                        // piece equals a whole key.
                        String id = atPersons.get(person);
                        onSpanClick(person, id);
                    }

                    private void onSpanClick(String name, String id) {
                        // A logged-in user tapping their own name goes to their own publish page
                        // with their own nickname; every other case opens the tapped user's page.
                        if (App.getInstance().isLoggedIn()) {
                            UserInfo userInfo = App.getInstance().getUserInfo();
                            if (id != null && id.equals(userInfo.id)) {
                                Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
                            } else {
                                openUserCard(activity, id, name);
                            }
                        } else {
                            openUserCard(activity, id, name);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#0d6fc9"));
                    }
                }, begin, begin + person.length(), 0);
            }
        }
        SpannableStringBuilder contentBuff = ForumTextUtils.formatContent(info.content, 1);
        // The whole body is one clickable span, so a tap anywhere on the body text opens the post.
        contentBuff.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Navigator.openForumTopic(activity, info.pId, " ", false, " ");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
                ds.setColor(Color.parseColor("#d9333333")); //设置超链接文字颜色
            }

        }, 0, contentBuff.length(), 0);
        atStrBuffer.append(contentBuff);
        return atStrBuffer;
    }

    /**
     * Strips every "@" from the name before passing it on.
     */
    private void openUserCard(Activity activity, String id, String name) {
        Bundle bundle = new Bundle();
        name = name.replace("@", "");
        bundle.putString("name", name);
        bundle.putString("id", id);
        Navigator.openExpertPublish(id, name);
    }

    private void bindBlankTouch(ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo item) {
        holder.photoGrid.setOnTouchBlankPositionListener(new GridViewResOnSpace.BlankTouchListener() {
            // Kept per listener instance, between the down and up events of one touch.
            private int downY = 0;

            @Override
            public void onTouchBlankPosition(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Movement under 5 pixels between down and up counts as a tap and opens
                        // the post; a larger vertical move counts as a scroll.
                        if (Math.abs((int) event.getRawY() - downY) < 5)
                            Navigator.openForumTopic(activity, item.pId, " ", false, " ");
                        break;
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Confirming deletes with the logged-in user's id; with no user info it opens login and
     * finishes the current activity instead. Both buttons dismiss the dialog.
     */
    protected void showDeleteDialog(final StoneRecyclerView recyclerView, final String pId, final int position) {
        DialogInterface.OnClickListener lis = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserInfo userInfo = App.getInstance().getUserInfo();
                if (userInfo != null) {
                    deletePost(recyclerView, userInfo.id, pId, position, dialog);
                } else {
                    Navigator.openLogin(activity);
                    ((BaseActivity) activity).finish();
                }
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener lis2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        Dialog dialog = DialogUtil.createDialog(activity, "温馨提示", "您确认删除该贴吗？",
                "确定", "取消", lis, lis2);
        dialog.show();
    }


    /**
     * Each of these views opens the post's detail page when tapped.
     */
    private void bindClickables(ForumTopicItemHelper.TopicViewHolder holder, final ForumTopicDetailBean.ForumTopicItemInfo item) {
        bindOpenOnClick(holder.contentText, item.pId);
        bindOpenOnClick(holder.commentText, item.pId);
        bindOpenOnClick(holder.commentIcon, item.pId);
        bindOpenOnClick(holder.titleText, item.pId);
        bindOpenOnClick(holder.subtitleText, item.pId);
    }

    public void bindOpenOnClick(View view, final String pId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openForumTopic(activity, pId, " ", false, " ");
            }
        });
    }

    /**
     * The loading view is shown before the request and hidden in onFinish.
     */
    private void deletePost(final StoneRecyclerView recyclerView, String uid, String pid, final int position, final DialogInterface dialog) {
        ResultCallback netRequest = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel user) {
                // Only code "3001" counts as success; any other code shows the server's message.
                if (user.code.equals("3001")) {
                    // 删除成功

                    ToastUtil.showToast("贴子删除成功");
                    // The cell is removed by object rather than by the position argument.
                    recyclerView.removeCell(ForumTopicItem.this);
                } else {
                    ToastUtil.showToast(user.msg);
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                ((BaseActivity) activity).dismissLoadingView();
            }
        };
        ((BaseActivity) activity).showLoadingViewWithMessage("正在删除");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("pid", pid);
        hashMap.put("uid", uid);
        RequestApi.deleteTitle(hashMap, netRequest);
    }

}
