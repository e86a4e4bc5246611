/*
 * Password page in front of the request log. The entry panel stays hidden for one second, then
 * slides down from above the screen. A correct password opens DebugRequestListFragment, sets App's
 * isUpdateAvailable flag so DebugFragment later skips this page, and then calls exitActivity. Any
 * other input, including an empty field, only shows the "密码错误" toast.
 */
package com.melvarel.zycp.debug;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ScreenUtil;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

public class RequestEntryFragment extends BaseFragment {
    private RelativeLayout entryLayout;
    private TextView certainView;
    private EditText passwordEdit;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setDefaults();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.fragment_debug_request_entry);
    }

    @Override
    protected void bindEvents() {
        entryLayout = (RelativeLayout) findView(R.id.rl_debug_entry);
        certainView = (TextView) findView(R.id.tv_debug_certain);
        passwordEdit = (EditText) findView(R.id.et_debug_password);

        // The panel is hidden first so it appears only when the delayed runnable shows it and
        // starts the slide.
        entryLayout.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable fires after one second. If the fragment is no longer attached to an
                // activity by then, it returns early so the animation code, which needs
                // getActivity, is not run.
                if (getActivity() == null) {
                    return;
                }
                entryLayout.setVisibility(View.VISIBLE);
                startEntryAnimation();
            }
        }, 1000);

        certainView.setOnClickListener(this);
    }

    private void startEntryAnimation() {
        // Starts one full screen height above the panel's place and moves to zero offset over one
        // second. Fill-after keeps the panel at its end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                -ScreenUtil.getScreenHeight(getActivity()), 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        entryLayout.setAnimation(translateAnimation);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_debug_certain:
                String password = passwordEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    // The check is case-sensitive and runs on the trimmed input.
                    if ("appdebug".equals(password)) {
                        Navigator.openFragment(getActivity(), DebugRequestListFragment.class);
                        App.getInstance().setUpdateAvailable(true);
                        exitActivity();
                    } else {
                        ToastUtil.showToast("密码错误");
                    }
                } else {
                    ToastUtil.showToast("密码错误");
                }
                break;
        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
