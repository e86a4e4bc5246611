/*
 * Builds a full-screen vertical page: first a header from LayoutFactory, chosen by pageType, then
 * the view returned by the subclass's createContent. Call setPageType before buildLayout for it to
 * take effect. Each build makes a new root and stores it in layout.
 */
package cn.bramelio.easypay.plugin.view.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearPage {

    public Context     context;
    public LinearLayout layout = null;
    private int pageType = LayoutFactory.LAYOUT_HEADER_1;

    public BaseLinearPage(Context context) {
        this.context = context;
    }

    public final void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public abstract View createContent();

    public final LinearLayout buildLayout() {
        layout = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rootParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(LayoutFactory.createLayout(context, pageType));
        layout.addView(createContent());
        return layout;
    }
}
