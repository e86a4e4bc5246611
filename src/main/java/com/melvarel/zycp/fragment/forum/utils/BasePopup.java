package com.melvarel.zycp.fragment.forum.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup over a list of data: builds its views and listeners once, closes on an outside touch and
 * hears its own dismissal.
 */
public abstract class BasePopup<T> extends PopupWindow implements PopupWindow.OnDismissListener {
    protected Context context;
    protected View contentView;
    protected List<T> dataList;

    public BasePopup(View contentView, int width, int height, boolean focusable, List<T> dataList) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        this.context = contentView.getContext();
        this.dataList = dataList;
        // A background is needed for outside touches and the back key to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setOnDismissListener(this);
        initView();
        setListeners();
    }

    public View findView(int viewId) {
        return contentView.findViewById(viewId);
    }

    protected abstract void onUpdate(Object... objects);

    public abstract void initView();

    public abstract void setListeners();
}
