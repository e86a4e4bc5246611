/*
 * Wraps the forum topic network calls and builds their request maps and parameter objects. The
 * topic detail, comment list, comment posting and second posting methods each give RequestApi a
 * ResultCallback and pass its onSuccess, onError and onFinish on to the caller's DataCallback. The
 * comment list also tells a list view's CompleteCallback whether paging is done. The build methods
 * only assemble maps, Bundles and ModelToForumTopicDetail inner objects. Reply parameters are
 * built from the user and the topic or comment, copied with the typed text by withContent, then
 * flattened by buildCommentMap for posting.
 */
package com.melvarel.zycp.fragment.forum;

import android.os.Bundle;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.StoneListView;
import com.melvarel.callback.DataCallback;
import com.melvarel.zycp.bean.ForumTopicDetailBean;
import com.melvarel.zycp.bean.ForumTopicDetailPinglunBean;
import com.melvarel.zycp.bean.ModelToForumTopicDetail;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;

import java.util.HashMap;

public class ForumTopicDetailModel {

    /**
     * Outer instance needed by the `detail.new` expressions, because the parameter types are inner
     * (non-static) classes; its own fields are never read or set here.
     */
    private ModelToForumTopicDetail detail = new ModelToForumTopicDetail();

    public void fetchTopicDetail(String pId, String userId, final DataCallback<ForumTopicDetailBean> callback) {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // When the result object is null, callback.onSuccess is skipped and the caller
                // hears nothing from this branch.
                ForumTopicDetailBean detailBean = (ForumTopicDetailBean)model.getResultObject();
                if (detailBean != null) {
                    callback.onSuccess(detailBean);
                }
            }

            @Override
            public void onError() {
                // Failure reaches the caller through onStart, as in every other request method in
                // this class.
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
        // The user id goes out under the key "uId".
        HashMap<String, String> params = new HashMap<>();
        params.put("pId", pId);
        params.put("uId", userId);
        RequestApi.fetchTitleInfo(params, cb);
    }

    /**
     * params is sent exactly as given, normally from buildCommentQuery; page and pageSize are used
     * only to decide whether the list has reached its end.
     */
    public void fetchComments(final int page, final int pageSize, HashMap<String, String> params,
                              final StoneListView.CompleteCallback completeCallback, final DataCallback<ForumTopicDetailPinglunBean> callback) {
        RequestApi.fetchTitleReplyList(params, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if (model.code.equals("3001")) {
                    ForumTopicDetailPinglunBean bean = (ForumTopicDetailPinglunBean)model.getResultObject();
                    if (bean != null) {
                        callback.onSuccess(bean);
                        // allPage arrives as a string and is parsed here, so a non-numeric value
                        // throws NumberFormatException. Example: page 3 with allPage "3"
                        // completes; page 2 of "5" with 20 rows and pageSize 20 does not, while 12
                        // rows on that page would.
                        if (page == Integer.parseInt(bean.allPage) || bean.data.size() < pageSize) {
                            completeCallback.onComplete(true);
                        } else {
                            completeCallback.onComplete(false);
                        }
                    } else {
                        // A success code with no parsed body keeps further loading possible and
                        // reports failure through onStart.
                        completeCallback.onComplete(false);
                        callback.onStart();
                    }
                } else {
                    // Any code other than "3001" shows the server message as a long toast, and the
                    // DataCallback gets no success or failure call.
                    completeCallback.onComplete(false);
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {
                completeCallback.onComplete(false);
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });

    }

    /**
     * Numbers become strings by concatenation; for example, page 2 is sent as "2".
     */
    public HashMap<String, String> buildCommentQuery(String pId, String nowUid, int page, int count, String sort) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pId", pId);
        params.put("page", page + "");
        params.put("count", count + "");
        params.put("nowuid", nowUid);
        params.put("sort", sort);
        return params;
    }

    /**
     * On success the caller receives the server's message text, not a result object.
     */
    public void postComment(HashMap<String, String> params, final DataCallback<String> callback) {
        RequestApi.createReply(params, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                callback.onSuccess(model.msg);
            }
            @Override
            public void onError() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /**
     * Returns null for null input, so callers must check before posting. content and guid stay
     * null unless the params passed through withContent first.
     */
    public HashMap<String, String> buildCommentMap(ModelToForumTopicDetail.ModelPostCommentParams params) {
        if (params == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uId", params.idUser);
        map.put("Nickname", params.nickname);
        map.put("pId", params.idTopic);
        map.put("rid", params.rid);
        map.put("RUname", params.rname);
        map.put("Ruid", params.ruid);
        map.put("content", params.content);
        map.put("guid", params.at);
        return map;
    }

    /**
     * Sends the flattened reply map through RequestApi.fetchReportList and, like postComment,
     * hands the server message to the caller.
     */
    public void postReply(HashMap<String, String> map, final DataCallback<String> callback) {
        RequestApi.fetchReportList(map, new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                callback.onSuccess(model.msg);
            }
            @Override
            public void onError() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public HashMap<String, String> buildReportParams(String uid, String nowUid, String userName, String pId, String reportId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("nowuid", nowUid);
        map.put("Nickname", userName);
        map.put("pId", pId);
        // content and reportinfo are sent as a single space, type is fixed at "1" and the chosen
        // reason id goes under "report".
        map.put("content", " ");
        map.put("type", "1");
        map.put("report", reportId);
        map.put("reportinfo", " ");
        return map;
    }

    public ModelToForumTopicDetail.ModelForumTopicShareParams buildShareParams(ForumTopicDetailBean data) {
        // Title and image are fixed values; only the description and link come from the topic, so
        // data.data must be non-null.
        ModelToForumTopicDetail.ModelForumTopicShareParams params = detail.new ModelForumTopicShareParams();
        params.title = "示例应用";
        params.des = data.data.content;
        params.linkUrl = data.data.Url;
        params.imageUrl = "http://pages.lottery.example/css/logo.png";
        return params;
    }

    public Bundle buildTopicBundle(ForumTopicDetailBean data) {
        Bundle bundle = new Bundle();
        // Carries the topic's type name and id under the keys "from" and "id" for whoever reads
        // the Bundle.
        bundle.putString("from", data.data.typeName);
        bundle.putString("id", data.data.id);
        return bundle;
    }

    public ModelToForumTopicDetail.ModelPostCommentParams buildTopicReplyParams(UserInfo userInfo, ForumTopicDetailBean.ForumTopicItemInfo topicItem) {
        ModelToForumTopicDetail.ModelPostCommentParams params = detail.new ModelPostCommentParams();
        params.idUser = userInfo.id;
        params.nickname = userInfo.nickName;
        params.idTopic = topicItem.pId;
        // rid "0" is used instead of a comment id, and the topic author becomes the reply target.
        params.rid = "0";
        params.rname = topicItem.Nickname;
        params.ruid = topicItem.uid;
        return params;
    }

    public ModelToForumTopicDetail.ModelPostCommentParams buildCommentReplyParams(UserInfo userInfo, ForumTopicDetailPinglunBean.DataEntity data, String idTopic) {
        ModelToForumTopicDetail.ModelPostCommentParams params = detail.new ModelPostCommentParams();
        params.idUser = userInfo.id;
        params.nickname = userInfo.nickName;
        params.idTopic = idTopic;
        params.rname = data.Nickname;
        params.ruid = data.uid;
        // Replying to one's own comment falls back to rid "0", as for a topic reply; otherwise the
        // comment's id becomes rid. Example: user "7" replying to a comment by uid "7" sends "0",
        // and replying to one by uid "9" sends that comment's id.
        if (userInfo.id.equals(data.uid)) {
            params.rid = "0";
        } else {
            params.rid = data.id;
        }
        return params;
    }

    /**
     * Copies a reply target already held in a ModelToForumTopicDetail, together with the current
     * user's id and nickname.
     */
    public ModelToForumTopicDetail.ModelPostCommentParams buildParamsFromDetail(UserInfo userInfo, ModelToForumTopicDetail topicDetail) {
        ModelToForumTopicDetail.ModelPostCommentParams params = detail.new ModelPostCommentParams();
        params.idUser = userInfo.id;
        params.nickname = userInfo.nickName;
        params.idTopic = topicDetail.idTopic;
        params.rname = topicDetail.rname;
        params.ruid = topicDetail.ruid;
        params.rid = topicDetail.rid;
        return params;
    }

    /**
     * Builds a fresh object so the source params stay unchanged and can be reused for another
     * post; null input gives null.
     */
    public ModelToForumTopicDetail.ModelPostCommentParams withContent(ModelToForumTopicDetail.ModelPostCommentParams params, String input, String at) {
        if (params != null) {
            ModelToForumTopicDetail.ModelPostCommentParams result = detail.new ModelPostCommentParams();
            result.idUser = params.idUser;
            result.nickname = params.nickname;
            result.idTopic = params.idTopic;
            result.rid = params.rid;
            result.rname = params.rname;
            result.ruid = params.ruid;
            result.content = input;
            result.at = at;
            return result;
        }
        return null;
    }
}
