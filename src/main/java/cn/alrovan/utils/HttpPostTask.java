/*
 * Sends one JSON object as an encrypted form POST to a base URL plus path on a worker thread, then
 * decrypts and logs the JSON reply. The constructor only stores the handler, addresses and
 * payload, and run does the rest: it builds the connection, writes the body, reads the reply and
 * closes resources. When a handler is given, it receives empty message 0 once the attempt ends,
 * whether it succeeded or failed.
 */
package cn.alrovan.utils;

import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * @ClassName: HttpPostTask
 * @Description:用于发送http请求的线程任务
 */
class HttpPostTask implements Runnable {

	private final String path;

	private final String url;

	private final Handler handler;

	private final JSONObject params;

	HttpPostTask(Handler handler, String url, String path, JSONObject params) {
		this.handler = handler;
		this.url = url;
		this.path = path;
		this.params = params;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		BufferedReader read = null;
		try {
			StringBuffer buffer = null;
			// The request address is the base URL and the path joined as they are, so any
			// separating slash must already be in one of them.
			URL requestUrl = new URL(url + path);
			conn = (HttpURLConnection) requestUrl
					.openConnection();
			if (requestUrl.getProtocol().toLowerCase().equals("https")) {
				// 使用系统默认的证书与主机名校验
				HttpsURLConnection httpsConn = (HttpsURLConnection) requestUrl
						.openConnection();

					conn = httpsConn;
			} else {
				conn = (HttpURLConnection) requestUrl.openConnection();
			}
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			// Both timeouts are 30000 ms, so connecting and reading may each take up to 30
			// seconds.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.connect();
			DataOutputStream out = new DataOutputStream(
					conn.getOutputStream());
			String reqStr = params.toString();
			LogUtils.log("SendUserActionUtils", path + "-> request:" + reqStr);
			
			// The JSON is URL-encoded as UTF-8 first and the result is then encrypted, so the
			// receiver has to decrypt before it URL-decodes.
			reqStr = AppUtils.encrypt(URLEncoder.encode(reqStr, "UTF-8"));
			LogUtils.log("SendUserActionUtils", path + "-> request had encrypt:" + reqStr);
			// writeBytes sends only the low byte of each char, so the encrypted text must be ASCII
			// to arrive intact.
			out.writeBytes("transdata=" + reqStr);
			out.flush();
			out.close();

			read = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String valueString = null;
			StringBuffer bufferRes = new StringBuffer("");
			// Lines are joined with no separator, so line breaks in the reply are dropped before
			// decryption.
			while ((valueString = read.readLine()) != null) {
				bufferRes.append(new String(valueString.getBytes(), "utf-8"));
			}
			buffer = bufferRes;
			read.close();
			conn.disconnect();

			if (buffer != null) {
				String decryptRes = AppUtils.decrypt(buffer.toString());
				JSONObject json = new JSONObject(decryptRes);
				LogUtils.log("SendUserActionUtils", path + "-> response:" + json);

				TextUtils.equals(json.getString("tranresult"), "000000");
			}
		} catch (MalformedURLException e) {
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
			// This sits in finally, so a waiting handler is notified even when a step above threw.
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
		}

	}
}
