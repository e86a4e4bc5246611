package com.melvarel.zycp.bean;

import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DateUtil;

import java.io.Serializable;

/**
 * 奖金优化: one option of one match in an optimised bet.
 */
public class KingBonusOptimizationBetChildMode implements Serializable {
    /**
     * 玩法, e.g. "SPF", "RQSPF"
     */
    public String playType;
    /**
     * 场次ID: yyyyMMdd followed by the order number, e.g. "20150702102"
     */
    public String matchKey;
    /**
     * 投注选项, e.g. "3", "1", "0"
     */
    public String winType;

    public String getGroupId() {
        return matchKey.substring(0, 8);
    }

    /**
     * The match and the option, e.g. "周四102 胜", or "周四102 让负" for RQSPF. Options of other
     * plays are shown as they are.
     */
    public String getName() {
        String match = DateUtil.getChineseWeekday(CommonUtils.toDashedDate(getGroupId())) + matchKey.substring(8);
        String option = winType;
        if ("SPF".equals(playType) || "RQSPF".equals(playType)) {
            option = "3".equals(winType) ? "胜" : "1".equals(winType) ? "平" : "0".equals(winType) ? "负" : winType;
            if ("RQSPF".equals(playType)) {
                option = "让" + option;
            }
        }
        return match + " " + option;
    }
}
