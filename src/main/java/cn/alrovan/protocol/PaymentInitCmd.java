/*
 * Builds the payment-init request from GlobalConfig statics, not from its own private fields,
 * which nothing here reads. It adds the screen resolution and a list of modules from
 * ModuleManager. On a "000000" reply it writes server settings into GlobalConfig and
 * PaymentState.updateListCache. The keys smsNumList, payprotocolurl, sdkflag, sysflag, sensflag
 * and recommendflag are required and throw JSONException when absent. The others are optional.
 */
package cn.alrovan.protocol;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.alrovan.pppayment.ModuleManager;
import cn.alrovan.pppayment.PaymentState;
import cn.alrovan.pppayment.model.DataBean;
import cn.alrovan.pppayment.bean.PageConfig;
import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.utils.AppUtils;

public class PaymentInitCmd extends Cmd
{
	private  String orderNumber="";//商户订单号
	private  String userPhone="";//用户号码
	private  String merchantId="";//商户ID
	private  String orderMoney="";//订单金额
	private  String userId="";//商户用户帐号
	private  String productId="";//商品ID
	private  String notifyUrl="";//结果通知链接
	private  String orderDesc="";//订单描述
	private  String reserve="";//商户保留域
	private  String version="";//软件版本号
	public PaymentInitCmd(String type)
	{
		this.type=type;
	}
	
	
	@Override
	public void fillRequest(JSONObject request) throws JSONException 
	{
		if(request==null) 
		{
			return;
		}
		
		// Each value is read at request time, so GlobalConfig must be populated before
		// buildRequest.
		request.put("merchantordernumber",cn.alrovan.pppayment.global.GlobalConfig.orders);
		request.put("merchantuserphone",cn.alrovan.pppayment.global.GlobalConfig.phone);	
		request.put("merchantid",cn.alrovan.pppayment.global.GlobalConfig.merchantId);
		request.put("merchantordermoney",cn.alrovan.pppayment.global.GlobalConfig.ordersMoney);
		request.put("meruserid",cn.alrovan.pppayment.global.GlobalConfig.merchantUserId);
		request.put("merchantproductid",cn.alrovan.pppayment.global.GlobalConfig.productId);
		request.put("merchantnotifyurl",cn.alrovan.pppayment.global.GlobalConfig.notifyUrl);
		request.put("merchantorderdesc", cn.alrovan.pppayment.global.GlobalConfig.orderDesc);
		request.put("merchantreserve", cn.alrovan.pppayment.global.GlobalConfig.reserve);
		request.put("version", cn.alrovan.pppayment.global.GlobalConfig.version);
		
		// Resolution is sent only for a nonzero width; for example, 1080 and 1920 give "1080 *
		// 1920".
		if(!(GlobalConfig.screenWidth == 0))
		{
			StringBuffer resolution = new StringBuffer().append(GlobalConfig.screenWidth).append(" * ").append(GlobalConfig.screenHeight);
			request.put("resolution", resolution.toString());
		}
		
		JSONArray moduleListInfos = new JSONArray();
		List<DataBean> moduleInfos = ModuleManager.getModuleInfoList();
		// Each DataBean maps title to modname, content to modversion and imageUrl to hashcode. An
		// empty module list still sends an empty modlist array.
		for(DataBean bean : moduleInfos)
		{
			JSONObject modulesObject = new JSONObject();
			modulesObject.put("modname", bean.title);
			modulesObject.put("modversion", bean.content);
			modulesObject.put("hashcode", bean.imageUrl);
			moduleListInfos.put(modulesObject);
		}
		request.put("modlist", moduleListInfos);
	}
	
	@Override
	public  void parseResponse(JSONObject response) throws JSONException
	{
		if(response==null) 
		{
			return;
		}
		
		// 存储短信服务号码
		String sms = response.getString("smsNumList");
		GlobalConfig.smsNumList = sms;
	
		// 存储支付协议url
		String protocalUrl = response.getString("payprotocolurl");
		GlobalConfig.payProtocolUrl = protocalUrl;

		PaymentState.updateListCache.put("sdkflag",response.getString("sdkflag"));
		
		PaymentState.updateListCache.put("sysflag",response.getString("sysflag"));
		PaymentState.updateListCache.put("sensflag",response.getString("sensflag"));
		
		// 存储推荐地址，未开启推荐时置空
		String recommendUrl = "";
		// recommendurl is read only when recommendflag is exactly "1". Otherwise recommendUrl is
		// reset to "", clearing any earlier value.
		if(TextUtils.equals(response.getString("recommendflag"), "1")){
			
			recommendUrl = response.getString("recommendurl");
		}
		GlobalConfig.recommendUrl = recommendUrl;
		
		// 仅在校验通过时更新
		if(!response.isNull("refundLastDay")){
			String refundLastDay = response.getString("refundLastDay");
			if(AppUtils.isValid(refundLastDay)){
				GlobalConfig.refundLastDay = refundLastDay;
			}
		}
		if(!response.isNull("overdueFine")){
			String overdueFine = response.getString("overdueFine");
			if(AppUtils.isValid(overdueFine)){
				GlobalConfig.overdueFine = overdueFine;
			}
		}
		
		// 获取定制横幅图片的地址前缀
		String url = "";
		if (!response.isNull("customizedbannerurl"))
		{
			url = response.getString("customizedbannerurl");
		}
		
		if (!response.isNull("pageconflist")) 
		{
			JSONArray activitylist = response.getJSONArray("pageconflist");
			for (int i = 0; i < activitylist.length(); i++) 
			{
			
				JSONObject jsonObject = activitylist.getJSONObject(i);
				PageConfig active = new PageConfig();
				String pagename = jsonObject.getString("pagename");
				active.setOpenFlag(jsonObject.getString("openflag"));
				String picturename = jsonObject.getString("picturename");
				// Strips the last extension for pictureName, so "banner.png" gives "banner" and
				// "a.b.jpg" gives "a.b". The image URL below still uses the full name.
				if(!TextUtils.isEmpty(picturename)){
					
					int dotIndex = picturename.lastIndexOf(".");
					active.setPictureName(dotIndex >= 0 ? picturename.substring(0, dotIndex) : picturename);
				}else{
					active.setPictureName("");
				}
				active.setActivityUrl(jsonObject.getString("activityurl"));
				active.setPosition(jsonObject.getString("position"));
				// The image URL is set only when sessionId is longer than 10 characters. It joins
				// the optional prefix, which may be "", with the picture name.
				if (GlobalConfig.sessionId.length()>10)
				{
					active.setImageUrl(url + picturename);
				}
			
				// Keyed by pagename plus "img", so "pay" becomes "payimg"; a repeated pagename
				// overwrites the earlier entry.
				PaymentState.updateListCache.put(pagename + "img", active);//存储活动图片信息
			}
		}
		
		//存储更新包信息
		if(!response.isNull("urlMap"))
		{
			// Copies every urlMap entry into a HashMap of strings, cached as updatelist.
			JSONObject updateList = response.getJSONObject("urlMap");
			Map<String, String> updateElements = new HashMap<String, String>();
			Iterator<String> it = updateList.keys();
			while(it.hasNext())
			{
				String key = it.next();
				String value = updateList.getString(key);
				updateElements.put(key, value);
			}
			PaymentState.updateListCache.put("updatelist", updateElements);
		}
	}
	
}
