/*
 * Groups basketball matches under a group id and a yyyyMMdd date, and builds a header title from
 * the date and match count.
 */
package com.melvarel.zycp.bean.live;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveScoreBasketGameBaseBean implements ILiveScoreBaseBean {
    public String matchGroupId = "123456";
    public String date = "20150702";
    public ArrayList<AllBasketGameBean> matchItems = new ArrayList<>();

    @Override
    public String toString() {
        return "LiveScoreBasketGameBaseBean{" +
                "matchGroupId='" + matchGroupId + '\'' +
                ", date='" + date + '\'' +
                ", matchItems=" + matchItems +
                '}';
    }

    public String getTitle() {
        String format = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(this.date);
            // Example: "20150702" formats as "07月02日 " plus the weekday name in the default
            // locale.
            sdf = new SimpleDateFormat("MM月dd日 EEEE");
            format = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With 5 items the title ends "  5场比赛".
        return format +"  "+matchItems.size()+"场比赛";
    }
}
