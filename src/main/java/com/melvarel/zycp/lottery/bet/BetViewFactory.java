/*
 * Builds the Android views that show poker-style bet selections and drawn cards, and computes a
 * {min, max} pair and a bet count for a selection from a play type string "1" to "12".
 * computeRangeFromBets turns each group of NumBetBallInfo into its postValue strings and passes
 * them to computeRangeByType. That method either calls computeRangeForType with the size of group
 * 0, or a per-type helper that reads group 0 and group 1. The view builders inflate one layout per
 * card or icon, and buildBallLayout stacks them in a RelativeLayout sized from the screen width.
 * Draw-result strings hold a suit digit followed by a card number, which three small card helpers
 * decode. All members are static and no state is kept between calls.
 */
package com.melvarel.zycp.lottery.bet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumBetBallInfo;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BetViewFactory {

    /**
     * Inflates the poker item layout, applies the font asset under fonts/ and shows pk_text at the
     * layout's own text size. buildBallLayout uses it for the multi-card play types 7, 8 and 11.
     */
    private static View createPokerView(Context context, String pk_text) {
        View pokerView = View.inflate(context, R.layout.num_lot_bet_poker_item_view_poker_style, null);
        TextView pk_num = (TextView) pokerView.findViewById(R.id.poker_num);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AmericanTypewriterStd-Med.otf");
        pk_num.setTypeface(typeface);
        pk_num.setText(pk_text);
        return pokerView;
    }

    /**
     * Same as createPokerView but with text size 28 (scaled pixels, as TextView.setTextSize(float)
     * uses); buildBallLayout uses it for the single card of play types 1 to 6.
     */
    public static View createBigPokerView(Context context, String pk_text) {
        View pokerView = View.inflate(context, R.layout.num_lot_bet_poker_item_view_poker_style, null);
        TextView pk_num = (TextView) pokerView.findViewById(R.id.poker_num);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AmericanTypewriterStd-Med.otf");
        pk_num.setTypeface(typeface);
        pk_num.setTextSize(28);
        pk_num.setText(pk_text);
        return pokerView;
    }

    /**
     * Shows only the drawable resId inside the flush layout; play type 9 passes info.botomshowImg.
     */
    private static View createFlushIconView(Context context, int resId) {
        View tonghuaView = View.inflate(context, R.layout.num_lot_bet_poker_item_view_tonghua_style, null);
        ImageView imageTonghua = (ImageView) tonghuaView.findViewById(R.id.poker_th_img);
        imageTonghua.setImageResource(resId);
        return tonghuaView;
    }

    /**
     * Colors the name text from info.showVColor and sets the image from info.botomshowImg.
     * Color.parseColor throws IllegalArgumentException if showVColor is not a color string it
     * accepts.
     */
    private static View createStraightFlushView(Context context, NumBetBallInfo info) {
        View tonghuashunView = View.inflate(context, R.layout.num_lot_bet_poker_item_view_tonghuashun_style, null);
        ImageView tonghuaImage = (ImageView) tonghuashunView.findViewById(R.id.poker_th_img);
        TextView tonghuashunText = (TextView) tonghuashunView.findViewById(R.id.tv_ths_name);
        tonghuashunText.setTextColor(Color.parseColor(info.showVColor));
        tonghuaImage.setImageResource(info.botomshowImg);
        return tonghuashunView;
    }

    /**
     * Fills the title, detail and image of the layout used for play type 12.
     */
    private static View createTitledDetailView(Context context, NumBetBallInfo info) {
        View baoxuanView = View.inflate(context, R.layout.num_lot_bet_poker_item_view_baoxuan_style, null);
        TextView baoxuanText;
        TextView shunziText;
        ImageView baoxuanImage;
        baoxuanText = (TextView) baoxuanView.findViewById(R.id.poker_title);
        shunziText = (TextView) baoxuanView.findViewById(R.id.poker_details);
        baoxuanImage = (ImageView) baoxuanView.findViewById(R.id.poker_img);

        String title = info.showValue;
        // The title keeps only the part of showValue before the first 包. If showValue has no 包,
        // indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        String subtitle = title.substring(0, title.indexOf("包"));
        baoxuanText.setText(subtitle);
        shunziText.setText(info.botomshowValue);
        baoxuanImage.setImageResource(info.botomshowImg);
        return baoxuanView;
    }

    /**
     * Returns {min, max} for play types "1" to "6" from the number of selected balls, and playType
     * must not be null. Types 1 and 2 use fixed steps, while the others multiply
     * BetCounter.combinations results by a per-type amount. Example: type "4" with 5 balls gives
     * min = (5 - 3) * 46 = 92 and max = combinations(4, 3) * 46.
     */
    public static int[] computeRangeForType(String playType, int balls) {
        int[] range = new int[]{1, 2};
        if (playType.equals("1")) {
            range[0] = 5;
            range[1] = 5;
            // For type "1", no ball or one ball gives {5, 5}, two give {5, 10}, and three or more
            // give {5, 15}.
            if (balls == 2) {
                range[1] = 10;
            } else if (balls >= 3) {
                range[1] = 15;
            }
        } else if (playType.equals("2")) {
            range[0] = 33;
            range[1] = 33;
            // Type "2" gives {33, 33} up to two balls and {33, 99} from three on.
            if (balls > 2) {
                range[1] = 99;
            }
        } else {
            int min = 0, max = 0;
            // scale is the second argument source for max, which is combinations(balls - 1, scale
            // - 1) times the per-type amount held in max.
            int scale = 3;
            switch (playType) {
                case "3":
                    // Type "3" uses 116 both as min and as the amount, so min stays 116 for any
                    // ball count while max grows with combinations(balls - 1, 2).
                    min = max = 116;
                    break;
                case "4":
                    max = 46;
                    scale = 4;
                    // min is 0 with exactly three balls and negative below three; 6 balls give 3 *
                    // 46 = 138.
                    min = (balls - 3) * 46;
                    break;
                case "5":
                    max = 22;
                    scale = 5;
                    // With five or fewer balls the first argument is fixed at 2. With 7 balls it
                    // is 4, giving combinations(4, 2) * 22.
                    min = BetCounter.combinations((balls > 5 ? (balls - 3) : 2), 2) * 22;
                    break;
                case "6":
                    max = 12;
                    scale = 6;
                    // Same pattern as type 5, with 3 in place of 2: the first argument is 3 up to
                    // five balls and balls - 3 above that.
                    min = BetCounter.combinations((balls > 5 ? (balls - 3) : 3), 3) * 12;
                    break;
                // Unknown types get min 0 and an amount of 0, so max is 0 times the
                // combinations(balls - 1, -1) result.
                default:
                    min = 0;
                    scale = 0;
                    max = 0;
                    break;
            }
            range[0] = min;
            range[1] = BetCounter.combinations(balls - 1, scale - 1) * max;
        }
        return range;
    }

    /**
     * Flattens each group into the postValue strings of its items, keeping keys and order, then
     * computes the range from those strings; for types 1 to 6 only the size of group 0 matters.
     * The map must hold key 0 for every play type from "1" to "12", or a NullPointerException
     * follows.
     */
    public static int[] computeRangeFromBets(HashMap<Integer, Vector<NumBetBallInfo>> map, String playType) {
        HashMap<Integer, Vector<String>> cacheMap = new HashMap<>();
        for (Map.Entry<Integer, Vector<NumBetBallInfo>> entry : map.entrySet()) {
            Integer key = entry.getKey();
            Vector<NumBetBallInfo> value = entry.getValue();
            Vector<String> stringVector = new Vector<>();
            for (NumBetBallInfo info : value) {
                stringVector.add(info.postValue);
            }
            cacheMap.put(key, stringVector);
        }
        return computeRangeByType(cacheMap, playType);
    }

    /**
     * Dispatches on playType. Any string outside "1" to "12" leaves range null, and callers
     * receive that null as is.
     */
    private static int[] computeRangeByType(HashMap<Integer, Vector<String>> map, String playType) {
        int[] range = null;
        switch (playType) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                range = computeRangeForType(playType, map.get(0).size());
                break;
            case "7":
                range = computeRangeType7(map);
                break;
            case "8":
                range = computeRangeType8(map);
                break;
            case "9":
                range = computeRangeType9(map);
                break;
            case "10":
                range = computeRangeType10(map);
                break;
            case "11":
                range = computeRangeType11(map);
                break;
            case "12":
                range = computeSingleGroupRange(map);
                break;
        }
        return range;
    }

    /**
     * Computes the type 12 range from the tags in group 0, chosen by how many there are. One tag
     * gives its own value twice, so {"10"} gives {500, 500}. Two, three and four tags go to their
     * own helpers, and none or more than four give {7, 590}.
     */
    private static int[] computeSingleGroupRange(HashMap<Integer, Vector<String>> map) {
        Vector<String> g1 = map.get(0);
        if (g1.size() == 1) {
            return new int[]{toCardValue(g1.get(0)), toCardValue(g1.get(0))};
        } else if (g1.size() == 2) {
            return computeRangeFromTags(g1);
        } else if (g1.size() == 3) {
            return computeRangeFromTagsWide(g1);
        } else if (g1.size() == 4) {
            return computeRangeFromTagsAlt(g1);
        } else {
            return defaultRange();
        }
    }

    // group 0 holds the single cards, group 1 the special card groups
    private static int[] computeRangeType7(HashMap<Integer, Vector<String>> map) {
        // Group 0 must exist, while a missing group 1 counts as empty. With both groups picked,
        // the result is {500, 6900} (6900 = 500 + 64 * 100) while group 0 has fewer than 13
        // entries, and {6900, 6900} from 13 on. Group 0 alone gives {6400, 6400}, group 1 alone
        // gives {500, 500} (the value toCardValue gives "10"), and nothing gives {0, 0}.
        int min = 0;
        int max = 0;
        Vector<String> poker = map.get(0);
        Vector<String> teshu = map.get(1);
        if (poker.size() > 0) {
            if (teshu != null && teshu.size() > 0) {
                if (poker.size() < 13) {
                    min = 500;
                    max = 500 + 64 * 100;
                } else {
                    min = 500 + 64 * 100;
                    max = 64 * 100 + 500;
                }
            } else {
                min = 64 * 100;
                max = 64 * 100;
            }
        } else {
            if (teshu != null && teshu.size() > 0) {
                min = 500;
                max = 500;
            } else {
                min = 0;
                max = 0;
            }
        }
        return new int[]{min, max};
    }

    /**
     * Same decision tree as computeRangeType7 with other amounts. Both groups give {7, 95} below
     * 13 entries in group 0 and {95, 95} from 13 on. Group 0 alone gives {88, 88}, and group 1
     * alone gives {7, 7}, the value of tag "11".
     */
    private static int[] computeRangeType8(HashMap<Integer, Vector<String>> map) {
        int min = 0;
        int max = 0;
        Vector<String> poker = map.get(0);
        Vector<String> teshu = map.get(1);
        if (poker.size() > 0) {
            if (teshu != null && teshu.size() > 0) {
                if (poker.size() < 13) {
                    min = 7;
                    max = 77 + 18;
                } else {
                    min = 77 + 18;
                    max = 18 + 77;
                }
            } else {
                min = 70 + 18;
                max = 18 + 70;
            }
        } else {
            if (teshu != null && teshu.size() > 0) {
                min = 7;
                max = 7;
            } else {
                min = 0;
                max = 0;
            }
        }
        return new int[]{min, max};
    }

    /**
     * As computeRangeType7, but the threshold is 12 entries. Both groups give {22, 112} below it
     * and {112, 112} from it. Group 0 alone gives {90, 90}, and group 1 alone gives {22, 22}, the
     * value of tag "07".
     */
    private static int[] computeRangeType9(HashMap<Integer, Vector<String>> map) {
        int min = 0;
        int max = 0;
        Vector<String> poker = map.get(0);
        Vector<String> teshu = map.get(1);
        if (poker.size() > 0) {
            if (teshu != null && teshu.size() > 0) {
                if (poker.size() < 12) {
                    min = 22;
                    max = 90 + 22;
                } else {
                    min = 90 + 22;
                    max = 22 + 90;
                }
            } else {
                min = 90;
                max = 90;
            }
        } else {
            if (teshu != null && teshu.size() > 0) {
                min = 22;
                max = 22;
            } else {
                min = 0;
                max = 0;
            }
        }
        return new int[]{min, max};
    }

    /**
     * Threshold of 13 entries. Both groups give {33, 433} below it or {433, 433} from it. Group 0
     * alone gives {400, 400}, and group 1 alone gives {33, 33}, the value of tag "09".
     */
    private static int[] computeRangeType11(HashMap<Integer, Vector<String>> map) {
        int min = 0;
        int max = 0;
        Vector<String> poker = map.get(0);
        Vector<String> teshu = map.get(1);
        if (poker.size() > 0) {
            if (teshu != null && teshu.size() > 0) {
                if (poker.size() < 13) {
                    min = 33;
                    max = 400 + 33;
                } else {
                    min = 400 + 33;
                    max = 33 + 400;
                }
            } else {
                min = 400;
                max = 400;
            }
        } else {
            if (teshu != null && teshu.size() > 0) {
                min = 33;
                max = 33;
            } else {
                min = 0;
                max = 0;
            }
        }
        return new int[]{min, max};
    }

    /**
     * Here the threshold is 4 entries in group 0. Both groups give {535, 2685} below it and {2685,
     * 2685} from it. Group 0 alone gives {2150, 2150}, and group 1 alone gives {535, 535}, the
     * value of tag "08".
     */
    private static int[] computeRangeType10(HashMap<Integer, Vector<String>> map) {
        int min = 0;
        int max = 0;
        Vector<String> poker = map.get(0);
        Vector<String> teshu = map.get(1);
        if (poker.size() > 0) {
            if (teshu != null && teshu.size() > 0) {
                if (poker.size() < 4) {
                    min = 535;
                    max = 2150 + 535;
                } else {
                    min = 2150 + 535;
                    max = 535 + 2150;
                }
            } else {
                min = 2150;
                max = 2150;
            }
        } else {
            if (teshu != null && teshu.size() > 0) {
                min = 535;
                max = 535;
            } else {
                min = 0;
                max = 0;
            }
        }
        return new int[]{min, max};
    }


    /**
     * Maps the five tags "07" to "11" to their amounts. Any other string, including "7" without
     * the leading zero, yields 0, and a null tag throws NullPointerException in the string switch.
     */
    private static int toCardValue(String cardTag) {
        int value = 0;
        switch (cardTag) {
            case "08":
                value = 535;
                break;
            case "10":
                value = 500;
                break;
            case "07":
                value = 22;
                break;
            case "09":
                value = 33;
                break;
            case "11":
                value = 7;
                break;
        }
        return value;
    }

    /**
     * Computes the two-tag range, checking "11" first, then "07", then "10". When "11" is paired
     * with a tag other than "10", max is the other tag's value. For {"11", "08"},
     * lastIndexOf("11") is 0, so get(1) gives 535 and the result is {7, 535}; a duplicate {"11",
     * "11"} gives {7, 7}.
     */
    private static int[] computeRangeFromTags(Vector<String> group) {
        int min = 0, max = 0;
        if (group.contains("11")) {
            min = 7;
            if (group.contains("10")) {
                max = 500 + 7;
            } else {
                if (1 == group.lastIndexOf("11")) {
                    max = toCardValue(group.get(0));
                } else {
                    max = toCardValue(group.get(1));
                }
            }
        } else if (group.contains("07")) {
            min = 22;
            if (group.contains("10")) {
                max = 500;
            } else {
                // With "07" and no "11" or "10", max adds the other tag's value. {"09", "07"} has
                // "07" at index 1, so get(0) gives 33 and max is 22 + 33 = 55.
                if (1 == group.lastIndexOf("07")) {
                    max = 22 + toCardValue(group.get(0));
                } else {
                    max = 22 + toCardValue(group.get(1));
                }
            }
        } else if (group.contains("10")) {
            // Only "10" paired with "08", "09", "10" or an unknown tag reaches here. The two
            // values are ordered, so {"10", "08"} gives {500, 535} and {"10", "10"} gives {500,
            // 500}.
            int firstValue = toCardValue(group.get(0));
            int secValue = toCardValue(group.get(1));
            if (firstValue > secValue) {
                max = firstValue;
                min = secValue;
            } else {
                max = secValue;
                min = firstValue;
            }
        } else {
            // None of "11", "07" or "10" is present, so the pair comes from "08", "09" or unknown
            // tags and gets the fixed {33, 568}.
            min = 33;
            max = 33 + 535;
        }
        return new int[]{min, max};
    }

    /**
     * Computes the three-tag range, checking "11" first, then "10", then the rest; each !(!a ||
     * !b) test equals a && b. Example: {"11", "07", "08"} has no "10" and not both "07" and "09",
     * but has both "07" and "08", so the result is {7, 557}.
     */
    private static int[] computeRangeFromTagsWide(Vector<String> group) {
        int min = 0, max = 0;
        if (group.contains("11")) {
            min = 7;
            if (group.contains("10")) {
                if (group.contains("07")) {
                    max = 507;
                } else {
                    if (group.contains("09")) {
                        max = 507;
                    } else {
                        if (group.contains("08")) {
                            max = 535;
                        } else {
                            // Reached when "11" and "10" are joined by a tag outside "07", "08"
                            // and "09", such as a second "11" or an unknown tag.
                            max = 0;
                        }
                    }
                }
            } else {
                if (!(!group.contains("07") || !group.contains("09"))) {
                    max = 55;
                } else if (!(!group.contains("07") || !group.contains("08"))) {
                    max = 557;
                } else {
                    max = 33 + 535;
                }
            }
        } else if (group.contains("10")) {
            // With "10" but no "11", min is 22 when "07" is joined by "09" or "08", and 33
            // otherwise.
            if (!(!group.contains("07") || !group.contains("09"))) {
                max = 500;
                min = 22;
            } else if (!(!group.contains("08") || !group.contains("07"))) {
                max = 22 + 535;
                min = 22;
            } else {
                max = 33 + 535;
                min = 33;
            }
        } else {
            // Without "11" or "10" the result is the fixed {22, 590}.
            max = 535 + 55;
            min = 22;
        }
        return new int[]{min, max};
    }

    /**
     * Computes the four-tag range. max starts at 590 and changes only when both "11" and "10" are
     * present. Without "11" the result is {22, 590}, and with "11" but no "10" it is {7, 590}.
     */
    private static int[] computeRangeFromTagsAlt(Vector<String> group) {
        int min = 0, max = 33 + 535 + 22;
        if (group.contains("11")) {
            min = 7;
            if (group.contains("10")) {
                if (group.contains("07") && group.contains("09")) {
                    // 22 + 485 equals 507, the same max the three-tag helper gives for "11", "10"
                    // and "07".
                    max = 22 + 485;
                } else {
                    if (group.contains("09") && group.contains("08")) {
                        max = 33 + 535;
                    } else {
                        if (group.contains("07") && group.contains("08")) {
                            max = 22 + 535;
                        } else {
                            // "11" and "10" with none of the listed pairs, as in {"11", "10",
                            // "07", "07"}, give max 0.
                            max = 0;
                        }
                    }
                }
            }
        } else {
            min = 22;
        }
        return new int[]{min, max};
    }

    /**
     * Fallback for type 12 when group 0 has no tags or more than four.
     */
    private static int[] defaultRange() {
        return new int[]{7, 33 + 535 + 22};
    }

    /**
     * Returns BetCounter.combinations(size of group 0, k), where k is the play type number for "1"
     * to "6" and 1 for "7" to "12"; any other type returns 0. Example: type "3" with 5 picks
     * returns combinations(5, 3). betMap must hold key 0 for the listed types.
     */
    public static int countBets(HashMap<Integer, Vector<NumBetBallInfo>> betMap, String playType) {
        int type = 0;
        switch (playType) {
            case "1":
                type = BetCounter.combinations(betMap.get(0).size(), 1);
                break;
            case "2":
                type = BetCounter.combinations(betMap.get(0).size(), 2);
                break;
            case "3":
                type = BetCounter.combinations(betMap.get(0).size(), 3);
                break;
            case "4":
                type = BetCounter.combinations(betMap.get(0).size(), 4);
                break;
            case "5":
                type = BetCounter.combinations(betMap.get(0).size(), 5);
                break;
            case "6":
                type = BetCounter.combinations(betMap.get(0).size(), 6);
                break;
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
                type = BetCounter.combinations(betMap.get(0).size(), 1);
                break;
            case "12":
                type = BetCounter.combinations(betMap.get(0).size(), 1);
                break;
        }
        return type;
    }

    /**
     * Inflates the draw-result card layout and fills it from pk_text; a blank pk_text, as judged
     * by CommonUtils.isBlank, returns the layout unfilled. Example: for "312", suit "3" gives
     * drawable pk_type3 and color #000000, and number "12" is shown as "Q".
     */
    public static View createKaijiangPokerView(Context context, String pk_text) {
        View pokerView = View.inflate(context, R.layout.num_lot_bet_poker_item_view_poker_kaijiang_style, null);
        if (!CommonUtils.isBlank(pk_text)) {
            // first character is the suit, the rest the card number
            String tykeType = pk_text.substring(0, 1);
            // The rest of pk_text must parse as an integer, or cardFaceLabel throws
            // NumberFormatException; a one-character pk_text leaves an empty rest, which also
            // throws.
            String tyke = pk_text.substring(1);
            tyke = cardFaceLabel(tyke);
            String colorType = cardColor(tykeType);
            int resId = cardSuitDrawable(tykeType);

            TextView pk_num = (TextView) pokerView.findViewById(R.id.poker_kj_num);
            ImageView pk_imageView = (ImageView) pokerView.findViewById(R.id.kj_imageView);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AmericanTypewriterStd-Med.otf");
            pk_imageView.setImageResource(resId);
            pk_num.setTypeface(typeface);
            pk_num.setTextColor(Color.parseColor(colorType));
            pk_num.setText(tyke);
        }
        return pokerView;
    }



    /**
     * Decodes pk_text the same way as createKaijiangPokerView, but fills views the caller already
     * holds and also sets text size 14. A blank pk_text leaves the views unchanged.
     */
    public static void bindKaijiangPoker(Context context, TextView pk_num,ImageView pk_imageView,String pk_text) {
        if (!CommonUtils.isBlank(pk_text)) {
            String tykeType = pk_text.substring(0, 1);
            String tyke = pk_text.substring(1);
            tyke = cardFaceLabel(tyke);
            String colorType = cardColor(tykeType);
            int resId = cardSuitDrawable(tykeType);

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AmericanTypewriterStd-Med.otf");
            pk_imageView.setImageResource(resId);
            pk_num.setTypeface(typeface);
            pk_num.setTextColor(Color.parseColor(colorType));
            pk_num.setTextSize(14);
            pk_num.setText(tyke);
        }
    }

    private static String cardFaceLabel(String tyke) {
        // Integer.valueOf drops leading zeros, so "01" becomes "A", "05" becomes "5" and "13"
        // becomes "K". Values outside 1 to 13, such as 0 or 14, are shown as digits.
        int cardIndex = Integer.valueOf(tyke);
        if (cardIndex == 1)
            tyke = "A";
        else if (cardIndex == 11)
            tyke = "J";
        else if (cardIndex == 12)
            tyke = "Q";
        else if (cardIndex == 13)
            tyke = "K";
        else
            tyke = cardIndex + "";
        return tyke;
    }

    private static int cardSuitDrawable(String tykeType) {
        // Suits "1" to "4" map to pk_type1 to pk_type4; any other string falls back to pk_type1.
        int resId = R.drawable.pk_type1;
        switch (tykeType) {
            case "1":
                resId = R.drawable.pk_type1;
                break;
            case "2":
                resId = R.drawable.pk_type2;
                break;
            case "3":
                resId = R.drawable.pk_type3;
                break;
            case "4":
                resId = R.drawable.pk_type4;
                break;
        }
        return resId;
    }

    private static String cardColor(String tykeType) {
        String colorType = "#bc2238";
        // Even suit numbers get #bc2238 and odd ones #000000. The suit must parse as an integer,
        // or NumberFormatException is thrown.
        if (Integer.valueOf(tykeType) % 2 == 0) {
            colorType = "#bc2238";
        } else {
            colorType = "#000000";
        }
        return colorType;
    }

    /**
     * Lays out the cards or icon for one selection according to info.playType, with each child
     * sized from the screen width. An unknown play type returns an empty RelativeLayout.
     */
    public static View buildBallLayout(Context context, NumBetBallInfo info) {
        String playType = info.playType;
        ArrayList<View> viewList = new ArrayList<>();
        int itemWidth = 0;
        int defaultWidth = 0;
        int screenWidth = ScreenUtil.getScreenWidth(context);
        switch (playType) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                // Types 1 to 6 show showValue as one large card at a sixth of the screen width.
                defaultWidth = screenWidth / 6;
                viewList.add(BetViewFactory.createBigPokerView(context, info.showValue));
                break;
            case "7":
                defaultWidth = screenWidth / 7;
                // splitShowValue is split on "/", escaped for the regex. It must yield at least
                // three parts for types 7 and 11 and two for type 8, or
                // ArrayIndexOutOfBoundsException is thrown.
                String[] str_array_7 = info.splitShowValue.split("\\/");
                viewList.add(createPokerView(context, str_array_7[0]));
                viewList.add(createPokerView(context, str_array_7[1]));
                viewList.add(createPokerView(context, str_array_7[2]));
                break;
            case "8":
                defaultWidth = screenWidth / 8;
                String[] str_array = info.splitShowValue.split("\\/");
                viewList.add(createPokerView(context, str_array[0]));
                viewList.add(createPokerView(context, str_array[1]));
                break;
            case "9":
                defaultWidth = screenWidth / 5;
                viewList.add(createFlushIconView(context, info.botomshowImg));
                break;
            case "10":
                defaultWidth = screenWidth / 5;
                viewList.add(createStraightFlushView(context, info));
                break;
            case "11":
                defaultWidth = screenWidth / 8;
                String[] str_array_11 = info.splitShowValue.split("\\/");
                viewList.add(createPokerView(context, str_array_11[0]));
                viewList.add(createPokerView(context, str_array_11[1]));
                viewList.add(createPokerView(context, str_array_11[2]));
                break;
            case "12":
                // Type 12 uses two sevenths of the screen width, e.g. 1080 * 2 / 7 = 308 pixels.
                defaultWidth = screenWidth * 2 / 7;
                viewList.add(createTitledDetailView(context, info));
                break;
        }
        itemWidth = defaultWidth;
        RelativeLayout parent = new RelativeLayout(context);
        // cards overlap, each shifted by a quarter of the item width
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            RelativeLayout.LayoutParams params;
            // Type 12 items are 7/6 as tall as wide and all others 4/3. On a 1080-pixel screen,
            // type 7 gets width 1080 / 7 = 154 and height 4 * 154 / 3 = 205.
            if ("12".equals(playType)) {
                params = new RelativeLayout.LayoutParams(itemWidth, 7 * itemWidth / 6);
            } else {
                params = new RelativeLayout.LayoutParams(itemWidth, 4 * itemWidth / 3);
            }
            if (i > 0) {
                // The division happens before the multiplication. With width 154 each step is 154
                // / 4 = 38, so the three type 7 cards start at 0, 38 and 76 pixels.
                params.setMargins(itemWidth / 4 * i, 0, 0, 0);
            }
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            parent.addView(view, params);
        }
        return parent;
    }
}
