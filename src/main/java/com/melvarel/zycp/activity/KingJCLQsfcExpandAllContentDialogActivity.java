/*
 * Shows one basketball match's sfc options on a dialog-styled screen and lets the user toggle
 * them. loadData reads the match and its list positions from the Intent and gathers the item
 * layouts of the ks container, then the zs container. It binds them in that order to sfcItems,
 * tagging each view with its JczqBetItemInfo. Taps flip isCheck on those tagged objects. Confirm
 * passes the match to JclqBetManager.replaceMatchItem at the read positions, while cancel or any
 * other id just finishes.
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
import com.melvarel.zycp.bean.JczqBetItemInfo;
import com.melvarel.zycp.bean.KingJCLQMatchItemInfo;
import com.melvarel.zycp.lottery.bet.JclqBetManager;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class KingJCLQsfcExpandAllContentDialogActivity extends BaseActivity {
    private TextView hostTeamText;
    private TextView guestTeamText;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout ksContainer, zsContainer;
    /**
     * Filled in loadData by appending ks layouts, then zs layouts; position i is bound to
     * sfcItems.get(i).
     */
    private ArrayList<LinearLayout> sfcItemLayouts = new ArrayList<>();
    private KingJCLQMatchItemInfo matchItemInfo;
    private int groupPosition = 0;
    private int childPosition = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_jclq_bet_match_item_sfc_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        // Removes the background of the inherited mainLayout. Only the two buttons report to
        // handleClick.
        this.mainLayout.setBackgroundDrawable(null);
        hostTeamText = (TextView) findView(R.id.tv_jclq_sfc_dialog_host_team);
        guestTeamText = (TextView) findView(R.id.tv_jclq_sfc_dialog_guest_team);
        confirmButton = (Button) findView(R.id.bt_jclq_sfc_true_select);
        cancelButton = (Button) findView(R.id.bt_jclq_sfc_cancel_select);
        ksContainer = (LinearLayout) findView(R.id.iv_jclq_sfc_dialog_include_ks);
        zsContainer = (LinearLayout) findView(R.id.iv_jclq_sfc_dialog_include_zs);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // getExtras() is used unchecked, so the bundle must be present and matchItemInfo must be
        // non-null. A missing position reads as 0.
        groupPosition = getIntent().getExtras().getInt("group_position");
        childPosition = getIntent().getExtras().getInt("child_position");
        matchItemInfo = (KingJCLQMatchItemInfo) getIntent().getExtras().getSerializable("jczq_matchItemInfo");
        // 先收集客胜（ks）的项
        ArrayList<LinearLayout> ksLayouts = collectItemLayouts(ksContainer);
        sfcItemLayouts.addAll(ksLayouts);
        // 再收集主胜（zs）的项
        ArrayList<LinearLayout> zsLayouts = collectItemLayouts(zsContainer);
        sfcItemLayouts.addAll(zsLayouts);
        hostTeamText.setText(CommonUtils.truncateToBytes(matchItemInfo.hn, 4) + "(主)");
        guestTeamText.setText(CommonUtils.truncateToBytes(matchItemInfo.gn, 4) + "(客)");

        // sfcItems must hold at least one entry per collected layout, or items.get throws. If ks
        // has n layouts, entries 0 to n-1 go to ks and the rest go to zs.
        bindSfcItems(sfcItemLayouts, matchItemInfo.sfcItems);
    }

    /**
     * 按ks、zs的布局顺序绑定胜分差投注项
     */
    private void bindSfcItems(ArrayList<LinearLayout> itemLayouts, ArrayList<JczqBetItemInfo> items) {
        for (int i = 0; i < itemLayouts.size(); i++) {
            JczqBetItemInfo itemInfo = items.get(i);
            LinearLayout itemLayout = itemLayouts.get(i);
            setItemChecked(itemLayout, itemInfo.isCheck);
            TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
            TextView tvSpValue = (TextView) itemLayout.getChildAt(1);
            // The label is itemShowValue unchanged. The tag set below lets itemClickListener find
            // the item's data.
            tvTeamName.setText(itemInfo.itemShowValue);
            tvSpValue.setText(itemInfo.spValue);
            itemLayout.setTag(itemInfo);
            itemLayout.setOnClickListener(itemClickListener);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout clickedLayout = (LinearLayout) v;
            JczqBetItemInfo itemInfo = (JczqBetItemInfo) v.getTag();
            // Only selectable items toggle. The view is repainted with the new state, then isCheck
            // is flipped on the tagged object. That object is an entry of matchItemInfo.sfcItems,
            // so confirm carries the change.
            if (itemInfo.isCanSelected()) {
                setItemChecked(clickedLayout, !itemInfo.isCheck);
                itemInfo.isCheck = !itemInfo.isCheck;
            } else {
                ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
            }
        }
    };

    @Override
    protected void onEventReceived(MessageEvent msg) {

    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            // Cancel finishes without calling replaceMatchItem, so toggles are not handed to
            // JclqBetManager.
            case R.id.bt_jclq_sfc_cancel_select:
                finish();
                break;
            case R.id.bt_jclq_sfc_true_select:
                JclqBetManager.getInstance().replaceMatchItem(groupPosition, childPosition, matchItemInfo);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Passing 0, 0 after super.finish() turns off the exit transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private ArrayList<LinearLayout> collectItemLayouts(ViewGroup parent) {
        // Depth-first walk in child order. A ViewGroup whose first child is a TextView is one item
        // and is cast to LinearLayout; other ViewGroups are searched; plain views are skipped.
        ArrayList<LinearLayout> itemLayouts = new ArrayList<>();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (((ViewGroup) child).getChildAt(0) instanceof TextView) {
                    itemLayouts.add((LinearLayout) child);
                } else {
                    itemLayouts.addAll(collectItemLayouts((ViewGroup) child));
                }
            }
        }
        return itemLayouts;
    }

    public void setItemChecked(LinearLayout itemLayout, boolean isChecked) {
        // Child 0 is the label and child 1 is the SP value. Checked items get the red color
        // resource as background and white text; unchecked ones get the white resource with
        // #333333 and #666666 text.
        TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
        TextView tvSpValue = (TextView) itemLayout.getChildAt(1);

        if (isChecked) {
            itemLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
            tvTeamName.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            tvSpValue.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        } else {
            itemLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
            tvTeamName.setTextColor(Color.parseColor("#333333"));
            tvSpValue.setTextColor(Color.parseColor("#666666"));
        }
    }
}
