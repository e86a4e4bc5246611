/*
 * Lists the users who follow the current user, one row each with name, avatar, expert badge and a
 * follow-state button. getView binds a row and attaches listeners: the avatar and name open the
 * user's page, and the button either asks for confirmation before unfollowing or follows at once.
 * followUser derives the request type from the row's is_hg value and sends it through
 * RequestApi.addUnFav. When the response code is "3001", the success callback stores the server's
 * new state in the row, redraws the list and posts event 111 describing the change. operationType
 * is a field shared by every row.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ForumFansunFavBean;
import com.melvarel.zycp.bean.MyFansReturnDataBean.MessagePage;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFansAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<MessagePage> messages;
    /**
     * Overwritten in every getView with the bound row's uid and only compared within that same
     * call.
     */
    private String currentUid;

    public MyFansAdapter2(Context context, ArrayList<MessagePage> messages) {
        this.context = context;
        // The given list is kept as is; setData later replaces it and redraws.
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FansViewHolder holder = null;
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = View.inflate(context, R.layout.item_myfans_concentrate_person, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.ci_concentrate_person_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_concentrate_person_name);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_add_concentrate);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.fans_item);
            holder.expertIcon = (ImageView) convertView.findViewById(R.id.tv_expert_single_fans);
            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder) convertView.getTag();
        }
        // The row position is stored on the button so its click handler can read it back from the
        // view.
        holder.actionView.setTag(position);

        final MessagePage messagePage = messages.get(position);
        // 取出当前登录用户
        final UserInfo userInfo = App.getInstance().getUserInfo();
        // The tag was set just above, so this is the uid of messages.get(position).
        currentUid = messages.get((int) holder.actionView.getTag()).uid;
        holder.nameView.setText(messagePage.auName);
        // Hidden only on the logged-in user's own row, comparing with the trimmed id; with no user
        // info the button is always shown.
        if (userInfo != null && currentUid.equals(userInfo.id.trim())) {
            holder.actionView.setVisibility(View.GONE);
        } else {
            // 1显示相互关注，0显示+关注，其余显示已关注
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(getFollowText(messagePage.is_hg));
        }

        if (!TextUtils.isEmpty(messagePage.imagePath)) {
            ImageUtils.displayImageWithHolder(holder.avatar, messagePage.imagePath, R.drawable.sliding_login_icon);
        } else {
            holder.avatar.setImageResource(R.drawable.sliding_login_icon);
        }
        // The badge shows only when is_expert is exactly "1"; any other value, blank or not, hides
        // it, which also resets a recycled row.
        if (!CommonUtils.isBlank(messagePage.is_expert) && "1".equals(messagePage.is_expert)) {
            holder.expertIcon.setVisibility(View.VISIBLE);
        } else {
            holder.expertIcon.setVisibility(View.GONE);
        }

        holder.actionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position read from the tag and the captured position refer to the same row,
                // since both were set by the same getView call.
                int pos = (int) v.getTag();
                MessagePage messagePage = messages.get(pos);

                // States "1" and "2" count as already followed and need confirmation; every other
                // state sends a follow request without a dialog. is_hg must not be null here.
                if (messagePage.is_hg.equals("1") || messagePage.is_hg.equals("2")) {
                    // 取消关注
                    showUnfollowDialog(messagePage, position);
                } else {
                    // 发出关注请求
                    followUser(messagePage, position);
                }
            }
        });

        holder.avatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Bundle bundle = new Bundle();
                // Name and avatar both open the same user page for this row.
                bundle.putString("id", messages.get(position).uid);
                bundle.putString("name", messages.get(position).auName);
                Navigator.openExpertPublish(messages.get(position).uid, messages.get(position).auName);
            }
        });

        holder.nameView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", messages.get(position).uid);
                bundle.putString("name", messages.get(position).auName);
                Navigator.openExpertPublish(messages.get(position).uid, messages.get(position).auName);
            }
        });
        return convertView;
    }

    class FansViewHolder {
        CircleImageView avatar;
        TextView nameView;
        TextView actionView;
        RelativeLayout itemLayout;
        ImageView expertIcon;
    }

    public void setData(ArrayList<MessagePage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Maps "1" and "0" to their own labels and every other value, such as "2", to the followed
     * label; followState must not be null.
     */
    private String getFollowText(String followState) {
        return followState.equals("1") ? "相互关注" : followState.equals("0") ? " + 关注" : "已关注";
    }

    protected void showUnfollowDialog(final MessagePage messagePage, final int position) {
        // The positive button sends the request and then closes the dialog, and followUser works
        // out the unfollow type again from is_hg.
        DialogUtil.createDialog(context, "温馨提示", "您确认取消关注吗？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                followUser(messagePage, position);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shared by all rows; the success callback uses a copy taken when the request is sent.
     */
    String operationType = "";

    /**
     * is_hg "1" or "2" gives type "0" (unfollow) and anything else gives type "1" (follow); for
     * example, is_hg "0" sends type "1".
     */
    private void followUser(final MessagePage messagePage, final int position) {
        // type 0取消关注 1关注
        String followState = messagePage.is_hg;
        if (followState.equals("1") || followState.equals("2")) {
            // 取消关注
            operationType = "0";
        } else {
            // 加关注
            operationType = "1";
        }
        // The copy keeps this request's type for its callback even if another row's request
        // overwrites operationType before the response arrives.
        final String requestOperationType = operationType;
        ResultCallback fansUnFavRC = new ResultCallback() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(ResponseModel response) {
                // Only code "3001" changes anything; other codes, onError and onFinish leave the
                // row as it was, so the button keeps its old text.
                if (response.code.equals("3001")) {
                    ForumFansunFavBean fansunFavBean = (ForumFansunFavBean) response.getResultObject();
                    // 修改服务器返回的值
                    messagePage.is_hg = fansunFavBean.Toin;
                    notifyDataSetChanged();

                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("optionType", requestOperationType);
                    paramsMap.put("optionUid", messagePage.uid);
                    paramsMap.put("followState", fansunFavBean.Toin);
                    // The event carries the request type, the other user's uid and the new follow
                    // state.
                    EventPoster.postEvent(111, paramsMap);
                }
            }
        };

        HashMap<String, String> p = new HashMap<String, String>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        // No request is sent when there is no logged-in user, and nothing tells the user.
        if (userInfo != null) {
            p.put("uId", userInfo.id);
            p.put("auName", userInfo.nickName);
            p.put("buid", messagePage.uid);
            p.put("buName", messagePage.auName);
            
            // Sent as the type parameter described at the top of this method.
            p.put("type", operationType);
            RequestApi.addUnFav(p, fansUnFavRC);
        }
    }
}
