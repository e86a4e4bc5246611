/*
 * A vertical LinearLayout that keeps a single RadioButton checked across its direct RadioButton
 * children and the RadioButtons one level down inside child LinearLayouts. addView attaches touch
 * listeners that check the touched button, call uncheckOthers and notify the
 * OnCheckedIdChangeListener. Separately, the pass-through hierarchy listener gives each direct
 * RadioButton child an id and the CheckedStateTracker, and that tracker keeps checkedId.
 * onFinishInflate and the tracker both raise ignoreCheckChange to silence the tracker while they
 * change check states themselves. Layout params fall back to WRAP_CONTENT for missing sizes.
 */
package com.melvarel.zycp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MyRadioGroup extends LinearLayout {
    /**
     * -1 means no button is recorded. Only ids of direct RadioButton children are ever stored
     * here, through the tracker.
     */
    private int checkedId = -1;// 当前选中的ID
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private OnCheckedIdChangeListener checkedIdListener;
    /**
     * Installed as the real hierarchy listener. A listener a caller sets becomes its delegate.
     */
    private PassThroughHierarchyChangeListener passThroughListener;
    
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedId = -1;
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }
    
    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }
    
    private void initListeners() {
        checkedChangeListener = new CheckedStateTracker();
        passThroughListener = new PassThroughHierarchyChangeListener();
        // super is called because this class's override only replaces the delegate, which would
        // leave the internal listener uninstalled.
        super.setOnHierarchyChangeListener(passThroughListener);
    }
    
    // 外部设置的监听器由内部监听器转发
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        passThroughListener.delegate = listener;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when checkedId already holds an id once inflation ends. The tracker is muted
        // while that button is checked, and the id is stored afterwards.
        if (checkedId != -1) {
            ignoreCheckChange = true;
            checkRadioById(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 直接子项和 LinearLayout 中的 RadioButton 点击时都只保留一个选中
        if (child instanceof RadioButton) {
        	 ((RadioButton) child).setOnTouchListener(new View.OnTouchListener() {
                 @Override
                 public boolean onTouch(View v, MotionEvent event) {
                     // Down and move events return false at once, so the selection changes only
                     // when the finger lifts.
                     if (event.getAction() != MotionEvent.ACTION_UP) {
                         return false;
                     }
                     ((RadioButton) child).setChecked(true);
                     // Only direct children carry checkedChangeListener, so checking a nested
                     // button does not record its id.
                     uncheckOthers((RadioButton) child);
                     if (checkedIdListener != null) {
                         checkedIdListener.onCheckedIdChanged(MyRadioGroup.this,
                                 child.getId());
                     }
                     // Returning false lets the button's own click handling run as well; this code
                     // runs once, on the up.
                     return false;
                 }
             });
        } else if (child instanceof LinearLayout) {
        	// Only buttons already inside the child layout at this moment get a listener. Buttons
        	// added to that layout later are not wired.
        	int childCount = ((LinearLayout) child).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = ((LinearLayout) child).getChildAt(i);
                if (v instanceof RadioButton) {
                	RadioButton radioButton = (RadioButton) v;
                	// Unlike the direct-child listener, this one runs on every action of the
                	// touch, including down and move, and returns true. The event is consumed, so
                	// the button's own click handling does not run.
                	radioButton.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            radioButton.setChecked(true);
                            uncheckOthers(radioButton);
                            if (checkedIdListener != null) {
                                checkedIdListener.onCheckedIdChanged(MyRadioGroup.this,
                                        radioButton.getId());
                            }
                            return true;
                        }
                    });
                }
            }
        }
        
        // The listeners are attached before super.addView, which calls the hierarchy listener. A
        // direct RadioButton therefore ends up with both the touch listener and the tracker.
        super.addView(child, index, params);
    }
    
    // 取消除 checkedButton 以外所有按钮的选中状态，包括一层 LinearLayout 中的按钮
    private void uncheckOthers(RadioButton checkedButton) {
        // Only one level of nesting is scanned. Unchecking a direct child fires its tracker, and
        // if that child held checkedId the id drops back to -1.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
        	View v = getChildAt(i);
        	if (v instanceof RadioButton) {
	            RadioButton button = (RadioButton) v;
	            if (button != checkedButton) {
	                button.setChecked(false);
	            }
        	} else if (v instanceof LinearLayout) {
        		int childCount1 = ((LinearLayout) v).getChildCount();
        		for (int j = 0; j < childCount1; j++) {
        			View rb = ((LinearLayout) v).getChildAt(j);
        			if (rb instanceof RadioButton) {
        				RadioButton button = (RadioButton) rb;
        				if (button != checkedButton) {
        					button.setChecked(false);
        				}
        			}
        		}
        	}
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }
    
    private void checkRadioById(int radioId, boolean checked) {
        // findViewById searches this group and all its descendants, so nested buttons can match
        // too. A missing id or a view that is not a RadioButton is ignored.
        View v = findViewById(radioId);
        if (v != null && v instanceof RadioButton) {
            ((RadioButton) v).setChecked(checked);
        }
    }
    
    /**
     * After a nested button is selected this returns -1, because uncheckOthers unchecks the
     * recorded direct child and its tracker clears the id.
     */
    public int getCheckedRadioButtonId() {
        return this.checkedId;
    }
    
    /**
     * Shared by onFinishInflate and CheckedStateTracker. While it is true the tracker returns
     * without changing checkedId.
     */
    private boolean ignoreCheckChange = false;
    
    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(MyRadioGroup radioGroup, int checkedId);
    }
    
    /**
     * Despite the name, this sets the id listener. Only the touch handlers in addView call it, not
     * programmatic setChecked calls.
     */
    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener) {
        this.checkedIdListener = listener;
    }
    
    // 记录当前选中的按钮 id
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        /**
         * Fires for unchecks as well as checks; an uncheck of the recorded button clears the id.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ignoreCheckChange) {
                return;
            }
            // Unchecks of buttons other than the recorded one leave checkedId unchanged.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }
            // Example: with checkedId 5, checking button 7 unchecks button 5 while the tracker is
            // muted, and checkedId then becomes 7.
            ignoreCheckChange = true;
            if (checkedId != -1) {
                checkRadioById(checkedId, false);
            }
            ignoreCheckChange = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }
    
    // 为新加入的 RadioButton 分配 id 并设置监听，再转发给外部监听器
    private class PassThroughHierarchyChangeListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;
        
        public void onChildViewAdded(View parent, View child) {
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                // A button without an id gets its hash code, so checkedId and findViewById have a
                // value to work with.
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }
        
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the tracker stops a removed button from changing checkedId.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
    
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {
        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
        
        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }
        
        protected void setBaseAttributes(TypedArray a, int widthAttr,
                int heightAttr) {
            // getLayoutDimension is called only when the attribute is present. Otherwise the size
            // becomes WRAP_CONTENT.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }
    
    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }
    
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are replaced through generateLayoutParams when a child is
        // added.
        return p instanceof RadioLayoutParams;
    }
    
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class name, not the LinearLayout name.
        event.setClassName(MyRadioGroup.class.getName());
    }
    
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MyRadioGroup.class.getName());
    }
}
