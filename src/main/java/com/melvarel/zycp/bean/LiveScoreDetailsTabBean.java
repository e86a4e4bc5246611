/*
 * Holds the tab list for a match detail screen, each tab with a name, type, base name, score and
 * content URL fragment. getUrl combines a base URL, a match id, the app's encoded parameters and
 * that fragment into one address.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.app.App;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveScoreDetailsTabBean implements Serializable {

	public String code;
	public String msg;
	public String systime;
	public String baseurl;
	public ArrayList<LiveScoreTabBean> data;

	/**
	 * An inner, non-static class, so each tab instance holds a reference to its enclosing response
	 * object.
	 */
	public class LiveScoreTabBean implements Serializable {

		public String tagName;
		public String tagType;
		public String tagbaseName;
		public String tagContentUrl;
		public int tagScore;

		/**
		 * Builds url?match_id=<id>&param=<encoded params> and then appends tagContentUrl verbatim,
		 * so tagContentUrl continues the query string. A '?' is always added.
		 */
		public String getUrl(String url, String match_id) {
			StringBuffer newurl = new StringBuffer();
			newurl.append(url);
			newurl.append("?match_id=").append(match_id);
			// Reads the parameters from the App singleton, so that instance must exist before a
			// URL is built.
			newurl.append("&param=").append(App.getInstance().getEncodedParams());
			newurl.append(tagContentUrl);
			return newurl.toString();
		}
	}
}
