/*
 * Lets a tester type a scheme number and open that scheme's detail page through Navigator. The
 * lottery type is always "42". The two buttons differ only in the source tag they pass, a normal
 * jump or a Jifen jczq jump.
 */
package com.melvarel.zycp.debug;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

/**
 * 输入方案号，直接查询，添加调试
 */
public class FindSchemeFragment extends BaseFragment {
    private EditText schemeNumEdit;
    private Button findButton;
    private Button findJfButton;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleTextView.setText("方案查询");
        titleBar.titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.find_scheme);
    }

    @Override
    protected void bindEvents() {
        schemeNumEdit = (EditText) findView(R.id.et_schememNum);
        findJfButton = (Button) findView(R.id.bt_find_jf);
        findButton = (Button) findView(R.id.bt_find);

        findButton.setOnClickListener(this);
        findJfButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleClick(View v) {
        // The trimmed text is read once for either button. An empty field is still passed on as an
        // empty id.
        String schemeNum = schemeNumEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_find:
                queryScheme(schemeNum, "42");
                break;
            case R.id.bt_find_jf:
                queryJifenScheme(schemeNum, "42");
                break;
            default:
                break;
        }
    }

    private void queryScheme(String id, String caseLotteryType) {
        Navigator.openSchemeDetail(getActivity(), id, caseLotteryType, "from_normal_jump");

    }

    /**
     * Same as queryScheme except for the source tag, which the detail page receives as its fourth
     * argument.
     */
    private void queryJifenScheme(String id, String caseLotteryType) {
        Navigator.openSchemeDetail(getActivity(), id, caseLotteryType, "from_Jifen_jump_jczq");
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
