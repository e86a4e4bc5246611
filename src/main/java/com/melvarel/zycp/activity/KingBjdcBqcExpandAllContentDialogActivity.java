/*
 * Edits the half/full-time options of one match in a dialog. It reads the match item and its group
 * and child positions from the intent, finds the option cells in the layout and pairs them by
 * index with the item's bqcItems. Taps flip isCheck on the item held in each cell's tag and
 * restyle the cell. Confirm writes the item back with replaceMatchItem at those positions, cancel
 * only closes, and both finish without a transition.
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
 * 北单 半全场 投注选项
 */
public class KingBjdcBqcExpandAllContentDialogActivity extends BaseActivity{
    // 主客队名
    private TextView hostTeamView;
    private TextView guestTeamView;
    // 取消, 确定按钮
    private Button cancelButton;
    private Button confirmButton;
    // 半全场view
    private LinearLayout bqcContainer;
    // 半全场数据
    private BjdcMatchItemInfo matchItem;
    /**
     * Option cells in layout order; cell i is bound to bqcItems entry i.
     */
    private ArrayList<LinearLayout> optionLayouts;

    /**
     * Where the edited item goes back in BjdcBetManager on confirm; both default to 0 when missing
     * from the extras.
     */
    private int groupPosition = 0;
    private int childPosition = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setDefaultStyle();
    }

    @Override
    protected void initData() {
        this.setContentView(R.layout.king_bjdc_bet_match_item_bqc_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        hostTeamView = (TextView) findView(R.id.tv_jczq_hunhe_dialog_host_team);
        guestTeamView = (TextView) findView(R.id.tv_jczq_hunhe_dialog_guest_team);
        cancelButton = (Button) findView(R.id.bt_cancel_select);
        confirmButton = (Button) findView(R.id.bt_true_select);
        bqcContainer = (LinearLayout) findView(R.id.iv_jczq_hunhe_dialog_include_bqc);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        groupPosition = this.getIntent().getExtras().getInt("group_position");
        childPosition = this.getIntent().getExtras().getInt("child_position");
        matchItem = (BjdcMatchItemInfo) this.getIntent().getExtras().getSerializable("jczq_matchItemInfo");
        // Cells are collected before binding so their order matches bqcItems.
        optionLayouts = collectOptionLayouts(bqcContainer);
        hostTeamView.setText(CommonUtils.truncateToBytes(matchItem.hn, 4));
        guestTeamView.setText(CommonUtils.truncateToBytes(matchItem.gn, 4));
        bindBqcOptions(optionLayouts, matchItem.bqcItems);
    }

    /**
     * The loop runs over the cells, so bqcItems needs at least as many entries. Each cell's tag is
     * the item itself, which lets the shared listener edit it; cells whose item is not clickable
     * are disabled.
     */
    private void bindBqcOptions(ArrayList<LinearLayout> optionLayouts, ArrayList<JczqBetItemInfo> bqcItems) {
        for (int i = 0; i < optionLayouts.size(); i++) {
            JczqBetItemInfo item = bqcItems.get(i);
            LinearLayout optionLayout = optionLayouts.get(i);
            // 初始化款式
            updateOptionStyle(item, optionLayout, item.isCheck);
            TextView optionNameView = (TextView) optionLayout.getChildAt(0);
            TextView optionSpView = (TextView) optionLayout.getChildAt(1);
            // 选项值名
            optionNameView.setText(item.itemShowValue);
            // 选项sp值
            optionSpView.setText(item.spValue);
            // 设置选项的tag
            optionLayout.setTag(item);
            if (item.isClick) {
                optionLayout.setClickable(true);
                optionLayout.setEnabled(true);
            } else {
                optionLayout.setClickable(false);
                optionLayout.setEnabled(false);
            }
            optionLayout.setOnClickListener(optionClickListener);
        }
    }

    /**
     * Depth-first walk: a ViewGroup whose first child is a TextView is taken as one option cell,
     * any other ViewGroup is searched further, and plain views are skipped. Example: a row holding
     * three such cells adds three entries in order.
     */
    private ArrayList<LinearLayout> collectOptionLayouts(ViewGroup bqcLayout) {
        ArrayList<LinearLayout> optionLayouts = new ArrayList<LinearLayout>();
        final int childCount = bqcLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = bqcLayout.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) childAt;
                View test = viewGroup.getChildAt(0);
                if (test instanceof TextView) {
                    LinearLayout linearLayout = (LinearLayout) childAt;
                    optionLayouts.add(linearLayout);
                } else {
                    optionLayouts.addAll(collectOptionLayouts((ViewGroup) childAt));
                }
            }
        }
        return optionLayouts;
    }

    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JczqBetItemInfo tag = (JczqBetItemInfo) v.getTag();
            if (tag.isCanSelected()) {
                // The style is set with the negated flag before the flag flips, so both end up in
                // step.
                updateOptionStyle(tag, (LinearLayout) v, !tag.isCheck); // 更新选中或未选中的款式
                tag.isCheck = !tag.isCheck;
            } else {
                ToastUtil.showToast("此玩法未开售,请选择其他玩法投注！");
            }
        }
    };

    @Override
    protected void onEventReceived(MessageEvent event) {
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            // 取消
            case R.id.bt_cancel_select:

                break;
            // 确定
            case R.id.bt_true_select:
                BjdcBetManager.getInstance().replaceMatchItem(groupPosition, childPosition, matchItem);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * 更新选中或未选中状态的款式
     *
     * @param isSelect 是否选中
     */
    public void updateOptionStyle(JczqBetItemInfo tag, LinearLayout optionLayout, boolean isSelect) {
        TextView optionNameView = (TextView) optionLayout.getChildAt(0);
        TextView optionSpView = (TextView) optionLayout.getChildAt(1);
        if (isSelect) {// 选中款式
            optionLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.red));
            // 文字颜色白
            optionNameView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            // sp值颜色白
            optionSpView.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        } else { // 未选中款式
            optionLayout.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.color.white));
            if (tag.isWin) {
                // 文字颜色红
                optionNameView.setTextColor(Color.parseColor("#bc2238"));
                // sp值颜色红
                optionSpView.setTextColor(Color.parseColor("#bc2238"));
            } else {
                // 文字颜色灰
                optionNameView.setTextColor(Color.parseColor("#666666"));
                // sp值颜色灰
                optionSpView.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
}
