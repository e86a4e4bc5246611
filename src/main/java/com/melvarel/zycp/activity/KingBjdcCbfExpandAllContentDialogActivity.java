/*
 * Lets the user pick correct-score options for one match in a dialog-style screen. loadData reads
 * a group position, a child position and a BjdcMatchItemInfo from the intent extras. It collects
 * the option layouts under scoreContainer and pairs each one by index with an entry of
 * matchItem.cbfItems. Each tap flips that entry's isCheck flag and recolors its layout. Confirm is
 * the only path that passes the edited item to BjdcBetManager.replaceMatchItem at the saved
 * positions; cancel and any other handled click just finish.
 */
package com.melvarel.zycp.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.BjdcMatchItemInfo;
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.lottery.bet.BjdcBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 北京单场足球比分弹出层
 */
public class KingBjdcCbfExpandAllContentDialogActivity extends BaseActivity {

    private LinearLayout scoreContainer;
    private TextView hostTeamView;
    private TextView guestTeamView;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Option layouts in depth-first layout order. Index i is shown with cbfItems.get(i), so the
     * layout order decides which option appears where.
     */
    private ArrayList<LinearLayout> itemLayouts;
    private BjdcMatchItemInfo matchItem;
    /**
     * Read from the extras and passed back unchanged to replaceMatchItem, so the manager replaces
     * the same entry the dialog was opened for.
     */
    private int groupPosition = 0;
    private int childPosition = 0;

     @Override
     protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
     }

     @Override
     protected void initData() {
         setContentView(R.layout.king_bjdc_bet_match_item_bf_dialog_layout);
     }

     @Override
     protected void bindEvents() {
         mainLayout.setBackgroundDrawable(null);

         hostTeamView = (TextView) findView(R.id.tv_jczq_hunhe_dialog_host_team);
         guestTeamView = (TextView) findView(R.id.tv_jczq_hunhe_dialog_guest_team);
         cancelButton = (Button) findView(R.id.bt_cancel_select);
         confirmButton = (Button) findView(R.id.bt_true_select);
         scoreContainer = (LinearLayout) findView(R.id.iv_jczq_hunhe_dialog_include_zbf);

         cancelButton.setOnClickListener(this);
         confirmButton.setOnClickListener(this);
     }

     @Override
     protected void loadData() {
         // Assumes the extras bundle exists; a missing int key reads as 0.
         groupPosition = getIntent().getExtras().getInt("group_position");
         childPosition = getIntent().getExtras().getInt("child_position");
         matchItem = (BjdcMatchItemInfo)getIntent().getExtras().getSerializable("jczq_matchItemInfo");

         // Must run before bindItems, which walks this list.
         itemLayouts = findItemLayouts(scoreContainer);
         hostTeamView.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
         guestTeamView.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));

         bindItems(itemLayouts, matchItem.cbfItems);
     }

     /**
      * Loops over the layout count, not the item count. items needs at least as many entries as
      * there are layouts, or get(i) throws; surplus items are never shown. With 3 layouts and 5
      * items, items 3 and 4 stay hidden.
      */
     private void bindItems(ArrayList<LinearLayout> itemLayouts, ArrayList<JczqBetItemInfo> items) {
         for (int i = 0;i < itemLayouts.size();i ++) {
             JczqBetItemInfo itemInfo = items.get(i);
             LinearLayout itemLayout = itemLayouts.get(i);
             // The initial colors come from the stored isCheck, so options already chosen open
             // highlighted.
             updateItemState(itemInfo, itemLayout, itemInfo.isCheck);

             TextView optionNameView = (TextView)itemLayout.getChildAt(0);
             TextView optionSpView = (TextView)itemLayout.getChildAt(1);
             optionNameView.setText(itemInfo.itemShowValue);
             optionSpView.setText(itemInfo.spValue);
             // The tag is how itemClickListener gets back the JczqBetItemInfo for a tapped view.
             itemLayout.setTag(itemInfo);

             // A disabled view does not deliver clicks, so the listener set below only fires for
             // items whose isClick is true.
             if (itemInfo.isClick) {
                 itemLayout.setClickable(true);
                 itemLayout.setEnabled(true);
             } else {
                 itemLayout.setClickable(false);
                 itemLayout.setEnabled(false);
             }
             itemLayout.setOnClickListener(itemClickListener);
         }
     }

     /**
      * Searches depth-first. A ViewGroup whose first child is a TextView is taken as one option
      * and cast to LinearLayout; any other ViewGroup is searched in turn. Views that are not
      * groups are skipped. An empty group has no first child, so it is searched and adds nothing.
      */
     private ArrayList<LinearLayout> findItemLayouts(ViewGroup parent) {
         ArrayList<LinearLayout> itemLayouts = new ArrayList<>();
         int count = parent.getChildCount();

         for (int i = 0;i < count;i ++) {
             View v = parent.getChildAt(i);
             if (v instanceof  ViewGroup) {
                 if (((ViewGroup)v).getChildAt(0) instanceof TextView)
                     itemLayouts.add((LinearLayout)v);
                 else
                     itemLayouts.addAll(findItemLayouts((ViewGroup) v));
             }
         }

         return itemLayouts;
     }

     @Override
     protected void onEventReceived(MessageEvent event) {

     }

     @Override
     protected void handleClick(View view) {
         switch (view.getId()) {
             case R.id.bt_cancel_select: // 取消
                 finish();
                 break;
             case R.id.bt_true_select: // 确定
                 // Writes the edited item back before closing.
                 BjdcBetManager.getInstance().replaceMatchItem(groupPosition, childPosition, matchItem);
                 finish();
                 break;
             default: // 其他点击区域取消
                 finish();
                 break;
         }
     }


     @Override
     public void finish() {
         super.finish();
         // Passing 0 for both animations closes the dialog without a transition.
         this.overridePendingTransition(0, 0);
     }

     private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            JczqBetItemInfo info = (JczqBetItemInfo)view.getTag();
            // Tapping an option that cannot be selected leaves its state untouched and only shows
            // a toast.
            if (info.isCanSelected()) {
                // Repaints with the new value first and then stores it, so the colors and isCheck
                // end up in agreement.
                updateItemState(info, (LinearLayout)view, !info.isCheck);
                info.isCheck = !info.isCheck;
            } else {
                ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
            }


        }
    };


    /**
     * Child 0 must be the option TextView and child 1 the odds TextView. A selected option gets a
     * red background and white text. An unselected one gets a white background, with #bc2238 text
     * when isWin is set and #666666 otherwise.
     */
    public void updateItemState(JczqBetItemInfo info, LinearLayout itemContainer, boolean isSelected) {
         TextView content1 = (TextView)itemContainer.getChildAt(0); // 投注项
         TextView content2 = (TextView)itemContainer.getChildAt(1); // 赔率

         if (isSelected) {
             itemContainer.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
             content1.setTextColor(App.getInstance().getResources().getColor(R.color.white));
             content2.setTextColor(App.getInstance().getResources().getColor(R.color.white));
         } else {
             itemContainer.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
             if (info.isWin) {
                 content1.setTextColor(Color.parseColor("#bc2238"));
                 content2.setTextColor(Color.parseColor("#bc2238"));
             } else {
                 content1.setTextColor(Color.parseColor("#666666"));
                 content2.setTextColor(Color.parseColor("#666666"));
             }
         }
     }
}
