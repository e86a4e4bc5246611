/*
 * Binds the item_jczq_bet_block layout to typed view fields. bind() first checks the root view's
 * tag. The constructor then lets mapBindings walk the views, store each view listed in
 * sViewsWithIds at its slot, and cast the slots to the public fields. No values are written to the
 * views, so the dirty flags only record whether a rebind is pending: invalidateAll() sets them,
 * hasPendingBindings() reads them and executeBindings() clears them, all under the instance lock.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class BetBlockItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView nameText;
    public final  TextView spText;
    
    public final  LinearLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public BetBlockItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Three slots are needed: 0 for the root, and 1 and 2 from sViewsWithIds. So R.id.tv_sp
        // lands in slot 2 and becomes spText.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) mBindings[1];
        this.spText = (TextView) mBindings[2];
        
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
    public static BetBlockItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A null or different tag fails the equals check and throws, and the message shows the actual
    // tag, or null.
    if (!"layout/item_jczq_bet_block_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new BetBlockItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_sp, 2);
    }
}
