/*
 * Lists sliding-menu entries in a ListFragment. The fragment's tag picks one of two static item
 * lists, and each row's flag string picks a navigation action in handleItemFlag. Half a second
 * after any tap, an event with code 62 is posted.
 */
package com.melvarel.zycp.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.stone.android.util.ActivityStack;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.SlidingItemAdapter;
import com.melvarel.zycp.activity.LoginActivity;
import com.melvarel.zycp.activity.LotteryNewsActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.HomeSlidingItemBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.SettingsFragment;
import com.melvarel.zycp.fragment.user.UserCenterFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class HomeSlidingPartServiceList extends ListFragment {

    private ArrayList<HomeSlidingItemBean.SlidingItem> items;
    private String tagName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ListView mlistView = this.getListView();
        ListView aListView = mlistView;
        mlistView.setVerticalScrollBarEnabled(false);
        aListView.setDividerHeight(0);

        // A tag equal to the sliding_service string selects slidingService, and any other
        // non-empty tag selects slidingOfficial. An empty or null tag leaves items null, so no
        // adapter is set and taps do nothing.
        tagName = getTag();
        if (!TextUtils.isEmpty(tagName)) {
            if (tagName.equals(getActivity().getResources().getString(R.string.sliding_service))) {
                items = HomeSlidingItemBean.slidingService;
            } else {
                items = HomeSlidingItemBean.slidingOfficial;
            }
        }


        if (items != null) {
            setListAdapter(new SlidingItemAdapter(getActivity(), R.layout.item_home_sliding, items));
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        if (items != null) {
            final String flag = items.get(position).flag;
            handleItemFlag(flag);
            // The event is posted 500 ms after the action runs, through a Handler on the main
            // looper.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    EventPoster.postEvent(62, 0);
                }
            }, 500);
        }

    }

    private void handleItemFlag(final String flag) {
        // A switch on a String calls hashCode and equals, so a null flag throws
        // NullPointerException. A flag that matches no case does nothing.
        switch (flag) {
            case "home":
                EventPoster.postClassCode2(MainActivity_v2.class);
                break;
            case "live":
                Navigator.openLive(getActivity());
                break;
            case "award":
                Navigator.openDrawHall(getActivity());
                break;
            case "info":
                Navigator.startActivity(getActivity(), LotteryNewsActivity.class);
                break;
            case "hemai":
                // hemai needs a logged-in user whose userStatus is "1". Otherwise a toast is
                // shown, and a logged-out user is also sent to LoginActivity.
                UserInfo userInfo = App.getInstance().getUserInfo();
                if (userInfo != null) {
                    if (userInfo.userStatus.equals("1")) {
                        Navigator.openHemaiHall(getActivity(),"42");
                    } else {
                        ToastUtil.showToast("合买功能暂未开放");
                    }
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "ball":
                Navigator.openShenLongActivity(getActivity());
                break;
            case "user":
                if (App.getInstance().isLoggedIn()) {
                    // The top of ActivityStack must be a BaseActivity, or the cast fails. The user
                    // center is opened only when its name differs from the top entry's name.
                    String aName = ((BaseActivity) ActivityStack.getInstance().peekTop()).getActivityName();
                    if (!UserCenterFragment.class.getName().equals(aName)) {
                        EventPoster.postClassCode2(MainActivity_v2.class);
                        Navigator.openFragment(getActivity(), UserCenterFragment.class);
                    }
                } else {
                    Navigator.openLogin(getActivity());
                }
                break;
            case "recharge":
                if (App.getInstance().isLoggedIn()) {
                    Navigator.openRecharge(getActivity());
                } else {
                    Navigator.openLogin(getActivity());
                }
                break;
            case "kefu":
                Navigator.openCallCenter(getActivity());
                break;
            case "setting":
                Navigator.openFragment(getActivity(), SettingsFragment.class);
                break;
            case "chaodan":
                // chaodan, like recharge, opens its screen only when a user is logged in and
                // otherwise goes to login. Only chaodan also shows a toast.
                if (App.getInstance().isLoggedIn()) {
                    Navigator.openOrderList(getActivity());
                } else {
                    ToastUtil.showToast("请登录后继续操作");
                    Navigator.openLogin(getActivity());
                }

                break;
        }
    }

}
