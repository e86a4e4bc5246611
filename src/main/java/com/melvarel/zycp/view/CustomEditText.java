/*
 * An AutoCompleteTextView that sends every touch to a GestureDetector. When clearEnabled is true,
 * a press in the area right of and below the icon position clears the text. The icon position is
 * computed from the view size, the fields imgWidth and imgHeight (0 unless set), imgMarginRight
 * and imgOffsetY. Each constructor saves the Context and builds the detector, so onTouchEvent can
 * always use it.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

public class CustomEditText extends AutoCompleteTextView{
	Context context;
	
	float imgWidth; 		// 图片宽度
	float imgHeight; 		// 图片高度
	float imgMarginRight = 10;	// 图片距编辑框右边的距离
	float imgOffsetY = 0;		// 图片位于编辑框水平中轴线上方的距离
	boolean iconVisible = false;	// 图标是否可见				
	boolean clearEnabled = false;	// 内容非空，清理图标可用

	GestureDetector gestureDetector;
	
	public CustomEditText(Context context) {
		super(context);
		this.context = context;
		initGestureDetector();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initGestureDetector();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initGestureDetector();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// The detector only observes the event; the normal text-field handling still runs and its
		// return value is used.
		return super.onTouchEvent(event);
	}

	// 图片位置
	private float getImgPositionX() {
		// For example, with a width of 300, imgWidth 40 and imgMarginRight 10, the icon starts at
		// x = 250.
		return getWidth() - imgWidth - imgMarginRight;
	}

	private float getImgPositionY() {
		// For example, with a height of 60, imgHeight 20 and imgOffsetY 0, the icon starts at y =
		// 20.
		return ((getHeight() - imgHeight) / 2) - imgOffsetY;
	}

	class ClearIconListener extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onDown(MotionEvent e) {
			super.onDown(e);

			if (clearEnabled) {
				float x = e.getX();
				float y = e.getY();

				// 如果清理图标可见，检测Down点是否在图标上
				if (x > getImgPositionX() && x < getWidth() && y > getImgPositionY()
						&& y < getHeight()) {
					setText("");
				}
			}

			// Returning true makes the detector keep following the rest of the gesture, whether or
			// not the text was cleared.
			return true;
		}
	}

	// 采用手势识别器检测清除图标点击事件
	private void initGestureDetector() {
		if (gestureDetector == null) {
			ClearIconListener listener = new ClearIconListener();
			gestureDetector = new GestureDetector(context,listener);
		}

	}

	boolean hasFocus = true;

	@Override
	protected void onFocusChanged(boolean focused, int direction,
								  Rect previouslyFocusedRect) {
		// Records the current focus state before the superclass handles the change.
		hasFocus = focused;
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

}
