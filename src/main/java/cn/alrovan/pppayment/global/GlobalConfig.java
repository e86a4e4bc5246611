package cn.alrovan.pppayment.global;

/**
 * Settings shared across the plug-in: the merchant order that WaitingActivity receives, the server
 * address and what the init response returns.
 */
public class GlobalConfig {

	public static String orders;
	public static String phone;
	public static String merchantId;
	public static String merchantName;
	public static String ordersMoney;
	public static String merchantUserId;
	public static String productId;
	public static String notifyUrl;
	public static String orderDesc;
	public static String reserve;
	public static String payMethod;
	public static String version;

	public static String serverUrl;
	public static String customServerUrl = "";
	public static String sessionId = "";
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static boolean paymentExited = false;
	public static String noPhoneValue = "unknown";

	public static String smsNumList;
	public static String payProtocolUrl;
	public static String recommendUrl;
	public static String refundLastDay;
	public static String overdueFine;
}
