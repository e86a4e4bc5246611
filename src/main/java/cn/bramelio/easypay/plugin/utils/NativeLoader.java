/*
 * Loads the native library named easypay and offers a singleton backed by a holder class.
 */
package cn.bramelio.easypay.plugin.utils;

public final class NativeLoader
{
    private NativeLoader()
    {
    }

    NativeLoader(byte unused)
    {
        this();
    }

    public static NativeLoader getInstance()
    {
        return NativeLoaderHolder.instance;
    }

    /**
     * Returns true only if System.loadLibrary succeeds; any Throwable, such as
     * UnsatisfiedLinkError, gives false.
     */
    public static boolean loadNativeLibrary()
    {
        boolean flag = false;
        try
        {
            System.loadLibrary("easypay");
            flag = true;
        } catch (Throwable exception)
        {
        }
        return flag;
    }
}
