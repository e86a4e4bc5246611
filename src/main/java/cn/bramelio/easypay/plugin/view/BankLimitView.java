/*
 * Builds a scrollable table of supported banks and their limits for a page based on
 * BaseLinearPage. The constructor only stores the activity and the list. createContent assembles a
 * new tree each time it runs: a bold title, a subtitle, a three-column header row, a translucent
 * divider, then a ListView fed by AmountAdapter with the stored list. Header font size and
 * limit-column width come from the screen size. titleView stays null until createContent has run,
 * and getTitleView returns whatever the last call built.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import cn.bramelio.easypay.plugin.adapter.AmountAdapter;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;
import cn.bramelio.easypay.plugin.utils.DialogLayouts;
import cn.bramelio.easypay.plugin.utils.Screen;
import cn.bramelio.easypay.plugin.view.layout.BaseLinearPage;

public final class BankLimitView extends BaseLinearPage
{
    /**
     * Passed unchanged to AmountAdapter in createContent; this class never reads its items itself.
     */
    private List bankList;
    private TextView titleView;
    /**
     * Set by createContent to the view it returns, and null before the first call.
     */
    protected ScrollView scrollView;

    public BankLimitView(Activity activity, List bankList)
    {
        super(activity);
        this.bankList = bankList;
    }

    /**
     * Returns null until createContent has built the title.
     */
    public final TextView getTitleView()
    {
        return this.titleView;
    }

    @Override
    public final View createContent()
    {
        // The outer ScrollView scrolls the header and the list together; it carries rootViewId and
        // hides its own scrollbar.
        this.scrollView = new ScrollView(this.context);
        this.scrollView.setId(ViewIds.rootViewId);
        this.scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout rootLayout = new LinearLayout(this.context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParams);

        // 小屏幕缩小字号和列宽
        int[] sizeArr = Screen.getScreenSize();
        int textSize = 17;
        int amountTextWidth = Dimens.space100;
        // Only the first element of Screen.getScreenSize is compared: 480 or less (e.g. 480) picks
        // 15sp and space80, while 481 keeps 17sp and space100; a null or empty array keeps the
        // larger defaults.
        if ((sizeArr != null) && (sizeArr.length > 0) && (sizeArr[0] <= 480))
        {
            textSize = 15;
            amountTextWidth = Dimens.space80;
        }

        LinearLayout linear = new LinearLayout(this.context);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        // The header row is space45 tall and inset by space20 on both sides, the same inset the
        // list gets from its padding below.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Dimens.space45);
        linear.setLayoutParams(titleParams);
        // titleParams is shared by the header row and titleView, so this margin applies to both.
        titleParams.setMargins(Dimens.space20, 0, Dimens.space20, 0);
        this.titleView = new TextView(this.context);
        this.titleView.setLayoutParams(titleParams);
        this.titleView.setText("支持银行及限额");
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.getPaint().setFakeBoldText(true);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);

        // The subtitle gets no layout params of its own, so the vertical root gives it
        // LinearLayout's defaults of full width and wrapped height, which lets CENTER gravity
        // center it across the page.
        TextView tv = new TextView(this.context);
        tv.setText("(仅支持借记卡)");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.getPaint().setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);

        TextView name = new TextView(this.context);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        nameParams.setMargins(0, 0, 0, Dimens.space10);
        // Weight 1 beside two fixed-width columns means the name column takes all the width left
        // over: a row W wide gives it roughly W minus 2 × amountTextWidth.
        nameParams.weight = 1.0F;
        name.setText("银行名称");
        // Bottom gravity plus the space10 bottom margin keeps the labels just above the divider
        // line added after this row.
        name.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        name.setPadding(Dimens.space10, 0, 0, 0);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        name.setTextColor(Color.WHITE);
        name.setLayoutParams(nameParams);
        TextView singleAmount = new TextView(this.context);
        LinearLayout.LayoutParams singleAmountParams = new LinearLayout.LayoutParams(
                amountTextWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        singleAmountParams.setMargins(0, 0, 0, Dimens.space10);
        singleAmount.setText("单笔限额");
        // Both limit columns use the same width so headers line up with the rows.
        singleAmount.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        singleAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        singleAmount.setTextColor(Color.WHITE);
        singleAmount.setLayoutParams(singleAmountParams);
        TextView singleDayAmount = new TextView(this.context);
        LinearLayout.LayoutParams singleDayAmountParams = new LinearLayout.LayoutParams(
                amountTextWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        singleDayAmountParams.setMargins(0, 0, 0, Dimens.space10);
        singleDayAmount.setText("单日限额");
        singleDayAmount.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        singleDayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        singleDayAmount.setTextColor(Color.WHITE);
        singleDayAmount.setLayoutParams(singleDayAmountParams);

        View hLine = new View(this.context);
        LinearLayout.LayoutParams hLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        hLine.setBackgroundColor(Color.WHITE);
        hLine.getBackground().setAlpha(180);
        hLineParams.leftMargin = Dimens.space20;
        hLineParams.rightMargin = Dimens.space20;
        hLine.setLayoutParams(hLineParams);
        linear.addView(name);
        linear.addView(singleAmount);
        linear.addView(singleDayAmount);

        // The order of these addView calls fixes the vertical order: title, subtitle, header row,
        // divider, then the list.
        rootLayout.addView(this.titleView);
        rootLayout.addView(tv);
        rootLayout.addView(linear);
        rootLayout.addView(hLine);

        ListView listView = new ListView(this.context);
        listView.setPadding(Dimens.space20, 0, Dimens.space20, 0);
        listView.setAdapter(new AmountAdapter(this.context, this.bankList));
        // Disabled, so rows take no clicks or selection and the list only displays limits.
        listView.setEnabled(false);
        // A cache color hint of 0 (transparent) stops the list from painting an opaque background
        // behind rows while it scrolls.
        listView.setCacheColorHint(0);
        // -1 is the color int 0xFFFFFFFF, opaque white, made translucent by the alpha on the next
        // line.
        ColorDrawable cd = new ColorDrawable(-1);
        cd.setAlpha(180);
        listView.setDivider(cd);
        listView.setDividerHeight(1);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listParams);

        listView.setVerticalScrollBarEnabled(false);
        // Runs after the adapter and layout params are set, and before the list is added to the
        // ScrollView.
        DialogLayouts.fitListViewHeight(listView);
        rootLayout.addView(listView);
        this.scrollView.addView(rootLayout);
        // Leaves space20 of blank space below the last row when scrolled to the end.
        this.scrollView.setPadding(0, 0, 0, Dimens.space20);
        return this.scrollView;
    }
}
