/*
 * Fills each row of the K3 trend list from a K3ZstInfo item: issue, formatted draw numbers, sum,
 * and the two results from getDx and getDs. View creation and lookup go through BaseListAdapter's
 * ViewHolder; this class only binds values and stripes the row background by position.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;
import com.melvarel.zycp.bean.SzcZstK3Info;
import com.melvarel.zycp.util.AppLaunchHelper;

import java.util.List;

public class ZstK3Adapter extends BaseListAdapter<SzcZstK3Info.K3ZstInfo> {
    public ZstK3Adapter(Context context, int layoutId, List<SzcZstK3Info.K3ZstInfo> datas) {
        super(context, layoutId, datas);
    }
    @Override
    public void bindItem(int position, View convertView, ViewHolder holder, SzcZstK3Info.K3ZstInfo item) {
        TextView qiciText = (TextView) holder.findView(R.id.tv_zst_k3_qici);
        TextView numText = (TextView) holder.findView(R.id.tv_zst_k3_kjnum);
        TextView hzText = (TextView) holder.findView(R.id.tv_zst_k3_hz);
        TextView dxText = (TextView) holder.findView(R.id.tv_zst_k3_dx);
        TextView dsText = (TextView) holder.findView(R.id.tv_zst_k3_ds);

        qiciText.setText(item.getFormattedQici());
        numText.setText(item.getFormattedNum());
        // Concatenating with an empty string passes the sum as text. A bare int would be taken by
        // setText as a string resource id.
        hzText.setText(item.getSumValue()+"");
        dxText.setText(item.getDx());
        dsText.setText(item.getDs());

        // The stripe is applied on every bind because a recycled row may have been shown at a
        // position of the other parity.
        AppLaunchHelper.setStripedBackground(position, convertView);
    }
}
