/*
 * Shows one basketball match's mixed-bet options in four sections (sf, rfsf, dxf, sfc) on a
 * dialog-styled screen and lets the user toggle them. loadData reads the match and its list
 * positions from the Intent. It then collects each section's item layouts from the inflated tree
 * and binds them index by index to the match's item lists, tagging each view with its
 * JczqBetItemInfo. Taps on an item flip isCheck on that tagged object, and the arrows collapse or
 * expand sections. Confirm hands the whole match object to JclqBetManager.replaceMatchItem at the
 * read positions; close, cancel and any other id just finish.
 */
package com.melvarel.zycp.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * 竞彩篮球混合投注中每场混合信息的详细弹窗页
 */
public class KingJCLQhhExpandAllContentDialogActivity extends BaseActivity {

    private TextView hostTeamText, guestTeamText;
    private Button confirmButton, cancelButton;
    private ImageView closeIcon;

    // 胜负相关UI
    private ImageView sfDanIcon, sfArrow;
    private LinearLayout sfContainer;
    private ArrayList<LinearLayout> sfItemLayouts = new ArrayList<>();
    /**
     * Each section starts expanded. handleClick flips the flag together with its arrow image and
     * container visibility, so the flag has to stay in step with what is shown.
     */
    private boolean sfExpanded = true;

    // 让分胜负相关UI
    private ImageView rfsfDanIcon, rfsfArrow;
    private TextView rfsfRangfenText;
    private LinearLayout rfsfContainer;
    private ArrayList<LinearLayout> rfsfItemLayouts = new ArrayList<>();
    private boolean rfsfExpanded = true;

    // 大小分相关UI
    private ImageView dxfDanIcon, dxfArrow;
    private TextView dxfSumText;
    private LinearLayout dxfContainer;
    private ArrayList<LinearLayout> dxfItemLayouts = new ArrayList<>();
    private boolean dxfExpanded = true;

    // 胜分差相关UI
    private ImageView sfcDanIcon, sfcArrow;
    private LinearLayout sfcHiddenContainer, ksContainer, zsContainer;
    /**
     * Starts empty; loadData fills it by appending the ks layouts first and then the zs layouts.
     */
    private ArrayList<LinearLayout> sfcItemLayouts = new ArrayList<>();
    private boolean sfcExpanded = true;

    private KingJCLQMatchItemInfo matchItemInfo;
    /**
     * Read from the Intent extras in loadData and used only by the confirm branch of handleClick.
     */
    private int groupPosition = 0;
    private int childPosition = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_jclq_bet_match_item_hh_dialog_layout);
    }

    @Override
    protected void bindEvents() {
        // Removes the background of the mainLayout inherited from BaseActivity.
        mainLayout.setBackgroundDrawable(null);
        // 基本信息
        hostTeamText = (TextView) findView(R.id.tv_jclq_sfc_dialog_host_team);
        guestTeamText = (TextView) findView(R.id.tv_jclq_sfc_dialog_guest_team);
        closeIcon = (ImageView) findView(R.id.iv_jczq_hunhe_dialog_close);

        // 胜负
        sfDanIcon = (ImageView) findView(R.id.iv_jclq_hh_dialog_sf_is_dan);
        sfArrow = (ImageView) findView(R.id.rl_jclq_hh_dialog_sf_right_arrow);
        sfContainer = (LinearLayout) findView(R.id.ic_jclq_hh_dialog_include_sf);

        // 让分胜负
        rfsfDanIcon = (ImageView) findView(R.id.iv_jclq_hh_dialog_rfsf_is_dan);
        rfsfRangfenText = (TextView) findView(R.id.tv_jclq_hh_dialog_rfsf_rangfen);
        rfsfArrow = (ImageView) findView(R.id.rl_jclq_hh_dialog_rfsf_right_arrow);
        rfsfContainer = (LinearLayout) findView(R.id.iv_jclq_hh_dialog_include_rfsf);

        // 大小分
        dxfDanIcon = (ImageView) findView(R.id.iv_jclq_hh_dialog_dxf_is_dan);
        dxfSumText = (TextView) findView(R.id.tv_jclq_hh_dialog_dxf_sum);
        dxfArrow = (ImageView) findView(R.id.rl_jclq_hh_dialog_dxf_right_arrow);
        dxfContainer = (LinearLayout) findView(R.id.iv_jclq_hh_dialog_include_dxf);

        // 胜分差
        sfcDanIcon = (ImageView) findView(R.id.iv_jclq_hh_dialog_sfc_is_dan);
        sfcArrow = (ImageView) findView(R.id.rl_jclq_hh_dialog_sfc_right_arrow);
        sfcHiddenContainer = (LinearLayout) findView(R.id.ll_jclq_hh_dialog_sfc_hidden);
        ksContainer = (LinearLayout) findView(R.id.iv_jclq_sfc_dialog_include_ks);
        zsContainer = (LinearLayout) findView(R.id.iv_jclq_sfc_dialog_include_zs);

        confirmButton = (Button) findView(R.id.bt_jclq_sfc_true_select);
        cancelButton = (Button) findView(R.id.bt_jclq_sfc_cancel_select);

        // 设置监听
        sfArrow.setOnClickListener(this);
        rfsfArrow.setOnClickListener(this);
        sfcArrow.setOnClickListener(this);
        dxfArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // getExtras() is dereferenced without a check, so the bundle must be present, and getInt
        // yields 0 for a missing key. The fields written below must already have been found in
        // bindEvents.
        groupPosition = getIntent().getExtras().getInt("group_position");
        childPosition = getIntent().getExtras().getInt("child_position");
        // matchItemInfo must be non-null because it is used right away. Its item lists hold the
        // very objects that item taps will change.
        matchItemInfo = (KingJCLQMatchItemInfo) getIntent().getExtras().getSerializable("jczq_matchItemInfo");
        hostTeamText.setText(CommonUtils.truncateToBytes(matchItemInfo.hn, 4) + "(主)");
        guestTeamText.setText(CommonUtils.truncateToBytes(matchItemInfo.gn, 4) + "(客)");
        rfsfRangfenText.setText(matchItemInfo.getDHTRqColorStr());
        initDrawer();

        // 大小分信息填充
        dxfSumText.setText("[" + matchItemInfo.zclose + "]");

        // 收集胜负投注项布局
        sfItemLayouts = collectItemLayouts(sfContainer);
        bindSfItems(sfItemLayouts, matchItemInfo.sfItems);
        // 收集让分胜负投注项布局
        rfsfItemLayouts = collectItemLayouts(rfsfContainer);
        bindRfsfItems(rfsfItemLayouts, matchItemInfo.rfsfItems);
        // 收集大小分投注项布局
        dxfItemLayouts = collectItemLayouts(dxfContainer);
        bindDxfItems(dxfItemLayouts, matchItemInfo.dxfItems);
        // 收集胜分差投注项布局
        ArrayList<LinearLayout> ksLayouts = collectItemLayouts(ksContainer);
        sfcItemLayouts.addAll(ksLayouts);
        ArrayList<LinearLayout> zsLayouts = collectItemLayouts(zsContainer);
        sfcItemLayouts.addAll(zsLayouts);
        bindSfcItems(sfcItemLayouts, matchItemInfo.sfcItems);
    }

    /** 初始化胆标识显示 */
    private void initDrawer() {
        // Each dan icon is shown when isSfDg, isRfsfDg, isDxfDg or isSfcDg returns true, and is
        // otherwise set INVISIBLE, which keeps its space in the layout. With a null match, nothing
        // changes.
        if (matchItemInfo != null) {
            if (matchItemInfo.isSfDg()) sfDanIcon.setVisibility(View.VISIBLE);
            else sfDanIcon.setVisibility(View.INVISIBLE);

            if (matchItemInfo.isRfsfDg()) rfsfDanIcon.setVisibility(View.VISIBLE);
            else rfsfDanIcon.setVisibility(View.INVISIBLE);

            if (matchItemInfo.isDxfDg()) dxfDanIcon.setVisibility(View.VISIBLE);
            else dxfDanIcon.setVisibility(View.INVISIBLE);

            if (matchItemInfo.isSfcDg()) sfcDanIcon.setVisibility(View.VISIBLE);
            else sfcDanIcon.setVisibility(View.INVISIBLE);
        }
    }

    /** 绑定胜负投注项数据 */
    private void bindSfItems(ArrayList<LinearLayout> itemLayouts, ArrayList<JczqBetItemInfo> items) {
        for (int i = 0; i < itemLayouts.size(); i++) {
            JczqBetItemInfo itemInfo = items.get(i);
            LinearLayout itemLayout = itemLayouts.get(i);
            setItemChecked(itemLayout, itemInfo.isCheck);
            TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
            TextView tvSpValue = (TextView) itemLayout.getChildAt(1);
            tvTeamName.setText(itemInfo.itemShowValue);
            tvSpValue.setText(itemInfo.spValue);
            // The tag links the view to its JczqBetItemInfo, so the shared itemClickListener can
            // find and flip that item.
            itemLayout.setTag(itemInfo);
            itemLayout.setOnClickListener(itemClickListener);
        }
    }

    /** 绑定胜分差投注项数据（显示值去掉最后一个字符） */
    private void bindSfcItems(ArrayList<LinearLayout> itemLayouts, ArrayList<JczqBetItemInfo> items) {
        for (int i = 0; i < itemLayouts.size(); i++) {
            JczqBetItemInfo itemInfo = items.get(i);
            LinearLayout itemLayout = itemLayouts.get(i);
            setItemChecked(itemLayout, itemInfo.isCheck);
            TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
            TextView tvSpValue = (TextView) itemLayout.getChildAt(1);
            // Drops the last character of itemShowValue, so a 5-character value shows its first 4.
            // An empty value makes substring(0, -1) throw.
            tvTeamName.setText(itemInfo.itemShowValue.substring(0, itemInfo.itemShowValue.length() - 1));
            tvSpValue.setText(itemInfo.spValue);
            itemLayout.setTag(itemInfo);
            itemLayout.setOnClickListener(itemClickListener);
        }
    }

    /** 绑定大小分投注项数据 */
    private void bindDxfItems(ArrayList<LinearLayout> itemLayouts, ArrayList<JczqBetItemInfo> items) {
        for (int i = 0; i < itemLayouts.size(); i++) {
            JczqBetItemInfo itemInfo = items.get(i);
            LinearLayout itemLayout = itemLayouts.get(i);
            setItemChecked(itemLayout, itemInfo.isCheck);
            TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
            TextView tvSpValue = (TextView) itemLayout.getChildAt(1);
            // zclose is appended directly to the label with no separator.
            tvTeamName.setText(itemInfo.itemShowValue + matchItemInfo.zclose);
            tvSpValue.setText(itemInfo.spValue);
            itemLayout.setTag(itemInfo);
            itemLayout.setOnClickListener(itemClickListener);
        }
    }

    /** 绑定让分胜负投注项数据 */
    private void bindRfsfItems(ArrayList<LinearLayout> itemLayouts, ArrayList<JczqBetItemInfo> items) {
        // A blank close counts as 0, so no label gets a suffix. A non-blank close must parse as a
        // number, or Double.valueOf throws NumberFormatException.
        double rangfen = !CommonUtils.isBlank(matchItemInfo.close) ? Double.valueOf(matchItemInfo.close) : 0;
        for (int i = 0; i < itemLayouts.size(); i++) {
            JczqBetItemInfo itemInfo = items.get(i);
            LinearLayout itemLayout = itemLayouts.get(i);
            setItemChecked(itemLayout, itemInfo.isCheck);
            TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
            TextView tvSpValue = (TextView) itemLayout.getChildAt(1);
            // A positive value is shown on item 0 with an added plus sign, and a negative one on
            // item 1 with its own minus sign. For close "3.5", item 0 reads itemShowValue + "
            // (+3.5)"; for "-3.5", item 1 reads itemShowValue + " (-3.5)"; for "0", neither label
            // changes.
            if (rangfen > 0 && i == 0) {
                tvTeamName.setText(itemInfo.itemShowValue + " (+" + matchItemInfo.close + ")");
            } else if (rangfen < 0 && i == 1) {
                tvTeamName.setText(itemInfo.itemShowValue + " (" + matchItemInfo.close + ")");
            } else {
                tvTeamName.setText(itemInfo.itemShowValue);
            }
            tvSpValue.setText(itemInfo.spValue);
            itemLayout.setTag(itemInfo);
            itemLayout.setOnClickListener(itemClickListener);
        }
    }

    /**
     * 投注项点击：可选时切换选中状态，未开售时提示
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout clickedLayout = (LinearLayout) v;
            JczqBetItemInfo itemInfo = (JczqBetItemInfo) v.getTag();
            // Only selectable items toggle. The view is repainted with the new state, then isCheck
            // is flipped on the tagged object. That object is an entry of one of matchItemInfo's
            // lists, so confirm carries the change.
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
            // Close and cancel finish without calling replaceMatchItem, so item toggles are not
            // handed to JclqBetManager.
            case R.id.iv_jczq_hunhe_dialog_close:
            case R.id.bt_jclq_sfc_cancel_select:
                finish();
                break;
            case R.id.rl_jclq_hh_dialog_sf_right_arrow:
                // Collapsing uses GONE, so the section stops taking space, and swaps in the down
                // arrow; expanding reverses both.
                if (sfExpanded) {
                    sfExpanded = false;
                    sfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
                    sfContainer.setVisibility(View.GONE);
                } else {
                    sfExpanded = true;
                    sfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
                    sfContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_jclq_hh_dialog_rfsf_right_arrow:
                if (rfsfExpanded) {
                    rfsfExpanded = false;
                    rfsfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
                    rfsfContainer.setVisibility(View.GONE);
                } else {
                    rfsfExpanded = true;
                    rfsfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
                    rfsfContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_jclq_hh_dialog_dxf_right_arrow:
                if (dxfExpanded) {
                    dxfExpanded = false;
                    dxfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
                    dxfContainer.setVisibility(View.GONE);
                } else {
                    dxfExpanded = true;
                    dxfArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
                    dxfContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_jclq_hh_dialog_sfc_right_arrow:
                if (sfcExpanded) {
                    sfcExpanded = false;
                    sfcArrow.setImageResource(R.drawable.jczq_hunhe_dialog_down);
                    sfcHiddenContainer.setVisibility(View.GONE);
                } else {
                    sfcExpanded = true;
                    sfcArrow.setImageResource(R.drawable.jczq_hunhe_dialog_up);
                    sfcHiddenContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bt_jclq_sfc_true_select:
                // Passes the whole match object, including any flipped isCheck values, for the
                // positions read in loadData.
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
        // Passing 0, 0 after super.finish() turns off the exit transition for every close through
        // finish().
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 收集布局中所有投注项的LinearLayout
     */
    private ArrayList<LinearLayout> collectItemLayouts(ViewGroup parent) {
        // Walks children depth first in their order. A child ViewGroup whose first child is a
        // TextView counts as one item and is cast to LinearLayout; any other ViewGroup is searched
        // recursively; plain views are skipped. An empty ViewGroup has a null first child, so it
        // is recursed into and adds nothing. The returned order is the tree order that the bind
        // methods rely on.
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

    /**
     * 设置投注项选中状态
     * 选中：红色圆角背景 + 白色文字
     * 未选中：白色圆角背景 + #333333标题/#666666 SP值
     * @param itemLayout 投注项布局
     * @param isChecked 是否选中
     */
    public void setItemChecked(LinearLayout itemLayout, boolean isChecked) {
        // The item must have TextViews as its first two children: child 0 is the label and child 1
        // is the SP value.
        TextView tvTeamName = (TextView) itemLayout.getChildAt(0);
        TextView tvSpValue = (TextView) itemLayout.getChildAt(1);

        if (isChecked) {
            itemLayout.setBackgroundResource(R.drawable.king_shape_red_circle_rect);
            tvTeamName.setTextColor(App.getInstance().getResources().getColor(R.color.white));
            tvSpValue.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        } else {
            itemLayout.setBackgroundResource(R.drawable.king_shape_white_circle_rect);
            tvTeamName.setTextColor(Color.parseColor("#333333"));
            tvSpValue.setTextColor(Color.parseColor("#666666"));
        }
    }
}
