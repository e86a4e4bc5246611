/*
 * Forwards its integer arguments unchanged to NDKMathTool and returns the integer lists it
 * produces; computeCombos and computeNumbers take the same five arguments but call different
 * NDKMathTool methods.
 */
package com.melvarel.zycp.ui;

import com.cpbao.lottery.ndk.NDKMathTool;

import java.util.ArrayList;

/**
 * NDKMathTool计算方法的封装
 */
public class NdkMathHelper {

	public static ArrayList<Integer> computeCombos(int n, int n1,
			int n2, int n3, int n4) {
		return NDKMathTool.b(n, n1, n2, n3, n4);
	}

	public static ArrayList<Integer> computeCombosSeven(int n, int n1,
			int n2, int n3, int n4, int n5, int n6) {
		return NDKMathTool.a(n, n1, n2, n3, n4, n5, n6);
	}

	public static ArrayList<Integer> computeNumbers(int n, int n1,
			int n2, int n3, int n4) {
		return NDKMathTool.a(n, n1, n2, n3, n4);
	}
}
