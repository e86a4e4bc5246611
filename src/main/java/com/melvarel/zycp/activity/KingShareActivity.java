/*
 * Shows share targets over a transparent background and sends the chosen one to the in-app forum,
 * WeChat friends or moments, QQ or Qzone. loadData reads the source page, an image path, a bet
 * record and four share strings from the intent, and creates the QQ and WeChat API objects; each
 * share method recreates its object if it is null. Each QQ and WeChat method hands the share
 * strings to ShareHelper and then finishes the activity. QQ results reach QqShareListener after
 * onActivityResult forwards them to qqApi.
 */
package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.forum.ForumPostCommentV2Activity;
import com.melvarel.zycp.fragment.dialog.ForumChannelDialog;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ShareHelper;
import com.melvarel.zycp.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:分享页
 */
public class KingShareActivity extends BaseActivity {


    private IWXAPI wxApi;//微信分享
    private Tencent qqApi;//qq分享
    /**
     * This static value is passed to Tencent.createInstance each time a QQ instance is created.
     */
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String shareAppName = "示例应用";
    private String fromPage;
    /**
     * This is static because the static openSchemeForum reads it; it holds the path from the most
     * recent loadData of any instance.
     */
    private static String imagePath;
    private KingUserBetRecordDetailsMode betRecordDetail;

    private RelativeLayout rootLayout;
    private LinearLayout circleOfCaiyouLayout;
    private LinearLayout circleOfFriendsLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout wxFriendsLayout;
    private LinearLayout qqFriendsLayout;

    /**
     * These defaults are replaced in loadData by the intent values, which are null when the intent
     * lacks those keys.
     */
    private String shareTitle = "我在测试";
    private String shareDetails = "测试内容,测试内容,测试内容";
    private String shareLinkUrl = "http://www.sharelink.example/";
    private String shareImageUrl = "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif";

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_share_layout);
    }

    @Override
    protected void bindEvents() {
        this.mainLayout.setBackgroundDrawable(null); // 背景透明

        rootLayout = (RelativeLayout) findView(R.id.rl_root);
        circleOfCaiyouLayout = (LinearLayout) findView(R.id.ll_share_circle_of_caiyou);
        circleOfFriendsLayout = (LinearLayout) findView(R.id.ll_share_circle_of_friends);
        qzoneLayout = (LinearLayout) findView(R.id.ll_share_qzone);
        wxFriendsLayout = (LinearLayout) findView(R.id.ll_share_wx_friends);
        qqFriendsLayout = (LinearLayout) findView(R.id.ll_share_qq_friends);

        // A tap on the background layout matches no share id, so it reaches the default branch and
        // finishes.
        this.mainLayout.setOnClickListener(this);
        this.circleOfCaiyouLayout.setOnClickListener(this);
        this.circleOfFriendsLayout.setOnClickListener(this);
        this.qzoneLayout.setOnClickListener(this);
        this.wxFriendsLayout.setOnClickListener(this);
        this.qqFriendsLayout.setOnClickListener(this);

    }


    @Override
    protected void loadData() {
        fromPage = getIntent().getExtras().getString("from");
        imagePath = getIntent().getExtras().getString("imagePath");
        betRecordDetail = (KingUserBetRecordDetailsMode) getIntent().getExtras().getSerializable("KingUserBetRecordDetailsMode");

        shareTitle = getIntent().getExtras().getString("share_title");
        shareDetails = getIntent().getExtras().getString("share_details");
        shareLinkUrl = getIntent().getExtras().getString("share_linkurl");
        shareImageUrl = getIntent().getExtras().getString("share_imageUrl");

        // The QQ instance is created here; shareToQq and shareToQzone create it again only if it
        // is null.
        qqApi = Tencent.createInstance(qqAppId, KingShareActivity.this);

        //微信的初始化
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_share_circle_of_caiyou: {//彩友圈
                ToastUtil.showToast("分享到彩友圈");
                // Only the scheme detail page opens a forum post built from the bet record; every
                // other source opens the channel dialog with the share strings.
                if ("from_schemedetail_share".equals(fromPage)) {
                    openSchemeForum(this, betRecordDetail);
                    finish();
                } else {
                    showShareChannelDialog(shareDetails, shareImageUrl, shareTitle);
                }
                break;
            }
            case R.id.ll_share_circle_of_friends: {//朋友圈
                shareToWeChatMoments(shareTitle, shareDetails, shareLinkUrl, shareImageUrl);
                break;
            }
            case R.id.ll_share_qzone: {//qq空间
                shareToQzone(shareTitle, shareDetails, shareLinkUrl, shareImageUrl);
                break;
            }
            case R.id.ll_share_wx_friends: {//微信好友
                shareToWeChatFriends(shareTitle, shareDetails, shareLinkUrl, shareImageUrl);
                break;
            }
            case R.id.ll_share_qq_friends: {//qq好友
                shareToQq(shareTitle, shareDetails, shareLinkUrl, shareImageUrl);
                break;
            }
            default: {
                finish();
                break;
            }
        }

    }

    /**
     * 显示分享频道
     */
    private void showShareChannelDialog(String shareDetails, String shareImageUrl, String shareTitle) {
        // The link URL is not a parameter and comes from the shareLinkUrl field. The parameters
        // also arrive in a different order from the one newInstance takes.
        ForumChannelDialog.newInstance(this, shareTitle, shareDetails, shareLinkUrl, shareImageUrl)
                .show(getSupportFragmentManager(), "ForumPindaoXuanZe");
    }

    /**
     * qq好友
     */
    private void shareToQq(final String shareTitle, final String shareContent, final String shareLinkUrl, final String shareImageUrl) {
        // In this method and in shareToQzone, finish() is called whatever the outcome of the share
        // call.
        if (qqApi == null) {
            qqApi = Tencent.createInstance(qqAppId, KingShareActivity.this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareHelper.shareToQq(KingShareActivity.this, qqApi, shareTitle, shareContent, shareLinkUrl, shareImageUrl, new QqShareListener());
                ToastUtil.showToast("即将进入分享界面");
            }
        });
        finish();
    }

    /**
     * qq空间分享
     */
    private void shareToQzone(final String shareTitle, final String shareContent, final String shareLinkUrl, final String shareImageUrl) {
        if (qqApi == null) {
            qqApi = Tencent.createInstance(qqAppId, KingShareActivity.this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareHelper.shareToQqWithImage(KingShareActivity.this, qqApi, shareTitle, shareContent, shareLinkUrl, shareImageUrl, new QqShareListener());
                ToastUtil.showToast("即将进入分享界面");
            }
        });
        finish();
    }

    /**
     * 微信好友分享
     */
    private void shareToWeChatFriends(final String shareTitle, final String shareContent, final String shareLinkUrl, final String shareImageUrl) {
        // loadData creates wxApi without registerApp, so registration here happens only when wxApi
        // was still null.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // The share goes ahead only if WeChat is installed; otherwise a notice is shown. The
        // activity finishes in both cases.
        if (wxApi.isWXAppInstalled()) {
            ShareHelper.shareWebpageToSession(this, wxApi, shareTitle, shareContent, shareLinkUrl, shareImageUrl);
            ToastUtil.showToast("即将进入分享界面");
        } else {
            ToastUtil.showToast("您尚未安装微信");
        }
        finish();
    }

    /**
     * 微信朋友圈分享
     */
    private void shareToWeChatMoments(final String shareTitle, final String shareContent, final String linkUrl, final String imageUrl) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (wxApi.isWXAppInstalled()) {
            ShareHelper.shareWebpageToTimeline(this, wxApi, shareTitle, shareContent, linkUrl, imageUrl);
            ToastUtil.showToast("即将进入分享界面");
        } else {
            ToastUtil.showToast("您尚未安装微信");
        }
        finish();
    }

    /**
     * Turns QQ share callbacks into toasts. A null response or an empty JSON object counts as a
     * failure. A non-empty object shows nothing, and a response that is not JSON is only logged.
     */
    private class QqShareListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtil.showToast("已取消");
        }

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtil.showToast("分享失败");
                return;
            }
            try {
                JSONObject resultJson = new JSONObject(response.toString());
                if (null != resultJson && resultJson.length() == 0) {
                    ToastUtil.showToast("分享失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showToast("onError:" + "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:"
                    + e.errorDetail);
        }

    }

    /**
     * Passes the static imagePath to ImageSelectManager, packs the order code, lottery type and
     * order type (as buyType) into a JSON string, and opens the forum post screen with it. Any
     * exception, including one from a null record, is printed and no screen is opened.
     */
    public static void openSchemeForum(final Activity activity, KingUserBetRecordDetailsMode mode) {
        try {
            ImageSelectManager.getInstance().setImagePath(imagePath);
            JSONObject schemeParam = new JSONObject();
            schemeParam.putOpt("orderCode", mode.orderCode);
            schemeParam.putOpt("lotType", mode.lotType);
            schemeParam.putOpt("buyType", mode.orderType);

            Bundle mBundle = new Bundle();
            mBundle.putString("pin_dao_type", "");
            mBundle.putString("from", "shareScheme");
            mBundle.putString("schemeParam", schemeParam.toString());//方案中心传方案信息
            Navigator.startActivity(activity, ForumPostCommentV2Activity.class, mBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to qqApi before super so the QQ SDK can deliver it to the
        // QqShareListener passed with the share.
        qqApi.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
