/*
 * Binds the item_match_info_expert_recommend row to twenty-eight typed view fields plus a private
 * root. The row has an expert info block, a type and commentary block, two parallel match blocks,
 * and a pay block. bind() accepts only a root tagged with that layout. The constructor casts each
 * slot that mapBindings filled, using the indexes in sViewsWithIds. No values are bound:
 * invalidateAll() sets the dirty flag and requests a rebind, hasPendingBindings() reports it, and
 * executeBindings() just clears it, all under the instance lock.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ExpertRecommendItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  ImageView match1LivescoreImage;
    public final  TextView match1LeagueText;
    public final  TextView commentaryText;
    public final  RelativeLayout payLayout;
    public final  TextView match1HomeText;
    public final  CircleImageView headerImage;
    public final  TextView matchTypeText;
    public final  RelativeLayout match1Layout;
    public final  TextView hitRateText;
    public final  TextView singleHitRateText;
    public final  TextView hitRateLabelText;
    public final  TextView moneyText;
    public final  TextView nicknameText;
    public final  RelativeLayout typeInfoLayout;
    public final  RelativeLayout expertInfoLayout;
    public final  TextView redText;
    public final  ImageView match2LivescoreImage;
    public final  ImageView winStateImage;
    public final  RelativeLayout match2Layout;
    public final  TextView match2LeagueText;
    public final  TextView seeOrPayText;
    public final  TextView timeText;
    public final  TextView match1VsText;
    public final  TextView match2VsText;
    public final  TextView match2HomeText;
    public final  TextView match1WeekText;
    public final  TextView match2WeekText;
    public final  TextView hitText;
    
    private final  RelativeLayout rootLayout;
    private  long mDirtyFlags = -1L;
    public ExpertRecommendItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // 29 slots: the root at 0 and ids 1 to 28 from the static map. The casts below go by slot;
        // for example, slot 17, R.id.iv_match_1_livescore_expert_recommend_item, becomes
        // match1LivescoreImage, and slot 28, R.id.iv_win_state_expert_recommend_item, becomes
        // winStateImage. The array must be larger than the highest index in sViewsWithIds.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.match1LivescoreImage = (ImageView) mBindings[17];
        // Field names do not mirror id names one to one: tv_array_match_1 at slot 15 is read as
        // match1LeagueText, and tv_zhong at slot 4 as hitText.
        this.match1LeagueText = (TextView) mBindings[15];
        this.commentaryText = (TextView) mBindings[11];
        this.payLayout = (RelativeLayout) mBindings[24];
        this.match1HomeText = (TextView) mBindings[14];
        this.headerImage = (CircleImageView) mBindings[2];
        this.matchTypeText = (TextView) mBindings[10];
        this.match1Layout = (RelativeLayout) mBindings[12];
        this.hitRateText = (TextView) mBindings[6];
        this.singleHitRateText = (TextView) mBindings[7];
        this.hitRateLabelText = (TextView) mBindings[8];
        this.moneyText = (TextView) mBindings[26];
        this.nicknameText = (TextView) mBindings[3];
        this.typeInfoLayout = (RelativeLayout) mBindings[9];
        this.expertInfoLayout = (RelativeLayout) mBindings[1];
        this.redText = (TextView) mBindings[5];
        // The match 2 views use slots 18 to 23, six above their match 1 counterparts at 12 to 17.
        // They keep the same order: layout, vs, home, league, week, livescore.
        this.match2LivescoreImage = (ImageView) mBindings[23];
        this.winStateImage = (ImageView) mBindings[28];
        this.match2Layout = (RelativeLayout) mBindings[18];
        this.match2LeagueText = (TextView) mBindings[21];
        this.seeOrPayText = (TextView) mBindings[27];
        this.timeText = (TextView) mBindings[25];
        this.match1VsText = (TextView) mBindings[13];
        this.match2VsText = (TextView) mBindings[19];
        this.match2HomeText = (TextView) mBindings[20];
        this.match1WeekText = (TextView) mBindings[16];
        this.match2WeekText = (TextView) mBindings[22];
        this.hitText = (TextView) mBindings[4];
        // The root is assigned last here, but mapBindings filled slot 0 before any cast, so
        // assignment order in this block does not matter. Only the tag clear has to come after
        // mapping.
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
        
        
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. 0x1 is the only value written, so there are
                // no per-field bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true until executeBindings() zeroes the flags, and again after each
        // invalidateAll().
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
            // The value is read and the flags zeroed under one lock, so an invalidateAll() on
            // another thread lands either before or after the clear.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ExpertRecommendItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only a view tagged layout/item_match_info_expert_recommend_0 passes; any other tag,
    // including null, throws before any mapping happens.
    if (!"layout/item_match_info_expert_recommend_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ExpertRecommendItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        // Twenty-eight ids with indexes 1 to 28. Slot 0 is not listed because it belongs to the
        // tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_expert_info_expert_recommend_item, 1);
        sViewsWithIds.put(R.id.cImg_header_expert_recommend_item, 2);
        sViewsWithIds.put(R.id.tv_nickname_expert_recommend_item, 3);
        sViewsWithIds.put(R.id.tv_zhong_expert_recommend_item, 4);
        sViewsWithIds.put(R.id.tv_red_expert_recommend_item, 5);
        sViewsWithIds.put(R.id.tv_mingzhonglv_expert_recommend_item, 6);
        sViewsWithIds.put(R.id.tv_mingzhonglv_single_expert_recommend_item, 7);
        sViewsWithIds.put(R.id.tv_mingzhonglv_txt_expert_recommend_item, 8);
        sViewsWithIds.put(R.id.rl_type_info_expert_recommend_item, 9);
        sViewsWithIds.put(R.id.tv_match_type_expert_recommend_item, 10);
        sViewsWithIds.put(R.id.tv_commentary_expert_recommend_item, 11);
        sViewsWithIds.put(R.id.rl_match_1_expert_recommend_item, 12);
        sViewsWithIds.put(R.id.tv_vs_txt_match_1_expert_recommend_item, 13);
        sViewsWithIds.put(R.id.tv_home_match_1_expert_recommend_item, 14);
        sViewsWithIds.put(R.id.tv_array_match_1_expert_recommend_item, 15);
        sViewsWithIds.put(R.id.tv_week_match_1_expert_recommend_item, 16);
        sViewsWithIds.put(R.id.iv_match_1_livescore_expert_recommend_item, 17);
        sViewsWithIds.put(R.id.rl_match_2_expert_recommend_item, 18);
        sViewsWithIds.put(R.id.tv_vs_txt_match_2_expert_recommend_item, 19);
        sViewsWithIds.put(R.id.tv_home_match_2_expert_recommend_item, 20);
        sViewsWithIds.put(R.id.tv_array_match_2_expert_recommend_item, 21);
        sViewsWithIds.put(R.id.tv_week_match_2_expert_recommend_item, 22);
        sViewsWithIds.put(R.id.iv_match_2_livescore_expert_recommend_item, 23);
        sViewsWithIds.put(R.id.rl_pay_expert_recommend_item, 24);
        sViewsWithIds.put(R.id.tv_time_expert_recommend_item, 25);
        sViewsWithIds.put(R.id.tv_money_expert_recommend_item, 26);
        sViewsWithIds.put(R.id.tv_see_or_pay_expert_recommend_item, 27);
        sViewsWithIds.put(R.id.iv_win_state_expert_recommend_item, 28);
    }
}
