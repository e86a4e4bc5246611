/*
 * Defines string flags for sliding-menu destinations and builds two static lists of SlidingItem
 * entries, slidingService and slidingOfficial, in a static initializer. Each entry pairs a
 * drawable resource id with a label, and its flag carries one of the constants, giving the entry a
 * key that is independent of its label text. The lists are public, mutable and shared by all users
 * of the class, and they are filled once when the class is first initialized.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.R;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeSlidingItemBean  implements Serializable{

    /**
     * 首页
     */
    public static final String HOME = "home";
    /**
     * 直播
     */
    public static final String LIVE = "live";
    /**
     * 开奖
     */
    public static final String AWARD = "award";
    /**
     * 爆料
     */
    public static final String INFO = "info";
    /**
     * 抄单
     */
    public static final String CHAODAN = "chaodan";
    /**
     * 合买
     */
    public static final String HEMAI = "hemai";
    /**
     * 唤神龙
     */
    public static final String BALL = "ball";
    /**
     * 用户中心
     */
    public static final String USER = "user";
    /**
     * 充值
     */
    public static final String RECHARGE = "recharge";
    /**
     * 客服
     */
    public static final String KEFU = "kefu";
    /**
     * 设置
     */
    public static final String SETTING = "setting";
    /**
     * Entries are appended by the static block below, and the order of its add calls is the order
     * of the list.
     */
    public static ArrayList<SlidingItem> slidingService = new ArrayList<HomeSlidingItemBean.SlidingItem>();
    public static ArrayList<SlidingItem> slidingOfficial = new ArrayList<HomeSlidingItemBean.SlidingItem>();

    static {
        // SlidingItem is a static nested class, so items can be created here without an enclosing
        // HomeSlidingItemBean instance.
        SlidingItem home = new SlidingItem();
        home.pic = R.drawable.sliding_home;
        home.item = "首页";
        home.flag = HOME;

        SlidingItem live = new SlidingItem();
        live.pic = R.drawable.sliding_bifen;
        live.item = "直播";
        live.flag = LIVE;

        SlidingItem award = new SlidingItem();
        award.pic = R.drawable.sliding_ward;
        award.item = "开奖";
        award.flag = AWARD;

        SlidingItem info = new SlidingItem();
        info.pic = R.drawable.sliding_info;
        info.item = "爆料";
        info.flag = INFO;

        SlidingItem chaodan = new SlidingItem();
        chaodan.pic = R.drawable.sliding_hemai;
        chaodan.item = "抄单";
        chaodan.flag = CHAODAN;

        SlidingItem ball = new SlidingItem();
        ball.pic = R.drawable.sliding_ball;
        ball.item = "唤神龙,夺百万";
        ball.flag = BALL;

        // This adds five entries in this order: home, live, award, info, chaodan.
        slidingService.add(home);
        slidingService.add(live);
        slidingService.add(award);
        slidingService.add(info);
        slidingService.add(chaodan);

        SlidingItem user = new SlidingItem();
        user.pic = R.drawable.sliding_user;
        user.item = "用户中心";
        user.flag = USER;

        SlidingItem cz = new SlidingItem();
        cz.pic = R.drawable.sliding_purse;
        cz.item = "充值";
        cz.flag = RECHARGE;

        SlidingItem kefu = new SlidingItem();
        kefu.pic = R.drawable.sliding_kefu;
        kefu.item = "客服中心";
        kefu.flag = KEFU;

        SlidingItem stting = new SlidingItem();
        stting.pic = R.drawable.sliding_setting;
        stting.item = "设置";
        stting.flag = SETTING;

        // This adds four entries in this order: user, recharge, kefu, setting.
        slidingOfficial.add(user);
        slidingOfficial.add(cz);
        slidingOfficial.add(kefu);
        slidingOfficial.add(stting);

    }

    /**
     * pic is an R.drawable id, item is the label text, and flag holds one of the constants above.
     */
    public static class SlidingItem {
        public int pic;
        public String item;
        public String flag;
    }
}
