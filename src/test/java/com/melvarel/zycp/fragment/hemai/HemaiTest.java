package com.melvarel.zycp.fragment.hemai;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.HeMaiCustomRecordActivity;
import com.melvarel.zycp.activity.SchemeDetailActivity;
import com.melvarel.zycp.fragment.bet.Betting;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 合买: start one from a 竞彩篮球 slip, find it in the hall, join it. */
@Config(qualifiers = "w400dp-h1600dp")
public class HemaiTest extends AppTestCase {

    /** The co-purchase page for a 4-yuan 竞彩篮球 slip (two matches, win or lose on the first). */
    private Activity launchPage() throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), "43", null);
        Activity list = Screens.runUntilShown(null, "凯尔特人", 5000);
        for (String odds : new String[]{"1.35", "2.90", "2.30"}) {
            Screens.tap(list.getWindow().getDecorView(), odds, 0);
        }
        Screens.tap(list, "投注");
        Activity slip = AppHost.settle(list, 1000);
        Screens.tap(slip, "发起合买");
        return Screens.runUntilShown(slip, "竞彩篮球合买", 3000);
    }

    /** Starts the scheme from its launch page, agrees to the rules and opens its detail, once it shows the text. */
    private Activity launchAndOpen(Activity launch, String shown) throws Exception {
        launch.findViewById(R.id.btn_hemai_bet_confirm_ok).performClick();
        AppHost.settle(launch, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_faxq_help_ok).performClick();
        AppHost.settle(launch, 1000);
        Screens.tapDialog("查看详情");
        return Screens.runUntilShown(launch, shown, 5000);
    }

    @Test
    public void aStartedSchemeIsInTheHallAndTakesJoiners() throws Exception {
        AppHost.signIn();
        Activity launch = launchPage();
        assertTrue(AppHost.visibleText(launch).contains("方案金额4元，共4份，每份1元"));
        ((EditText) launch.findViewById(R.id.et_hemai_faqi_rengou)).setText("1");
        ((EditText) launch.findViewById(R.id.et_hemai_faqi_baodi)).setText("2");
        Activity detail = launchAndOpen(launch, "我已认购1份");
        assertTrue(detail instanceof SchemeDetailActivity);
        assertTrue(AppHost.visibleText(detail).contains("2份，占50%"));

        Navigator.openHemaiHall(RuntimeEnvironment.getApplication(), "43");
        Activity hall = Screens.runUntilShown(detail, "剩余￥3份", 5000);
        assertTrue(AppHost.visibleText(hall).contains("+保50%"));
        Screens.tap(hall, "剩余￥3份");
        detail = Screens.runUntilShown(hall, "我已认购1份", 5000);

        EditText shares = detail.findViewById(R.id.et_bottom_hemai_rengou_fs);
        shares.setText("5");
        assertEquals("认购份数不能大于剩余份数", ShadowToast.getTextOfLatestToast());
        assertEquals("3", shares.getText().toString());
        Screens.tap(detail, "参与合买");
        AppHost.settle(detail, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_faxq_help_ok).performClick();
        AppHost.settle(detail, 1500);
        assertEquals("参与成功", ShadowToast.getTextOfLatestToast());

        Navigator.openSchemeDetail(RuntimeEnvironment.getApplication(), ((SchemeDetailActivity) detail).getIntent().getStringExtra("orderCode"), "43", "from_normal_jump");
        detail = Screens.runUntilShown(detail, "我已认购4份", 5000);
        assertTrue(AppHost.visibleText(detail).contains("2人，共4元"));
        detail.findViewById(R.id.tv_hemai_faxq_name).performClick();
        Activity initiator = AppHost.settle(detail, 1500);
        assertEquals(View.GONE, initiator.findViewById(R.id.ll_jinqizhongjiangspace).getVisibility());
        assertTrue(AppHost.visibleText(initiator).contains("测试用户\n累计中奖：\n0.00\n定制人数：\n0\n"));
        assertEquals(View.GONE, initiator.findViewById(R.id.ll_zhanjispace).getVisibility());
    }

    /** Signs in, starts a one-share 合买 and opens its 保底追加 dialog; gives the scheme page. */
    private Activity openChaseGuarantee() throws Exception {
        AppHost.signIn();
        Activity launch = launchPage();
        ((EditText) launch.findViewById(R.id.et_hemai_faqi_rengou)).setText("1");
        Activity detail = launchAndOpen(launch, "我已认购1份");
        detail.findViewById(R.id.tv_hemai_faxq_baodi_zhuijia).performClick();
        AppHost.settle(detail, 300);
        return detail;
    }

    @Test
    public void anEmptyChaseGuaranteeIsRefusedWithAToast() throws Exception {
        openChaseGuarantee();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_faxq_help_ok).performClick();
        assertEquals("请输入正确的份数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChaseGuaranteeTakenClosesTheLoadingView() throws Exception {
        Activity detail = openChaseGuarantee();
        Dialog chase = ShadowDialog.getLatestDialog();
        ((EditText) chase.findViewById(R.id.et_content_zhuijia_fenshu)).setText("1");
        chase.findViewById(R.id.btn_faxq_help_ok).performClick();
        AppHost.settle(detail, 1500);
        assertFalse(chase.isShowing());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        }
    }

    /** 双色球 and 大乐透 追加 合买 from the slip's 发起合买: each scheme page names its play. */
    @Test
    public void aNumberLotterySchemeNamesItsPlay() throws Exception {
        AppHost.signIn();
        Betting.reset();
        String issue = Betting.currentIssue("51");
        Activity slip = Betting.confirm(Betting.openBetPage("51"), "01,02,03,04,05,06", "01");
        Screens.tap(slip, "发起合买");
        Activity launch = Screens.runUntilShown(slip, "方案金额2元", 3000);
        ((EditText) launch.findViewById(R.id.et_hemai_faqi_rengou)).setText("2");
        String title = "双色球-普通玩法-" + issue + "期";
        assertTrue(AppHost.visibleText(launchAndOpen(launch, title)).contains(title));

        Betting.reset();
        issue = Betting.currentIssue("23529");
        slip = Betting.confirm(Betting.openBetPage("23529"), "01,02,03,04,05", "01,02");
        slip.findViewById(R.id.rl_num_lot_bet_confirm_zhuijia_root).performClick();
        Screens.tap(slip, "发起合买");
        launch = Screens.runUntilShown(slip, "方案金额3元", 3000);
        ((EditText) launch.findViewById(R.id.et_hemai_faqi_rengou)).setText("3");
        title = "大乐透-普通玩法追加-" + issue + "期";
        assertTrue(AppHost.visibleText(launchAndOpen(launch, title)).contains(title));
    }

    /** A 双色球 scheme's page takes no join for zero shares. */
    @Test
    public void aJoinForZeroSharesIsRefused() throws Exception {
        AppHost.signIn();
        Betting.reset();
        Activity slip = Betting.confirm(Betting.openBetPage("51"), "01,02,03,04,05,06", "01");
        Screens.tap(slip, "发起合买");
        Activity launch = Screens.runUntilShown(slip, "方案金额2元", 3000);
        ((EditText) launch.findViewById(R.id.et_hemai_faqi_rengou)).setText("1");
        Activity detail = launchAndOpen(launch, "我已认购1份");
        ((EditText) detail.findViewById(R.id.et_bottom_hemai_rengou_fs)).setText("0");
        Screens.tap(detail, "参与合买");
        AppHost.settle(detail, 300);
        assertEquals("认购份数不能小于1份", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLargeSchemeNeedsATenthBoughtAndTheGuaranteeCoversOnlyTheRest() throws Exception {
        AppHost.signIn();
        Activity slip = Screens.jczqSlipAtFiveTimes();
        Screens.tap(slip, "奖金优化");
        Activity plan = Screens.runUntilShown(slip, "共10注20元", 5000);
        plan.findViewById(R.id.tv_jczq_bonus_optimization_bet_money).performClick();
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < 2; i++) {
            keyboard.findViewById(R.id.iv_keyboard_delete).performClick();
        }
        for (String digit : new String[]{"1", "0", "0", "0"}) {
            Screens.tap(keyboard, digit, 0);
        }
        keyboard.findViewById(R.id.tv_keyboard_finish).performClick();
        plan = Screens.runUntilShown(plan, "共500注1000元", 5000);
        plan.findViewById(R.id.tv_title_right).performClick();
        Activity launch = Screens.runUntilShown(plan, "方案金额1000元，共1000份，每份1元", 5000);

        EditText bought = launch.findViewById(R.id.et_hemai_faqi_rengou);
        EditText guarantee = launch.findViewById(R.id.et_hemai_faqi_baodi);
        bought.setText("1200");
        assertEquals("认购份数不能超过1000份", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", bought.getText().toString());
        bought.setText("99");
        guarantee.setText("950");
        assertEquals("保底份数不能超过901份", ShadowToast.getTextOfLatestToast());
        assertEquals("901", guarantee.getText().toString());
        launch.findViewById(R.id.btn_hemai_bet_confirm_ok).performClick();
        assertEquals("提交至少认购100份", ShadowToast.getTextOfLatestToast());

        guarantee.setText("0");
        bought.setText("100");
        AppHost.settle(launch, 1100);
        Activity detail = launchAndOpen(launch, "我已认购100份");
        assertTrue(AppHost.visibleText(detail).contains("1000元"));
    }

    @Test
    public void aCustomFollowIsMadeOnceAndShownInTheCustomRecords() throws Exception {
        AppHost.signIn();
        // as a scheme's detail page opens it for the scheme's starter
        Navigator.openUserBetRecord(RuntimeEnvironment.getApplication(), "43", "测试用户", AppPreferences.getUserId());
        Activity custom = Screens.runUntilShown(null, "确认定制", 5000);
        custom.findViewById(R.id.btn_commit).performClick();
        assertEquals("认购金额必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.et_hemai_custom_made_money)).setText("10");
        AppHost.settle(custom, 1300);
        custom.findViewById(R.id.btn_commit).performClick();
        AppHost.settle(custom, 1000);
        assertEquals("定制成功！可在用户中心“定制记录”修改查看", ShadowToast.getTextOfLatestToast());

        Navigator.startActivity(RuntimeEnvironment.getApplication(), HeMaiCustomRecordActivity.class);
        Activity records = Screens.runUntilShown(custom, "进行中", 5000);
        String shown = AppHost.visibleText(records);
        assertTrue(shown, shown.contains("10元") && shown.contains("竞彩篮球") && shown.contains("1人"));

        Navigator.openUserBetRecord(RuntimeEnvironment.getApplication(), "43", "测试用户", AppPreferences.getUserId());
        custom = Screens.runUntilShown(records, "保存定制", 5000);
        assertEquals("10", ((EditText) custom.findViewById(R.id.et_hemai_custom_made_money)).getText().toString());
    }
}
