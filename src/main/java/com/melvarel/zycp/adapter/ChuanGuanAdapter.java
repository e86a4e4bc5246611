/*
 * Lists the pass-combination choices for a mixed bet, one text cell per TzdChuanGuanItemInfo, and
 * highlights those whose isChecked flag is set. setItems replaces the list and triggers a redraw.
 * Each row keeps a ChuanGuanViewHolder in its tag and rebinds it through bind whenever the row is
 * shown again.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;

import java.util.ArrayList;

/**
 * 混和投注选择过关投注方式    适配器
 */
public class ChuanGuanAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<TzdChuanGuanItemInfo> items; //所有过关投注方式数据
    private Context context;

    public ChuanGuanAdapter(Context context) {
        this.context=context;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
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
        ChuanGuanViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chuanguan_item, null);
            holder = new ChuanGuanViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChuanGuanViewHolder) convertView.getTag();
        }
        holder.bind(position);

        return convertView;
    }

    public void setItems(ArrayList<TzdChuanGuanItemInfo> items) {
        this.items=items;
        notifyDataSetChanged();
    }

    /**
     * 缓存子View, 避免重复绑定时多次调用findViewById()
     */
    public class ChuanGuanViewHolder {
        View root;
        int position;

        TextView playTypeView;// 串关显示的文字 例如 :3串1
        TzdChuanGuanItemInfo item; // 当前串关对象

        /**
         * Looks up the text view once per inflated row, and later binds reuse it.
         */
        public ChuanGuanViewHolder(View root) {
            this.root=root;
            playTypeView = (TextView) root.findViewById(R.id.tv_playType);
        }

        /**
         * Reads the item straight from the adapter's current list, so bind needs setItems to have
         * supplied a list that holds this position.
         */
        public void bind(int position) {
            this.position = position;
            item = items.get(position);

            playTypeView.setText(item.chuanGuanInfo.name); //串关显示的文字 例如 :3串1
            setHighlight(item.isChecked); //高亮显示当被选中时
        }

        /**
         * Both branches set a background, so a recycled cell never keeps the previous item's
         * highlight.
         */
        private void setHighlight(boolean isChecked) {
            if (isChecked) {
                playTypeView.setBackgroundResource(R.drawable.quick_lottery_selected); //选中投注方式
            } else {
                playTypeView.setBackgroundResource(R.drawable.main_rectangle); //未选中投注方式
            }
        }

    }

}
