package com.melvarel.zycp.fragment.bet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.melvarel.zycp.AppHost;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.lottery.bet.BetSchemeList;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.sports.Screens;
import com.melvarel.zycp.util.Navigator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Steps of the number-lottery tests: sign in, open a bet page, pick balls, answer dialogs, read the balance. */
public class Betting {

    /** A fresh start: the pages earlier tests left are closed and the app's bet slip is empty. */
    public static void reset() {
        AppHost.closeAll();
        BetSchemeList.getInstance().clear();
    }

    /** The signed-in user's usable balance as the server reports it. */
    public static String balance() throws Exception {
        return ((UserInfo) AppHost.answer(callback -> RequestApi.fetchUserProfile(AppPreferences.getUserId(), callback))
                .getResultObject()).usableMoney;
    }

    /** The issue on sale as the server tells it. */
    public static String currentIssue(String lotType) throws Exception {
        return periodOnSale(lotType).issue;
    }

    /** The issue on sale and the time left to bet on it, as the server tells them. */
    public static NumLotPeriodInfo periodOnSale(String lotType) throws Exception {
        return (NumLotPeriodInfo) AppHost.answer(callback -> RequestApi.fetchLotteryInfo(lotType, callback)).getResultObject();
    }

    /** Opens a lottery's bet page as the home grid does and waits for its issue. */
    public static Activity openBetPage(String lotType) throws Exception {
        Navigator.openLotteryBet(RuntimeEnvironment.getApplication(), lotType, null);
        Activity page = next(null);
        return until(page, "截止");
    }

    /** The next activity the app starts. */
    public static Activity next(Activity current) throws Exception {
        for (int i = 0; i < 50; i++) {
            Activity started = AppHost.follow(current);
            if (started != null) {
                return started;
            }
        }
        throw new AssertionError("no activity started from " + current);
    }

    /** Runs the app until the screen shows the text (or 5 s are up); follows activities it starts. */
    public static Activity until(Activity current, String text) throws Exception {
        for (int i = 0; i < 50 && !AppHost.visibleText(current).contains(text); i++) {
            Activity started = AppHost.follow(current);
            current = started != null ? started : current;
        }
        return current;
    }

    /** Taps balls by their labels, one comma list per bet area. */
    public static void pick(Activity page, String... areas) {
        ViewGroup box = page.findViewById(R.id.betAreaContainer);
        for (int i = 0; i < areas.length; i++) {
            for (String ball : areas[i].split(",")) {
                withText(box.getChildAt(i), ball).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps the picks and 投注 on a bet page; the confirm page, once it shows its issue. */
    public static Activity confirm(Activity page, String... areas) throws Exception {
        pick(page, areas);
        page.findViewById(R.id.btn_bet).performClick();
        return until(next(page), "截止");
    }

    /**
     * Answers 提交成功 with its back button (返回投注 or 返回) and takes the bet page it reopens, so that the next page
     * a test opens is the one its next step follows (Robolectric hands the latest started activity out first).
     */
    public static Activity backToBetting(Activity confirm, String back) throws Exception {
        answerDialog("提交成功", back);
        return next(confirm);
    }

    /** The first shown view under root whose text is text, or null. */
    public static View withText(View root, String text) {
        List<View> found = Screens.withText(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for a shown dialog whose text holds the message, and taps its button. */
    public static void answerDialog(String message, String button) throws Exception {
        AppHost.runUntil(() -> dialogButton(message, button) != null, 5000);
        dialogButton(message, button).performClick();
    }

    /** Whether a shown dialog holds the text. */
    public static boolean dialogShows(String text) {
        return dialogButton(text, text) != null;
    }

    private static View dialogButton(String message, String button) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View window = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && AppHost.visibleText(window).contains(message)) {
                return withText(window, button);
            }
        }
        return null;
    }
}
