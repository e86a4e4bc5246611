package com.melvarel.zycp.fragment.recharge;

import android.text.TextUtils;

/**
 * 支付宝支付结果: reads the status out of the text the Alipay SDK answers, such as
 * "resultStatus={9000};memo={...};result={...}". 9000 is paid, 8000 waiting for confirmation.
 */
public class AlipayResultParser {

    private static final String STATUS_PREFIX = "resultStatus={";
    private String rawResult;
    private String resultStatus;

    public AlipayResultParser(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith(STATUS_PREFIX) && part.endsWith("}")) {
                resultStatus = part.substring(STATUS_PREFIX.length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
