/*
 * Binds the item_lred_list_chao_dan row, which holds a ranking, a user info block and win figures,
 * to typed fields. bind() rejects any view whose tag is not that layout's, and the constructor
 * casts the eleven slots filled by mapBindings to the fields. The remaining methods share only
 * mDirtyFlags: invalidateAll() marks it and asks for a rebind, and executeBindings() clears it
 * without touching any view.
 */
package com.melvarel.zycp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.view.CircleImageView;

public class ChaoDanRedListItemBinding extends android.databinding.ViewDataBinding

 {
        
        
    private static final  IncludedLayouts sIncludes;
    private static final  SparseIntArray sViewsWithIds;
    public final  TextView jinRedText;
    public final  TextView jinRedLabelText;
    public final  TextView kgdText;
    public final  TextView maxRedText;
    public final  TextView maxRedLabelText;
    public final  TextView nicknameText;
    public final  CircleImageView avatarImage;
    public final  TextView rankingText;
    public final  LinearLayout winInfoLayout;
    
    /**
     * This field is private, unlike userInfoLayout, so callers reach the root through the
     * binding's getRoot().
     */
    private final  RelativeLayout rootLayout;
    public final  RelativeLayout userInfoLayout;
    private  long mDirtyFlags = -1L;
    public ChaoDanRedListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0 plus ten ids. Each slot comes from the static map; for
        // example, R.id.tv_kgd_chao_dan_lred_item is 10, so mBindings[10] is cast to kgdText. If a
        // view's class did not match its field, for example an avatar that is not a
        // CircleImageView, the cast would throw ClassCastException here.
        final  Object[] mBindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) mBindings[3];
        this.winInfoLayout = (LinearLayout) mBindings[5];
        this.rootLayout = (RelativeLayout) mBindings[0];
        this.rootLayout.setTag(null);
        this.userInfoLayout = (RelativeLayout) mBindings[2];
        this.jinRedText = (TextView) mBindings[6];
        this.jinRedLabelText = (TextView) mBindings[7];
        this.kgdText = (TextView) mBindings[10];
        this.maxRedText = (TextView) mBindings[8];
        this.maxRedLabelText = (TextView) mBindings[9];
        this.nicknameText = (TextView) mBindings[4];
        this.rankingText = (TextView) mBindings[1];
        
        setRootTag(root);
        invalidateAll();
    }
        
        
    public void invalidateAll() {
        synchronized(this) {
                // Writing 0x1 marks the binding dirty. requestRebind() runs after the lock is
                // released, so scheduling the rebind does not hold it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read happens under the lock, so it sees flags written by invalidateAll() or executeBindings() on
        // another thread. It stays true until executeBindings() clears them.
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
    public static ChaoDanRedListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // A missing tag makes getTag() null, so the equals fails and the RuntimeException reports the
    // bad tag.
    if (!"layout/item_lred_list_chao_dan_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new ChaoDanRedListItemBinding(bindingComponent, view);
        }
    static {
        sIncludes = null;
        // Maps view ids to mapBindings slot indexes. Ids not listed here are not stored, and every
        // index must stay below the count of eleven passed in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_ranking_chao_dan_lred_item, 1);
        sViewsWithIds.put(R.id.rl_user_info_chao_dan_lred_item, 2);
        sViewsWithIds.put(R.id.iv_header_chao_dan_lred_item, 3);
        sViewsWithIds.put(R.id.tv_nickname_chao_dan_lred_item, 4);
        sViewsWithIds.put(R.id.ll_win_info_chao_dao_lred_item, 5);
        sViewsWithIds.put(R.id.tv_jinred_chao_dan_lred_item, 6);
        sViewsWithIds.put(R.id.tv_jinred_txt_chao_dan_lred_item, 7);
        sViewsWithIds.put(R.id.tv_maxred_chao_dan_lred_item, 8);
        sViewsWithIds.put(R.id.tv_maxred_txt_chao_dan_lred_item, 9);
        sViewsWithIds.put(R.id.tv_kgd_chao_dan_lred_item, 10);
    }
}
