/*
 * Keeps the state of one payment order in a single shared instance. getInstance returns the object
 * created by PayOrderHolder, so every caller reads and writes the same fields. Setters for the
 * app, merchant, order number, name, amount, token, platform order number and callback URL return
 * the instance so calls can be chained. The result, bank, product, detail, record, retry and extra
 * setters return nothing. clear() resets most fields on that shared object rather than replacing
 * it.
 */
package cn.bramelio.easypay.plugin.order;

import java.util.List;

/**
 * 支付所需的所有参数
 *
 */
public final class PayOrder {
    private String appId;
    private String mhtOrderNo;
    private String mhtOrderName;
    private String mhtOrderAmt;
    private String token;
    private String nowPayOrderNo;
    private int resultCode;
    private ResponseData2 bankInfo;

    private String merchantId;
    /**
     * retryCount is not touched by clear(), so it carries over until it is set again.
     */
    private int retryCount;
    private List productList;
    private String extra;
    private String mhtOrderDetail;
    private List records;
    private String callbackUrl;

    private PayOrder() {
    }

    // 供同包的单例持有类创建实例
    PayOrder(byte ignored) {
        this();
    }

    public final PayOrder setAppId(String appId) {
        this.appId = appId;
        // PayOrder.this is the same object as this, so calls such as
        // setAppId(a).setMhtOrderNo(n).setMhtOrderAmt(m) all act on the shared instance.
        return PayOrder.this;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public final void setBankInfo(ResponseData2 bankInfo) {
        this.bankInfo = bankInfo;
    }

    public final void setProductList(List productList) {
        this.productList = productList;
    }


    public final PayOrder setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return PayOrder.this;
    }

    public static PayOrder getInstance() {
        // The holder's field is initialized when PayOrderHolder is first touched, so the instance
        // is created on the first call and the same object is returned on every later call.
        return PayOrderHolder.instance;
    }

    /**
     * Sets the order identity, amount, token, bank info, detail, products, extra and records to
     * null. merchantId, callbackUrl, resultCode and retryCount keep their values, so the next
     * order starts with the previous merchant and callback unless they are set again.
     */
    public final void clear() {
        this.appId = null;
        this.mhtOrderNo = null;
        this.mhtOrderName = null;
        this.mhtOrderAmt = null;
        this.token = null;
        this.nowPayOrderNo = null;
        this.bankInfo = null;
        this.mhtOrderDetail = null;
        this.productList = null;
        this.extra = null;
        this.records = null;
    }

    public final PayOrder setMhtOrderAmt(String mhtOrderAmt) {
        this.mhtOrderAmt = mhtOrderAmt;
        return PayOrder.this;
    }

    public final String getMhtOrderDetail() {
        return this.mhtOrderDetail;
    }

    public final ResponseData2 getBankInfo() {
        return this.bankInfo;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final String getMhtOrderAmt() {
        return this.mhtOrderAmt;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setMhtOrderDetail(String mhtOrderDetail) {
        this.mhtOrderDetail = mhtOrderDetail;
    }

    public final void setRecords(List records) {
        this.records = records;
    }

    public final PayOrder setMhtOrderName(String mhtOrderName) {
        this.mhtOrderName = mhtOrderName;
        return PayOrder.this;
    }

    public final String getNowPayOrderNo() {
        return this.nowPayOrderNo;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getMhtOrderNo() {
        return this.mhtOrderNo;
    }

    public final PayOrder setToken(String token) {
        this.token = token;
        return PayOrder.this;
    }

    public final PayOrder setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return PayOrder.this;
    }

    public final PayOrder setNowPayOrderNo(String nowPayOrderNo) {
        this.nowPayOrderNo = nowPayOrderNo;
        return PayOrder.this;
    }

    public final PayOrder setMhtOrderNo(String mhtOrderNo) {
        this.mhtOrderNo = mhtOrderNo;
        return PayOrder.this;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final List getProductList() {
        return this.productList;
    }

    @Override
    public final String toString() {
        // Prints only the six identity, amount and token fields, joined with no separator, and
        // StringBuilder writes null as "null". For example, appId "a1" with every other field null
        // gives "appId=a1mhtOrderNo=nullmhtOrderName=null...".
        StringBuilder builder = new StringBuilder();
        builder.append("appId=").append(this.appId);
        builder.append("mhtOrderNo=").append(this.mhtOrderNo);
        builder.append("mhtOrderName=").append(this.mhtOrderName);
        builder.append("mhtOrderAmt=").append(this.mhtOrderAmt);
        builder.append("token=").append(this.token);
        builder.append("nowPayOrderNo=").append(this.nowPayOrderNo);

        return builder.toString();
    }

    public final String getToken() {
        return this.token;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final List getRecords() {
        return this.records;
    }

}
