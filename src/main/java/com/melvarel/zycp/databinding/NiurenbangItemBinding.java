/*
 * Binds the item_niurenbang row, an icon, a name and five texts, to typed fields. bind() accepts
 * only a root tagged with that layout, and the constructor casts the eight slots filled by
 * mapBindings. No values are bound; the lone dirty flag is set by invalidateAll(), read by
 * hasPendingBindings() and cleared by executeBindings(), always under the instance lock.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class NiurenbangItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView percentText;
    public final  TextView jinwuchangText;
    public final  TextView kegoufanText;
    public final  TextView lianhongText;
    public final  TextView nameText;
    public final  CircleImageView iconImage;
    public final  TextView numText;
    
    private final  RelativeLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public NiurenbangItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus seven ids. Casts use the static map, not field order:
        // R.id.tv_baifenhao at 5 becomes percentText, R.id.tv_num at 6 becomes numText, and
        // R.id.tv_kegoufangan at 7 becomes kegoufanText.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iconImage = (CircleImageView) mBindings[1];
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.percentText = (TextView) mBindings[5];
        this.jinwuchangText = (TextView) mBindings[3];
        this.kegoufanText = (TextView) mBindings[7];
        this.lianhongText = (TextView) mBindings[4];
        this.nameText = (TextView) mBindings[2];
        this.numText = (TextView) mBindings[6];
        
        setRootTag(root);
        invalidateAll();
    }
        
        
    public void invalidateAll() {
        // Sets bit 0x1, the only bit this class uses, so hasPendingBindings() returns true until executeBindings() clears it. requestRebind()
        // is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true as long as the 0x1 set by invalidateAll() has not been cleared by
        // executeBindings().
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
            // No view is written here, so the views' contents stay as callers set them through the
            // fields.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static NiurenbangItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Any other tag, including null, throws with the tag in the message.
    if (!"layout/item_niurenbang_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new NiurenbangItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_jinwuchang, 3);
        sViewsWithIds.put(R.id.tv_lianhong, 4);
        sViewsWithIds.put(R.id.tv_baifenhao, 5);
        sViewsWithIds.put(R.id.tv_num, 6);
        sViewsWithIds.put(R.id.tv_kegoufangan, 7);
    }
}
