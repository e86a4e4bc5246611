/*
 * Turns a string into bytes in the default charset and passes them, with the key, to
 * NativeUtils.encryptDES3.
 */
package cn.bramelio.easypay.plugin.utils.encrypt;

public final class Des3Crypto {
    public static byte[] encrypt(String key, String data) {
        return NativeUtils.encryptDES3(key, data.getBytes());
    }
}
