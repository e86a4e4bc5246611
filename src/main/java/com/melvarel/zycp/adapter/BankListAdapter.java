/*
 * Shows an array of bank names as rows with a single text each. Rows reuse their views through a
 * holder stored in the view tag, and setData replaces the array and redraws the list.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class BankListAdapter extends BaseAdapter {
    private String[] banks;
    private LayoutInflater inflater;
    private Context context;

    public BankListAdapter(Context context, String[] banks) {
        this.banks = banks;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, so getItem and getView are not reached with it.
        return banks == null ? 0 : banks.length;
    }

    @Override
    public Object getItem(int i) {
        return banks[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankListHolder holder;
        // The holder is created only for a new inflated view; recycled views return it from their
        // tag.
        if (convertView == null) {
            holder = new BankListHolder();
            convertView = inflater.inflate(R.layout.king_user_choose_bank_list, null);
            holder.bankText = (TextView) convertView.findViewById(R.id.tv_list_allbank);
            convertView.setTag(holder);
        } else {
            holder = (BankListHolder) convertView.getTag();
        }
        holder.bankText.setText(banks[position]);
        return convertView;
    }

    /**
     * Keeps the array as given. Passing null empties the list through getCount.
     */
    public void setData(String[] banks) {
        this.banks = banks;
        notifyDataSetChanged();
    }

    class BankListHolder {
        TextView bankText;
    }
}
