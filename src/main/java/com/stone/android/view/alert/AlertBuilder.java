package com.stone.android.view.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带类型图标的提示框：标题、内容和一个确认按钮。
 * 类型 0 普通(无图标)，1 错误(红)，2 成功(绿)，3 警告(橙)，显示后仍可修改。
 */
public class AlertBuilder extends Dialog {
    private static final int[] TYPE_COLORS = {Color.TRANSPARENT, 0xFFE53935, 0xFF43A047, 0xFFFB8C00};
    private final View iconView;
    private final TextView titleView;
    private final TextView textView;
    private final Button confirmButton;
    private ConfirmListener confirmListener;

    public AlertBuilder(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        int iconSize = (int) (48 * density);
        iconView = new View(context);
        root.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, padding / 2, 0, 0);
        root.addView(titleView);

        textView = new TextView(context);
        textView.setTextColor(0xFF666666);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(textView);

        confirmButton = new Button(context);
        confirmButton.setText("OK");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(AlertBuilder.this);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(confirmButton);

        setContentView(root);
        setType(type);
    }

    public AlertBuilder setType(int type) {
        if (type > 0 && type < TYPE_COLORS.length) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(TYPE_COLORS[type]);
            iconView.setBackground(circle);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        return this;
    }

    public AlertBuilder setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AlertBuilder setText(String text) {
        textView.setText(text);
        return this;
    }

    public AlertBuilder setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * 点击确认时回调；为null时点击确认关闭提示框
     */
    public AlertBuilder setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public interface ConfirmListener {
        void onClick(AlertBuilder alertBuilder);
    }
}
