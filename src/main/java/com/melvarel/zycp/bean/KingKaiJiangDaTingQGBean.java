/*
 * Holds one lottery summary row (name, lotteryNo, money amounts, draw time, result numbers, issue)
 * and turns it into display items. getIcon maps lotteryNo to a drawable, and getTime turns the
 * draw timestamp into a date with a weekday. getOpenAwardContentView chooses how to render
 * openNumber: ids accepted by isSzcLottery go to the ball layout, four literal ids go to the
 * private getView row of text cells, and everything else shows "-". No method changes the fields,
 * so the methods can be called in any order.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.fragment.draw.RedBlueBallLayout;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class KingKaiJiangDaTingQGBean implements Serializable{
    public String lotteryName;//彩种名称
    public String typeId;
    public String awardMoney;//中奖金额
    public String pourMoney;//投注金额
    public String LotteryDates;
    public String lotteryNo;//彩种编号
    public String openNumber;
    public String time;


    public String issue;


    /**
     * 根据彩种获取彩种图标
     */

    public Drawable getIcon(Context context){
        // This first drawable is also the fallback. An unmatched lotteryNo, or a null one (equals
        // is called on the literals), returns it.
        Drawable icon = context.getResources().getDrawable(R.drawable.kjdt_ssq);

        // The chain is tested top to bottom and stops at the first match; each matching branch
        // loads a fresh Drawable from resources.
        if("51".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_ssq);
        }else if("23529".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_dlt);
        }else if("52".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_3d);
        }else if("33".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_p3);
        }else if("35".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_p5);
        }else if("10022".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_7x);
        }else if("23528".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_7l);
        }else if("41406".equals(lotteryNo)||"23009".equals(lotteryNo)||"31406".equals(lotteryNo)||"21406".equals(lotteryNo)||"51406".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_11x5);
        }else if("42".equals(lotteryNo)||"888889".equals(lotteryNo)||"888890".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_jczq);
        }else if("43".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_jclq);
        }else if("41".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_bjdc);
        }else if("19".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_r9);
        }else if("11".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_14c);
        }else if("16".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_bqc);
        }else if("18".equals(lotteryNo)){
            icon = context.getResources().getDrawable(R.drawable.kjdt_jqc);
        }
        return icon;

    }

    //格式处理：2009-09-29 星期二
    public String getTime(){
        // The local time hides the field, so the field is read as this.time. The field itself is
        // left unchanged.
        String time = "";

        if (!CommonUtils.isBlank(this.time)){
            // Input must carry a full timestamp. "2009-09-29 20:30:00" becomes "2009-09-29" plus
            // the weekday in the default locale, while a date without the time part fails to
            // parse.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd E");
            try {
                time = output.format(format.parse(this.time));
            } catch (ParseException e) {
                // A parse failure prints the stack trace and the method returns "".
                e.printStackTrace();
            }
        }
        return time;
    }
    public View getOpenAwardContentView(Context context){

        View view = null;
        // A blank openNumber skips every renderer and yields a plain "-" TextView.
        if(!CommonUtils.isBlank(openNumber)){
            // isSzcLottery is tested first, so an id it accepts never reaches the four-id branch.
            if(Lottery.isSzcLottery(lotteryNo)){
                view = RedBlueBallLayout.createBallLayout(context,lotteryNo,openNumber);
            }else if("11".equals(lotteryNo)||"19".equals(lotteryNo) || "16".equals(lotteryNo) || "18".equals(lotteryNo)){
                //公共样式
                view = getView(context,openNumber);
            }else {
                TextView textView = new TextView(context);
                textView.setText("-");
                view = textView;
            }
        }else{
            TextView textView = new TextView(context);
            textView.setText("-");
            view = textView;
        }


        return view;
    }
    /**
     * 公共样式
     * @param context
     */
    private View getView(Context context,String openNumber){

        // The variable named LinearLayout hides the class name here, so the orientation constant
        // uses the qualified android.widget.LinearLayout.
        LinearLayout LinearLayout = new LinearLayout(context);
        LayoutParams LinearLayoutlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        LinearLayout.setLayoutParams(LinearLayoutlp);

        if(!CommonUtils.isBlank(openNumber)){
            // Each comma-separated piece becomes one cell, in order: "01,02,03" gives three bold
            // cells. Trailing empty pieces are dropped by split, and a leading empty piece gives
            // an empty cell.
            String[] split = openNumber.split(",");
            for (int i = 0; i < split.length; i++) {
                TextView textView = new TextView(context);
                LayoutParams textViewlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                //右边距10，方便拆开
                textViewlp.setMargins(0, 0, 10, 0);
                textViewlp.gravity= Gravity.CENTER;


                // One pixel of padding above and below, while the 10-pixel right margin separates
                // neighbouring cells. Margins are in pixels, so the gap does not scale with screen
                // density.
                textView.setPadding(0, 1, 0, 1);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setBackgroundColor(Color.parseColor("#ececec"));
                textView.setTextColor(Color.parseColor("#d91d1e"));
                textView.setLayoutParams(textViewlp);


                textView.setText(split[i]);

                LinearLayout.addView(textView);
            }
        }

        // A blank value returns an empty row rather than null.
        return LinearLayout;
    }
}
