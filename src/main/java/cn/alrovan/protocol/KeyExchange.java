/*
 * Produces the key-exchange request from the native sendInitial routine instead of from JSON, so
 * fillRequest and parseResponse stay empty and buildRequest skips the opcode and encryption steps.
 * The constructor initialises the SdkEnvironment singleton first.
 */
package cn.alrovan.protocol;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

import cn.alrovan.core.SdkEnvironment;
import cn.alrovan.utils.LogUtils;

public class KeyExchange extends Cmd
{
	private String sessionKey="";
	private String serverKey="";
	private String nonce = "";

	private native int sendInitial(DataBuffer out);

	/**
	 * 秘钥交换
	 * @param type
	 */
	public KeyExchange(String type)
	{
		this.type = type;
		SdkEnvironment.getInstance().init();
	}

	/**
	 * 该方法不作任何实现
	 */
	@Override
	public void fillRequest(JSONObject dataObj)
	{
	}
	
	/**
	 * 该方法不作任何实现
	 */
	@Override
	public void parseResponse(JSONObject dataObj) {
	}

	@Override
	public String buildRequest()
	{
		return requestKeyExchange();
	}

	/**
	 * 请求秘钥
	 * */
	public String requestKeyExchange()
	{
		LogUtils.log("Cmd", "requestKeyExchange");
		// Replaces the inherited buffer, so a later receive on this instance decrypts with it.
		buffer= new DataBuffer();
		int nRet= sendInitial(buffer);
		
		if(nRet == 0)
		{
			try {
				String requestMes= new String(buffer.getData(),"utf-8");
				LogUtils.debug("---test","send > cmd requestKeyExchange requestMes:"+ requestMes);
				return requestMes;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return "P00002";
	}
	
}
