/*
 * Vertical text block that inflates a content text view and a toggle label. It shows the text in
 * full when it fits within maxLines, and otherwise clamps it to maxLines with the toggle visible.
 * setText or bindText marks the view for a fresh measure, and the next onMeasure decides the line
 * count and toggle visibility; onClick flips the collapsed state and asks for that measure again.
 * bindText remembers the state per list position in collapseStates, so recycled rows keep it. The
 * child views exist only after onFinishInflate, so the text methods need the view to have been
 * inflated from XML.
 */
package com.melvarel.zycp.forum.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TextViewFixTouchConsume;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    protected TextViewFixTouchConsume contentView;
    protected TextView expandCollapseView;
    private Drawable expandIndicator;
    private Drawable collapseIndicator;

    private int animDuration;
    private boolean interceptTouch;
    private int position;
    private boolean collapsed = true;
    /**
     * Collapsed state per list position, written by onClick and read by bindText.
     */
    private SparseBooleanArray collapseStates;
    private int collapsedHeight;
    private int textHeight;
    private OnExpandStateChangeListener expandListener;
    private OnTextViewClickListener textClickListener;
    private String collapseText;
    private String expandText;
    private int minLines;
    private int maxLines;

    private int gravity;
    private int extraHeight;
    /**
     * Set by setText and onClick. onMeasure does the line check only while it is true, then clears
     * it.
     */
    private boolean needsMeasure;
    private int textColor;
    private float textSize;
    private int toggleColor;
    private float toggleTextSize;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // readAttributes sets VERTICAL itself, so horizontal is rejected to keep the text and
        // toggle stacked.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    private void readAttributes(AttributeSet attrs) {

        collapseStates = new SparseBooleanArray();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attributes are read by their index in R.styleable.ExpandableTextView. maxLines defaults
        // to 5 and animDuration to 200.
        maxLines = typedArray.getInt(0, 5);
        animDuration = typedArray.getInt(1, 200);

        expandIndicator = typedArray.getDrawable(2);
        collapseIndicator = typedArray.getDrawable(3);

        collapseText = typedArray.getString(8);
        expandText = typedArray.getString(9);

        // Empty or missing labels fall back to the app's string resources.
        if (TextUtils.isEmpty(collapseText)) {
            collapseText = getContext().getString(R.string.collapse);
        }
        if (TextUtils.isEmpty(expandText)) {
            expandText = getContext().getString(R.string.expand);
        }

        textColor = typedArray.getColor(4, ContextCompat.getColor(getContext(), R.color.color_3));
        textSize = typedArray.getDimension(6, ScreenUtil.sp2px(14, getContext()));

        toggleColor = typedArray.getColor(5, ContextCompat.getColor(getContext(), R.color.main_color));
        toggleTextSize = typedArray.getDimension(7, ScreenUtil.sp2px(14, getContext()));

        // 展开/收起按钮的对齐方式，默认 Gravity.LEFT
        gravity = typedArray.getInt(10, 3);
        minLines = typedArray.getInt(11, 5);

        typedArray.recycle();
        setOrientation(VERTICAL);
        // Hidden until setText gets non-empty text.
        setVisibility(GONE);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        // The children are inflated here, so contentView and expandCollapseView are null before
        // inflation finishes.
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_expand_collapse, this);

        contentView = (TextViewFixTouchConsume) findViewById(R.id.expandable_text);
        expandCollapseView = (TextView) findViewById(R.id.expand_collapse);
        updateToggleText();
        // Taps on both the toggle and the text go to textClickListener, if one is set, not to this
        // class's onClick.
        expandCollapseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExpandableTextView.this.textClickListener != null) {
                    textClickListener.onTextViewClick(v);
                }
            }
        });

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExpandableTextView.this.textClickListener != null) {
                    textClickListener.onTextViewClick(v);
                }
            }
        });

        contentView.setTextColor(textColor);
        contentView.getPaint().setTextSize(textSize);

        expandCollapseView.setTextColor(toggleColor);
        expandCollapseView.getPaint().setTextSize(toggleTextSize);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        expandCollapseView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // A hidden toggle means the text fits, so there is nothing to flip.
        if (expandCollapseView.getVisibility() != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        updateToggleText();
        if (collapseStates != null) {
            collapseStates.put(position, collapsed);
        }
        // Touches keep going to the children after a toggle.
        interceptTouch = false;
        // Measures again so that maxLines follows the new state.
        needsMeasure = true;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a pending request, or while gone, this is a plain LinearLayout measure.
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsMeasure = false;
        expandCollapseView.setVisibility(GONE);
        // The text is first measured with no line limit to learn its true line count. With
        // maxLines 5, text of 4 lines ends here with the toggle hidden. Text of 8 lines goes on:
        // it is clamped to 5 lines if collapsed, the toggle is shown, and the view is measured a
        // second time.
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() <= maxLines) {
            return;
        }
        // collapsedHeight holds the height of all lines plus padding, taken before clamping.
        collapsedHeight = computeTextHeight(contentView);
        if (collapsed) {
            contentView.setMaxLines(maxLines);
        }
        expandCollapseView.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!collapsed) {
            return;
        }
        // Posted so it runs after layout, when real heights exist. extraHeight is this view's
        // height beyond that of the text view.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                extraHeight = getHeight() - contentView.getHeight();
            }
        });
        textHeight = getMeasuredHeight();
    }

    private static int computeTextHeight(TextView mTextView) {

        // getLineTop at the line count gives the top of the line past the last one, which is the
        // full text height.
        return mTextView.getLayout().getLineTop(mTextView.getLineCount())
                + mTextView.getCompoundPaddingTop() + mTextView.getCompoundPaddingBottom();

    }

    private void updateToggleText() {
        // The labels come from expandText and collapseText. While collapsed, the
        // "expand" label is shown.
        expandCollapseView.setText(collapsed ? expandText : collapseText);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }


    public void setOnTextViewClickListener(OnTextViewClickListener listener) {
        textClickListener = listener;
    }

    @Override
    public void setClickable(boolean clickable) {
        if (contentView != null) {
            contentView.setClickable(clickable);
        }
    }

    public void setText(CharSequence text) {
        needsMeasure = true;
        contentView.setText(text);
        // Every call applies textColor from the attributes.
        contentView.setTextColor(textColor);
        contentView.setMovementMethod(TextViewFixTouchConsume.LinkTouchHelper.getInstance());
        // Empty or null text hides the whole view.
        setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    public void bindText(CharSequence text, int position, boolean isExpand) {
        this.position = position;
        // Passing isExpand as true starts the row collapsed, but a state saved in collapseStates
        // for this position takes precedence.
        collapsed = isExpand;
        collapsed = collapseStates.get(position, isExpand);
        clearAnimation();
        updateToggleText();
        expandCollapseView.setText(collapsed ? expandText : collapseText);
        setText(text);
        // getLayoutParams must be non-null, so the view needs params from a parent. Resetting the
        // height to wrap content lets the next measure size the view to the text.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {

        // Returns an empty string before inflation.
        return contentView == null ? "" : contentView.getText();
    }

    public interface OnExpandStateChangeListener {

    }

    public interface OnTextViewClickListener {
        void onTextViewClick(View view);
    }
}
