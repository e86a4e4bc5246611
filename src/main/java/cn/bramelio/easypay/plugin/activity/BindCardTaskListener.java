/*
 * Acts on the card check reply. It stores the returned cardType in PayOrder as the order detail,
 * then branches on status. Status "00" on the normal channel opens BindPayActivity with the card
 * name, image URL, type, limit, space-free card number and bindOnly flag. On the UnionPay channel
 * it stores extraField in PayOrder and opens UnionPayH5Activity. Codes "01" to "03" toast specific
 * messages, any other status toasts an unknown error, and timeouts or errors toast the server
 * message.
 */
package cn.bramelio.easypay.plugin.activity;

import android.content.Intent;

import java.util.HashMap;

import cn.bramelio.easypay.plugin.enumtype.ChannelType;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.event.handler.ResultDispatcher;
import cn.bramelio.easypay.plugin.utils.Params;
import cn.bramelio.easypay.plugin.utils.ToastUtils;

/**
 * 验证银行卡网络请求任务处理器
 */
final class BindCardTaskListener extends ResultDispatcher {
    final BindCardActivity activity;

    private BindCardTaskListener(BindCardActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte marker is ignored; this constructor only forwards to the private one.
     */
    BindCardTaskListener(BindCardActivity activity, byte marker) {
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
         * status       卡bin信息查询结果
         * 00-成功
         * 01-不支持该银行卡
         * 02-卡号错误
         * 03-返回错误信息 errorMsg
         * 其他-未知错误
         * channelChoose 当前支付请求渠道
         */
        HashMap<String, String> responseData = result.params;
        String status = responseData.get("status");
        String bankCardName = responseData.get("bankCardName");
        String imgUrl = responseData.get("imgurl");
        String cardType = responseData.get("cardType");
        // The card type is saved before status is checked, so even a failed lookup overwrites the
        // order detail that BindAndPayClickListener later sends.
        PayOrder.getInstance().setMhtOrderDetail(cardType);
        String bankCardLimitMny = responseData.get("bankCardLimitMny");
        String mesStr;
        // mesStr falls back to the unknown-error text when errorMsg is blank; it is only shown for
        // status "03".
        if (Params.isBlankString(responseData.get("errorMsg"))) {
            mesStr = "未知错误";
        } else {
            mesStr = responseData.get("errorMsg");
        }
        String channelChoose = responseData.get("channelChoose");
        String extraField = responseData.get("extraField");
        if ("00".equals(status)) {//当前支付请求渠道为常规渠道
            // Status "00" with a channelChoose that matches neither channel code opens nothing and
            // shows no message.
            if (ChannelType.CHANNEL_NORMAL.getCode().equals(channelChoose)) {
                // The card number is re-read from the input with spaces removed, the same form
                // CardBinCheckClickListener sent.
                activity.startActivity(
                        new Intent(activity.getApplicationContext(), BindPayActivity.class)
                                .putExtra("BIND_ONLY", activity.bindOnly)
                                .putExtra("BANKCARDNAME", bankCardName)
                                .putExtra("BANKIMGURL", imgUrl)
                                .putExtra("BANKCARDTYPE", cardType)
                                .putExtra("BANKCARDLIMITMNY", bankCardLimitMny)
                                .putExtra("BANKCARDNO", activity.cardNumberInput.getText().toString().replace(" ", "")));
            } else if (ChannelType.CHANNEL_UPAY.getCode().equals(channelChoose)) {//当前支付请求渠道为银联快捷
                // A blank extraField on the UnionPay channel does nothing.
                if (!Params.isBlankString(extraField)) {
                    PayOrder.getInstance().setExtra(extraField);
                    Intent mIntent = new Intent();
                    mIntent.setClass(activity.getApplicationContext(), UnionPayH5Activity.class);
                    activity.startActivity(mIntent);
                }
            }
        } else if ("01".equals(status)) {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "不支持该银行卡，请检查卡号");
        } else if ("02".equals(status)) {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "卡号错误，请重新输入");
        } else if ("03".equals(status)) {
            // The literal text "null" also counts as missing: an errorMsg of "null" passes the
            // blank check yet is shown as the unknown-error text.
            mesStr = "null".equals(mesStr) ? "未知错误" : mesStr;
            ToastUtils.showToast(activity.getApplicationContext(),
                    mesStr);
        } else {
            ToastUtils.showToast(activity.getApplicationContext(),
                    "未知错误");
        }
    }
}
