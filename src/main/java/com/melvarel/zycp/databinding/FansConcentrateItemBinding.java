/*
 * Binds the item_myfans_concentrate_person row, with an avatar, a name, an icon and an
 * add-concentrate text, to typed fields. bind() checks the layout tag, and the constructor casts
 * the six slots from mapBindings to the fields. The dirty flags are the only state:
 * invalidateAll() marks them, hasPendingBindings() tests them, and executeBindings() clears them
 * without writing to any view.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class FansConcentrateItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  RelativeLayout fansItemLayout;
    public final  CircleImageView avatarImage;
    public final  TextView nameText;
    public final  TextView addConcentrateText;
    public final  ImageView expertFansIcon;
    
    private final  RelativeLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public FansConcentrateItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, fans_item at 1, and views 2 to 5. R.id.tv_expert_single_fans
        // at 4 is cast to ImageView as expertFansIcon, so that view must be an ImageView despite
        // its tv_ id.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) mBindings[2];
        this.fansItemLayout = (RelativeLayout) mBindings[1];
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.addConcentrateText = (TextView) mBindings[5];
        this.nameText = (TextView) mBindings[3];
        this.expertFansIcon = (ImageView) mBindings[4];
        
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
    public static FansConcentrateItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A view with any other tag, or none, throws instead of being bound.
    if (!"layout/item_myfans_concentrate_person_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FansConcentrateItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // fans_item gets slot 1 and is exposed as fansItemLayout, separate from the private
        // rootLayout at slot 0.
        sViewsWithIds.put(R.id.fans_item, 1);
        sViewsWithIds.put(R.id.ci_concentrate_person_head, 2);
        sViewsWithIds.put(R.id.tv_concentrate_person_name, 3);
        sViewsWithIds.put(R.id.tv_expert_single_fans, 4);
        sViewsWithIds.put(R.id.tv_add_concentrate, 5);
    }
}
