/*
 * Supplies the recharge type codes RechargeSelectFragment uses to decide which app-handled
 * channels to list; each call builds a new ArrayList from the literal array.
 */
package com.melvarel.zycp.fragment.recharge;

import java.util.ArrayList;

public class RechargeChannels {

	private static String[] createChannels() {
		String[] channels = { "", "", "", "", "",
				"", "", "", "", "",
				"", "", "", "", "", 
				"", "", "", "", "" 
		};
		return channels;
	}

	public static ArrayList<String> getRechargeTypes() {
		ArrayList<String> list = new ArrayList<String>();

		String[] channels = createChannels();

		for (int i = 0; i < createChannels().length; i++) {
			list.add(channels[i]);
		}
		return list;
	}
}
