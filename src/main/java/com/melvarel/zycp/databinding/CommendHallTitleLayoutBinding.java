/*
 * Binds the title layout that CommendHallLayoutBinding nests, and gives typed access to its group
 * layouts, icons and label texts. The constructor walks the root into an eighteen-slot array
 * indexed by the id table, casts every slot to a field, records itself on the root and marks
 * itself dirty. Its only state is mDirtyFlags, guarded by this object's lock: invalidateAll sets
 * it, hasPendingBindings tests it and executeBindings clears it. A parent binding can drive it
 * through those same calls, or bind can wrap a view that is already inflated.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class CommendHallTitleLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView img2c1Icon;
    public final ImageView mianfeiIcon;
    public final TextView mianfeiDescribeText;
    public final TextView mianfeiTitleText;
    public final ImageView myIcon;
    public final TextView twoXOneDescribeText;
    public final TextView twoXOneTitleText;
    public final LinearLayout barLayout;
    public final LinearLayout twoXOneLayout;
    public final LinearLayout commendMatchLayout;
    public final LinearLayout freeLayout;
    public final LinearLayout myAttentionLayout;
    public final LinearLayout mySchemeLayout;
    public final TextView myDescribeText;
    public final TextView myTitleText;
    public final LinearLayout rootContentLayout;
    public final LinearLayout writeCommendLayout;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Seventeen ids take slots 1 to 17 in the order listed. Slot 0 is kept for the root, which
        // gives the array size of 18 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.ll_write_commend, 2);
        sViewsWithIds.put(R.id.ll_commend_match, 3);
        sViewsWithIds.put(R.id.ll_my_scheme, 4);
        sViewsWithIds.put(R.id.ll_root, 5);
        sViewsWithIds.put(R.id.ll_free_qu, 6);
        sViewsWithIds.put(R.id.img_mianfei, 7);
        sViewsWithIds.put(R.id.tv_mianfei_titel, 8);
        sViewsWithIds.put(R.id.tv_mianfei_describe, 9);
        sViewsWithIds.put(R.id.ll_2x1_qu, 10);
        sViewsWithIds.put(R.id.img_2c1, 11);
        sViewsWithIds.put(R.id.tv_2c1_titel, 12);
        sViewsWithIds.put(R.id.tv_2c1_describe, 13);
        sViewsWithIds.put(R.id.ll_my_attention, 14);
        sViewsWithIds.put(R.id.img_my, 15);
        sViewsWithIds.put(R.id.tv_my_titel, 16);
        sViewsWithIds.put(R.id.tv_my_describe, 17);
    }

    public CommendHallTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null, so every slot here is a plain view and none is a nested binding.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.img2c1Icon = (ImageView) bindings[11];
        this.mianfeiIcon = (ImageView) bindings[7];
        this.mianfeiDescribeText = (TextView) bindings[9];
        this.mianfeiTitleText = (TextView) bindings[8];
        this.myIcon = (ImageView) bindings[15];
        this.twoXOneDescribeText = (TextView) bindings[13];
        this.twoXOneTitleText = (TextView) bindings[12];
        this.barLayout = (LinearLayout) bindings[1];
        this.twoXOneLayout = (LinearLayout) bindings[10];
        this.commendMatchLayout = (LinearLayout) bindings[3];
        this.freeLayout = (LinearLayout) bindings[6];
        this.myAttentionLayout = (LinearLayout) bindings[14];
        this.mySchemeLayout = (LinearLayout) bindings[4];
        this.myDescribeText = (TextView) bindings[17];
        this.myTitleText = (TextView) bindings[16];
        this.rootContentLayout = (LinearLayout) bindings[5];
        this.writeCommendLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared here.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so later lookups from the view return this instance.
        setRootTag(root);
        // Called once all fields are assigned. When this binding is nested, the parent's
        // invalidateAll calls it again.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit that hasPendingBindings() checks.
            this.mDirtyFlags = 1;
        }
        // The rebind is queued after the lock is released, so the base class schedules it without
        // holding this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero covers both the starting -1 and the 1 set by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and zero under the lock. After this, hasPendingBindings returns false until the
            // next invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CommendHallTitleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's root tag. A null or different tag
        // throws, and the message shows the tag.
        if ("layout/king_commend_hall_title_layout_0".equals(view.getTag())) {
            return new CommendHallTitleLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
