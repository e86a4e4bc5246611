/*
 * Gives typed access to the views of the fragment_expert_recommend_bank_info layout: five
 * TextViews, two RevealButtons and the LinearLayout root. bind checks the root's layout tag. The
 * constructor then maps the view tree once into an eight-slot array and casts each slot into its
 * field. With no layout variables, the flag methods only track whether a rebind is pending, and
 * running that rebind only clears the flag.
 */
package com.melvarel.zycp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;

public class ExpertRecommendBankInfoBinding extends ViewDataBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 7 of the array from mapBindings. The root is not listed because it takes
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout bankInfoLayout;
    public final TextView bankAddressText;
    public final TextView bankCardNumText;
    public final TextView bankCityText;
    public final TextView bankNameText;
    /**
     * Stays at -1L until the constructor's invalidateAll narrows it to 1L. Either nonzero value
     * reads as pending.
     */
    private long mDirtyFlags = -1L;
    public final RevealButton modifyCardButton;
    public final RevealButton replaceCardButton;
    public final TextView userNameText;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name_expert_recommend_bank_info, 1);
        sViewsWithIds.put(R.id.tv_bank_card_num_expert_recommend_bank_info, 2);
        sViewsWithIds.put(R.id.tv_bank_address_expert_recommend_bank_info, 3);
        sViewsWithIds.put(R.id.tv_bank_name_expert_recommend_bank_info, 4);
        sViewsWithIds.put(R.id.tv_bank_city_expert_recommend_bank_info, 5);
        sViewsWithIds.put(R.id.rb_huan_ka_expert_recommend_bank_info, 6);
        sViewsWithIds.put(R.id.rb_xiu_gai_expert_recommend_bank_info, 7);
    }

    public ExpertRecommendBankInfoBinding(final DataBindingComponent bindingComponent, final View root)
    {
        super(bindingComponent, root, 0);
        // 8 slots means the root plus seven listed ids. Adding a view to sViewsWithIds means
        // raising this count to the new highest slot plus one.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ExpertRecommendBankInfoBinding.sIncludes, ExpertRecommendBankInfoBinding.sViewsWithIds);
        this.bankAddressText = (TextView) bindings[3];
        this.bankCardNumText = (TextView) bindings[2];
        this.bankCityText = (TextView) bindings[5];
        this.bankNameText = (TextView) bindings[4];
        // Slot 6 is the view with the rb_huan_ka id and slot 7 the rb_xiu_gai one. These casts
        // throw ClassCastException if the layout uses another view type for those ids.
        this.replaceCardButton = (RevealButton) bindings[6];
        this.modifyCardButton = (RevealButton) bindings[7];
        (this.bankInfoLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.userNameText = (TextView) bindings[1];
        // Records this binding on the root so it can be found from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ExpertRecommendBankInfoBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        // Any other tag, or no tag at all, ends in the RuntimeException below, whose message
        // carries the tag that was found.
        if ("layout/fragment_expert_recommend_bank_info_0".equals(view.getTag()))
        {
            return new ExpertRecommendBankInfoBinding(bindingComponent, view);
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
            // Read and cleared under one lock, so an invalidateAll on another thread lands either
            // before the reset or after it, never in between.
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
        // Called after the lock is released, so scheduling does not hold this binding's monitor.
        this.requestRebind();
    }
}
