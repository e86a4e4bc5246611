/*
 * Builds a full-screen RelativeLayout page with a header from LayoutFactory at the top, the
 * subclass's createBody view in the middle, and an optional footer pinned to the bottom. The body
 * is tied to the header and footer through the shared ids ViewIds.headerId and ViewIds.footerId,
 * so those ids must stay unique within the page. buildLayout reads the header and footer choices
 * from fields when it runs, so resetHeaderType and hideFooter only affect later builds.
 */
package cn.bramelio.easypay.plugin.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.res.ViewIds;

public abstract class BaseRelativePage {

    public  Context        context;
    public  RelativeLayout layout              = null;
    /**
     * Defaults to false; buildLayout adds a footer only when this is true.
     */
    private boolean        hasFooter           = false;
    private int            pageLayoutType      = LayoutFactory.LAYOUT_HEADER_1;
    /**
     * Footer style; buildLayout builds a footer view only for the value 1.
     */
    private int            pageFooterLayoutType = 1;

    public BaseRelativePage(Context context) {
        this.context = context;
    }

    public abstract View createBody();

    public final RelativeLayout buildLayout() {
        layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rootParams);
        View view = LayoutFactory.createLayout(context, pageLayoutType);
        // The id is set here as well as in LayoutFactory because the LAYOUT_HEADER_2 view gets no
        // id there, and the body's BELOW rule needs one.
        view.setId(ViewIds.headerId);
        layout.addView(view);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // RelativeLayout resolves these rules at measure time, so the body can name the footer id
        // before the footer is added; with both rules the body fills only the space between the
        // two bars.
        bodyParams.addRule(RelativeLayout.BELOW, ViewIds.headerId);
        bodyParams.addRule(RelativeLayout.ABOVE, ViewIds.footerId);
        layout.addView(createBody(), bodyParams);
        if (hasFooter) {
            LinearLayout footerView;
            // Footer with a support hotline and a "powered by" line
            switch (pageFooterLayoutType) {
                case 1: {
                    footerView = new LinearLayout(context);
                    footerView.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams hotlineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The hotline's bottom margin is the gap between the two footer lines; the
                    // second line's bottom margin lifts it off the screen edge.
                    hotlineParams.setMargins(0, Dimens.footerTopMargin, 0, Dimens.footerLineGap);
                    TextView hotlineText = new TextView(context);
                    hotlineText.setText("\u6709\u4efb\u4f55\u7591\u95ee\u8bf7\u62e8\u6253\n4000000000");
                    // Sizes are in sp, so both lines follow the user's font scale.
                    hotlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                    hotlineText.setTextColor(Color.BLACK);
                    hotlineText.setGravity(Gravity.CENTER);
                    hotlineText.setLayoutParams(hotlineParams);
                    LinearLayout.LayoutParams supportParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    supportParams.setMargins(0, 0, 0, Dimens.footerBottomMargin);
                    TextView supportText = new TextView(context);
                    supportText.setText("\u7531\u793a\u4f8b\u79d1\u6280\u63d0\u4f9b\u6280\u672f\u652f\u6301");
                    supportText.setTextColor(ColorPalette.colorSecondaryText);
                    supportText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    supportText.setGravity(Gravity.CENTER);
                    supportText.setLayoutParams(supportParams);
                    footerView.addView(hotlineText);
                    footerView.addView(supportText);
                    break;
                }
                default:
                    footerView = null;
                    break;
            }
            footerView.setId(ViewIds.footerId);
            // The footer is full width, as tall as its two lines, and pinned
            // to the bottom.
            RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            footerView.setLayoutParams(footerParams);
            // The whole footer receives clicks, not each line on its own.
            footerView.setOnClickListener(new FooterClickListener(this));
            layout.addView(footerView);
        }
        return layout;
    }

    public final void resetHeaderType() {
        pageLayoutType = LayoutFactory.LAYOUT_HEADER_1;
    }

    public final void hideFooter() {
        hasFooter = false;
    }

}
