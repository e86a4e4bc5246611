/*
 * Encrypts text with Triple DES in CBC mode under a key and IV derived per call from a fresh
 * random eight-digit number, and decrypts Base64 ciphertext under a fixed key and IV. The nested
 * Base642 codec turns cipher bytes into text and back. encrypt carries the random number inside
 * its output, its first four digits before the Base64 text and its last four after it; decrypt
 * reads its whole input as Base64 and strips no digits.
 */
package com.melvarel.zycp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import com.stone.android.util.DebugLog;
import com.stone.android.util.DigestUtil;

/**
 * DesCrypto 3DES加密
 */
public class DesCrypto {

    public static String encrypt(String userValue, String mobile, String planText)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String resultCiphertext = "";
        // All three inputs must be non-blank and planText must not be the single character |;
        // otherwise no cryptography runs and the empty string is returned.
        if (!CommonUtils.isBlank(userValue) && !CommonUtils.isBlank(mobile) && !CommonUtils.isBlank(planText) && !"|".equals(planText)) {
            /** 1、产生随机8位数 **/
            String random8Number = "" + (new SecureRandom().nextInt(90000000) + 10000000);
            DebugLog.logInfo("随机8位数*******" + random8Number);

            /** 2、产生动态密钥 **/
            String tempDesKey = DigestUtil.encrypt(userValue + random8Number + mobile);
            if (tempDesKey.length() > 24) {
                tempDesKey = tempDesKey.substring(0, 24);
            }

            /** 3、产生动态向量 **/
            String tempDesVector = random8Number.substring(0, 4) + userValue.substring(userValue.length() - 4);
            DebugLog.logInfo("向量 动态向量*******" + tempDesVector);

            /** 3DES encrypt **/
            DESedeKeySpec dks = new DESedeKeySpec(tempDesKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(tempDesVector.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] bout = cipher.doFinal(planText.getBytes("utf-8"));
            resultCiphertext = Base642.encode(bout);

            /** 4、组合出加密串 **/
            resultCiphertext = random8Number.substring(0, 4) + resultCiphertext + random8Number.substring(4);
        }
        return resultCiphertext;
    }

    /**
     * Blank input is returned as given; any failure, from an unknown Base64 character to bad
     * padding, is caught and gives null.
     */
    public static String decrypt(String encrypt) {
        String result = encrypt;
        if (!CommonUtils.isBlank(encrypt)) {
            try {
                DESedeKeySpec dks = new DESedeKeySpec("YOUR_DESEDE_KEY_PLACEHOLDER_HERE".getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
                SecretKey key = keyFactory.generateSecret(dks);
                Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
                IvParameterSpec iv = new IvParameterSpec("247a8e77".getBytes());
                cipher.init(Cipher.DECRYPT_MODE, key, iv);
                byte[] encryptData = cipher.doFinal(Base642.decode(encrypt));
                result = new String(encryptData, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    /**
     * Base64 codec over the standard alphabet with = padding; the encoder inserts spaces between
     * groups and the decoder skips whitespace before each group.
     */
    public static class Base642 {
        //**********************************************************************************************/
        // class fields
        //**********************************************************************************************/
        /**
         * alphabet 文本字符，共64个
         */
        private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

        //**********************************************************************************************/
        // encoding functions
        //**********************************************************************************************/
        /**
         * 编码算法
         *
         * @param binaryData the binary data 数据字节流
         * @return BASE64字符串，每15组之后插入一个空格
         */
        public static String encode(byte[] binaryData) {
            StringBuffer encodedData = new StringBuffer((binaryData.length * 3) / 2);
            int i = 0;
            int lineLength = 0;

            // Consumes whole three-byte groups only; stopping at length - 3 leaves one or two
            // trailing bytes for the padding branches below.
            for (i = 0; i <= (binaryData.length - 3); ) {
                // 现把以3个字节为一组的24位数进行组合
                int temp = (((int) binaryData[i] & 0xff) << 16) | (((int) binaryData[i + 1] & 0xff) << 8) | ((int) binaryData[i + 2] & 0xff);

                // 将24位数分割成4个6位组，对应BASE64字符串当中的4个字符
                /** 编码的二进制数 为　3字节(8*3)==4个6位 *********************************/
                // 24bit => 4 * 6bit
                encodedData.append(alphabet[(temp >> 18) & 0x3f]);
                encodedData.append(alphabet[(temp >> 12) & 0x3f]);
                encodedData.append(alphabet[(temp >>  6) & 0x3f]);
                encodedData.append(alphabet[(temp) & 0x3f]);
                i += 3;

                // lineLength counts groups already written on the current line; after the 15th
                // group it is 14, so a space follows every 60 characters and the count restarts.
                if (lineLength >= 14) {
                    // 用空格符替换换行符
                    encodedData.append(" ");
                    lineLength = 0;
                } else {
                    lineLength++;
                }
            }

            // Two leftover bytes become three characters and one =: for bytes 0x4D 0x61, temp is
            // 0x4D6100, split into 19, 22 and 4, giving "TWE=". One leftover byte gives two
            // characters and ==, and an empty array gives the empty string.
            if (i == (0 + binaryData.length - 2)) {
                int temp = ((int) binaryData[i] & 0xff) << 16;
                i++;
                temp |= ((int) binaryData[i] & 0xff) << 8;
                encodedData.append(alphabet[(temp >> 18) & 0x3f]);
                encodedData.append(alphabet[(temp >> 12) & 0x3f]);
                encodedData.append(alphabet[(temp >>  6) & 0x3f]);
                encodedData.append("=");
            } else if (i == (0 + binaryData.length - 1)) {
                int temp = ((int) binaryData[i] & 0xff) << 16;
                encodedData.append(alphabet[(temp >> 18) & 0x3f]);
                encodedData.append(alphabet[(temp >> 12) & 0x3f]);
                encodedData.append("==");
            }

            return encodedData.toString();
        }


        //**********************************************************************************************/
        // decoding functions
        //**********************************************************************************************/
        /**
         * decodeChar
         *
         * @param aChar char
         * @return BASE64字符对应的6位数值
         */
        private static int decodeChar(char aChar) {
            // A-Z
            if ((aChar >= 'A') && (aChar <= 'Z')) {
                // Letters and digits map back to their positions in alphabet: A-Z to 0-25, a-z to
                // 26-51 and 0-9 to 52-61.
                return (aChar - 65);
            }

            // a-z
            if ((aChar >= 'a') && (aChar <= 'z')) {
                return (aChar - 97 + 26);
            }

            // 0-9
            if ((aChar >= '0') && (aChar <= '9')) {
                return (aChar - 48 + 26 + 26);
            }

            switch (aChar) {
                case '+':
                    return 62;    // '+'
                case '/':
                    return 63;    // '/'
                case '=':
                    // Padding counts as zero bits so a padded group combines like any other;
                    // decodeInto then uses the = position to decide how many bytes to keep.
                    return 0;     // '='
                default:
                    // Any other character, including whitespace inside a group, aborts decoding
                    // with an unchecked exception.
                    throw new RuntimeException("unexpected code: " + aChar);
            }
        }

        /**
         * Decodes the given Base64 Format String into a byte array.
         *
         * @param encodedString String 字符串
         * @return 解码后的字节数组
         */
        public static byte[] decode(String encodedString) {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            try {
                // ByteArrayOutputStream.write does not throw IOException, so this catch is not
                // reached through it.
                decodeInto(encodedString, byteStream);
            } catch (IOException e) {
                throw new RuntimeException();
            }
            byte[] bytes = byteStream.toByteArray();
            try {
                byteStream.close();
            } catch (IOException e) {
                System.err.println("Error while decoding BASE64: " + e.toString());
            }
            return bytes;
        }

        /**
         * decodeInto
         * Decodes the given Base64 Format String into the given OutputStream.
         *
         * @param encodedString String
         * @param byteStream    OutputStream
         * @throws java.io.IOException 抛出异常
         */
        private static void decodeInto(String encodedString, OutputStream byteStream) throws IOException {
            int length = encodedString.length();
            int index = 0;

            // Each pass decodes one four-character group into up to three bytes; only whitespace
            // before a group is skipped, so a group must not be split by spaces.
            while (true) {
                // fetch four valid chars
                while ((index < length) && (encodedString.charAt(index) <= ' ')) {
                    // skip whitespace
                    index++;
                }
                if (index == length) {
                    // no data left, done
                    break;
                }

                // read four characters and translate them into 6-bit values
                int first = decodeChar(encodedString.charAt(index++));
                // Fewer than four characters left raises StringIndexOutOfBoundsException, so the
                // text without whitespace must have a length that is a multiple of four.
                int second = decodeChar(encodedString.charAt(index++));
                int third = decodeChar(encodedString.charAt(index++));
                int fourth = decodeChar(encodedString.charAt(index++));

                // 4个6位数值组合成24位数
                int group = (first << 18) + (second << 12) + (third << 6) + fourth;
                // For "TWE=" the group is (19<<18)+(22<<12)+(4<<6)+0 = 0x4D6100, so 0x4D and then
                // 0x61 are written before the = at index - 1 ends the loop.
                byteStream.write((group >> 16) & 0xff);

                // 第三个字符为 = 时只有1个字节
                if (encodedString.charAt(index - 2) == '=') {
                    // Padding ends the whole decode, not just the group, so anything after a
                    // padded group is ignored.
                    break;
                }
                byteStream.write((group >> 8) & 0xff);

                // 第四个字符为 = 时只有2个字节
                if (encodedString.charAt(index - 1) == '=') {
                    break;
                }
                byteStream.write(group & 0xff);
            }//结束while

        }//结束方法

    }//Base64 结束
}
