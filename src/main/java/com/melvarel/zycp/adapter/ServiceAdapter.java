/*
 * Binds the home-page service cells and handles taps on them. Each cell gets an icon chosen by
 * position from ServiceBean.serviceIcons and text styled through one helper, and a tap hands the
 * item's string to Navigator.openHomeAction. The last position, judged by the size of
 * ServiceBean.serviceTypes, is the login cell. Logged out, it shows the item text in white on the
 * login background; logged in, it shows the user's nickname.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.ServiceBean;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：其他服务项 适配器
 */
public class ServiceAdapter extends BaseListAdapter<String> implements AdapterView.OnItemClickListener {

    private Context context;

    public ServiceAdapter(Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    public void bindItem(final int position, View rootView, ViewHolder holder,
            final String info) {
        //绑定UI
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_service_item);
        TextView tvText = (TextView) holder.findView(R.id.tv_service_item);
        ImageView ivTips = (ImageView) holder.findView(R.id.iv_service_item_flag);

        // Position indexes serviceIcons directly, so that list needs an entry for every position
        // the adapter shows.
        ivIcon.setBackgroundResource(ServiceBean.serviceIcons.get(position));

        ArrayList<String> serviceTypes = ServiceBean.serviceTypes;

        if (position != serviceTypes.size() - 1) {
            applyStyle(tvText, info, "#888888", R.drawable.shape_rec_blank); //其他项
        } else if (App.getInstance().isLoggedIn() == false && position == serviceTypes.size() - 1) { //登陆项
            applyStyle(tvText, info, "#ffffff", R.drawable.home_login_txt_bg);
        } else if (App.getInstance().isLoggedIn() && position == serviceTypes.size() - 1) { //登陆项
            UserInfo userInfo = App.getInstance().getUserInfo();
            // Logged in but with no user info, this cell's text is not restyled on this bind.
            if (userInfo != null) {
                applyStyle(tvText, userInfo.nickName, "#888888", R.drawable.shape_rec_blank);
            }
        }

        //第4项按设置显示新标识
        if (position == 3) {
            // Only the fourth cell, index 3, can show the new flag, and only while the preference
            // returns true.
            if (AppPreferences.isHemaiNewShowNum()) {
                ivTips.setVisibility(View.VISIBLE);
            } else {
                ivTips.setVisibility(View.GONE);
            }

        } else {
            ivTips.setVisibility(View.GONE);
        }

        // 8dp is converted to pixels for the screen density, e.g. 16 px at density 2, and used as
        // top and bottom padding.
        int i = ScreenUtil.dip2px(context, 8);
        int j = ScreenUtil.dip2px(context, 8);
        rootView.setPadding(0, i, 0, j);

    }

    /**
     * Sets text, parsed color and background together, so each branch restyles all three.
     */
    private void applyStyle(TextView tvText, String text, String colorStr, int bgId) {
        tvText.setText(text);
        tvText.setTextColor(Color.parseColor(colorStr));
        tvText.setBackgroundResource(bgId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped string through the parent, so the value matches the item the list
        // shows.
        String s = (String) parent.getItemAtPosition(position);
        Navigator.openHomeAction(context, s);
    }

}
