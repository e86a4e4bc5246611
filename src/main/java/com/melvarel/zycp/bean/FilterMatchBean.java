/*
 * Filter option naming a match type and its match count, with a selection flag.
 */
package com.melvarel.zycp.bean;

public class FilterMatchBean {
    public String typeName;
    public String matchCount;
    public boolean isSelect;

    /**
     * Every constructor starts with isSelect false. The one-argument form leaves matchCount null.
     */
    public FilterMatchBean(){
        isSelect = false;
    }

    public FilterMatchBean(String typeName,String matchCount){
        this.typeName = typeName;
        this.matchCount = matchCount;
        isSelect = false;
    }

    public FilterMatchBean(String typeName){
        this.typeName = typeName;
        isSelect = false;
    }


}
