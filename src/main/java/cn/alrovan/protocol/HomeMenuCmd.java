/*
 * Requests a menu by id and paytypeid, then flattens the response's "home" array into two lists of
 * OrderInfo: one for the top-level entries and one for the children of every parent. Both lists
 * are cached in PaymentState.updateListCache under homeMenuParent and homeMenuChild, but only when
 * the command was built with type "home". Any other type only logs the response.
 */
package cn.alrovan.protocol;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.alrovan.pppayment.PaymentState;
import cn.alrovan.pppayment.model.OrderInfo;
import cn.alrovan.utils.LogUtils;

public class HomeMenuCmd extends Cmd {
	
	String id="";//	菜单序号
	String menuName = "";	// 菜单名称
	String menuFlag = "";	// 菜单标志
	String menuDesc = "";	// 菜单描述
	String menuUrl = "";	// 菜单链接
	String payTypeId = "";	
	
	public HomeMenuCmd(String type){
		
		this.type = type;
	}
	
	public void setId( String id)
	{
		this.id = id;
	}
	public void setPayTypeId( String data)
	{
		this.payTypeId = data;
	}
	
	@Override
	public void fillRequest(JSONObject request) throws JSONException {

		if (request == null) {
			return;
		}
		
		request.put("id", id);
		request.put("paytypeid", payTypeId);
	}

	@Override
	public void parseResponse(JSONObject response)throws JSONException {
		
		if(response == null){
			return;
		}
		
		List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		OrderInfo orderInfo ;
		// Shared across all parents, so parents with 2 and 3 children yield one list of 5. Only
		// each child's own fields tie it back to a parent.
		List<OrderInfo> nextOrderInfos = new ArrayList<OrderInfo>();
		OrderInfo nextOrderInfo ;
		// A missing "home" key throws JSONException, which propagates out of receive.
		JSONArray paymentTypeArray = response.getJSONArray("home");
		for (int i = 0; i < paymentTypeArray.length(); i++){
			
			 orderInfo = new OrderInfo();
			JSONObject object = paymentTypeArray.getJSONObject(i);
			orderInfo.setPayTypeId(object.getString("paytypeid"));
			orderInfo.setPayName(object.getString("payname"));
			orderInfo.setPayFlag(object.getString("payflag"));
			orderInfo.setEndFlag(object.getString("endflag"));
			// payDescribe on parents and url on children are optional; the other keys are
			// required.
			if(!object.isNull("payDescribe")){
				orderInfo.setPayDescribe(object.getString("payDescribe"));
			}
			if(!object.isNull("child")){
				JSONArray nextPayTypeArray = object.getJSONArray("child");
				if (nextPayTypeArray != null) {
					
					for (int j = 0; j < nextPayTypeArray.length(); j++) {
						
						nextOrderInfo = new OrderInfo();
						JSONObject jsonBranch =  nextPayTypeArray.getJSONObject(j);
						nextOrderInfo.setPayFlag(jsonBranch.getString("payflag"));
						nextOrderInfo.setPayTypeId(jsonBranch.getString("paytypeid"));
						nextOrderInfo.setPayName(jsonBranch.getString("payname"));
						nextOrderInfo.setEndFlag(jsonBranch.getString("endflag"));
						if(!jsonBranch.isNull("url")){
							nextOrderInfo.setUrl(jsonBranch.getString("url"));
						}
						nextOrderInfos.add(nextOrderInfo);
					}
				}
			}
			
			orderInfos.add(orderInfo);
		}
		//将获取的菜单存入缓存
		if("home".equals(type)){
			PaymentState.updateListCache.put("homeMenuParent", orderInfos);
			PaymentState.updateListCache.put("homeMenuChild", nextOrderInfos);
			
		}else{
			LogUtils.log("GetHomeMenu", "home not found! \r\n"+response.toString());
		}
	}
}
