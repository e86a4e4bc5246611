/*
 * Bet fragment with the shared completeness check and no links between bet areas. Any ball may be
 * picked in any area without listeners changing the others.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PassThroughBetFragment extends NumBetFragment {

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
		// Zero or negative cost triggers a random pick when nothing is chosen and random picking
		// is supported, otherwise a toast. Both paths reject the bet.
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

	}
}
