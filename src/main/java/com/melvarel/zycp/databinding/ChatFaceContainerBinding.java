/*
 * Wraps an inflated layout whose root holds a ViewPager and a dots LinearLayout, and exposes all
 * three as fields. The constructor maps the view tree into a three-slot array through the static
 * id table, then calls invalidateAll(), which sets dirtyFlags and requests a rebind.
 * hasPendingBindings() reports true while dirtyFlags is nonzero, and executeBindings() resets it
 * to zero under the same lock without setting any view values.
 */
package com.melvarel.zycp.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melvarel.zycp.R;

public class ChatFaceContainerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * pager lands in 1 and the dots container in 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout faceDotsContainer;
    public final ViewPager faceViewPager;
    public final LinearLayout root;
    /**
     * Starts at -1, which is nonzero and so reads as pending; the constructor's invalidateAll()
     * then replaces it with 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.face_viewpager, 1);
        sViewsWithIds.put(R.id.face_dots_container, 2);
    }
    public ChatFaceContainerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: the root at 0 and the two ids from sViewsWithIds at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.faceDotsContainer = (LinearLayout) bindings[2];
        this.faceViewPager = (ViewPager) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Clearing the layout tag means a later bind() on this same root view fails the tag check
        // and throws.
        this.root.setTag(null);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ChatFaceContainerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout string passes; a null tag or another layout's
        // tag throws before any mapping happens.
        if (!"layout/chat_face_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatFaceContainerBinding(bindingComponent, view);
    }
}
