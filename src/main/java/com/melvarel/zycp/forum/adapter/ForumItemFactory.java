/*
 * Helpers shared by the forum list cells. They turn post beans into typed cells and set the
 * follow, like and comment indicators. They also build the tappable @-mention prefix of a post's
 * text, and confirm and then request a post's deletion. buildItems picks a cell class for each
 * bean from its tztype string and passes the three display flags through unchanged.
 * buildAtSpannable puts every mentioned name before the content and attaches a span to each name
 * that opens that user's publish page. confirmDelete shows a dialog whose positive button runs
 * deletePost, which wraps the network call in the host BaseActivity's loading view.
 */
package com.melvarel.zycp.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.fragment.forum.utils.ForumTextUtils;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ForumItemFactory {

    /**
     * Returns a new list, which is empty when datas is null or empty. Types "0" and "2" both map
     * to ForumPostItem, "1" maps to SharePostAdapter and "3" maps to FanganPostAdapter. Any other
     * value adds no cell, so the result can be shorter than the input and cell positions need not
     * match input positions.
     */
    public ArrayList<Cell> buildItems(ArrayList<TieziInfoBean> datas, boolean readOnly, boolean showSource, boolean showDelete) {
        ArrayList<Cell> items = new ArrayList<>();
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                // A blank tztype skips only this entry; the entries after it are still built.
                if (CommonUtils.isBlank(datas.get(i).tztype)) {
                    continue;
                }

                if ("0".equals(datas.get(i).tztype) || "2".equals(datas.get(i).tztype)) {
                    TieziInfoBean bean = datas.get(i);
                    items.add(new ForumPostItem(bean, readOnly, showSource, showDelete));
                } else if ("1".equals(datas.get(i).tztype)) {
                    TieziInfoBean bean = datas.get(i);
                    items.add(new SharePostAdapter(bean, readOnly, showSource, showDelete));
                } else if ("3".equals(datas.get(i).tztype)) {
                    TieziInfoBean bean = datas.get(i);
                    items.add(new FanganPostAdapter(bean, readOnly, showSource, showDelete));
                } else if ("4".equals(datas.get(i).tztype)) {

                }
            }
        }
        return items;
    }

    /**
     * Only readOnly lists can show the follow button. It is hidden on the user's own posts, where
     * the user id equals bean.userId. Otherwise, when the user id differs from bean.id, it is
     * shown and labelled from isGZStatus: "0" follow, "2" followed, "1" mutual. With no user info
     * or an unlisted status, the visibility or text stays as the recycled view had it.
     */
    public void bindFollowButton(TextView followButton, boolean readOnly, TieziInfoBean bean) {
        if (readOnly) {
            UserInfo userInfo = App.getInstance().getUserInfo();
            if (userInfo != null && userInfo.id.equals(bean.userId)) {
                followButton.setVisibility(View.GONE);
            } else if (userInfo != null && !userInfo.id.equals(bean.id)) {
                followButton.setVisibility(View.VISIBLE);
                if ("0".equals(bean.isGZStatus)) {
                    followButton.setText("+ 关注");
                } else if ("2".equals(bean.isGZStatus)) {
                    followButton.setText("已关注");
                } else if ("1".equals(bean.isGZStatus)) {
                    followButton.setText("相互关注");
                }
            }
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only "1" and "0" change the views; any other status, including null, keeps the icon and
     * color already on the recycled view.
     */
    public void bindZanState(TextView zanText, ImageView zanIcon, String isZanStatus) {
        if ("1".equals(isZanStatus)) {
            // 已经赞了
            zanIcon.setImageResource(R.drawable.icon_forum_zan);
            zanText.setTextColor(Color.parseColor("#e0262f"));
        } else if ("0".equals(isZanStatus)) {
            // 还没有赞
            zanIcon.setImageResource(R.drawable.icon_forum_nozan);
            zanText.setTextColor(Color.parseColor("#bebebe"));
        }
    }

    /**
     * Same pattern as bindZanState, using a blue text color for an existing comment; other status
     * values leave both views untouched.
     */
    public void bindCommentState(TextView commentTextView, ImageView commentIcon, String isCommentStatus) {
        if ("1".equals(isCommentStatus)) {
            // 已经评论
            commentIcon.setImageResource(R.drawable.icon_forum_comment);
            commentTextView.setTextColor(Color.parseColor("#0d6fc9"));
        } else if ("0".equals(isCommentStatus)) {
            // 还没有评论
            commentIcon.setImageResource(R.drawable.icon_forum_nocomment);
            commentTextView.setTextColor(Color.parseColor("#bebebe"));
        }
    }

    public SpannableStringBuilder buildAtSpannable(TieziInfoBean bean, final Activity activity) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder("");
        final HashMap atPersons = bean.getAtPerson();//得到atName和atId，保存在map中
        if (atPersons != null) {
            String atName;
            //遍历map，得到atName
            Iterator iter = atPersons.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object key = entry.getKey();
                atName = (String) key + " ";
                spannableBuilder.append(atName);
            }

            final String allAtPersons = spannableBuilder.toString();
            String[] atPerson = allAtPersons.split(" ");
            int searchFrom = 0;
            for (int i = 0; i < atPerson.length; i++) {
                final String name = atPerson[i];
                // The span goes on the first place the name appears after the previous name.
                int startIndex = spannableBuilder.toString().indexOf(name, searchFrom);
                searchFrom = startIndex + name.length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {//必须实现的方法
                        // The id is looked up at tap time from the same map the name came from.
                        final String id = (String) atPersons.get(name);
                        handleAtClick(name, id);
                    }

                    // A logged-in user tapping their own mention opens their publish page with
                    // their own nickname. Every other case goes through openUserProfile, which
                    // strips '@' from the shown name.
                    private void handleAtClick(String name, String id) {
                        if (App.getInstance().isLoggedIn()) {
                            UserInfo userInfo = App.getInstance().getUserInfo();
                            if (id != null && id.equals(userInfo.id)) {
                                Navigator.openExpertPublish(userInfo.id, userInfo.nickName);
                            } else {
                                openUserProfile(activity, id, name);
                            }
                        } else {
                            openUserProfile(activity, id, name);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint tp) {
                        // Keeps the base link styling, then drops the underline and applies the
                        // mention color.
                        super.updateDrawState(tp);
                        tp.setUnderlineText(false);
                        tp.setColor(Color.parseColor("#0d6fc9"));
                    }
                };
                spannableBuilder.setSpan(clickableSpan, startIndex, startIndex + name.length(), 0);
            }
        }
        return spannableBuilder.append(ForumTextUtils.formatContent(bean.content, 1));
    }

    /**
     * 打开“@用户动态”
     */
    private void openUserProfile(Activity activity, String id, String name) {
        Bundle bundle = new Bundle();
        // Every '@' is removed, so "@bc" is passed on as "bc".
        String nickName = name.replace("@", "");
        bundle.putString("name", nickName);
        bundle.putString("id", id);
        Navigator.openExpertPublish(id, nickName);
    }

    /**
     * context must be a BaseActivity, because deletePost casts it to show the loading view.
     * Cancelling only shows a toast and closes the dialog.
     */
    public void confirmDelete(final Context context, final TieziInfoBean bean) {
        DialogUtil.createDialog(context, "温馨提示", "您确认删除该贴吗？",
                "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        deletePost(context, dialog, bean);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showLongToast("取消");
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 删除贴子
     */
    private void deletePost(final Context context, final DialogInterface dialog, final TieziInfoBean bean) {
        // The dialog is dismissed only in onSuccess; the loading view is closed in onFinish.
        ResultCallback responseCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                ToastUtil.showToast(responseModel.msg);
                // Only code "3001" posts event 120 with the bean; other codes just show the server
                // message.
                if (responseModel.code.equals("3001")) {
                    EventPoster.postEvent(120, bean);
                }
                dialog.dismiss();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };
        ((BaseActivity) context).showLoadingView();
        // The loading view is shown before the request so that the onFinish dismiss has something
        // to close. The path joins the user id, the post id and a fixed 1 with '/', for example
        // "12/345/1", so user info must be present.
        RequestApi.deleteForumPost(App.getInstance().getUserInfo().id + "/" + bean.id + "/1", responseCallback);
    }
}
