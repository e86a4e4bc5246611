/*
 * Binds the item_huodong_new_forum row, a flag text and a title text, to typed fields. bind()
 * verifies the layout tag, then the constructor casts the three slots from mapBindings.
 * invalidateAll(), hasPendingBindings() and executeBindings() share one locked dirty flag, and
 * nothing is written to the views.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ForumModulesItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView flagText;
    public final  TextView titleText;
    
    public final  RelativeLayout rootLayout;
    /**
     * The constructor's invalidateAll() overwrites this -1 with 0x1, so every new instance reports
     * pending changes from hasPendingBindings().
     */
    private  long mDirtyFlags = -1L;
    public ForumModulesItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, R.id.tv_activity_flag_forum_modules at 1 cast to flagText,
        // and R.id.tv_activity_title_forum_modules at 2 cast to titleText.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.flagText = (TextView) mBindings[1];
        this.titleText = (TextView) mBindings[2];
        
        setRootTag(root);
        invalidateAll();
    }
        
        
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until the first executeBindings(), and again after each
        // invalidateAll().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected  void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ForumModulesItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The tag check guards the casts; a view from another layout throws here rather than failing
    // inside mapBindings.
    if (!"layout/item_huodong_new_forum_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ForumModulesItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_activity_flag_forum_modules, 1);
        sViewsWithIds.put(R.id.tv_activity_title_forum_modules, 2);
    }
}
