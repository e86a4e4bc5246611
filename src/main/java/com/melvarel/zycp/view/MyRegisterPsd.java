/*
 * Password field that paints a status icon at its right edge and clears its text when a touch
 * lands on that icon. onDraw picks the icon from focus and text: a clear icon while focused with
 * text, and after focus leaves either an ok or warn icon from isValidPassword, or a hint when
 * empty. Drawing also sets iconVisible, iconClickable and the icon size, which the gesture
 * listener reads on the next touch, so hit-testing follows the last draw.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import com.melvarel.zycp.R;

import java.io.IOException;
import java.io.InputStream;

public class MyRegisterPsd extends EditText {
    /**
     * Size of the icon last drawn; getImgPositionX and getImgPositionY place both the icon and its
     * tap area from it.
     */
    float imageWidth, imageHeight;
	float imageMarginRight = 10;
	float imageOffsetY = 0;
    boolean sizeLocked = false;
    boolean iconVisible = false;
    /**
     * Starts true, so a field that never receives a focus change is drawn as focused.
     */
    boolean hasFocus = true;
    boolean iconClickable = false ;
    GestureDetector gestureDetector;
    Context context ;
	public MyRegisterPsd(Context context) {
		super(context);
		this.context = context ;
		initGestureDetector();
	}
	public MyRegisterPsd(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		initGestureDetector();
	}
	public MyRegisterPsd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context ;
		initGestureDetector();
	}
	
	 @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector only watches for the down event; the event still reaches EditText, so
        // cursor placement and the keyboard work as usual.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    class ClearTouchListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            super.onDown(e);
            // Both flags must be set; the ok icon sets neither, so tapping a valid password's
            // check mark leaves the text alone.
            if (iconVisible && iconClickable) {
                float x = e.getX();
                float y = e.getY();
                // The hit area runs from the icon's left and top edges to the view's right and
                // bottom edges, so it includes the margin right of the icon.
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
            if (getText().length() > 0) {
                iconVisible = true;
                iconClickable = true;
                Paint shadowPaint = createPaint(0XFF0000FF, 0, Paint.Style.STROKE);
                Bitmap img = loadBitmap(getContext(), R.drawable.xclosesbig);
                // Unless the size is locked, the icon size follows this bitmap, so the position
                // computed below fits it.
                if (!sizeLocked) {
                    imageWidth = img.getWidth();
                    imageHeight = img.getHeight();
                }
                canvas.drawBitmap(img, getImgPositionX(), getImgPositionY(), shadowPaint);
            } else {
                iconVisible = false;
            }
        } else {// 失去焦点
            String psd = getText().toString();
            if (psd.equals("") || psd == null) {
                String hintString = "设置密码,6-20个字符";
                setHint(hintString);
            } else {// 不为空时校验密码
                // Reached only with non-empty text, which isDigitSequence needs for its charAt(0).
                if (isValidPassword(psd)) {
                    iconVisible = false;
                    iconClickable = false;
                    Paint shadowPaint = createPaint(0XFF0000FF, 0, Paint.Style.STROKE);
                    Bitmap img = loadBitmap(getContext(), R.drawable.xbp_register_register_ok);
                    if (!sizeLocked) {
                        imageWidth = img.getWidth();
                        imageHeight = img.getHeight();
                    }
                    canvas.drawBitmap(img, getImgPositionX(), getImgPositionY(),
                            shadowPaint);
                } else {
                    // A failed password gets a clickable warn icon, so tapping it clears the field
                    // for re-entry.
                    iconVisible = true;
                    iconClickable = true;
                    Paint shadowPaint = createPaint(0XFF0000FF, 0, Paint.Style.STROKE);
                    Bitmap img = loadBitmap(getContext(), R.drawable.xbp_register_register_warn);
                    if (!sizeLocked) {
                        imageWidth = img.getWidth();
                        imageHeight = img.getHeight();
                    }
                    canvas.drawBitmap(img, getImgPositionX(), getImgPositionY(),
                            shadowPaint);
                }
            }
        }
        // Drawn after the icon, so the field's text and cursor appear over it.
        super.onDraw(canvas);
    }
    
	private float getImgPositionX(){
        // Example: width 300, icon 40 wide, margin 10 gives x = 250.
        return getWidth()-imageWidth-imageMarginRight;
	}

	private float getImgPositionY(){
        // Centres the icon vertically, then lifts it by imageOffsetY; height 60 and icon 30 give y
        // = 15.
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
        // Recorded before super so the next onDraw takes the focused or unfocused branch.
        hasFocus = focused;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    // 密码6-20位,只能包含数字,字母,下划线；不能全为数字，不能为连续递增或递减的数字
    public boolean isValidPassword(String pwd) {

            // Every condition must hold: not one repeated digit, not all digits, only letters,
            // digits and underscore, no run rising or falling by one, and 6 to 20 characters.
            // "abc123" passes; "123456" and "abc" fail.
            return   !pwd.matches("([0-9])\\1{"+ (pwd.length()-1)+"}") &&!pwd.matches("[0-9]*")&& pwd.matches("[a-zA-Z0-9_]+") && !isDigitSequence(pwd, -1)
                    && !isDigitSequence(pwd, 1)&&  pwd.length()>=6 && pwd.length()<=20;
    }

    /**
     * True when the string starts with a digit and each later digit differs from the previous one
     * by diff; non-digits are skipped without breaking the run, so "1a2" with diff 1 gives true
     * and "13" gives false.
     */
    private boolean isDigitSequence(String str, int diff) {
        boolean isSrq = true;
        int current = str.charAt(0);
        if (current >= 48 && current <= 57) {
            current = current - 48;
            for (int i = 1; i < str.length(); i++) {
                int next = str.charAt(i);
                if (next >= 48 && next <= 57) {
                    next = next - 48;
                    if (next == current + diff){
                        current = next;
                    }else{
                        isSrq = false;
                        break;
                    }

                }
            }
        } else{
            isSrq = false;
        }
        return isSrq;
    }
    /** 
     * 将资源图片读成bitmap  
     */  
    public  static Bitmap loadBitmap(Context context, int resourceId) {  

        BitmapFactory.Options opt = new BitmapFactory.Options();  

        // RGB_565 uses two bytes per pixel and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;  

        opt.inPurgeable = true;  

        opt.inInputShareable = true;  

        // 获取资源图片  

        InputStream is = context.getResources().openRawResource(resourceId);  

        // The stream is closed in finally even if decoding throws; a failure to close is ignored.
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // ignore
            }
        }

    }  
}
