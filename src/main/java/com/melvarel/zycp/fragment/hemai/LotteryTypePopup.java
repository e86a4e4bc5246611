/*
 * Shows a drop-down list of lottery types for the owning fragment and applies the chosen type to
 * it. The constructor inflates the layout, sizes the popup from the screen and fills the list from
 * a fixed table. Clicking a row writes that item's code and text into the fragment, starts its
 * list refresh and closes the popup. Every dismiss first resets the fragment's icon.
 */
package com.melvarel.zycp.fragment.hemai;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.stone.android.view.StoneListView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.LotteryTypeAdapter;
import com.melvarel.zycp.lottery.bean.BetItem;

import java.util.ArrayList;

public class LotteryTypePopup extends PopupWindow {

    private LotteryTypeAdapter adapter;
    private View contentView;
    private StoneListView listView;
    private ArrayList<String> names = new ArrayList();
    /**
     * Filled once during construction and shared by the adapter and the click handler, so a row
     * position indexes this list directly.
     */
    private ArrayList<BetItem> lotteryTypes = new ArrayList();
    private HeMaiMyCustomFragment fragment;

    public LotteryTypePopup(HeMaiMyCustomFragment fragment) {
        this.fragment = fragment;
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popuwindow_hemai_custom_select_lottype, null);
        listView = (StoneListView) contentView.findViewById(R.id.lv_hemai_lottype);
        // The popup is a third of the display width and half its height, for example 360 by 960
        // pixels on a 1080 by 1920 screen.
        int popupHeight = fragment.getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int popuwWidth = fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(popuwWidth / 3);
        setHeight(popupHeight / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background is needed for touches outside the popup to close it on older
        // platform versions. A zero color keeps it transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        // This must run after the content view is inflated, because it needs listView.
        initList();
    }

    private void initList() {
        loadLotteryTypes();
        adapter = new LotteryTypeAdapter(fragment.getActivity(), lotteryTypes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This assumes the adapter shows items in lotteryTypes order.
                fragment.lotType = lotteryTypes.get(position).code;
                fragment.lotTypeText.setText(lotteryTypes.get(position).text);
                // The refresh reloads the fragment's list with the lotType just set.
                fragment.listView.startRefresh();
                dismiss();
            }
        });
    }

    public void toggle(View source) {
        if (!isShowing()) {
            // The x offset is half the source's layout width minus 50, for example 50 for a width
            // of 200.
            showAsDropDown(source, source.getLayoutParams().width / 2 - 50, 0);
        } else {
            dismiss();
        }
    }

    private void loadLotteryTypes() {
        BetItem betItem = new BetItem("0","全部");
        BetItem betItem2 = new BetItem("23529","大乐透");
        BetItem betItem4 = new BetItem("51","双色球");
        BetItem betItem5 = new BetItem("52","福彩3D");
        BetItem betItem6 = new BetItem("33","排列三");
        BetItem betItem7 = new BetItem("35","排列五");
        BetItem betItem9 = new BetItem("42","竞彩足球");
        BetItem betItem10 = new BetItem("41","北京单场");
        BetItem betItem11 = new BetItem("43","竞彩篮球");
        BetItem betItem14 = new BetItem("19","任选九");
        BetItem betItem15 = new BetItem("11","胜负彩");
        BetItem betItem16 = new BetItem("10022","七星彩");
        BetItem betItem17 = new BetItem("23528","七乐彩");
        // display order differs from creation order
        lotteryTypes.add(betItem);
        lotteryTypes.add(betItem9);
        lotteryTypes.add(betItem11);
        lotteryTypes.add(betItem10);
        lotteryTypes.add(betItem15);
        lotteryTypes.add(betItem14);
        lotteryTypes.add(betItem4);
        lotteryTypes.add(betItem2);
        lotteryTypes.add(betItem5);
        lotteryTypes.add(betItem6);
        lotteryTypes.add(betItem7);
        lotteryTypes.add(betItem16);
        lotteryTypes.add(betItem17);
    }

    @Override
    public void dismiss() {
        // This runs on each dismiss call, including the one after a row click.
        fragment.resetLotTypeIcon();
        super.dismiss();
    }

}
