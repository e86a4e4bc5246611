/*
 * Base for commands exchanged in encrypted form: a subclass fills the JSON request body and parses
 * a successful reply. buildRequest takes buildPlainData's JSON, with the opcode placed first, and
 * passes it through the native encryptMsg. receive decrypts with decryptMsg, strips a BOM and
 * reads tranresult and resultinfo. It hands the object to parseResponse only when the code is
 * "000000". The buffer field links the two directions, so buildRequest must run on the same
 * instance before receive.
 */
package cn.alrovan.protocol;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import cn.alrovan.utils.LogUtils;

public abstract class Cmd {
	protected String opcode="";//操作码
	protected String type = "";//类型
	
	/**
	 * Created by encrypt and reused by decrypt. While it is null, decrypt returns an empty string,
	 * which the JSONObject constructor in receive rejects with JSONException.
	 */
	DataBuffer buffer;
	protected int encryptMode = 0;
	
	public String resultCode="";
	public String resultMessage="";
	
	/**
	 * Removes one leading U+FEFF byte-order mark; null or empty input comes back unchanged.
	 */
	public static final String stripBom(String string) {
        return !TextUtils.isEmpty(string) && string.startsWith("\uFEFF") ? string.substring(1) : string;
    }
	
	private native int encryptMsg(byte[] out, DataBuffer in);
	private native int decryptMsg(byte[] out, DataBuffer in);
	
	private String encrypt(String str)
	{
		buffer= new DataBuffer();
		int nRet= encryptMsg(str.getBytes(), buffer);
		
		LogUtils.log("cmd","encrypt -- request Data"+str);
		if(nRet == 0)
		{
			try {
				return new String(buffer.getData(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		// Returned in place of ciphertext when the native call reports nonzero or the output bytes
		// cannot be decoded.
		return "P00002";
	}
	
	private String decrypt(String str)
	{
		if(buffer==null)
			return "";
		
		if(decryptMsg(str.getBytes(), buffer) == 0)
		{
			try {
				String string = new String(buffer.getData(), "utf-8");
				LogUtils.log("cmd","decrypt response data"+string);
				return string;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return "P00002";
	}
	
	
	/**
	 * 获取返回状态码
	 */
	public String getResultCode() {
		return resultCode;
	}

	/**
	 * 设置请求资源的状态码
	 */
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public abstract void fillRequest(JSONObject request) throws JSONException;
	
	/**
	 * 获取类型
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * 设置返回信息
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	
	public abstract void parseResponse(JSONObject response)throws JSONException;

	/**
	 * 获取返回信息
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	
	public void receive( String data)
			throws JSONException 
	{
		
		LogUtils.log("Cmd", "receive > cmd  ecrypt data -->> " + data);
		String responseData="";	
		if(encryptMode == 0)
		{
			responseData= decrypt(data);
		}
		
		responseData = stripBom(responseData);
		LogUtils.log("Cmd", "receive > cmd unpack after decrypt data -->> " + responseData);
		
		JSONObject responseObject = new JSONObject(responseData);
		
		// These defaults stand when a key is missing or null. Any code other than "000000" skips
		// parseResponse, so subclass state stays as it was.
		resultCode = "999001";
		if (!responseObject.isNull("tranresult"))
			resultCode = responseObject.getString("tranresult");
		
		resultMessage = "\u8fd4\u56de\u6570\u636e\u7ed3\u6784\u9519\u8bef\uff01";
		if (!responseObject.isNull("resultinfo"))
			resultMessage = responseObject.getString("resultinfo");

		if (resultCode.equals("000000"))
			parseResponse(responseObject);		// 单个接口统一解析

	}
	
	
	public  String buildRequest() throws JSONException
	{
		LogUtils.log("cmd","send > cmd requestData this-->> "+this );
		String requestData=null;
		if(encryptMode==0)
		{
			String data = this.buildPlainData();
			LogUtils.log("cmd","send > cmd requestData no encrypt data-->> "+data );
			requestData=encrypt(data);
		}
		
		LogUtils.log("cmd","send > cmd  requestData encrypt data'length-->> "+requestData.length());
		LogUtils.log("cmd","send > cmd requestData encrypt data-->> "+requestData);
		return requestData;
	}
	
	public  String buildPlainData() throws JSONException 
	{
		JSONObject dataObject = new JSONObject();
		fillRequest(dataObject);

		String data = dataObject.toString();
		StringBuffer buffer = new StringBuffer(data);
		// The opcode goes right after the opening brace, so {"id":"3"} becomes
		// {"opcode":"X","id":"3"}, while {} takes no comma and becomes {"opcode":"X"}.
		if (dataObject.length()==0) 
		{
			buffer.insert(1, "\"opcode\":\"" + opcode + "\"");
		}else 
		{
			buffer.insert(1, "\"opcode\":\"" + opcode + "\",");
		}
		return buffer.toString();

	}
}
