/*
 * List adapter for the request log: each HttpLog row shows only its uri, in the single text view
 * of the row layout.
 */
package com.melvarel.zycp.debug;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseListAdapter;
import com.melvarel.zycp.base.ViewHolder;

import java.util.List;

public class LogAdapter extends BaseListAdapter<HttpLog> {
    public LogAdapter(Context context, int resource, List<HttpLog> data) {
        super(context, resource, data);
    }

    @Override
    public void bindItem(int position, View convertView, ViewHolder holder, HttpLog entry) {
        TextView textView = (TextView) holder.findView(R.id.tv_text_single);
        textView.setText(entry.uri);
    }
}
