package cn.bramelio.easypay.plugin.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient
{
    /**
     * Posts the form-encoded body and returns the response text, or null when the request fails.
     * Utils.Http has the GET counterpart.
     */
    public static String post(String spec, String body)
    {
        InputStream stream = null;
        HttpURLConnection connection = null;
        OutputStream out = null;
        try
        {
            connection = (HttpURLConnection) (new URL(spec)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            stream = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = stream.read(chunk)) != -1; )
            {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } catch (Exception e)
        {
            return null;
        } finally
        {
            ProxyInjector.closeQuietly(stream);
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (Exception ignored)
                {
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
        }
    }
}
