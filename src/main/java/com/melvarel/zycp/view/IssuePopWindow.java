package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvarel.zycp.bean.ItemPopwindowSelectBean;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

/**
 * 期次选择下拉框：列出期号，选中的一项高亮；点击后先关闭弹窗再回调
 */
public class IssuePopWindow extends PopupWindow {

    private final Context context;
    private final ListView listView;
    private ArrayList<ItemPopwindowSelectBean> items = new ArrayList<ItemPopwindowSelectBean>();
    private AdapterView.OnItemClickListener itemClickListener;
    private final IssueAdapter adapter = new IssueAdapter();

    public IssuePopWindow(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(listView);
        setWidth(ScreenUtil.getScreenWidth(context) / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setItems(ArrayList<ItemPopwindowSelectBean> data, AdapterView.OnItemClickListener listener) {
        this.items = data;
        this.itemClickListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setData(ArrayList<ItemPopwindowSelectBean> data, AdapterView.OnItemClickListener listener) {
        setItems(data, listener);
    }

    public void show(ArrayList<ItemPopwindowSelectBean> data, AdapterView.OnItemClickListener listener) {
        setItems(data, listener);
    }

    public void show(View anchor) {
        adapter.notifyDataSetChanged();
        showAsDropDown(anchor);
    }

    public void showAtAnchor(View anchor) {
        show(anchor);
    }

    public void close() {
        dismiss();
    }

    /**
     * 清除所有期次的选中标记
     */
    public void clearSelection() {
        for (ItemPopwindowSelectBean item : items) {
            item.isCheck = false;
        }
    }

    public void clearChecks() {
        clearSelection();
    }

    private class IssueAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(context);
                int padding = ScreenUtil.dpToPx(context, 10);
                text.setPadding(padding, padding, padding, padding);
                text.setGravity(Gravity.CENTER);
            }
            ItemPopwindowSelectBean item = items.get(position);
            text.setText(item.issue);
            text.setTextColor(item.isCheck ? Color.parseColor("#bc2238") : Color.parseColor("#333333"));
            return text;
        }
    }
}
