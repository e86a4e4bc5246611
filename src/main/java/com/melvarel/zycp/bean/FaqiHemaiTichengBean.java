/*
 * Serializable option holding a selected flag and an integer value.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class FaqiHemaiTichengBean implements Serializable{

	public boolean isSeleck;
	public int name;

}
