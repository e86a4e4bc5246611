/*
 * Result callback: response data on success, message helper on failure.
 */
package com.stone.android.net;

import com.stone.android.response.ResponseData2;

public interface RequestCallback {
    void onSuccess(ResponseData2 responseData);

    void onError(ErrorMessageHelper messageHelper);
}
