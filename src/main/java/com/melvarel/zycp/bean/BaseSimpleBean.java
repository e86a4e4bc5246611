/*
 * Serializable pair of an int number and a name, with public fields and no logic.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class BaseSimpleBean implements Serializable {

	public int num;

	public String name;
}
