/*
 * Static string, date and clipboard helpers that share no state. isBlank is the common empty-input
 * check, and the HTML builders and isValidPhone call it first. The date helpers create a new
 * SimpleDateFormat or Calendar on every call, so nothing is shared between threads, and they use
 * the device's default time zone. Parse failures are printed and then replaced by a fallback value
 * instead of being thrown. isValidPhone and copyToClipboard also show toasts, so they need to run
 * where ToastUtil can display one.
 */
package com.melvarel.zycp.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.stone.android.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提供一些常用工具方法
 * 
 */
public class CommonUtils {

	public static boolean isBlank(String target) {
		// The literal text "null" counts as blank, as do whitespace-only strings.
		if (target == null || target.length() == 0 || "null".equals(target)
				|| target.trim().length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isAllDigits(String s) {
		// An empty string has no failing character, so it returns true; a null string throws when
		// length() is called.
		boolean result = true;
		for (int i = 0; i < s.length(); i++) {
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return result;
	}

	/**
	 * 转换成彩色html
	 * 
	 */
	public static String toColoredHtml(String original, String colorHex) {
		// Blank input gives "" rather than an empty span. The text and the colour are inserted as
		// they are, so any markup inside original is kept.
		if (isBlank(original)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<span>");
		sb.append("<font color=\"");
		sb.append(colorHex);
		sb.append("\">");
		sb.append(original);
		sb.append("</font>");
		sb.append("</span>");
		return sb.toString();
	}

	public static String toSizedColoredHtml(String original, String colorHex,
			int size) {
		if (isBlank(original)) {
			return "";
		}
		// Produces, for example, <span><font size="3" color="#ff0000">x</font></span> when size is
		// 3.
		StringBuilder sb = new StringBuilder();
		sb.append("<span>");
		sb.append("<font size=\"");
		sb.append(size);
		sb.append("\"");
		sb.append(" color=\"");
		sb.append(colorHex);
		sb.append("\">");
		sb.append(original);
		sb.append("</font>");
		sb.append("</span>");
		return sb.toString();
	}

	/**
	 * 按gb2312编码截取text, 结果不超过n * 2 + 2字节；整体不超过时直接使用text
	 */
	public static String truncateToBytes(String text, int n) {
		// Stays "" for null or empty text, so the method never returns null.
		String text1 = "";
		int byteLength;
		if (!TextUtils.isEmpty(text)) {
			try {
				// If gb2312 is unavailable the length falls back to 0, which passes the limit
				// check and returns text unchanged.
				byteLength = text.getBytes("gb2312").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				byteLength = 0;
			}
			// In gb2312 each Chinese character takes 2 bytes, so the limit n * 2 + 2 allows about
			// n + 1 characters. With n = 2 the limit is 6 bytes.
			if (byteLength <= n * 2 + 2) {
				text1 = text;
			} else {
				// Grows the prefix one character at a time and keeps the last one that fits. With
				// n = 2 and "中文字符串" (10 bytes), the prefixes take 2, 4, 6 and then 8 bytes; the
				// loop stops at 8 and returns "中文字".
				for (int i = 1; i < text.length(); i++) {
					String tmpStr = text.substring(0, i);
					try {
						if (tmpStr.getBytes("gb2312").length > n * 2 + 2) {
							break;
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						tmpStr = text1;
					}
					text1 = tmpStr;
				}
			}
		}
		return text1;
	}

	// 取倒数几个字符
	public static String takeLastChars(String str, int n) {
		// Throws StringIndexOutOfBoundsException when n is greater than the length or negative; n
		// = 0 returns "".
		return str.substring(str.length() - n);
	}
	
	// 是否是有效的手机号码
	public static boolean isValidPhone(String phone) {
		// A blank value or one shorter than 11 characters shows a toast and returns false. A value
		// containing a non-digit returns false with no toast. Any all-digit value of 11 or more
		// characters passes.
		boolean result = false;
		if (isBlank(phone)) {
			ToastUtil.showToast("请填写手机号");
		} else if (phone.length() < 11) {
			ToastUtil.showToast("手机号码格式不正确");
		} else {
			for (int i = 0; i < phone.length(); i++) {
				if (!Character.isDigit(phone.charAt(i))) {
					return false;
				}
			}
			return true;
		}
		return result;
	}

	
	/**
	 * 将日期字符串(YYYY-MM-DD)转化成周几
	 */
	public static String getWeekdayName(String dateString) {
		// Get year,month,day from dateString
		int year = Integer.parseInt(dateString.substring(0, 4));
		// Reads fixed positions, so the input needs separators at index 4 and index 7 and at least
		// 10 characters; other lengths or layouts throw.
		int month = Integer.parseInt(dateString.substring(5, 7));
		int day = Integer.parseInt(dateString.substring(8, 10));

		// Only year, month and day are overwritten; the current time of day stays, which does not
		// affect the weekday. Calendar months start at 0, hence month - 1.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DATE, day);

		String result = "";
		// DAY_OF_WEEK always holds one of the seven cases, so the empty default result is never
		// returned for a valid date.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			result = "周一";
			break;
		case Calendar.TUESDAY:
			result = "周二";
			break;
		case Calendar.WEDNESDAY:
			result = "周三";
			break;
		case Calendar.THURSDAY:
			result = "周四";
			break;
		case Calendar.FRIDAY:
			result = "周五";
			break;
		case Calendar.SATURDAY:
			result = "周六";
			break;
		case Calendar.SUNDAY:
			result = "周日";
			break;
		}
		return result;
	}

	/**
	 * 格式化“yyyy-MM-dd HH:mm:ss”格式的字符串为时间戳 string format:yyyy-MM-dd HH:mm:ss
	 */
	public static long parseTimestamp(String date) {
		// Parses with the default time zone and returns 0 if parsing fails.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long timeStemp = 0;
		try {
			timeStemp = format.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeStemp;
	}
	
	/**
	 * 格式化"yyyyMMdd"格式的字符串为"yyyy-MM-dd"格式的字符串
	 */
	public static String toDashedDate(String original) {
		// If original does not parse as yyyyMMdd, it is returned unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = simpleDateFormat.parse(original);
			original = newFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return original;
	}

	/**
	 * 以12小时计时法格式化时间戳
	 */
	public static String formatDateTime12h(long timestamp) {
		// hh gives hours 1–12 with no AM/PM marker, so a time at 3 in the morning and one at 3 in
		// the afternoon format the same.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss"); // 使用小写hh表示12小时计时法
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 以24小时计时法格式化时间戳
	 */
	public static String formatDateTime24h(long timestamp) {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 使用大写HH表示24小时计时法
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 时间戳转换为日期+时间 MM-dd hh:mm
	 */
	public static String formatShortDateTime(long timestamp) {
		// No year and no AM/PM marker appear in the output.
		DateFormat formatter = new SimpleDateFormat("MM-dd hh:mm"); // 使用小写hh表示12小时计时法
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		return formatter.format(calendar.getTime());
	}

	/**
	 * 提取时间戳中的分
	 */
	public static long getMinutePart(long timestamp) {
		// Counts minutes within the hour from the epoch in UTC, with no time-zone offset applied.
		// For example, 5,400,000 ms leaves a remainder of 1,800,000, which divided by 60,000 gives
		// 30.
		long remainder = timestamp % (60 * 60 * 1000);
		return remainder / (60 * 1000);
	}

	/**
	 * 文本复制到剪贴板
	 */
	public static void copyToClipboard(Context context, String content) {
		// The clipboard receives the trimmed text, but the toast shows content untrimmed followed
		// by "复制成功".
		ClipboardManager clipboard = (ClipboardManager) context
				.getSystemService(context.CLIPBOARD_SERVICE);
		clipboard.setText(content.trim());
		ToastUtil.showToast( content
				+ "复制成功");
	}


	/*
	 * 判断是否是纯中文
	 */
	public static boolean isAllChinese(String str){
		// Checks each char against the range U+4E00–U+9FA5 and returns false at the first char
		// outside it. An empty string leaves count and length both 0, so it returns true.
		boolean result=false;
		int count=0;
		int length=str.length();
		char[] charArr=str.toCharArray();
		String pattern = "[\u4e00-\u9fa5]";
		Pattern r=Pattern.compile(pattern);
		Matcher m;
		for(int i=0;i<length;i++)
		{
			m=r.matcher(Character.toString(charArr[i]));
			if(m.matches())
			{
				count++;
			}else{
				return false;
			}
		}
		if(count==length)
		{
			result=true;
		}
		return result;
	}
	
	/*
	 * 提取含有中文字符串中的汉字
	 * param str:传入的字符串
	 * return：String 中文字符串
	 */
	public static String extractChinese(String str){
		// Keeps only the chars in U+4E00–U+9FA5, in their original order; input with none of them
		// returns "".
		StringBuilder ret = new StringBuilder();
		int length=str.length();
		char[] charArr=str.toCharArray();
		String pattern = "[\u4e00-\u9fa5]";
		Pattern r=Pattern.compile(pattern);
		Matcher m;
		for(int i=0;i<length;i++)
		{
			m=r.matcher(Character.toString(charArr[i]));
			if(m.matches())
			{
				ret.append(charArr[i]);
			}
		}
		return ret.toString();
	}
}
