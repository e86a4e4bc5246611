/*
 * Loads a ranked list of experts from the network and shows it in the given StoneRecyclerView as a
 * title row followed by up to eight expert cells. load() starts the request; on success the
 * recycler's cells are fully replaced and event 105 is posted, and on error event 106 is posted.
 * Tapping an expert opens that expert's home page for a logged-in user, or the login screen
 * otherwise.
 */
package com.melvarel.zycp.expertRecommend.controller;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.NiuRenBangBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.CommendationSquareTitleBinding;
import com.melvarel.zycp.expertRecommend.NiuRenBangFragment;
import com.melvarel.zycp.expertRecommend.adapter2.CommendationTitleItem;
import com.melvarel.zycp.expertRecommend.adapter2.NiuRenBangExpertItem;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

import java.util.ArrayList;

public class ExpertRankLoader {

	private Context context;
	private StoneRecyclerView recyclerView;

	public ExpertRankLoader(Context context, StoneRecyclerView recyclerView) {
		this.context = context;
		this.recyclerView = recyclerView;
	}

	public void load() {
		requestRanking();
	}

	/**
	 * The request's arguments are fixed at 1 and 8. onFinish does nothing, so the outcome is
	 * reported only through the 105 and 106 events.
	 */
	private void requestRanking() {
		RequestApi.fetchExpertPage(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				// Only the code "3001" replaces the cells; any other code leaves the current list
				// and posts no event.
				if (responseModel.code.equals("3001")) {
					ArrayList<NiuRenBangBean> datas = (ArrayList<NiuRenBangBean>) responseModel.getResultObject();
					recyclerView.removeAllCells();
					recyclerView.addCells(buildCells(datas));
					EventPoster.postEvent(105, "");
				}
			}

			@Override
			public void onError() {
				EventPoster.postEvent(106, "");
			}

			@Override
			public void onFinish() {

			}
		}, 1, 8);
	}

	/**
	 * Returns an empty list when datas is null or empty, so a successful but empty response clears
	 * the recycler with no title row. Otherwise the title cell comes first, then the experts in
	 * response order.
	 */
	private ArrayList<Cell> buildCells(ArrayList<NiuRenBangBean> datas) {
		ArrayList<Cell> cells = new ArrayList<Cell>();
		if (datas != null && datas.size() != 0) {
			cells.add(new CommendationTitleItem("竞彩牛人") {
				@Override
				public void onBindViewHolder(CellViewHolder holder, CommendationSquareTitleBinding binding, int position, final Context context, String item) {

					binding.tvName.setText(item);
					binding.tvCenterTitle.setVisibility(View.GONE);
					binding.tvRefresh.setVisibility(View.GONE);
					binding.vLine.setVisibility(View.GONE);
					binding.tvRight.setText("更多");
					binding.tvRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Navigator.openFragment(context, NiuRenBangFragment.class);
						}
					});

				}

				@Override
				public int getSpanSize() {
					return 4;
				}
			});

			if (datas != null && datas.size() != 0) {
				ArrayList<Cell> expertCells = new ArrayList<Cell>();
				// show at most 8 experts
				int sz = datas.size() > 8 ? 8 : datas.size();
				for (int i = 0; i < sz; i++) {
					NiuRenBangExpertItem niuRenBangExpertItem = new NiuRenBangExpertItem(datas.get(i));
					niuRenBangExpertItem.setOnItemClickListener(new Cell.OnItemClickListener() {
						@Override
						public void onItemClick(Cell cell, CellViewHolder cellViewHolder, Object item) {
							// Login is checked at tap time, not when the cell is built, so a user
							// who logs in later can open an expert without a reload.
							if (App.getInstance().isLoggedIn()) {
								NiuRenBangBean niuRenBangBean = (NiuRenBangBean) item;
								ExpertHomeFragment.open(niuRenBangBean.userId, niuRenBangBean.nickName, 0);
							} else {
								Navigator.openLogin(context);
							}
						}
					});
					expertCells.add(niuRenBangExpertItem);
				}
				cells.addAll(expertCells);
			}
		}
		return cells;
	}
}
