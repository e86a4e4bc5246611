package cn.alrovan.net;

import android.content.Context;

import cn.alrovan.control.SystemHostnameVerifier;
import cn.alrovan.control.SystemTrustManager;
import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.protocol.Cmd;
import cn.alrovan.utils.LogUtils;

import com.zenbevio.secure.async.BackgroundTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Sends a command to GlobalConfig.serverUrl in the background. A "000000" result goes to
 * onResponse, any other result or a failed exchange to onError, unless the request is silent.
 */
public class PayManager {

	public static void sendRequest(Context context, final Cmd cmd, final PayResultListener listener,
			final boolean silent) {
		new BackgroundTask() {
			@Override
			protected Object doInBackground(Object... params) {
				try {
					cmd.receive(post(GlobalConfig.serverUrl, cmd.buildRequest()));
				} catch (Throwable e) {
					LogUtils.error("PayManager", "request failed: " + e);
					cmd.setResultCode("P00002");
					cmd.setResultMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
				}
				return cmd;
			}

			@Override
			protected void onPostExecute(Object result) {
				if ("000000".equals(cmd.getResultCode())) {
					listener.onResponse(cmd);
				} else if (!silent) {
					listener.onError(cmd);
				}
			}
		}.execute();
	}

	private static String post(String spec, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(spec).openConnection();
		if (conn instanceof HttpsURLConnection) {
			// Certificates and host names are checked as the system does.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { new SystemTrustManager() }, null);
			((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
			((HttpsURLConnection) conn).setHostnameVerifier(new SystemHostnameVerifier());
		}
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			try {
				for (int n; (n = in.read(chunk)) != -1;) {
					buffer.write(chunk, 0, n);
				}
			} finally {
				in.close();
			}
			return buffer.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
