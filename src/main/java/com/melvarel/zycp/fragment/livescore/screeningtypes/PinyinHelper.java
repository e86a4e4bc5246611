package com.melvarel.zycp.fragment.livescore.screeningtypes;

import java.io.UnsupportedEncodingException;

/**
 * Pinyin initials of names, e.g. "英超" gives "YC". A Chinese character's initial comes from where
 * it sits in GB2312, whose level-one characters are in pinyin order; other letters are upper-cased
 * and anything else is kept as it is.
 */
public class PinyinHelper {
    private static final PinyinHelper instance = new PinyinHelper();

    /** GB2312 code of the first level-one character of each initial, with the end of level one. */
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    private PinyinHelper() {
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    /** One initial per character of the text. */
    public String toPinyin(String text) {
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            initials.append(initialOf(text.charAt(i)));
        }
        return initials.toString();
    }

    private char initialOf(char c) {
        if (c < 0x80) {
            return Character.toUpperCase(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
                for (int i = 0; i < INITIALS.length; i++) {
                    if (code >= STARTS[i] && code < STARTS[i + 1]) {
                        return INITIALS[i];
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
