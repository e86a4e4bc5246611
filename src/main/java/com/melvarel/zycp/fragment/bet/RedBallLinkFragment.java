/*
 * Bet fragment that checks bet completeness and, for play type "3", ties a capped first area to a
 * capped second area so one number cannot sit in both.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class RedBallLinkFragment extends NumBetFragment {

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
			// Play type "1" adds no listeners, so its areas behave independently.
			case "1":

			break;
			case "3":{
				final BetAreaView redDan = betAreas.get(0);
				final BetAreaView redDrag = betAreas.get(1);

				redDan.setOnBallClickListener(new BetAreaView.BallClickListener() {
					@Override
					public void onBallClick(int position, NumBetBallInfo binfo) {
						// A fifth pick in the first area is undone with a toast (limit 4).
						// Otherwise, the same number already picked in the second area is removed
						// from there, using the clicked position, so both areas must list numbers
						// in the same order.
						if (redDan.getSelectedBalls().size() > 4) {
							redDan.removeBall(position);
							ToastUtil.showToast("红球胆码最多4个");
						} else if (redDrag.isSelected(binfo.postValue)) {
							redDrag.removeBall(position);
						}
					}
				});

				redDrag.setOnBallClickListener(new BetAreaView.BallClickListener() {
					@Override
					public void onBallClick(int position, NumBetBallInfo binfo) {
						// Same rule the other way: a 17th pick here is undone (limit 16);
						// otherwise the number is cleared from the first area.
						if (redDrag.getSelectedBalls().size() > 16) {
							redDrag.removeBall(position);
							ToastUtil.showToast("红球拖码最多16个");
						} else if (redDan.isSelected(binfo.postValue)) {
							redDan.removeBall(position);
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
