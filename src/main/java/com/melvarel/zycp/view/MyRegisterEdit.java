/*
 * A login-name field. While it has focus it draws a clear icon whenever it holds text. When focus
 * is lost it checks the name and draws a warning icon if the name breaks a rule. A tap on an icon
 * that is both visible and clickable empties the text. Icons are decoded through loadBitmap on
 * every draw, and their size is stored for the hit test in ClearIconListener.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melvarel.zycp.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class MyRegisterEdit extends EditText {
	Context context;

	float marginRight = 10; // 右边距，设置图标距离右边的距离
	float offsetY = 0; // y轴偏移量，如果需要向下一点，可以加offset
	float bitmapWidth, bitmapHeight;

	GestureDetector gestureDetector;// 手势检测器，检测单击事件
	boolean sizeMeasured = false;
	boolean iconVisible = false;
	boolean hasFocus = true;
	boolean iconClickable = false;

	public MyRegisterEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initGestureDetector();
	}

	public MyRegisterEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initGestureDetector();
	}

	public MyRegisterEdit(Context context) {
		super(context);
		this.context = context;
		initGestureDetector();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);// 将触摸事件交给手势检测器处理
		return super.onTouchEvent(event); // 假设继续响应触摸
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (hasFocus) {
			if (getText().length() > 0) {
				iconVisible = true;
				// ClearIconListener needs both flags, so both are raised together here.
				iconClickable = true;
				Paint paint = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
				Bitmap bitmap = loadBitmap(getContext(), R.drawable.xclosesbig);
				if (!sizeMeasured) {
					bitmapWidth = bitmap.getWidth();
					bitmapHeight = bitmap.getHeight();
				}
				canvas.drawBitmap(bitmap, getImgPositionX(), getImgPositionY(), paint);
			} else {
				// Only iconVisible is reset here. Clearing still needs both flags, so an empty
				// focused field cannot be cleared through the icon.
				iconVisible = false;
			}
		} else {
			// 获取登录名
			String loginname = this.getText().toString();
			int leng = 0;
			try {
				// In GB2312 a Chinese character takes 2 bytes and an ASCII character takes 1, so
				// "张三" counts 4 and "ab" counts 2. If the encoding is unsupported, leng stays 0
				// and the length rule below fails.
				byte[] b = loginname.getBytes("gb2312");
				leng = b.length;

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// A warning is shown for all digits ("12345"), for a byte length outside 4 to 16
			// ("abc" is 3), or for any character outside letters, digits, underscore and U+4E00 to
			// U+9FFF ("ab-cd"). Empty text gives leng 0, so it is also flagged. "张三" passes every
			// rule.
			if (loginname.matches("[0-9]+") || (leng > 16 || leng < 4) || !loginname
					.matches("[a-zA-Z0-9_\u4E00-\u9FFF]+")) {
				// The warning icon is clickable, so tapping it clears the rejected name.
				iconVisible = true;
				iconClickable = true;
				Paint paint = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
				Bitmap bitmap = loadBitmap(getContext(),
						R.drawable.xbp_register_register_warn);
				if (!sizeMeasured) {
					bitmapWidth = bitmap.getWidth();
					bitmapHeight = bitmap.getHeight();
				}
				canvas.drawBitmap(bitmap, getImgPositionX(), getImgPositionY(), paint);
			} else {
				iconVisible = false;
				iconClickable = false;
				Paint paint = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
			}
		}
		super.onDraw(canvas);
	}

	/** 设置清除图标的位置 */
	private float getImgPositionX() {
		// Example: a width of 600, an icon width of 40 and a margin of 10 give an icon left edge
		// of 550.
		return this.getWidth() - bitmapWidth - marginRight;
	}

	/**
	 * 由于图标的高与控件高不同，为了将图标动态设置到控件的中间位置，所以需要重写 y 坐标的位置代码，这里采用一个简单的方法：(控件高-图标高)/2,
	 * 这样就可以保持图标与控件高中 间位置.
	 */
	private float getImgPositionY() {
		return (this.getHeight() - bitmapHeight) / 2 - offsetY;
	}

	public Paint createPaint(int color, int alpha, Paint.Style style) {
		Paint paint = new Paint();
		paint.setColor(color); // 颜色
		paint.setTextSize(alpha);// 大小
		paint.setStyle(style);
		paint.setAntiAlias(true); // 抗锯齿
		return paint;
	}

	/** 初始化手势检测器，监测单击事件 */
	private void initGestureDetector() {
		if (gestureDetector == null) {
			ClearIconListener simpleOnGestureListener = new ClearIconListener();
			gestureDetector = new GestureDetector(context,
					simpleOnGestureListener);
		}
	}

	class ClearIconListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			super.onDown(e);
			if (iconVisible && iconClickable) {
				float x = e.getX();
				float y = e.getY();
				// The hit area spans from the icon's left edge to the view's right edge, and from
				// the icon's top to the view's bottom.
				if (x > getImgPositionX() && x < getWidth()
						&& y > getImgPositionY() && y < getHeight()) {
					setText("");
				}
			}
			return true;
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		this.hasFocus = focused;
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	public static Bitmap loadBitmap(Context context, int resourceId) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 keeps no alpha channel, so the icon is decoded without transparency.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;// 设置这个选项为true的时候，当系统内存不足时可以被回收
		options.inInputShareable = true;
		InputStream inputStream = context.getResources().openRawResource(
				resourceId);
		Bitmap bitmap;
		try {
			// decodeStream returns null for data it cannot decode. The finally block closes the
			// stream even if decoding throws, and a failed close is only printed.
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}
}
