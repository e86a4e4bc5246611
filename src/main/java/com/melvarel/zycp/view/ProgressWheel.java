package com.melvarel.zycp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.melvarel.zycp.R;

/**
 * Circular progress view. It draws a rim, a fixed sweep arc, a progress arc or spinning bar, an
 * inner circle and centred text. Angles are in degrees; 360 is a full turn.
 */
public class ProgressWheel extends View {

	private int viewHeight = 0;
	private int viewWidth = 0;
	private int radius = 100;
	// Sizes (with defaults)
	private int circleRadius = 80;
	private int barLength = 60;
	private int barWidth = 20;
	private int rimWidth = 20;
	private int textSize = 20;

	private int circleTop = 5;
	private int circleBottom = 5;
	private int circleLeft = 5;
	private int circleRight = 5;
	private int appliedXOffset = 0;
	private int appliedYOffset = 0;

	// Colors (with defaults)
	private int barColor = 0xAA000000;
	private String barColorHex = "#ff8c1c";
	private int circleColor = 0x00000000;
	private int rimColor = 0xAADDDDDD;
	private int textColor = 0xFF000000;

	// Paints
	private Paint barPaint = new Paint();
	private Paint circlePaint = new Paint();
	private Paint rimPaint = new Paint();
	private Paint textPaint = new Paint();

    private Paint progressPaint = new Paint();

	// Rectangles
	private RectF circleBounds = new RectF();
	private RectF circleInnerContour = new RectF();

	// Animation
	// The number of degrees to advance on each spin step
	private int spinSpeed = 2;
	// The number of milliseconds to wait inbetween each draw
	private int delayMillis = 0;

	/**
	 * Each message redraws. While isSpinning is set, the handler advances progress and reschedules
	 * itself, so the loop stops only when isSpinning is cleared.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Do we need to update?
			invalidate();
			if (isSpinning) {
				
				progress += spinSpeed;
				// The wrap happens past 360, not at it. With spinSpeed 2: 358, 360, then 362
				// resets to 0.
				if (progress > 360)
					progress = 0;

				handler.sendEmptyMessageDelayed(0, delayMillis);
			}
		}
	};

    private int targetProgress;
    private boolean animating = false;
    /**
     * The constructor for the ProgressWheel
     *
     * @param context
     * @param attrs
     */
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load the styled attributes and set their properties
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        // readAttributes recycles the TypedArray, so it must not be used after this call.
        readAttributes(attributes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Paint colours and widths are applied here. Setters for colours and widths take effect at
        // the next size change; setSweepAndColor also sets the bar colour at once.
        updateBounds();
        initPaints();
        invalidate();
    }
	
	private void initPaints(){
        progressPaint.setColor(barColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(barWidth);

        // Color.parseColor throws IllegalArgumentException for a malformed colour string.
        barPaint.setColor(Color.parseColor(barColorHex));
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
	}

    private void updateBounds() {
        // Centres a square in a non-square view. Example: 300x200 gives min 200 and xOffset 100,
        // so 50 is added on the left and right.
        int minValue = Math.min(viewWidth, viewHeight);
        int xOffset = viewWidth - minValue;
        int yOffset = viewHeight - minValue;

        // getPaddingTop() and the other padding getters are overridden below to return the circle*
        // fields. So each call starts from the previous circle* value (5 by default), not the View
        // padding, and first removes the offset it added last time.
        circleTop = this.getPaddingTop() - (appliedYOffset / 2) + (yOffset / 2);
        circleBottom = this.getPaddingBottom() - (appliedYOffset / 2) + (yOffset / 2);
        circleLeft = this.getPaddingLeft() - (appliedXOffset / 2) + (xOffset / 2);
        circleRight = this.getPaddingRight() - (appliedXOffset / 2) + (xOffset / 2);
        appliedXOffset = xOffset;
        appliedYOffset = yOffset;

        // Right and bottom come from LayoutParams, so the view needs exact
        // layout_width/layout_height. match_parent and wrap_content are negative constants.
        circleBounds = new RectF(circleLeft, circleTop,
                this.getLayoutParams().width - circleRight,
                this.getLayoutParams().height - circleBottom);
        circleInnerContour = new RectF(circleBounds.left + barWidth, circleBounds.top + barWidth,
                circleBounds.right - barWidth, circleBounds.bottom - barWidth);

        // Example: width 200, circleRight 5, barWidth 20 gives radius (175)/2 = 87 by integer
        // division, and circleRadius 68.
        radius = (this.getLayoutParams().width - circleRight - barWidth) / 2;
        circleRadius = (radius - barWidth+1) ;
    }

    /**
     * Reads the attributes specified in the XML layout so that we can initialize
     * our private properties to these values.
     *
     * @param a TypedArray of attributes passed in from the constructor
     */
    private void readAttributes (TypedArray a) {
        // Sizes (with defaults)

        barWidth = (int) a.getDimension(
                10,
                barWidth);

        // The numbers are positional indices into the ProgressWheel styleable array. They must
        // follow the order of that declaration.
        rimWidth = (int) a.getDimension(
                6,
                rimWidth);

        spinSpeed = (int) a.getDimension(
                7,
                spinSpeed);

        delayMillis = a.getInteger(8,
                delayMillis);
        // Negative delays from XML are raised to 0; setDelayMillis does not clamp.
        if (delayMillis < 0) {
            delayMillis = 0;
        }

        // Color (with defaults)
        barColor = a.getColor(
                4,
                barColor);

        barLength = (int) a.getDimension(
                0,
                barLength);

        textSize = (int) a.getDimension(
                3,
                textSize);

        textColor = a.getColor(
                2,
                textColor);

        // Text (with default)
        if (a.hasValue(1)) {
            setText(a.getString(1));
        }

        rimColor = a.getColor(
                5,
                rimColor);

        circleColor = a.getColor(
                9,
                circleColor);

        a.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draw the rim
        canvas.drawArc(circleInnerContour, 360, 360, false, rimPaint);
        // The sweep arc starts at 12 o'clock (-90°) and runs clockwise with barPaint.
        canvas.drawArc(circleInnerContour, -90, sweep, false, barPaint);
        if (isSpinning) {
            // While spinning, a barLength-degree segment is drawn whose start moves with progress.
            canvas.drawArc(circleInnerContour, progress-90, barLength, false, progressPaint);
        } else {
            canvas.drawArc(circleInnerContour, -90, progress, false, progressPaint);
        }
		// Draw the inner circle
		canvas.drawCircle(circleInnerContour.centerX(),
				circleInnerContour.centerY(),
				circleRadius, circlePaint);

		// Draw the text (attempts to center it horizontally and vertically)
        String[] lines = textLines;
        float lineY = getHeight() / 2 + (textSize / 3) - (lines.length - 1) * textPaint.getFontSpacing() / 2;
        for (String line : lines) {
            // measureText returns the line's width, used here to centre it horizontally.
            float textHeight = textPaint.measureText(line);
            canvas.drawText(line,
                    getWidth() / 2 - textHeight / 2-1, lineY,
                    textPaint);
            lineY += textPaint.getFontSpacing();
        }

	}

    /**
     * Increase the progress by one degree and update the percentage text
     */
    public void incrementProgress() {
        // Also called on the spinRunnable worker thread; the redraw is posted through the handler.
        isSpinning = false;
        progress++;
        // Example: progress 90 gives 25%.
        setText(Math.round((progress / 360f) * 100) + "%");
        handler.sendEmptyMessage(0);
    }

    /**
     * Set the progress to a specific value, optionally animated
     */

    public void setProgress(int i,boolean animation) {
        isSpinning = false;
        if(animation){
            // An animated call starts a thread unless one is running, which then heads for the new
            // target. It steps one degree every 20 ms, so 0 to 180
            // takes about 3.6 s. If the target is not above progress, the thread ends at once and
            // progress never goes back.
            synchronized (this) {
                targetProgress = i;
                if (!animating) {
                    animating = true;
                    new Thread(spinRunnable).start();
                }
            }
        } else {
            progress = i;
            handler.sendEmptyMessage(0);
            // Below 0.5% the value rounds to 0 and "<1%" is shown instead. Progress 1 (0.28%)
            // gives "<1%"; progress 2 (0.56%) gives "1%".
            if (Math.round((progress / 360f) * 100) < 1) {
                setText("<1%");
            } else
                setText(Math.round((progress / 360f) * 100) + "%");
        }
    }

    final Runnable spinRunnable=new Runnable(){

        @Override
        public void run() {
            while(true)   {
                synchronized (ProgressWheel.this) {
                    if (progress >= targetProgress) {
                        animating = false;
                        return;
                    }
                }
                incrementProgress();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }};

	volatile int progress = 0;

    int sweep = 0;
    public void setSweepAndColor(int i, String color) {
        // Kept for initPaints and set on barPaint at once, so a colour given after layout shows too.
        barColorHex = color;
        barPaint.setColor(Color.parseColor(color));
        sweep = i;
        handler.sendEmptyMessage(0);
    }

	volatile boolean isSpinning = false;
    private String text = "";
	private volatile String[] textLines = new String[0];

    /**
     * Set the text in the progress bar
     * Doesn't invalidate the view
     *
     * @param text the text to show ('\n' constitutes a new line)
     */
    public void setText(String text) {
        this.text = text;
        // An empty string yields a single empty line.
        this.textLines = this.text.split("\n");
    }

	/**
	 * @return the circleRadius
	 */
	public int getCircleRadius() {
		return circleRadius;
	}

	/**
	 * @param circleRadius
	 *            the circleRadius to set
	 */
	public void setCircleRadius(int circleRadius) {
		this.circleRadius = circleRadius;
	}

	/**
	 * @return the barLength
	 */
	public int getBarLength() {
		return barLength;
	}

	/**
	 * @param barLength
	 *            the barLength to set
	 */
	public void setBarLength(int barLength) {
		this.barLength = barLength;
	}

	/**
	 * @return the barWidth
	 */
	public int getBarWidth() {
		return barWidth;
	}

	/**
	 * @param barWidth
	 *            the barWidth to set
	 */
	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
	}
	/**
	 * @return the textSize
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * @return the circleTop
	 */
	public int getPaddingTop() {
		return circleTop;
	}

	/**
	 * @param circleTop
	 *            the circleTop to set
	 */
	public void setPaddingTop(int circleTop) {
		this.circleTop = circleTop;
	}

	/**
	 * @return the circleBottom
	 */
	public int getPaddingBottom() {
		return circleBottom;
	}

	/**
	 * @param circleBottom
	 *            the circleBottom to set
	 */
	public void setPaddingBottom(int circleBottom) {
		this.circleBottom = circleBottom;
	}

	/**
	 * @return the circleLeft
	 */
	public int getPaddingLeft() {
		return circleLeft;
	}

	/**
	 * @param circleLeft
	 *            the circleLeft to set
	 */
	public void setPaddingLeft(int circleLeft) {
		this.circleLeft = circleLeft;
	}

	/**
	 * @return the circleRight
	 */
	public int getPaddingRight() {
		return circleRight;
	}

	/**
	 * @param circleRight
	 *            the circleRight to set
	 */
	public void setPaddingRight(int circleRight) {
		this.circleRight = circleRight;
	}

	/**
	 * @return the barColor
	 */
	public int getBarColor() {
		return barColor;
	}

	/**
	 * @param barColor
	 *            the barColor to set
	 */
	public void setBarColor(int barColor) {
		this.barColor = barColor;
	}

	/**
	 * @return the circleColor
	 */
	public int getCircleColor() {
		return circleColor;
	}

	/**
	 * @param circleColor
	 *            the circleColor to set
	 */
	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	/**
	 * @return the rimColor
	 */
	public int getRimColor() {
		return rimColor;
	}

	/**
	 * @param rimColor
	 *            the rimColor to set
	 */
	public void setRimColor(int rimColor) {
		this.rimColor = rimColor;
	}

	/**
	 * @return the rimShader
	 */
	public Shader getRimShader() {
		return rimPaint.getShader();
	}

	/**
	 * @param rimShader
	 *            the rimShader to set
	 */
	public void setRimShader(Shader rimShader) {
		this.rimPaint.setShader(rimShader);
	}

	/**
	 * @return the textColor
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * @param textColor
	 *            the textColor to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * @return the spinSpeed
	 */
	public int getSpinSpeed() {
		return spinSpeed;
	}

	/**
	 * @param spinSpeed
	 *            the spinSpeed to set
	 */
	public void setSpinSpeed(int spinSpeed) {
		this.spinSpeed = spinSpeed;
	}

	/**
	 * @return the rimWidth
	 */
	public int getRimWidth() {
		return rimWidth;
	}

	/**
	 * @param rimWidth
	 *            the rimWidth to set
	 */
	public void setRimWidth(int rimWidth) {
		this.rimWidth = rimWidth;
	}

	/**
	 * @return the delayMillis
	 */
	public int getDelayMillis() {
		return delayMillis;
	}

	/**
	 * @param delayMillis the delayMillis to set
	 */
	public void setDelayMillis(int delayMillis) {
		this.delayMillis = delayMillis;
	}
}
