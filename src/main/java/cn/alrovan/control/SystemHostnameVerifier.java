/*
 * Checks a hostname against a TLS session by handing each call to the platform's default
 * HttpsURLConnection verifier, captured when the class loads.
 */
package cn.alrovan.control;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SystemHostnameVerifier implements HostnameVerifier {

	// 在类加载时保存系统默认的主机名校验器
	private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return SYSTEM_VERIFIER.verify(hostname, session);
	}
}
