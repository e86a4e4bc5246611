/*
 * Shows the push-notification settings screen as a set of toggles, each loaded from AppPreferences
 * in initViews and written back to its own preference. The master lottery toggle drives every
 * per-game toggle and the visibility of their rows through toggleAllLotteryPush. When the fragment
 * is destroyed, saveSettings writes every toggle to preferences again and refreshes push tags
 * through PushTagManager when a tag sync is due. If the zj or group-message switch changed, it
 * also marks the user setting unsaved and uploads both switches to the server. That unsaved flag
 * is cleared only when the upload succeeds.
 */
package com.melvarel.zycp.fragment.user;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.getuipush.PushTagManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息推送设置
 */
public class MessageSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener{
    //控制应用内声音打开关闭
    private ToggleButton soundsToggle;
    /**
     * Each of these toggles has its own AppPreferences flag, written both in onCheckedChanged and
     * again in saveSettings.
     */
    private ToggleButton zjToggle, footballToggle,szcToggle,gpcToggle;
    /**
     * allLotteryToggle is the master switch; the seven toggles after it follow it in
     * toggleAllLotteryPush and have matching rows in lotteryLayouts.
     */
    private ToggleButton allLotteryToggle,ssqToggle,dltToggle,qxcToggle,qlcToggle,threeDToggle,pl3Toggle,pl5Toggle;
    //圈子动态消息
    private ToggleButton followToggle,systemMsgToggle,groupMsgToggle;
    /**
     * timeLayout is looked up in bindEvents but is not added to lotteryLayouts, so the master
     * switch never hides it.
     */
    private RelativeLayout timeLayout,ssqLayout,dltLayout,qxcLayout,qlcLayout,threeDLayout,pl3Layout,pl5Layout;
    //控制福彩推送的二级选择框的显示隐藏
    ArrayList<RelativeLayout> lotteryLayouts = new ArrayList<>();

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleLayout.setVisibility(View.VISIBLE);
        titleBar.titleText.setVisibility(View.VISIBLE);
        titleBar.titleText.setText("推送设置");
    }

    @Override
    protected void initData() {
        // Inflates the settings layout whose view ids bindEvents looks up.
        inflateView(R.layout.fragment_messages_setting);
    }

    @Override
    protected void bindEvents() {
        // Caches each toggle by id; onCheckedChanged dispatches on these same ids.
        soundsToggle = (ToggleButton) findView(R.id.tb_msg_setting_sounds);
        zjToggle = (ToggleButton) findView(R.id.tb_msg_setting_zj);
        allLotteryToggle = (ToggleButton) findView(R.id.tb_msg_setting_kj);
        ssqToggle = (ToggleButton) findView(R.id.tb_msg_setting_ssq);
        dltToggle = (ToggleButton) findView(R.id.tb_msg_setting_dlt);
        qxcToggle = (ToggleButton) findView(R.id.tb_msg_setting_qxc);
        qlcToggle = (ToggleButton) findView(R.id.tb_msg_setting_qlc);
        threeDToggle = (ToggleButton) findView(R.id.tb_msg_setting_3d);
        pl3Toggle = (ToggleButton) findView(R.id.tb_msg_setting_pl3);
        pl5Toggle = (ToggleButton) findView(R.id.tb_msg_setting_pl5);
        groupMsgToggle = (ToggleButton) findView(R.id.tb_msg_setting_quanzixiaoxi);
        followToggle = (ToggleButton) findView(R.id.tb_msg_setting_guanzhu);
        systemMsgToggle = (ToggleButton) findView(R.id.tb_msg_setting_xtmsg);
        footballToggle = (ToggleButton) findView(R.id.tb_msg_setting_jc);
        szcToggle = (ToggleButton)findView(R.id.tb_msg_setting_szc);
        gpcToggle = (ToggleButton)findView(R.id.tb_msg_setting_gpc);

        timeLayout = (RelativeLayout) findView(R.id.rl_msg_setting_time);
        ssqLayout = (RelativeLayout) findView(R.id.rl_msg_setting_ssq);
        dltLayout = (RelativeLayout) findView(R.id.rl_msg_setting_dlt);
        qxcLayout = (RelativeLayout) findView(R.id.rl_msg_setting_qxc);
        qlcLayout = (RelativeLayout) findView(R.id.rl_msg_setting_qlc);
        threeDLayout = (RelativeLayout) findView(R.id.rl_msg_setting_3d);
        pl3Layout = (RelativeLayout) findView(R.id.rl_msg_setting_pl3);
        pl5Layout = (RelativeLayout) findView(R.id.rl_msg_setting_pl5);

        // Holds the seven per-game rows so setLotteryLayoutsVisible can show or hide them all in
        // one loop.
        lotteryLayouts.add(ssqLayout);
        lotteryLayouts.add(dltLayout);
        lotteryLayouts.add(qxcLayout);
        lotteryLayouts.add(qlcLayout);
        lotteryLayouts.add(threeDLayout);
        lotteryLayouts.add(pl3Layout);
        lotteryLayouts.add(pl5Layout);
    }

    @Override
    protected void initViews() {
        // All stored flags are read first so every toggle starts from the persisted state.
        boolean isSoundON = AppPreferences.isMsgSoundOpen();
        boolean isSSQ = AppPreferences.isMsgSsqOpen();
        boolean isDLT = AppPreferences.isMsgSltOpen();
        boolean isQXC = AppPreferences.isMsgQxcOpen();
        boolean isQLC = AppPreferences.isMsgQlcOpen();
        boolean is3D = AppPreferences.isMsg3dOpen();
        boolean isPL3 = AppPreferences.isMsgPl3Open();
        boolean isPL5 = AppPreferences.isMsgPl5Open();
        boolean isGuanzhuOPen = AppPreferences.isMsgGuanzhuOpen();
        boolean isXtmsgOpen = AppPreferences.isMsgXtmsgOpen();
        boolean isJcmsgOpen = AppPreferences.isMsgJcmsgOpen();
        boolean isSzcmsgOpen = AppPreferences.isMsgSzcmsgOpen();
        boolean isGpcmsgOpen = AppPreferences.isMsgGpcmsgOpen();

        boolean isZj = AppPreferences.isMsgZjOpen();
        boolean isQz = AppPreferences.isMsgQzOpen();

        soundsToggle.setChecked(isSoundON);
        zjToggle.setChecked(isZj);
        groupMsgToggle.setChecked(isQz);
        ssqToggle.setChecked(isSSQ);
        dltToggle.setChecked(isDLT);
        qxcToggle.setChecked(isQXC);
        qlcToggle.setChecked(isQLC);
        threeDToggle.setChecked(is3D);
        pl3Toggle.setChecked(isPL3);
        pl5Toggle.setChecked(isPL5);
        refreshPushSwitches();
        followToggle.setChecked(isGuanzhuOPen);
        systemMsgToggle.setChecked(isXtmsgOpen);
        footballToggle.setChecked(isJcmsgOpen);
        szcToggle.setChecked(isSzcmsgOpen);
        gpcToggle.setChecked(isGpcmsgOpen);

        // The master switch is set before this fragment is attached as its listener. Otherwise
        // this setChecked would fire onCheckedChanged, run toggleAllLotteryPush and overwrite
        // every per-game preference with the master value.
        boolean isKj = AppPreferences.isMsgKjOpen();
            allLotteryToggle.setChecked(isKj);
        allLotteryToggle.setOnCheckedChangeListener(this);
    }

    @Override
    protected void handleClick(View v) {

    }

    private void refreshPushSwitches() {
    }
    /**
     * 福彩总开关：各彩种开关跟随总开关并保存
     */
    private void toggleAllLotteryPush() {
        // Runs from onCheckedChanged after the master toggle has flipped, so this is the new
        // state. Example: switching it off sets all seven toggles and eight preferences (the
        // master included) to false and hides the seven rows.
        boolean shouldOpen = allLotteryToggle.isChecked();

        ssqToggle.setChecked(shouldOpen);
        dltToggle.setChecked(shouldOpen);
        qxcToggle.setChecked(shouldOpen);
        qlcToggle.setChecked(shouldOpen);
        threeDToggle.setChecked(shouldOpen);
        pl3Toggle.setChecked(shouldOpen);
        pl5Toggle.setChecked(shouldOpen);

        AppPreferences.setMsgKjOpen(shouldOpen);
        AppPreferences.setMsgSsqOpen(shouldOpen);
        AppPreferences.setMsgSltOpen(shouldOpen);
        AppPreferences.setMsgQxcOpen(shouldOpen);
        AppPreferences.setMsgQlcOpen(shouldOpen);
        AppPreferences.setMsg3dOpen(shouldOpen);
        AppPreferences.setMsgPl3Open(shouldOpen);
        AppPreferences.setMsgPl5Open(shouldOpen);

        if (shouldOpen) {
            setLotteryLayoutsVisible(true);
        }else {
            setLotteryLayoutsVisible(false);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden rows take no space in the layout. The list is
     * filled in bindEvents.
     */
    private void setLotteryLayoutsVisible(boolean visibility) {
        if (lotteryLayouts!=null) {
            for (RelativeLayout lotteryRlLayout : lotteryLayouts) {
                if (visibility){
                    lotteryRlLayout.setVisibility(View.VISIBLE);
                }else {
                    lotteryRlLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the id of the button that changed. Each case reads the state from the
        // toggle field, which matches the isChecked argument for that button.
        int id = buttonView.getId();
        switch (id) {
            case R.id.tb_msg_setting_sounds:
                AppPreferences.setMsgSoundOpen(soundsToggle.isChecked());
                break;
            // The master switch also rewrites all per-game toggles and their preferences.
            case R.id.tb_msg_setting_kj:
                toggleAllLotteryPush();
                break;
            case R.id.tb_msg_setting_ssq:
                AppPreferences.setMsgSsqOpen(ssqToggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_dlt:
                AppPreferences.setMsgSltOpen(dltToggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_qxc:
                AppPreferences.setMsgQxcOpen(qxcToggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_qlc:
                AppPreferences.setMsgQlcOpen(qlcToggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_3d:
                AppPreferences.setMsg3dOpen(threeDToggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_pl3:
                AppPreferences.setMsgPl3Open(pl3Toggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_pl5:
                AppPreferences.setMsgPl5Open(pl5Toggle.isChecked());
                refreshPushSwitches();
                break;
            case R.id.tb_msg_setting_guanzhu:
                AppPreferences.setMsgGuanzhuOpen(followToggle.isChecked());
                break;
            case R.id.tb_msg_setting_xtmsg:
                AppPreferences.setMsgXtmsgOpen(systemMsgToggle.isChecked());
                break;
            case R.id.tb_msg_setting_jc:
                AppPreferences.setMsgJcmsgOpen(footballToggle.isChecked());
                break;
            case R.id.tb_msg_setting_szc:
                AppPreferences.setMsgSzcmsgOpen(szcToggle.isChecked());
                break;
            case R.id.tb_msg_setting_gpc:
                AppPreferences.setMsgGpcmsgOpen(gpcToggle.isChecked());
                break;

            // zj and the group-message switch are only stored here; the comparison and server
            // upload for them happen later in saveSettings.
            case R.id.tb_msg_setting_zj:
                AppPreferences.setMsgZjOpen(zjToggle.isChecked());
                break;
            case R.id.tb_msg_setting_quanzixiaoxi:
                AppPreferences.setMsgQzOpen(groupMsgToggle.isChecked());
                break;
        }
    }

    private static String toOnOff(boolean b) {
        // Maps a switch state to the server's text form, for example true becomes "on".
        return b ? "on" : "off";
    }

    /**
     * Sends both switches in one on_off field. For example, zj on and group off gives
     * "zj_tz_on,bbs_tz_off". When no user is logged in, nothing is sent and the unsaved flag stays
     * set.
     */
    private static void uploadPushSettings(String zjTzState, String bbsTzState) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only a successful upload clears the unsaved flag; onError leaves it true.
                AppPreferences.setHaveUnSavePushSwitchUserSetting(false);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        };
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null){
            HashMap params = new HashMap<>();
            params.put("userId", userInfo.id);
            params.put("on_off", "zj_tz_"+zjTzState+",bbs_tz_"+bbsTzState);

            RequestApi.fetchDfList(params, callback);
        }
    }

    /**
     * fragment消亡时保存设置，并判断是否需要同步数据给服务器。
     */
    @Override
    public void onDestroy() {
        // The zj and group-message upload from this screen starts only here, through saveSettings.
        saveSettings();
        super.onDestroy();
    }

    /**
     * 保存推送设置，相关开关有变化时提交服务器
     */
    private void saveSettings() {
        // 保存前的旧值，用于判断是否需要同步服务器
        boolean isZjOpen = AppPreferences.isMsgZjOpen();
        // The old values must be read before the setters below overwrite them. If they were read
        // afterwards, the change check at the end would always find them equal and nothing would
        // be uploaded.
        boolean isQzOpen = AppPreferences.isMsgQzOpen();
        // The system push setting is marked unsaved on every save, whether or not any toggle
        // changed.
        AppPreferences.setHaveUnSavePushSwitchSysSetting(true);
        AppPreferences.setMsgSoundOpen(soundsToggle.isChecked());
        AppPreferences.setMsgZjOpen(zjToggle.isChecked());
        AppPreferences.setMsgQzOpen(groupMsgToggle.isChecked());
        AppPreferences.setMsgSsqOpen(ssqToggle.isChecked());
        AppPreferences.setMsgSltOpen(dltToggle.isChecked());
        AppPreferences.setMsgQxcOpen(qxcToggle.isChecked());
        AppPreferences.setMsgQlcOpen(qlcToggle.isChecked());
        AppPreferences.setMsg3dOpen(threeDToggle.isChecked());
        AppPreferences.setMsg3dOpen(threeDToggle.isChecked());
        AppPreferences.setMsgPl3Open(pl3Toggle.isChecked());
        AppPreferences.setMsgPl5Open(pl5Toggle.isChecked());
        AppPreferences.setMsgGuanzhuOpen(followToggle.isChecked());
        AppPreferences.setMsgXtmsgOpen(systemMsgToggle.isChecked());
        AppPreferences.setMsgJcmsgOpen(footballToggle.isChecked());
        AppPreferences.setMsgSzcmsgOpen(szcToggle.isChecked());
        AppPreferences.setMsgGpcmsgOpen(gpcToggle.isChecked());

        // When a tag sync is due, the tags are pushed now and the toast says the settings were
        // saved. Otherwise no tags are sent here and the toast says the settings were saved and
        // take effect the next day.
        if (PushTagManager.isTagSyncDue()) {
            PushTagManager.setPushTags(getActivity());
            ToastUtil.showLongToast("推送设置保存成功");
        }else {
            ToastUtil.showLongToast("推送设置保存成功,次日生效");
        }

        boolean currentQz = groupMsgToggle.isChecked();
        boolean currentZj = zjToggle.isChecked();

        // Example: zj was stored on and its toggle is now off, so the values differ. The flag is
        // set and zj off is uploaded together with the current group state. If neither switch
        // changed, no request is made.
        if (currentQz != isQzOpen || currentZj != isZjOpen ){
            AppPreferences.setMsgZjOpen(currentZj);
            AppPreferences.setMsgQzOpen(currentQz);
            AppPreferences.setHaveUnSavePushSwitchUserSetting(true);
            syncPushSettings();
        }
    }

    /**
     * 将推送的设置  同步
     */
    public static void syncPushSettings() {
        // Reads the stored values rather than the toggles, so it needs none of this fragment's
        // views. It sends whatever saveSettings last persisted.
        boolean zj  = AppPreferences.isMsgZjOpen();
        boolean qz = AppPreferences.isMsgQzOpen();

        uploadPushSettings(toOnOff(zj),toOnOff(qz));
    }
}
