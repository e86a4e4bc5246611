/*
 * Fills a lottery's bet areas with random picks. fillByGameCode switches on the game code and
 * passes the play code and the area list to a per-game or per-family filler, which switches again
 * on the play code. Each filler does one of two things: it asks an area to pick a count of its own
 * values through selectRandom, or it draws one sample from RandomNumbers, cuts it by index into
 * fixed-size arrays and gives each slice to an area with setSelected. Areas are reached only by
 * list position, so the caller must pass them in the order each game's layout expects. The class
 * has no fields, so calls share no state and can come in any order.
 */
package com.melvarel.zycp.lottery.bet;

import com.melvarel.zycp.view.BetAreaView;
import java.util.ArrayList;

/**
 * Fills the bet areas of a lottery with a random pick, chosen by game code and play code.
 */
public class BetFiller {

    /**
     * Routes on the game code alone. Four codes share fillBySelectCode, three share
     * fillByDigitCode, and one each goes to fillByRankCode, fillByCountCode and fillByLetterCode.
     * Those family fillers are public too, so a caller that already knows the family can call them
     * directly and skip this switch. Every change is made to the passed list's areas; nothing is
     * returned.
     */
    public static void fillByGameCode(String gameCode,String gamePlayCode,ArrayList<BetAreaView> mAreas){
        switch (gameCode){
            case "51":
                fillGame51(gamePlayCode,mAreas);
                break;
            case "23529":
                fillGame23529(gamePlayCode,mAreas);
                break;
            case "52":
                fillGame52(gamePlayCode,mAreas);
                break;
            case "33":
                fillGame33(gamePlayCode,mAreas);
                break;
            case "35":
                fillGame35(gamePlayCode,mAreas);
                break;
            case "10022":
                fillGame10022(gamePlayCode,mAreas);
                break;
            case "23528":
                fillGame23528(gamePlayCode,mAreas);
                break;
            case "21406":
            case "31406":
            case "41406":
            case "51406":
                fillBySelectCode(gamePlayCode,mAreas);
                break;
            case "30001":
            case "40001":
            case "50001":
                fillByDigitCode(gamePlayCode,mAreas);
                break;
            case "30002":
                fillByRankCode(gamePlayCode,mAreas);
                break;
            case "30003":
                fillByCountCode(gamePlayCode,mAreas);
                break;
            case "60001":
                fillByLetterCode(gamePlayCode,mAreas);
                break;

            // An unmatched game code ends here: no area changes and no error is raised, so the
            // caller cannot tell a filled call from an ignored one.
            default:
                break;
        }
    }



    /**
     * Play "1" lets area 0 pick 6 and area 1 pick 1 on their own. Play "3" fills three areas, two
     * of them from one shared sample. Other play codes do nothing. In play "1" a list shorter than
     * two areas throws IndexOutOfBoundsException to the caller, while in play "3" the same failure
     * is caught and printed.
     */
    private static void fillGame51(String gamePlayCode, ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
                mAreas.get(0).selectRandom(6);
                mAreas.get(1).selectRandom(1);
                break;
            case "3":
                try {
                    // one sample of distinct numbers, split across the first two areas
                    int[] result = RandomNumbers.randomSampleWithoutReplacement(7, 33);
                    // The slice sizes 2 and 5 must add up to the 7 requested. A longer sample
                    // would run past blueBall and be caught below, and a shorter one would leave
                    // trailing zeros in blueBall.
                    int[] redBall = new int[2];
                    int[] blueBall = new int[5];
                    // Index split: i = 0 and 1 go to redBall, and i = 2 to 6 go to blueBall at i -
                    // 2. So result[2] lands in blueBall[0] and result[6] in blueBall[4].
                    for (int i=0;i<result.length;i++){
                        if (i < redBall.length) {
                            redBall[i] = result[i];
                        } else {
                            blueBall[i - redBall.length] = result[i];
                        }
                    }
                    // Both slices come from one call, so any no-repeat property of the sampler
                    // also holds between area 0 and area 1. Two separate picks could not promise
                    // that.
                    mAreas.get(0).setSelected(redBall);
                    mAreas.get(1).setSelected(blueBall);
                    // Area 2 still picks on its own, so nothing ties its value to the shared
                    // sample.
                    mAreas.get(2).selectRandom(1);
                } catch (Exception e) {
                    // If sampling or splitting fails, the error is printed and swallowed before
                    // any setSelected runs, and the areas keep their earlier selections. A failure
                    // at area 1 or area 2 leaves the earlier areas already set.
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Play "1" lets area 0 pick 5 and area 1 pick 2. Play "3" draws two separate samples, 6 of 35
     * and 3 of 12, and cuts each one into a head slice and a rest slice, which fill four areas.
     */
    private static void fillGame23529(String gamePlayCode, ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
                mAreas.get(0).selectRandom(5);
                mAreas.get(1).selectRandom(2);
                break;
            case "3":
                try {
                    // The first sample feeds areas 0 and 2, and the second feeds areas 1 and 3.
                    // Any no-repeat property of the sampler therefore holds only between areas fed
                    // by the same sample.
                    int[] result1 = RandomNumbers.randomSampleWithoutReplacement(6, 35);
                    int[] result2 = RandomNumbers.randomSampleWithoutReplacement(3, 12);
                    int[] redBall = new int[2];
                    int[] blueBall = new int[1];
                    int[] hotRedBall = new int[4];
                    int[] hotBlueBall = new int[2];
                    // The sizes 2 + 4 match the 6 drawn. result1[0..1] go to redBall, and
                    // result1[2..5] go to hotRedBall at i - 2, so result1[5] becomes
                    // hotRedBall[3].
                    for (int i=0;i<result1.length;i++){
                        if (i < redBall.length) {
                            redBall[i] = result1[i];
                        } else {
                            hotRedBall[i - redBall.length] = result1[i];
                        }
                    }
                    // The second sample is split the same way with sizes 1 + 2. result2[0] goes to
                    // blueBall, and result2[1] and result2[2] go to hotBlueBall[0] and
                    // hotBlueBall[1].
                    for (int i=0;i<result2.length;i++){
                        if (i < blueBall.length) {
                            blueBall[i] = result2[i];
                        } else {
                            hotBlueBall[i - blueBall.length] = result2[i];
                        }
                    }
                    // The head slices go to areas 0 and 1 and the rest slices to areas 2 and 3.
                    // Each rest slice is therefore not next to its own head slice in the list.
                    mAreas.get(0).setSelected(redBall);
                    mAreas.get(1).setSelected(blueBall);
                    mAreas.get(2).setSelected(hotRedBall);
                    mAreas.get(3).setSelected(hotBlueBall);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Play "1" picks one value in each of the first three areas. Plays "3", "2" and "4" use only
     * area 0, with 2, 3 and 1 picks. The cases are not in numeric order, but that does not affect
     * which case matches.
     */
    private static void fillGame52(String gamePlayCode, ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                mAreas.get(2).selectRandom(1);
                break;
            case "3":
                mAreas.get(0).selectRandom(2);
                break;
            case "2":
                mAreas.get(0).selectRandom(3);
                break;
            case "4":
                mAreas.get(0).selectRandom(1);
                break;
            default:
                break;

        }
    }

    /**
     * Carries the same play table as fillGame52, case for case. The two are separate copies, so a
     * change to one does not reach the other.
     */
    private static void fillGame33(String gamePlayCode, ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                mAreas.get(2).selectRandom(1);
                break;
            case "3":
                mAreas.get(0).selectRandom(2);
                break;
            case "2":
                mAreas.get(0).selectRandom(3);
                break;
            case "4":
                mAreas.get(0).selectRandom(1);
                break;
            default:
                break;

        }
    }

    /**
     * Ignores the play code: every call picks one value in each of areas 0 to 4. The list must
     * hold at least five areas, or get throws and nothing here catches it.
     */
    private static void fillGame35(String gamePlayCode, ArrayList<BetAreaView> mAreas){
            mAreas.get(0).selectRandom(1);
            mAreas.get(1).selectRandom(1);
            mAreas.get(2).selectRandom(1);
            mAreas.get(3).selectRandom(1);
            mAreas.get(4).selectRandom(1);
    }

    /**
     * Only play "1" does anything: it picks one value in each of the first seven areas. Any other
     * play code leaves the areas unchanged.
     */
    private static void fillGame10022(String gamePlayCode, ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                mAreas.get(2).selectRandom(1);
                mAreas.get(3).selectRandom(1);
                mAreas.get(4).selectRandom(1);
                mAreas.get(5).selectRandom(1);
                mAreas.get(6).selectRandom(1);
                break;
            default:
                break;

        }
    }

    /**
     * Ignores the play code and always asks area 0 for 7 picks. Any other areas in the list are
     * left untouched.
     */
    private static void fillGame23528(String gamePlayCode, ArrayList<BetAreaView> mAreas){
        mAreas.get(0).selectRandom(7);
    }







    /**
     * Serves four game codes with one table. Single-area plays only ask area 0 for a count.
     * Multi-area plays draw one sample out of 11 and cut it into per-area slices, so all those
     * areas take their values from the same draw. Codes listed together in one case, such as
     * "0201" and "1101", behave the same.
     */
    public static void fillBySelectCode(String gamePlayCode,ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "0201":
            case "1101":
                mAreas.get(0).selectRandom(2);
                break;
            case "0301":
            case "1201":
                mAreas.get(0).selectRandom(3);
                break;
            case "1301":
                try {
                    // One value for each of three areas, from a single sample of 3 out of 11. Play
                    // "1001" below does exactly the same.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(3, 11);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    int[] third = new int[1];
                    // Three-way index split. i = 0 goes to first[0]. i = 1 passes the middle test
                    // (1 - 1 = 0 < 1) and goes to second[0]. i = 2 fails it (1 < 1 is false) and
                    // goes to third[2 - 1 - 1], which is third[0].
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else if (i - first.length < second.length) {
                            second[i - first.length] = betNum[i];
                        } else {
                            third[i - second.length - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                    mAreas.get(2).setSelected(third);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Plays "1401" and "1501" ask for the same counts as "0401" and "0501" further down,
            // but each has its own case.
            case "1401":
                mAreas.get(0).selectRandom(4);
                break;
            case "1501":
                mAreas.get(0).selectRandom(5);
                break;
            case "0401":
                mAreas.get(0).selectRandom(4);
                break;
            case "0501":
                mAreas.get(0).selectRandom(5);
                break;
            case "0601":
                mAreas.get(0).selectRandom(6);
                break;
            case "0701":
                mAreas.get(0).selectRandom(7);
                break;
            case "0801":
                mAreas.get(0).selectRandom(8);
                break;
            // "0101" asks area 0 for a single pick.
            case "0101":
                mAreas.get(0).selectRandom(1);
                break;
            case "0901":
                try {
                    // Two areas with one value each, from a single 2-of-11 sample: betNum[0] goes
                    // to area 0 and betNum[1] to area 1.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(2, 11);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "1001":
                try {
                    // Repeats the "1301" logic: one sample of 3 out of 11, one value each for
                    // areas 0, 1 and 2.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(3, 11);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    int[] third = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else if (i - first.length < second.length) {
                            second[i - first.length] = betNum[i];
                        } else {
                            third[i - second.length - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                    mAreas.get(2).setSelected(third);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // All the "05"-ending plays follow one pattern. The sample size n rises from 4 to 10,
            // area 1 always gets the last 3 values, and area 0 gets the first n - 3. For example,
            // "0505" draws 7, so area 0 gets 4 values and area 1 gets 3.
            case "0205":
            case "1105":
                try {
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(4, 11);
                    int[] first = new int[1];
                    int[] second = new int[3];
                    // Because first holds only one value, betNum[0] goes to area 0 and
                    // betNum[1..3] fill second[0..2].
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0305":
            case "1205":
                try {
                    // With 5 drawn, area 0 gets betNum[0..1] and area 1 gets betNum[2..4].
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(5, 11);
                    int[] first = new int[2];
                    int[] second = new int[3];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0405":
                try {
                    // With 6 drawn, the split is 3 and 3.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(6, 11);
                    int[] first = new int[3];
                    int[] second = new int[3];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0505":
                try {
                    // With 7 drawn, the split is 4 and 3, so second[0] takes betNum[4].
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(7, 11);
                    int[] first = new int[4];
                    int[] second = new int[3];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0605":
                try {
                    // With 8 drawn, the split is 5 and 3.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(8, 11);
                    int[] first = new int[5];
                    int[] second = new int[3];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0705":
                try {
                    // With 9 drawn, the split is 6 and 3.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(9, 11);
                    int[] first = new int[6];
                    int[] second = new int[3];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "0805":
                try {
                    // With 10 drawn, the largest sample in this method, area 0 gets betNum[0..6]
                    // and area 1 gets betNum[7..9].
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(10, 11);
                    int[] first = new int[7];
                    int[] second = new int[3];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Play codes not in this table leave every area unchanged.
            default:
                break;
        }
    }

    /**
     * Shared by three game codes. Every play except "4", "7" and "8" asks area 0 for one pick; "4"
     * asks for 3 and "8" for 2. Play "7" is the only one that touches a second area.
     */
    public static void fillByDigitCode(String gamePlayCode,ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
                mAreas.get(0).selectRandom(1);
                break;
            case "2":
                mAreas.get(0).selectRandom(1);
                break;
            case "3":
                mAreas.get(0).selectRandom(1);
                break;
            case "4":
                mAreas.get(0).selectRandom(3);
                break;
            case "5":
                mAreas.get(0).selectRandom(1);
                break;
            case "6":
                mAreas.get(0).selectRandom(1);
                break;
            case "7":
                try {
                    // One sample of 2 out of 6, split so that area 0 and area 1 each get one value
                    // from the same draw.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(2, 6);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "8":
                mAreas.get(0).selectRandom(2);
                break;
            default:
                break;
        }
    }

    /**
     * Uses only area 0. Plays "1" and "7" to "12" pick one value. Plays "2" to "6" pick a count
     * equal to the play number, so play "4" picks 4.
     */
    public static void fillByRankCode(String gamePlayCode,ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
                mAreas.get(0).selectRandom(1);
                break;
            case "2":
                mAreas.get(0).selectRandom(2);
                break;
            case "3":
                mAreas.get(0).selectRandom(3);
                break;
            case "4":
                mAreas.get(0).selectRandom(4);
                break;
            case "5":
                mAreas.get(0).selectRandom(5);
                break;
            case "6":
                mAreas.get(0).selectRandom(6);
                break;
            default:
                break;
        }
    }

    /**
     * Mixes single-area count picks with sampled splits over two or three areas. Plays "2" and "3"
     * sample out of 12 and plays "6" and "7" out of 6, and each gives one value per area.
     */
    public static void fillByCountCode(String gamePlayCode,ArrayList<BetAreaView> mAreas){
        switch (gamePlayCode){
            case "1":
            case "4":
                mAreas.get(0).selectRandom(1);
                break;
            case "2":
                try {
                    // 2 out of 12: betNum[0] goes to area 0 and betNum[1] to area 1.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(2, 12);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "3":
                try {
                    // 3 out of 12, one value per area, using the same index rule as
                    // fillBySelectCode; i = 2 lands in third[2 - 1 - 1].
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(3, 12);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    int[] third = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else if (i - first.length < second.length) {
                            second[i - first.length] = betNum[i];
                        } else {
                            third[i - second.length - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                    mAreas.get(2).setSelected(third);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "5":
                mAreas.get(0).selectRandom(1);
                break;
            case "6":
                try {
                    // The same two-area split as play "2", but sampled out of 6 instead of 12.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(2, 6);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else {
                            second[i - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "7":
                try {
                    // Three areas, one value each, from a single 3-of-6 sample.
                    int[] betNum = RandomNumbers.randomSampleWithoutReplacement(3, 6);
                    int[] first = new int[1];
                    int[] second = new int[1];
                    int[] third = new int[1];
                    for (int i = 0; i < betNum.length; i++) {
                        if (i < first.length) {
                            first[i] = betNum[i];
                        } else if (i - first.length < second.length) {
                            second[i - first.length] = betNum[i];
                        } else {
                            third[i - second.length - first.length] = betNum[i];
                        }
                    }
                    mAreas.get(0).setSelected(first);
                    mAreas.get(1).setSelected(second);
                    mAreas.get(2).setSelected(third);
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Plays "8" to "11" use area 0 alone, with 2, 3, 2 and 1 picks.
            case "8":
                mAreas.get(0).selectRandom(2);
                break;
            case "9":
                mAreas.get(0).selectRandom(3);
                break;
            case "10":
                mAreas.get(0).selectRandom(2);
                break;
            case "11":
                mAreas.get(0).selectRandom(1);
                break;
            default:
                break;
        }
    }

    /**
     * letter code
     */
    public static void fillByLetterCode(String gamePlayCode,ArrayList<BetAreaView> mAreas){
        // Matches text play codes exactly and case-sensitively. A code in any other case falls to
        // default and fills nothing.
        switch (gamePlayCode){
            case "SXZS":
            case "EXZX":
                mAreas.get(0).selectRandom(2);
                break;
            case "SXZL":
                mAreas.get(0).selectRandom(3);
                break;
            // "WXTX" and "WX" pick one value in each of five areas, so the list must hold at least
            // five or get throws.
            case "WXTX":
            case "WX":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                mAreas.get(2).selectRandom(1);
                mAreas.get(3).selectRandom(1);
                mAreas.get(4).selectRandom(1);
                break;
            case "YX":
                mAreas.get(0).selectRandom(1);
                break;
            // "EXHZ" and "EXZXHZ" share one case with a single pick in area 0, the same as "YX"
            // above.
            case "EXHZ":
            case "EXZXHZ":
                mAreas.get(0).selectRandom(1);
                break;
            // "EX", "SX" and "DXDS" pick one value in each of 2, 3 and 2 areas. Unlike the sampled
            // plays elsewhere, these areas pick separately, with no shared draw linking them.
            case "EX":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                break;
            case "SX":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                mAreas.get(2).selectRandom(1);
                break;
            case "DXDS":
                mAreas.get(0).selectRandom(1);
                mAreas.get(1).selectRandom(1);
                break;
            default:
                break;
        }
    }
}
