/*
 * Maps a function code to one request object and runs it with the caller's string parameters,
 * returning that request's NetworkResponse. A new request object is built on every call, so no
 * request is shared between tasks.
 */
package cn.bramelio.easypay.plugin.task.executor;

import cn.bramelio.easypay.plugin.enumtype.FunctionCode;
import cn.bramelio.easypay.plugin.request.BindBanksRequest;
import cn.bramelio.easypay.plugin.request.CardBinRequest;
import cn.bramelio.easypay.plugin.request.PayAgainRequest;
import cn.bramelio.easypay.plugin.request.PluginInitRequest;
import cn.bramelio.easypay.plugin.request.RequestExecutor;
import cn.bramelio.easypay.plugin.request.SmsVoucherRequest;
import cn.bramelio.easypay.plugin.request.SuccessCodeRequest;
import cn.bramelio.easypay.plugin.request.SupportBankRequest;
import cn.bramelio.easypay.plugin.task.NetworkResponse;
import cn.bramelio.easypay.plugin.task.NetworkTask;

public final class FunctionRunner extends BaseRunner {

    public FunctionRunner(NetworkTask task) {
        super(task);
    }

    @Override
    public final NetworkResponse run(FunctionCode funcCode, String... param) {
        NetworkResponse response = null;
        RequestExecutor requestExecutor;
        // Codes map by this table, not by matching names. For example, SUPPORT_BANK runs
        // PluginInitRequest, CHECK_CARD_BIN runs BindBanksRequest, and GET_SMS_VOUCHER and
        // GET_SMS_VOUCHER2 both run SupportBankRequest.
        switch (funcCode) {
            case PAY_AGAIN:
                requestExecutor = new PayAgainRequest();
                break;
            case SDK_PLUGIN_INIT:
                requestExecutor = new SuccessCodeRequest();
                break;
            case SUPPORT_BANK:
                requestExecutor = new PluginInitRequest();
                break;
            case BIND_BANKS:
                requestExecutor = new CardBinRequest();
                break;
            case BIND_AND_PAY:
                requestExecutor = new SmsVoucherRequest();
                break;
            case GET_SMS_VOUCHER2:
                requestExecutor = new SupportBankRequest();
                break;
            case CHECK_CARD_BIN:
                requestExecutor = new BindBanksRequest();
                break;
            case GET_SMS_VOUCHER:
                requestExecutor = new SupportBankRequest();
                break;
            default:
                // Any other code, including UNKNOWN_FUNCODE, leaves no request to run.
                requestExecutor = null;
                break;
        }
        if(null != requestExecutor){
            response = requestExecutor.execute(param);
        }
        // response stays null when no request was chosen, and NetworkTask receives that null as
        // the task result.
        return response;
    }
}
