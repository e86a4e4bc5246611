/*
 * Represents one match row in the live score list, with league, team, time, score, weather,
 * lottery flag and ranking fields. It implements Parcelable for passing between Android
 * components, and also Serializable and the list model's Expandable. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because that order is the only
 * thing that lines values up. home_num is the one field outside that sequence.
 */
package com.melvarel.zycp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvarel.zycp.live.tool.model.Expandable;

import java.io.Serializable;

/**
 * 现场比分列表数据实体
 */

public class LiveScoreItem implements Parcelable, Expandable, Serializable {
    /**
     * Numeric id kept as an int and parcelled with writeInt, separate from the string mid.
     */
    public int match_id;

    public String leida_matchid; // 雷达使用id
    public String mid;
    public String name; // 赛事名
    public String league_color;//联赛颜色
    public String home; // 主队名字
    public String awary; // 客队名字
    public String dt; // 比赛时间
    public String live_video;//是否有视频直播
    public String is_zc;//是否为足彩赛事
    public String is_jz;//是否为竞彩赛事
    public String is_bd;//是否为北单赛事
    public String num;//赛事编号
    public String tstime;//比赛已进行时间
    public int let;//让球数
    /**
     * Integer flag, parcelled as an int rather than a string.
     */
    public int is_focus;
    public String home_logo;//主队logo
    public String guest_logo;//客队logo
    public String home_order;//主队排名
    public String guest_order;//客队排名
    public String weather;//天气
    public String tem;//温度
    public String sc;//全场
    public String bc;//半场
    public String issue;
    public int turn_num;
    public String home_num;
    /**
     * Held as an int here and parcelled with writeInt, while the detail header bean keeps
     * away_home as a String.
     */
    public int away_home;
    public String hr;
    public String hy;
    public String ss;
    public String oc;
    public String pc;

    /**
     * Dumps the fields in the same order the Parcel uses, plus home_num, which the Parcel does not
     * carry.
     */
    @Override
    public String toString() {
        return "LiveScoreItem{" +
                "mid='" + mid + '\'' +
                ", name='" + name + '\'' +
                ", home='" + home + '\'' +
                ", awary='" + awary + '\'' +
                ", dt='" + dt + '\'' +
                ", let=" + let +
                ", issue='" + issue + '\'' +
                ", away_home=" + away_home +
                ", turn_num=" + turn_num +
                ", home_logo='" + home_logo + '\'' +
                ", guest_logo='" + guest_logo + '\'' +
                ", home_order='" + home_order + '\'' +
                ", guest_order='" + guest_order + '\'' +
                ", live_video='" + live_video + '\'' +
                ", home_num='" + home_num + '\'' +
                ", weather='" + weather + '\'' +
                ", tem='" + tem + '\'' +
                ", leida_matchid='" + leida_matchid + '\'' +
                ", sc='" + sc + '\'' +
                ", bc='" + bc + '\'' +
                ", hr='" + hr + '\'' +
                ", hy='" + hy + '\'' +
                ", ss='" + ss + '\'' +
                ", tstime='" + tstime + '\'' +
                ", match_id=" + match_id +
                ", oc='" + oc + '\'' +
                ", pc='" + pc + '\'' +
                ", league_color='" + league_color + '\'' +
                ", is_focus=" + is_focus +
                ", is_jz='" + is_jz + '\'' +
                ", is_bd='" + is_bd + '\'' +
                ", is_zc='" + is_zc + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. Reordering one line, or
     * reading a string where an int was written, shifts every later field. home_num is neither
     * written nor read, so it stays null on a copy rebuilt from a Parcel.
     */
    protected LiveScoreItem(Parcel in) {
        mid = in.readString();
        name = in.readString();
        home = in.readString();
        awary = in.readString();
        dt = in.readString();
        let = in.readInt();
        issue = in.readString();
        away_home = in.readInt();
        turn_num = in.readInt();
        home_logo = in.readString();
        guest_logo = in.readString();
        home_order = in.readString();
        guest_order = in.readString();
        live_video = in.readString();
        weather = in.readString();
        tem = in.readString();
        leida_matchid = in.readString();
        sc = in.readString();
        bc = in.readString();
        hr = in.readString();
        hy = in.readString();
        ss = in.readString();
        tstime = in.readString();
        match_id = in.readInt();
        oc = in.readString();
        pc = in.readString();
        league_color = in.readString();
        is_focus = in.readInt();
        is_jz = in.readString();
        is_bd = in.readString();
        is_zc = in.readString();
        num = in.readString();
    }

    /**
     * Writes 32 values: 27 strings and 5 ints (let, away_home, turn_num, match_id, is_focus). A
     * new field must be added at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mid);
        dest.writeString(name);
        dest.writeString(home);
        dest.writeString(awary);
        dest.writeString(dt);
        dest.writeInt(let);
        dest.writeString(issue);
        dest.writeInt(away_home);
        dest.writeInt(turn_num);
        dest.writeString(home_logo);
        dest.writeString(guest_logo);
        dest.writeString(home_order);
        dest.writeString(guest_order);
        dest.writeString(live_video);
        dest.writeString(weather);
        dest.writeString(tem);
        dest.writeString(leida_matchid);
        dest.writeString(sc);
        dest.writeString(bc);
        dest.writeString(hr);
        dest.writeString(hy);
        dest.writeString(ss);
        dest.writeString(tstime);
        dest.writeInt(match_id);
        dest.writeString(oc);
        dest.writeString(pc);
        dest.writeString(league_color);
        dest.writeInt(is_focus);
        dest.writeString(is_jz);
        dest.writeString(is_bd);
        dest.writeString(is_zc);
        dest.writeString(num);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator that Android uses to rebuild single items and arrays of items from a Parcel;
     * it calls the protected constructor.
     */
    public static final Creator<LiveScoreItem> CREATOR = new Creator<LiveScoreItem>() {
        @Override
        public LiveScoreItem createFromParcel(Parcel in) {
            return new LiveScoreItem(in);
        }

        @Override
        public LiveScoreItem[] newArray(int size) {
            return new LiveScoreItem[size];
        }
    };
}
