/*
 * Shows a local picture from its path and marks it selected or unselected from the shared manager.
 * A tap toggles that selection. Each tap reads the count before changing anything: above 9 it only
 * warns, at exactly 9 it can only deselect, and below 9 it adds or removes. After a tap that
 * passes the first check, event 46 is posted with an empty payload.
 */
package com.melvarel.zycp.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.databinding.GridItemBinding;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;

/**
 * Grid cell for one local picture path; the selection state lives in the shared
 * ImageSelectManager, not in the cell.
 */
public class PictureGridItem extends Cell {
    /**
     * Taken from the singleton in the constructor, so every cell reads and writes the same
     * selection.
     */
    private ImageSelectManager selectionManager;

    public PictureGridItem(String s) {
        super(s);
        selectionManager = ImageSelectManager.getInstance();
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, Object binding, int position, Context context, Object bean) {
        bindPicture(holder, (GridItemBinding) binding, position, context, (String) bean);
    }

    @Override
    public int getLayoutRes() {
        return com.melvarel.zycp.R.layout.grid_item;
    }

    public void bindPicture(CellViewHolder holder, final GridItemBinding binding, int position, Context context,
                            final String path) {
        ImageUtils.displayImage(binding.idItemImage, "file://" + path);
        if (selectionManager.isSelected(path)) {
            binding.idItemSelect.setImageResource(R.drawable.pictures_selected);
            // "#77000000" is semi-transparent black, which darkens selected thumbnails.
            binding.idItemImage.setColorFilter(Color.parseColor("#77000000"));
        } else {
            binding.idItemSelect.setImageResource(R.drawable.picture_unselected);
            binding.idItemImage.setColorFilter(null);
        }

        binding.idItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择
                boolean isSelected = selectionManager.isSelected(path);
                if (selectionManager.getSelectedCount() > 9) {
                    ToastUtil.showToast("上传照片最多为9张哦！！");
                    return;
                }

                // With 9 selected, tapping one of them removes it and the count drops to 8.
                // Tapping an unselected one only warns, so this handler never takes the count past
                // 9.
                if (selectionManager.getSelectedCount() == 9) {
                    if (isSelected) {
                        selectionManager.remove(path);
                        binding.idItemSelect.setImageResource(R.drawable.picture_unselected);
                        binding.idItemImage.setColorFilter(null);
                    } else {
                        ToastUtil.showToast("上传照片最多为9张哦！！");
                    }
                } else {
                    if (isSelected) {
                        // 对于已经选择了的图片,点击进行取消选择
                        selectionManager.remove(path);
                        binding.idItemSelect.setImageResource(R.drawable.picture_unselected);
                        binding.idItemImage.setColorFilter(null);
                    } else {
                        // 将图片加入已选择的图片
                        selectionManager.add(path);
                        binding.idItemSelect.setImageResource(R.drawable.pictures_selected);
                        binding.idItemImage.setColorFilter(Color.parseColor("#77000000"));
                    }
                }
                // Posted after every tap that gets this far, even when only the limit toast was
                // shown.
                EventPoster.postEvent(46, "");
            }
        });
    }
}
