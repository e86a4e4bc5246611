/*
 * Holds one draw record (lottery id and name, issue, result, draw date, pool, sales) and turns it
 * into display pieces. getTime reformats the draw date with a weekday, and the two view methods
 * render the result as a View. getQGOpenAwardContentView picks a renderer by lotId and sends four
 * literal ids to the private getView, which lays the comma-separated result out as a row of text
 * cells. No method changes the fields, so the methods can be called in any order.
 */
package com.melvarel.zycp.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.melvarel.zycp.fragment.draw.RedBlueBallLayout;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.CommonUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class KingKaiJiangDaTingLSKJDetailsBean implements Serializable{

    public String lotId;
    public String lotName;
    public String id;
    public String issue;
    public String award;//开奖号码
    public String prizeDate;//开奖时间
    public String pool;//奖池
    public String sale;//销售额
    public ArrayList<String> prizeDetail;

    //格式处理：2009-09-29 星期二
    public String getTime(){
        // Stays "" when prizeDate is blank or unparseable, so callers always get a non-null
        // string.
        String time = "";
        if (!CommonUtils.isBlank(prizeDate)){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd E");
            // parse reads from the start of the text, so "2009-09-29" and "2009-09-29 20:30" give
            // the same date; the E pattern adds the weekday name in the default locale.
            try {
                time = output.format(format.parse(prizeDate));
            } catch (ParseException e) {
                // On a bad date the stack trace is printed and "" is returned.
                e.printStackTrace();
            }
        }
        return time;
    }

    public View getOpenAwardContentView(Context context){
        View view = null;
        // A blank result never reaches the ball layout; a single "-" TextView is shown instead.
        if(!CommonUtils.isBlank(award)){
            view = RedBlueBallLayout.createCompactSplitBallLayout(context,award);
        }else{
            TextView textView = new TextView(context);
            textView.setText("-");
            view = textView;
        }

        return view;
    }

    /**
     * 全国走势：开奖号码
     */
    public View getQGOpenAwardContentView(Context context){
        View view = null;
        if(!CommonUtils.isBlank(award)){
            // Lotteries accepted by isSzcLottery take precedence, and the four literal ids are
            // checked only after that test fails. Any other id that has a result still shows "-".
            if(Lottery.isSzcLottery(lotId)){
                view = RedBlueBallLayout.createBallLayout(context,lotId,award);
            }else if("11".equals(lotId) || "19".equals(lotId) || "16".equals(lotId) || "18".equals(lotId)){
                //公共样式
                view = getView(context,award);
            }else{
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
    private View getView(Context context,String award){

        // The local variable named LinearLayout hides the class name inside this method, so the
        // orientation constant is reached through the fully qualified class name.
        LinearLayout LinearLayout = new LinearLayout(context);
        LayoutParams LinearLayoutlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        LinearLayout.setLayoutParams(LinearLayoutlp);

        if(!CommonUtils.isBlank(award)){
            // split drops trailing empty pieces: "3,1,0" gives three cells and "3,1," gives two,
            // while ",3" gives an empty first cell.
            String[] split = award.split(",");
            for (int i = 0; i < split.length; i++) {
                TextView textView = new TextView(context);
                LayoutParams textViewlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                //右边距10，方便拆开
                textViewlp.setMargins(0, 0, 10, 0);
                // In this horizontal row, CENTER gravity on the layout params centres each cell
                // vertically. setGravity below centres the text inside the cell.
                textViewlp.gravity= Gravity.CENTER;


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

        // With a blank award the row is returned with no children rather than null.
        return LinearLayout;
    }
}
