/*
 * Groups football matches under a date string and builds a header title, accepting the date in
 * compact yyyyMMdd or dashed yyyy-MM-dd form.
 */
package com.melvarel.zycp.bean.live;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class LiveScoreFootGameBaseBean implements ILiveScoreBaseBean, Serializable {

    /**
     * The length of date, 8 or 10, decides which pattern getTitle uses to read it.
     */
    public String date = "20150702";
    public ArrayList<AllFootGameBean> matchItems = new ArrayList<>();

    @SuppressLint("SimpleDateFormat")
    public String getTitle() {
        String format = "";
        Date parseDate = null;
        SimpleDateFormat sdfYYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfYYYYMMDD = new SimpleDateFormat("yyyyMMdd");
        try {
            if(this.date.length() == 8){ //例如：20150702  格式
                parseDate = sdfYYYYMMDD.parse(this.date);
            } else if(this.date.length() == 10){ //例如：2015-07-02  格式
                parseDate = sdfYYYY_MM_DD.parse(this.date);
            }
            
            // Both forms render alike: "2015-07-02" and "20150702" each give "07月02日 " plus the
            // weekday in the default locale.
            format = new SimpleDateFormat("MM月dd日 EEEE").format(parseDate);
        } catch (ParseException e) {
            // On a ParseException the date part stays empty, leaving only the match count.
            e.printStackTrace();
        }
        return format +"  "+matchItems.size()+"场比赛";
    }

}
