/*
 * Lists bank names as single-text rows and, when also registered as the list's item click
 * listener, posts the tapped name through EventPoster with code 29. getView inflates a row only
 * when no recycled row is offered and keeps the row's TextView as its tag. A null bank list gives
 * zero rows and posts nothing.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;

public class BankChooseAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    private ArrayList<String> banks;
    private Context context;
    private TextView bankView;
    public BankChooseAdapter(Context context, ArrayList<String> banks, final TextView textview){
        this.context=context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return banks==null ? 0 : banks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if(convertView == null){
            convertView=View.inflate(context, R.layout.king_user_choose_bank_list,null);
            bankView =(TextView) convertView.findViewById(R.id.tv_list_allbank);
            convertView.setTag(bankView);
        }
        // The shared bankView field is reassigned from the row's tag on every call, so it only
        // refers to the row currently being bound.
        bankView = (TextView) convertView.getTag();
        // Padding and text colour are applied on every bind, so a recycled row looks the same as a
        // freshly inflated one.
        bankView.setPadding(ScreenUtil.dpToPx(context,17),ScreenUtil.dpToPx(context,7),0, ScreenUtil.dpToPx(context,7));
        bankView.setTextColor(Color.parseColor("#333333"));
        if (banks != null){
            bankView.setText(banks.get(position));
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (banks != null){
            // position is used directly as an index into banks, the same index getView uses to
            // render that row.
            EventPoster.postEvent(29,banks.get(position));
        }
    }
}
