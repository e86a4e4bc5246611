/*
 * ScrollView that never scrolls itself to bring a focused or requested child rectangle on screen,
 * since that delta is always 0.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{	
	
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override    
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {    
	     return 0;    
	}  
}
