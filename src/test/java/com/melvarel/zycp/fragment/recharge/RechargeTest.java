package com.melvarel.zycp.fragment.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.common.WebViewActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.KingRechargeListMode;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.vote.HomeDataLoader;

import backend.Backend;
import cn.bramelio.easypay.plugin.activity.PlugInitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTestCase {

    /** The activities started while driving, in order; a pay SDK's screen hands its result back to its starter. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void rechargeListChecksTheAmountAndOpensTheChosenH5Payment() throws Exception {
        AppHost.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openRecharge(host);
        Activity screen = drive(10);
        assertTrue(AppHost.visibleText(screen).contains("网银支付"));

        EditText money = screen.findViewById(R.id.et_recharge_money_input);
        ListView types = screen.findViewById(R.id.lv_recharge_list);
        for (String amount : new String[]{"", "1"}) {
            money.setText(amount);
            types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
            assertEquals("输入的充值金额必须大于等于2元", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(drive(2) == screen);

        // the field takes digits only: "1.5" typed reads 15
        money.setText("");
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            money.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("15", money.getText().toString());

        money.setText("50");
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        Activity web = drive(5);
        assertTrue(web instanceof WebViewActivity);
        assertTrue(web.getIntent().getExtras().toString().contains("amount=50&payType=wy"));
    }

    @Test
    public void aBannerWithoutALinkIsShownOnThePayTypePage() throws Exception {
        AppHost.signIn();
        AppPreferences.setAppConfig("{\"advertisementURL\":\"" + Backend.url() + "/img/bank.png\"}");
        Navigator.openFragment(Robolectric.buildActivity(Activity.class).setup().get(), RechargeSelectFragment.class);
        Activity screen = drive(10);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_recharge_list_banner).getVisibility());
        assertTrue(AppHost.visibleText(screen).contains("网银支付"));
    }

    @Test
    public void everyPayKindFromTheStandInEndsUnpaid() throws Exception {
        AppHost.signIn();
        Map<String, String> shown = new LinkedHashMap<>();
        shown.put("alipay", "支付失败");
        shown.put("aipay", "支付失败");
        shown.put("wapwx", "未支付");
        shown.put("zwxPay", "未支付");
        shown.put("umpay", "用户取消支付");
        shown.put("unionpay", "用户取消了支付");
        shown.put("llpay", "用户取消了支付");
        shown.put("yshPay", "用户取消支付");
        shown.put("alipaysm", "订单未支付");
        shown.put("balancepay", "订单未支付");
        List<KingRechargeListMode> kinds = payTypes();
        for (KingRechargeListMode mode : kinds) {
            ShadowToast.reset();
            pay(mode);
            if (shown.containsKey(mode.rechgeType)) {
                assertEquals(mode.rechgeType, shown.get(mode.rechgeType), ShadowToast.getTextOfLatestToast());
            }
            assertNotEquals(mode.rechgeType, "支付成功", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(shown.size() + 8, kinds.size());

        HomeDataLoader.loadUserInfo();
        drive(5);
        assertEquals("200.00", App.getInstance().getUserInfo().usableMoney);
    }

    @Test
    public void oneKeyPayStartsTheEasypayPluginAndComesBackNotPaid() throws Exception {
        AppHost.signIn();
        KingRechargeListMode oneKey = null;
        for (KingRechargeListMode mode : payTypes()) {
            if (mode.rechgeType.equals("xzfyjzf")) {
                oneKey = mode;
            }
        }
        Activity confirm = pay(oneKey);

        Activity plugin = started.get(1).get();
        assertTrue(plugin instanceof PlugInitActivity);
        assertTrue(plugin.getIntent().getStringExtra("merchantmsg").contains("未支付"));
        assertTrue(plugin.isFinishing());
        assertFalse(confirm.isFinishing());
        assertEquals("支付插件加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargePageAsksForAnAmountThenPaysThroughTheChosenSdk() throws Exception {
        Activity screen = openRecharge(unionpay());
        Button ok = screen.findViewById(R.id.bt_recharge_ok);

        ok.performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_recharge_confirm_input)).setText("50");
        ok.performClick();
        drive(5);
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payEndBroadcastsAreTakenFromTheAppOnlyAndOneWithoutAResultChangesNothing() throws Exception {
        KingRechargeListMode unionpay = unionpay();
        openRecharge(unionpay);
        pay(unionpay);

        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction("com.merchant.demo.broadcast")) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, wrapper.flags & Context.RECEIVER_NOT_EXPORTED);
                receivers++;
            }
        }
        assertEquals(2, receivers);

        ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.merchant.demo.broadcast"));
        drive(3);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** The 银联支付 pay type as the pay-type list gives it. */
    private static KingRechargeListMode unionpay() {
        KingRechargeListMode unionpay = new KingRechargeListMode();
        unionpay.rechgeType = "unionpay";
        unionpay.jmupType = "app";
        unionpay.title = "银联支付";
        return unionpay;
    }

    /** Signs in and opens the recharge page for the pay type, as the pay-type list does; runs it. */
    private Activity openRecharge(KingRechargeListMode mode) throws Exception {
        AppHost.signIn();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", mode);
        Navigator.openFragment(Robolectric.buildActivity(Activity.class).setup().get(), bundle, RechargeFragment.class);
        return drive(3);
    }

    /** The pay types the pay-type dialog lists, through its request and the app's parser. */
    @SuppressWarnings("unchecked")
    private List<KingRechargeListMode> payTypes() throws Exception {
        return (List<KingRechargeListMode>) AppHost.answer(callback ->
                RequestApi.fetchUserLocation(App.getInstance().getUserInfo().id, "detail", callback)).getResultObject();
    }

    /** Starts the pay screen as the pay-type dialog does, runs it and what it starts, then resumes it. */
    private Activity pay(KingRechargeListMode mode) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("recharge_money", "50");
        bundle.putString("orderCode", "");
        bundle.putSerializable("KingRechargeListMode", mode);
        bundle.putString("cardId", "");
        started.clear();
        Navigator.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), KingRechargeConfirmUtilActivity.class, bundle);
        drive(6);
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isFinishing()) {
                controller.pause().resume();
            }
        }
        drive(3);
        return started.get(0).get();
    }

    /** Runs the main looper while requests run, starting each activity the app asks for; returns the last one. */
    private Activity drive(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null || intent.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (!started.isEmpty()) {
                ShadowActivity starter = shadowOf(started.get(started.size() - 1).get());
                ShadowActivity.IntentForResult forResult = starter.peekNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(intent) && controller.get().isFinishing()) {
                    starter.getNextStartedActivityForResult();
                    ShadowActivity sdk = shadowOf(controller.get());
                    starter.receiveResult(intent, sdk.getResultCode(), sdk.getResultIntent());
                }
            }
            started.add(controller);
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }
}
