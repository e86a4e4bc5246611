/*
 * Binds the item_rengou row, a left and a right text, to typed fields. bind() checks the layout
 * tag, and the constructor casts the three slots from mapBindings. The dirty flag is shared under
 * the instance lock by invalidateAll(), hasPendingBindings() and executeBindings(), and no values
 * are bound to the views.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class SubscribeItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView leftText;
    public final  TextView rightText;
    
    /**
     * This field is private, so outside code gets the root through getRoot().
     */
    private final  RelativeLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public SubscribeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, R.id.tvl at 1 as leftText, and R.id.tvr at 2 as rightText.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.leftText = (TextView) mBindings[1];
        this.rightText = (TextView) mBindings[2];
        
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
    public static SubscribeItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only the tag layout/item_rengou_0 passes; any other value, including null, throws a
    // RuntimeException naming it.
    if (!"layout/item_rengou_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new SubscribeItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvl, 1);
        sViewsWithIds.put(R.id.tvr, 2);
    }
}
