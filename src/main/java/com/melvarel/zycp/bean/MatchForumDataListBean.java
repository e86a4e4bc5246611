/*
 * Groups forum match entries under one date and builds a header title from that date and the entry
 * count.
 */
package com.melvarel.zycp.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MatchForumDataListBean {

    /**
     * Default values, replaced when the list is filled.
     */
    public String matchGroupId = "123456";
    public String date = "20150702";
    public ArrayList<MatchForumDataBean> matchItems = new ArrayList<>();

    /**
     * Reformats date from yyyyMMdd to month, day and weekday name, using the device locale, then
     * appends the entry count, as in "... 2场比赛" for two items. If parsing fails, the title holds
     * only the two spaces and the count.
     */
    public String getTitle() {
        String data = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = formatter.parse(this.date);
            formatter = new SimpleDateFormat("MM月dd日 EEEE");
            data = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data + "  " + matchItems.size()+"场比赛";
    }

}
