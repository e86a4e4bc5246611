/*
 * Handles the reply to the supported-bank-list request. Timeouts and errors only toast the server
 * message. Success parses the "banklist" JSON array into PayParams entries, stores them in the
 * PayOrder singleton and opens SupportBankActivity. A JSON parse failure reports failure through
 * PayResultNotifier and opens nothing.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

/**
 * 获取支持的银行卡列表网络请求任务处理器
 */
final class BankListTaskListener extends ResultDispatcher {
    final BindCardActivity activity;

    private BankListTaskListener(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte marker is ignored; this constructor only forwards to the private one.
     */
    BankListTaskListener(BindCardActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse result) {
        ToastUtils.showToast(activity.getApplicationContext(),
                result.message);
    }

    @Override
    public final void onError(NetworkResponse result) {
        ToastUtils.showToast(activity.getApplicationContext(),
                result.message);
    }

    @Override
    public final void onSuccess(NetworkResponse result) {
        /*
         * @param result
         * 服务端返回信息
         * banklist  String 可用银行卡列表
         */
        HashMap<String, String> responseData = result.params;
        String bankList = responseData.get("banklist");
        try {
            // A malformed banklist string throws JSONException here, which skips the activity
            // launch below.
            JSONArray jsonBankList = new JSONArray(bankList);
            Boolean lengthBool = jsonBankList.length() > 0;
            // An empty array leaves the stored product list as it was, yet SupportBankActivity
            // still opens afterwards.
            if (lengthBool & true) {
                List<PayParams> productList = new ArrayList<PayParams>();
                for (int i = 0; i < jsonBankList.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonBankList.opt(i);
                    // PayParams setters carry bank attributes: order name holds the image URL,
                    // order number the card name, notify URL the card type, sign bankCardLimitMny
                    // and pay type bankCardDayLimitMny. Each getString throws JSONException when
                    // its key is missing, so only the daily limit is optional.
                    PayParams product = new PayParams();
                    product.setOrderName(jsonObject.getString("bankImgUrl"));
                    product.setOrderNo(jsonObject.getString("bankCardName"));
                    product.setNotifyUrl(jsonObject.getString("cardType"));
                    product.setSign(jsonObject.getString("bankCardLimitMny"));
                    if (jsonObject.has("bankCardDayLimitMny")) {
                        product.setPayType(jsonObject.getString("bankCardDayLimitMny"));
                    }
                    productList.add(product);
                }
                PayOrder.getInstance().setProductList(productList);
            }
        } catch (JSONException e1) {
            e1.getMessage();
            PayResultNotifier.notifyFailure("支持的银行列表获取失败");
            return;
        }
        Intent mIntent = new Intent(activity.getApplicationContext(), SupportBankActivity.class);
        activity.startActivity(mIntent);
    }
}
