package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.bean.NumBetBallInfo;

import org.junit.Test;

import java.util.HashMap;
import java.util.Vector;

import static org.junit.Assert.assertEquals;

/** Bets counted per lottery and play type from the balls picked in each area (a comma list an area). */
public class BetCounterTest {

    @Test
    public void redAndBlueLotteriesCountTheirCombinations() {
        assertEquals(14, count("51", "1", "01,02,03,04,05,06,07", "01,02"));
        assertEquals(0, count("51", "1", "01,02,03,04,05", "01"));
        // 胆拖: 2 胆, 5 拖 and 3 blue make C(5,4) x 3
        assertEquals(15, count("51", "3", "01,02", "03,04,05,06,07", "01,02,03"));
        assertEquals(0, count("51", "3", "01,02", "03,04,05,06", "01"));
        assertEquals(18, count("23529", "1", "01,02,03,04,05,06", "01,02,03"));
        // 胆拖: front 2 胆 + 4 拖, back 1 胆 + 3 拖 make C(4,3) x C(3,1)
        assertEquals(12, count("23529", "3", "01,02", "01", "03,04,05,06", "02,03,04"));
        assertEquals(8, count("23528", "1", "01,02,03,04,05,06,07,08"));
        assertEquals(0, count("23528", "1", "01,02,03,04,05,06"));
    }

    @Test
    public void digitLotteriesCountPositionsGroupsAndSums() {
        assertEquals(24, count("33", "1", "1,2", "3,4,5", "6,7,8,9"));
        assertEquals(12, count("52", "3", "1,2,3,4"));
        assertEquals(10, count("33", "2", "1,2,3,4,5"));
        // 直选和值: sums 0 and 13 are 1 and 75 ways
        assertEquals(76, count("52", "4", "0,13"));
        assertEquals(2, count("35", "1", "1", "2", "3,4", "5", "6"));
        assertEquals(0, count("10022", "1", "1", "2", "3", "4", "5", "6", ""));
    }

    @Test
    public void highFrequencyLotteriesCountTheirPlays() {
        assertEquals(3, count("40001", "1", "04,05,06"));
        assertEquals(4, count("30001", "4", "1,2,3,4"));
        assertEquals(3, count("60001", "YX", "1,2,3"));
        assertEquals(6, count("60001", "EX", "1,2", "3,4,5"));
        assertEquals(0, count("18", "1", "1,2,3"));
    }

    @Test
    public void aSizeParityRecordCountsEachPositionApart() {
        // 大小单双 read back from a bet record: tens 大,单 and ones 小,双 make 2 x 2
        assertEquals(4, BetCounter.countBets(BetSchemeBuilder.fillBetMap("60001", "1,3|2,4", "DXDS"), "60001", "DXDS"));
    }

    static int count(String lotId, String playId, String... areas) {
        return BetCounter.countBets(picks(areas), lotId, playId);
    }

    static HashMap<Integer, Vector<NumBetBallInfo>> picks(String... areas) {
        HashMap<Integer, Vector<NumBetBallInfo>> map = new HashMap<>();
        for (int i = 0; i < areas.length; i++) {
            Vector<NumBetBallInfo> balls = new Vector<>();
            for (String value : areas[i].split(",")) {
                if (!value.isEmpty()) {
                    NumBetBallInfo ball = new NumBetBallInfo();
                    ball.postValue = value;
                    ball.showValue = value;
                    balls.add(ball);
                }
            }
            map.put(i, balls);
        }
        return map;
    }
}
