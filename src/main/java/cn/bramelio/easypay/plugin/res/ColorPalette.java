/*
 * Holds the plugin's colors as ARGB ints, built once when the class loads, so every reader gets
 * the same numbers without using resources. Many fields are aliases of an earlier field, layered
 * from raw hex values to shade names to role names such as theme, titleText and dividerLine.
 * Changing a base value changes every alias that points to it.
 */
package cn.bramelio.easypay.plugin.res;

import android.graphics.Color;

public final class ColorPalette
{
    /**
     * Color.parseColor reads a six-digit #RRGGBB string and sets alpha to 0xFF, so each base value
     * is fully opaque. A malformed string would throw IllegalArgumentException during class
     * initialization.
     */
    public static final int colorRed = Color.parseColor("#C51821");
    public static final int colorGrayDark = Color.parseColor("#555555");
    /**
     * Aliases copy the value of a field declared above them. Java rejects a plain-name reference
     * to a static field declared further down, so a base value must stay above every alias of it.
     */
    public static final int colorGrayText = colorGrayDark;
    public static final int colorOrange = Color.parseColor("#FF8400");
    public static final int colorRedAlt = Color.parseColor("#C4191F");
    public static final int colorNavyDark = Color.parseColor("#1E2130");
    public static final int colorSlateDark = Color.parseColor("#32343F");
    public static final int colorNavy = colorNavyDark;
    public static final int colorOffWhite = Color.parseColor("#FAFAFA");
    public static final int colorGrayMid = Color.parseColor("#777777");
    public static final int colorLightGray = Color.parseColor("#F0F0F1");
    public static final int colorRedAccent = colorRedAlt;
    public static final int colorSilver = Color.parseColor("#A7A7A7");
    public static final int colorGrayHeading = colorGrayDark;
    public static final int colorNavyText = colorNavyDark;
    public static final int colorGrayWarm = Color.parseColor("#979494");
    public static final int colorGrayNeutral = Color.parseColor("#949494");
    public static final int colorGrayLight = Color.parseColor("#C2C2C2");
    public static final int colorPaleBlue = Color.parseColor("#F8F9FB");
    public static final int colorRedPrimary = colorRed;
    public static final int colorGrayMuted = Color.parseColor("#8E8E8E");
    /**
     * Chains resolve at load time: colorRedPrimaryAlt takes colorRedPrimary, which took colorRed,
     * so all three hold the same int.
     */
    public static final int colorRedPrimaryAlt = colorRedPrimary;
    public static final int colorGrayNeutralAlt = colorGrayNeutral;
    public static final int colorGrayHint = colorGrayMid;
    public static final int colorLightGrayBg = colorLightGray;
    public static final int colorRedBright = colorRedAccent;
    public static final int colorRedError = colorRedAccent;
    public static final int colorSilverLine = colorSilver;
    public static final int colorGrayDim = Color.parseColor("#6D6D6D");
    public static final int colorGrayBlue = Color.parseColor("#979797");
    public static final int colorLightGrayPanel = colorLightGray;
    public static final int colorGrayCaption = colorGrayMid;
    public static final int colorRedWarn = colorRedAccent;
    public static final int colorGrayBlack = Color.parseColor("#313131");
    public static final int colorGrayDetail = colorGrayBlue;
    public static final int colorWhiteSmoke = Color.parseColor("#F3F3F3");
    public static final int colorBlueLink = Color.parseColor("#3771A9");
    public static final int colorGrayDeep = Color.parseColor("#5E6069");
    public static final int colorGrayBorder = Color.parseColor("#D3D2D2");
    /**
     * From here down, role names each point at a shade above; buttonText and cardBackground both
     * resolve to colorOffWhite.
     */
    public static final int colorPrimary = colorRed;
    public static final int theme = colorRedPrimary;
    public static final int titleText = colorNavyText;
    public static final int infoText = colorGrayText;
    public static final int detailText = colorGrayDetail;
    public static final int hintText = colorGrayHint;
    public static final int colorSecondaryText = colorGrayMid;
    public static final int buttonText = colorOffWhite;
    public static final int cardBackground = colorOffWhite;
    public static final int headerBackground = colorPaleBlue;
    public static final int dividerLine = colorSilverLine;
    public static final int disabledFill = colorLightGray;
    public static final int disabledStroke = colorGrayLight;
}
