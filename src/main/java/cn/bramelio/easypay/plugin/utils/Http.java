/*
 * Opens a GET stream for a URL with a 10-second read timeout and hands the open stream to the
 * caller, who must close it.
 */
package cn.bramelio.easypay.plugin.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class Http
{
    public static InputStream openStream(String spec)
    {
        InputStream stream = null;

        try
        {
            HttpURLConnection connection = (HttpURLConnection) (
                    new URL(spec)).openConnection();
            connection.setReadTimeout(10000);
            // getInputStream throws IOException for error status codes, so the caller gets null
            // for those, just as for a malformed URL or a failed connection.
            stream = connection.getInputStream();
        } catch (MalformedURLException e)
        {
            ProxyInjector.closeQuietly(stream);
            e.getMessage();
        } catch (IOException e)
        {
            ProxyInjector.closeQuietly(stream);
            e.getMessage();
        }
        return stream;
    }
}
