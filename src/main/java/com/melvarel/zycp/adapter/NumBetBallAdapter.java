/*
 * Renders selectable poker-style number cells for a bet screen, on top of fields inherited from
 * BetBallAdapter: context, balls, mode, showLeak and the viewHolders cache. Each position's view
 * is built once, stored with its NumBetBallHolder in viewHolders and then returned from that
 * cache, so convertView is never used. Later changes reach a cell through its holder's bind or
 * setSelected rather than through getView. The holder shows the ball built by BetViewFactory, a
 * miss count and, when selected, a chip image.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bet.BetViewFactory;

import java.util.Vector;

/**
 * @desc 投注号码适配器
 */
public class NumBetBallAdapter extends BetBallAdapter {

    public NumBetBallAdapter(Context context, String lotId, String playType, int mode, Vector<NumBetBallInfo> balls) {
        super(context, lotId, playType, mode, balls);
    }

    @Override
    public int getCount() {
        return balls == null ? 0 : balls.size();
    }

    @Override
    public Object getItem(int position) {
        return balls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BetBallAdapter.BallViewHolder holder = null;
        // A cached holder is returned without rebinding, so calling getView again does not by
        // itself reflect changes to the ball.
        if (viewHolders.containsKey(position)) {
            holder = viewHolders.get(position);
        } else {
            View view = null;
            if (mode == 0) {
                view = View.inflate(context, R.layout.num_lot_bet_poker_item, null);
            } else {
                view = View.inflate(context, R.layout.num_lot_bet_poker_item, null);
            }
            NumBetBallInfo ball = balls.get(position);
            // 记录号码在列表中的位置
            ball.position = position;
            holder = new NumBetBallHolder(view, ball);
            view.setTag(holder);
            viewHolders.put(position, holder);
            holder.bind(ball);
        }

        return holder.view;
    }

    /**
     * ViewHolder类，用于显示号码
     */
    public class NumBetBallHolder extends BetBallAdapter.BallViewHolder {

        View rootView;
        ImageView chipImage;// 筹码图片
        TextView leakText3;// 遗漏
        LinearLayout contentLayout;
        NumBetBallInfo ballInfo3;
        View ballView;

        /**
         * The ball layout is built from the constructor's ball once per holder; bind afterwards
         * changes only the miss text and selection.
         */
        public NumBetBallHolder(View view, NumBetBallInfo ball) {
            super(view);
            rootView = view;
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_betContent);
            chipImage = (ImageView) view.findViewById(R.id.iv_chouma);
            leakText3 = (TextView) view.findViewById(R.id.tv_leak);
            ballView = BetViewFactory.buildBallLayout(context, ball);
            // Clears the container before adding, so the cell shows exactly one ball view.
            contentLayout.removeAllViews();
            contentLayout.addView(ballView);
        }

        @Override
        public void bind(NumBetBallInfo ball) {
            ballInfo3 = ball;

            // 根据当前号码球对象的属性对布局内容进行更新。
            // 1.填充遗漏
            if (showLeak) {
                leakText3.setVisibility(View.VISIBLE);
            } else {
                leakText3.setVisibility(View.GONE);
            }
            // An empty or null miss value is shown as "--".
            if (TextUtils.isEmpty(ball.leak))
                leakText3.setText("--");
            else
                leakText3.setText(ball.leak);

            // The largest miss is orange (#fc6100); all others are grey.
            if (ball.isMaxLeak) {
                leakText3.setTextColor(Color.parseColor("#fc6100"));// 最大遗漏值
            } else {
                leakText3.setTextColor(Color.parseColor("#999999"));// 非最大遗漏值
            }

            // 2.设置未选中/选中
            setSelected(ball.isSelected);
        }

        @Override
        public void setSelected(boolean isSelected) {
            // Both states total 8 dip of vertical padding, 1+7 when selected and 8+0 when not.
            // Selecting therefore lifts the ball 7 dip to make room for the chip without changing
            // the cell height. Both states keep the ball's own 2 dip padding.
            if (isSelected) {
                RelativeLayout.LayoutParams ballRelParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                int oneDip_dimen = context.getResources().getDimensionPixelSize(R.dimen.one_dip);
                contentLayout.setPadding(0, 1 * oneDip_dimen, 0, 7 * oneDip_dimen);
                chipImage.setVisibility(View.VISIBLE);
                ballView.setPadding(2 * oneDip_dimen, 2 * oneDip_dimen, 2 * oneDip_dimen, 2 * oneDip_dimen);
                ballView.setBackgroundResource(R.drawable.pk_selected_bg);

            } else {
                RelativeLayout.LayoutParams ballRelParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                int oneDip_dimen = context.getResources().getDimensionPixelSize(R.dimen.one_dip);
                ballView.setBackgroundDrawable(null);
                ballView.setPadding(2 * oneDip_dimen, 2 * oneDip_dimen, 2 * oneDip_dimen, 2 * oneDip_dimen);
                contentLayout.setPadding(0, 8 * oneDip_dimen, 0, 0 * oneDip_dimen);
                chipImage.setVisibility(View.GONE);
            }
        }
    }
}
