/*
 * Lets the user pick a forum channel, then opens the post composer with the share content.
 * onCreateView shows a progress bar and hides the content until fetchChannels' callback fills the
 * list. A list tap marks one channel as selected and records its id and name. The OK button
 * refuses to continue until an id has been recorded; it then starts ForumPostCommentV2Activity
 * with the share fields, posts a class code for KingShareActivity and dismisses. Without a
 * logged-in user, no request is made and the login screen opens instead.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingShareActivity;
import com.melvarel.zycp.adapter.CommunityTypeAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.forum.ForumPostCommentV2Activity;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 论坛频道选择弹窗
 * 用于选择分享方案的目标频道
 */
public class ForumChannelDialog extends DialogFragment implements View.OnClickListener {

    private Context context;
    private String title;
    private String shareDetails;
    private String linkUrl;
    private String imageUrl;

    private CommunityTypeAdapter channelAdapter;
    /**
     * Stays null until a list item is tapped; onClick checks it with isBlank.
     */
    private String channelId;
    private String channelName;

    /**
     * Set only by the fetch callback, which is also where the adapter is attached, so item taps
     * can only index a filled list.
     */
    private ArrayList<CommunityTypeBean> channels;

    private ListView channelList;
    private RevealButton okButton;

    private ProgressBar progressBar;
    private RelativeLayout rootLayout;

    /**
     * 创建频道选择弹窗实例
     *
     * @param context     上下文
     * @param title       分享标题
     * @param shareDetails 分享详情
     * @param linkUrl     分享链接
     * @param imageUrl    分享图片
     * @return 弹窗实例
     */
    public static ForumChannelDialog newInstance(
            Context context, String title, String shareDetails, String linkUrl, String imageUrl) {
        ForumChannelDialog dialog = new ForumChannelDialog();
        dialog.context = context;
        dialog.title = title;
        dialog.shareDetails = shareDetails;
        dialog.linkUrl = linkUrl;
        dialog.imageUrl = imageUrl;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View v = inflater.inflate(R.layout.king_forum_pindao_xuanze_dialog_layout, null);

        progressBar = (ProgressBar) v.findViewById(R.id.pb_progress);
        rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
        channelList = (ListView) v.findViewById(R.id.lv_forum_pindao_xuanze);
        okButton = (RevealButton) v.findViewById(R.id.btn_ok);

        // The spinner stays visible and the content hidden until a fetch succeeds.
        progressBar.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);

        okButton.setOnClickListener(this);
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flags are updated first, then the same list is passed back to the adapter so the
                // rows redraw with the new selection.
                selectChannel(position);
                channelId = channels.get(position).id;
                channelName = channels.get(position).communityName;
                channelAdapter.setCommunities(channels);
            }
        });

        loadChannels();

        return v;
    }

    private void loadChannels() {
        // Delegates directly to fetchChannels.
        fetchChannels();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // A blank id means no channel has been tapped yet.
                if (CommonUtils.isBlank(channelId)) {
                    ToastUtil.showToast("请选择分享的频道");
                    return;
                }
                // The bundle carries the share content together with the chosen channel id and
                // name.
                Bundle params = new Bundle();
                params.putString("from", "zixun_shareScheme");
                params.putString("share_details", shareDetails);
                params.putString("share_linkurl", linkUrl);
                params.putString("share_imageUrl", imageUrl);
                params.putString("schemeShareTitle", title);
                params.putString("pin_dao_type", channelId);
                params.putString("pin_dao_type_name", channelName);
                Navigator.startActivity(context, ForumPostCommentV2Activity.class, params);
                EventPoster.postClassCode0(KingShareActivity.class);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void fetchChannels() {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                channels = (ArrayList<CommunityTypeBean>) responseModel.getResultObject();
                // A new adapter is built on each successful fetch and attached before its data is
                // set.
                channelAdapter = new CommunityTypeAdapter(getActivity());
                channelList.setAdapter(channelAdapter);
                channelAdapter.setCommunities(channels);
                // onError is empty, so after a failed fetch the spinner stays and the list stays
                // hidden.
                progressBar.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        };

        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            // The user id and a fixed tag string are sent with the request.
            RequestApi.fetchForumModule(userInfo.id, "KingForumPindaoXuanZeDialogFragment", cb);
        } else {
            // With no user, no request is sent and the spinner stays visible.
            Navigator.openLogin(getActivity());
        }
    }

    /**
     * Sets isSelect true only at position and false everywhere else; for 4 channels and position
     * 2, only index 2 is selected. A position out of range clears them all, and a null or empty
     * list is left untouched.
     */
    public void selectChannel(int position) {
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                CommunityTypeBean bean = channels.get(i);
                if (position == i) {
                    bean.isSelect = true;
                } else {
                    bean.isSelect = false;
                }
            }
        }
    }
}
