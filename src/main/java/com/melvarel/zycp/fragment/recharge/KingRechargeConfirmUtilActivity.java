/*
 * Runs one recharge payment as a transparent, title-less activity that closes when its background
 * is tapped. loadData reads the amount, order, card and coupon extras plus a KingRechargeListMode,
 * then routes by that mode: a red-package or quick-pay fragment, an in-app SDK payment through
 * dispatchPayType, or a web recharge page. Each SDK starter shows the loading view, asks
 * RequestApi for a server order, and only on code "3001" hands the returned data to the matching
 * SDK; onFinish always dismisses the loading view. Outcomes come back through Handlers,
 * onActivityResult (keyed on rechgeType), onPayResult, an onResume status query, and a broadcast
 * receiver that forwards a plugin result to the notify URL. The receiver is registered in loadData
 * and unregistered in onDestroy, so its lifetime matches the activity.
 */
package com.melvarel.zycp.fragment.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.bramelio.easypay.plugin.enumtype.PayResultStatus;

import com.payeco.android.plugin.PayecoPluginPayCallBack;
import com.payeco.android.plugin.payin.PayecoPluginPayIn;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.KingRechargeMoneyUmpayMode;
import com.melvarel.zycp.bean.KingZxWxRechargeBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.bean.WftWxBean;
import com.melvarel.zycp.fragment.user.BindBankCardFragment;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.MobileSecurePayer;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing PayCallback lets startNowPayOneKey pass this activity as the listener, so the
 * one-key SDK reports its outcome back through onPayResult.
 */
public class KingRechargeConfirmUtilActivity extends BaseActivity implements cn.bramelio.easypay.plugin.api.PayCallback {

    /**
     * Snapshot taken once in loadData. Starters that test this field skip their request when it is
     * null; the zwx, easypay, one-key and aipay starters read the user from App again instead.
     */
    private UserInfo userInfo;

    /**
     * Given to MobileSecurePayer.pay in startLlPay together with defaultCode, which is the only
     * message type this handler reacts to.
     */
    private Handler jsonResultHandler = createJsonResultHandler();
    /** 支付宝支付结果回调 **/
    private Handler alipayResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case defaultCode: {
                    AlipayResultParser payResult = new AlipayResultParser((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                        initDrawer();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast("支付结果确认中");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Created lazily by launchWxPay from the first bean's appId and reused afterwards, even if a
     * later bean carries a different appId.
     */
    private IWXAPI wxApi;

    /**
     * Order number from the extras. It is sent by the balance, yshPay, unionpay and alipaysm
     * requests and appended to the web recharge URL.
     */
    private String orderCode;
    /**
     * Read from the "yhjId" extra and used only as the yhjId query value of the web recharge URL.
     */
    private String couponId;

    /**
     * Card id sent by yshPay, forwarded to QuickPayFragment and appended to the web recharge URL.
     */
    private String cardId;
    private String cardTypeId;
    /**
     * Read from the "rechargecardNo" extra and only forwarded to QuickPayFragment.
     */
    private String rechargeCardNo;
    private String rechargeMoney;
    /**
     * Written by startZwxPay and read by the onResume status query that pendingWxQuery triggers.
     */
    private String prepayId;
    /**
     * Decides the whole route: rechgeType picks the payment channel, jmupType picks in-app SDK
     * versus web, and onActivityResult switches on rechgeType again.
     */
    private KingRechargeListMode rechargeMode;
    private RelativeLayout rootLayout;

    /**
     * One-shot flag. It is set after the zwx H5 payment starts and cleared at the top of the next
     * onResume, so the status query runs only once per launch.
     */
    private boolean pendingWxQuery = false;

    /**
     * Built once when the class initializes. The broadcast receiver posts the plugin's result
     * fields to this URL as a form.
     */
    private static final String serverUrl = ApiUrls.apiUrl(ApiUrls.payEcoNotifyPath);

    /**
     * Kept so unregisterPayReceiver can remove it; nulling it afterwards makes a second unregister
     * call do nothing.
     */
    private BroadcastReceiver payResultReceiver;

    /** WX appId **/
    public static String wxAppId = "";
    /**
     * An int constant initialized with a literal, so the Handler switches may use it as a case
     * label; it is also the what value handed to MobileSecurePayer.
     */
    final int defaultCode = 1;

    /**
     * Maps message codes 1, 2, 4 and 5 to fixed texts; any other code leaves the text empty and
     * still shows a toast.
     */
    private Handler payToastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String text = "";
            switch (msg.what) {
                case 2:
                    text = "支付完成！";
                    break;
                case 4:
                    text = "用户取消支付！";
                    break;
                case 5:
                    text = "订单已提交！";
                    break;
                case 1:
                    text = "支付失败！";
                    break;
            }
            ToastUtil.showToast(text);
        }
    };

    @Override
    protected void onTitleBarInit(TitleBar capp_title) {
        // The activity works as an invisible overlay, so no title bar is shown.
        capp_title.hide();
    }

    @Override
    protected void initData() {
        // The root fills the window with a fully transparent color, and a tap anywhere on it
        // finishes the activity, for example to dismiss it while an SDK screen is not on top.
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        setContentView(rootLayout);
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void bindEvents() {
        // Clears the base layout's background so nothing opaque shows behind the transparent root.
        mainLayout.setBackgroundDrawable(null);

    }

    @Override
    protected void loadData() {
        // getExtras() is dereferenced for each value, so the activity must be started with a
        // Bundle. A missing key yields null for the strings and for the mode.
        userInfo = App.getInstance().getUserInfo();
        rechargeMoney = getIntent().getExtras().getString("recharge_money");
        orderCode = getIntent().getExtras().getString("orderCode");
        couponId = getIntent().getExtras().getString("yhjId");
        cardId = getIntent().getExtras().getString("cardId");
        cardTypeId = getIntent().getExtras().getString("cardTypeId");
        rechargeCardNo = getIntent().getExtras().getString("rechargecardNo");
        rechargeMode = (KingRechargeListMode) getIntent().getExtras().getSerializable("KingRechargeListMode");
        // Registered before routing, so even the branches that finish at once have a receiver,
        // which onDestroy removes.
        initPayReceiver();
        if (userInfo != null) {
            // "hb" and "jdkjsdkpay" are tested before jmupType, so those two types open their
            // fragment regardless of jmupType, then finish this overlay.
            if (rechargeMode.rechgeType.equals("hb")) {
                Navigator.openFragment(this, RedPackageConfirmFragment.class);
                finish();
            } else if (rechargeMode.rechgeType.equals("jdkjsdkpay")) {
                // Only the amount and card values are forwarded; the order code and coupon id are
                // not passed to QuickPayFragment.
                Bundle bundle = new Bundle();
                bundle.putString("recharge_money", rechargeMoney);
                bundle.putString("cardId", cardId);
                bundle.putString("cardTypeId", cardTypeId);
                bundle.putString("rechargecardNo", rechargeCardNo);
                Navigator.openFragment(this, bundle, QuickPayFragment.class);
                finish();
            } else if (rechargeMode.jmupType.equals("app")) {
                // The loading view is shown here and again inside each starter; the starter's
                // onFinish dismisses it once the request completes.
                showLoadingView();
                if (rechargeMode != null) {
                    this.dispatchPayType(rechargeMode.rechgeType, rechargeMoney);
                }

            } else {
                // Any jmupType other than "app" goes to the web or voice-recharge page.
                this.openRechargePage(rechargeMoney);
            }
        } else {
            // Without a logged-in user nothing is paid; the login screen opens and this activity
            // stays open.
            Navigator.openLogin(this);
        }
    }

    private void initPayReceiver() {
        // Must run first, because registerPayReceiver registers the field that this call fills.
        createPayReceiver();
        registerPayReceiver();
    }

    @Override
    protected void handleClick(View v) {
    }


    /**
     * For "yycz" the bank card is checked before the mobile number: a missing card opens
     * BindBankCardFragment, and a missing mobile opens the profile page through
     * showToastAndOpenLogin. Other types append the values to newUrl as they are, so newUrl must
     * already end with a separator. For example, an amount of 100 with type "alipay" gives newUrl
     * + "amount=100&payType=alipay&cardId=...", and a missing coupon extra becomes "&yhjId=null"
     * through string concatenation.
     */
    private void openRechargePage(String rechargeMoney) {
        if (rechargeMode != null) {
            if (rechargeMode.rechgeType.equals("yycz")) {
                if (CommonUtils.isBlank(userInfo.bankCardNo)) {
                    Navigator.openFragment(this, BindBankCardFragment.class);
                    ToastUtil.showLongToast("充值前需绑定银行卡和手机号");
                } else if (CommonUtils.isBlank(userInfo.mobile)) {
                    showToastAndOpenLogin("充值前需绑定银行卡和手机号");
                } else {
                    Navigator.openPayUrl(this, rechargeMode.linkUrl, rechargeMoney, "语音充值");
                }
            } else {
                Navigator.openWebPage(this, rechargeMode.newUrl + "amount=" + rechargeMoney + "&payType=" + rechargeMode.rechgeType + "&cardId=" + cardId + "&orderCode=" + orderCode + "&yhjId=" + couponId + "&param=" + App.getInstance().getEncodedParams(), rechargeMode.title);
            }
            // Runs after every branch above, including the bind-card branch, so listeners are
            // refreshed even when no payment page opened.
            this.initViews();

        }
    }

    /**
     * 跟据配置的支付类型进行分类
     *
     * @param payType
     * @param rechargeMoney
     */
    private void dispatchPayType(String payType, String rechargeMoney) {
        // Matching is exact and case-sensitive, and the first equal branch wins. Every starter
        // except the balance one sends rechargeMoney to its own RequestApi endpoint.
        if (payType.equals("alipay")) {
            this.startAlipayOrder(rechargeMoney);

        } else if (payType.equals("wx")) {
            this.startWxPay(rechargeMoney);
        } else if (payType.equals("xywxPay")) {
            this.startWftWxAppPay(rechargeMoney);

        } else if (payType.equals("yyxywx")) {
            this.startYyxyWxPay(rechargeMoney);

        } else if (payType.equals("wapwx")) {
            this.startWapWxPay(rechargeMoney);

        } else if (payType.equals("umpay")) {
            this.startUmpayOrder(rechargeMoney);
        } else if (payType.equals("unionpay")) {
            this.startUnionPay(rechargeMoney);
        } else if (payType.equals("aipay")) {
            this.startLthfPay(rechargeMoney);
        } else if (payType.equals("pppay")) {

        } else if (payType.equals("xzfyjzf")) {
            this.startNowPayOneKey(rechargeMoney);

        } else if (payType.equals("llpay")) {
            this.startLlPay(rechargeMoney);
        } else if (payType.equals("easypay")) {
            this.startEasyPay(rechargeMoney);
        } else if (payType.equals("zwxPay")) {
            this.startZwxPay(rechargeMoney);

        } else if (payType.equals("zxWxsdk")) {
            this.startZxWxPay(rechargeMoney);

        } else if (payType.equals("yshPay")) {
            this.startYshPay(rechargeMoney);

        } else if (payType.equals("alipaysm")) {
            this.startAlipaySmPay(rechargeMoney);

        } else if (payType.equals("balancepay")) {
            this.startBalancePay();

        }

    }

    /**
     * 使用余额支付
     */
    private void startBalancePay() {
        // Pays from the account balance by querying the server with orderCode alone. On success
        // the server's message is shown and initViews refreshes listeners; errors are ignored
        // apart from dismissing the loading view.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                ToastUtil.showToast(resp.msg);
                initViews();

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {

            RequestApi.queryOrder(orderCode, callback);
        }
    }

    /**
     * yshPay：通过 Payeco 插件支付
     *
     * @param rechargeMoney
     */
    private void startYshPay(String rechargeMoney) {
        // "3001" carries a JSONObject of plugin parameters that goes to startPayecoPay. "3138" is
        // silently ignored, and any other code shows the server message. The plugin result is
        // handled by startPayecoPay's callback and the broadcast receiver.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                // Compares resp.code directly, so the callback relies on the server always sending
                // a code.
                if (resp.code.equals("3001")) {
                    JSONObject payParams = (JSONObject) resp.getResultObject();
                    if (!CommonUtils.isBlank(payParams.toString())) {
                        startPayecoPay(payParams);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            // The only SDK request that sends the selected card id together with the order code.
            RequestApi.payByCard(cardId, userInfo.id, orderCode, rechargeMoney, callback);
        }
    }

    /**
     * 阿里扫码支付
     *
     * @param rechargeMoney
     */
    private void startAlipaySmPay(String rechargeMoney) {
        // On "3001" the scan-code URL and the user order number go to AliPayWebViewActivity for
        // display. Any other code except "3138", and any network error, triggers initViews so
        // listeners refresh.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    ZhiWXPayBean payBean = (ZhiWXPayBean) resp.getResultObject();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", payBean.codeUrl);
                    bundle.putString("userOrder", payBean.userOrder);
                    bundle.putString("title", "支付宝支付");
                    Navigator.startActivity(KingRechargeConfirmUtilActivity.this, AliPayWebViewActivity.class,
                            bundle);
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                    initViews();
                }
            }

            @Override
            public void onError() {
                initViews();
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.refundOrder(orderCode, userInfo.id, rechargeMoney, callback);
        }
    }

    /**
     * 微信SDK支付（zxWxsdk）
     *
     * @param rechargeMoney
     */
    private void startZxWxPay(final String rechargeMoney) {
        // The server returns a complete KingZxWxRechargeBean, which goes straight to launchWxPay.
        // No result handling follows in this class.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    KingZxWxRechargeBean wxBean = (KingZxWxRechargeBean) resp.getResultObject();
                    ToastUtil.showLongToast("正在打开微信...");
                    launchWxPay(wxBean);
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.payOrder(userInfo.id, rechargeMoney, callback);
        }
    }


    /**
     * zwxPay：通过 H5 插件拉起微信支付
     *
     * @param rechargeMoney
     */
    private void startZwxPay(String rechargeMoney) {
        // Unlike most starters, it shows the loading view only after confirming a user, so no
        // spinner appears when the user is null.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    ZhiWXPayBean wxPayBean = (ZhiWXPayBean) resp.getResultObject();
                    // Stored so the next onResume can query this payment's status.
                    prepayId = wxPayBean.prepay_id;
                    // The client marker is appended to the server URL; for example, a prepayUrl
                    // ending "?id=7" becomes "?id=7&type=android".
                    String token = wxPayBean.prepayUrl + "&type=android";
                    com.zwxpay.android.h5_library.b.c_2 h5pay =
                            new com.zwxpay.android.h5_library.b.c_2(KingRechargeConfirmUtilActivity.this);
                    h5pay.a(token);
                    // A new Handler bound to the looper of the thread running onSuccess delays the
                    // "opening" toast by 800 ms.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLongToast("正在打开微信...");
                        }
                    }, 800);
                    // Set last, so the query in onResume runs only after the H5 payment has
                    // actually been started.
                    pendingWxQuery = true;
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            showLoadingView();
            RequestApi.fetchZywxPayOrder(callback, rechargeMoney, info.id);
        }

    }


    /**
     * easypay 支付
     *
     * @param rechargeMoney
     */
    private void startEasyPay(String rechargeMoney) {
        // Only the amount is sent; the user check just gates the request. A "3001" result goes to
        // handleEasyPayResult.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    EasyPayBean wxPayBean = (EasyPayBean) resp.getResultObject();
                    handleEasyPayResult(wxPayBean);
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            showLoadingView();
            RequestApi.fetchPaysxyPayOrder(callback, rechargeMoney);
        }

    }

    /**
     * easypay 下单结果，当前不做处理
     *
     * @param wxPayBean
     */
    private void handleEasyPayResult(EasyPayBean wxPayBean) {
    }

    /**
     * 一键支付（xzfyjzf）
     *
     * @param rechargeMoney
     */
    private void startNowPayOneKey(String rechargeMoney) {
        // The parameter string comes from resp.nowPayOneKeyPayParam, not from the result object.
        // It is logged and passed with this activity as both context and PayCallback; a blank
        // string starts nothing.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    String payParams = resp.nowPayOneKeyPayParam;
                    if (!CommonUtils.isBlank(payParams)) {
                        DebugLog.logInfo("一键支付------**-------" + payParams);
                        cn.bramelio.easypay.plugin.api.PayManager.getInstance().startPay(KingRechargeConfirmUtilActivity.this, KingRechargeConfirmUtilActivity.this,
                                payParams);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            showLoadingView();
            RequestApi.fetchYjzfPay(callback, info.id, rechargeMoney);
        }

    }

    /**
     * aipay：通过 asiainfo SDK 支付
     *
     * @param rechargeMoney
     */
    private void startLthfPay(String rechargeMoney) {
        // Both checks come before the code test, so a null response or an empty XML parameter
        // shows nothing, even when the code would otherwise produce an error toast.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp != null && !TextUtils.isEmpty(resp.lthfPayXmlParam)) {
                    if (resp.code.equals("3001")) {
                        startAsiaInfoPay(resp.lthfPayXmlParam);
                    } else if (!resp.code.equals("3138")) {
                        ToastUtil.showLongToast(resp.msg);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        UserInfo info = App.getInstance().getUserInfo();
        if (info != null) {
            showLoadingView();
            RequestApi.fetchExchangeRecord(callback, info.id, rechargeMoney);
        }

    }

    protected void startAsiaInfoPay(String payParms) {
        // This local handler shadows the field of the same name, so it only shows toasts: unlike
        // the Alipay handler, it never finishes the activity or calls initDrawer.
        Handler alipayResultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case defaultCode: {
                        String utilContent = (String) msg.obj;
                        AlipayResultParser payResult = new AlipayResultParser(utilContent);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showLongToast("支付成功");
                        } else {
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.showLongToast("支付结果确认中");

                            } else {
                                ToastUtil.showLongToast("支付失败");

                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // The SDK object is built with the local handler, so its results arrive in the handler
        // above.
        com.asiainfo.whf.sdk.a_2 asiaInfo = new com.asiainfo.whf.sdk.a_2(this, alipayResultHandler);
        asiaInfo.a(payParms);
    }

    /**
     * yyxywx：SwiftPass 插件微信支付
     *
     * @param rechargeMoney
     */
    private void startYyxyWxPay(String rechargeMoney) {
        // Fetches a SwiftPass token from queryMoney and starts the plugin's WeChat app payment
        // with token, trade type and appId. A null bean is skipped silently.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    WftWxBean wftWxBean = (WftWxBean) resp.getResultObject();
                    if (wftWxBean != null) {
                        com.switfpass.pay.bean.RequestMsg msg = new com.switfpass.pay.bean.RequestMsg();
                        msg.setTokenId(wftWxBean.tokenId);
                        msg.setTradeType(MainApplication.WX_APP_TYPE);
                        msg.setAppId(wftWxBean.appId);
                        //开始支付
                        PayPlugin.unifiedAppPay(KingRechargeConfirmUtilActivity.this, msg);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {

            RequestApi.queryMoney(userInfo.id, rechargeMoney, callback);
        }
    }

    private void startWapWxPay(String rechargeMoney) {
        // Same SwiftPass flow through sendMoney, but no appId is set on the request. The outcome
        // is read by onActivityResult's "wapwx" branch.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    WftWxBean wftWxBean = (WftWxBean) resp.getResultObject();
                    if (wftWxBean != null) {
                        com.switfpass.pay.bean.RequestMsg msg = new com.switfpass.pay.bean.RequestMsg();
                        msg.setTokenId(wftWxBean.tokenId);
                        msg.setTradeType(MainApplication.WX_APP_TYPE);
                        //开始支付
                        PayPlugin.unifiedAppPay(KingRechargeConfirmUtilActivity.this, msg);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.sendMoney(userInfo.id, rechargeMoney, callback);

        }
    }

    /**
     * xywxPay：SwiftPass 插件微信APP支付
     *
     * @param rechargeMoney
     */
    private void startWftWxAppPay(String rechargeMoney) {
        // SwiftPass WeChat app payment through the transfer endpoint. It sets the same three
        // fields as startYyxyWxPay; the order of the setters does not matter.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    WftWxBean wftWxBean = (WftWxBean) resp.getResultObject();
                    if (wftWxBean != null) {
                        RequestMsg msg = new RequestMsg();
                        msg.setTokenId(wftWxBean.tokenId);
                        msg.setAppId(wftWxBean.appId);
                        msg.setTradeType(MainApplication.WX_APP_TYPE);
                        //开始支付
                        PayPlugin.unifiedAppPay(KingRechargeConfirmUtilActivity.this, msg);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.transfer(userInfo.id, rechargeMoney, callback);
        }
    }

    private Handler createJsonResultHandler() {
        // Parses msg.obj as JSON and shows ret_msg in a long toast whatever ret_code holds
        // ("0000", "2008" or anything else). Only what == defaultCode is handled.
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case defaultCode: {
                        JSONObject objContent = null;
                        try {
                            objContent = new JSONObject(strRet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            ToastUtil.showLongToast(retMsg);
                        } else {
                            if ("2008".equals(retCode)) {
                                ToastUtil.showLongToast(retMsg);
                            } else {
                                ToastUtil.showLongToast(retMsg);
                            }
                        }
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 连连支付
     *
     * @param rechargeMoney
     */
    private void startLlPay(String rechargeMoney) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    // On "3001" the response's orderCode field holds the payment parameter string,
                    // which is different from the activity's orderCode field.
                    String payParams = resp.orderCode;
                    if (!CommonUtils.isBlank(payParams)) {
                        DebugLog.logInfo("连连支付-------------" + payParams);
                        MobileSecurePayer msp = new MobileSecurePayer();
                        // The result is posted to jsonResultHandler with defaultCode as the
                        // message type.
                        msp.pay(payParams, jsonResultHandler, defaultCode, KingRechargeConfirmUtilActivity.this, false);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.fetchMoneyOrder(userInfo.id, rechargeMoney, callback);
        }
    }

    /**
     * 通知相关页面刷新，并重新加载用户信息
     */
    protected void initViews() {
        // A class literal is never null, so all four events are always posted. HomeDataLoader then
        // reloads the user so balances change after a payment.
        if(AddBankFragment2.class!=null){
            EventPoster.postClassCode0(AddBankFragment2.class);
        }

        if(AddBankFragment.class!=null){
            EventPoster.postClassCode0(AddBankFragment.class);
        }
        if(BankCardListFragment.class!=null){
            EventPoster.postClassCode0(BankCardListFragment.class);

        }
        // This activity's own class also receives the event, but onEventReceived here does nothing
        // with it.
        if(KingRechargeConfirmUtilActivity.class!=null){
            EventPoster.postClassCode0(KingRechargeConfirmUtilActivity.class);
        }

        HomeDataLoader.loadUserInfo();
    }

    /**
     * umpay 快捷支付
     *
     * @param rechargeMoney
     */
    private void startUmpayOrder(String rechargeMoney) {
        // fetchAmount returns a KingRechargeMoneyUmpayMode that startUmpayQuickPay turns into a
        // bound-card quick payment.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    KingRechargeMoneyUmpayMode umpayModel = (KingRechargeMoneyUmpayMode) resp.getResultObject();
                    startUmpayQuickPay(umpayModel);
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {

            RequestApi.fetchAmount(userInfo.id, rechargeMoney, callback);
        }
    }

    /**
     * 调起 umpay 快捷支付
     *
     * @param umpayModel
     */
    protected void startUmpayQuickPay(KingRechargeMoneyUmpayMode umpayModel) {
        UmpPayInfoBean umpPayInfoBean = new UmpPayInfoBean();
        // realName becomes the card holder and cardNo the identity code of the bind request.
        umpPayInfoBean.setCardHolder(umpayModel.realName);
        umpPayInfoBean.setEditFlag("0");
        umpPayInfoBean.setIdentityCode(umpayModel.cardNo);
        // The 10000 request code must match the check in onActivityResult's "umpay" branch, which
        // otherwise reports failure.
        UmpayQuickPay.requestPayWithBind(KingRechargeConfirmUtilActivity.this, umpayModel.trade_no, umpayModel.getUserid(), umpayModel.getPayType(), "", umpPayInfoBean, 10000);
    }

    /**
     * 银联控件支付
     *
     * @param rechargeMoney
     */
    private void startUnionPay(String rechargeMoney) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    // The response's orderCode field is the transaction value passed to the
                    // control. A blank value starts nothing, and the outcome returns through
                    // onActivityResult's "unionpay" branch.
                    String qrcode = resp.orderCode;
                    if (!CommonUtils.isBlank(qrcode)) {
                        UPPayAssistEx.startPayByJAR(KingRechargeConfirmUtilActivity.this, PayActivity.class, null, null, qrcode,
                                "00");
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);

                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.submitAuOrderFirst(userInfo.id, orderCode, rechargeMoney, callback);
        }
    }

    /**
     * 阿里支付
     *
     * @param rechargeMoney
     */
    private void startAlipayOrder(String rechargeMoney) {
        // The server returns the signed order string in resp.datas. AliPayHelper reports back to
        // alipayResultHandler, which finishes the activity after showing the result.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    String params = resp.datas;
                    AliPayHelper.payWithAlipay(KingRechargeConfirmUtilActivity.this, params, alipayResultHandler);
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);

                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.recharge(userInfo.id, rechargeMoney, callback);
        }
    }

    protected void showToastAndOpenLogin(String string) {
        // Shows the message, then opens PerfectInfoFragment so the user can add the missing mobile
        // number.
        ToastUtil.showToast(string);
        Navigator.openFragment(this, PerfectInfoFragment.class);
    }

    private void startWxPay(String rechargeMoney) {
        // resp.datas must be a comma-separated list with at least seven fields. Fields 0–3 become
        // partnerId, prepayId, nonceStr and timeStamp, field 6 becomes sign, and fields 4 and 5
        // are not read. For example, "p,q,n,t,x,y,s" yields sign "s". Because split drops trailing
        // empty strings, an empty seventh field makes the array too short and throws.
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel resp) {
                if (resp.code.equals("3001")) {
                    String params = resp.datas;
                    if (!CommonUtils.isBlank(params)) {
                        String[] paramsObject = params.split("\\,");
                        KingZxWxRechargeBean bean = new KingZxWxRechargeBean();
                        bean.appId = "YOUR_WX_APP_ID";
                        bean.partnerId = paramsObject[0];
                        bean.prepayId = paramsObject[1];
                        bean.packageValue = "Sign=WXPay";
                        bean.nonceStr = paramsObject[2];
                        bean.timeStamp = paramsObject[3];
                        bean.sign = paramsObject[6];
                        launchWxPay(bean);
                    }
                } else if (!resp.code.equals("3138")) {
                    ToastUtil.showLongToast(resp.msg);

                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        showLoadingView();
        if (userInfo != null) {
            RequestApi.withdraw(userInfo.id, rechargeMoney, callback);
        }
    }

    protected void launchWxPay(KingZxWxRechargeBean bean) {

        // The API object is created only once per activity; wxAppId records the appId used at that
        // moment.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, bean.appId);
            wxAppId = bean.appId;
        }
        // All seven PayReq fields are copied one to one from the bean before the request is sent.
        PayReq request = new PayReq();
        request.appId = bean.appId;
        request.partnerId = bean.partnerId;
        request.prepayId = bean.prepayId;
        request.packageValue = bean.packageValue;
        request.nonceStr = bean.nonceStr;
        request.timeStamp = bean.timeStamp;
        request.sign = bean.sign;
        wxApi.sendReq(request);
    }

    protected void initDrawer() {
        // Refreshes this activity's listeners and RechargeSelectFragment, then reloads the user.
        // It runs after Alipay success and after a notify reply with code "0000".
        EventPoster.postClassCode0(KingRechargeConfirmUtilActivity.class);
        EventPoster.postClassCode0(RechargeSelectFragment.class);
        HomeDataLoader.loadUserInfo();

    }

    private void createPayReceiver() {

        // Handles the plugin's result broadcast: it drops other actions and reads the JSON from
        // "upPay.Rsp". Each top-level key then becomes a form field posted to serverUrl on a
        // background thread. For example, {"respCode":"0000","OrderId":"A1"} posts
        // respCode=0000&OrderId=A1. The reply is handled back on the main thread.
        payResultReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!"com.merchant.demo.broadcast".equals(action)) {
                    Log.e("test------", "接收到广播，但与注册的名称不一致[" + action + "]");
                    return;
                }

                final String payResult = intent.getStringExtra("upPay.Rsp");
                Log.i("test", "接收到广播内容：" + payResult);

                new AsyncTask<Void, Void, String>() {

                    @Override
                    protected String doInBackground(Void... params) {
                        // The network work sits in sendRequest so doInBackground stays off the
                        // main thread; onPostExecute hands the reply to handleResponse on the main
                        // thread.
                        return sendRequest(params);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        handleResponse(result);
                    }

                    protected String sendRequest(Void... params) {

                        String response = null;

                        try {
                            JSONObject reqObj = new JSONObject(payResult);
                            ArrayList<NameValuePair> nvps = new ArrayList<NameValuePair>();
                            Iterator<String> keys = reqObj.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // getString turns numbers and booleans into their text form, so
                                // every posted value is a string.
                                String value = reqObj.getString(key);
                                nvps.add(new BasicNameValuePair(key, value));
                            }

                            Log.i("test", "正在请求：" + serverUrl);

                            response = postForm(serverUrl, nvps);

                        } catch (JSONException e) {
                            Log.e("test", "解析处理失败！", e);
                            e.printStackTrace();
                        } catch (Exception e) {
                            Log.e("test", "通知失败，通讯发生异常", e);
                            e.printStackTrace();
                        }

                        // Stays null when parsing or posting fails; handleResponse treats null as
                        // a failed notification.
                        return response;
                    }

                    protected void handleResponse(String response) {
                        super.onPostExecute(response);
                        if (response == null) {
                            Log.e("test", "通知失败！");
                            return;
                        }
                        Log.i("test", "响应数据：" + response);

                        try {
                            JSONObject rspObj = new JSONObject(response);
                            Log.e("test---", "返回数据" + response);
                            // Only a reply whose "code" is "0000" refreshes balances; any other
                            // code shows the reply's "msg". A reply lacking either key throws and
                            // is only logged.
                            if (rspObj.getString("code").equals("0000")) {
                                initDrawer();
                            } else {
                                ToastUtil.showToast(rspObj.getString("msg"));
                            }

                        } catch (JSONException e) {
                            Log.e("test", "解析处理失败！", e);
                            e.printStackTrace();
                        }
                    }
                }.execute();
            }
        };
    }

    /**
     * Sends the fields as a UTF-8 URL-encoded form with a fresh client for each call. It returns
     * the body only for status 200 and null otherwise; IOException reaches the caller's catch.
     */
    private String postForm(String url, ArrayList<NameValuePair> nvps) throws IOException {

        String response = null;
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
        HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse httpRsp = client.execute(post);
            int statusCode = httpRsp.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                response = EntityUtils.toString(httpRsp.getEntity());
            } else {
                Log.e("test", "通讯发生异常，响应码[" + statusCode + "]");
            }
        } finally {
            // Runs in finally so the client's connections are released even when execute throws.
            client.getConnectionManager().shutdown();
        }

        return response;
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.merchant.demo.broadcast");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33 a receiver registered at runtime must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits delivery to the app's own broadcasts. Older versions take
        // no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }
    }

    private void unregisterPayReceiver() {

        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class tears down, so no broadcast arrives for a destroyed
        // activity.
        unregisterPayReceiver();
        super.onDestroy();
    }

    protected void startPayecoPay(JSONObject json) {
        // The plugin receives a fixed environment value, the request JSON string from
        // buildPayecoRequest, and the app's package name.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("Environment", "01");
        param.put("upPay.Req", buildPayecoRequest(json));
        param.put("thePackageName", App.getInstance().getPackageName());
        PayecoPluginPayIn.doPay(this, param, new PayecoPluginPayCallBack() {

            @Override
            public void callBack(String result, String code, String msg) {
                // A non-null code means the plugin itself failed: the code and description are
                // shown and the activity finishes. Otherwise, respCode "0000" shows success and
                // refreshes but keeps the activity open, while any other respCode shows respDesc
                // and finishes. If the result is not valid JSON, the error is only logged.
                if (code != null) {
                    ToastUtil.showLongToast(String.format("发生异常，错误码：%s，错误描述：%s", code, msg));
                    finish();
                } else {
                    try {
                        JSONObject res = new JSONObject(result);
                        String respCode = res.optString("respCode");
                        if ("0000".equals(respCode)) {
                            ToastUtil.showLongToast("支付成功");
                            initViews();
                        } else {
                            ToastUtil.showLongToast(res.optString("respDesc"));
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DebugLog.logInfo("支付结果*****" + result);
                }
            }
        });
    }

    private Object buildPayecoRequest(JSONObject js) {
        // Copies six fields under the same names and renames "RetSign" to "Sign". opt returns null
        // for a missing key, and JSONObject.put with null removes the key, so absent fields are
        // simply left out of the string.
        JSONObject json = new JSONObject();
        try {
            json.put("Version", js.opt("Version"));
            json.put("MerchantId", js.opt("MerchantId"));
            json.put("MerchOrderId", js.opt("MerchOrderId"));
            json.put("Amount", js.opt("Amount"));
            json.put("TradeTime", js.opt("TradeTime"));
            json.put("OrderId", js.opt("OrderId"));
            json.put("Sign", js.opt("RetSign"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.logDebug("悦生活支付插件----" + json.toString());
        return json.toString();
    }

    @Override
    public void onResume() {
        // The user is reloaded on every resume, for example when returning from any payment
        // screen.
        HomeDataLoader.loadUserInfo();
        super.onResume();
        if (pendingWxQuery) {
            // Cleared before the query starts, so a later resume does not query again.
            pendingWxQuery = false;
            com.zwxpay.android.h5_library.b.a_2 qr = new com.zwxpay.android.h5_library.b.a_2();
            qr.a(KingRechargeConfirmUtilActivity.this, prepayId, new com.zwxpay.android.h5_library.b.a_2.a_3() {

                @Override
                public void a(String status) {
                    // Statuses are compared ignoring case; any status other than SUCCESS, NOTPAY
                    // or CLOSED, including null, shows the failure toast.
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        ToastUtil.showToast("支付成功");
                    } else if ("NOTPAY".equalsIgnoreCase(status)) {
                        ToastUtil.showToast("未支付");
                    } else if ("CLOSED".equalsIgnoreCase(status)) {
                        ToastUtil.showToast("支付已关闭");
                    } else if ("PAYERROR".equalsIgnoreCase(status)) {
                        ToastUtil.showToast("支付失败");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }

                }
            });
        }

    }

    /**
     * 根据支付类型来处理支付回调数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored. Each branch is chosen by the payment type, not by
        // requestCode; only the umpay branch checks the request code.
        if (data == null) {
            return;
        }
        switch (rechargeMode.rechgeType) {
            case "unionpay":
                /*
                 * 支付控件返回字符串:
                 * success、fail、cancel 分别代表支付成功，支付失败，支付取消
                 */
                String str = data.getExtras().getString("pay_result");
                // Any pay_result other than success, fail or cancel shows nothing; a missing value
                // throws here.
                if (str.equalsIgnoreCase("success")) {
                    ToastUtil.showToast("支付成功！");

                } else if (str.equalsIgnoreCase("fail")) {
                    ToastUtil.showToast("支付失败！");

                } else if (str.equalsIgnoreCase("cancel")) {
                    ToastUtil.showToast("用户取消了支付");

                }

                break;
            case "umpay":

                if (10000 == requestCode) {
                    String umpResultCode = data.getStringExtra("umpResultCode");
                    String umpOrderId = data.getStringExtra("orderId");
                    String umpResultMessage = data.getStringExtra("umpResultMessage");
                    // Only the SDK's message is shown, whatever the result code.
                    ToastUtil.showToast(umpResultMessage);

                } else {
                    ToastUtil.showToast("支付失败");
                }

                break;
            case "wapwx":
                String wapResult = data.getExtras().getString("resultCode");
                // A missing or empty resultCode counts as unpaid, just like any value other than
                // "success".
                if (!TextUtils.isEmpty(wapResult) && wapResult.equalsIgnoreCase("success")) {
                    ToastUtil.showToast("支付成功");
                } else {
                    ToastUtil.showToast("未支付");
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onEventReceived(MessageEvent message) {

    }

    @Override
    public void onPayResult(PayResultStatus status, String msg) {
        // Each of the four statuses shows the SDK's message in a short toast; a status outside
        // them shows nothing.
        switch (status) {
            case PAY_SUCCESS:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            case PAY_FAIL:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            case PAY_CANCEL:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            case PAY_UNKNOWN:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
