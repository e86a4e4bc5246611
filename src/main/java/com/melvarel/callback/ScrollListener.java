package com.melvarel.callback;

import android.widget.ScrollView;

/**
 * A listener that will be notified of any changes in scroll.
 */
public interface ScrollListener {
    /**
     * Callback method to be invoked when the ScrollView has been scrolled.
     *
     * @param sv the ScrollView whose scroll position changed.
     */
    void onScrollChanged(ScrollView sv, int t, int l, int oldt, int oldl);
}
