/*
 * Bet fragment that checks bet completeness and, for play type "3", links four areas. The first
 * and third form the front pair, and the second and fourth form the back pair. Each pair keeps its
 * two areas free of shared numbers. Caps limit the front pair to 22 picks in total, the first area
 * to 4, and the second area to 1.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ZoneLinkFragment extends NumBetFragment {

	/**
	 * @param costSum
	 *            注数
	 * @param playType
	 *            玩法
	 * @param digitInfos
	 *            投注号码数据
	 * @return isValid
	 */
	@Override
	public boolean checkBetValid(int costSum, String playType, HashMap<Integer, Vector<NumBetBallInfo>> digitInfos) {
		boolean isValid = true;
		if (costSum <= 0) {
			if (!BetSchemeBuilder2.getInstance().hasSelection() && BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
				randomSelect();
			} else {
				ToastUtil.showToast("选择的号码尚未成为一注！");
			}
			isValid = false;
			return isValid;
		}
		return isValid;
	}

	@Override
	public void onBetAreasReady(String playType, ArrayList<BetAreaView> betAreas) {
		switch (playType) {
		case "3": {
			// The order is fixed by index: 0 and 2 are front, 1 and 3 are back; fewer than four
			// areas makes get throw.
			final BetAreaView frontDan = betAreas.get(0);
			final BetAreaView backDan = betAreas.get(1);
			final BetAreaView frontNum = betAreas.get(2);
			final BetAreaView backNum = betAreas.get(3);
			frontDan.setOnBallClickListener(new BetAreaView.BallClickListener() {
				@Override
				public void onBallClick(int position, NumBetBallInfo binfo) {
					// A fifth pick in the first area is undone with a toast. Otherwise, a clash
					// with area 2 clears it there; failing that, the front total is checked.
					if (frontDan.getSelectedBalls().size() > 4) {
						frontDan.removeBall(position);
						ToastUtil.showToast("前区胆码最多选择4个");
					} else {
						if (frontNum.isSelected(binfo.postValue)) {
							frontNum.removeBall(position);
						} else if (frontDan.getSelectedBalls().size() + frontNum.getSelectedBalls().size() > 22) {
							frontDan.removeBall(position);
							ToastUtil.showToast("前区号码最多选择22个号码");
						}
					}
				}
			});
			backDan.setOnBallClickListener(new BetAreaView.BallClickListener() {
				@Override
				public void onBallClick(int position, NumBetBallInfo binfo) {
					// A second pick in this area is undone; otherwise the same number is removed
					// from area 3.
					if (backDan.getSelectedBalls().size() > 1) {
						backDan.removeBall(position);
						ToastUtil.showToast("后区胆码至多选择1个");
					} else if (backNum.isSelected(binfo.postValue)) {//与后区选中的号码有重合
						backNum.removeBall(position);
					}
				}
			});
			frontNum.setOnBallClickListener(new BetAreaView.BallClickListener() {
				@Override
				public void onBallClick(int position, NumBetBallInfo binfo) {
					// A clash with area 0 is cleared first. Only without a clash is the 22-number
					// front total enforced, by removing this pick.
					if (frontDan.isSelected(binfo.postValue)) {//与前区胆码选中的号码有重合
						frontDan.removeBall(position);
					} else if (frontDan.getSelectedBalls().size() + frontNum.getSelectedBalls().size() > 22) {
						frontNum.removeBall(position);
						ToastUtil.showToast("前区号码最多选择22个号码");
					}
				}
			});
			backNum.setOnBallClickListener(new BetAreaView.BallClickListener() {
				@Override
				public void onBallClick(int position, NumBetBallInfo binfo) {
					// Area 3 has no cap in this code; it only clears the same number from area 1.
					if (backDan.isSelected(binfo.postValue)) {//与后区胆码选中的号码有重合
						backDan.removeBall(position);
					}
				}
			});
		}
			break;
		default:
			break;
		}
	}
}
