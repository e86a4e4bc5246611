/*
 * Debug screen that shows app facts (channel, version, package, current user) and lets a tester
 * change which servers the app talks to. The two edit fields start out holding the current values
 * of the static ApiUrls.apiBaseUrl and ApiUrls.mobileBaseUrl. Picking an entry in the java or php
 * list dialog overwrites the matching field, and a URL can also be typed in by hand. Nothing
 * changes globally until onStop copies any non-empty field back into ApiUrls. Other buttons open
 * an H5 page, the scheme lookup screen, the request log (or its password page), delete the
 * response log file, or turn debug logging off.
 */
package com.melvarel.zycp.debug;

import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.view.alert.AlertBuilder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.network.ApiUrls;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.TitleBar;

import java.io.File;
import java.util.ArrayList;

public class DebugFragment extends BaseFragment {
    private Button javaButton;
    private Button phpButton;
    private Button h5Button;
    private EditText javaEdit;
    private EditText phpEdit;
    private EditText h5Edit;
    private TextView closeView;
    private TextView schemeView;
    private TextView requestView;
    private TextView curUserView;
    private TextView channelView;
    private TextView versionView;
    private TextView packageView;
    private TextView clearView;
    /**
     * Last list dialog built for each server kind. It is kept in a field so
     * ServerAdapter.onItemClick can dismiss it once a row is picked, and it is replaced each time
     * its button opens a fresh dialog.
     */
    private CustomDialog phpDialog;
    private CustomDialog javaDialog;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleTextView.setVisibility(View.VISIBLE);
        titleBar.titleTextView.setText("调试模式");
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_debug);
    }

    @Override
    protected void bindEvents() {
        javaButton = (Button) findView(R.id.bt_debug_java);
        phpButton = (Button) findView(R.id.bt_debug_php);
        h5Button = (Button) findView(R.id.bt_debug_h5);

        javaEdit = (EditText) findView(R.id.et_debug_java);
        phpEdit = (EditText) findView(R.id.et_debug_php);
        h5Edit = (EditText) findView(R.id.et_debug_h5);

        closeView = (TextView) findView(R.id.tv_debug_close);
        schemeView = (TextView) findView(R.id.tv_debug_scheme);
        requestView = (TextView) findView(R.id.tv_debug_request);
        curUserView = (TextView) findView(R.id.tv_debug_curuser);
        channelView = (TextView) findView(R.id.tv_debug_channel);
        versionView = (TextView) findView(R.id.tv_debug_version);
        packageView = (TextView) findView(R.id.tv_debug_package);
        clearView = (TextView) findView(R.id.tv_debug_clear);

        App app = App.getInstance();
        UserInfo userInfo = app.getUserInfo();

        // The channel label also shows the id's length, so a channel id of "abc" is shown as
        // "abc---length---3".
        channelView.setText("   渠道号 :  " + app.getChannelId() + "---length---" + app.getChannelId().length());
        versionView.setText("   版本号 :  " + app.getVersionName());
        packageView.setText("应用包名  :  " + app.getPackageName());
        // The user label is only filled when App holds a UserInfo; otherwise it keeps the text the
        // layout gives it.
        if (userInfo != null) {
            curUserView.setText("当前用户  :  " + userInfo.nickName);
        }

        // Every clickable view uses this fragment as its listener, and handleClick tells them
        // apart by view id.
        phpButton.setOnClickListener(this);
        javaButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        schemeView.setOnClickListener(this);
        requestView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        h5Button.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Uses the edit fields found in bindEvents, so that call must have run first. Seeding the
        // fields with the current URLs means onStop writes back the same values when the tester
        // changes nothing.
        javaEdit.setText(ApiUrls.apiBaseUrl);
        phpEdit.setText(ApiUrls.mobileBaseUrl);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.bt_debug_java:
                showJavaServerDialog();
                break;
            case R.id.bt_debug_php:
                showPhpServerDialog();
                break;
            case R.id.bt_debug_h5:
                String debugUrl = h5Edit.getText().toString().trim();
                if (!TextUtils.isEmpty(debugUrl)) {
                    Navigator.openWebPage(getActivity(), debugUrl + "param=" + App.getInstance().getEncodedParams(), "测试活动");
                }
                break;
            case R.id.tv_debug_scheme:
                Navigator.openFragment(getActivity(), FindSchemeFragment.class);
                break;
            case R.id.tv_debug_request:
                openRequestPage();
                break;
            case R.id.tv_debug_clear:
                clearRequestLog();
                break;
            case R.id.tv_debug_close:
                // Turns off DebugLog output and passes MainActivity_v2.class to
                // EventPoster.postClassCode2.
                DebugLog.enabled = false;
                EventPoster.postClassCode2(MainActivity_v2.class);
                break;
        }
    }

    /**
     * App's isUpdateAvailable flag is set to true by RequestEntryFragment after the right password
     * is entered. After that, the request list opens directly; until then, the password page is
     * shown first.
     */
    private void openRequestPage() {
        if ((App.getInstance().isUpdateAvailable())) {
            Navigator.openFragment(getActivity(), DebugRequestListFragment.class);
        } else {
            Navigator.openFragment(getActivity(), RequestEntryFragment.class);
        }
    }

    private void clearRequestLog() {
        new AlertBuilder(getActivity(), 3)
                .setTitle("Are you sure?")
                .setText("Won't be able to recover this file!")
                .setConfirmText("Yes,delete it!")
                .setConfirmListener(new AlertBuilder.ConfirmListener() {
                    @Override
                    public void onClick(AlertBuilder alertBuilder) {
                        // The file lives at zycp/log/reponseLog.txt under external storage. The
                        // delete only runs after the user confirms the first alert, and a missing
                        // file is skipped.
                        File logFile = new File(Environment.getExternalStorageDirectory(),
                                "zycp/log/reponseLog.txt");
                        if (logFile.exists()) {
                            logFile.delete();
                        }
                        // The same alert is reused to report the result: its texts change, its
                        // confirm listener is cleared, and its type is switched.
                        alertBuilder.setTitle("Deleted!")
                                .setText("Your imaginary file has been deleted!")
                                .setConfirmText("OK")
                                .setConfirmListener(null)
                                .setType(2);
                    }
                })
                .show();
    }

    /**
     * Builds a two-entry list of PHP hosts each time it is called. The "php" adapter both draws
     * the rows and handles taps, so a pick lands in phpEdit.
     */
    private void showPhpServerDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setTitle("请选择服务器");
        ArrayList<ServerItem> serverItems = new ArrayList<>();
        ServerItem serverItem1 = new ServerItem();
        serverItem1.url = "http://www.main-site.example";
        serverItem1.label = "PHP线上地址";
        ServerItem serverItem2 = new ServerItem();
        serverItem2.url = "http://www.test-site.example";
        serverItem2.label = "PHP测试地址";
        serverItems.add(serverItem1);
        serverItems.add(serverItem2);
        // The same adapter object is passed twice: once as the list's data source and once as its
        // item-click listener.
        ServerAdapter adapter = new ServerAdapter(serverItems, "php");
        phpDialog = builder.createListDialog(serverItems, adapter, adapter);
        phpDialog.show();
    }

    private void showJavaServerDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setTitle("请选择服务器");
        // Rows appear in the order the items are added below, serverItem1 through serverItem19, so
        // a row's position matches its index in this list.
        ArrayList<ServerItem> serverItems = new ArrayList<>();
        ServerItem serverItem1 = new ServerItem();
        serverItem1.url = "http://mapi.main-site.example";
        serverItem1.label = "线上地址";
        ServerItem serverItem2 = new ServerItem();
        serverItem2.url = "http://203.0.113.3:8019";
        serverItem2.label = "测试地址";
        ServerItem serverItem3 = new ServerItem();
        serverItem3.url = "http://203.0.113.77:8019";
        serverItem3.label = "测试地址244";
        ServerItem serverItem4 = new ServerItem();
        serverItem4.url = "http://203.0.113.216:8027";
        serverItem4.label = "端口8027";
        ServerItem serverItem5 = new ServerItem();
        serverItem5.url = "http://203.0.113.243:8880/kckj";
        serverItem5.label = "地址243";
        ServerItem serverItem6 = new ServerItem();
        serverItem6.url = "http://mapi.partnersite.example";
        serverItem6.label = "地址partnersite";

        ServerItem serverItem7 = new ServerItem();
        serverItem7.url = "http://192.168.200.155:8880/kckj";
        serverItem7.label = "地址155";
        ServerItem serverItem8 = new ServerItem();
        serverItem8.url = "http://192.168.200.112:8080/kckj";
        serverItem8.label = "地址112";
        ServerItem serverItem9 = new ServerItem();
        serverItem9.url = "http://192.168.200.118:8080/kckj";
        serverItem9.label = "地址118";
        ServerItem serverItem10 = new ServerItem();
        serverItem10.url = "http://192.168.200.179:8080/kckj";
        serverItem10.label = "地址179";
        ServerItem serverItem11 = new ServerItem();
        serverItem11.url = "http://192.168.200.144:8080/kckj";
        serverItem11.label = "地址144";
        ServerItem serverItem12 = new ServerItem();
        serverItem12.url = "http://192.168.200.13:8082/kckj";
        serverItem12.label = "地址13";
        ServerItem serverItem13 = new ServerItem();
        serverItem13.url = "http://192.168.200.98:8080/kefusys";
        serverItem13.label = "地址98";

        ServerItem serverItem14 = new ServerItem();
        serverItem14.url = "http://192.168.201.13:8010";
        serverItem14.label = "地址201.13";

        ServerItem serverItem15 = new ServerItem();
        serverItem15.url = "http://192.168.200.10:8080/kckj";
        serverItem15.label = "地址10";
        ServerItem serverItem16 = new ServerItem();
        serverItem16.url = "http://192.168.200.103:8088/kckj";
        serverItem16.label = "地址103";
        ServerItem serverItem17 = new ServerItem();
        serverItem17.url = "http://192.168.200.23:8080/kckj";
        serverItem17.label = "地址23";
        ServerItem serverItem18 = new ServerItem();
        serverItem18.url = "http://192.168.200.12:8080/kckj";
        serverItem18.label = "地址12";
        ServerItem serverItem19 = new ServerItem();
        serverItem19.url = "http://10.16.1.12:8010";
        serverItem19.label = "地址10.16.";

        serverItems.add(serverItem1);
        serverItems.add(serverItem2);
        serverItems.add(serverItem3);
        serverItems.add(serverItem4);
        serverItems.add(serverItem5);
        serverItems.add(serverItem6);

        serverItems.add(serverItem7);
        serverItems.add(serverItem8);
        serverItems.add(serverItem9);
        serverItems.add(serverItem10);
        serverItems.add(serverItem11);
        serverItems.add(serverItem12);
        serverItems.add(serverItem13);
        serverItems.add(serverItem14);
        serverItems.add(serverItem15);
        serverItems.add(serverItem16);
        serverItems.add(serverItem17);
        serverItems.add(serverItem18);
        serverItems.add(serverItem19);

        // Tagged "java", so a tap in this dialog fills javaEdit and dismisses javaDialog.
        ServerAdapter adapter = new ServerAdapter(serverItems, "java");
        javaDialog = builder.createListDialog(serverItems, adapter, adapter);
        javaDialog.show();
    }

    @Override
    public void onStop() {
        // Only non-empty fields are applied; clearing a field leaves the previous ApiUrls value in
        // place. The copy happens before super.onStop, so leaving this screen makes the chosen
        // URLs visible to the rest of the app.
        if (!TextUtils.isEmpty(javaEdit.getText().toString())) {
            ApiUrls.apiBaseUrl = javaEdit.getText().toString();
        }
        if (!TextUtils.isEmpty(phpEdit.getText().toString())) {
            ApiUrls.mobileBaseUrl = phpEdit.getText().toString();
        }
        super.onStop();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * Backs both server dialogs. type decides which edit field and dialog a tap affects: "java"
     * uses the java pair, and any other value uses the php pair.
     */
    class ServerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private ArrayList<ServerItem> items;
        private String type;

        public ServerAdapter(ArrayList<ServerItem> items, String type) {
            this.items = items;
            this.type = type;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and given a holder in their tag. Recycled rows reuse that
            // holder, so findViewById runs only when a row is first created.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.king_user_choose_bank_list,
                        null);
                ServerViewHolder holder = new ServerViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_list_allbank);
                convertView.setTag(holder);
            }
            ServerViewHolder holder = (ServerViewHolder) convertView.getTag();
            if (items != null) {
                ServerItem item = items.get(position);
                // The row shows the item's URL, not its label.
                holder.label.setText(item.url);
            }
            return convertView;
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the same items list the rows were drawn from. The URL only goes
            // into the edit field here; ApiUrls changes later, in onStop.
            if (type.equals("java")) {
                javaEdit.setText(items.get(position).url);
                javaDialog.dismiss();
            } else {
                phpEdit.setText(items.get(position).url);
                phpDialog.dismiss();
            }
        }

        class ServerViewHolder {
            public TextView label;
        }
    }

    /**
     * One selectable server: the base URL that gets copied into an edit field and a short label.
     */
    class ServerItem {
        public String url;
        public String label;
    }
}
