/*
 * Serializable base for list sections, expanded by default, with an ID made from the creation time
 * in milliseconds.
 */
package com.melvarel.zycp.live.tool.model;

import java.io.Serializable;

public abstract class Section implements Serializable {

    public String itemSize;
    public boolean isExpanded = true;
    public String sectionID = String.valueOf(System.currentTimeMillis());

    public Section() {
    }
}
