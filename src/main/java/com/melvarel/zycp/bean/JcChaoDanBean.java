/*
 * Holds match picks plus bet, lottery, play and pass types, read from JSON by parse.
 */
package com.melvarel.zycp.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class JcChaoDanBean implements Serializable {

    public ArrayList<MatchCheckInfo> matchList;
    public String betTag;
    public String lotType;
    public String playType;
    public String ggType;

    /**
     * Gson fills the fields whose names match the JSON keys; keys without a matching field are
     * ignored.
     */
    public static JcChaoDanBean parse(String json){
        Gson gson = new Gson();
        return gson.fromJson(json, JcChaoDanBean.class);
    }

    public String[] parseChuanGuann(){
        String[] gs =null;
        try {
            // For example, "a,b" gives ["a", "b"]; a null ggType throws, the catch swallows the
            // exception and null is returned.
            gs = ggType.split(",");
        } catch (Exception e) {

        }
        return gs;
    }

    public  class MatchCheckInfo implements Serializable{

        public String itemid;
        public String bqcCheck;
        public String spfCheck;
        public String cbfCheck;
        public String jqsCheck;
        public String rqspfCheck;



    }

}
