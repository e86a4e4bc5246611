package com.melvarel.zycp.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvarel.zycp.bean.KingLuckyPickNumberConstellationBean;

import java.util.ArrayList;

/**
 * 圆盘菜单：各项（图标+名称）等分排在圆周上，第 i 项位于 30*i + 旋转角 度（从右侧顺时针计）；选中项高亮
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);
    }

    private ArrayList<KingLuckyPickNumberConstellationBean> items = new ArrayList<KingLuckyPickNumberConstellationBean>();
    private OnMenuItemClickListener listener;
    private int changeAngle;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuItemIconsAndTexts(ArrayList<KingLuckyPickNumberConstellationBean> items) {
        this.items = items;
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int pos = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, pos);
                    }
                }
            });
            addView(item);
        }
        refresh();
    }

    public void setData(ArrayList<KingLuckyPickNumberConstellationBean> items) {
        setMenuItemIconsAndTexts(items);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        for (KingLuckyPickNumberConstellationBean item : items) {
            item.isSelect = false;
        }
    }

    /**
     * 按数据重新显示各项的图标、名称和选中状态
     */
    public void refresh() {
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            KingLuckyPickNumberConstellationBean bean = items.get(i);
            TextView item = (TextView) getChildAt(i);
            item.setText(bean.name);
            item.setCompoundDrawablesWithIntrinsicBounds(0, bean.content_img_id, 0, 0);
            item.setTextColor(bean.isSelect ? Color.parseColor("#f25253") : Color.WHITE);
            item.setAlpha(bean.isSelect ? 1f : 0.7f);
        }
    }

    /**
     * 旋转圆盘，使各项停在新的角度上
     */
    public void setChangeAngle(int angle) {
        this.changeAngle = angle;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        int itemSize = size / 6;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) * 0.38f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(360.0 / count * i + changeAngle);
            int x = (int) (cx + radius * Math.cos(angle) - child.getMeasuredWidth() / 2f);
            int y = (int) (cy + radius * Math.sin(angle) - child.getMeasuredHeight() / 2f);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
