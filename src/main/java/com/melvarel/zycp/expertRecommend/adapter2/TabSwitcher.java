/*
 * Runs a two-tab selector over the left and right TextViews of a SwitchCellBinding. The
 * constructor builds the tabs and selects the index held by TabState. Taps then go through
 * selectTab, which updates the items' selected flags and restyles the views, and the registered
 * TabSelectListener is told about the change. selectTab never writes back to TabState, so the
 * stored index reflects only what the caller set.
 */
package com.melvarel.zycp.expertRecommend.adapter2;

import android.view.View;
import android.widget.TextView;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.databinding.SwitchCellBinding;

public class TabSwitcher {
    /**
     * These two arrays are parallel. Index i of tabItems describes the view at index i of
     * tabViews, and the click listener finds the item through that index.
     */
    private TabItem2[] tabItems;
    private TextView[] tabViews;
    private TabSelectListener listener;
    private TabState tabState;
    private SwitchCellBinding binding;

    public interface TabSelectListener {
        void onTabSelected(View view, TabItem2 item, int index, boolean selected);
    }

    public static class TabState {
        /**
         * Defaults to 0, so the first tab is selected unless the caller sets another index before
         * constructing.
         */
        private int selectedIndex = 0;

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }
    }

    /**
     * A non-static inner class, so instances are created only through a TabSwitcher. value carries
     * the code "0" or "1" for each tab.
     */
    public class TabItem2 {
        public String name;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean selected;
        public String value;

        public TabItem2(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public TabSwitcher(SwitchCellBinding binding, TabState tabState) {
        this.binding = binding;
        this.tabState = tabState;
        setup();
    }

    /**
     * With a null TabState nothing is built, so selectTab has no arrays to work on.
     */
    private void setup() {
        if(tabState != null) {
            initTabs(binding.leftText, binding.rightText);
            selectTab(tabState.getSelectedIndex());
        }
    }

    private void initTabs(TextView tab1,TextView tab2) {
        tabItems = new TabItem2[] {
                new TabItem2("我发布的","0"),
                new TabItem2("我的相关","1")};
        tabViews = new TextView[] { tab1, tab2 };
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was stored as an Integer index in the loop below. Tapping the tab
                    // that is already selected does nothing and sends no notification.
                    final int index = (int) v.getTag();
                    final TabItem2 topBarTab = tabItems[index];
                    boolean selectedChanged = !topBarTab.isSelected();
                    if (selectedChanged) {
                        selectTab(index);
                        notifyListener(v, topBarTab, index, true);
                    }
                }
            };

            for (int i = 0; i < tabViews.length; i++) {
                TextView view = tabViews[i];
                view.setTag(i);
                view.setOnClickListener(itemClickListener);
            }
    }

    /**
     * Called only from taps, so the initial selection in setup never reaches the listener. A
     * listener registered after construction is not told about the starting tab either.
     */
    private void notifyListener(View view, TabItem2 selectedTab, int position, boolean selectedChanged) {
        if (selectedChanged && listener != null) {
            listener.onTabSelected(view, selectedTab, position, selectedChanged);
        }
    }

    /**
     * The target tab is restyled only if it was not already selected. Every other tab is always
     * cleared and restyled. An out-of-range position therefore leaves no tab selected.
     */
    public void selectTab(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            TextView view = tabViews[i];
            TabItem2 topBarTab = tabItems[i];

            if (i == position) {
                boolean selectedChanged = !topBarTab.isSelected();
                if (selectedChanged) {
                    topBarTab.setSelected(true);
                    applyTabStyle(view, true);
                }
            } else {
                topBarTab.setSelected(false);
                applyTabStyle(view, false);
            }
        }
    }

    /**
     * Selected tabs get white text on the red person-center color, and unselected tabs get the
     * reverse.
     */
    public void applyTabStyle(TextView textView, boolean selected) {
        if(selected){
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            textView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.red_person_center));
        }else{
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.red_person_center));
            textView.setBackgroundColor(App.getInstance().getResources().getColor(R.color.white));
        }
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }
}
