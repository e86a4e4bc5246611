/*
 * Builds a payment confirm dialog's view tree in code: a white rounded vertical card holding a
 * title, a message and a row of two text buttons aligned to the right. It also offers two view
 * helpers: one reads a view's position on screen, the other sizes a ListView to fit its items. The
 * returned view has no click listeners, so callers find the buttons with cancelButtonId and
 * continueButtonId. fitListViewHeight writes into the ListView's current layout params, so it
 * expects those params to exist and an adapter to be set.
 */
package cn.bramelio.easypay.plugin.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;

public final class DialogLayouts {
    /**
     * These ids come from ViewIds so that findViewById on the returned layout reaches the same
     * buttons the caller wires up.
     */
    public static final int cancelButtonId = ViewIds.dialogCancel;
    public static final int continueButtonId = ViewIds.dialogConfirm;

    public static View buildPayConfirmView(Context context, String title, String content) {
        LinearLayout layout = new LinearLayout(context);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(linearLayoutParams);


        // The normal and pressed drawables are built with the same arguments, so the card looks
        // the same when pressed; normal is also passed as the third state.
        GradientDrawable normal =
                Drawables.createRoundRect(2, Color.WHITE, Color.WHITE, 6.0f);
        GradientDrawable pressed =
                Drawables.createRoundRect(2, Color.WHITE, Color.WHITE, 6.0f);
        StateListDrawable backgroundSet =
                Drawables.createStateList(normal,pressed,normal);

        Views.setBackgroundCompat(layout,backgroundSet);



        TextView titleView = new TextView(context);

        LinearLayout.LayoutParams _linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(_linearLayoutParams);

        // Only left and top padding are set; the content view below supplies the right and bottom
        // spacing.
        titleView.setPadding(Dimens.space23,Dimens.space15,0,0);
        titleView.setText(title);
        titleView.setTextColor(ColorPalette.colorNavy);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);



        TextView contentView = new TextView(context);

        LinearLayout.LayoutParams _linearLayoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(_linearLayoutParams2);

        contentView.setPadding(Dimens.space23,Dimens.space20,Dimens.space15,Dimens.space20);
        contentView.setText(content);
        contentView.setTextColor(ColorPalette.colorNavy);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        // A RelativeLayout is used so the two buttons can be placed relative to each other instead
        // of stacked.
        RelativeLayout contentWrapper = new RelativeLayout(context);

        RelativeLayout.LayoutParams _relativeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentWrapper.setLayoutParams(_relativeLayoutParams);

        contentWrapper.setPadding(0, Dimens.space15, Dimens.space23, Dimens.space15);



        RelativeLayout.LayoutParams _relativeLayoutParams4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the continue button to the right edge; the cancel button is then laid out from it.
        _relativeLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        TextView continueButtonView = new TextView(context);
        continueButtonView.setText("继续支付");
        // The id must be set before the cancel button's LEFT_OF rule reads getId(), or that rule
        // would point at no view.
        continueButtonView.setId(continueButtonId);
        continueButtonView.setTextColor(ColorPalette.colorRedAlt);
        continueButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        continueButtonView.setLayoutParams(_relativeLayoutParams4);




        RelativeLayout.LayoutParams _relativeLayoutParams9 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places cancel directly left of continue, with a space12 gap between them; RelativeLayout
        // resolves this by id, so the order of addView calls does not matter.
        _relativeLayoutParams9.addRule(RelativeLayout.LEFT_OF, continueButtonView.getId());
        _relativeLayoutParams9.setMargins(0, 0, Dimens.space12, 0);

        TextView cancelButtonView = new TextView(context);
        cancelButtonView.setText("取消支付");
        cancelButtonView.setId(cancelButtonId);
        cancelButtonView.setTextColor(ColorPalette.colorGrayNeutralAlt);
        cancelButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancelButtonView.setLayoutParams(_relativeLayoutParams9);

        contentWrapper.addView(cancelButtonView);
        contentWrapper.addView(continueButtonView);


        // The add order fixes the vertical stacking: title, then message, then the button row.
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(contentWrapper);


        return layout;
    }

    /**
     * getLocationOnScreen fills a two-int array, x first and then y, in pixels from the screen's
     * top-left corner; the values are copied into a new holder.
     */
    public static ScreenLocation getScreenLocation(View view) {
        ScreenLocation loc = new ScreenLocation();
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        loc.screenX = location[0];
        loc.screenY = location[1];

        return loc;
    }


    // Sets the list view's height to the sum of all item heights plus dividers.
    public static void fitListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter == null) {
            return;
        } else {
            int totalHeight = 0;

            int i;
            for(i = 0; i < listAdapter.getCount(); ++i) {
                // Passing null as convertView makes the adapter build a fresh view for each
                // position; null items are skipped and add no height.
                View listItem = listAdapter.getView(i, (View)null, listView);
                if(listItem != null) {
                    // A spec of 0 is MeasureSpec.UNSPECIFIED for both axes, so each item reports
                    // its natural height with no width limit.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }

            android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between items, so there are count - 1 of them; for example, items
            // of 40, 40 and 60 px with a 2 px divider give 140 + 2*2 = 144.
            params.height = totalHeight + listView.getDividerHeight() * (listView.getCount() - 1);
            // Setting the params again makes the ListView request a new layout with the new
            // height.
            listView.setLayoutParams(params);
        }
    }
}
