/*
 * Callback for the initial bound-card query that starts the plugin. A timeout or an error shows a
 * toast and closes the start screen. On success it parses the bindbanks JSON array into PayParams
 * entries, reusing their generic setters for card fields. It stores these with the bind counts in
 * the PayOrder singleton for the later pay-again screens, then opens either the card-binding
 * screen or the repeat-payment screen.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;

import cn.bramelio.easypay.plugin.api.PayResultNotifier;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.order.PayParams;
import cn.bramelio.easypay.plugin.order.ResponseData2;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.utils.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PlugInitQueryCallback extends cn.bramelio.easypay.plugin.event.handler.ResultDispatcher {
    final PlugInitActivity activity;

    private PlugInitQueryCallback(PlugInitActivity activity) {
        this.activity = activity;
    }

    PlugInitQueryCallback(PlugInitActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onTimeout(NetworkResponse response) {
        PlugInitActivity.showToast(activity.getApplicationContext(), "网络请求超时");
        activity.closeCurrent();
    }

    @Override
    public final void onError(NetworkResponse response) {
        PlugInitActivity.showToast(activity.getApplicationContext(), response.message);
        activity.closeCurrent();
    }

    @Override
    public final void onSuccess(NetworkResponse response) {
        Intent intent;
        HashMap data = response.params;
        String number = (String) data.get("bindNum");
        String maxnumber = (String) data.get("maxBindNum");
        String bindBanks = (String) data.get("bindbanks");
        if (!Params.isBlankString(bindBanks)) {
            ResponseData2 responseData2 = new ResponseData2();
            // ResponseData2 carries the bound count in code and the maximum in message; its items
            // list becomes the card list that PayAgainConfirmListener indexes by retry count.
            responseData2.code = number;
            responseData2.message = maxnumber;
            try {
                JSONArray array = new JSONArray(bindBanks);
                List arrayList = new ArrayList();
                boolean bindBankValid = array.length() > 0;
                if (bindBankValid) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = (JSONObject) array.opt(i);
                        PayParams payParams = new PayParams();
                        // Each card field goes into a PayParams setter with an unrelated name, for
                        // example bankImgUrl into orderName and isNeedPhoneNo into version, which
                        // is the field PayAgainConfirmListener reads back.
                        payParams.setOrderName(json.getString("bankImgUrl"));
                        payParams.setOrderNo(json.getString("bankCardName"));
                        payParams.setOrderAmt(json.getString("bankNo"));
                        payParams.setToken(json.getString("identifyTempNo"));
                        // userMobile is the only optional field; any other missing key raises
                        // JSONException and aborts the whole parse.
                        if (!json.isNull("userMobile")) {
                            payParams.setReturnUrl(json.getString("userMobile"));
                        }
                        payParams.setChannel(json.getString("userName"));
                        payParams.setNotifyUrl(json.getString("cardType"));
                        payParams.setSign(json.getString("bankCardLimitMny"));
                        payParams.setVersion(json.getString("isNeedPhoneNo"));
                        arrayList.add(payParams);
                    }
                }
                responseData2.items = arrayList;
            } catch (JSONException e) {
                // A parse failure reports failure and finishes all screens, returning before the
                // bank list is stored or any next screen is opened.
                e.getMessage();
                PayResultNotifier.notifyFailure("已绑卡银行列表获取失败");
                PlugInitActivity.finishAll();
                return;
            }
            PayOrder.getInstance().setBankInfo(responseData2);
        }
        // A blank maximum or a bound count of zero leads to card binding; for example, bindNum "2"
        // with maxBindNum "5" opens the repeat-payment screen.
        if (Params.isBlankString(maxnumber) || Integer.parseInt(number) == 0) {
            intent = new Intent(activity.getApplicationContext(), BindCardActivity.class);
        } else {
            intent = new Intent(activity.getApplicationContext(), PayAgainActivity.class);
        }
        activity.startActivity(intent);
        activity.closeCurrent();
    }
}
