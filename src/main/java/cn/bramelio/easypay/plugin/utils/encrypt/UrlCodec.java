/*
 * Wraps URLEncoder and URLDecoder with UTF-8 and turns the checked UnsupportedEncodingException
 * into an empty-string result, so callers need no try/catch.
 */
package cn.bramelio.easypay.plugin.utils.encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlCodec {
    public static String urlDecode(String value) {
        String result = "";

        try {
            // Malformed escapes such as a lone "%" throw IllegalArgumentException, which is not
            // caught here.
            result = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static String urlEncode(String value) {
        String result = "";

        try {
            // Uses form encoding, so a space becomes '+' and '|' becomes %7C; for example, "a b|c"
            // encodes to "a+b%7Cc".
            result = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }
}
