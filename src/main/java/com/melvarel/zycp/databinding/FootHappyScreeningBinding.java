package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

/**
 * One mapped text view over a RelativeLayout root.
 */
public class FootHappyScreeningBinding extends android.databinding.k {

    private static final android.databinding.k.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout root;
    public final TextView happyText;
    /**
     * All bits set, so the binding is dirty until the constructor sets 0x1.
     */
    private long dirtyFlags = -1;
    static {
        // 添加相关的属性 ，附带要控制的view的id
        sViewsWithIds.put(R.id.tv_foot_happy, 1);
    }
    public FootHappyScreeningBinding(android.databinding.d bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 2 slots: the root at 0 and tv_foot_happy at 1.
        final Object[] bindings = a(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.happyText = (TextView) bindings[1];
        a(view);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        f();
    }
    @Override
    public boolean c() {
        synchronized(this) {
            // Pending while the flag is nonzero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear together under the lock, so no concurrent invalidation is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FootHappyScreeningBinding bind(View view, android.databinding.d bindingComponent) {
        // A null or mismatched tag throws.
        if (!"layout/layble_foot_happy_live_score_screening_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FootHappyScreeningBinding(bindingComponent, view);
    }
}
