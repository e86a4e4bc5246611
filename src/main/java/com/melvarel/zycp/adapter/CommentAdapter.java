/*
 * Binds forum comment rows to an AdapterView. getView fills each recycled row from a
 * ForumTopicDetailPinglunBean.DataEntity, formatContent builds the body with clickable mentions,
 * and bindClickListeners wires the author, reply and long-press actions. setData is the only place
 * the list is replaced, and it keeps the caller's list by reference; deleteReply later removes
 * entries from that same list in place. The mode field picks which host activity a tap goes to, so
 * the Context passed in must be an Activity of the matching type. The long-press popup is kept in
 * a field so its buttons can dismiss it.
 */
package com.melvarel.zycp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.ForumMathPinglunDetailActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumTopicDetailPinglunBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumTopicDetailActivity;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.stone.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentAdapter extends BaseAdapter {
    private PopupWindow popupWindow;
    /**
     * Null until setData is called; getCount reports 0 then, and getView skips binding.
     */
    private ArrayList<ForumTopicDetailPinglunBean.DataEntity> entries;

    /* 1：话题帖子，其他：赛事帖子 */
    private int mode;
    /**
     * Cast from the constructor's Context; used for inflating, for system services and for the
     * reply casts in setItemListeners.
     */
    private Activity activity;

    /**
     * Throws ClassCastException unless context is an Activity. Mode 1 sends row taps to
     * ForumTopicDetailActivity, and any other value sends them to ForumMathPinglunDetailActivity.
     */
    public CommentAdapter(Context context, int mode) {
        activity = (Activity) context;
        this.mode = mode;
    }

    @Override
    public int getCount() {

        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not stable across setData or deletions.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up only for a freshly inflated row; a recycled view already
        // carries its ViewHolder as its tag.
        if (view == null) {
            view = View.inflate(activity, R.layout.forum_topic_detail_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.iv_forum_topic_detail_item_icon);
            holder.name = (TextView) view.findViewById(R.id.tv_forum_topic_detail_item_name);
            holder.time = (TextView) view.findViewById(R.id.tv_forum_topic_detail_item_time);
            holder.sb = (TextView) view.findViewById(R.id.tv_forum_topic_detail_item_sb);
            holder.content = (TextView) view.findViewById(R.id.tv_forum_topic_detail_item_content);
            holder.linearLayout = (LinearLayout) view.findViewById(R.id.linear_Forum_detail_item);
            holder.relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_forum_topic_other_topic_item);
            holder.contextDetail = (TextView) view.findViewById(R.id.tv_forum_topic_detail_item_sb_context_detail);
            holder.floor = (TextView) view.findViewById(R.id.tv_forum_topic_detail_item_floor);
            holder.matchType = (TextView) view.findViewById(R.id.tv_forum_topic_match_pinglun_type);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (entries != null) {
            final ForumTopicDetailPinglunBean.DataEntity entity = entries.get(position);
            ForumTopicDetailPinglunBean.Rinfo rinfo= entity.Rinfo;
            String rinfoName = entity.RUname;
            String content = entity.Content;
            // The floor number is followed by the floor suffix character.
            holder.floor.setText(entity.floor + "楼");
            holder.name.setText(entity.Nickname);
            String time = DateUtil.formatRelativeTime(entity.createTime, "yyyy-MM-dd HH:mm:ss");
            holder.time.setText(time);
            // Both branches set the icon, because a recycled row would otherwise keep the previous
            // entry's avatar.
            if (!TextUtils.isEmpty(entity.imagePath)) {
                ImageUtils.displayImage2(holder.icon, entity.imagePath);
            } else {
                holder.icon.setImageResource(R.drawable.king_no_match_img);
            }

            // Rid "0" hides the quoted-reply block. Any other value shows "@RUname:" and then the
            // parent's text, or the deleted-comment placeholder when Rinfo is null. Rid must be
            // non-null here.
            if (entity.Rid.equals("0")) {
                holder.relativeLayout.setVisibility(View.GONE);
            } else {
                    holder.relativeLayout.setVisibility(View.VISIBLE);
                    holder.sb.setText("@" + rinfoName + ":");
                if (rinfo != null) {
                        holder.contextDetail.setText(ForumTextUtils.toDisplayText(rinfo.Content, 1));
                } else {
                    holder.contextDetail.setText("该条评论已被删除");
                }
            }

            // Listeners are rebound on every bind because they capture this row's entity and
            // position.
            bindClickListeners(holder, entity, position);
            holder.content.setText(formatContent(entity));
            // A blank spf hides the tag, so a recycled row does not keep a stale label.
            if (!CommonUtils.isBlank(entity.spf)) {
                holder.matchType.setVisibility(View.VISIBLE);
                holder.matchType.setText(getResultLabel(entity.spf));
            } else {
                holder.matchType.setVisibility(View.GONE);
            }

        }
        return view;
    }

    /**
     * Builds the display text from every mention name, each followed by a space, and then the body
     * run through ForumTextUtils.toDisplayText. For example, keys Ann and Bo give "Ann Bo " with
     * spans [0,3) and [4,6), and the body starts at index 7. A null map yields just the body.
     */
    private SpannableStringBuilder formatContent(final ForumTopicDetailPinglunBean.DataEntity entity) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        final Map<String, String> atPersons = entity.getAtPerson();
        if (atPersons != null) {
            for (Map.Entry<String, String> map : atPersons.entrySet()) {
                sb.append(map.getKey() + " ");
            }
            // Names are taken from the map's keys, in the order they were appended.
            String[] split = atPersons.keySet().toArray(new String[0]);
            int searchFrom = 0;
            for (int i = 0; i < split.length; i++) {
                final String atName = split[i];

                // Spans are set before the body is appended, so indexOf can only land in the name
                // prefix. The search starts after the previous name, so each span lands on its own
                // name.
                int temp = sb.toString().indexOf(atName, searchFrom);
                searchFrom = temp + atName.length();
                // The span looks up the id in the map by the captured name at click time, not at
                // bind time.
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String id = atPersons.get(atName);
                        openUser(atName, id);
                    }

                    // A mention of the logged-in user opens with that user's own id and nickName.
                    // Anyone else, including a null id or a logged-out viewer, goes through
                    // openUserProfile with the mention text as the name.
                    private void openUser(String atName, String id) {
                        if (App.getInstance().isLoggedIn()) {
                            UserInfo userInfo = App.getInstance().getUserInfo();
                            if (id != null && id.equals(userInfo.id)) {
                                Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
                            } else {
                                openUserProfile(activity, id, atName);
                            }
                        } else {
                            openUserProfile(activity, id, atName);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#0d6fc9"));
                    }
                }, temp, temp + atName.length(), 0);
            }
        }
        return sb.append(ForumTextUtils.toDisplayText(entity.Content, 1));
    }

    /**
     * Ends in Navigator.openExpertPublish(id, nickName), the same screen the self-mention path
     * opens.
     */
    private void openUserProfile(Activity activity, String id, String nickName) {
        Bundle b = new Bundle();
        b.putString("name", nickName);
        b.putString("id", id);
        Navigator.openExpertPublish(id, nickName);
    }

    /**
     * The icon and the name share the author action; the row container gets tap-to-reply and the
     * long-press menu.
     */
    private void bindClickListeners(ViewHolder holder, ForumTopicDetailPinglunBean.DataEntity entity, int position) {
        setAuthorClick(holder.icon, entity);
        setAuthorClick(holder.name, entity);
        setItemListeners(holder.linearLayout, entity, position);
    }

    /**
     * The user is read once at bind time, so a login or logout after the row is shown does not
     * change which branch these listeners take until the row is rebound.
     */
    private void setItemListeners(View view, final ForumTopicDetailPinglunBean.DataEntity entity, final int position) {
        final UserInfo info = App.getInstance().getUserInfo();
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the comment's author (entity.uid equal to the logged-in id) gets the delete
                // menu; everyone else, including a logged-out viewer, gets report. Returning true
                // consumes the long press, so no click follows it.
                if (info != null && info.id.equals(entity.uid)) {
                    showPopupMenu(v, true, entity, position);
                } else {
                    showPopupMenu(v, false, entity, position);
                }
                return true;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-in tap starts a reply in the host activity chosen by mode; the cast
                // fails if the activity is the other type.
                if (info != null) {
                    if (mode == 1) {
                        ((ForumTopicDetailActivity) activity).replyToComment(entity);
                    }else {
                        ((ForumMathPinglunDetailActivity) activity).replyTo(entity,info);
                    }
                } else {
                    ToastUtil.showToast("请登录后评论");
                }
            }
        });
    }

    /**
     * Shows a popup sized to the full display with copy plus either delete or report. isTopicOwn
     * shows delete and its divider and hides report and its divider, or the reverse. Each call
     * builds a new PopupWindow and overwrites the field that the button listeners dismiss.
     */
    private void showPopupMenu(View anchor, boolean isTopicOwn, final ForumTopicDetailPinglunBean.DataEntity entity, final int position) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        View inflate = LinearLayout.inflate(activity, R.layout.pupowindow_copy_context, null);
        popupWindow = new PopupWindow(inflate, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //显示
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 50, 50);
        // Focus and outside-touch are set after the popup is shown, so the update() call that
        // follows is what applies them to the visible window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //刷新状态
        popupWindow.update();

        TextView copy = (TextView) inflate.findViewById(R.id.tv_copy_context);
        RelativeLayout copyBg = (RelativeLayout) inflate.findViewById(R.id.rl_copy_content_forum);
        View deleteDivider = inflate.findViewById(R.id.view_copy);
        View reportDivider = inflate.findViewById(R.id.view_copy_report);
        TextView reportMyTopic = (TextView) inflate.findViewById(R.id.tv_report_other_topic_forum);
        TextView deleteMyTopic = (TextView) inflate.findViewById(R.id.tv_delete_my_topic_forum);
        if (!isTopicOwn) {
            deleteDivider.setVisibility(View.GONE);
            deleteMyTopic.setVisibility(View.GONE);
            reportDivider.setVisibility(View.VISIBLE);
            reportMyTopic.setVisibility(View.VISIBLE);
        } else {
            deleteDivider.setVisibility(View.VISIBLE);
            deleteMyTopic.setVisibility(View.VISIBLE);
            reportMyTopic.setVisibility(View.GONE);
            reportDivider.setVisibility(View.GONE);
        }
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw Content, not the formatted text with mention names, then confirms
                // with a toast.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(entity.Content);
                popupWindow.dismiss();
                ToastUtil.showToast("复制成功");
            }
        });
        // Tapping the background layout only dismisses the popup.
        copyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Delete only sends the request; the row disappears later, when deleteReply's callback
        // removes it.
        deleteMyTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReply(entity.id, position);
                popupWindow.dismiss();
            }
        });
        // Report only shows a toast and closes the popup.
        reportMyTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("举报");
                popupWindow.dismiss();
            }
        });

    }


    /**
     * Every branch calls Navigator.openExpertPublish. For the viewer's own comment it passes the
     * logged-in id and nickName; otherwise it passes the comment's uid and Nickname.
     */
    private void setAuthorClick(View view, final ForumTopicDetailPinglunBean.DataEntity entity) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo info = App.getInstance().getUserInfo();
                if (info != null) {
                    if (entity.uid.equals(info.id)) {
                        Navigator.openExpertPublish(info.id, info.nickName);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", entity.Nickname);
                        bundle.putString("id", entity.uid);
                        Navigator.openExpertPublish(entity.uid, entity.Nickname);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", entity.Nickname);
                    bundle.putString("id", entity.uid);
                    Navigator.openExpertPublish(entity.uid, entity.Nickname);
                }
            }
        });
    }

    /**
     * Stores the caller's list itself, so later removals in deleteReply change that list too.
     */
    public void setData(ArrayList<ForumTopicDetailPinglunBean.DataEntity> entry) {
        this.entries = entry;
        notifyDataSetChanged();
    }


    /**
     * Holds the child views of one inflated row, kept as the view's tag so findViewById runs once
     * per row.
     */
    class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView time;
        public TextView sb;
        public TextView content;
        public TextView contextDetail;
        public TextView floor;
        public TextView matchType;
        public LinearLayout linearLayout;
        public RelativeLayout relativeLayout;
    }

    /**
     * Maps spf "0", "1" and "3" to the home-loss, draw and home-win labels; any other value gives
     * an empty string. The switch needs a non-null argument, and getView only calls it after
     * CommonUtils.isBlank rejects the value.
     */
    public String getResultLabel(String spfvalue) {
        String label = "";
        switch (spfvalue) {
            case "0":
                label = "主" + "负";
                break;
            case "1":
                label = "平";
                break;
            case "3":
                label = "主" + "胜";
                break;
        }
        return label;
    }

    /**
     * The row whose id matches commentId is removed only when the response code is
     * "3001". Other codes, errors and a logged-out user leave the list unchanged and show no
     * message.
     */
    private void deleteReply(final String commentId, final int position) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel response) {
                // Matching by id rather than by the captured position keeps the right row even if
                // the list shifted after the popup opened. Only the first matching entry is
                // removed, and the list is refreshed even if none matched.
                if (response.code.equals("3001")) {
                    ToastUtil.showToast(response.msg);
                    for (int i = 0; i < entries.size(); i++) {
                        if (TextUtils.equals(commentId, entries.get(i).id)) {
                            entries.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };
        // The request carries the logged-in uid and the comment id as rid.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", userInfo.id);
            map.put("rid", commentId);
            RequestApi.deleteReply(map, callback);
        }
    }


}
