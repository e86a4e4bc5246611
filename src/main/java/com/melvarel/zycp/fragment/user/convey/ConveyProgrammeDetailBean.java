/*
 * Serializable scheme price detail read by ProgrammeDetailItem: code picks which price and time
 * are shown, and priceList feeds both the trend chart and the history page.
 */
package com.melvarel.zycp.fragment.user.convey;

import java.io.Serializable;
import java.util.ArrayList;

public class ConveyProgrammeDetailBean implements Serializable {

    public String tradePrice;
    public String tradeEndtime;
    public String askPrice;
    public String buyPrice;
    public String max;
    public String min;
    public String code;
    public String msg;
    public String time;

    public ArrayList<HistoryPriceTrendBean> priceList;

}
