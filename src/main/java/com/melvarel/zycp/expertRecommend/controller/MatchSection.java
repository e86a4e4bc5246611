/*
 * Fills a match-selection section through its view binding: it shows the section with one
 * MatchItem per match and a play-type label, or hides it when there are no matches.
 */
package com.melvarel.zycp.expertRecommend.controller;

import android.content.Context;
import android.view.View;

import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.bean.CommendationMatchInfo;
import com.melvarel.zycp.databinding.CommendSelectMatchItemBinding;
import com.melvarel.zycp.expertRecommend.adapter2.MatchItem;

import java.util.ArrayList;

public class MatchSection {

	private Context context;
	private CommendSelectMatchItemBinding binding;

	public MatchSection(Context context, CommendSelectMatchItemBinding binding) {
		this.context = context;
		this.binding = binding;
	}

	public void showMatches(ArrayList<CommendationMatchInfo> matchInfos) {

		if (matchInfos != null && matchInfos.size() > 0) {
			binding.getRoot().setVisibility(View.VISIBLE);
			// Exactly one match shows "单场"; two or more show "2串1", so three matches also read
			// "2串1".
			if (matchInfos.size() == 1) {
				binding.tvCommendChuanGuan.setText("单场");
			} else {
				binding.tvCommendChuanGuan.setText("2串1");
			}
			binding.recyclerView.removeAllCells();
			binding.recyclerView.addCells(buildMatchCells(matchInfos));
		} else {
			// A null or empty list only hides the root; the cells already in the inner recycler
			// are not removed.
			binding.getRoot().setVisibility(View.GONE);
		}
	}

	private ArrayList<Cell> buildMatchCells(ArrayList<CommendationMatchInfo> matchInfos) {
		ArrayList<Cell> cells = new ArrayList<>();
		if (matchInfos != null && matchInfos.size() > 0) {
			for (CommendationMatchInfo matchInfo : matchInfos) {
				cells.add(new MatchItem(matchInfo, "recommendation_details_match"));
			}
		}
		return cells;
	}
}
