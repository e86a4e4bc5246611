/*
 * Gives typed access to the views of the fragment_expert_recommend_detail layout and to a nested
 * binding for the king_commend_select_match_item layout it includes. The static block registers
 * that include and 24 view ids. The constructor maps the whole tree once into a 27-slot array
 * whose slots become the fields, and the include's own binding object lands in slot 2. The flag
 * methods forward to includedItem when invalidating, checking for pending work and executing, so
 * callers only need to drive this outer binding.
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

import com.stone.android.view.MyScrollView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ExpertRecommendDetailBinding extends ViewDataBinding
{
    /**
     * Non-null here, unlike the bindings without includes, because this layout nests another one.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView bhText;
    public final TextView contentText;
    public final TextView createTimeText;
    public final TextView expertInfoText;
    public final RelativeLayout expertInfoLayout;
    public final TextView fanganIncomeText;
    public final LinearLayout fanganLayout;
    public final CircleImageView headerImage;
    public final TextView mingzhonglvSingleText;
    public final TextView mingzhonglvTxtText;
    public final TextView mingzhonglvText;
    /**
     * Built by mapBindings from the included layout rather than found by id. Its type must match
     * the binding class of that included layout.
     */
    public final CommendSelectMatchItemBinding includedItem;
    public final ImageView moreImage;
    public final TextView nicknameText;
    public final TextView qbText;
    public final TextView qingbaojineText;
    public final TextView redText;
    public final TextView rengouText;
    public final TextView rgText;
    public final RelativeLayout rengouLayout;
    public final TextView stateText;
    public final TextView syText;
    /**
     * Starts at -1L, and invalidateAll later sets 2L. It covers only this outer binding, because
     * the include keeps its own flags.
     */
    private long mDirtyFlags = -1L;
    private final MyScrollView scrollView;
    private final RelativeLayout rootLayout;
    public final TextView timeText;
    public final TextView tuijianbianhaoText;
    public final TextView zhongText;

    /**
     * setIncludes(1, ...) says the view at slot 1 holds one include named
     * king_commend_select_match_item, inflated from that layout resource, whose binding goes to
     * slot 2. The listed ids therefore start at slot 3.
     */
    static
    {
        (sIncludes = new IncludedLayouts(27)).setIncludes(1, new String[]{"king_commend_select_match_item"}, new int[]{2}, new int[]{R.layout.king_commend_select_match_item});
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_state, 3);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.rl_expert_info_expert_recommend_item, 4);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.cImg_header_expert_recommend_item, 5);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_nickname_expert_recommend_item, 6);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_zhong_expert_recommend_item, 7);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_red_expert_recommend_item, 8);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_mingzhonglv_expert_recommend_item, 9);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_mingzhonglv_single_expert_recommend_item, 10);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_mingzhonglv_txt_expert_recommend_item, 11);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_content, 12);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_expertinfo, 13);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_qb, 14);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_qingbaojine, 15);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_time, 16);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_create_time, 17);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_bh, 18);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_tuijianbianhao, 19);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.ll_fangan, 20);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_sy, 21);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_fanganshouyi, 22);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.rl_rengou, 23);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_rg, 24);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.tv_rengou, 25);
        ExpertRecommendDetailBinding.sViewsWithIds.put(R.id.iv_more, 26);
    }

    public ExpertRecommendDetailBinding(final DataBindingComponent bindingComponent, final View root)
    {
        // The third argument sizes the base class's table of observed local fields at one entry,
        // where the bindings without includes pass 0.
        super(bindingComponent, root, 1);
        // 27 slots are the root (0), the include host (1), the include binding (2) and 24 ids at
        // slots 3 to 26.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 27, ExpertRecommendDetailBinding.sIncludes, ExpertRecommendDetailBinding.sViewsWithIds);
        this.headerImage = (CircleImageView) bindings[5];
        // Slot 2 holds a binding object, not a View, which is why it casts to
        // CommendSelectMatchItemBinding.
        this.includedItem = (CommendSelectMatchItemBinding) bindings[2];
        this.moreImage = (ImageView) bindings[26];
        this.fanganLayout = (LinearLayout) bindings[20];
        (this.scrollView = (MyScrollView) bindings[0]).setTag((Object) null);
        (this.rootLayout = (RelativeLayout) bindings[1]).setTag((Object) null);
        // Slots 0 and 1, assigned just above, are the only ones whose tags are cleared; every
        // other field comes from an id lookup.
        this.expertInfoLayout = (RelativeLayout) bindings[4];
        this.rengouLayout = (RelativeLayout) bindings[23];
        this.bhText = (TextView) bindings[18];
        this.contentText = (TextView) bindings[12];
        this.createTimeText = (TextView) bindings[17];
        this.expertInfoText = (TextView) bindings[13];
        this.fanganIncomeText = (TextView) bindings[22];
        this.mingzhonglvText = (TextView) bindings[9];
        this.mingzhonglvSingleText = (TextView) bindings[10];
        this.mingzhonglvTxtText = (TextView) bindings[11];
        this.nicknameText = (TextView) bindings[6];
        this.qbText = (TextView) bindings[14];
        this.qingbaojineText = (TextView) bindings[15];
        this.redText = (TextView) bindings[8];
        this.rengouText = (TextView) bindings[25];
        this.rgText = (TextView) bindings[24];
        this.stateText = (TextView) bindings[3];
        this.syText = (TextView) bindings[21];
        this.timeText = (TextView) bindings[16];
        this.tuijianbianhaoText = (TextView) bindings[19];
        this.zhongText = (TextView) bindings[7];
        this.setRootTag(root);
        // Also invalidates includedItem, so both bindings start out pending.
        this.invalidateAll();
    }

    public static ExpertRecommendDetailBinding bind(final View view, final DataBindingComponent bindingComponent)
    {
        if ("layout/fragment_expert_recommend_detail_0".equals(view.getTag()))
        {
            return new ExpertRecommendDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // The binding's own flags are checked first, under the lock, and a nonzero value
            // answers true without asking the include.
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        // The include is asked outside this lock. With own flags at 0, the answer is whatever the
        // include reports, so flags 0 with the include pending gives true.
        if (!this.includedItem.hasPendingBindings())
        {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            final long dirtyFlags = this.mDirtyFlags;
            // Cleared before the include runs, so this binding counts as rebound even while the
            // include is still executing.
            this.mDirtyFlags = 0L;
        }
        // executePendingBindings runs the include's rebind now, on this thread, instead of waiting
        // for a separately scheduled pass.
        this.includedItem.executePendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 2L is the only bit set, and any nonzero value reads as pending.
            this.mDirtyFlags = 2L;
        }
        // Invalidating the include here makes its views rebind on the same pass, so it does not
        // stay clean while the outer binding rebinds.
        this.includedItem.invalidateAll();
        this.requestRebind();
    }
}
