/*
 * Gives typed access to the views of the fragment_expert_infomation layout, whose root tag is the
 * one bind accepts. The constructor has the data-binding base class walk the inflated tree once
 * through mapBindings. That call fills an array with the root at slot 0 and each view whose id is
 * listed in sViewsWithIds at its listed slot, and each public field is then a cast of one slot.
 * The layout declares no variables, so mDirtyFlags only records whether a rebind is still pending,
 * and executeBindings writes nothing into the views.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvarel.zycp.R;

public class ExpertInfomationBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Ids not listed here are not captured, and slot 0 is
     * left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView bankCardText;
    public final TextView bankText;
    public final TextView idCardText;
    public final TextView introText;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings is true even before invalidateAll
     * runs. It is read and written only while holding this object's lock.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;
    public final TextView titleText;
    public final TextView phoneText;
    public final TextView realNameText;
    public final RecyclerView typeList;
    public final TextView sportsText;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 1);
        sViewsWithIds.put(R.id.tv_realname, 2);
        sViewsWithIds.put(R.id.tv_idcard, 3);
        sViewsWithIds.put(R.id.tv_kaihu, 4);
        sViewsWithIds.put(R.id.tv_bankcard, 5);
        sViewsWithIds.put(R.id.tv_phonenum, 6);
        sViewsWithIds.put(R.id.tv_shanchangsaishi, 7);
        sViewsWithIds.put(R.id.rv_type, 8);
        sViewsWithIds.put(R.id.tv_gerenjieshao, 9);
    }

    public ExpertInfomationBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // The count 10 is the root plus the nine listed ids, which is one more than the highest
        // slot, 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, ExpertInfomationBinding.sIncludes, ExpertInfomationBinding.sViewsWithIds);
        this.bankCardText = (TextView) bindings[5];
        this.introText = (TextView) bindings[9];
        this.idCardText = (TextView) bindings[3];
        this.bankText = (TextView) bindings[4];
        this.phoneText = (TextView) bindings[6];
        this.realNameText = (TextView) bindings[2];
        this.sportsText = (TextView) bindings[7];
        (this.scrollView = (ScrollView) bindings[0]).setTag((Object) null);
        this.typeList = (RecyclerView) bindings[8];
        this.titleText = (TextView) bindings[1];
        // Records this binding on the root view so the root can later be mapped back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertInfomationBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // With the literal first, a view with a null tag compares false and reaches the exception
        // instead of throwing a NullPointerException.
        if ("layout/fragment_expert_infomation_0".equals(view.getTag()))
        {
            return new ExpertInfomationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            final long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is all a rebind does here. hasPendingBindings then stays false until
            // invalidateAll sets a bit again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock, and the base class schedules executeBindings for later rather
        // than calling it now.
        this.requestRebind();
    }
}
