/*
 * Shows image folders in a popup list, each row with a cover, name, count and a mark on the
 * selected folder. initView binds the list to the popup's data list, and setListeners passes each
 * tapped row's position and folder to the FolderSelectListener. setSelectedIndex rewrites the
 * isSelect flags and refreshes the list, so it needs the list view that initView creates.
 */
package com.melvarel.zycp.forum.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.forum.utils.BaseListAdapter;
import com.melvarel.zycp.fragment.forum.utils.BasePopup;
import com.melvarel.zycp.fragment.forum.utils.ListItemHolder;

import java.util.List;

/**
 * ImageFolderPopup
 */
public class ImageFolderPopup extends BasePopup<BGAImageFolderModel> {

	private ListView listView;
	private FolderSelectListener listener;

	/**
	 * 构造方法
	 *
	 * @param width           width
	 * @param height          height
	 * @param data            data
	 * @param contentView     contentView
	 */
	public ImageFolderPopup(int width, int height, List<BGAImageFolderModel> data, View contentView) {
		super(contentView, width, height, true, data);
	}

	@Override
	protected void onUpdate(Object... objects) {

	}

	/**
	 * 控制View
	 */
	@Override
	public void initView() {
		listView = (ListView) findView(R.id.id_list_dir);
		listView.setAdapter(new BaseListAdapter<BGAImageFolderModel>(context, dataList, R.layout.list_dir_item) {
			@Override
			public void convert(ListItemHolder holder, BGAImageFolderModel item) {
				// The select mark is shown only for a non-null folder flagged isSelect; every
				// other row hides it with GONE, so it takes no space.
				if (item != null && item.isSelect) {
					holder.getView(R.id.id_item_select).setVisibility(View.VISIBLE);
				} else {
					holder.getView(R.id.id_item_select).setVisibility(View.GONE);
				}
				holder.setText(R.id.id_dir_item_name, item.name);
				holder.setImage(R.id.id_dir_item_image, item.coverPath);
				holder.setText(R.id.id_dir_item_count, item.getCount() + "张");
			}
		});
	}

	public void setFolderSelectListener(FolderSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置View监听器
	 */
	@Override
	public void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					listener.onFolderSelected(position, dataList.get(position));
				}
			}
		});
	}

	/**
	 * Marks only the folder at index as selected and clears the rest, so an index outside
	 * 0..size-1 clears every mark. It does nothing until initView has created the list view, and
	 * the cast expects the adapter set there.
	 */
	public void setSelectedIndex(int index) {
		if (dataList != null && listView != null) {
			if (dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					if (i == index) {
						dataList.get(i).isSelect = true;
					} else {
						dataList.get(i).isSelect = false;
					}
				}
			}
			((BaseListAdapter<BGAImageFolderModel>) listView.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onDismiss() {

	}

	public interface FolderSelectListener {
		void onFolderSelected(int index, BGAImageFolderModel item);
	}
}
