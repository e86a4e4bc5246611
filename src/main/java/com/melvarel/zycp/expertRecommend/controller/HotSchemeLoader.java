/*
 * Fetches the day's hot recommendation list and rebuilds a StoneRecyclerView as a header row, the
 * recommendation cells or an empty placeholder, and a footer showing the total count. The header's
 * refresh button reruns the same request with the reloading flag set, and that flag is the only
 * state shared between the click, the request and its callback. resetOrderedFlag lets outside code
 * clear the isgm flag on one shown recommendation, found by its order code. Both the loading
 * overlay and the refresh path cast context to MainActivity_v2.
 */
package com.melvarel.zycp.expertRecommend.controller;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaychang.srv.SimpleCell;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.CommendationSquareTitleBinding;
import com.melvarel.zycp.expertRecommend.adapter2.CommendationTitleItem;
import com.melvarel.zycp.expertRecommend.adapter2.RecommendItem;
import com.melvarel.zycp.expertRecommend.expertBean.RecommendBean;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class HotSchemeLoader {

	private Context context;
	private StoneRecyclerView recyclerView;
	/**
	 * This is true only from the refresh button until the next onFinish. It decides whether the
	 * loading overlay is shown and dismissed, so the first load() runs without the overlay.
	 */
	private boolean reloading = false;

	public HotSchemeLoader(Context context, StoneRecyclerView recyclerView) {
		this.context = context;
		this.recyclerView = recyclerView;
	}

	public void load() {
		requestHotList();
	}

	/**
	 * Does nothing for a null recycler or a blank code. It changes the bean held by the matching
	 * cell and then asks the recycler to rebind that position with it.
	 */
	public void resetOrderedFlag(String orderCode) {
		if (recyclerView == null || CommonUtils.isBlank(orderCode))
			return;
		// The double cast through a raw ArrayList lets a list of Cell be walked as SimpleCell.
		// Only RecommendItem entries are inspected.
		ArrayList<SimpleCell> cells = (ArrayList<SimpleCell>) (ArrayList) recyclerView.getAllCells();
		for (SimpleCell cell : cells) {
			if (cell instanceof RecommendItem) {
				RecommendItem item = (RecommendItem) cell;
				if (item.getItem().orderCode.equals(orderCode)) {
					int position = recyclerView.indexOfCell(item);
					item.getItem().isgm = false;
					recyclerView.updateCell(position, item.getItem());
					// Only the first cell with a matching orderCode is updated; later cells with
					// the same code keep their isgm value.
					break;
				}
			}
		}
	}

	private void requestHotList() {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				// Here event 105 is posted before the cells are rebuilt. Any other code shows the
				// server message as a toast and keeps the existing cells.
				if (responseModel.code.equals("3001")) {
					EventPoster.postEvent(105, "");
					RecommendBean datas = (RecommendBean) responseModel.getResultObject();
					recyclerView.removeAllCells();
					recyclerView.addCells(buildCells(datas));
				} else {
					ToastUtil.showToast(responseModel.msg);
				}
			}

			@Override
			public void onError() {
				EventPoster.postEvent(106, "");
			}

			@Override
			public void onFinish() {
				// onFinish both dismisses the overlay and clears the flag, so the flag is reset
				// whether the request succeeded or failed.
				if (reloading) {
					((MainActivity_v2) context).dismissLoadingView();
				}
				reloading = false;
			}
		};
		// The overlay is shown only for a refresh; this relies on context being a MainActivity_v2.
		if (reloading) {
			((MainActivity_v2) context).showLoadingView();
		}
		RequestApi.fetchMatchTwo(callback);
	}

	/**
	 * The header, the placeholder and the footer all bind the same title layout. Each one sets
	 * every view's visibility, the centre title's height and the root click listener, so a view
	 * reused from another variant does not keep its settings.
	 */
	private ArrayList<Cell> buildCells(RecommendBean datas) {
		ArrayList<Cell> cells = new ArrayList<Cell>();
		cells.add(new CommendationTitleItem("今日热单") {
			@Override
			public void onBindViewHolder(CellViewHolder holder, CommendationSquareTitleBinding binding,
					int position, final Context context, String item) {
				binding.tvName.setText(item);
				binding.tvCenterTitle.setVisibility(View.GONE);
				binding.tvRefresh.setVisibility(View.VISIBLE);
				binding.vLine.setVisibility(View.VISIBLE);
				binding.vButtomLine.setVisibility(View.GONE);
				binding.tvName.setVisibility(View.VISIBLE);
				binding.tvRight.setVisibility(View.VISIBLE);
				binding.tvRight.setText("全部");
				// The footer puts a click listener on the root, so the header clears it to keep
				// the whole row from being clickable.
				binding.getRoot().setOnClickListener(null);
				binding.tvRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Navigator.openExpertRecommend(context, null);
					}
				});
				binding.tvRefresh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						reloading = true;
						requestHotList();
					}
				});

				// The centre title is hidden here, but its height is still reset from the
				// placeholder's 400 back to WRAP_CONTENT.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvCenterTitle.getLayoutParams();
				params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				binding.tvCenterTitle.setLayoutParams(params);

			}

			@Override
			public int getSpanSize() {
				return 4;
			}
		});
		// One RecommendItem is built per bean, with no cap, each tagged "have_title". A null or
		// empty list falls through to the single placeholder cell.
		if (datas.data != null && datas.data.size() != 0) {
			ArrayList<Cell> recommendCells = new ArrayList<Cell>();
			for (int i = 0; i < datas.data.size(); i++) {
				RecommendItem recommendItem = new RecommendItem(datas.data.get(i), "have_title");
				recommendCells.add(recommendItem);
			}
			cells.addAll(recommendCells);
		} else {
			cells.add(new CommendationTitleItem("暂无热单") {
				@Override
				public void onBindViewHolder(CellViewHolder holder, final CommendationSquareTitleBinding binding,
						int position, Context context, String item) {

					binding.tvName.setVisibility(View.GONE);
					binding.tvRefresh.setVisibility(View.GONE);
					binding.vLine.setVisibility(View.GONE);
					binding.tvRight.setVisibility(View.GONE);
					binding.tvCenterTitle.setVisibility(View.VISIBLE);
					binding.vButtomLine.setVisibility(View.GONE);
					binding.tvCenterTitle.setText(item);

					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvCenterTitle.getLayoutParams();
					// The fixed height of 400 keeps the placeholder row tall when there is no
					// content.
					params.height = 400;
					binding.tvCenterTitle.setLayoutParams(params);
					binding.getRoot().setOnClickListener(null);
				}

				@Override
				public int getSpanSize() {
					return 4;
				}
			});
		}
		// allNum is written into the label as it is; for example, 23 gives "全部推荐方案(23) >>".
		// Tapping anywhere on the row opens the recommendation list, the same target as the
		// header's right text.
		cells.add(new CommendationTitleItem("全部推荐方案(" + datas.allNum + ") >>") {
			@Override
			public void onBindViewHolder(CellViewHolder holder, final CommendationSquareTitleBinding binding,
					int position, final Context context, String item) {

				binding.tvName.setVisibility(View.GONE);
				binding.tvRefresh.setVisibility(View.GONE);
				binding.vLine.setVisibility(View.GONE);
				binding.tvRight.setVisibility(View.GONE);
				binding.tvCenterTitle.setVisibility(View.VISIBLE);
				binding.vButtomLine.setVisibility(View.GONE);
				binding.tvCenterTitle.setText(item);

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvCenterTitle.getLayoutParams();
				params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				binding.tvCenterTitle.setLayoutParams(params);
				binding.getRoot().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Navigator.openExpertRecommend(context, null);
					}
				});
			}

			@Override
			public int getSpanSize() {
				return 4;
			}
		});
		return cells;
	}
}
