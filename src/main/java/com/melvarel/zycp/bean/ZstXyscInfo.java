/*
 * Holds drawn results, each an issue plus a comma-separated award string, with helpers that
 * shorten the issue and label the first drawn number by size and parity.
 */
package com.melvarel.zycp.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ZstXyscInfo extends SzcZstBaseData{
    @Override
    public void doDataSort(boolean needSort) {
    }

    public ArrayList<AwardNumItem> datas;
    public int num;
    public String color;

    public class AwardNumItem implements Serializable {
        public String issue;
        public String award;

        /**
         * Keeps the issue's last two characters; a null issue or one under two characters throws.
         */
        public String getFormattedIssue() {
            return issue.substring(issue.length() -2,issue.length());
        }
        /**
         * Example: award "7,2,9" gives 7, which is above 6 and odd, so 大单; "4,1" gives 小双. An
         * empty, null or non-numeric award returns an empty string.
         */
        public String getGjXingtai(){
            String result = "";
            if(TextUtils.isEmpty(award)) return result;
            try {
                int firstNum = Integer.valueOf(award.split(",")[0]);
                if(firstNum>6) {
                    result = (firstNum%2==0?"大双":"大单");
                }else {
                    result = (firstNum%2==0?"小双":"小单");
                }
            }catch (Exception e){
            }
            return result;
        }

        public ArrayList<String[]> getLeakArrListByPlayType(String playType){return null;}

    }
}
