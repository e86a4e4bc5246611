/*
 * Turns a draw-number string into a vertical stack of horizontal rows of ball-shaped TextViews.
 * parseNumbers splits the string into red and blue tokens, records them in the shared static
 * redNumbers and blueNumbers lists, and appends the red count when it finds a separator. Each
 * public create method then tags tokens with a "red" or "blue" suffix and fills a
 * KingUserBetRecordDetailsRedAndBlueListData. buildBallRows or buildCompactBallRows joins red then
 * blue entries, wraps them into rows by an estimated width, and has createBallView or
 * createCompactBallView style each entry. The static lists are cleared and refilled on every
 * parse, so calls must not interleave: each parse must be followed by its own tagging pass.
 */
package com.melvarel.zycp.fragment.draw;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ScreenUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.KingUserBetRecordDetailsRedAndBlueListData;
import com.melvarel.zycp.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示投注详情里的开奖号码
 */
public class RedBlueBallLayout {

    /**
     * Tokens of the red part, or of the whole string when it has no separator, from the latest
     * parseNumbers call. Create methods test membership here to decide which entries get the "red"
     * suffix.
     */
    private static ArrayList<String> redNumbers = new ArrayList<>();
    /**
     * Tokens after the separator from the latest parseNumbers call, empty when the string has no
     * separator. Membership here decides the "blue" suffix.
     */
    private static ArrayList<String> blueNumbers = new ArrayList<>();

    //左右占比
    private static LinearLayout buildBallRows(Context context, KingUserBetRecordDetailsRedAndBlueListData kingUserBetRecordDetailsRedAndBlueListData){
        // Red entries come first, so an index below redlist.size() marks a red-side entry; that is
        // how isRed is derived for each view. The result is a vertical LinearLayout whose children
        // are horizontal rows.
        ArrayList<String> allList = new ArrayList<>();
        allList.addAll(kingUserBetRecordDetailsRedAndBlueListData.redlist);
        allList.addAll(kingUserBetRecordDetailsRedAndBlueListData.bluelist);
        // 一行中已占用的宽度
        int remainWidth = 0;
        // 每行布局
        LinearLayout parent;
        // Sizes are in pixels of the full screen width. On a 1080 px screen each ball is 1080 / 15
        // = 72 px square.
        int width = ScreenUtil.getScreenWidth(context);
        int height = width / 15;//高度

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < allList.size(); i++) {
            String number = allList.get(i);
            //创建有色的球
            int childCount = linearLayout.getChildCount();
            TextView textView;
            int temp;
            // A divider entry counts as a quarter ball, 72 / 4 = 18 px on that screen, so it uses
            // less of the row budget.
            if(number.trim().contains("|")){
                temp = height / 4;
            }else{
                temp = height;
            }
            // The row budget is 65% of the screen and ignores margins. At 1080 px the limit is
            // 702: nine balls use 648 and a tenth would reach 720, so the tenth starts a new row.
            if (childCount == 0 || remainWidth + temp > width * 0.65) {//childCount == 0时，意味着在准备显示第一行，或是在换新行
                remainWidth = 0;
                parent = new LinearLayout(context);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(parent);
            } else {
                // Otherwise the entry joins the most recently added row, which is the one still
                // being filled.
                parent = (LinearLayout) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
            }
            textView = createBallView(context,height,number, i < kingUserBetRecordDetailsRedAndBlueListData.redlist.size());
            parent.addView(textView);
            // The width is added after placing, so remainWidth is always the sum of nominal widths
            // on the current row.
            remainWidth += temp;
        }
        return linearLayout;
    }

    /**
     * Wraps entries the same way as buildBallRows, but with smaller balls and a wider budget, and
     * styles them with createCompactBallView.
     */
    private static LinearLayout buildCompactBallRows(Context context, KingUserBetRecordDetailsRedAndBlueListData kingUserBetRecordDetailsRedAndBlueListData){
        ArrayList<String> allList = new ArrayList<>();
        allList.addAll(kingUserBetRecordDetailsRedAndBlueListData.redlist);
        allList.addAll(kingUserBetRecordDetailsRedAndBlueListData.bluelist);
        // 一行中已占用的宽度
        int remainWidth = 0;
        // 每行布局
        LinearLayout parent;
        int width = ScreenUtil.getScreenWidth(context);
        // At 1080 px this gives 1080 / 17 = 63 px per ball.
        int height = width / 17;//高度

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < allList.size(); i++) {
            String number = allList.get(i);
            //创建有色的球
            int childCount = linearLayout.getChildCount();
            TextView textView;
            int temp;
            if(number.trim().contains("|")){
                temp = height / 4;
            }else{
                temp = height;
            }
            // The budget is 77% of the screen, 831.6 px at 1080. Thirteen balls use 819 and a
            // fourteenth would reach 882, so rows hold thirteen balls.
            if (childCount == 0 || remainWidth + temp > width * 0.77) {
                remainWidth = 0;
                parent = new LinearLayout(context);
                parent.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(parent);
            } else {
                parent = (LinearLayout) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
            }
            textView = createCompactBallView(context, height,number, i < kingUserBetRecordDetailsRedAndBlueListData.redlist.size());
            parent.addView(textView);
            remainWidth += temp;
        }
        return linearLayout;
    }

    /** 按彩种代码拆分红蓝球，按宽间距的球展示开奖号码 */
    public static View createBallLayout(Context context,String code,String num){
        LinearLayout mParent = new LinearLayout(context);
        mParent.setOrientation(LinearLayout.VERTICAL);
        // parseNumbers also resets and refills the static red and blue lists, so it must run
        // before the membership checks below.
        List<String> allBallList = parseNumbers(num);
        KingUserBetRecordDetailsRedAndBlueListData kingUserBetRecordDetailsRedAndBlueListData = new KingUserBetRecordDetailsRedAndBlueListData();
        // For these three codes the string is treated as two-zoned, and the caller must pass one
        // containing "-", ":" or "|". The last list entry is read as the red count, and an empty
        // list fails on get(-1).
        if(code.equals("51") || code.equals("23529") || code.equals("23528")){ // 两色球
            int index = allBallList.size() - 1;
            // Example: "01 02 03-04 05" parses to [01, 02, 03, 04, 05, 3]. Start becomes 3, and
            // the count is removed before the loops.
            int start = Integer.parseInt(allBallList.get(index));
            allBallList.remove(index);
            // The first start entries are the red tokens, each of which parseNumbers placed in
            // redNumbers. In the example they become "01red", "02red" and "03red".
            for (int j = 0; j < start; j++) {//末尾是红球个数
                if (redNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j));
                }
            }
            // The remaining entries are blue tokens, tagged "04blue" and "05blue" in the example.
            // A token not found in blueNumbers would stay bare and be drawn on a gray circle.
            for (int j = start; j < allBallList.size(); j++) {
                if (blueNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j)+ "blue");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j));
                }
            }
        }else{
            // Everything goes to redlist. Entries found in redNumbers get the suffix. Others stay
            // bare and render gray, such as the appended count or blue tokens when the string has
            // a separator, unless they equal a red token.
            for (int i = 0; i < allBallList.size(); i++) {//一色球
                if (redNumbers.contains(allBallList.get(i))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i));
                }
            }
        }
        // Uses the wide builder, giving filled 72 px circles on a 1080 px screen, wrapped in one
        // more vertical layout.
        LinearLayout mLinearLayout = buildBallRows(context,kingUserBetRecordDetailsRedAndBlueListData);
        mParent.addView(mLinearLayout);
        return mParent;
    }




    /** 按彩种代码拆分红蓝球，按紧凑的球展示开奖号码 */
    public static View createCompactBallLayout(Context context, String code, String num){
        LinearLayout mParent = new LinearLayout(context);
        mParent.setOrientation(LinearLayout.VERTICAL);
        List<String> allBallList = parseNumbers(num);
        KingUserBetRecordDetailsRedAndBlueListData kingUserBetRecordDetailsRedAndBlueListData = new KingUserBetRecordDetailsRedAndBlueListData();
        // The red and blue split is the same as in createBallLayout and keys on the same three
        // codes; only the row builder differs.
        if(code.equals("51") || code.equals("23529") || code.equals("23528")){// 两色球
            int index = allBallList.size() - 1;
            int start = Integer.parseInt(allBallList.get(index));
            allBallList.remove(index);
            for (int j = 0; j < start; j++) {//末尾是红球个数
                if (redNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j));
                }
            }
            for (int j = start; j < allBallList.size(); j++) {
                if (blueNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j)+ "blue");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j));
                }
            }
        }else{//一色球
            for (int i = 0; i < allBallList.size(); i++) {
                if (redNumbers.contains(allBallList.get(i))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i));
                }
            }
        }
        // The compact builder gives 63 px entries with transparent backgrounds for tagged numbers.
        LinearLayout mLinearLayout = buildCompactBallRows(context,kingUserBetRecordDetailsRedAndBlueListData);
        mParent.addView(mLinearLayout);
        return  mParent;
    }


    /** 号码含"|"时拆分红蓝球，按紧凑的球展示开奖号码 */
    public static View createSplitBallLayout(Context context,String num){
        LinearLayout mParent = new LinearLayout(context);
        mParent.setOrientation(LinearLayout.VERTICAL);//垂直布局
        List<String> allBallList = parseNumbers(num);
        KingUserBetRecordDetailsRedAndBlueListData kingUserBetRecordDetailsRedAndBlueListData = new KingUserBetRecordDetailsRedAndBlueListData();

        // The two-zone decision rests on the string itself. Any "|" means parseNumbers took a
        // separator branch, so a trailing count is present. "-" and ":" are tested before "|"
        // there, so they take precedence.
        if (num.contains("|")){//两色球
            int index = allBallList.size() - 1;
            int start = Integer.parseInt(allBallList.get(index));
            allBallList.remove(index);
            for (int j = 0; j < start; j++) {//末尾是红球个数
                if (redNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j));
                }
            }
            for (int j = start; j < allBallList.size(); j++) {
                if (blueNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j)+ "blue");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j));
                }
            }
        }else{//一色球
            for (int i = 0; i < allBallList.size(); i++) {
                if (redNumbers.contains(allBallList.get(i))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i));
                }
            }
        }
        // This shares its split logic with createCompactSplitBallLayout but uses the compact row
        // builder.
        LinearLayout mLinearLayout = buildCompactBallRows(context,kingUserBetRecordDetailsRedAndBlueListData);
        mParent.addView(mLinearLayout);
        return  mParent;

    }

    /** 号码含"|"时拆分红蓝球，按宽间距的球（球填充）展示开奖号码 */
    public static View createCompactSplitBallLayout(Context context, String num){
        LinearLayout mParent = new LinearLayout(context);
        mParent.setOrientation(LinearLayout.VERTICAL);//垂直布局
        List<String> allBallList = parseNumbers(num);
        KingUserBetRecordDetailsRedAndBlueListData kingUserBetRecordDetailsRedAndBlueListData = new KingUserBetRecordDetailsRedAndBlueListData();
        // The split is the same as in createSplitBallLayout.
        if (num.contains("|")){//两色球
            int index = allBallList.size() - 1;
            int start = Integer.parseInt(allBallList.get(index));
            allBallList.remove(index);
            for (int j = 0; j < start; j++) {//末尾是红球个数
                if (redNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(j));
                }
            }
            for (int j = start; j < allBallList.size(); j++) {
                if (blueNumbers.contains(allBallList.get(j))){
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j)+ "blue");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.bluelist.add(allBallList.get(j));
                }
            }
        }else{
            for (int i = 0; i < allBallList.size(); i++) {//一色球
                if (redNumbers.contains(allBallList.get(i))){
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i) + "red");
                }else {
                    kingUserBetRecordDetailsRedAndBlueListData.redlist.add(allBallList.get(i));
                }
            }
        }
        // Uses the wide row builder with filled circles, unlike createSplitBallLayout.
        LinearLayout mLinearLayout = buildBallRows(context,kingUserBetRecordDetailsRedAndBlueListData);
        mParent.addView(mLinearLayout);
        return  mParent;
    }



    // compact,紧凑的
    private static TextView createCompactBallView(Context context, int height, String numberS, boolean isRed){
        TextView text = new TextView(context);
        // The view is a nominal square of height px. The 2 px margins on every side are not
        // counted by the row budget.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(height, height);
        linearLayout.setMargins(2, 2, 2, 2);
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text.setLayoutParams(linearLayout);
        text.setTextSize(13);
        text.setGravity(Gravity.CENTER);
        // An entry holding "|" becomes a narrow transparent divider whose color follows the zone
        // it sits in.
        if(numberS.trim().contains("|")){
            LinearLayout.LayoutParams linearLayoutStar = new LinearLayout.LayoutParams(height / 4, height);
            linearLayoutStar.setMargins(2, 2, 2, 2);
            text.setLayoutParams(linearLayoutStar);
            text.setGravity(Gravity.CENTER);
            text.setText("|");
            text.setPadding(1,0,1,0);
            if(isRed){
                text.setTextColor(Color.parseColor("#bc2238"));
            }else{
                text.setTextColor(Color.parseColor("#1a5cc8"));
            }
            text.setBackgroundColor(Color.parseColor("#00000000"));
        }else{
            // The suffix is removed before display, so "01red" shows "01" as colored text on a
            // transparent background.
            if(numberS.contains("red")){
                numberS = numberS.replace("red","");
                text.setText(numberS);
                if(isRed){
                    text.setTextColor(Color.parseColor("#bc2238"));
                }else{
                    text.setTextColor(Color.parseColor("#1a5cc8"));
                }
                text.setBackgroundColor(Color.parseColor("#00000000"));

            }else if(numberS.contains("blue")){
                // Blue-tagged entries have the suffix removed and are always drawn in blue text,
                // whatever isRed is.
                numberS = numberS.replace("blue","");
                text.setText(numberS);
                text.setTextColor(Color.parseColor("#1a5cc8"));
                text.setBackgroundColor(Color.parseColor("#00000000"));
            }else{
                // Untagged entries keep their text and sit on the gray circle drawable.
                text.setText(numberS);
                text.setBackgroundResource(R.drawable.king_shape_circle_gray);
                if(isRed){
                    text.setTextColor(Color.parseColor("#bc2238"));
                }else{
                    text.setTextColor(Color.parseColor("#1a5cc8"));
                }
            }
        }
        // This runs after stripping, so an empty token, such as one left by a double space in the
        // "-" format, is "" here. INVISIBLE keeps its square slot, which matches the width the row
        // builder already counted.
        if(CommonUtils.isBlank(numberS)){//投注中号码为空不显示
            text.setBackgroundResource(R.drawable.king_shape_circle_no_side_blue);
            text.setVisibility(View.INVISIBLE);
        }
        return text;
    }


    private static TextView createBallView(Context context, int height, String numberS, boolean isRed){
        TextView text = new TextView(context);
        // Side margins are 5 px, wider than in the compact view. The row budget leaves them out,
        // so nine 72 px balls really take 9 × 82 = 738 px.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(height, height);
        linearLayout.setMargins(5, 2, 5, 2);
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text.setLayoutParams(linearLayout);
        text.setTextSize(13);
        text.setGravity(Gravity.CENTER);
        // Dividers are handled as in createCompactBallView.
        if(numberS.trim().contains("|")){
            LinearLayout.LayoutParams linearLayoutStar = new LinearLayout.LayoutParams(height / 4, height);
            linearLayoutStar.setMargins(2, 2, 2, 2);
            text.setLayoutParams(linearLayoutStar);
            text.setGravity(Gravity.CENTER);
            text.setText("|");
            text.setPadding(1,0,1,0);
            if(isRed){
                text.setTextColor(Color.parseColor("#bc2238"));
            }else{
                text.setTextColor(Color.parseColor("#1a5cc8"));
            }
            text.setBackgroundColor(Color.parseColor("#00000000"));

        }else{
            // This gives a filled circle with white text: the red drawable for red-side entries,
            // blue otherwise.
            if(numberS.contains("red")){
                numberS = numberS.replace("red","");
                text.setText(numberS);
                if(isRed){
                    text.setBackgroundResource(R.drawable.king_shape_circle_no_side_red);
                }else{
                    text.setBackgroundResource(R.drawable.king_shape_circle_no_side_blue);
                }
                text.setTextColor(Color.parseColor("#ffffff"));
            }else if(numberS.contains("blue")){
                numberS = numberS.replace("blue","");
                text.setText(numberS);
                text.setBackgroundResource(R.drawable.king_shape_circle_no_side_blue);
                text.setTextColor(Color.parseColor("#ffffff"));
            }else{
                // Untagged entries fall back to the same gray circle as in the compact view.
                text.setText(numberS);
                text.setBackgroundResource(R.drawable.king_shape_circle_gray);
                if(isRed){
                    text.setTextColor(Color.parseColor("#bc2238"));
                }else{
                    text.setTextColor(Color.parseColor("#1a5cc8"));
                }
            }
        }
        // The blank check runs after stripping, as in the compact view.
        if(CommonUtils.isBlank(numberS)){//投注中号码为空不显示
            text.setBackgroundResource(R.drawable.king_shape_circle_no_side_blue);
            text.setVisibility(View.INVISIBLE);
        }
        return text;
    }



    /** 拆分号码；有红蓝两区时，列表末尾追加红球个数 */
    private static List<String> parseNumbers(String num){
        // Clearing first keeps tokens from an earlier string out of the membership tests. Because
        // the lists are static, it also overwrites any result another caller still relies on.
        redNumbers.clear();
        blueNumbers.clear();
        List<String> allNumbers = new ArrayList<>();
        // A blank string yields an empty list and leaves both static lists empty.
        if (!CommonUtils.isBlank(num)){
            // Separators are tried in a fixed order: "-", then ":", then "|". Each splits only at
            // its first occurrence. The "-" format separates balls by spaces; the others use
            // commas.
            if (num.contains("-")) {
                int index = num.indexOf("-");
                if (index != -1) {
                    String redNumber = num.substring(0, index);
                    String blueNumber = num.substring(index + 1);
                    // String.split keeps inner empty strings, so "01  02" yields an empty token
                    // between them, which is later shown as an invisible ball.
                    String[] red_ball = redNumber.split(" ");
                    for (int j = 0; j < red_ball.length; j++) {
                        redNumbers.add(red_ball[j]);
                        allNumbers.add(red_ball[j]);
                    }
                    String[] blue_ball = blueNumber.split(" ");
                    for (int j = 0; j < blue_ball.length; j++) {
                        blueNumbers.add(blue_ball[j]);
                        allNumbers.add(blue_ball[j]);
                    }
                    // The red count goes last, and two-zone callers read it and remove it. For "01
                    // 02 03-04 05" the list is [01, 02, 03, 04, 05, 3].
                    allNumbers.add(String.valueOf(red_ball.length));
                } else {
                    String[] all_ball = num.split(" ");
                    for (int j = 0; j < all_ball.length; j++) {
                        redNumbers.add(all_ball[j]);
                        allNumbers.add(all_ball[j]);
                    }
                }
            }else if (num.contains(":")) {
                int index = num.indexOf(":");
                if (index != -1) {
                    String redNumber = num.substring(0, index);
                    String blueNumber = num.substring(index + 1);
                    String[] red_ball = redNumber.split(",");
                    for (int j = 0; j < red_ball.length; j++) {
                        redNumbers.add(red_ball[j]);
                        allNumbers.add(red_ball[j]);
                    }
                    String[] blue_ball = blueNumber.split(",");
                    for (int j = 0; j < blue_ball.length; j++) {
                        blueNumbers.add(blue_ball[j]);
                        allNumbers.add(blue_ball[j]);
                    }
                    allNumbers.add(String.valueOf(red_ball.length));
                } else {
                    String[] all_ball = num.split(",");
                    for (int j = 0; j < all_ball.length; j++) {
                        redNumbers.add(all_ball[j]);
                        allNumbers.add(all_ball[j]);
                    }
                }
            } else if (num.contains("|")) {
                // This uses the same comma format as ":", with "|" as the zone separator. A second
                // "|" stays inside the blue part, and the token holding it is drawn as a divider.
                int index = num.indexOf("|");
                if (index != -1) {
                    String redNumber = num.substring(0, index);//红球
                    String blueNumber = num.substring(index + 1);//蓝球
                    String[] red_ball = redNumber.split(",");
                    for (int j = 0; j < red_ball.length; j++) {
                        redNumbers.add(red_ball[j]);
                        allNumbers.add(red_ball[j]);
                    }
                    String[] blue_ball = blueNumber.split(",");
                    for (int j = 0; j < blue_ball.length; j++) {
                        blueNumbers.add(blue_ball[j]);
                        allNumbers.add(blue_ball[j]);
                    }
                    allNumbers.add(String.valueOf(red_ball.length));
                } else {
                    String[] all_ball = num.split(",");
                    for (int j = 0; j < all_ball.length; j++) {
                        redNumbers.add(all_ball[j]);
                        allNumbers.add(all_ball[j]);
                    }
                }
            }else {
                // With no separator, every comma-split token is red and no count is appended.
                String[] all_ball = num.split(",");
                for (int j = 0; j < all_ball.length; j++) {
                    redNumbers.add(all_ball[j]);
                    allNumbers.add(all_ball[j]);
                }
            }
        }

        // The order is red tokens, then blue tokens, then the count when a separator was found.
        return allNumbers;
    }





}
