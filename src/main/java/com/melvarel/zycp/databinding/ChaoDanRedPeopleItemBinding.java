/*
 * Binds the item_red_people_list_chao_dan row, which has a ranking, user info, and figures with
 * labels for jin5, jin7 and jin30, to typed fields. bind() checks the root tag, then the
 * constructor takes the fifteen slots from mapBindings and casts them to the fields. No values are
 * bound, so the only state is mDirtyFlags, which is shared under the instance lock by
 * invalidateAll(), hasPendingBindings() and executeBindings().
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ChaoDanRedPeopleItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView jin30Text;
    public final  TextView jin30LabelText;
    public final  TextView jin5Text;
    public final  TextView jin5LabelText;
    public final  TextView jin7Text;
    public final  TextView jin7LabelText;
    public final  TextView nicknameText;
    public final  CircleImageView avatarImage;
    public final  TextView jin7WinRateText;
    public final  TextView kgdText;
    public final  TextView redFlagText;
    public final  LinearLayout winInfoLayout;
    public final  TextView rankingText;
    
    private final  RelativeLayout rootLayout;
    public final  RelativeLayout userInfoLayout;
    /**
     * The constructor's invalidateAll() replaces this -1 with 0x1, so hasPendingBindings() is true from
     * construction until executeBindings() runs.
     */
    private  long mDirtyFlags = -1L;
    public ChaoDanRedPeopleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Fifteen slots: the root at 0 plus ids 1 to 14. Casts follow the static map, so
        // R.id.tv_jin7_win_lv_chao_dan_win_item at 12 becomes jin7WinRateText and
        // R.id.tv_red_flag_chao_dan_win_item at 14 becomes redFlagText.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) mBindings[3];
        this.winInfoLayout = (LinearLayout) mBindings[5];
        // The root keeps its layout tag until mapBindings has run. Clearing it afterwards leaves
        // the plain tag null, so bind() on this same view would now throw.
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.userInfoLayout = (RelativeLayout) mBindings[2];
        this.jin30Text = (TextView) mBindings[10];
        this.jin30LabelText = (TextView) mBindings[11];
        this.jin5Text = (TextView) mBindings[6];
        this.jin5LabelText = (TextView) mBindings[7];
        this.jin7Text = (TextView) mBindings[8];
        this.jin7LabelText = (TextView) mBindings[9];
        this.jin7WinRateText = (TextView) mBindings[12];
        this.kgdText = (TextView) mBindings[13];
        this.nicknameText = (TextView) mBindings[4];
        this.rankingText = (TextView) mBindings[1];
        this.redFlagText = (TextView) mBindings[14];
        
        // Stores this binding on the root so it can be found from the view. invalidateAll() then
        // marks the first bind as pending.
        setRootTag(root);
        invalidateAll();
    }
        
        
    /**
     * This can be called from any thread: the flag write is locked, and requestRebind() decides
     * when executeBindings() runs.
     */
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
        // Reads and clears the flags under the lock shared with hasPendingBindings() and invalidateAll(). hasPendingBindings()
        // reports false until the next invalidateAll().
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ChaoDanRedPeopleItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A null tag also fails here, and the exception message includes it.
    if (!"layout/item_red_people_list_chao_dan_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ChaoDanRedPeopleItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        // Ids 1 to 14 are listed here; reusing an index would make two ids share one slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ranking_chao_dan_win_item, 1);
        sViewsWithIds.put(R.id.rl_user_info_chao_dan_win_item, 2);
        sViewsWithIds.put(R.id.iv_header_chao_dan_win_item, 3);
        sViewsWithIds.put(R.id.tv_nickname_chao_dan_win_item, 4);
        sViewsWithIds.put(R.id.ll_win_info_chao_dao_win_item, 5);
        sViewsWithIds.put(R.id.tv_jin5_chao_dan_win_item, 6);
        sViewsWithIds.put(R.id.tv_jin5_txt_chao_dan_win_item, 7);
        sViewsWithIds.put(R.id.tv_jin7_chao_dan_win_item, 8);
        sViewsWithIds.put(R.id.tv_jin7_txt_chao_dan_win_item, 9);
        sViewsWithIds.put(R.id.tv_jin30_chao_dan_win_item, 10);
        sViewsWithIds.put(R.id.tv_jin30_txt_chao_dan_win_item, 11);
        sViewsWithIds.put(R.id.tv_jin7_win_lv_chao_dan_win_item, 12);
        sViewsWithIds.put(R.id.tv_kgd_chao_dan_win_item, 13);
        sViewsWithIds.put(R.id.tv_red_flag_chao_dan_win_item, 14);
    }
}
