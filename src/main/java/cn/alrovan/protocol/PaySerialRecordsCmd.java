/*
 * Sends payname and paytypeid under the fixed type paySerialRecords. parseResponse ignores the
 * body, so only resultCode and resultMessage report the outcome.
 */
package cn.alrovan.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付流水记录请求
 */
public class PaySerialRecordsCmd extends Cmd {

	private String payName = "";	// 服务名称
	private String payTypeId = "";	// 服务序号

	public PaySerialRecordsCmd(){
		type = "paySerialRecords";
	}

	@Override
	public void fillRequest(JSONObject request) throws JSONException {
		
		if (request != null) {

			request.put("payname", payName);
			request.put("paytypeid", payTypeId);
		}
	}

	@Override
	public void parseResponse(JSONObject response) {
		
	}
}
