/*
 * Holds the response for a match detail header: server time, issue list, a status-name map and a
 * list of match records. getMatchData on the outer bean copies the response systime into the first
 * record and returns it. Each record turns its raw fields into display data. The ss status code
 * becomes a label and is tested against the not-started, in-play and ended groups. The weather
 * text picks drawables and a label, and dt is reformatted into a shorter time.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 现场比分首页顶部主客队数据实体类
 */
public class LiveScoreDetailsMatchDataBean implements Serializable {

	public String code;
	public String message;
	public String systime;
	public String curr_issue;
	public ArrayList<String> issue;
	public ArrayList<LiveScoreDetailsMatchData> data;

	/**
	 * 比赛状态码对应的状态名
	 */
	public HashMap<String, String> status_name;
	public String leida_url;

	/**
	 * Returns the first record, or null when data is null or empty. Each call writes the outer
	 * systime into that record, so the record's own systime is overwritten in the shared list.
	 */
	public LiveScoreDetailsMatchData getMatchData() {
		LiveScoreDetailsMatchData matchData = null;
		if (data != null && data.size() > 0) {
			data.get(0).systime = this.systime;
			matchData = data.get(0);
		}
		return matchData;
	}

	public static class LiveScoreDetailsMatchData implements Serializable {

		public String match_id;
		public String name;
		public String awary;
		// 开赛时间
		public String dt;
		public String home;
		// 半场比分
		public String bc;
		// 全场比分
		public String sc;
		// 比赛状态
		public String ss;
		public String oc;
		public String pc;
		// 温度
		public String tem;
		public String hr;
		public String hy;
		// 天气状态
		public String weather;
		public String num;
		public String systime;
		public String league_color;
		public String home_logo;
		public String guest_logo;
		public String home_order;
		public String guest_order;
		public String is_jz;
		public String is_bd;
		public String is_zc;

		public String live_video;
		public String home_num;
		/**
		 * 比赛时间
		 */
		public String tstime;
		public String away_home;

		/**
		 * Joins home team, away team, full-time score and half-time score with Chinese labels for
		 * logging.
		 */
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("主队").append(home).append("客队").append(awary).append("全场比分").append(sc).append("半场比分").append(bc);
			return sb.toString();
		}

		/**
		 * Tests the weather text for rain, then cloud, then sunny, so text with both 雨 and 云 gets
		 * the rain icon. Blank or unmatched text returns 0, meaning no drawable.
		 */
		public int getWeatherIcon() {
			int iconId = 0;
			if (!CommonUtils.isBlank(weather)) {
				if (weather.contains("雨")) {
					iconId = R.drawable.yu;
				} else if (weather.contains("云")) {
					iconId = R.drawable.duoyun;
				} else if (weather.contains("晴")) {
					iconId = R.drawable.qing;
				}
			}
			return iconId;
		}

		/**
		 * Uses the same matching order as getWeatherIcon but picks the background drawable,
		 * returning 0 when nothing matches.
		 */
		public int getWeatherBackgroundIcon() {
			int iconId = 0;
			if (!CommonUtils.isBlank(weather)) {
				if (weather.contains("雨")) {
					iconId = R.drawable.live_score_details_tianqiyu;
				} else if (weather.contains("云")) {
					iconId = R.drawable.live_score_details_tianqiyun;
				} else if (weather.contains("晴")) {
					iconId = R.drawable.live_score_details_tianqiqing;
				}
			}
			return iconId;
		}

		/**
		 * Joins weather and tem with no separator, so 晴 and 25 give 晴25. Blank weather or the
		 * value "0" gives an empty string.
		 */
		public String getWeatherText() {
			String weatherText = "";
			if (!CommonUtils.isBlank(weather) && !"0".equals(weather)) {
				weatherText = weather + tem;
			}
			return weatherText;
		}

		/**
		 * Prefers the label in the supplied map, for example the response's status_name, for the
		 * ss code. It falls back to the fixed table in getStatus when the map is null or lacks the
		 * key, and blank ss gives an empty string.
		 */
		public String getMatchStatus(HashMap<String, String> mStatusname) {
			String statusText = "";
			if (CommonUtils.isBlank(ss)) {
				statusText = "";
			} else {
				if (null != mStatusname && mStatusname.containsKey(ss)) {
					statusText = mStatusname.get(ss);

				} else {
					statusText = getStatus();
				}
			}
			return statusText;
		}

		public boolean isNoStartMatch() {
			boolean isNotstart = false;
			if (!CommonUtils.isBlank(ss)) {
				//6=取消,17=未开赛,13=延期,14=腰斩,15=待定,90=弃赛
				if ("6".equals(ss)||"17".equals(ss)||"13".equals(ss)||"14".equals(ss)||"15".equals(ss)||"90".equals(ss)) {
					isNotstart = true;
				}
			}
			return isNotstart;
		}

		/**
		 * Covers the codes that getStatus labels as first half, half-time, extra time and
		 * penalties (1, 2, 3, 7, 8, 9, 11), plus 34 (waiting for penalties) and 110 (after extra
		 * time).
		 */
		public boolean isMatching() {
			boolean isMatching = false;
			if (!CommonUtils.isBlank(ss)) {
				if ("1".equals(ss)||"2".equals(ss)||"3".equals(ss)||"7".equals(ss)||"8".equals(ss)||"9".equals(ss)||"11".equals(ss)||"34".equals(ss)||"110".equals(ss)) {
					isMatching = true;
				}
			}
			return isMatching;
		}

		/**
		 * The three group checks share no code, and codes 5, 12, 16, 32, 33 and 50 belong to none
		 * of them. A match with such a code is reported as neither not started, in play nor ended.
		 */
		public boolean isMatchEnd() {
			boolean isMatchEnd = false;
			if (!CommonUtils.isBlank(ss)) {
				if ("4".equals(ss)||"10".equals(ss)||"120".equals(ss)) {
					isMatchEnd = true;
				}
			}
			return isMatchEnd;
		}

		/**
		 * Fixed code-to-label table, used when no status map is given. Several codes share a
		 * label: 2 and 3 give 中场, and 4, 10 and 120 give 完场. Unknown codes give an empty string.
		 */
		public String getStatus() {
			String statusText = "";
			if (CommonUtils.isBlank(ss)) {
				statusText = "";
			} else {
				switch (ss) {
				case "1":
					statusText = "上半场";
					break;
				case "2":
				case "3":
					statusText = "中场";
					break;
				case "4":
				case "10":
				case "120":
					statusText = "完场";
					break;
				case "5":
					statusText = "中断";
					break;
				case "6":
					statusText = "取消";
					break;
				case "7":
				case "8":
				case "9":
					statusText = "加时";
					break;
				case "11":
				case "50":
					statusText = "点球";
					break;
				case "12":
					statusText = "全";
					break;
				case "13":
					statusText = "延期";
					break;
				case "14":
					statusText = "腰斩";
					break;
				case "15":
					statusText = "待定";
					break;
				case "16":
					statusText = "金球";
					break;
				case "17":
					statusText = "未开赛";
					break;
				case "32":
					statusText = "等待加时";
					break;
				case "33":
					statusText = "加时中场";
					break;
				case "34":
					statusText = "等待点球";
					break;
				case "90":
					statusText = "弃赛";
					break;
				case "110":
					statusText = "加时赛后";
					break;
				default:
					statusText = "";
					break;
				}
			}

			return statusText;
		}
		
		/**
		 * Parses dt with a two-digit-year yy-MM-dd HH:mm:ss pattern and outputs MM-dd HH:mm,
		 * dropping the year and seconds. If parsing fails, the stack trace is printed and an empty
		 * string is returned.
		 */
		public String getMatchData() {
			String data = "";
			if (!CommonUtils.isBlank(dt)) {
				SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss"); 
				try {
					Date date = formatter.parse(dt);
					formatter = new SimpleDateFormat("MM-dd HH:mm");
					data = formatter.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			return data;
		}
	}
}
