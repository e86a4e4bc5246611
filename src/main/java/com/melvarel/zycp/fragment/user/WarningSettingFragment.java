/*
 * Lets the user view and change spending warning limits for a day, a week and a month. initViews
 * fetches the current settings, and showWarningSettings sets the toggle and, when the flag is "1",
 * shows and fills the three amount fields. Toggle, save and reset clicks all go through
 * saveWarningSettings. It sends on/off and reset requests directly but validates typed amounts
 * before a save. sendWarningSettings builds the request map and, on a "3001" reply while
 * warningEnabled is true, reloads the settings so the fields show the server's values.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.WarningSystemInfoBean;
import com.melvarel.zycp.databinding.KingUserCenterWarningSystemBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

/**
 * 设置预警
 */
public class WarningSettingFragment extends BaseFragment {


    /**
     * Created by bindLayout in initData. Every other method reaches views through it, so initData
     * must run before bindEvents and initViews.
     */
    private KingUserCenterWarningSystemBinding viewBinding;
    /**
     * Holds the state of the last toggle click. sendWarningSettings reloads settings after a
     * success only while it is true, and showWarningSettings does not update it.
     */
    private boolean warningEnabled=true;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("设置预警");
    }

    @Override
    protected void initData() {
        viewBinding = bindLayout(R.layout.fragment_king_user_center_warning_system, KingUserCenterWarningSystemBinding.class);
    }

    @Override
    protected void bindEvents() {
        viewBinding.tbWarningSystem.setOnClickListener(this);
        viewBinding.tvSaveWarning.setOnClickListener(this);
        viewBinding.tvResetWarning.setOnClickListener(this);
        // Moves the cursor to the end of any text already in the daily amount field.
        viewBinding.editDayMoneyWarning.setSelection(viewBinding.editDayMoneyWarning.getText().length());//获取之前的光标为最后
    }

    @Override
    protected void initViews() {
        loadWarningSettings();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tb_warning_system:
                // isChecked already holds the new state when the click arrives. Checking sends
                // "1"; unchecking sends "0" and hides the amount panel immediately. The panel is
                // shown again only when a reload sees flag "1".
                if (viewBinding.tbWarningSystem.isChecked()) {
                    saveWarningSettings("", "1");
                    warningEnabled=true;
                } else {
                    saveWarningSettings("", "0");
                    warningEnabled=false;
                    viewBinding.rlMoneyInfoWarning.setVisibility(View.GONE);
                }
                viewBinding.editDayMoneyWarning.setSelection(viewBinding.editDayMoneyWarning.getText().length());//获取之前的光标为最后
                break;
            case R.id.tv_save_warning_system://保存设置选项
                // Empty arguments mean a normal save, which validates the three typed amounts
                // first.
                saveWarningSettings("", "");
                break;
            case R.id.tv_reset_warning_system://恢复默认设置
                // limitMoney "1" requests the defaults and skips validation. The current field
                // values are still sent alongside it.
                saveWarningSettings("1", "");
                viewBinding.editDayMoneyWarning.setSelection(viewBinding.editDayMoneyWarning.getText().length());//获取之前的光标为最后
                break;
            default:
                break;
        }
    }

    /**
     * 发送修改设置
     *
     * @param limitMoney ：恢复默认设置时为"1"
     * @param offOnFlag  ："1"开、"0"关，为空时提交各项金额
     */
    public void sendWarningSettings(String limitMoney, String offOnFlag) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // A successful save or reset with warnings on reloads the settings, so the fields
                // show what the server stored. When warnings are off there is no reload.
                if ("3001".equals(model.code)) {
                    if(warningEnabled){
                        loadWarningSettings();
                    }
                    ToastUtil.showLongToast(model.msg);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, String> mapData = new HashMap<>();
        // A non-blank offOnFlag sends only the switch state. Otherwise the three amounts go with
        // defaultLimitMoney, which is "1" for a reset and empty for a plain save.
        if (!CommonUtils.isBlank(offOnFlag)) {
            mapData.put("offOnFlag", offOnFlag);
        } else {
            mapData.put("moneyofOneDay", viewBinding.editDayMoneyWarning.getText().toString());
            mapData.put("moneyofMonth", viewBinding.editMonthMoneyWarning.getText().toString());
            mapData.put("moneyofWeekDay", viewBinding.editWeekMoneyWarning.getText().toString());
            mapData.put("defaultLimitMoney", limitMoney);
        }
        RequestApi.updateWarningSystem(mapData, callback);
    }

    public void loadWarningSettings() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if ("3001".equals(model.code)) {
                    WarningSystemInfoBean warningSystemInfoBean = (WarningSystemInfoBean) model.getResultObject();
                    showWarningSettings(warningSystemInfoBean);
                } else {
                    ToastUtil.showLongToast(model.msg);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        };

        // The fetch request carries an empty parameter map.
        HashMap<String, String> mapData = new HashMap<>();
        RequestApi.fetchWarningSystem(mapData, callback);
    }

    public void showWarningSettings(WarningSystemInfoBean wsib) {
        // Only "1" and "0" change the views; any other flag leaves them untouched. Switching off
        // hides the panel but keeps the text already in the fields.
        if ("1".equals(wsib.offOnFlag)) {
            viewBinding.tbWarningSystem.setChecked(true);
            viewBinding.rlMoneyInfoWarning.setVisibility(View.VISIBLE);
            viewBinding.editDayMoneyWarning.setText(wsib.oneDay);
            viewBinding.editWeekMoneyWarning.setText(wsib.week);
            viewBinding.editMonthMoneyWarning.setText(wsib.month);
            viewBinding.editDayMoneyWarning.setSelection(viewBinding.editDayMoneyWarning.getText().length());//获取之前的光标为最后
        } else if ("0".equals(wsib.offOnFlag)) {
            viewBinding.tbWarningSystem.setChecked(false);
            viewBinding.rlMoneyInfoWarning.setVisibility(View.GONE);
        }
    }

    public void saveWarningSettings(String limitMoney, String offOnFlag) {
        // On/off and reset requests skip every amount check.
        if ("0".equals(offOnFlag) || "1".equals(offOnFlag)||"1".equals(limitMoney)) {
            sendWarningSettings(limitMoney, offOnFlag);
        } else {
            String dayMoney = viewBinding.editDayMoneyWarning.getText().toString();
            String weekMoney = viewBinding.editWeekMoneyWarning.getText().toString();
            String monthMoney = viewBinding.editMonthMoneyWarning.getText().toString();
            // All three fields must be non-blank before any number is parsed.
            if (CommonUtils.isBlank(dayMoney)||CommonUtils.isBlank(weekMoney)||CommonUtils.isBlank(monthMoney)) {
                ToastUtil.showLongToast("金额不能为空");
            } else {
                // Each field must hold a whole number that fits in a long; anything else is
                // refused with a toast.
                long dayMoneyL;
                long weekMoneyL;
                long monthMoneyl;
                try {
                    dayMoneyL = Long.parseLong(dayMoney);
                    weekMoneyL = Long.parseLong(weekMoney);
                    monthMoneyl = Long.parseLong(monthMoney);
                } catch (NumberFormatException e) {
                    ToastUtil.showLongToast("金额格式不正确");
                    return;
                }
                // The order is strict: month > week > day. Day 200, week 1000 and month 3000
                // saves, while day 200, week 1000 and month 1000 is refused because month equals
                // week.
                if (monthMoneyl > weekMoneyL&&weekMoneyL>dayMoneyL) {
                    sendWarningSettings(limitMoney, offOnFlag);
                } else {
                    ToastUtil.showLongToast("保存失败,预警购彩额设置需月>周>日");
                }
            }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }
}
