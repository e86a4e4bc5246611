/*
 * Real-name field that paints a status icon at its right edge and clears the text when that icon
 * is tapped. While focused, a clear icon shows when there is text and inputMode is 0; once focus
 * leaves, the name is checked and a warn or ok icon is drawn. onDraw sets the flags and icon size
 * the gesture listener uses on the next touch, and onFocusChanged records focus for onDraw.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import com.stone.android.util.DigestUtil;
import com.melvarel.zycp.R;

import java.io.UnsupportedEncodingException;

/**
 * 注册页面真实姓名输入框
 */
public class MyRegisterTruename extends EditText {
    float imageWidth, imageHeight;
	float imageMarginRight = 10;
	float imageOffsetY = 0;
    boolean sizeLocked = false;
    boolean iconVisible = false;
    boolean hasFocus = true;
    boolean iconClickable = false ;
    /**
     * Any other value hides the clear icon while focused, so tapping the right end no longer
     * clears the field.
     */
    public int inputMode = 0; // 为0时才显示清除图标
    GestureDetector gestureDetector;
    Context context ;
	public MyRegisterTruename(Context context) {
		super(context);
		this.context = context ;
		initGestureDetector();
	}
	public MyRegisterTruename(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		initGestureDetector();
	}
	public MyRegisterTruename(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context ;
		initGestureDetector();
	}
	
	 @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first; EditText still handles it for cursor and keyboard.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    class ClearTouchListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            if (iconVisible && iconClickable) {
                float x = e.getX();
                float y = e.getY();
                // Hit area runs from the icon's left and top edges to the view's right and bottom
                // edges.
                if (x > getImgPositionX() && x < getWidth()
                        && y > getImgPositionY() && y < getHeight()) {
                    setText("");
                }
            }
            return true;
        }

    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if (hasFocus) {// 得到焦点
            // Otherwise only iconVisible is cleared, which is enough to stop clearing because
            // onDown needs both flags.
            if (getText().length() > 0 && inputMode ==0) {
                iconVisible = true;
                iconClickable = true;
                Paint shadowPaint = createPaint(0XFF0000FF, 0, Paint.Style.STROKE);
                Bitmap img = DigestUtil.decodeBitmap(getContext(), R.drawable.xclosesbig);
                if (!sizeLocked) {
                    imageWidth = img.getWidth();
                    imageHeight = img.getHeight();
                }
                canvas.drawBitmap(img, getImgPositionX(), getImgPositionY(), shadowPaint);
            } else {
                iconVisible = false;
            }
        } else {// 失去焦点
        	String idnumber = getText().toString();
            // Stays 0 if GB2312 is unsupported, which fails the length check below and shows the
            // warn icon.
            int i = 0;
            try {
				// Length is counted in GB2312 bytes: each Chinese character takes two, each ASCII
				// letter or '.' one.
				byte[] bytes = idnumber.getBytes("gb2312");
				i = bytes.length ;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            // Allowed: characters U+4E00 to U+9FA5, Latin letters, '.' and the middle dot, at 2 to
            // 10 bytes; "张三" is 4 bytes and passes, "A" is 1 byte and fails. Empty text fails the
            // regex, so it also gets the warn icon.
            if (!idnumber.matches("^[\\u4E00-\\u9FA5A-Za-z.\u00b7]+$") || i < 2 || i > 10) {// 名字含有非法字符或不在合法长度内
                iconVisible = true;
                iconClickable = true;
                Paint shadowPaint = createPaint(0XFF0000FF, 0, Paint.Style.STROKE);
                Bitmap img = DigestUtil.decodeBitmap(getContext(), R.drawable.xbp_register_register_warn);
                if (!sizeLocked) {
                    imageWidth = img.getWidth();
                    imageHeight = img.getHeight();
                }
                canvas.drawBitmap(img, getImgPositionX(), getImgPositionY(),
                        shadowPaint);
            } else {
                iconVisible = false;
                // The ok icon is not clickable, so a valid name cannot be cleared by tapping it.
                iconClickable = false;
                Paint shadowPaint = createPaint(0XFF0000FF, 0, Paint.Style.STROKE);
                Bitmap img = DigestUtil.decodeBitmap(getContext(), R.drawable.xbp_register_register_ok);
                if (!sizeLocked) {
                    imageWidth = img.getWidth();
                    imageHeight = img.getHeight();
                }
                canvas.drawBitmap(img, getImgPositionX(), getImgPositionY(),
                        shadowPaint);
            }

        }
        super.onDraw(canvas);
    }
    
	private float getImgPositionX(){
        return getWidth()-imageWidth-imageMarginRight;
	}

	private float getImgPositionY(){
        // Height 60 and icon 30 give y = 15, then lifted by imageOffsetY.
        return (getHeight() - imageHeight) / 2 - imageOffsetY;
	} 

    /**  
     * 得到EdiText背景的画笔  
     */
    public Paint createPaint(int color, int textSize, Paint.Style style) {

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setAntiAlias(true);// 设置抗锯齿
        return paint;
    }
    /**
	 * 初始化手势操作
	 */
	private void initGestureDetector() {
		if (gestureDetector == null) {
			ClearTouchListener clearTouchListener = new ClearTouchListener();
			gestureDetector = new GestureDetector(context, clearTouchListener);
		}
	}
	@Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Stored before super so the next onDraw picks the focused or unfocused branch.
        hasFocus = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
