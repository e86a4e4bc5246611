/*
 * Decrypts a bundled configuration payload, parses it into answer codes and server settings, and
 * then runs a two-step network start-up: a key exchange, then an init request. The first
 * constructor creates `appResource` and `answerCodeList` and registers them in
 * `PaymentState.updateListCache`; the second constructor reads those same objects back, so it
 * relies on the first having run. `startKeyExchange` calls `loadConfiguration`, sets
 * `GlobalConfig.serverUrl` and sends a `KeyExchange`. When that response reaches `onResponse`, a
 * `PaymentInitCmd` is sent, and its response is forwarded to the caller's listener unless
 * `skipResponse` is set.
 */
package cn.alrovan.control;

import android.app.Activity;
import android.content.Context;

import cn.alrovan.net.PayManager;
import cn.alrovan.net.PayResultListener;
import cn.alrovan.pppayment.PaymentState;
import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.pppayment.global.GlobalInitializer;
import cn.alrovan.pppayment.global.ResponseData;
import cn.alrovan.pppayment.model.AppResource;
import cn.alrovan.pppayment.payload.PayloadUtils;
import cn.alrovan.protocol.Cmd;
import cn.alrovan.protocol.KeyExchange;
import cn.alrovan.protocol.PaymentInitCmd;
import cn.alrovan.utils.AppUtils;
import cn.alrovan.utils.LogUtils;
import cn.alrovan.utils.NativeLoader;
import cn.alrovan.xml.XmlAnswerHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class InitApp implements PayResultListener {

	private boolean ready = false;
	private PayResultListener callback = null;
	private Activity activity = null;
	public AppResource appResource = null; // 填充appResource字段是在加载后读取的内容
	/**
	 * Answer codes parsed from the first XML section; loadConfiguration replaces this field with
	 * the freshly parsed list, or null if parsing failed.
	 */
	private ArrayList answerCodeList = null;
	/**
	 * When true, the next PaymentInitCmd response is swallowed once and the flag is cleared, so
	 * only later init responses reach the callback.
	 */
	private boolean skipResponse = false;
	private Context context;

	static {
		// Runs at class load so the native library backing resDecrypt is present before any
		// instance can call it.
		NativeLoader.load();
	}

	/**
	 * Going by its use in decryptConfigResource, a return of 0 means success and the plaintext is
	 * left in response_data.byteData.
	 */
	public native int resDecrypt(Context context, byte[] src, int len, ResponseData response_data);

	public InitApp(Context context, PayResultListener callback) {
		this.context = context;
		appResource = new AppResource();
		answerCodeList = new ArrayList();
		PaymentState.updateListCache.put("appResource", appResource);
		PaymentState.updateListCache.put("answerCodeList", answerCodeList);
		this.callback = callback;
	}

	/**
	 * Reuses the objects registered by the other constructor instead of creating new ones, so both
	 * instances share one AppResource and answer-code list.
	 */
	public InitApp(Context context, PayResultListener callback, boolean skipcallback) {

		this.skipResponse = skipcallback;

		LogUtils.debug("InitInfo", "InitInfo...");
		this.context = context;
		// 填充appResource
		appResource = (AppResource) PaymentState.updateListCache.get("appResource");
		answerCodeList = (ArrayList) PaymentState.updateListCache.get("answerCodeList");
		this.callback = callback;
	}

	/**
	 * 读取并解密配置资源
	 */
	private InputStream decryptConfigResource(Context context) throws IOException {
		// Uses the first payload entry whose name ends in "_bin"; if none matches, indexing [0]
		// throws a runtime exception that loadConfiguration does not catch, so it ends up in
		// startKeyExchange's catch-all.
		String name = PayloadUtils.listEntriesEndingWith("_bin")[0];
		byte[] encryptData = PayloadUtils.readPayload(name);
		InputStream inputStream = new ByteArrayInputStream(encryptData);
		ResponseData response_data = new ResponseData();
		byte[] src = readStreamBytes(inputStream);
		int len = src.length;
		response_data.byteData = new byte[0];
		int r = resDecrypt(context, src, len, response_data);
		LogUtils.debug("InitApp", "decryptInputStream -->> resDecrypt=" + r);
		// A nonzero native result yields null, which loadConfiguration turns into the failure code
		// -2.
		if (r != 0) {
			return null;
		} else {
			InputStream decryptStream = new ByteArrayInputStream(response_data.byteData);
			return decryptStream;
		}
	}

	/**
	 * Runs the SAX handler over the whole string; any parse exception returns null, and
	 * loadConfiguration treats null as failure.
	 */
	private ArrayList parseAnswerCodes(String xmlStr) {
		ArrayList answerCodes = null;
		XmlAnswerHandler handler = new XmlAnswerHandler();
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xr.setContentHandler(handler);
			xr.parse(new InputSource(new StringReader(xmlStr)));
		} catch (Exception e) {
			return answerCodes;
		}
		answerCodes = handler.getAnswerCodes();
		return answerCodes;
	}

	private HashMap parseConfigXml(byte[] xmldata) throws IOException, ParserConfigurationException, SAXException {

		HashMap data = new HashMap();

		Node propertyItem;
		NodeList childNodes, properties;
		int len, sublen;

		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

		InputStream inputStream = new ByteArrayInputStream(xmldata);
		Document document = builder.parse(inputStream);

		childNodes = document.getElementsByTagName("map");
		len = childNodes.getLength();
		int i;
		for (i = 0; i < len; i++) {
			properties = childNodes.item(i).getChildNodes();
			sublen = properties.getLength();
			int j;
			for (j = 0; j < sublen; j++) {
				propertyItem = properties.item(j);
				if (propertyItem.getNodeType() == Node.ELEMENT_NODE) {
					String data_v = propertyItem.getAttributes().getNamedItem("data").getNodeValue();
					if (propertyItem.getNodeName().equals("address")) {
						data.put("address", data_v.trim());
					} else if (propertyItem.getNodeName().equals("version")) {
						data.put("version", data_v.trim());
					} else if (propertyItem.getNodeName().equals("market_id")) {
						data.put("market_id", data_v.trim());
					} else if (propertyItem.getNodeName().equals("client_id")) {
						data.put("client_id", data_v.trim());
					} else if (propertyItem.getNodeName().equals("system_code")) {
						data.put("system_code", data_v.trim());
					}
				}
			}
		}

		inputStream.close();
		return data;
	}

	/**
	 * 读取二进制流byte[]
	 */
	private byte[] readStreamBytes(InputStream is) throws IOException {
		byte[] result = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int data;
		// Copies one byte at a time until read returns -1, so the result holds everything left in
		// the stream.
		while ((data = is.read()) != -1) {
			baos.write(data);
		}
		result = baos.toByteArray();
		baos.close();
		return result;
	}

	/**
	 * 读取32bit整数值（高位在前），返回int值
	 */
	private int readInt(InputStream is) throws IOException {
		// Big-endian: the first byte read is the most significant. For example, bytes 00 00 01 02
		// give 256 + 2 = 258.
		return (is.read() & 0xff) << 24 | (is.read() & 0xff) << 16 | (is.read() & 0xff) << 8 | (is.read() & 0xff);
	}

	private void initConfigQuery() {
		LogUtils.debug("", "initConfigQuery -->> ");
		Cmd cmd = new PaymentInitCmd("init");
		// Passes this as the listener, so the init response comes back through onResponse; the
		// flag is false here, while requestKeyExchangeSilently passes true.
		PayManager.sendRequest(context, cmd, this, false);
	}

	public void startKeyExchange() {
		KeyExchange cmd = null;
		LogUtils.debug("NetMediator", "requestKeyExchange");
		try {
			String configPath = context.getFilesDir().getAbsolutePath() + File.separator + AppUtils.configFileName();
			// The config file lives in the app's private files directory, and a result of 0 from
			// prepareConfigFile is the only path that goes on to load the configuration.
			int util = AppUtils.prepareConfigFile(context, configPath);
			if (0 == util) {
				GlobalInitializer.initialize(context, configPath);
				int iResult = loadConfiguration();
				// Publishes appResource under "product_info" before the result is checked, so it
				// is stored even when loading failed.
				PaymentState.moduleCache.put("product_info", appResource);
				LogUtils.debug("InitInfo", "doInBackground...getConfigurationMessage...iResult=" + iResult);
				if (iResult != 0) {
					// On a load failure only an error message is sent and no key exchange takes
					// place.
					callback.onMessage("\u9519\u8bef", "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff01");
				} else {
					cmd = new KeyExchange("exchange");
					if (iResult != 0) {
						cmd.setResultCode("P00001");
						cmd.setResultMessage("\u6570\u636e\u89e3\u6790\u9519\u8bef\uff01");
						callback.onError(cmd);

					} else {
						// The server address comes from the decrypted config, and applyServerUrl
						// may then replace it with the custom URL.
						GlobalConfig.serverUrl = appResource.getAddress();
						applyServerUrl();
						LogUtils.debug("InitApp", "->" + GlobalConfig.serverUrl);
						PayManager.sendRequest(context, cmd, this, false);
					}
				}
			} else {
				callback.onMessage("\u9519\u8bef", "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff01");
			}
		} catch (Exception e) {
			// Exceptions are only logged and the callback receives no notice.
			LogUtils.error("---test", "--->>NetMediator-request e:" + e.getMessage());
		}
	}

	@Override
	public void onResponse(Cmd cmd) {
		LogUtils.debug("InitApp", "---responseCallBack---cmd >>> " + cmd);
		// KeyExchange and PaymentInitCmd responses are handled; any other command type is ignored
		// here.
		if (cmd instanceof KeyExchange) {
			//模块化初始化成功，并交换密钥之后，发起初始化请求
			initConfigQuery();
		} else if (cmd instanceof PaymentInitCmd) {
			if (skipResponse) {
				skipResponse = false;
			} else {
				callback.onResponse(cmd);
			}
		}
	}

	@Override
	public void onMessage(String code, String message) {
		// The incoming code is dropped and an empty string is passed on in its place.
		callback.onMessage("", message);
	}

	public void applyServerUrl() {
		if (LogUtils.envMode != 10 && GlobalConfig.customServerUrl.length() > 5) {
			if ("http".equals(GlobalConfig.customServerUrl.substring(0, 4))) GlobalConfig.serverUrl = GlobalConfig.customServerUrl;
		}
	}

	@Override
	public void onError(Cmd cmd) {
		LogUtils.debug("InitApp", "---errorCallBack---cmd >>> " + cmd + " result info >>>" + cmd.getResultMessage());
		// callback may be null here; in that case the error is only logged.
		if (callback != null) callback.onError(cmd);
	}

	/**
	 * Sends a key exchange to whatever GlobalConfig.serverUrl already holds without loading the
	 * config, so a prior startKeyExchange is assumed; its response still chains into
	 * initConfigQuery through onResponse.
	 */
	public void requestKeyExchangeSilently() {
		Cmd cmd = null;
		LogUtils.debug("NetMediator", "requestKeyExchange");
		try {
			cmd = new KeyExchange("exchange");
			LogUtils.debug("NetMediator", "requestKeyExchange -->> mUrl=" + GlobalConfig.serverUrl);
			PayManager.sendRequest(context, cmd, this, true);
		} catch (Exception e) {
			LogUtils.error("---test", "--->>NetMediator-request e:" + e.getMessage());
		}
	}

	/**
	 * Expects the plaintext to be laid out as a 4-byte big-endian length, that many UTF-8 bytes of
	 * answer-code XML, then another 4-byte length and the config XML. For example, a header of 00
	 * 00 00 10 means a 16-byte first section. Returns 0 only when both sections are read and the
	 * answer codes parse; it returns -2 when decryption fails, when the answer codes are null, or
	 * when IO or XML parsing fails.
	 */
	public int loadConfiguration() {
		int result = -2;
		try {
			InputStream inputStream = decryptConfigResource(context);
			if (inputStream == null) {
				result = -2;
			} else {
				// 先读取4字节，表示第一段数据的长度
				byte[] listXmlBytes = new byte[readInt(inputStream)];
				// The source is a ByteArrayInputStream, so one read call fills the array whenever
				// enough bytes remain.
				inputStream.read(listXmlBytes);
				String xmlStr = new String(listXmlBytes, "UTF-8");
				// 解析应答码列表
				answerCodeList = parseAnswerCodes(xmlStr);

				// 读取4字节，表示配置数据的长度
				byte[] plistXmlBytes = new byte[readInt(inputStream)];
				inputStream.read(plistXmlBytes);
				HashMap<String, String> xmlNode = parseConfigXml(plistXmlBytes);

				LogUtils.info("Init", "getConfigurationMessage -->> Server=" + xmlNode.get("address"));
				LogUtils.info("Init", "getConfigurationMessage -->> Version=" + xmlNode.get("version"));
				LogUtils.info("Init", "getConfigurationMessage -->> Market_id=" + xmlNode.get("market_id"));
				LogUtils.info("Init", "getConfigurationMessage -->> Client_id=" + xmlNode.get("client_id"));
				// 填充连接地址，版本号等信息
				appResource.setAddress(xmlNode.get("address"));
				appResource.setVersion(xmlNode.get("version"));
				// The version is kept globally as well as in appResource.
				GlobalConfig.version = xmlNode.get("version");
				appResource.setMarketId(xmlNode.get("market_id"));
				appResource.setClientId(xmlNode.get("client_id"));
				inputStream.close();
				result = answerCodeList == null ? -2 : 0;
			}
		} catch (IOException e) {
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		}
		return result;
	}
}
