/*
 * Builds the rows of the joint-purchase list from MyCustomDataEntity items. Each row shows the
 * user name, an amount formatted by type, the lottery name resolved from lotTypes, a running or
 * stopped status badge, and a followed/won money line rendered from HTML. Tapping the bottom area
 * opens UserBetRecordFragment, and tapping the avatar or name opens InitiatorDetailFragment; both
 * go through Navigator with the user id and lottery type in a Bundle. setItems replaces the list,
 * and updateItem patches the status, type and amount of one entry in place before refreshing.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.MyCustomDataEntity;
import com.melvarel.zycp.fragment.hemai.InitiatorDetailFragment;
import com.melvarel.zycp.fragment.hemai.UserBetRecordFragment;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

/**
 * 我的合买列表适配器
 */
public class MyCustomAdapter extends BaseAdapter {

    private ArrayList<MyCustomDataEntity> items;
    private Context context;
    private LayoutInflater inflater;

    public MyCustomAdapter(Context context, ArrayList<MyCustomDataEntity> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyCustomViewHolder viewHolder;
        // Child views are looked up once per inflated row and kept in the holder stored as the
        // row's tag.
        if (view == null) {
            viewHolder = new MyCustomViewHolder();
            view = inflater.inflate(R.layout.item_hemai_mycustom, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name_hemai_myrecord);
            viewHolder.moneyText = (TextView) view.findViewById(R.id.tv_money_hemai_myrecord);
            viewHolder.typeText = (TextView) view.findViewById(R.id.tv_type_hemai_myrecord);
            viewHolder.stateText = (TextView) view.findViewById(R.id.tv_state_hemai_myrecord);
            viewHolder.winText = (TextView) view.findViewById(R.id.tv_have_win_hemai_myrecord);
            viewHolder.detailLayout = (RelativeLayout) view.findViewById(R.id.rl_detail_hemai);
            viewHolder.bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_hemai_bottom);
            viewHolder.headerImage = (ImageView) view.findViewById(R.id.iv_header_custome);
            view.setTag(viewHolder);
        }
        viewHolder = (MyCustomViewHolder) view.getTag();
        final MyCustomDataEntity item = items.get(i);
        String winMoney = item.winMoney;
        String tmoney = item.tmoney;
        // Blank amounts fall back to " 0 ", so the line still shows numbers; a null winMoney and a
        // tmoney of "50" give "已跟50元 / 已中 0 元", with the won part colored.
        if (CommonUtils.isBlank(winMoney)) {
            winMoney = " 0 ";
        }
        if (CommonUtils.isBlank(tmoney)) {
            tmoney = " 0 ";
        }
        // Only the won amount is wrapped by CommonUtils.toColoredHtml with #D72020, and
        // Html.fromHtml turns the whole string into styled text for the TextView.
        String money = "已跟" + tmoney + "元 / 已中" + CommonUtils.toColoredHtml(winMoney, "#D72020") + "元";
        viewHolder.winText.setText(Html.fromHtml(money));

        viewHolder.nameText.setText(item.userName);
        // Type "1" means dzMoney is a percentage, as in "5%", while any other type appends 元;
        // item.type must not be null.
        if (item.type.equals("1")) {
            viewHolder.moneyText.setText(item.dzMoney + "%");
        } else {
            viewHolder.moneyText.setText(item.dzMoney + "元");
        }
        viewHolder.typeText.setText(Lottery.getLotteryNameById(item.lotTypes));
        // A blank status leaves the badge's text and background as they were; "0" shows 进行中 on the
        // running background and any other value shows 已停止 on the stopped background.
        if (!CommonUtils.isBlank(item.status)) {
            if (item.status.equals("0")) {
                viewHolder.stateText.setText("进行中");
                viewHolder.stateText.setBackgroundResource(R.drawable.bg_hemai_customer_doing);
            } else {
                viewHolder.stateText.setText("已停止");
                viewHolder.stateText.setBackgroundResource(R.drawable.bg_hemai_customer_stop);
            }
        }

        // Listeners are set on every getView call, replacing those from the row's previous use,
        // and capture the final item so a click acts on the entry bound to the row at that moment.
        viewHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.userId);
                bundle.putString("lotteryType", item.lotTypes);
                Navigator.openFragment(context, bundle, UserBetRecordFragment.class);
            }
        });
        bindClickListener(viewHolder.headerImage, item);
        bindClickListener(viewHolder.nameText, item);

        return view;
    }

    /**
     * Replaces the list and redraws; null gives zero rows.
     */
    public void setItems(ArrayList<MyCustomDataEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Nothing changes when data is null or the list is null or empty. Otherwise pos must be a
     * valid index, since get(pos) is called without a check. Only status, type and dzMoney are
     * copied into the existing list object.
     */
    public void updateItem(MyCustomDataEntity data, int pos) {
        if (data == null || items == null || items.size() <= 0) {
            //数据为空，不操作
            return;
        }
        //更新该item的状态
        items.get(pos).status = data.status;
        items.get(pos).type = data.type;
        items.get(pos).dzMoney = data.dzMoney;
        notifyDataSetChanged();
    }

    /**
     * Used for both the avatar and the name, so both open the same initiator detail screen with
     * the nickname, lottery type and user id.
     */
    public void bindClickListener(View view, final MyCustomDataEntity item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("nickname", item.userName);
                bundle.putString("lotteryType", item.lotTypes);
                bundle.putString("userId", item.userId);
                Navigator.openFragment(context, bundle, InitiatorDetailFragment.class);
            }
        });
    }

    class MyCustomViewHolder {
        TextView nameText;
        TextView moneyText;
        TextView typeText;
        TextView stateText;
        TextView winText;
        RelativeLayout detailLayout;
        RelativeLayout bottomLayout;
        ImageView headerImage;
    }

}
