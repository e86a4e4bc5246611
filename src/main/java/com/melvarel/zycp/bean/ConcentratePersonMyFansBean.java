/*
 * Serializable holder of three strings: a head image URL, personName and fag.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class ConcentratePersonMyFansBean implements Serializable {
    public String headUrl;
    public String personName;
    public String fag;
}
