/*
 * Binds the item_liushui row to typed view fields. bind() accepts only a view tagged with that
 * layout, and the constructor maps its five id'd views plus the root into six slots and casts them
 * to the public fields. No values are bound, so invalidateAll(), hasPendingBindings() and
 * executeBindings() only set, test and clear the dirty flags under the instance lock.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class CashFlowItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView dateText;
    public final  TextView amountText;
    public final  TextView typeText;
    public final  TextView balanceText;
    public final  ImageView moreIcon;
    
    public final  RelativeLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public CashFlowItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Six slots cover the root at 0 plus ids 1 to 5. The casts below follow the static map,
        // not the field order, so R.id.tv_date at 5 becomes dateText and R.id.tv_jine at 1 becomes
        // amountText. A new id needs this count raised above its slot.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.moreIcon = (ImageView) mBindings[3];
        // Slot 0 is the root. Its layout tag is cleared once mapping has used it, before
        // setRootTag() stores this binding on the root.
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) mBindings[5];
        this.amountText = (TextView) mBindings[1];
        this.typeText = (TextView) mBindings[4];
        this.balanceText = (TextView) mBindings[2];
        
        setRootTag(root);
        invalidateAll();
    }
        
        
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending, and 0x1 is the only value written here.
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
        // Reads and clears the flags under the same lock as invalidateAll() and hasPendingBindings(). After this,
        // hasPendingBindings() returns false until the next invalidateAll().
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static CashFlowItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/item_liushui_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new CashFlowItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_jine, 1);
        sViewsWithIds.put(R.id.tv_yue, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.tv_type, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
    }
}
