package cn.bramelio.easypay.plugin.utils;

import java.io.Closeable;
import java.io.IOException;

public final class ProxyInjector
{
    /**
     * Closes the stream and ignores a null stream or a failing close.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        } catch (IOException e)
        {
        }
    }
}
