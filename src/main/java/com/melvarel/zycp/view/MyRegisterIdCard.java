/*
 * An ID-card number field. While it has focus and state is 0, it draws a clear icon whenever it
 * holds text. When focus is lost it validates non-empty text through ValidateUtils.isValidIdCard
 * and draws either an ok icon, which cannot be tapped, or a warning icon, which can. The icon size
 * stored during onDraw drives both the drawing position and the tap hit test in ClearIconListener,
 * which empties the text.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

import com.stone.android.util.DigestUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.util.ValidateUtils;

public class MyRegisterIdCard extends EditText {
	Context context;
	
	float marginRight = 10; // 右边距，图标距离右边的距离
	float offsetY = 0; // y轴偏移量
	float bitmapWidth,bitmapHeight;
	
	GestureDetector gestureDetector;// 手势检测器，检测单击事件
	boolean sizeMeasured = false; 
	boolean iconVisible= false; 
	boolean hasFocus = true; 
	boolean iconClickable = false; 
	/**
	 * Public and read only by onDraw. Any value other than 0 stops the clear icon while focused,
	 * but the unfocused validation ignores it.
	 */
	public int state = 0;
	

	public MyRegisterIdCard(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        this.context = context;
        initGestureDetector();
    }
	
	public MyRegisterIdCard(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initGestureDetector();
    }

    public MyRegisterIdCard(Context context) {
        super(context);
        this.context = context;
        initGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	gestureDetector.onTouchEvent(event);// 将触摸事件交给手势检测器处理
        return super.onTouchEvent(event);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	if(hasFocus){
    		if(this.getText().length()>0 && state == 0) {
    			iconVisible = true;
    			iconClickable = true;
    			Paint paint = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
        		Bitmap bitmap = DigestUtil.decodeBitmap(getContext(), R.drawable.xclosesbig);
        		if(!sizeMeasured){
        			bitmapWidth = bitmap.getWidth();
        			bitmapHeight = bitmap.getHeight();
        		}
        		canvas.drawBitmap(bitmap, getImgPositionX(),getImgPositionY(), paint);
    		} else {
    			// Only iconVisible is reset here, and that is enough to stop clearing.
    			iconVisible = false;
    		}
    	} else {
    		// 失去焦点时校验身份证号
    		String npassword = this.getText().toString();
    		// Empty text draws no icon and leaves both flags as the last draw set them.
    		if(!npassword.equals("")&&npassword!=null){
	    		if(validateIdCard(npassword)){
	    			// A valid number shows the ok icon, but with both flags false a tap on it does
	    			// nothing.
	    			iconVisible = false;
	    			iconClickable = false;
        			Paint paint2 = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
		    		Bitmap bitmap2 = DigestUtil.decodeBitmap(getContext(), R.drawable.xbp_register_register_ok);
		    		if(!sizeMeasured){
		    			bitmapWidth = bitmap2.getWidth();
		    			bitmapHeight = bitmap2.getHeight();
		    		}
		    		canvas.drawBitmap(bitmap2, getImgPositionX(),getImgPositionY(), paint2);
	    		} else {
	    			// An invalid number shows the warning icon, and a tap on it clears the field.
	    			iconVisible = true;
	    			iconClickable = true;
        			Paint paint = createPaint(Color.BLUE, 0, Paint.Style.STROKE);
		    		Bitmap bitmap = DigestUtil.decodeBitmap(getContext(), R.drawable.xbp_register_register_warn);
		    		if(!sizeMeasured){
		    			bitmapWidth = bitmap.getWidth();
		    			bitmapHeight = bitmap.getHeight();
		    		}
		    		canvas.drawBitmap(bitmap, getImgPositionX(),getImgPositionY(), paint);
	    		}
    		}
    	}
    	super.onDraw(canvas);
    }
    /** 图标的 x 坐标 */
    private float getImgPositionX(){
    	// Example: a width of 500, an icon width of 40 and a margin of 10 place the icon at x =
    	// 450.
    	return this.getWidth() - bitmapWidth -marginRight;
    }
    /**
     * 图标的 y 坐标，使图标在控件中垂直居中
     * */
    private float getImgPositionY(){
    	// Example: a height of 80 and an icon height of 40 give y = 20.
    	return (this.getHeight() - bitmapHeight) / 2 -offsetY;
    }
    
    public Paint createPaint(int color,int alpha,Paint.Style style){
		Paint paint = new Paint();
		paint.setColor(color); // 颜色
		paint.setTextSize(alpha);// 大小
		paint.setStyle(style);
		paint.setAntiAlias(true); // 抗锯齿
		return paint;
	}
    
    private void initGestureDetector(){
    	if(gestureDetector == null){
    		ClearIconListener simpleOnGestureListener = new ClearIconListener();
    		gestureDetector = new GestureDetector(context,simpleOnGestureListener);
    	}
    }
	
	class ClearIconListener extends GestureDetector.SimpleOnGestureListener{
		@Override
    	public boolean onDown(MotionEvent e) {
    		super.onDown(e);
    		if(iconVisible && iconClickable){
    			float x = e.getX();
    			float y = e.getY();
    			// The test reaches the view's right and bottom edges, not just the icon's own
    			// bounds, so a touch at x = 480, y = 70 in the example above also clears the
    			// field.
    			if (x > getImgPositionX() && x < getWidth() && y > getImgPositionY() && y < getHeight()) {
					setText("");
				}
    		}
			return true;
    	}
	}
	
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		// Stored before super, so the next draw switches between the clear icon and validation.
		this.hasFocus = focused;		
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	public boolean validateIdCard(String iDCardId){
		return ValidateUtils.isValidIdCard(iDCardId);
	}
}
