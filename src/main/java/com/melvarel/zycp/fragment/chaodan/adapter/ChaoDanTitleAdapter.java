/*
 * Holds a title string as its data and fixes its layout to item_title_layout; being abstract, it
 * is used only through subclasses.
 */
package com.melvarel.zycp.fragment.chaodan.adapter;

import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.TitleLayoutBinding;

/**
 * 超蛋界面---标题Adapter
 */
public abstract class ChaoDanTitleAdapter extends Cell<TitleLayoutBinding, String> {

    public ChaoDanTitleAdapter(String title) {
        super(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_title_layout;
    }

}
