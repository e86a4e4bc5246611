/*
 * Fills a list of customer detail entries from HeMaiCustomDetailBean.CustomDetailEntity, each row
 * showing a number, a user name, an amount and a success value, with the amount formatted by the
 * entry's type. Rows are recycled through a view holder kept in the row's tag, and setCustomers
 * swaps the list and asks for a redraw. A null list yields zero rows from getCount.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HeMaiCustomDetailBean;

import java.util.ArrayList;

public class CustomerDetailAdapter extends BaseAdapter {

    private ArrayList<HeMaiCustomDetailBean.CustomDetailEntity> customers;
    private Context context;
    /**
     * Created once in the constructor from the given context and reused for every row inflation.
     */
    private LayoutInflater inflater;

    public CustomerDetailAdapter(Context context,
                                 ArrayList<HeMaiCustomDetailBean.CustomDetailEntity> customers) {
        this.customers = customers;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return customers == null ? 0 : customers.size();
    }

    @Override
    public Object getItem(int i) {
        return customers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CustomerDetailViewHolder customerDetailViewHolder;
        // The child views are looked up by id once per inflated row, and later calls reuse the
        // holder stored in the tag.
        if (view == null) {
            customerDetailViewHolder = new CustomerDetailViewHolder();
            view = inflater.inflate(R.layout.item_hemai_customer_detail, null);
            customerDetailViewHolder.numberText = (TextView) view.findViewById(R.id.tv_number_hemai_customer_detail);
            customerDetailViewHolder.peopleText = (TextView) view.findViewById(R.id.tv_people_number_hemai_customer_detail);
            customerDetailViewHolder.buyText = (TextView) view.findViewById(R.id.tv_buy_hemai_customer_detail);
            customerDetailViewHolder.successText = (TextView) view.findViewById(R.id.tv_successful_program_hemai_customer_detail);
            view.setTag(customerDetailViewHolder);
        }
        customerDetailViewHolder = (CustomerDetailViewHolder) view.getTag();

        HeMaiCustomDetailBean.CustomDetailEntity customer = customers.get(i);
        customerDetailViewHolder.numberText.setText(customer.number);
        customerDetailViewHolder.peopleText.setText(customer.userName);
        // Type "1" marks the amount as a percentage, so a dzMoney of "10" appears as "10%"; any
        // other type shows dzMoney unchanged. customer.type must not be null, because equals is
        // called on it.
        if (customer.type.equals("1")) {
            customerDetailViewHolder.buyText.setText(customer.dzMoney + "%");
        } else {
            customerDetailViewHolder.buyText.setText(customer.dzMoney);
        }
        customerDetailViewHolder.successText.setText(customer.success);
        return view;
    }

    /**
     * Replaces the backing list and redraws; null clears the view to zero rows.
     */
    public void setCustomers(ArrayList<HeMaiCustomDetailBean.CustomDetailEntity> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    class CustomerDetailViewHolder {
        TextView numberText;
        TextView peopleText;
        TextView buyText;
        TextView successText;
    }
}
