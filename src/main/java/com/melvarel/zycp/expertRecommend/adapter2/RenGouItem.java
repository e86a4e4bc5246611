/*
 * Binds one subscriber row, showing the nickname on the left and getCreateTime() on the right,
 * using the item_rengou layout.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.ExpertRenGouBean;
import com.melvarel.zycp.databinding.SubscribeItemBinding;

public class RenGouItem extends Cell<SubscribeItemBinding, ExpertRenGouBean.ExpertItemBean> {

    public RenGouItem(ExpertRenGouBean.ExpertItemBean bean) {
        super(bean);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, SubscribeItemBinding binding, int position, Context context, ExpertRenGouBean.ExpertItemBean data) {
        bindItem(holder,binding,position,context,data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rengou;
    }

    public void bindItem(CellViewHolder holder, SubscribeItemBinding binding, int position, Context context, ExpertRenGouBean.ExpertItemBean bean){
        // A null bean leaves both text views with their previous contents.
        if (bean != null) {
            binding.leftText.setText(bean.nickName);
            binding.rightText.setText(bean.getCreateTime());
        }
    }
}
