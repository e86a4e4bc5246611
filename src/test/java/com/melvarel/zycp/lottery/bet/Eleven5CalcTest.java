package com.melvarel.zycp.lottery.bet;

import org.junit.Test;

import static com.melvarel.zycp.lottery.bet.BetCounterTest.picks;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** 11选5: bets per play and the bonus a selection wins if it wins (five of eleven numbers drawn). */
public class Eleven5CalcTest {

    @Test
    public void countsEachPlay() {
        assertEquals(4, Eleven5Calc.countBets(picks("01,02,03,04"), "0101"));
        assertEquals(6, Eleven5Calc.countBets(picks("01,02,03,04,05,06"), "0501"));
        assertEquals(1, Eleven5Calc.countBets(picks("01,02,03,04,05,06,07,08"), "0801"));
        assertEquals(3, Eleven5Calc.countBets(picks("01,02,03"), "1101"));
        // 前二直选: a number is not used twice, so 01|01 is no bet
        assertEquals(3, Eleven5Calc.countBets(picks("01,02", "01,03"), "0901"));
        assertEquals(1, Eleven5Calc.countBets(picks("01", "02", "01,03"), "1001"));
        // 胆拖: the 胆 stay fewer than the numbers a bet needs
        assertEquals(4, Eleven5Calc.countBets(picks("01", "02,03,04,05"), "0205"));
        assertEquals(0, Eleven5Calc.countBets(picks("01,02", "03,04"), "0205"));
        assertEquals(0, Eleven5Calc.countBets(picks("01,02,03,04"), "0501"));
    }

    @Test
    public void bonusRangesFollowWhatTheDrawCanHit() {
        assertArrayEquals(new int[]{540, 540}, Eleven5Calc.getBonusRange(picks("01,02,03,04,05,06"), "0501"));
        // 任二 on three numbers: one to three winning pairs
        assertArrayEquals(new int[]{6, 18}, Eleven5Calc.getBonusRange(picks("01,02,03"), "0201"));
        // 任六 on seven numbers: the two bets holding all five drawn win
        assertArrayEquals(new int[]{180, 180}, Eleven5Calc.getBonusRange(picks("01,02,03,04,05,06,07"), "0601"));
        assertArrayEquals(new int[]{6, 18}, Eleven5Calc.getBonusRange(picks("01", "02,03,04"), "0205"));
        assertArrayEquals(new int[]{130, 130}, Eleven5Calc.getBonusRange(picks("01,02", "03"), "0901"));
        assertArrayEquals(new int[]{0, 0}, Eleven5Calc.getBonusRange(picks("01"), "0201"));
    }
}
