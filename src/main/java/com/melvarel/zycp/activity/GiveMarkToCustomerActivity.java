package com.melvarel.zycp.activity;

import android.view.View;
import android.widget.RatingBar;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;

import java.util.HashMap;

/**
 * Rates customer service's answer to the message whose id comes in the extras. On success event
 * 78 tells the question screen that the message is now graded ("1").
 */
public class GiveMarkToCustomerActivity extends BaseActivity {
    private RatingBar ratingBar;
    private String messageId;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("评分");
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_give_mark_to_customer);
        messageId = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("id");
    }

    @Override
    protected void bindEvents() {
        ratingBar = (RatingBar) findViewById(R.id.rb_give_mark);
        findViewById(R.id.btn_give_mark_commit).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void handleClick(View v) {
        if (v.getId() == R.id.btn_give_mark_commit) {
            if (ratingBar.getRating() < 1) {
                ToastUtil.showToast("请先选择评分");
                return;
            }
            submitGrade((int) ratingBar.getRating());
        }
    }

    private void submitGrade(int grade) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                if ("3001".equals(model.code)) {
                    ToastUtil.showToast("感谢您的评价");
                    EventPoster.postEvent(78, "1");
                    finish();
                } else if (!"3003".equals(model.code)) {
                    ToastUtil.showToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", App.getInstance().getChannelId());
        params.put("id", messageId);
        params.put("grade", grade + "");
        UserInfo userInfo = App.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("userId", userInfo.id);
        }
        showLoadingView();
        RequestApi.fetchAskKinds(params, callback);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
    }
}
