/*
 * Shows a K3 trend list in a ListView whose rows scroll sideways together with a header inside a
 * HorizontalScrollView. Data comes from the host SzcZstActivity in initViews, and later from
 * events with code 41. When isShowTj is set, buildSeriesList appends four summary rows to a copy
 * of the data before it reaches the adapter.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ZstK3HzzsAdapter;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.bean.SzcZstK3Info.K3ZstInfo;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class K3ZstHzzsFragment extends BaseFragment {
    private LinearLayout layoutHead;
    private ListView mlistView;
    private ZstK3HzzsAdapter myk3hzItemAdapter;
    private SzcZstK3Info k3Info;
    private HorizontalScrollView hsvHzzs;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {

    }

    @Override
    protected void initData() {

        inflateView(R.layout.zst_k3_hzzs_fragment);

    }

    @Override
    protected void bindEvents() {

        layoutHead = (LinearLayout) findView(R.id.zst_k3_hqzs_head);
        mlistView = (ListView) findView(R.id.lv_zst_k3_hqzs);
        hsvHzzs = (HorizontalScrollView) findView(R.id.mhsv_k3_item_hzzs);
        layoutHead.setFocusable(true);
        layoutHead.setClickable(true);
        // Both the header and the list forward their touches to hsvHzzs, so a horizontal drag on
        // either one moves the shared scroll.
        layoutHead.setOnTouchListener(new HScrollTouchListener());
        mlistView.setOnTouchListener(new HScrollTouchListener());
        hsvHzzs.setHorizontalFadingEdgeEnabled(false);
        hsvHzzs.scrollTo(0, 0);

    }

    // Forwards touches on the header and list to the horizontal scroll view
    class HScrollTouchListener implements View.OnTouchListener {

        /**
         * Returning false lets the touched view handle the event as well, so the list keeps
         * scrolling vertically while the same event drives the horizontal scroll.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hsvHzzs.onTouchEvent(event);
            return false;
        }

    }

    @Override
    protected void initViews() {

        // The host must be SzcZstActivity, or the cast fails. A null result gives an adapter with
        // no data and isShowLeak set to false.
        k3Info = (SzcZstK3Info) ((SzcZstActivity) getActivity()).initViews();
        if (k3Info != null) {
            if (k3Info.isShowTj) {
                ArrayList<K3ZstInfo> temp = buildSeriesList(k3Info);
                myk3hzItemAdapter = new ZstK3HzzsAdapter(getActivity(), hsvHzzs, temp, k3Info.isShowLeak);
                mlistView.setAdapter(myk3hzItemAdapter);
            } else {

                myk3hzItemAdapter = new ZstK3HzzsAdapter(getActivity(), hsvHzzs, k3Info.datas, k3Info.isShowLeak);
                mlistView.setAdapter(myk3hzItemAdapter);
            }

        } else {
            myk3hzItemAdapter = new ZstK3HzzsAdapter(getActivity(), hsvHzzs, null, false);
            mlistView.setAdapter(myk3hzItemAdapter);
        }

    }

    @Override
    protected void handleClick(View v) {


    }

    @Override
    protected void onEventReceived(MessageEvent event) {

        switch (event.code) {
            case 41:

                // The payload must be a SzcZstK3Info, and the adapter built in initViews must
                // already exist.
                k3Info = (SzcZstK3Info) event.payload;
                if (k3Info.isShowTj) {
                    myk3hzItemAdapter.updateData(buildSeriesList(k3Info), k3Info.isShowLeak);
                } else {

                    myk3hzItemAdapter.updateData(k3Info.datas, k3Info.isShowLeak);
                }


                break;

            default:
                break;
        }

    }

    public ArrayList<K3ZstInfo> buildSeriesList(SzcZstK3Info k3Info) {
        ArrayList<K3ZstInfo> k3List = new ArrayList<>();
        // ArrayList.clone makes a shallow copy, so the appended rows do not change k3Info.datas,
        // while the data rows remain shared objects.
        k3List = (ArrayList<K3ZstInfo>) k3Info.datas.clone();
        addStatItem("出现次数", "#2B7EE3", k3Info, k3List, 1);
        addStatItem("平均遗漏", "#E49417", k3Info, k3List, 2);
        addStatItem("最大遗漏", "#DF09CD", k3Info, k3List, 3);
        addStatItem("最大连出", "#139B20", k3Info, k3List, 4);
        return k3List;

    }

    /**
     * Builds one summary row. issue holds the title, textColor the color and flag is set to true.
     * Types 1 to 4 copy the sum of Disappear, avgLeak, maxLeak or maxSeriesCount into num, and any
     * other type leaves num unset.
     */
    private void addStatItem(String statTitle, String strColor, SzcZstK3Info k3Info, ArrayList<K3ZstInfo> k3List, int type) {
        SzcZstK3Info K3tj = new SzcZstK3Info();
        // An inner-class instance needs an outer instance. The fresh SzcZstK3Info serves only as
        // that outer instance.
        K3ZstInfo k3zstInfo = K3tj.new K3ZstInfo();
        k3zstInfo.issue = statTitle;
        k3zstInfo.textColor = strColor;
        k3zstInfo.flag = true;
        switch (type) {
            case 1:
                k3zstInfo.num = k3Info.Disappear.sum;

                break;

            case 2:
                k3zstInfo.num = k3Info.avgLeak.sum;
                break;
            case 3:
                k3zstInfo.num = k3Info.maxLeak.sum;

                break;
            case 4:
                k3zstInfo.num = k3Info.maxSeriesCount.sum;

                break;
        }

        k3List.add(k3zstInfo);
    }

}
