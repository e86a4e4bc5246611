/*
 * Shows a points leaderboard of exactly 11 rows: a header at position 0 and ranks 1 to 10 below
 * it. The rows are filled from the list and grade read once from the bean given to the
 * constructor. Row N reads list entry N-1 and leaves the name and score blank when the list is
 * shorter. Nicknames pass through maskNickname before display. Ranks 1 to 3 get a red ball and the
 * rest an orange one, and the row whose position equals grade is redrawn in red as the current
 * grade.
 */
package com.melvarel.zycp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JfjingjiBean;

import java.util.ArrayList;

/**
 * 
 * @desc 积分排行榜适配器
 */
public class IntegralRankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null when the constructor gets no bean; every row then keeps the inflated layout's
     * default content.
     */
    private ArrayList<JfjingjiBean.Paihang> rankList;
    /**
     * Position of the row to highlight; it stays 0 without a bean, which only the header could
     * match, and the header's color branch is checked first.
     */
    private int grade;

    public IntegralRankAdapter(Context context, JfjingjiBean bean) {
        this.context = context;
        if (bean != null) {
            rankList = bean.integralList;
            grade = bean.grade;
        }
    }

    @Override
    public int getCount() {
        // 排行榜固定显示前10名
        return 11;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_jifen_paihang, null);
            holder = new RankItemHolder();
            holder.rankText = (TextView) convertView.findViewById(R.id.tv_paihang_item_left);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_paihang_item_mid);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_paihang_item_right);
            convertView.setTag(holder);
        }

        holder = (RankItemHolder) convertView.getTag();
        if (rankList != null) {
            // The header also clears the rank background, because a recycled rank row may still
            // carry a ball drawable.
            if (position == 0) {// 头部
                holder.rankText.setText("排名");
                holder.rankText.setBackgroundDrawable(null);
                holder.nameText.setText("昵称");
                holder.scoreText.setText("累计中奖(积分)");
            } else if (position == 1 || position == 2 || position == 3) {// 前3名
                holder.rankText.setText(position + "");
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_red_ball_paihang));
                // A size of at least position guarantees index position-1 exists; a list of 7
                // fills rows 1 to 7 and blanks rows 8 to 10.
                if (rankList.size() >= position) {
                    holder.nameText.setText(maskNickname(rankList.get(position - 1).nickName));
                    holder.scoreText.setText("" + rankList.get(position - 1).integralSum);
                } else {
                    holder.nameText.setText("");
                    holder.scoreText.setText("");
                }
            } else {// 其他
                holder.rankText.setText(position + "");
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_orange_ball));
                if (rankList.size() >= position) {
                    holder.nameText.setText(maskNickname(rankList.get(position - 1).nickName));
                    holder.scoreText.setText("" + rankList.get(position - 1).integralSum);
                } else {
                    holder.nameText.setText("");
                    holder.scoreText.setText("");
                }
            }

            // 处理字体颜色
            if (position == 0) {
                holder.nameText.setTextColor(Color.parseColor("#b17306"));
                holder.rankText.setTextColor(Color.parseColor("#b17306"));
                holder.scoreText.setTextColor(Color.parseColor("#b17306"));
            } else if (position == grade) {// 当前等级
                holder.rankText.setTextColor(Color.WHITE);
                holder.nameText.setTextColor(Color.parseColor("#bc2238"));
                holder.scoreText.setTextColor(Color.parseColor("#bc2238"));
                holder.rankText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_red_ball_paihang));
            } else {
                holder.rankText.setTextColor(Color.WHITE);
                holder.nameText.setTextColor(Color.parseColor("#444444"));
                holder.scoreText.setTextColor(Color.parseColor("#444444"));
            }
        }
        maskNickname("");

        return convertView;
    }

    /**
     * 
     * @desc 对用户昵称进行保密处理
     */
    private String maskNickname(String nickname) {
        String maskedNick = "";
        if (nickname.length() <= 2) {
            maskedNick = nickname + "******";
        } else {
            maskedNick = nickname.substring(0, 3) + "*****";
        }

        return maskedNick;
    }

    class RankItemHolder {
        TextView rankText;
        TextView nameText;
        TextView scoreText;
    }
}
