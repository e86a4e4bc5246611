/*
 * Abstract list cell that supplies only the title layout for a String item, leaving the binding of
 * that string to concrete subclasses.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.CommendationSquareTitleBinding;

public abstract class CommendationTitleItem extends Cell<CommendationSquareTitleBinding, String> {
    public CommendationTitleItem(String data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.commendation_square_title_layout;
    }
}
