/*
 * Feeds an endlessly scrolling banner: getCount reports Integer.MAX_VALUE and every page index is
 * wrapped onto the banner list with position % size, so the pager can keep paging past the last
 * item. instantiateItem builds a new ImageView per page, loads the item's image, opens the item's
 * link on click and, on touch moves, calls setCurrentItem on the MainTurnPage with that page's
 * position. The touch fields startX, startY and moved are shared by the listeners of all pages and
 * are reset on each ACTION_DOWN. destroyItem removes whatever view the pager hands back.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.melvarel.zycp.bean.HomeDataInfo;
import com.melvarel.zycp.util.AnalyticsUtils;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.MainTurnPage;

import java.util.ArrayList;

/**
 * Banner VP Adapter
 */
public class HomeBannerPagerAdapter extends PagerAdapter {
    /**
     * Touch state shared by every page's touch listener; only one gesture is tracked at a time,
     * and ACTION_DOWN resets it.
     */
    boolean moved;
    int startX, startY;
    private Context context;
    private ArrayList<HomeDataInfo.LunboList> lunboList;
    private MainTurnPage turnPage;

    public HomeBannerPagerAdapter(Context context, ArrayList<HomeDataInfo.LunboList> lunboList, MainTurnPage turnPage) {
        this.context = context;
        this.lunboList = lunboList;
        this.turnPage = turnPage;
    }

    @Override
    public int getCount() {
        // Reports a near-endless count so the pager can keep scrolling; real items are chosen by
        // position % lunboList.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = new ImageView(context);
        // With an empty list, a bare ImageView is returned without being added to the container,
        // and it has no listeners.
        if (lunboList.size() != 0) {
            view.setScaleType(ScaleType.FIT_XY);
            // Wraps the pager index onto the list: position 7 with 3 banners loads item 7 % 3 = 1.
            ImageUtils.displayGreyImage(view, lunboList.get(position % lunboList.size()).mapAddress, true);

            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The index is computed again at click time, so it uses the list's size at
                    // that moment.
                    HomeDataInfo.LunboList lunboList1 = lunboList.get(position % lunboList.size());
                    String link = lunboList1.linkAddress;
                    if (!TextUtils.isEmpty(link)) {
                        // Links starting with "yjcp" are opened without the analytics call; any
                        // non-empty link is opened.
                        if (!link.startsWith("yjcp")) {
                            AnalyticsUtils.trackBannerClick(context,"资讯");
                        }
                        // Appending "" turns a null title into the text "null" rather than passing
                        // null.
                        Navigator.openWebPage(context, link, lunboList1.activityTitle + "");
                    }
                }
            });

            // The view must be in the container before it is returned, because isViewFromObject
            // compares the page object with the view.
            container.addView(view);
            view.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {

                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:// 按下 
                            startX = (int) motionEvent.getRawX();
                            startY = (int) motionEvent.getRawY();
                            moved = false;
                            break;
                        case MotionEvent.ACTION_MOVE:// 移动 
                            int endX = (int) motionEvent.getRawX();
                            int endY = (int) motionEvent.getRawY();

                            // Vertical travel since the press; any move of 1 to 39 px sets moved,
                            // e.g. startY 500, endY 520 gives 20.
                            int disX2 = Math.abs(endY - startY);
                            if (disX2 > 0 && disX2 < 40) {// 判断屏幕上下滑动
                                moved = true;
                            }

                            int disX1 = Math.abs(endX - startX);
                            // More than 10 px of horizontal travel, or the earlier vertical flag,
                            // sets the pager to this page's position.
                            if (disX1 > 10 || moved) {// 判断手指在屏幕来回抖动
                                turnPage.setCurrentItem(position);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the click listener and the
                    // pager still receive it.
                    return false;
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
