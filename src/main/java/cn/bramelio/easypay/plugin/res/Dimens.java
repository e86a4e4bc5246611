/*
 * Holds pixel sizes computed once, on first use of the class, by converting dp through the current
 * display density. Every field runs Screen.dpToPx at class load, so SdkConfig must already hold a
 * context when any Dimens field is first read. Some sizes are multiples or sums of smaller rounded
 * sizes rather than a fresh conversion. The later names are aliases over the spaceN values.
 */
package cn.bramelio.easypay.plugin.res;

import cn.bramelio.easypay.plugin.utils.Screen;

public final class Dimens
{
    public static final int hairline = Screen.dpToPx(2);
    public static final int space3 = Screen.dpToPx(3);
    public static final int space4 = Screen.dpToPx(4);
    public static final int space5 = Screen.dpToPx(5);
    /**
     * Derived from the rounded space3, so it can differ from a direct conversion: at density 1.5,
     * space3 is (int)(4.5+0.5) = 5 and space6 is 10, while dpToPx(6) would give 9.
     */
    public static final int space6 = 2 * space3;
    public static final int space7 = Screen.dpToPx(7);
    public static final int space8 = 2 * space4;
    public static final int space10 = 2 * space5;
    public static final int space12 = 3 * space4;
    public static final int space14 = Screen.dpToPx(14);
    /**
     * Sum of two rounded values: at density 1.5, space5 is 8 and space10 is 16, giving 24 where
     * dpToPx(15) gives 23.
     */
    public static final int space15 = space5 + space10;
    public static final int space20 = 2 * space10;
    public static final int space22 = Screen.dpToPx(22);
    public static final int space23 = Screen.dpToPx(23);
    public static final int space24 = space20 + space4;
    public static final int space25 = space20 + space5;
    public static final int space30 = 3 * space10;
    public static final int space33 = Screen.dpToPx(33);
    public static final int space35 = space30 + space5;
    public static final int space40 = 4 * space10;
    public static final int space45 = Screen.dpToPx(45);
    public static final int space50 = Screen.dpToPx(50);
    public static final int space56 = Screen.dpToPx(56);
    public static final int space60 = 2 * space30;
    public static final int space70 = Screen.dpToPx(70);
    public static final int space80 = 8 * space10;
    public static final int space100 = 10 * space10;
    public static final int space110 = Screen.dpToPx(110);
    public static final int space130 = Screen.dpToPx(130);
    public static final int space200 = 20 * space10;
    public static final int spaceTiny = space3;
    public static final int spaceSmall = space5;
    public static final int spaceMedium = space10;
    public static final int spaceLarge = space20;
    public static final int horizontalPadding = space15;
    public static final int inputTopMargin = space10;
    public static final int iconSize = space24;
    public static final int cardNumberHeight = space45;
    public static final int codeButtonWidth = space100;
    public static final int codeButtonHeight = space30;
    public static final int checkIconWidth = space15;
    public static final int checkIconHeight = space15;
    public static final int checkboxWidth = space30;
    public static final int buttonMargin = space15;
    public static final int buttonTopMargin = space30;
    public static final int footerTopMargin = space20;
    public static final int footerLineGap = space5;
    public static final int footerBottomMargin = space10;
    /**
     * Upper-case names alias the values above, so ICON_SIZE and ICON_DRAWABLE_SIZE both equal
     * space24.
     */
    public static final int TINY_SPACE = spaceTiny;
    public static final int SMALL_SPACE = spaceSmall;
    public static final int PAGE_PADDING = horizontalPadding;
    public static final int ICON_SIZE = iconSize;
    public static final int ICON_DRAWABLE_SIZE = iconSize;
    public static final int ICON_TEXT_MARGIN = space10;
    public static final int TEXT_OFFSET = space10;
    public static final int ITEM_HEIGHT = space56;
    public static final int INDICATOR_HEIGHT = space3;
    public static final int PULL_BAR_HEIGHT = space30;


    /**
     * Unlike the rest, these are mutable and start at 0. Any code may change them at run time, and
     * readers see whatever was last stored.
     */
    public static int extraOffset = 0;
    public static int extraSpacing = 0;
}
