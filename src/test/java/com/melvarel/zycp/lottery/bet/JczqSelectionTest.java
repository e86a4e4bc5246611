package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.bean.JczqMatchGroupInfo;
import com.melvarel.zycp.bean.JczqMatchItemInfo;
import com.melvarel.zycp.bean.TzdChuanGuanItemInfo;
import com.melvarel.zycp.lottery.bean.ChuanGuanInfo;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 竞彩足球 rules the bet pages rest on: pass types and bet counts, the bonus range, what a valid bet is. */
public class JczqSelectionTest extends AppTestCase {

    private final JczqSelection selection = JczqSelection.getInstance();
    private final ArrayList<JczqMatchItemInfo> matches = new ArrayList<>();

    /** The matches on sale as the 竞彩足球 page loads them from the stand-in, nothing picked. */
    @Before
    public void loadMatches() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "42", null);
        Screens.runUntilShown(null, "拜仁", 5000);
        selection.clearSelectedBetItems();
        for (JczqMatchGroupInfo group : selection.getMatchGroups()) {
            matches.addAll(group.matchItems);
        }
    }

    private ArrayList<TzdChuanGuanItemInfo> passTypes() {
        return selection.buildChuanGuanList("from_normal_jump");
    }

    @Test
    public void passTypesAndBetCountsFollowThePicks() {
        // A wins, B wins or draws, C wins: pairs AB 2 + AC 1 + BC 2, the triple 2
        matches.get(0).spfItems.get(0).isCheck = true;
        matches.get(1).spfItems.get(0).isCheck = true;
        matches.get(1).spfItems.get(1).isCheck = true;
        matches.get(2).spfItems.get(0).isCheck = true;
        ArrayList<TzdChuanGuanItemInfo> types = passTypes();
        assertEquals(2, types.size());
        assertEquals("2*1", types.get(0).chuanGuanInfo.postValue);
        assertEquals(5, types.get(0).betCount);
        assertEquals("3*1", types.get(1).chuanGuanInfo.postValue);
        assertEquals(2, types.get(1).betCount);
        assertTrue(types.get(1).isChecked && !types.get(0).isChecked);

        // 3串4 is every pair and the triple
        assertEquals(7, new BetCountCalculator().countJczqBets(selection.getSelectedMatches(), new ChuanGuanInfo("3串4", "3*4", 3, "2|3")));

        // A as banker: only the pairs holding A
        matches.get(0).isDan = true;
        assertEquals(3, passTypes().get(0).betCount);
        matches.get(0).isDan = false;

        // a score pick (sold single) adds the 单关 row first and caps the passes at 4 matches
        matches.get(3).spfItems.get(0).isCheck = true;
        matches.get(4).cbfItems.get(0).isCheck = true;
        types = passTypes();
        assertEquals("1*1", types.get(0).chuanGuanInfo.postValue);
        assertEquals(1, types.get(0).betCount);
        assertEquals("4*1", types.get(types.size() - 1).chuanGuanInfo.postValue);
    }

    @Test
    public void theBonusRangeRunsFromTheLeastToTheBestWinningTicket() {
        matches.get(0).spfItems.get(0).isCheck = true;          // 1.45
        matches.get(1).spfItems.get(0).isCheck = true;          // 1.38
        matches.get(1).spfItems.get(1).isCheck = true;          // 4.80
        ArrayList<TzdChuanGuanItemInfo> types = passTypes();
        types.get(0).multiple = 3;

        double[] range = selection.calculateBonusRange(selection.getSelectedMatches(), types);
        assertEquals(1.45 * 1.38 * 2 * 3, range[0], 0.01);
        assertEquals(1.45 * 4.80 * 2 * 3, range[1], 0.01);
    }

    @Test
    public void aBetNeedsTwoMatchesUnlessEveryPickIsSoldSingle() {
        assertFalse(selection.isBetValid());
        assertEquals("请选择投注内容", ShadowToast.getTextOfLatestToast());

        matches.get(0).spfItems.get(0).isCheck = true;
        assertFalse(selection.isBetValid());
        assertEquals("包含非单关的玩法，至少选择2场比赛！", ShadowToast.getTextOfLatestToast());

        matches.get(0).spfItems.get(0).isCheck = false;
        matches.get(0).cbfItems.get(0).isCheck = true;
        assertTrue(selection.isBetValid());

        matches.get(1).spfItems.get(0).isCheck = true;
        assertTrue(selection.isBetValid());
    }
}
