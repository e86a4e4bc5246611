/*
 * Shows eleven selectable number balls and toggles them on click. The constructor fills balls with
 * the values "01" to "11", all unselected. getView draws a selected ball in white on the red ball
 * shape and an unselected one in #bc2238 on the white shape. onItemClick flips one ball's state
 * and redraws.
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
import com.melvarel.zycp.bean.NumBetBallInfo;

import java.util.Vector;

/**
 * listview or gridview adapter
 */
public class NumBallAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {


    private Context context;
    public Vector<NumBetBallInfo> balls = new Vector<NumBetBallInfo>();

    public NumBallAdapter(Context context) {
        this.context = context;
        initBalls();
    }

    private void initBalls() {
        // Runs i from 1 to 11; values below 10 get a leading zero, so 1 becomes "01", while 10 and
        // 11 stay "10" and "11".
        for (int i = 1; i < 12; i++) {
            NumBetBallInfo info = new NumBetBallInfo();
            info.isSelected = false;
            info.showValue = i < 10 ? "0" + i : i + "";
            balls.add(info);
        }
    }

    @Override
    public int getCount() {
        return balls == null ? 0 : balls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ball info.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.num_lot_bet_ball_small_item, null);
            // The tag holds the ball's TextView directly, in place of a holder object.
            convertView.setTag((TextView) convertView.findViewById(R.id.tv_betBall));
        }
        TextView contentText = (TextView) convertView.getTag();
        NumBetBallInfo info = balls.get(position);
        if (info.isSelected) {
            contentText.setText(info.showValue);
            contentText.setTextColor(Color.parseColor("#ffffff"));
            contentText.setBackgroundResource(R.drawable.shape_red_ball);
        } else {
            contentText.setText(info.showValue);
            contentText.setTextColor(Color.parseColor("#bc2238"));
            contentText.setBackgroundResource(R.drawable.shape_white_ball);
        }
        return convertView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips only the clicked ball. balls is public, so the current selection can be read from
        // outside.
        boolean current = balls.get(position).isSelected;
        balls.get(position).isSelected = !current;
        notifyDataSetChanged();
    }
}
