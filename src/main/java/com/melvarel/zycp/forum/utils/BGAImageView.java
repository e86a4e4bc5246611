/*
 * Image view that can show its drawable with rounded corners or as a circle, can force a square
 * size, draws an optional circular border and tells a delegate each time a drawable is set.
 * Attributes are read first, then the border paint is built from them, then any source image from
 * the attributes is applied, so the rounding settings are already in place when that image
 * arrives. Every image set through setImageResource passes through setImageDrawable, where a
 * bitmap drawable is swapped for a rounded or circular copy.
 */
package com.melvarel.zycp.forum.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.melvarel.zycp.R;

public class BGAImageView extends AppCompatImageView {
    // notified whenever a drawable is set
    public interface Delegate {
        void onDrawableChanged(Drawable drawable);
    }

    private Delegate delegate;
    private int resId;
    private int cornerRadius = 0;
    private boolean circle = false;
    private boolean square = false;
    private Paint paint;
    private int strokeWidth = 0;
    private int strokeColor = Color.WHITE;

    public BGAImageView(Context context) {
        this(context, null);
    }

    public BGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        // Runs after readAttributes because the paint takes strokeColor and strokeWidth from the
        // attributes.
        initPaint();
        applyResourceImage();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BGAImageView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            readAttribute(attr, typedArray);
        }
        typedArray.recycle();
    }

    private void readAttribute(int attr, TypedArray typedArray){
        // attr is a position in the R.styleable.BGAImageView array, so each branch depends on the
        // order of that array.
        if (attr == 0) {
            resId = typedArray.getResourceId(attr, 0);
        } else if (attr == 1) {
            circle = typedArray.getBoolean(attr, circle);
        }else if (attr == 2) {
            cornerRadius = typedArray.getDimensionPixelSize(attr, cornerRadius);
        }else if (attr == 3) {
            square = typedArray.getBoolean(attr, square);
        }else if (attr == 4) {
            strokeWidth = typedArray.getDimensionPixelSize(attr, strokeWidth);
        }else if (attr == 5) {
            strokeColor = typedArray.getColor(attr, strokeColor);
        }
    }

    private void applyResourceImage(){
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        // A positive cornerRadius wins over circle when both are set. Drawables that are not
        // bitmap-backed, or whose bitmap is null, are shown unchanged.
        if (drawable instanceof BitmapDrawable && cornerRadius > 0) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null) {
                super.setImageDrawable(roundedDrawable(getContext(), bmp, cornerRadius));
            }else{
                super.setImageDrawable(drawable);
            }
        } else if (drawable instanceof BitmapDrawable && circle) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null) {
                super.setImageDrawable(circleDrawable(getContext(), bmp));
            }else{
                super.setImageDrawable(drawable);
            }
        } else {
            super.setImageDrawable(drawable);
        }
        // The delegate receives the drawable as passed in, not the rounded or circular copy.
        notifyDelegate(drawable);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // Routes resources through setImageDrawable so they get the same rounding.
        setImageDrawable(getResources().getDrawable(resId));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For circle or square, the width from the parent decides both sides: a width spec of
        // EXACTLY 300 px yields a 300 x 300 view whatever the height spec says.
        if(circle || square){
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            int childWidthSize = getMeasuredWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制圆形边框
        if(circle && strokeWidth > 0){
            // The radius is reduced by half the stroke so the whole stroke stays inside the view:
            // a 100 px wide view with a 4 px stroke gets radius 48, centred at (50, 50).
            canvas.drawCircle(getWidth()/2, getHeight()/2, getWidth()/2-1f*strokeWidth/2, paint);
        }
    }

    private void notifyDelegate(Drawable drawable){
        if (null != delegate){
            delegate.onDrawableChanged(drawable);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        // Only affects drawables set after this call; the current image is not redone.
        this.cornerRadius = cornerRadius;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    //生成圆形图片
    public static RoundedBitmapDrawable circleDrawable(Context context, Bitmap bitmap){
        Bitmap roundBitmap;
        // Crops the centred square of the bitmap before making it circular: for 400 x 200 the crop
        // starts at x = 200 - 100 = 100 and is 200 x 200.
        if(bitmap.getWidth() >= bitmap.getHeight()){
            roundBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/2-bitmap.getHeight()/2, 0, bitmap.getHeight(), bitmap.getHeight());
        }else {
            roundBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()/2-bitmap.getWidth()/2, bitmap.getWidth(), bitmap.getWidth());
        }
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), roundBitmap);
        roundedDrawable.setAntiAlias(true);
        roundedDrawable.setCircular(true);
        return roundedDrawable;
    }

    //生成圆角图片
    public static RoundedBitmapDrawable roundedDrawable(Context context, Bitmap bitmap, float cornerRadius){
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedDrawable.setAntiAlias(true);
        roundedDrawable.setCornerRadius(cornerRadius);
        return roundedDrawable;
    }
}
