/*
 * Builds the form-style request strings for each payment step. Each build method clears one shared
 * params map and fills it from its arguments and from the PayOrder session. It then turns the map
 * into a query string with Params.buildQueryString and wraps that with buildSignedRequest into
 * "funcode=...&message=...". The init request instead wraps only the merchant order number and
 * appends base64 JSON of app and device statistics. All callers share the single instance from
 * getInstance and its unsynchronized map, so build calls must not overlap across threads.
 */
package cn.bramelio.easypay.plugin.utils.encrypt;

import android.content.Context;
import android.os.Build;

import cn.bramelio.easypay.plugin.config.KeyConfig;
import cn.bramelio.easypay.plugin.config.SdkConfig;
import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.order.PayOrder;
import cn.bramelio.easypay.plugin.utils.Params;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import stats.sdk.collect.core.device.DeviceInfoUtil;
import stats.sdk.collect.core.model.StatisticsInfo;
import stats.sdk.collect.core.type.PhoneSystem;
import stats.sdk.collect.core.util.StatisticsInfoUtil;

public final class PayRequestBuilder {
    /**
     * PayOrder.getInstance() is taken once, but its getters are read on every build call, so each
     * request reflects the session's current values.
     */
    private PayOrder session ;
    /**
     * Scratch map shared by all build methods; each method clears it first, so keys from an
     * earlier request never leak into the next one.
     */
    private HashMap params ;

    private PayRequestBuilder() {
        this.session = PayOrder.getInstance();
        this.params = new HashMap();
    }

    /**
     * Package-private route used by InstanceHolder; it ignores its argument and runs the private
     * constructor, so outside code can only use getInstance().
     */
    PayRequestBuilder(byte marker) {
        this();
    }

    public static PayRequestBuilder getInstance() {
        return InstanceHolder.instance;
    }

    // Message is url-encoded "base64(appId)|base64(3DES(query))|base64(md5(query&key))".
    private static String buildSignedRequest(String funcCode ,String appId ,String query_string) {
        String params = "原始请求报文:" + query_string;
        String appIdPA = "funcode=" + funcCode +  "&" + "message=";
        byte[] appId_byte =("appId=" + appId).getBytes();
        String appIdBase64String = NativeUtils.base64Encoder(appId_byte);
        byte[] desBytes = Des3Crypto.encrypt(KeyConfig.deviceKey, query_string);
        String desString = NativeUtils.base64Encoder(desBytes);

        // The signature covers the plain query text, so a verifier has to rebuild exactly the same
        // string, in the same key order, before hashing.
        String signString = query_string + "&" + KeyConfig.merchantKey;
        String md5String = NativeUtils.md5(signString);
        String md5StringBase64 = NativeUtils.base64Encoder(md5String.getBytes());
        String payInfo = appIdBase64String + "|" + desString + "|" + md5StringBase64;
        String urlEncodePayInfo = UrlCodec.urlEncode(payInfo);

        StringBuilder result = new StringBuilder();
        result.append(appIdPA);
        result.append(urlEncodePayInfo);

        return result.toString();
    }
    public final String buildInitRequest(String mhtOrderNo) {
        this.params.clear();
        // Here the signed query is just "message=" plus the order number, not a params map; the
        // statistics are added after signing and are not covered by the md5.
        String result = buildSignedRequest(FunctionCode.SDK_PLUGIN_INIT.getFuncCode(),"APP_ID_PLACEHOLDER","message=" + mhtOrderNo);
        Map<String ,Object> encodeInfo = new HashMap<String ,Object>();

        new StatisticsInfoUtil();
        Context context = SdkConfig.getContext();
        new DeviceInfoUtil();

        StatisticsInfo statisticsInfo= new StatisticsInfo();
        statisticsInfo.setPhoneSystem(PhoneSystem.ANDROID);
        statisticsInfo.setPhoneUniqueKey(DeviceInfoUtil.getUniqueKey(context));
        statisticsInfo.setPhoneMacAddr(DeviceInfoUtil.getMacAddress(context));

        statisticsInfo.setPhoneDeviceInfo(Build.MANUFACTURER + "|" + Build.MODEL);
        statisticsInfo.setPhoneOsVersion(Build.VERSION.RELEASE);
        statisticsInfo.setNetworkType(DeviceInfoUtil.getNetworkType(context));
        statisticsInfo.setAppSignature(
                DeviceInfoUtil.getAppSignature(context));
        statisticsInfo.setDeviceState(
                DeviceInfoUtil.getDeviceState());
        statisticsInfo.setMobileType(
                DeviceInfoUtil.getMobileType(context));
        statisticsInfo.setAppName(
                DeviceInfoUtil.getAppName(context));
        statisticsInfo.setAppPackage(
                DeviceInfoUtil.getAppPackage(context));
        statisticsInfo.setAppVersion(
                DeviceInfoUtil.getAppVersion(context));
        statisticsInfo.setRootFlag(
                DeviceInfoUtil.getRootFlag(context));
        // Keys are copied from statisticsInfo by name; the JSON key order follows HashMap
        // iteration, not the order of these puts.
        encodeInfo.put("appName", statisticsInfo.getAppName());
        encodeInfo.put("appPackage", statisticsInfo.getAppPackage());
        encodeInfo.put("appSignature", statisticsInfo.getAppSignature());
        encodeInfo.put("appVersion", statisticsInfo.getAppVersion());
        // channelType, pluginType and pluginVersion are fixed values rather than anything read
        // from the device.
        encodeInfo.put("channelType", "民生大额渠道");
        encodeInfo.put("mobileType", statisticsInfo.getMobileType());
        encodeInfo.put("networkType", statisticsInfo.getNetworkType());
        encodeInfo.put("phoneDeviceinfo", statisticsInfo.getPhoneDeviceInfo());
        encodeInfo.put("phoneMacaddr", statisticsInfo.getPhoneMacAddr());
        encodeInfo.put("phoneOsVersion", statisticsInfo.getPhoneOsVersion());
        encodeInfo.put("phoneSystem", statisticsInfo.getPhoneSystem());
        encodeInfo.put("phoneUniquekey", statisticsInfo.getPhoneUniqueKey());
        encodeInfo.put("pluginType", "一键支付");
        encodeInfo.put("pluginVersion", "3.0");
        encodeInfo.put("rootFlag", statisticsInfo.getRootFlag());
        JSONObject json = new JSONObject(encodeInfo);
        byte[] encodeInfoBytes = json.toString().getBytes();
        String encodeInfoString = NativeUtils.base64Encoder(encodeInfoBytes);
        // Gives "funcode=...&message=...&statisticsInfo=<base64>"; the statistics part is appended
        // as it is, without URL encoding.
        result =  result + "&statisticsInfo=" + encodeInfoString;
        return result;
    }

    /**
     * identifyCode carries cardNum, and session fields supply the order and user ids.
     */
    public final String buildSmsVoucherRequest(String phoneNum, String cardNum) {
        this.params.clear();
        this.params.put("funcode", FunctionCode.GET_SMS_VOUCHER2.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        this.params.put("token", this.session.getToken());
        this.params.put("userId", this.session.getMerchantId());
        this.params.put("nowPayOrderNo", this.session.getNowPayOrderNo());
        this.params.put("mhtOrderNo", this.session.getMhtOrderNo());
        this.params.put("identifyCode", cardNum);
        // An empty or null phone number leaves the key out rather than sending it empty.
        if (!Params.isEmptyText((CharSequence)phoneNum)) {
            this.params.put("phoneNum", phoneNum);
        }

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.GET_SMS_VOUCHER2.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);
        return message;
    }



    /**
     * Same fields as the SMS voucher request plus smsCode, under the PAY_AGAIN function code.
     */
    public final String buildPayAgainRequest(String phoneNum, String smsCode, String cardNum) {
        this.params.clear();
        this.params.put("funcode", FunctionCode.PAY_AGAIN.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        this.params.put("token", this.session.getToken());
        this.params.put("userId", this.session.getMerchantId());
        this.params.put("smsCode", smsCode);
        this.params.put("identifyCode", cardNum);
        this.params.put("nowPayOrderNo", this.session.getNowPayOrderNo());
        this.params.put("mhtOrderNo", this.session.getMhtOrderNo());
        if (!Params.isEmptyText((CharSequence)phoneNum)) {
            this.params.put("phoneNum", phoneNum);
        }

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.PAY_AGAIN.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);
        return message;
    }


    public final String buildBindAndPayRequest(String userId, String cardType, String idcardNum, String cardNum, String idNum, String cvv2, String expiredDate, String phoneNum, String smsCode) {
        this.params.clear();
        this.params.put("funcode", FunctionCode.BIND_AND_PAY.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        this.params.put("userId", userId);
        this.params.put("bankCardType", cardType);
        // The id card type is always sent as the fixed code "0001", whatever is passed in.
        this.params.put("idcardType", "0001");
        this.params.put("idCard", idcardNum);
        this.params.put("bankCardNum", cardNum);
        this.params.put("cardName", idNum);
        // cvv2 and expireDate are sent only for card type "02"; for any other type both keys are
        // left out.
        if ("02".equals(cardType)) {
            this.params.put("cvv2", cvv2);
            this.params.put("expireDate", expiredDate);
        }

        this.params.put("mobile", phoneNum);
        this.params.put("smsCode", smsCode);
        this.params.put("nowPayOrderNo", this.session.getNowPayOrderNo());
        this.params.put("mhtOrderNo", this.session.getMhtOrderNo());
        this.params.put("token", this.session.getToken());
        this.params.put("userId", this.session.getMerchantId());

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.BIND_AND_PAY.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);

        return message;
    }

    /**
     * Needs only the app and merchant ids, so no order number or token is sent.
     */
    public final String buildBindBanksRequest() {
        this.params.clear();
        this.params.put("funcode", FunctionCode.BIND_BANKS.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        this.params.put("userId", this.session.getMerchantId());

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.BIND_BANKS.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);
        return message;
    }



    public final String buildCheckCardBinRequest(String cardNum) {
        this.params.clear();
        this.params.put("funcode", FunctionCode.CHECK_CARD_BIN.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        this.params.put("userId", this.session.getMerchantId());
        this.params.put("nowPayOrderNo", this.session.getNowPayOrderNo());
        // The card number is sent under "bankNumber" together with the current order number.
        this.params.put("bankNumber", cardNum);

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.CHECK_CARD_BIN.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);
        return message;
    }


    public final String buildGetSmsVoucherRequest(String phoneNum) {
        this.params.clear();
        this.params.put("funcode", FunctionCode.GET_SMS_VOUCHER.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        this.params.put("token", this.session.getToken());
        this.params.put("userId", this.session.getMerchantId());

        this.params.put("nowPayOrderNo", this.session.getNowPayOrderNo());
        this.params.put("mhtOrderNo", this.session.getMhtOrderNo());

        // Unlike buildSmsVoucherRequest, mobile is always put into the map, even when phoneNum is
        // empty or null.
        this.params.put("mobile", phoneNum);

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.GET_SMS_VOUCHER.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);
        return message;
    }

    public final String buildSupportBankRequest(String cardType) {
        this.params.clear();
        this.params.put("funcode", FunctionCode.SUPPORT_BANK.getFuncCode());
        this.params.put("appId", this.session.getAppId());
        // A null or empty cardType omits banktag entirely.
        if (cardType != null && cardType.length() > 0) {
            this.params.put("banktag", cardType);
        }

        String enc_data = Params.buildQueryString(params);
        String message = buildSignedRequest(FunctionCode.SUPPORT_BANK.getFuncCode(), "APP_ID_PLACEHOLDER", enc_data);
        return message;
    }



}
