/*
 * Tests a char against fixed code point sets: a few ASCII values, two small ranges near 0x3000,
 * one eight-value range and a list of single values; anything else is not punctuation.
 */
package com.melvarel.zycp.util;

public class PunctuationUtil {

	public static boolean isPunctuation(char c) {
		if ((isCjkPunctuation(c) || isAsciiPunctuation(c)) ||
				(0x2018<=c && c<=0x201F) ||
			(c == 0xFF01) || (c == 0xFF02) || (c == 0xFF07) ||
			(c == 0xFF0C) || (c == 0xFF1A) || (c == 0xFF1B) ||
			(c == 0xFF1F) ||
			(c == 0xFF61) || (c == 0xFF0E) || (c == 0xFF65)) {
			return true;
		} else {
			return false;
		}
	}

	static boolean isAsciiPunctuation(char c) {
		if ((0x21<=c && c<=0x22) || (c == 0x27) ||
			(c == 0x2C) || (c == 0x2E) ||
			(0x3A<=c && c<=0x3B) ||
			(c == 0x3F)) {
			return true;
		} else {
			return false;
		}
	}

	static boolean isCjkPunctuation(char c) {
		if ((0x3001<=c && c<=0x3003) ||
			(0x301D<=c && c<=0x301F)) {
			return true;
		} else {
			return false;
		}
	}
}
