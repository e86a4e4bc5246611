/*
 * Builds the customer-service home screen: a list of chat sessions taken from ChatEntry, plus
 * entries for online chat, phone, email and the FAQ. The session list loads in initViews and
 * reloads whenever event 123 arrives. Tapping the message entry opens a ChatEntry chat shown in
 * XNChartActivity for logged-in users and OnlineMessageFragment for everyone else. The phone and
 * email entries open CustomDialog dialogs, and the phone one can hand the number to the dialer.
 */
package com.melvarel.zycp.fragment.callcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.user.xiaoneng.XNChartActivity;
import com.melvarel.zycp.fragment.user.xiaoneng.XNChatListAdapter;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallCenterFragment extends BaseFragment {

    private RelativeLayout emptyLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout emailLayout;
    private RelativeLayout questionLayout;
    private ListView callList;
    /**
     * Backing list for sessionAdapter. refreshSessions clears and refills it in place.
     */
    List<Map<String, Object>> sessions= new ArrayList<>();
    XNChatListAdapter sessionAdapter=null;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("客服中心");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_call_center_fragment);
    }

    @Override
    protected void bindEvents() {
        callList = (ListView) findView(R.id.lv_call_center_list);
        emptyLayout= (RelativeLayout) findView(R.id.rl_call_center_null);

        messageLayout = (RelativeLayout) findView(R.id.rl_call_center_liuyan);
        phoneLayout = (RelativeLayout) findView(R.id.rl_call_center_phone);
        emailLayout = (RelativeLayout) findView(R.id.rl_call_center_email);
        questionLayout = (RelativeLayout) findView(R.id.rl_call_center_question);

        messageLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        refreshSessions();
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.rl_call_center_liuyan:
                if (App.getInstance().isLoggedIn()) {
                    openOnlineChat();
                } else {
                    Navigator.openFragment(getActivity(), OnlineMessageFragment.class);
                }
                break;
            case R.id.rl_call_center_phone:
                showCallDialog();
                break;
            case R.id.rl_call_center_email:
                showEmailDialog();
                break;
            case R.id.rl_call_center_question:
                Navigator.openFaq(getActivity());
                break;

        }
    }

    public void openOnlineChat(){

        cn.xiaoneng.f.ChatParams clientInfo =new cn.xiaoneng.f.ChatParams();
        clientInfo.startPageTitle="客服首页";
        clientInfo.startPageUrl="";
        UserInfo user=App.getInstance().getUserInfo();//获取当前用户对象
        if(user!=null) {
            if (!CommonUtils.isBlank(user.imagePath)){
                clientInfo.visitorAvatarUrl = user.imagePath;//设置访客头像
            }
        }

        cn.xiaoneng.uiapi.ChatEntry.extension().settings().a(getActivity(), true);
        cn.xiaoneng.uiapi.ChatEntry.chat().startChat(
                getActivity(),
                "YOUR_XIAONENG_SETTING_ID",
                "",
                clientInfo, XNChartActivity.class);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 123:
                refreshSessions();
                break;
        }
    }


    private void refreshSessions(){
        // When ChatEntry returns a session list, its entries are copied into sessions and a new
        // adapter is built. When it returns null only an error is logged, and the adapter set
        // below is the previous one, or null before the first successful load.
        if(cn.xiaoneng.uiapi.ChatEntry.extension().sessions().list() != null){
            sessions.clear();
            sessions.addAll(cn.xiaoneng.uiapi.ChatEntry.extension().sessions().list());
            sessionAdapter=new XNChatListAdapter(getActivity(), sessions);
        }else{
            Log.e("XN","客服首页，会话列表为空");
        }
        callList.setAdapter(sessionAdapter);
        // The empty placeholder is only ever hidden here, once at least one session exists.
        if (sessions != null && sessions.size() > 0){
            emptyLayout.setVisibility(View.GONE);
        }

    }
    private void showEmailDialog(){
        // Shows CustomDialog type 3 with a single confirm button that just dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });


        builder.setTextColor("#174591");
        builder.createDialogByType(3).show();
    }
    private void showCallDialog() {
        // Dialog type 1 offers dial and cancel. Dial runs dialHotline before dismissing the
        // dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setPositiveButton("拨打",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialHotline();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });

        builder.setTextColor("#174591");
        builder.createDialogByType(1).show();
    }
    private void dialHotline(){
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:4000000000");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);

    }
}
