package cn.bramelio.easypay.plugin.utils.encrypt;

/**
 * Calls into the plug-in's native library "easypay" (loaded by NativeLoader.loadNativeLibrary);
 * getContent hands out the server address ("SU") and keys ("MK", "DK").
 */
public final class NativeUtils {

    public static native String getContent(String name);

    public static native String base64Encoder(byte[] data);

    public static native byte[] base64Decoder(byte[] data);

    public static native byte[] encryptDES3(String key, byte[] data);

    public static native byte[] decryptDES3(String key, byte[] data);

    public static native String md5(String text);
}
