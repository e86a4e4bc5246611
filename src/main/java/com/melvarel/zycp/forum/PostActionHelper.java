/*
 * Sends forum like and follow requests and applies the server's answer to both a view and its data
 * bean. Each public method builds a ResultCallback, returns without a request when no user is
 * logged in, otherwise shows the loading view on the context (cast to BaseActivity) and calls
 * RequestApi; the callback's onFinish hides the loading view again. Only a response whose code
 * equals "3001" changes anything; writing the new status back into the bean keeps rows correct
 * when the list rebinds them. The three follow methods share one status-to-text mapping and differ
 * only in which bean they update and which user id they send. Only the like path also posts an
 * update event.
 */
package com.melvarel.zycp.forum;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.forum.bean.FansListBean;
import com.melvarel.zycp.forum.bean.JiaGuanzhuBean;
import com.melvarel.zycp.forum.bean.SearchFriendBean;
import com.melvarel.zycp.forum.bean.TieziInfoBean;
import com.melvarel.zycp.forum.bean.ZanBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;

import java.util.HashMap;

/**
 * 社区帖子点赞，文章详情关注，搜索，粉丝相关关注,
 */
public class PostActionHelper {

    /**
     * 社区点赞操作
     */
    public void toggleZan(final TextView countView, final ImageView zanIcon, final TieziInfoBean commentdata, final Context context, boolean isExpertZan) {
        // The current count is read from the view's text before the request, so the view must hold
        // an integer string. The callback works from this snapshot: "12" becomes "13" on like and
        // "11" on unlike.
        final int count = Integer.parseInt(countView.getText().toString());
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Status "1" means the post is now liked; any other status is treated as unliked.
                if (responseModel.code.equals("3001")) {
                    ZanBean zanBean = (ZanBean) responseModel.getResultObject();

                    if (zanBean.status.equals("1")) {
                        countView.setTextColor(Color.parseColor("#e0262f"));
                        countView.setText((count + 1) + "");
                        commentdata.isZanStatus = "1";
                        zanIcon.setImageResource(R.drawable.icon_forum_zan);
                        // zanNum is copied from the displayed text, so the bean always matches
                        // what the view shows.
                        commentdata.zanNum = countView.getText().toString();

                    } else {
                        countView.setTextColor(Color.parseColor("#bebebe"));
                        zanIcon.setImageResource(R.drawable.icon_forum_nozan);
                        commentdata.isZanStatus = "0";
                        // The count never goes below zero: at "0", unliking leaves the text "0".
                        if (count > 0) {
                            countView.setText((count - 1) + "");
                        }
                        commentdata.zanNum = countView.getText().toString();
                    }
                    // The updated bean is broadcast only after a "3001" response, so other screens
                    // showing the same post can update their copy.
                    postUpdateEvent(commentdata);
                }

            }

            @Override
            public void onError() {

            }

            // Hides the loading view shown before the request; this needs the context to be a
            // BaseActivity.
            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };
        HashMap<String, String> commonParams = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        // The return comes before showLoadingView, so a logged-out user gets no request and no
        // spinner.
        if (userInfo == null) {
            return;
        }
        ((BaseActivity) context).showLoadingView();
        // The likes request carries the user id, the post id and an empty parameter map.
        RequestApi.likePost(userInfo.id, commentdata.id, commonParams, resultCallback);
    }


    /**
     * 文章详情关注与取消关注
     *
     * @param jiaguanzhu
     * @param forumTieziInfoBean
     */
    public void toggleFollowFromPost(final TextView jiaguanzhu, final TieziInfoBean forumTieziInfoBean, final Context context) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    JiaGuanzhuBean guanzhuBean = (JiaGuanzhuBean) responseModel.getResultObject();
                    // "1" shows mutual follow, "2" shows followed, "0" shows the follow button;
                    // any other status leaves both the text and the bean unchanged.
                    if ("1".equals(guanzhuBean.status)) {
                        jiaguanzhu.setText("相互关注");
                        forumTieziInfoBean.isGZStatus = "1";
                    } else if ("2".equals(guanzhuBean.status)) {
                        jiaguanzhu.setText("已关注");
                        forumTieziInfoBean.isGZStatus = "2";

                    } else if ("0".equals(guanzhuBean.status)) {
                        jiaguanzhu.setText("+ 关注");
                        forumTieziInfoBean.isGZStatus = "0";

                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };
        HashMap<String, String> commonParams = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        ((BaseActivity) context).showLoadingView();
        // Follows the post's author, identified by the bean's userId.
        RequestApi.followUser(userInfo.id, forumTieziInfoBean.userId, commonParams, resultCallback);

    }


    /**
     * 搜索搜人的关注与取消关注功能
     */
    public void toggleFollowFromSearch(final TextView jiaGuanzhuBtn, final SearchFriendBean data, final Context context) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    JiaGuanzhuBean guanzhuBean = (JiaGuanzhuBean) responseModel.getResultObject();
                    // Same status mapping as the post-detail version, written into the search
                    // result bean.
                    if ("1".equals(guanzhuBean.status)) {
                        jiaGuanzhuBtn.setText("相互关注");
                        data.isGZStatus = "1";
                    } else if ("2".equals(guanzhuBean.status)) {
                        jiaGuanzhuBtn.setText("已关注");
                        data.isGZStatus = "2";

                    } else if ("0".equals(guanzhuBean.status)) {
                        jiaGuanzhuBtn.setText("+ 关注");
                        data.isGZStatus = "0";

                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };

        HashMap<String, String> commonParams = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        ((BaseActivity) context).showLoadingView();
        // The target is the search result's own id.
        RequestApi.followUser(userInfo.id, data.id, commonParams, resultCallback);
    }

    /**
     * 粉丝列表关注与取消关注
     */
    public void toggleFollowFromFans(final TextView jiaGuanzhuBtn, final FansListBean commonBean, final Context context) {
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                if (responseModel.code.equals("3001")) {
                    JiaGuanzhuBean guanzhuBean = (JiaGuanzhuBean) responseModel.getResultObject();
                    // Same status mapping, written into the fan bean so FansListAdapter shows the
                    // new text when it rebinds the row.
                    if ("1".equals(guanzhuBean.status)) {
                        jiaGuanzhuBtn.setText("相互关注");
                        commonBean.isGZStatus = "1";
                    } else if ("2".equals(guanzhuBean.status)) {
                        jiaGuanzhuBtn.setText("已关注");
                        commonBean.isGZStatus = "2";

                    } else if ("0".equals(guanzhuBean.status)) {
                        jiaGuanzhuBtn.setText("+ 关注");
                        commonBean.isGZStatus = "0";
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                ((BaseActivity) context).dismissLoadingView();
            }
        };
        HashMap<String, String> commonParams = new HashMap<>();
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        ((BaseActivity) context).showLoadingView();
        // The target is the fan's buid, the same id FansListAdapter compares with the current
        // user.
        RequestApi.followUser(userInfo.id, commonBean.buid, commonParams, resultCallback);
    }


    /**
     * Posts event 117 with the updated post bean as payload.
     */
    private void postUpdateEvent(TieziInfoBean commentdata) {
        EventPoster.postEvent(117, commentdata);
    }

}
