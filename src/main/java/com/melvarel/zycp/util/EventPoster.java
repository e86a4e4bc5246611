/*
 * Posts MessageEvent objects, each pairing an integer code with a payload, to the bus returned by
 * EventBus.getInstance(). postEvent accepts any code, each postCodeN method fixes one code for an
 * arbitrary payload, and postClassCode0 and postClassCode2 send a Class as payload under codes 0
 * and 2. registerFragments sends a batch of code 0 events, one per bet or trend fragment class. No
 * state is kept here; what each code does is up to whoever handles it on the bus.
 */
package com.melvarel.zycp.util;

import com.stone.android.event.MessageEvent;
import com.stone.android.event.EventBus;
import com.melvarel.zycp.fragment.bet.PassThroughBetFragment;
import com.melvarel.zycp.fragment.bet.EmptyBetFragment;
import com.melvarel.zycp.fragment.bet.RedBallLinkFragment;
import com.melvarel.zycp.fragment.bet.UnlinkedBetFragment;
import com.melvarel.zycp.fragment.bet.XyscTrendFragment;
import com.melvarel.zycp.fragment.bet.ZoneLinkFragment;
import com.melvarel.zycp.fragment.bet.MultiBetChecker;
import com.melvarel.zycp.fragment.bet.SingleBetChecker;
import com.melvarel.zycp.fragment.bet.ColdPanel;
import com.melvarel.zycp.fragment.bet.JczqBetFragment;
import com.melvarel.zycp.fragment.bet.JclqBetFragment;
import com.melvarel.zycp.fragment.bet.KingBjdcBetFragment;
import com.melvarel.zycp.fragment.bet.SfcRen9BetFragment;
import com.melvarel.zycp.fragment.bet.K3ZstBetFragment;
import com.melvarel.zycp.fragment.bet.ZstKlpkFragment;

public class EventPoster {
    /**
     * General form of every method below: a new MessageEvent per call, posted immediately.
     */
    public static void postEvent(int eventCode, Object data) {
        MessageEvent event = new MessageEvent(eventCode, data);
        EventBus.getInstance().post(event);
    }

    /**
     * Equivalent to postEvent(60, data); each following postCodeN method differs only in its fixed
     * code number, so renaming or renumbering one changes what receivers see.
     */
    public static void postCode60(Object data) {
        MessageEvent event = new MessageEvent(60, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode27(Object data) {
        MessageEvent event = new MessageEvent(27, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode23(Object data) {
        MessageEvent event = new MessageEvent(23, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode25(Object data) {
        MessageEvent event = new MessageEvent(25, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode24(Object data) {
        MessageEvent event = new MessageEvent(24, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode4(Object data) {
        MessageEvent event = new MessageEvent(4, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode18(Object data) {
        MessageEvent event = new MessageEvent(18, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode71(Object data) {
        MessageEvent event = new MessageEvent(71, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode9(Object data) {
        MessageEvent event = new MessageEvent(9, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode103(Object data) {
        MessageEvent event = new MessageEvent(103, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode21(Object data) {
        MessageEvent event = new MessageEvent(21, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode63(Object data) {
        MessageEvent event = new MessageEvent(63, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode17(Object data) {
        MessageEvent event = new MessageEvent(17, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode11(Object data) {
        MessageEvent event = new MessageEvent(11, data);
        EventBus.getInstance().post(event);
    }

    public static void postCode10(Object data) {
        MessageEvent event = new MessageEvent(10, data);
        EventBus.getInstance().post(event);
    }

    /**
     * Sends the Class object itself as the payload; registerFragments uses this for every fragment
     * class.
     */
    public static void postClassCode0(Class klass) {
        MessageEvent event = new MessageEvent(0, klass);
        EventBus.getInstance().post(event);
    }

    /**
     * Posts fifteen code 0 events, one per fragment class, in the order listed; each call repeats
     * the whole batch.
     */
    public static void registerFragments() {
        postClassCode0(RedBallLinkFragment.class);
        postClassCode0(ZoneLinkFragment.class);
        postClassCode0(MultiBetChecker.class);
        postClassCode0(SingleBetChecker.class);
        postClassCode0(UnlinkedBetFragment.class);
        postClassCode0(PassThroughBetFragment.class);
        postClassCode0(EmptyBetFragment.class);
        postClassCode0(ColdPanel.class);
        postClassCode0(JczqBetFragment.class);
        postClassCode0(JclqBetFragment.class);
        postClassCode0(KingBjdcBetFragment.class);
        postClassCode0(SfcRen9BetFragment.class);
        postClassCode0(K3ZstBetFragment.class);
        postClassCode0(ZstKlpkFragment.class);
        postClassCode0(XyscTrendFragment.class);
    }

    /**
     * Same as postClassCode0 but under code 2, for one class chosen by the caller.
     */
    public static void postClassCode2(Class klass) {
        MessageEvent event = new MessageEvent(2, klass);
        EventBus.getInstance().post(event);
    }
}
