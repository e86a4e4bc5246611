/*
 * Extends a chat SDK activity with a custom message card and two extra plus-menu entries,
 * registering all of them before the base onCreate runs. The class is its own listener for card
 * filling, menu clicks, added messages and chat closing. Menu clicks open the bet-record or
 * chase-record screen for a logged-in user and the login screen otherwise. Both added messages and
 * chat closing post app event 123.
 */
package com.melvarel.zycp.fragment.user.xiaoneng;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.uiapi.EPlusFunctionType;
import cn.xiaoneng.uiapi.CardFiller;
import cn.xiaoneng.uiapi.ChatEntry;
import cn.xiaoneng.uiapi.OnChatClosedListener;
import cn.xiaoneng.uiapi.OnMessageAddedListener;
import cn.xiaoneng.uiapi.OnPlusFunctionClickListener;

import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.fragment.callcenter.BetRecordFragment;
import com.melvarel.zycp.fragment.callcenter.ZhuihaoRecordFragment;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;

public class XNChartActivity extends ChatActivity implements CardFiller, OnPlusFunctionClickListener, OnChatClosedListener, OnMessageAddedListener{
    /**
     * Each label is both the menu text and the key that onPlusFunctionClick matches, e.g. tapping
     * "追号方案" opens ZhuihaoRecordFragment.
     */
    private String betPlanLabel="投注方案";
    private String chasePlanLabel="追号方案";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the card type and menu entries are registered before
        // the base activity's own setup runs.
        registerMessageType();
        setupChatFunctions();
        super.onCreate(savedInstanceState);
    }

    public void registerMessageType() {
        // Card type 1 must match case 1 in fillCard(View, int, String[]).
        ChatEntry.extension().messages().registerCardType(1 ,R.layout.item_msg_type_xiaoneng, this);//自定义消息卡片类型
    }

    /**
     * 自定义消息卡片的内容填充
     */
    @Override
    public void fillCard(View cardView, int cardType, String[] fields) {
        // Only card type 1 is filled, and other types leave the view untouched. The fields are
        // positional, so fewer than five entries throws ArrayIndexOutOfBoundsException.
        switch (cardType) {
            case 1:
                String orderType = fields[0];
                String order = fields[1];
                String rate = fields[2];
                String money = fields[3];
                String type = fields[4];
                // The mapping is by index, not by name: fields[0] to fields[4] go to tv_type,
                // tv_orderNumber, tv_money, tv_order_state and tv_issue in that order.
                TextView orderTypeTextView = (TextView) cardView.findViewById(R.id.tv_type);
                TextView orderTextView = (TextView) cardView.findViewById(R.id.tv_orderNumber);
                TextView rateTextView = (TextView) cardView.findViewById(R.id.tv_money);
                TextView moneyTextView = (TextView) cardView.findViewById(R.id.tv_order_state);
                TextView typeTextView = (TextView) cardView.findViewById(R.id.tv_issue);
                orderTypeTextView.setText(orderType);
                orderTextView.setText(order);
                rateTextView.setText(rate);
                moneyTextView.setText(money);
                typeTextView.setText(type);
                break;
        }
    }

    public void setupChatFunctions() {
        ChatEntry.extension().plusMenu().setOnPlusFunctionClickListener(this);
        // These labels are what onPlusFunctionClick compares against. Renaming one changes which screen it opens.
        ChatEntry.extension().plusMenu().addFunction(EPlusFunctionType.SELFDEFINE, betPlanLabel, R.drawable.chat_order_style);
        ChatEntry.extension().plusMenu().addFunction(EPlusFunctionType.SELFDEFINE, chasePlanLabel, R.drawable.chat_goods_style);

        ChatEntry.extension().listeners().setOnMessageAddedListener(this);
        ChatEntry.extension().listeners().setOnChatClosedListener(this);
    }

    /**
     * 自定义功能项点击，未登录时跳转登录
     */
    @Override
    public void onPlusFunctionClick(String functionName) {
        // The login check comes first. The two label checks are independent, so a name matching
        // neither label does nothing.
        if (App.getInstance().isLoggedIn()) {
            if(functionName.equals(chasePlanLabel)){
                Navigator.openFragment(this, ZhuihaoRecordFragment.class);
            }
            if(functionName.equals(betPlanLabel)){
                Navigator.openFragment(this, BetRecordFragment.class);
            }

        } else {
            // Any menu entry opens login when the user is logged out, whichever label was tapped.
            Navigator.openLogin(this);
        }
    }


    /**
     * onChatClosed and onMessageAdded both post event 123.
     */
    @Override
    public void onChatClosed() {
        // The payload is empty, so a receiver of event 123 cannot tell a closed chat from an added
        // message.
        EventPoster.postEvent(123, "");
    }

    @Override
    public void onMessageAdded() {
        EventPoster.postEvent(123, "");
    }
}
