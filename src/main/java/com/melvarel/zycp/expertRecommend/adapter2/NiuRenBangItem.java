/*
 * Binds one entry of a ranking list of users into a recycler row: avatar, name, hit ratio, winning
 * streak, a recent wins summary and the number of plans on offer. Each value is written or cleared
 * on every bind, so a reused row does not keep the previous entry's values.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NiuRenBangBean;
import com.melvarel.zycp.databinding.NiurenbangItemBinding;
import com.melvarel.zycp.util.ImageUtils;

public class NiuRenBangItem extends Cell {
    @Override
    public void onBindViewHolder(CellViewHolder cellViewHolder, Object dataBinding, int position, Context context, Object data) {
        // Casts the generic binding and data to this row's types; other types throw
        // ClassCastException.
        bindItem(cellViewHolder, (NiurenbangItemBinding) dataBinding, position, context, (NiuRenBangBean) data);
    }

    public NiuRenBangItem(NiuRenBangBean niuRenBangBean) {
        super(niuRenBangBean);
    }

    /**
     * Null data returns without touching the row, so values from an earlier bind stay.
     */
    public void bindItem(CellViewHolder cellViewHolder, NiurenbangItemBinding dataBinding, int item, final Context mContext, final NiuRenBangBean data) {
        // 取到对象
        if (data != null) {
            // Every field is set when non-empty; otherwise the view is cleared.
            if (!TextUtils.isEmpty(data.imagePath)) {
                ImageUtils.displayImage2(dataBinding.iconImage, data.imagePath);
            } else {
                dataBinding.iconImage.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(data.nickName)) {
                dataBinding.nameText.setText(data.nickName);
            } else {
                dataBinding.nameText.setText("");
            }
            if (!TextUtils.isEmpty(data.hitRatio)) {
                dataBinding.numText.setText(data.hitRatio);
            } else {
                dataBinding.numText.setText("");
            }
            // Only this field hides its view when empty, and shows it again when non-empty.
            if (!TextUtils.isEmpty(data.consecutiveHit)) {
                // The streak count gets the streak suffix appended; for example, "5" shows as
                // "5连红".
                dataBinding.lianhongText.setText(data.consecutiveHit + "连红");
                dataBinding.lianhongText.setVisibility(View.VISIBLE);
            } else {
                dataBinding.lianhongText.setVisibility(View.GONE);
            }
            // Both counts must be present; for example, fdNum "10" and winOrderNum "7" show as
            // "10中7", and if either is empty the text is cleared.
            if (!TextUtils.isEmpty(data.winOrderNum) && !TextUtils.isEmpty(data.fdNum)) {
                dataBinding.jinwuchangText.setText(data.fdNum + "中" + data.winOrderNum);
            } else {
                dataBinding.jinwuchangText.setText("");
            }
            if (!TextUtils.isEmpty(data.orderNum)) {
                // For example, orderNum "3" shows as "可购方案(3)".
                dataBinding.kegoufanText.setText("可购方案(" + data.orderNum + ")");
            } else {
                dataBinding.kegoufanText.setText("");
            }
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_niurenbang;
    }

}
