package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 比赛支持度条：未投票时是"胜/平/负"三个投票按钮，投票后按三项票数分段显示百分比，已选项加粗
 */
public class MatchSupportProgressBar extends LinearLayout {

    private static final String[] LABELS = {"胜", "平", "负"};
    private static final int[] COLORS = {Color.parseColor("#e8503f"), Color.parseColor("#4a90e2"), Color.parseColor("#3cb371")};

    private final TextView[] parts = new TextView[3];
    private OnRightTextClickListener listener;
    private boolean voted;

    public interface OnRightTextClickListener {
        void onRightTextClick(int index);
    }

    public MatchSupportProgressBar(Context context) {
        this(context, null);
    }

    public MatchSupportProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < parts.length; i++) {
            final int index = i;
            TextView part = new TextView(context);
            part.setGravity(Gravity.CENTER);
            part.setTextColor(Color.WHITE);
            part.setBackgroundColor(COLORS[i]);
            part.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!voted && listener != null) {
                        listener.onRightTextClick(index);
                    }
                }
            });
            parts[i] = part;
            addView(part, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setState(false);
    }

    public void setOnRightTextClickListener(OnRightTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * false: 未投票，显示三个等宽的投票按钮
     */
    public void setState(boolean voted) {
        this.voted = voted;
        if (!voted) {
            for (int i = 0; i < parts.length; i++) {
                parts[i].setText(LABELS[i]);
                parts[i].setTypeface(Typeface.DEFAULT);
                ((LayoutParams) parts[i].getLayoutParams()).weight = 1;
            }
            requestLayout();
        }
    }

    /**
     * counts: 胜、平、负的票数；selected: 当前用户选了哪项；animate 时各段从左侧展开
     */
    public void setSupportData(ArrayList<String> counts, ArrayList<Boolean> selected, boolean voted, boolean animate) {
        setState(voted);
        if (!voted) {
            return;
        }
        int[] values = new int[parts.length];
        int total = 0;
        for (int i = 0; i < parts.length; i++) {
            try {
                values[i] = Integer.parseInt(counts.get(i).trim());
            } catch (RuntimeException e) {
                values[i] = 0;
            }
            total += values[i];
        }
        for (int i = 0; i < parts.length; i++) {
            int percent = total == 0 ? 0 : Math.round(values[i] * 100f / total);
            boolean isSelected = selected != null && selected.size() > i && selected.get(i);
            parts[i].setText(LABELS[i] + " " + percent + "%");
            parts[i].setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // every part keeps some width so its label stays readable
            ((LayoutParams) parts[i].getLayoutParams()).weight = 20 + percent;
            if (animate) {
                ScaleAnimation grow = new ScaleAnimation(0f, 1f, 1f, 1f);
                grow.setDuration(500);
                parts[i].startAnimation(grow);
            }
        }
        requestLayout();
    }

    public void setVoteData(ArrayList<String> counts, ArrayList<Boolean> selected, boolean voted, boolean animate) {
        setSupportData(counts, selected, voted, animate);
    }
}
