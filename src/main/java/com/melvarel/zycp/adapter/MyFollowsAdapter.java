/*
 * Shows the user's followed joint purchases, one row per HeMaiMyFollowsBean.MyFollowsDataEntity,
 * with the lottery name resolved from lotType and a follower count. Rows are inflated once and
 * reused through a holder in the view's tag. setFollows swaps the list and asks for a redraw, and
 * a null list gives zero rows.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.HeMaiMyFollowsBean;
import com.melvarel.zycp.lottery.bean.Lottery;

import java.util.ArrayList;

public class MyFollowsAdapter extends BaseAdapter {

    private ArrayList<HeMaiMyFollowsBean.MyFollowsDataEntity> follows;
    private Context context;
    private LayoutInflater inflater;

    public MyFollowsAdapter(Context context,
                            ArrayList<HeMaiMyFollowsBean.MyFollowsDataEntity> follows) {
        this.follows = follows;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return follows == null ? 0 : follows.size();
    }

    @Override
    public Object getItem(int i) {
        return follows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyFollowsViewHolder myFollowsViewHolder;
        if (view == null) {
            myFollowsViewHolder = new MyFollowsViewHolder();
            view = inflater.inflate(R.layout.item_hemai_myfllows, null);
            myFollowsViewHolder.typeText = (TextView) view.findViewById(R.id.tv_type_hemai_myfllows);
            myFollowsViewHolder.peopleText = (TextView) view.findViewById(R.id.tv_people_number_hemai_myfllows);
            // getView sets no text on seeText, so it keeps whatever the item layout gives it.
            myFollowsViewHolder.seeText = (TextView) view.findViewById(R.id.tv_see_hemai_myfllows);
            view.setTag(myFollowsViewHolder);
        }
        myFollowsViewHolder = (MyFollowsViewHolder) view.getTag();
        HeMaiMyFollowsBean.MyFollowsDataEntity follow = follows.get(i);
        // The count gets a 人 suffix, so a number of 12 displays as "12人".
        myFollowsViewHolder.peopleText.setText(follow.number + "人");
        myFollowsViewHolder.typeText.setText(Lottery.getLotteryNameById(follow.lotType));
        return view;
    }

    /**
     * Replaces the list reference and triggers notifyDataSetChanged.
     */
    public void setFollows(ArrayList<HeMaiMyFollowsBean.MyFollowsDataEntity> follows) {
        this.follows = follows;
        notifyDataSetChanged();
    }

    class MyFollowsViewHolder {
        TextView typeText;
        TextView peopleText;
        TextView seeText;

    }

}
