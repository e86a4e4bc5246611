/*
 * Serializable pair of a tag name and a tag value, both set through the constructor.
 */
package com.melvarel.zycp.bean;

import java.io.Serializable;

public class TabItem implements Serializable{

    private static final long serialVersionUID = 1L;

    public String tagName;
    
    public String tagValue;

    public TabItem(String name, String value){
        this.tagName = name;
        this.tagValue = value;
    }
}
