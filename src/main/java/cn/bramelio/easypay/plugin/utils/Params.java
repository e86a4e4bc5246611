/*
 * Converts between string maps and query strings of key=value pairs joined by '&'.
 * buildQueryString writes keys in sorted order without encoding. parseQueryString scans one
 * character at a time, switching from key to value at the first '=' of each pair and URL-decoding
 * values through flushParam.
 */
package cn.bramelio.easypay.plugin.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bramelio.easypay.plugin.utils.encrypt.UrlCodec;

public final class Params
{
    public static String buildQueryString(Map map)
    {
        List keys = new ArrayList(map.keySet());
        // Keys are sorted in natural String order, so {b=2, a=1} yields a=1&b=2. An empty map
        // yields an empty string, and a null value is written as null.
        Collections.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < keys.size(); i++)
        {
            String key = (String) keys.get(i);
            String value = (String) map.get(key);
            if (i == keys.size() - 1)
            {
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(value);
            } else
            {
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(value);
                stringBuilder.append("&");
            }
        }

        return stringBuilder.toString();
    }

    public static boolean isEmptyText(CharSequence charSequence)
    {
        return charSequence == null
                || charSequence.length() == 0;
    }

    public static boolean isBlankString(String pattern)
    {
        return pattern == null
                || pattern.trim().length() == 0;
    }


    // Stores the buffered pair; a part without '=' becomes a key with an empty value
    private static boolean flushParam(StringBuilder stringBuilder
            , boolean pathOrKey, String key, Map map)
    {
        // An empty bare key, or an empty key before '=', makes the whole parse fail.
        if (pathOrKey)
        {
            String bareKey = stringBuilder.toString();
            if (bareKey.length() == 0)
            {
                return false;
            }
            map.put(bareKey, "");
        } else
        {
            if (key.length() == 0)
            {
                return false;
            }
            map.put(key, UrlCodec.urlDecode(stringBuilder.toString()));
        }
        return true;
    }

    public static HashMap parseQueryString(String text)
    {
        HashMap map = new HashMap();
        int textLen = text.length();
        StringBuilder stringBuilder = new StringBuilder();
        // True while reading a key. A later '=' in the same pair stays in the value, so a=b=c
        // stores a -> b=c.
        boolean pathOrKey = true;
        String key = null;

        for (int i = 0; i < textLen; i++)
        {
            char ch = text.charAt(i);
            if (ch == '&')
            {
                boolean flag = flushParam(stringBuilder, pathOrKey, key, map);
                if (!flag)
                {
                    return null;
                }
                stringBuilder.setLength(0);
                pathOrKey = true;
            } else if (pathOrKey)
            {
                if (ch == '=')
                {
                    key = stringBuilder.toString();
                    stringBuilder.setLength(0);
                    pathOrKey = false;
                } else
                {
                    stringBuilder.append(ch);
                }
            } else
            {
                stringBuilder.append(ch);
            }
        }

        // The last pair is flushed here. Empty text or a trailing '&' leaves an empty key and
        // returns null, while a=1&b gives {a=1, b=}. Later duplicate keys overwrite earlier ones.
        if (!flushParam(stringBuilder, pathOrKey, key, map))
        {
            return null;
        }
        return map;
    }
}
