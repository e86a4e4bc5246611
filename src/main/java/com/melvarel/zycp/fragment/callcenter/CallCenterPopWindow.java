/*
 * Popup menu with two rows, built by initPlans. Tapping the first row opens BetRecordFragment and
 * the second opens ZhuihaoRecordFragment, and either tap then closes the popup. toggle shows the
 * popup near the tapped view, or hides it if it is already showing.
 */
package com.melvarel.zycp.fragment.callcenter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.CallCenterPopAdapter;
import com.melvarel.zycp.lottery.bean.BetItem;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

public class CallCenterPopWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private StoneListView listView;
    private ArrayList<String> labels = new ArrayList<String>();
    private ArrayList<BetItem> plans = new ArrayList<BetItem>();
    private CallCenterPopAdapter adapter;

    public CallCenterPopWindow(final Context context) {
        this.context = context;
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.call_center_pl_popwindow_layout, null);
        listView = (StoneListView) contentView.findViewById(R.id.lv_hemai_lottype);
        setContentView(contentView);

        // The width is a third of the screen minus 10 px; for example, a 1080 px screen gives 350.
        int width = ScreenUtil.getScreenWidth(context);
        ScreenUtil.getScreenHeight(context);
        setWidth(width / 3 - 10);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and given a transparent background, so a tap outside closes
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
        initList();
    }

    private void initList() {
        initPlans();
        adapter = new CallCenterPopAdapter(context, plans);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Positions follow the order in which initPlans adds the rows. Position 0 is the
               // 投注方案 row and position 1 is the 追号方案 row.
               if (position == 0){
                   Navigator.openFragment(context, BetRecordFragment.class);
               }else if(position == 1){
                   Navigator.openFragment(context, ZhuihaoRecordFragment.class);
               }
                dismiss();
            }
        });
    }

    public void toggle(View clickView) {
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);
        if (!isShowing()) {

            // Places the popup by absolute screen coordinates: x is 20 px left of the view, and y
            // is raised by 8.25 times the view's x. For a view at (40, 1800): x = 20 and y = 1800
            // - 320 - 10 = 1470.
            this.showAtLocation(clickView, 0, location[0] - 20, location[1] - location[0] * 8 - location[0] / 4);
        } else {
            this.dismiss();
        }
    }

    private void initPlans() {
        BetItem item1 = new BetItem("投注方案", false);
        BetItem item2 = new BetItem("追号方案", false);
        plans.add(item1);
        plans.add(item2);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
