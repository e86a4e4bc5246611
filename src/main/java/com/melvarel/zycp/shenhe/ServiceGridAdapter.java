/*
 * Binds each home service name to a grid cell and opens the matching action when a cell is tapped.
 * Icons come from ServiceBean.serviceMissIcons by position, so that list must line up with the
 * names. The last cell doubles as a login entry that shows the nickname once the user is logged
 * in. Only position 3 can show a flag icon, and a stored preference decides whether it does.
 */
package com.melvarel.zycp.shenhe;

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

public class ServiceGridAdapter extends BaseListAdapter<String> implements AdapterView.OnItemClickListener {
    private Context context11;

    public ServiceGridAdapter(Context ctx, int resourceId, List<String> items) {
        super(ctx, resourceId, items);
        this.context11 = ctx;
    }

    @Override
    public void bindItem(int position, View convertView, ViewHolder holder, String item) {
        ImageView img = (ImageView) holder.findView(R.id.iv_service_item);
        TextView tv = (TextView) holder.findView(R.id.tv_service_item);
        ImageView iv = (ImageView) holder.findView(R.id.iv_service_item_flag);
        // Indexing by position assumes the icon list is at least as long as the item list.
        img.setBackgroundResource(ServiceBean.serviceMissIcons.get(position));

        ArrayList<String> services = ServiceBean.serviceMissTypes;
        // Every cell except the last gets the plain background. The last cell's text and
        // background depend on login state.
        if (position != services.size() - 1) {
            setTextStyle(tv, item, "", R.drawable.shape_rec_blank);
        }
        else if (!App.getInstance().isLoggedIn() && (position == services.size() - 1)) {
            setTextStyle(tv, item, "", R.drawable.home_login_txt_bg);
        }
        else if (App.getInstance().isLoggedIn() && (position == services.size() - 1)) {
            UserInfo info = App.getInstance().getUserInfo();
            // When logged in but with no user info, the last cell keeps whatever text and style
            // its recycled view already had.
            if (info != null) setTextStyle(tv, info.nickName, "", R.drawable.shape_rec_blank);
        }

        if (position == 3) {
            boolean isHemaiShowFlag = AppPreferences.isHemaiNewShowNum();
            if (isHemaiShowFlag) {
                iv.setVisibility(View.VISIBLE);
            }
            else {
                iv.setVisibility(View.GONE);
            }
        }
        else {
            // The flag is hidden explicitly on other positions, because recycled views may still
            // show it from position 3.
            iv.setVisibility(View.GONE);
        }
        // Padding of 8 dp above and below is reapplied on every bind, converted to pixels for the
        // screen density.
        convertView.setPadding(0, ScreenUtil.dpToPx(context11, 8), 0, ScreenUtil.dpToPx(context11, 8));
    }

    private void setTextStyle(TextView tv, String item, String color, int resourceId) {
        tv.setText(item);
        tv.setTextColor(Color.parseColor(color));
        tv.setBackgroundResource(resourceId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's name, not its position, decides where Navigator goes.
        final String name = (String) parent.getItemAtPosition(position);
        Navigator.openHomeAction(context11, name);
    }

}
