/*
 * Runs a recharge screen where the user picks or types an amount and pays either through a web
 * page or through one of several native payment SDKs. The server-supplied KingRechargeListMode
 * from the activity's intent decides the path: its jmupType picks web or native, and its
 * rechgeType picks the provider branch in dispatchPay. Each native branch first asks the server
 * for an order through RequestApi, with a ResultCallback whose onFinish always dismisses the
 * loading indicator. It then hands the returned data to that provider's SDK. Results come back by
 * several routes: Handlers, SDK callbacks, onActivityResult, a flag checked in onResume, and a
 * broadcast receiver that forwards the plugin's response to the server. This fragment registers
 * that receiver in initViews and unregisters it in onDestroy.
 */
package com.melvarel.zycp.fragment.recharge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.RechargeMoneyAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.bean.KingRechargeMoneyNumItemMode;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the easypay PayCallback so that payOneKey can pass this fragment to
 * PayManager.startPay, which makes onPayResult the receiver of that flow's outcome.
 */
public class RechargeFragment extends BaseFragment implements cn.bramelio.easypay.plugin.api.PayCallback {
    /**
     * Set from App on each OK click in handleClick; most pay methods read this field instead of
     * fetching the user again, so they rely on handleClick having run first.
     */
    private UserInfo userInfo;
    /**
     * Read from the hosting activity's intent extras under "mode" in initViews; it drives the
     * title, the explain page URL, the web-or-native choice and, through rechgeType, the provider
     * branch.
     */
    private KingRechargeListMode rechargeMode;
    /**
     * Fixed amount chips shown in the grid; the same objects are shared with moneyAdapter, so
     * flipping isSelect and calling notifyDataSetChanged is how the highlight is redrawn.
     */
    private ArrayList<KingRechargeMoneyNumItemMode> moneyItems;
    /**
     * Starts false, and initViews calls toggleExplain once, so the explain section is visible when
     * the screen first opens.
     */
    private boolean expanded = false;
    private EditText moneyInput;
    private GridView moneyGrid;
    private Button okButton;
    private TextView explainText;
    private ImageView arrowImage;
    private LinearLayout hiddenLayout;
    private WebView explainWebView;
    private RechargeMoneyAdapter moneyAdapter;
    private BroadcastReceiver resultReceiver;
    /**
     * Built once when the class loads; the broadcast receiver posts the payment plugin's response
     * fields to this address.
     */
    private static final String requestUrl = ApiUrls.apiUrl(ApiUrls.unionLoginCheckUserPath);
    /**
     * Saved by payZwx from the order response and read back in onResume when the user returns, so
     * it must hold the id of the most recent zwx order.
     */
    private String prepayId;
    /**
     * Set after payZwx launches the external payment and cleared at the start of the next
     * onResume, so the result query runs exactly once per launch.
     */
    private boolean isWaitingResultFromWx = false;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        // Falls back to a fixed title whenever rechargeMode has not been set yet at the time the
        // title bar is built.
        titleBar.titleText.setVisibility(View.VISIBLE);
        if (rechargeMode != null) {
            titleBar.titleText.setText(rechargeMode.title);
        } else {
            titleBar.titleText.setText("账户充值");
        }
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_recharge_confirm_layout);
    }

    @Override
    protected void bindEvents() {
        // Every view is looked up here before any listener is attached, so initViews and the click
        // handlers can assume these fields are non-null.
        moneyInput = (EditText) findView(R.id.et_recharge_confirm_input);
        moneyGrid = (GridView) findView(R.id.gv_recharge_number);
        okButton = (Button) findView(R.id.bt_recharge_ok);
        explainText = (TextView) findView(R.id.tv_recharge_shuoming);
        arrowImage = (ImageView) findView(R.id.iv_recharge_arrow);
        hiddenLayout = (LinearLayout) findView(R.id.sv_recharge_hidden);
        explainWebView = (WebView) findView(R.id.tv_recharge_explain_webView);
        okButton.setOnClickListener(this);
        explainText.setOnClickListener(this);
        moneyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every chip, then writes the chip's amount into the input. setText fires
                // moneyWatcher at once, and the watcher re-selects the matching chip itself. The
                // explicit isSelect and notify that follow repeat that result, so the chip stays
                // highlighted even if the watcher found no match.
                KingRechargeMoneyNumItemMode selectedItem = (KingRechargeMoneyNumItemMode) parent.getItemAtPosition(position);
                clearSelection();
                moneyInput.setText(selectedItem.money);
                moneyInput.setSelection(selectedItem.money.length());
                selectedItem.isSelect = true;
                moneyAdapter.notifyDataSetChanged();
            }
        });

        // watch for manual edits in the input box
        moneyInput.addTextChangedListener(moneyWatcher);
    }

    @Override
    protected void initViews() {
        // Assumes the activity was started with extras holding a KingRechargeListMode under
        // "mode"; without extras, getSerializable is called on null.
        Bundle extras = getActivity().getIntent().getExtras();
        rechargeMode = (KingRechargeListMode) extras.getSerializable("mode");

        // For example, a rechgeType of "wx" loads chargeInfoUrl followed by "type=wx" into the
        // explain web view.
        String url = ApiUrls.chargeInfoUrl + "type=" + rechargeMode.rechgeType;
        explainWebView.loadUrl(url);

        initMoneyItems();
        moneyAdapter = new RechargeMoneyAdapter(getActivity(), moneyItems);
        moneyGrid.setAdapter(moneyAdapter);

        // This single toggle turns the initial collapsed state into the expanded one.
        toggleExplain();
        setupListeners();
    }

    /**
     * The receiver must be created before bindReceiver registers it, which is why
     * registerReceiver2 comes first.
     */
    private void setupListeners() {
        registerReceiver2();
        bindReceiver();
    }

    /**
     * Builds eight unselected chips whose money strings match exactly what moneyWatcher compares
     * against the typed text.
     */
    private void initMoneyItems() {
        moneyItems = new ArrayList<>();
        String[] moneyOptions = {"30", "50", "80", "100", "300", "500", "800", "1000"};
        for (int i = 0; i < moneyOptions.length; i++) {
            KingRechargeMoneyNumItemMode item = new KingRechargeMoneyNumItemMode();
            item.money = moneyOptions[i];
            item.isSelect = false;
            moneyItems.add(item);
        }
    }

    /**
     * Resets the highlight only; callers must call moneyAdapter.notifyDataSetChanged for the grid
     * to redraw.
     */
    private void clearSelection() {
        if (moneyItems != null) {
            for (KingRechargeMoneyNumItemMode item : moneyItems) {
                item.isSelect = false;
            }
        }
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge_ok:
                // The amount is passed on as a trimmed string with no numeric check here; each
                // provider branch sends it to the server as is.
                String amount = moneyInput.getText().toString().trim();
                userInfo = App.getInstance().getUserInfo();
                // Three outcomes: a blank amount shows a prompt, a logged-in user goes to payment,
                // and no user opens the login screen.
                if (CommonUtils.isBlank(amount)) {
                    ToastUtil.showToast("请输入充值金额");
                } else if (userInfo != null) {
                    // A jmupType of "app" means paying through a native SDK via dispatchPay; any
                    // other value goes to startRecharge, which opens a web page.
                    if (rechargeMode.jmupType.equals("app")) {
                        // native SDK payment
                        if (rechargeMode != null) {
                            dispatchPay(rechargeMode.rechgeType, amount);
                        }
                    } else {
                        // H5 recharge via webview
                        startRecharge(amount);
                    }
                } else {
                    Navigator.openLogin(getActivity());
                }
                break;

            case R.id.tv_recharge_shuoming:
                toggleExplain();
                break;

            default:
                break;
        }
    }

    /**
     * Flips the expanded flag and keeps the arrow icon and the hidden layout's visibility in step
     * with it.
     */
    private void toggleExplain() {
        if (expanded) {
            expanded = false;
            arrowImage.setImageResource(R.drawable.jczq_hunhe_dialog_down);
            hiddenLayout.setVisibility(View.GONE);
        } else {
            expanded = true;
            arrowImage.setImageResource(R.drawable.jczq_hunhe_dialog_up);
            hiddenLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startRecharge(String amount) {
        if (rechargeMode != null) {
            // Type "yycz" needs a bank card first and then a mobile number. A missing card opens
            // BindBankCardFragment, and a missing mobile opens PerfectInfoFragment through
            // showBindHint. Only when both are set does it open the pay URL with the amount.
            if (rechargeMode.rechgeType.equals("yycz")) {
                if (CommonUtils.isBlank(userInfo.bankCardNo)) {
                    Navigator.openFragment(getActivity(), BindBankCardFragment.class);
                    ToastUtil.showLongToast("充值前需绑定银行卡和手机号");
                } else if (CommonUtils.isBlank(userInfo.mobile)) {
                    showBindHint("充值前需绑定银行卡和手机号");
                } else {
                    Navigator.openPayUrl(getActivity(), rechargeMode.linkUrl, amount, "语音充值");
                }
            } else {
                // For other web types, the app's encoded parameters are appended, so a linkUrl
                // ending in "?" becomes "...?param=<encoded>". The amount entered is not part of
                // this URL.
                String url = rechargeMode.linkUrl + "param=" + App.getInstance().getEncodedParams();
                Navigator.openWebPage(getActivity(), url, rechargeMode.title);
            }
        }
    }

    /**
     * Matches rechgeType by exact, case-sensitive string. Types with no branch, including "pppay",
     * do nothing, so the OK click shows no response for them.
     */
    private void dispatchPay(String payType, String amount) {
        if (payType.equals("alipay")) {
            payAlipay(amount);
        } else if (payType.equals("wx")) {
            payWxSdk(amount);
        } else if (payType.equals("wapwx")) {
            payWftWap(amount);
        } else if (payType.equals("umpay")) {
            payUmpay(amount);
        } else if (payType.equals("unionpay")) {
            payUnionPay(amount);
        } else if (payType.equals("aipay")) {
            payLthf(amount);
        } else if (payType.equals("pppay")) {
            // nothing is done for this type
        } else if (payType.equals("xzfyjzf")) {
            payOneKey(amount);
        } else if (payType.equals("llpay")) {
            payLianlian(amount);
        } else if (payType.equals("easypay")) {
            payEasyPay(amount);
        } else if (payType.equals("zwxPay")) {
            payZwx(amount);
        } else if (payType.equals("zxWxsdk")) {
            payZxWx(amount);
        } else if (payType.equals("yshPay")) {
            // This type repeats the bank-card-then-mobile check used for "yycz" before an order is
            // requested.
            if (CommonUtils.isBlank(userInfo.bankCardNo)) {
                ToastUtil.showLongToast("充值前需绑定银行卡和手机号");
                Navigator.openFragment(getActivity(), BindBankCardFragment.class);
            } else if (CommonUtils.isBlank(userInfo.mobile)) {
                showBindHint("充值前需绑定银行卡和手机号");
            } else {
                payYsh(amount);
            }
        }
    }

    private void payEasyPay(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                // The pattern below is shared by every order callback in this class: code "3001"
                // proceeds with the result object, "3138" is ignored silently, and any other code
                // shows the server's msg. onError does nothing, and onFinish always hides the
                // loading indicator.
                if (response.code.equals("3001")) {
                    EasyPayBean payBean = ((EasyPayBean) response.getResultObject());
                    handleEasyPayBean(payBean);

                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        // Fetches the user fresh from App instead of using the field, and shows loading only when
        // a request will actually be sent.
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchPaysxyPayOrder(callback, amount);
        }
    }

    private void payZwx(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    ZhiWXPayBean payBean = ((ZhiWXPayBean) response.getResultObject());
                    // Kept in the field so that onResume can query the outcome of this order after
                    // the user comes back from the external payment.
                    prepayId = payBean.prepay_id;
                    String prepayUrl = payBean.prepayUrl + "&type=android";
                    new com.zwxpay.android.h5_library.b.c_2(getActivity()).a(prepayUrl);
                    // The toast is posted 800 ms later on the main looper, after the external
                    // payment has been launched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLongToast("正在打开微信...");
                        }
                    }, 800);

                    // Arms the one-shot result check in onResume.
                    isWaitingResultFromWx = true;

                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchZywxPayOrder(callback, amount, userInfo.id);
        }
    }

    private void handleEasyPayBean(EasyPayBean payBean) {
    }

    private void payOneKey(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // Only a non-blank payment parameter string starts the plugin, and its outcome
                    // comes back through onPayResult on this fragment.
                    String payData = response.nowPayOneKeyPayParam;
                    if (!CommonUtils.isBlank(payData)) {
                        DebugLog.logInfo("一键支付------**-------" + payData);
                        cn.bramelio.easypay.plugin.api.PayManager.getInstance().startPay(
                                RechargeFragment.this.getActivity(),
                                RechargeFragment.this,
                                payData);
                    }
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchYjzfPay(callback, userInfo.id, amount);
        }
    }

    private void payLthf(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                // Both the response and its XML parameter must be present before the code is even
                // checked, so an error msg is shown only when the XML field is also filled.
                if (response != null && !TextUtils.isEmpty(response.lthfPayXmlParam)) {
                    if (response.code.equals("3001")) {
                        String xml = response.lthfPayXmlParam;
                        payAsiaInfo(xml);
                    } else if (!response.code.equals("3138")) {
                        ToastUtil.showLongToast(response.msg);
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };

        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading();
            RequestApi.fetchExchangeRecord(callback, userInfo.id, amount);
        }
    }

    /**
     * The Handler here is created on the calling thread, the main thread when called from a
     * request callback, and passed to the SDK object so that results arrive back on that thread.
     */
    protected void payAsiaInfo(String xml) {
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1: {
                        // Only message what 1 is handled: msg.obj is read as the result string,
                        // status "9000" shows success, "8000" shows that the result is being
                        // confirmed, and anything else shows failure.
                        AlipayResultParser result = new AlipayResultParser((String) msg.obj);
                        String resultStatus = result.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showLongToast("支付成功");
                        } else {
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

        com.asiainfo.whf.sdk.a_2 pay = new com.asiainfo.whf.sdk.a_2(getActivity(), handler);
        pay.a(xml);
    }

    /**
     * Initialised while the fragment is constructed, so the Handler binds to the looper of the
     * thread that creates the fragment; payLianlian passes it to MobileSecurePayer.
     */
    private Handler jsonHandler = createJsonHandler();

    @SuppressLint("HandlerLeak")
    private Handler createJsonHandler() {
        return new Handler() {
            public void handleMessage(android.os.Message msg) {
                // For what 1, msg.obj is parsed as JSON and ret_msg is shown for every ret_code;
                // the three branches currently show the same text.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject jsonRt = null;
                        try {
                            jsonRt = new JSONObject(strRet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If the JSON parse above fails, jsonRt is still null when these opt calls
                        // run.
                        String ret_code = jsonRt.optString("ret_code");
                        String ret_msg = jsonRt.optString("ret_msg");

                        if ("0000".equals(ret_code)) {
                            ToastUtil.showLongToast(ret_msg);
                        } else if ("2008".equals(ret_code)) {
                            ToastUtil.showLongToast(ret_msg);
                        } else {
                            ToastUtil.showLongToast(ret_msg);
                        }
                        break;
                    }
                }
                super.handleMessage(msg);
            }

            ;
        };
    }

    /**
     * Sends the order to the Payeco plugin with three entries: the fixed Environment value "01",
     * the request JSON string from buildPayecoRequest, and this app's package name.
     */
    public void payPayeco(JSONObject upPayReq) {
        final Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("Environment", "01");
        paramMap.put("upPay.Req", buildPayecoRequest(upPayReq));
        paramMap.put("thePackageName", App.getInstance().getPackageName());
        PayecoPluginPayIn.doPay(getActivity(), paramMap, new PayecoPluginPayCallBack() {

            public void callBack(String result, String errCode, String errDesc) {
                // A non-null errCode means the plugin itself failed, and the code and description
                // are shown. Otherwise, result is parsed as JSON, respCode "0000" shows success
                // and closes the activity, and any other code shows respDesc.
                if (errCode != null) {
                    ToastUtil.showToast(String.format("发生异常，错误码：%s，错误描述：%s", errCode, errDesc));
                } else {
                    try {
                        JSONObject jsonResult = new JSONObject(result);
                        String respCode = jsonResult.optString("respCode");
                        if ("0000".equals(respCode)) {
                            ToastUtil.showLongToast("支付成功");
                            exitActivity();
                        } else {
                            String respDesc = jsonResult.optString("respDesc");
                            ToastUtil.showLongToast(respDesc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logged for every plugin result that carried no errCode, including when
                    // parsing failed.
                    DebugLog.logInfo("支付结果*****" + result);
                }
            }
        });
    }

    /**
     * Copies seven fields from the server's order JSON, with the plugin's Sign taken from the
     * server's RetSign. Because org.json's put drops a key whose value is null, any field missing
     * from upPayReq is left out of the request rather than sent empty.
     */
    private Object buildPayecoRequest(JSONObject upPayReq) {
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("Version", upPayReq.opt("Version"));
            reqObject.put("MerchantId", upPayReq.opt("MerchantId"));
            reqObject.put("MerchOrderId", upPayReq.opt("MerchOrderId"));
            reqObject.put("Amount", upPayReq.opt("Amount"));
            reqObject.put("TradeTime", upPayReq.opt("TradeTime"));
            reqObject.put("OrderId", upPayReq.opt("OrderId"));
            reqObject.put("Sign", upPayReq.opt("RetSign"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.logDebug("悦生活支付插件----" + reqObject.toString());
        return reqObject.toString();
    }

    @Override
    public void onResume() {
        // Refreshes user data, such as the balance, each time the screen becomes visible, for
        // example after returning from any payment app.
        HomeDataLoader.loadUserInfo();
        super.onResume();

        if (isWaitingResultFromWx) {
            // Cleared before the query starts, so a second resume that happens while the query is
            // still pending does not start another one.
            isWaitingResultFromWx = false;
            new com.zwxpay.android.h5_library.b.a_2().a(getActivity(), prepayId, new com.zwxpay.android.h5_library.b.a_2.a_3() {
                @Override
                public void a(String result) {
                    // Result strings are compared ignoring case; SUCCESS, NOTPAY and CLOSED each
                    // get their own message, and PAYERROR and any unknown value both show failure.
                    if ("SUCCESS".equalsIgnoreCase(result)) {
                        ToastUtil.showToast("支付成功");
                    } else if ("NOTPAY".equalsIgnoreCase(result)) {
                        ToastUtil.showToast("未支付");
                    } else if ("CLOSED".equalsIgnoreCase(result)) {
                        ToastUtil.showToast("支付已关闭");
                    } else if ("PAYERROR".equalsIgnoreCase(result)) {
                        ToastUtil.showToast("支付失败");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are routed by the current rechgeType rather than by requestCode, except for
        // umpay; an intent-less result is ignored.
        if (intent != null) {
            String payType = rechargeMode.rechgeType;
            switch (payType) {
                case "unionpay": {
                    String result = intent.getExtras().getString("pay_result");
                    // The "pay_result" extra must be present here, because equalsIgnoreCase is
                    // called on it directly; values other than success, fail or cancel show
                    // nothing.
                    if (result.equalsIgnoreCase("success")) {
                        ToastUtil.showToast("支付成功！");

                    } else if (result.equalsIgnoreCase("fail")) {
                        ToastUtil.showToast("支付失败！");
                    } else if (result.equalsIgnoreCase("cancel")) {
                        ToastUtil.showToast("用户取消了支付");
                    }
                    break;
                }
                case "wapwx": {
                    String result = intent.getExtras().getString("resultCode");
                    // Only a non-empty "success", compared ignoring case, counts as paid; a
                    // missing or empty resultCode is reported as unpaid.
                    if (TextUtils.isEmpty(result) || !result.equalsIgnoreCase("success")) {
                        ToastUtil.showToast("未支付");
                    } else {
                        ToastUtil.showToast("支付成功");
                    }
                    break;
                }
                case "umpay":
                    // 10000 is the request code that payUmpayWithBind passes to UmpayQuickPay, so
                    // only that request's result shows umpResultMessage; any other request code
                    // shows failure.
                    if (10000 == requestCode) {

                        String umpResultCode = intent.getStringExtra("umpResultCode");
                        String orderId = intent.getStringExtra("orderId");
                        String resultMsg = intent.getStringExtra("umpResultMessage");
                        ToastUtil.showToast(resultMsg);
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
            }
        }
    }


    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Unlike payEasyPay, this method and the ones after it use the userInfo field set by
     * handleClick and show loading before checking it.
     */
    private void payUnionPay(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    String orderCode = response.orderCode;
                    if (!CommonUtils.isBlank(orderCode)) {
                        // Starts the UnionPay activity with the server's order code; the final
                        // "00" is the mode argument expected by UPPayAssistEx. The result returns
                        // through onActivityResult under the "pay_result" extra.
                        UPPayAssistEx.startPayByJAR(RechargeFragment.this.getActivity(), PayActivity.class, null, null, orderCode, "00");
                    }
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.submitAuOrderFirst(userInfo.id, "", amount, callback);
        }
    }

    private void payLianlian(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    String orderCode = response.orderCode;
                    if (!CommonUtils.isBlank(orderCode)) {
                        DebugLog.logInfo("连连支付-------------" + orderCode);
                        // The order code goes to MobileSecurePayer together with jsonHandler,
                        // which turns the SDK's JSON reply into a toast.
                        new MobileSecurePayer().pay(orderCode, jsonHandler, 1, getActivity(), false);
                    }
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.fetchMoneyOrder(userInfo.id, amount, callback);
        }
    }

    private void payUmpay(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // The result object is cast to the umpay model and passed straight to
                    // payUmpayWithBind, which starts the activity whose result onActivityResult
                    // checks by request code 10000.
                    KingRechargeMoneyUmpayMode umpayMode = (KingRechargeMoneyUmpayMode) response.getResultObject();
                    payUmpayWithBind(umpayMode);

                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.fetchAmount(userInfo.id, amount, callback);
        }
    }

    /**
     * Maps the server's real name and card number onto UmpPayInfoBean and requests a bound-card
     * payment; the last argument, 10000, must match the check in onActivityResult.
     */
    @SuppressWarnings("static-access")
    protected void payUmpayWithBind(KingRechargeMoneyUmpayMode umpayMode) {
        UmpPayInfoBean info = new UmpPayInfoBean();
        info.setCardHolder(umpayMode.realName);
        info.setEditFlag("0");
        info.setIdentityCode(umpayMode.cardNo);
        UmpayQuickPay.requestPayWithBind(getActivity(), umpayMode.trade_no, umpayMode.getUserid(), umpayMode.getPayType(), "", info, 10000);
    }

    private void payAlipay(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // The server's datas string is passed unchanged as the pay info, and the
                    // outcome arrives at umpayHandler.
                    String payInfo = response.datas;
                    AliPayHelper.payWithAlipay(getActivity(), payInfo, umpayHandler);
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.recharge(userInfo.id, amount, callback);
        }
    }

    /**
     * Result handler for payAlipay. For what 1 it parses msg.obj and calls parse before reading
     * the status: "9000" shows success and runs onRechargeSuccess, "8000" shows that the result is
     * being confirmed, and anything else shows failure.
     */
    private Handler umpayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResultParser payResult = new AlipayResultParser((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                        onRechargeSuccess();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast("支付结果确认中");

                        } else {
                            ToastUtil.showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Keeps the chip highlight in step with typed text. onTextChanged remembers the new text, and
     * afterTextChanged clears every chip and marks only those whose money equals it exactly.
     * Typing "100" highlights the 100 chip, while "100.0" or " 100" highlights none.
     */
    TextWatcher moneyWatcher = new TextWatcher() {
        private CharSequence textChanged;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textChanged = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (moneyItems != null) {
                clearSelection();
                for (KingRechargeMoneyNumItemMode item : moneyItems) {
                    if (textChanged.toString().equals(item.money)) {
                        item.isSelect = true;
                    }
                }
                moneyAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Shows the message and opens PerfectInfoFragment, which is where a missing mobile number is
     * filled in.
     */
    protected void showBindHint(String message) {
        ToastUtil.showToast(message);
        Navigator.openFragment(getActivity(), PerfectInfoFragment.class);
    }

    private void payWxSdk(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // The datas string is comma-separated and read by position: fields 0, 1, 2, 3
                    // and 6 become partner id, prepay id, nonce, timestamp and sign. Fields 4 and
                    // 5 are skipped, and a string with fewer than seven fields throws when
                    // split[6] is read.
                    String orderCode = response.datas;
                    if (!CommonUtils.isBlank(orderCode)) {
                        String[] split = orderCode.split("\\,");
                        KingZxWxRechargeBean wxBean = new KingZxWxRechargeBean();
                        wxBean.appId = "YOUR_WECHAT_APP_ID";
                        wxBean.partnerId = split[0];
                        wxBean.prepayId = split[1];
                        // "Sign=WXPay" is the package value the WeChat open SDK expects for app
                        // payments.
                        wxBean.packageValue = "Sign=WXPay";
                        wxBean.nonceStr = split[2];
                        wxBean.timeStamp = split[3];
                        wxBean.sign = split[6];
                        payWxWithRequest(wxBean);
                    }
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.withdraw(userInfo.id, amount, callback);
        }
    }

    private void payYsh(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // The result object is expected to be the order JSON that buildPayecoRequest
                    // reads, and it is passed on only when its text form is non-blank.
                    JSONObject upPayReq = (JSONObject) response.getResultObject();
                    if (!CommonUtils.isBlank(upPayReq.toString())) {
                        payPayeco(upPayReq);
                    }
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.payByCard("", userInfo.id, "", amount, callback);

        }
    }

    private void payZxWx(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    // This server response already carries a complete payment bean, so it is sent
                    // to the WeChat SDK without the field-by-field assembly payWxSdk needs.
                    KingZxWxRechargeBean wxBean = (KingZxWxRechargeBean) response.getResultObject();
                    ToastUtil.showLongToast("正在打开微信...");
                    payWxWithRequest(wxBean);
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.payOrder(userInfo.id, amount, callback);
        }
    }

    private void payWftWap(String amount) {
        ResultCallback callback = new ResultCallback() {

            @Override
            public void onSuccess(ResponseModel response) {
                if (response.code.equals("3001")) {
                    WftWxBean tokenBean = (WftWxBean) response.getResultObject();
                    if (tokenBean != null) {
                        RequestMsg msg = new RequestMsg();
                        // The server sends money as a string, so a value that is not numeric
                        // throws NumberFormatException here before the H5 pay starts.
                        msg.setMoney(Double.parseDouble(tokenBean.money));
                        msg.setTokenId(tokenBean.tokenId);
                        msg.setOutTradeNo(tokenBean.payOrderNo);
                        // Selects the WAP payment type in the plugin's RequestMsg, and the outcome
                        // returns through onActivityResult under "resultCode".
                        msg.setTradeType(MainApplication.PAY_WX_WAP);
                        PayPlugin.unifiedH5Pay(getActivity(), msg);
                    }
                } else if (!response.code.equals("3138")) {
                    ToastUtil.showLongToast(response.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        if (userInfo != null) {
            RequestApi.sendMoney(userInfo.id, amount, callback);
        }
    }

    protected void payWxWithRequest(KingZxWxRechargeBean wxBean) {
        // The API object is created on the first call with that bean's appId and then reused;
        // wxAppId keeps the id statically, so other classes can read it.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), wxBean.appId);
            wxAppId = wxBean.appId;
        }
        PayReq request = new PayReq();
        request.appId = wxBean.appId;
        request.partnerId = wxBean.partnerId;
        request.prepayId = wxBean.prepayId;
        request.packageValue = wxBean.packageValue;
        request.nonceStr = wxBean.nonceStr;
        request.timeStamp = wxBean.timeStamp;
        request.sign = wxBean.sign;
        // sendReq only hands the request to the WeChat app; this class receives no payment result
        // from that app.
        wxApi.sendReq(request);
    }

    @SuppressWarnings({"unused", "static-access"})
    private Handler statusHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String resultInfo = "";
            switch (msg.what) {
                case 4:
                    resultInfo = "用户取消支付！";
                    break;

                case 2:
                    resultInfo = "支付完成！";
                    break;

                case 5:
                    resultInfo = "订单已提交！";
                    break;

                case 1:
                    resultInfo = "支付失败！";
                    break;

                default:
                    break;
            }
            ToastUtil.showToast(resultInfo);
        }
    };

    private IWXAPI wxApi;
    public static String wxAppId = "";
    final int pollWhat = 1;

    /**
     * Posts a code-0 event for this class and for RechargeSelectFragment, then reloads user info
     * so that balances shown elsewhere update.
     */
    protected void onRechargeSuccess() {
        EventPoster.postClassCode0(RechargeFragment.class);
        EventPoster.postClassCode0(RechargeSelectFragment.class);
        HomeDataLoader.loadUserInfo();
    }

    private void registerReceiver2() {
        // Accepts only the "com.merchant.demo.broadcast" action, which bindReceiver also filters
        // on. It reads the plugin's "upPay.Rsp" JSON extra and forwards every top-level key as a
        // form field to requestUrl on a background thread. On a "0000" code in the reply it runs
        // onRechargeSuccess on the main thread; otherwise it shows the reply's msg.
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!"com.merchant.demo.broadcast".equals(action)) {
                    Log.e("test------", "接收到广播，但与注册的名称不一致[" + action + "]");
                    return;
                }

                final String upPayRsp = intent.getStringExtra("upPay.Rsp");
                Log.i("test", "接收到广播内容：" + upPayRsp);

                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        String response = null;
                        try {
                            JSONObject rspJson = new JSONObject(upPayRsp);
                            // 提交支付插件返回的参数给商户后台，由商户后台完成异步通知
                            ArrayList<NameValuePair> list = new ArrayList<>();
                            // Each key's value is read with getString, so nested objects are sent
                            // as their JSON text; this loop is skipped when the extra is not valid
                            // JSON, and the response stays null.
                            Iterator<?> it = rspJson.keys();
                            while (it.hasNext()) {
                                String k = (String) it.next();
                                String v = rspJson.getString(k);
                                BasicNameValuePair pair = new BasicNameValuePair(k, v);
                                list.add(pair);
                            }
                            Log.i("test", "正在请求：" + requestUrl);
                            response = postForm(requestUrl, list);
                        } catch (JSONException e) {
                            Log.e("test", "解析处理失败！", e);
                            e.printStackTrace();
                        } catch (Exception e) {
                            Log.e("test", "通知失败，通讯发生异常", e);
                            e.printStackTrace();
                        }
                        // Null here means parsing or network failure, or a non-200 status from
                        // postForm; onPostExecute only logs in that case.
                        return response;
                    }

                    @Override
                    protected void onPostExecute(String response) {
                        super.onPostExecute(response);
                        if (response == null) {
                            Log.e("test", "通知失败！");
                        } else {
                            Log.i("test", "响应数据：" + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.e("test---", "返回数据" + response);
                                // A reply without "code" or "msg" throws JSONException, which is
                                // logged, and the user sees no message.
                                if (jsonObject.getString("code").equals("0000")) {
                                    onRechargeSuccess();
                                } else {
                                    ToastUtil.showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                Log.e("test", "解析处理失败！", e);
                                e.printStackTrace();
                            }

                        }
                    }
                }.execute();
            }
        };
    }

    /**
     * Sends the pairs as a UTF-8 form POST and returns the body only on HTTP 200. Any other status
     * returns null, and network errors propagate to the caller. The finally block shuts the
     * client's connection manager down in every case, so a new client is built per call.
     */
    private String postForm(String url, ArrayList<NameValuePair> params)
            throws Exception
    {
        String response = null;
        HttpPost httpPost = new HttpPost(url);
        httpPost
                .setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        org.apache.http.client.HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse resp = client.execute(httpPost);
            int status = resp.getStatusLine().getStatusCode();
            if (status == HttpStatus.SC_OK) {
                HttpEntity entity = resp.getEntity();
                response = EntityUtils.toString(entity);
            } else {
                Log.e("test", "通讯发生异常，响应码[" + status + "]");
            }
        } finally {
            client.getConnectionManager().shutdown();
        }
        return response;
    }

    private void bindReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // 添加广播标识
        intentFilter.addAction("com.merchant.demo.broadcast");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Android 13 and later require an exported flag for runtime receivers;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, while older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(resultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(resultReceiver, intentFilter);
        }
    }

    /**
     * Clearing the field after unregistering makes repeated calls harmless, because unregistering
     * the same receiver twice would throw IllegalArgumentException.
     */
    private void unregisterReceiver2() {
        // 注销广播
        if (resultReceiver != null) {
            getActivity().unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters while getActivity is still available, before the base class tears the
        // fragment down.
        unregisterReceiver2();
        super.onDestroy();
    }

    /**
     * 回调接口用来获得支付结果信息
     */
    @Override
    public void onPayResult(PayResultStatus resultCode, String msg) {

        // Every status from the easypay plugin shows its own message text in a short toast; no
        // status triggers onRechargeSuccess.
        switch (resultCode) {
            case PAY_SUCCESS:
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                break;

            case PAY_FAIL:
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                break;

            case PAY_CANCEL:
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                break;

            case PAY_UNKNOWN:
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
