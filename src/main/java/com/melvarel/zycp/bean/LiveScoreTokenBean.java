/*
 * Wraps a single token string in a Serializable object.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class LiveScoreTokenBean implements Serializable {

	public String token;

}
