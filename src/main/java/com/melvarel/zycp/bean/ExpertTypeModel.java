/*
 * Plain model for one selectable expert type: an id, a lottery id, display text and a checked
 * flag.
 */
package com.melvarel.zycp.bean;

public class ExpertTypeModel {
    public String id;
    public String lotId;
    public String contant;
    public boolean isCheck;
}
