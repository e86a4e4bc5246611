/*
 * Subclasses WebView only to forward its four constructors unchanged. It adds no fields or
 * behaviour, so it can be used wherever a plain WebView is expected.
 */
package com.stone.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class StoneWebView extends WebView {

    public StoneWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public StoneWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StoneWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoneWebView(Context context) {
        super(context);
    }

}
