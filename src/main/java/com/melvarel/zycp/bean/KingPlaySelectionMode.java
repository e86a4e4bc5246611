/*
 * Plain serializable holder for one play option's type, id and name, plus a selection flag.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class KingPlaySelectionMode implements Serializable {
    public String type;
    public String playId;
    public String playName;
    public boolean isSelect = false;
}
