/*
 * An ImageView subclass that adds only its three constructors and no behaviour of its own.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BfzcTimeCountDownAnimView extends ImageView {

	public BfzcTimeCountDownAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BfzcTimeCountDownAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BfzcTimeCountDownAnimView(Context context) {
		super(context);
	}
}
