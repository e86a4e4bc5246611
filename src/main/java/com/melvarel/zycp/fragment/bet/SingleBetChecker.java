/*
 * Checks a number-lottery bet before it is accepted: a bet count of zero or less fails. When no
 * selection exists and random picks are supported, it calls randomSelect(); otherwise it shows a
 * toast.
 */
package com.melvarel.zycp.fragment.bet;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeBuilder2;
import com.melvarel.zycp.view.BetAreaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class SingleBetChecker extends NumBetFragment {

    @Override
    public void onBetAreasReady(String betType, ArrayList<BetAreaView> betAreas) {
    }

    @Override
    public boolean checkBetValid(int betNumber, String betCodeArrayString, HashMap<Integer, Vector<NumBetBallInfo>> codes) {
        if (betNumber <= 0) {
            if (!BetSchemeBuilder2.getInstance().hasSelection() && BetSchemeBuilder2.getInstance().isRandomSelectSupported()) {
                randomSelect();
            } else {
                ToastUtil.showToast("选择的号码尚未成为一注！");
            }
            // Both branches return false, so a random pick made here still has to pass a later
            // check before the bet goes through.
            return false;
        }
        return true;
    }
}
