/*
 * Exposes a TextView and an ImageView found by id under a public RelativeLayout root, mapped into
 * a three-slot array. invalidateAll() marks the binding dirty and requests a rebind;
 * hasPendingBindings() stays true until executeBindings() zeroes dirtyFlags under the lock. No
 * view values are set during that pass, so callers update the text and image through the fields.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class SectionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView arrow;
    /**
     * -1 is nonzero and reads as pending; the constructor's invalidateAll() replaces it with 0x1.
     */
    private long dirtyFlags = -1;

    public final RelativeLayout root;
    public final TextView sectionText;

    static {
        // The text view gets slot 1 and the image slot 2; slot 0 is kept for the root, and the
        // constructor's casts use these numbers.
        sViewsWithIds.put(R.id.text_section, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
    }
    public SectionBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots hold the root and the two mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // Once the tag is cleared, bind() on this root view fails the tag check.
        this.root.setTag(null);
        this.sectionText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flag in one locked step means no concurrent invalidateAll() is
        // lost between the two.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static SectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout string exactly; otherwise a RuntimeException carrying the
        // actual tag is thrown.
        if (!"layout/layout_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SectionBinding(bindingComponent, view);
    }
}
