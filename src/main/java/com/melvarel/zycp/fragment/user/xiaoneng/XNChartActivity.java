package com.melvarel.zycp.fragment.user.xiaoneng;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uiapi.EPlusFunctionType;
import cn.xiaoneng.uiapi.f;
import cn.xiaoneng.uiapi.h;
import cn.xiaoneng.uiapi.j;
import cn.xiaoneng.uiapi.l;
import cn.xiaoneng.uiapi.o;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.callcenter.BetRecordFragment;
import com.melvarel.zycp.fragment.callcenter.ZhuihaoRecordFragment;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

/**
 * The four callback interfaces are registered with the chat library in setupChatFunctions.
 */
public class XNChartActivity extends ChatActivity implements h, j, l, o{
    private String betPlanLabel="投注方案";
    private String chasePlanLabel="追号方案";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both registrations run before super.onCreate; keep them ahead of it.
        registerMessageType();
        setupChatFunctions();
        super.onCreate(savedInstanceState);
    }

    public void registerMessageType() {
        // Card type 1 must match case 1 in a(View, int, String[]).
        f.c().b().a(1 ,R.layout.item_msg_type_xiaoneng, this);//自定义消息卡片类型
    }

    /**
     * 自定义消息卡片的内容填充
     */
    @Override
    public void a(View paramView, int paramInt, String[] paramArrayOfString) {
        // Type 1 needs at least five strings, or indexing throws. Fields map to views by position,
        // not name: rate fills tv_money, money fills tv_order_state, type fills tv_issue.
        switch (paramInt) {
            case 1:
                String orderType = paramArrayOfString[0];
                String order = paramArrayOfString[1];
                String rate = paramArrayOfString[2];
                String money = paramArrayOfString[3];
                String type = paramArrayOfString[4];
                TextView orderTypeTextView = (TextView) paramView.findViewById(R.id.tv_type);
                TextView orderTextView = (TextView) paramView.findViewById(R.id.tv_orderNumber);
                TextView rateTextView = (TextView) paramView.findViewById(R.id.tv_money);
                TextView moneyTextView = (TextView) paramView.findViewById(R.id.tv_order_state);
                TextView typeTextView = (TextView) paramView.findViewById(R.id.tv_issue);
                orderTypeTextView.setText(orderType);
                orderTextView.setText(order);
                rateTextView.setText(rate);
                moneyTextView.setText(money);
                typeTextView.setText(type);
                break;
        }
    }

    public void setupChatFunctions() {
        f.c().d().a(this);
        // These labels are what b_ compares against. Renaming one changes which screen it opens.
        f.c().d().a(EPlusFunctionType.SELFDEFINE, betPlanLabel, R.drawable.chat_order_style);
        f.c().d().a(EPlusFunctionType.SELFDEFINE, chasePlanLabel, R.drawable.chat_goods_style);

        f.c().c().a((o) this);
        f.c().c().a((l) this);
    }

    /**
     * 自定义功能项点击，未登录时跳转登录
     */
    @Override
    public void b_(String paramView) {
        // When logged out, the login screen opens. A logged-in click on an unknown label does
        // nothing.
        if (App.getInstance().isLoggedIn()) {
            if(paramView.equals(chasePlanLabel)){
                Navigator.openFragment(this, ZhuihaoRecordFragment.class);
            }
            if(paramView.equals(betPlanLabel)){
                Navigator.openFragment(this, BetRecordFragment.class);
            }

        } else {
            Navigator.openLogin(this);
        }
    }


    /**
     * f_ and g_ both post event 123.
     */
    @Override
    public void f_() {
        EventPoster.postEvent(123, "");
    }

    @Override
    public void g_() {
        EventPoster.postEvent(123, "");
    }
}
