/*
 * Checks user input against regular expressions for phone numbers, names and 18-digit identity
 * numbers with a weighted check digit, rates passwords, and masks the middle of a string for
 * display. Password checks return the string resource id of the first broken rule, or 0 when all
 * pass.
 */
package com.melvarel.zycp.util;

import com.melvarel.zycp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * Exactly eleven digits, the first being 1.
     */
    private static String phoneRegex = "^1\\d{10}$";
    private static String nameRegex = "^[\\u4E00-\\u9FA5A-Za-z.·]+$";
    private static String emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    private static String postalCodeRegex = "[1-9]\\d{5}(?!\\d)";
    private static String idCardPrefixRegex = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
    private static String idCardRegex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$";

    /**
     * Checks run in order and the first failure wins: all digits (the empty string included, since
     * "[0-9]*" matches it) gives password_same_number, then any character outside letters, digits
     * and '_' gives password_char_limit, then length outside 6–20 gives password_length_limit;
     * "ab!" fails on characters before length.
     */
    public static int checkPasswordStrength(String newPassword) {
        StringBuilder sb = new StringBuilder("([0-9])\\1{");
        sb.append(Math.max(0, newPassword.length() - 1)).append("}");
        if (newPassword.matches(sb.toString()) || newPassword.matches("[0-9]*")) {
            return R.string.password_same_number;
        }
        //not same numbers
        if (!newPassword.matches("[a-zA-Z0-9_]+")) {
            return R.string.password_char_limit;
        }
        //right chars
        if (newPassword.length() < 6 || newPassword.length() > 20) {
            return R.string.password_length_limit;
        }
        //length right
        return 0;
    }

    /**
     * 身份证验证
     * @param id String 身份证号码
     */
    public static boolean isValidIdCard(String id) {
        Pattern p = Pattern.compile(idCardPrefixRegex);
        Matcher m = p.matcher(id);
        String idCard = id.toLowerCase();
        // Only 18-character numbers get the check digit tested, on the lowercased string; 'x' then
        // becomes '2' because idCardRegex allows digits only. Other lengths meet the 18-digit
        // idCardRegex alone.
        if (idCard.length() == 18) {
            String checkDigit = idCard.substring(17);
            if (!checkIdCheckDigit(idCard, checkDigit)) return false;
            idCard = idCard.replace('x', '2');
        }

        p = Pattern.compile(idCardRegex);
        m = p.matcher(idCard);

        return m.matches();
    }

    /**
     * 身份证号校验码
     * @param willCheckStr 身份证号码
     * @param checkDigit 校验码
     */
    public static boolean checkIdCheckDigit(String willCheckStr, String checkDigit) {
        // willCheckStr needs at least 18 characters. Each of the first 17 digits is multiplied by
        // its weight in f and total % 11 picks the expected last character; e.g. seventeen 1s sum
        // to 100, 100 % 11 = 1, so it must be "0". Any non-digit gives false, and only lowercase
        // "x" fits remainder 2.
        boolean flag = true;
        int[] f = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] c = willCheckStr.substring(0, willCheckStr.length() - 1).toCharArray();
        int total = 0;
        for (int i = 0; i < 17; i++) {
            if (c[i] < '0' || c[i] > '9') return false;
            total = total + (Integer.parseInt("" + c[i])) * f[i];
        }
        int j = total % 11;
        if ((j == 0 && checkDigit.equals("1")) ||
                (j == 1 && checkDigit.equals("0")) ||
                (j == 2 && checkDigit.equals("x")) ||
                (j == 3 && checkDigit.equals("9")) ||
                (j == 4 && checkDigit.equals("8")) ||
                (j == 5 && checkDigit.equals("7")) ||
                (j == 6 && checkDigit.equals("6")) ||
                (j == 7 && checkDigit.equals("5")) ||
                (j == 8 && checkDigit.equals("4")) ||
                (j == 9 && checkDigit.equals("3")) ||
                (j == 10 && checkDigit.equals("2"))) {
            return flag;
        } else {
            return false;
        }
    }

    /**
     * 手机号匹配
     * @param phone String 手机号码
     */
    public static boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile(phoneRegex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 验证姓名
     * @param name String 姓名
     */
    public static boolean isValidName(String name) {
        Pattern pattern = Pattern.compile(nameRegex);
        Matcher m = pattern.matcher(name);
        return m.matches();
    }

    /**
     * 显示隐私信息,超过一定长度间隔显示*
     * @param src 传入实际字符串
     * @param x 可以显示的前位数字
     * @param c 可以显示的后位数字
     * return str 隐私后的显示字符串
     */
    public static String maskString(String src, int x, int c) {
        // Null or empty input returns ""; strings no longer than c return unchanged.
        if (src == null || src.equals("")) {
            src = "";
        } else {
            if (src.length() > c) {
                StringBuffer number = new StringBuffer();
                char[] tempchar = src.toCharArray();
                //操作字符串
                int n = tempchar.length;
                for (int i = 0; i < n; i++) {
                    char temp = tempchar[i];
                    // Indices above x and below n - c become '*', so x + 1 leading characters
                    // show: "13812345678" with x=2, c=4 gives "138****5678".
                    if (i > x && i < n - c) {
                        temp = '*';
                    }
                    number.append(temp);
                }
                src = number.toString();
            }
        }
        return src;
    }
}
