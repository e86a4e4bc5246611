/*
 * Keeps an in-memory record of recent HTTP requests and their responses for the debug screens, and
 * records only while DebugLog.enabled is set. addRequest puts each new entry at the front and
 * trims the list to maxLogs, setResponse later attaches a body to the newest entry with the same
 * apiId, and getLogs hands out the live list.
 */
package com.melvarel.zycp.debug;

import com.stone.android.util.DebugLog;
import com.stone.android.util.DigestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpLogManager {
    private static HttpLogManager sInstance;
    private List<HttpLog> logs = new ArrayList<>();
    private int maxLogs = 10;

    private HttpLogManager() {
    }

    public static HttpLogManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpLogManager();
        }
        return sInstance;
    }

    public void addRequest(int apiId, String url, HashMap<String, String> params, HashMap<String, String> header) {
        if (!DebugLog.enabled) {
            return;
        }
        if (84 == apiId) {
            return;
        }
        HttpLog log = new HttpLog();
        log.apiId = apiId;
        log.uriRequest = buildUri(url, params);
        log.uri = url;
        log.params = params;
        log.headers = header;
        logs.add(0, log);
        // Trims one entry from the tail: the 11th add makes the size 11, which exceeds 10, so the
        // entry at index 10 (the oldest) is dropped.
        if (maxLogs < logs.size()) {
            logs.remove(logs.size() - 1);
        }
    }

    private String buildUri(String uri, Map<String, String> params) {
        String strUrl = uri;
        if (params != null) {
            // Adds "?" only when it is missing, so "/api" becomes "/api?" followed by the query
            // string; with null params the url is returned unchanged.
            if (uri.endsWith("?") == false) {
                strUrl += "?";
            }
            strUrl += DigestUtil.toQueryString(params, "UTF-8");
        }
        return strUrl;
    }

    public void setResponse(int apiId, String response) {
        if (!DebugLog.enabled) {
            return;
        }
        for (int i = 0; i < logs.size(); i++) {
            HttpLog log = logs.get(i);
            if (log == null) {
                continue;
            }
            // Scanning from index 0 means the newest matching request gets the response; if that
            // entry was already trimmed or never logged (apiId 84), the response is dropped.
            if (log.apiId == apiId) {
                log.response = response;
                break;
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a caller holding it sees later adds and trims.
     */
    public List<HttpLog> getLogs() {
        return logs;
    }
}
