/*
 * Serializable record of one HTTP call, passed to RequestDetailFragment under the argument key
 * "log".
 */
package com.melvarel.zycp.debug;

import java.io.Serializable;
import java.util.HashMap;

public class HttpLog implements Serializable {
    public int apiId ;
    public HashMap<String, String> params;
    public HashMap<String, String> headers;
    public String uri;
    public String uriRequest;
    public String response;
}
