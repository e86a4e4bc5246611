/*
 * Binds the item_price_trend_convey_programme row, a time text and a price text, to typed fields.
 * bind() checks the root tag, and the constructor casts the three slots from mapBindings. The
 * dirty flag is the only state: invalidateAll() sets it, hasPendingBindings() tests it, and
 * executeBindings() clears it under the same lock.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class PriceTrendItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView priceText;
    public final  TextView timeText;
    
    public final  RelativeLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public PriceTrendItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Three slots. R.id.tv_time_convey_programme_item is slot 1 (timeText) and
        // R.id.tv_price_convey_programme_item is slot 2 (priceText), the reverse of the order the
        // fields are declared in.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) mBindings[2];
        this.timeText = (TextView) mBindings[1];
        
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
    public static PriceTrendItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A null or foreign tag throws here, so the casts below only run on this layout's views.
    if (!"layout/item_price_trend_convey_programme_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new PriceTrendItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time_convey_programme_item, 1);
        sViewsWithIds.put(R.id.tv_price_convey_programme_item, 2);
    }
}
