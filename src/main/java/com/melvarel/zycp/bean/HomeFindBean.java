/*
 * Describes one card: title, image, description, jump target, layout sizes and flags. It also
 * carries an optional draw result in lotData, whose inner class turns that result into a label or
 * a view.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.fragment.draw.RedBlueBallLayout;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;

public class HomeFindBean implements Serializable {
    public String title;
    public String imageUrl;
    public String des;
    public String jumpUrl;
    public int marginTop;
    public int width;
    public int jumpState;
    public boolean isSelect;
    public boolean iskaijiang;
    public AwardNumInfo lotData;


    public class AwardNumInfo implements Serializable {
        public String lotId;//彩种id
        public String lotName;//彩种名称
        public String awardInfo;//期号
        public String awardNum;//开奖号码

        /**
         * This is plain concatenation: lotName "双色球" and awardInfo "001" give "双色球001期", and a
         * null field prints as "null".
         */
        public String getIssue() {
            return lotName + awardInfo + "期";
        }

        public View getOpenAwardContentView(Context context) {
            View contentView;
            // Balls are drawn only when awardNum has text and lotId passes Lottery.isSzcLottery;
            // every other case, a blank number included, falls back to a TextView showing "-".
            if (!CommonUtils.isBlank(awardNum)) {
                if (Lottery.isSzcLottery(lotId)) {
                    contentView = RedBlueBallLayout.createBallLayout(context, lotId, awardNum);
                } else {
                    TextView ts = new TextView(context);
                    ts.setText("-");
                    contentView = ts;
                }
            } else {
                TextView ts = new TextView(context);
                ts.setText("-");
                contentView = ts;
            }
            return contentView;
        }
    }
}
