/*
 * Holds one past draw (numbers, count, issue and name) and formats the numbers as colored HTML for
 * display.
 */
package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class KingHistoricalWinMode implements Serializable {

    /**
     * award : 07,10,13,20,22$03
     * issue : 2015032
     * name : 双色球
     */
    public String award;
    public String count;
    public String issue;
    public String name;

    public String getAward() {
        String result = "-";
        if (!CommonUtils.isBlank(award) && !"0".equals(award)) {
            // Splits on a pipe: the first part is red and the second blue, joined by a space, so
            // "01,02|03" gives red 01,02 and then blue 03. Parts after the second are ignored. A
            // blank award or "0" stays "-".
            String[] arrays = award.split("\\|");
            if (arrays.length > 1) {
                result = CommonUtils.toColoredHtml(arrays[0], "#D91D1E") + " "
                        + CommonUtils.toColoredHtml(arrays[1], "#1D7FE4");
            } else {
                result = CommonUtils.toColoredHtml(arrays[0], "#D91D1E");
            }
        }
        return result;
    }
}
