/*
 * Holds the detail of one champion or runner-up bet record and turns its coded fields into display
 * text. getOrderState combines returnFlag, ticketStatus and winStatus into one label by calling
 * the other label getters. getPlayType resolves the play name through Lottery.
 * getSchemeBetContentView inflates one row for each dz entry into a LinearLayout that the caller
 * supplies.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投注记录详情实体
 */
public class KingGyjBetRecordDetailsMode implements Serializable {
    /**
     * 用户名
     */
    public String userName;
    /**
     * 方案编号
     */
    public String orderCode;

    /**
     * 方案id
     */
    public String id;
    /**
     * 彩种类型
     */
    public String lotType;
    /**
     * 创建时间*
     */
    public String createTime;
    /**
     * 撤单标志
     */
    public String returnFlag;
    /**
     * 方案金额 *
     */
    public String allMoney;
    /**
     * 倍数
     */
    public String lotMulti;
    /**
     * 中奖金额
     */
    public String bonus;
    public String pours;
    /**
     *玩法  *
     */
    public String playType;


    /**
     * 代购类型
     */
    public String orderType;
    /**
     * 中奖状态
     */
    public String winStatus;
    /**
     * 出票状态
     */
    public String ticketStatus;

    /**
     * 冠亚军投注内容
     */
    public ArrayList<KingGyjSchemebetContentMode> dz;

    /**
     * 投注内容新
     */
    public ArrayList<String> betContentList;

    /**
     * 获取方案状态
     * @return
     */
    public String getOrderState() {
        // A non-cancelled order (returnFlag "0") shows the win label once tickets are issued
        // (ticketStatus "2") and the ticket label otherwise; any other returnFlag shows the
        // cancellation label. For example, returnFlag "0" with ticketStatus "1" gives 出票中. Both
        // fields must be non-null where equals is called on them.
        String result = returnFlag.equals("0") ?
                (ticketStatus.equals("2") ? getWinStatus() : getTicketStatus()) : getReturnFlagState();
        return result;
    }

    /**
     * 获取中奖状态
     */
    public String getWinStatus() {
        // Blank or unrecognized codes return an empty string, so callers always get text rather
        // than null.
        String result = "";
        if (!CommonUtils.isBlank(winStatus)) {
            if (winStatus.equals("0")) {
                result = "暂未开奖";
            } else if (winStatus.equals("1")) {
                result = "未中奖";
            } else if (winStatus.equals("2")) {
                result = "已中奖";
            }
        }
        return result;
    }

    /**
     * 返回订单类型
     *
     * @return
     */
    public String getOrderType() {
        // Codes 0, 1 and 2 map to the three order kinds; a blank or any other code gives an empty
        // string.
        String result = "";
        if (!CommonUtils.isBlank(orderType)) {
            if (orderType.equals("0")) {
                result = "代购";
            } else if (orderType.equals("1")) {
                result = "合买";
            } else if (orderType.equals("2")) {
                result = "追号";
            }
        }
        return result;
    }

    /**
     * 返回出票状态
     *
     * @return
     */
    public String getTicketStatus() {

        // Codes 0 to 4 map to fixed labels. Any other non-blank code falls back to 处理中 (for
        // example "7"), and a blank status gives an empty string.
        return !CommonUtils.isBlank(ticketStatus) ? (
                ticketStatus.equals("0") ? "待出票" :
                        ticketStatus.equals("1") ? "出票中" :
                                ticketStatus.equals("2") ? "出票成功" :
                                        ticketStatus.equals("3") ? "出票失败" :
                                                ticketStatus.equals("4") ? "部分出票" :
                                                        "处理中") : "";
    }


    /**
     * 返回撤单类型
     *
     * @return
     */
    public String getReturnFlagState() {
        // A blank or unknown code gives an empty string. The "0" label exists here, but
        // getOrderState only calls this method when returnFlag is not "0".
        String result = "";
        if (!CommonUtils.isBlank(returnFlag)) {
            if (returnFlag.equals("0")) {
                result = "未撤单";
            } else if (returnFlag.equals("1")) {
                result = "发起人撤单";
            } else if (returnFlag.equals("2")) {
                result = "系统撤单";
            }
        }
        return result;
    }


    /**
     *  * 返回玩法*
     *
     * @return
     */
    public String getPlayType() {
        // Looks up the Lottery for lotType and asks it for the display name of playType; a blank
        // name becomes an empty string.
        Lottery lottery = Lottery.getLotteryById(lotType);
        String playName = lottery.getPlayName(playType);
        return CommonUtils.isBlank(playName) ? "" : playName;
    }

    /**
     * 获取投注内容视图列表。
     *
     * @param context        上下文
     * @param contentContent 添加视图的容器
     */
    public void getSchemeBetContentView(Context context, LinearLayout contentContent) {
        //判断是否第一个条目
        boolean isFirstType = true;
        // Rows are appended to contentContent without clearing it, so two calls on the same
        // container show every row twice. dz must be non-null for the loop.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (KingGyjSchemebetContentMode item : dz) {
            // Inflating with a null parent drops the layout attributes on the XML root, so the row
            // takes the container's default parameters when it is added.
            View ll = inflater.inflate(R.layout.king_user_bet_record_details_gyj_content_item, null);
            LinearLayout bgLayout = (LinearLayout) ll.findViewById(R.id.ll_root_background);
            //设置背景颜色，奇偶行交替
            if (isFirstType) {
                bgLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                bgLayout.setBackgroundColor(Color.parseColor("#f7f4eb"));
            }
            // Flipping the flag after each row alternates the two backgrounds: rows 1, 3 and 5 get
            // the first color, and rows 2 and 4 get the second.
            isFirstType = !isFirstType;
            TextView idTextView = (TextView) ll.findViewById(R.id.tv_gyj_id);
            TextView dzTextView = (TextView) ll.findViewById(R.id.tv_gyj_dz);
            TextView plTextView = (TextView) ll.findViewById(R.id.tv_gyj_pl);
            idTextView.setText(item.teamId);
            dzTextView.setText(item.dz);
            plTextView.setText(item.sp);
            // iss marks the highest odds, and that odds cell gets a red background with white
            // text; other cells get a transparent background and dark grey text.
            if (item.iss) {
                plTextView.setBackgroundColor(Color.parseColor("#bc2238"));
                plTextView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                plTextView.setBackgroundColor(Color.parseColor("#00000000"));
                plTextView.setTextColor(Color.parseColor("#333333"));
            }
            contentContent.addView(ll);
        }
    }
}
