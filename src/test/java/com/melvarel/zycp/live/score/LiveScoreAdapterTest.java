package com.melvarel.zycp.live.score;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melvarel.zycp.AppTestCase;
import com.melvarel.zycp.R;
import com.melvarel.zycp.bean.JczqBfEventInfo;
import com.melvarel.zycp.bean.LiveScoreItem;
import com.melvarel.zycp.bean.LiveScoreSection;
import com.melvarel.zycp.live.LiveTestSteps;
import com.melvarel.zycp.live.settings.LiveScoreSettings;
import com.melvarel.zycp.live.tool.callback.ViewBinder;
import com.melvarel.zycp.live.tool.holder.ViewFinder;
import com.melvarel.zycp.live.tool.sectionlist.SectionListManager;
import com.stone.android.event.EventBus;
import com.stone.android.event.EventListener;
import com.stone.android.event.MessageEvent;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The score list's rules: how a match's state shows, and how pushed scores change the rows and report goals. */
public class LiveScoreAdapterTest extends AppTestCase {
    private static final long NOW = 1800000000000L - 1800000000000L % 3600000L;

    private SectionListManager<LiveScoreSection, LiveScoreItem> rows;
    private LiveScoreAdapter adapter;
    private RecyclerView list;
    private final List<JczqBfEventInfo> goals = new ArrayList<>();
    private final EventListener goalListener = event -> {
        if (event.code == 85) {
            goals.addAll((List<JczqBfEventInfo>) event.payload);
        }
    };

    @Before
    public void setUp() throws Exception {
        LiveTestSteps.freshProcess();
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(context);
        rows = new SectionListManager<>(context, list);
        adapter = new LiveScoreAdapter(rows, R.layout.item_live_score_football, R.layout.layout_section);
        rows.setAdapter(adapter);
        LiveScoreSettings.getInstance().liveTime = NOW;
        LiveScoreSettings.getInstance().tabKey = "jz";
        EventBus.getInstance().register(goalListener);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(goalListener);
    }

    @Test
    public void aMatchShowsItsStateClockAndScores() throws Exception {
        View row = bind(match(1, "0", "", 0));
        assertEquals("未", text(row, R.id.tv_time));
        assertEquals("20:45", text(row, R.id.tv_score));
        assertEquals("001", text(row, R.id.tv_match_id));

        row = bind(match(1, "1", "1-0", 20));
        assertEquals("20", text(row, R.id.tv_time));
        assertEquals("1-0", text(row, R.id.tv_score));
        assertEquals("(1-0)", text(row, R.id.tv_half_score));
        assertEquals("45+", text(bind(match(1, "1", "1-0", 50)), R.id.tv_time));
        assertEquals("中", text(bind(match(1, "2", "1-0", 50)), R.id.tv_time));
        assertEquals("65", text(bind(match(1, "3", "1-0", 20)), R.id.tv_time));
        assertEquals("90+", text(bind(match(1, "3", "1-0", 50)), R.id.tv_time));
        assertEquals("点球", text(bind(match(1, "11", "1-1", 10)), R.id.tv_time));
        assertEquals("准备点球", text(bind(match(1, "34", "1-1", 10)), R.id.tv_time));
        assertEquals("加时", text(bind(match(1, "7", "1-1", 10)), R.id.tv_time));

        LiveScoreItem over = match(1, "4", "2-1", 0);
        over.hy = "2-0";
        row = bind(over);
        assertEquals("完", text(row, R.id.tv_time));
        assertEquals("2-1", text(row, R.id.tv_score));
        assertEquals("(1-0)", text(row, R.id.tv_half_score));
        assertEquals("2", text(row, R.id.tv_home_yellow_card));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_home_yellow_card).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_away_yellow_card).getVisibility());

        LiveScoreItem extraTime = match(1, "10", "2-2", 0);
        extraTime.oc = "3-2";
        assertEquals("半场[1-0],120分钟[3-2]", text(bind(extraTime), R.id.tv_half_score));
        extraTime.ss = "120";
        extraTime.pc = "4-3";
        assertEquals("半场[1-0],120分钟[3-2],点球[4-3]", text(bind(extraTime), R.id.tv_half_score));
    }

    @Test
    public void pushedScoresUpdateTheRowsAndReportOnlyRisingTotalsAsGoals() throws Exception {
        LiveScoreItem home = match(1, "1", "1-0", 20);
        LiveScoreItem swapped = match(2, "1", "0-0", 20);
        swapped.away_home = 1;
        show(home, swapped);

        adapter.updateScores(push(event(1, "2-0"), event(2, "1-0")));
        LiveTestSteps.run(() -> false, 100);
        assertEquals("2-0", home.sc);
        // the feed gives this match's sides the other way round
        assertEquals("0-1", swapped.sc);
        assertEquals(2, goals.size());
        assertEquals("主1", goals.get(0).home);
        assertEquals("20", goals.get(0).goalTime);

        goals.clear();
        adapter.updateScores(push(event(1, "0-2"), event(2, "-")));
        LiveTestSteps.run(() -> false, 100);
        assertEquals("0-2", home.sc);
        assertEquals("0-0", swapped.sc);
        assertTrue(goals.isEmpty());

        // a row still holding "null-null" is passed over; the rest of the push still applies
        home.sc = "null-null";
        adapter.updateScores(push(event(1, "3-0"), event(2, "2-2")));
        assertEquals("null-null", home.sc);
        assertEquals("2-2", swapped.sc);
    }

    @Test
    public void tappingTheStickyHeaderAfterTheListEmptiesDoesNothing() throws Exception {
        FrameLayout header = new FrameLayout(list.getContext());
        rows.setStickyHeader(header, new ViewBinder() {
            public void bindViews(ViewFinder finder) {}
            public void bindData(Object object) {}
        });
        show(match(1, "1", "1-0", 20));
        rows.clearSections();
        rows.refreshList();
        header.performClick();
        assertEquals(1, adapter.getItemCount());
    }

    private static LiveScoreItem match(int id, String ss, String sc, int minutesIn) {
        LiveScoreItem item = new Gson().fromJson("{}", LiveScoreItem.class);
        item.match_id = id;
        item.mid = "20261216" + String.format("%03d", id);
        item.name = "意甲";
        item.league_color = "#3a7bd5";
        item.home = "主" + id;
        item.awary = "客" + id;
        item.dt = "2026-12-16 20:45:00";
        item.ss = ss;
        item.sc = sc;
        item.bc = "1-0";
        item.tstime = "" + (NOW - minutesIn * 60000L) / 1000;
        item.hr = "0-0";
        item.hy = "0-0";
        item.live_video = "";
        return item;
    }

    private static JczqBfEventInfo event(int id, String sc) {
        return new JczqBfEventInfo("" + id, sc, "1-0", "0-0", "1", "" + (NOW - 20 * 60000L) / 1000, NOW, "", "", "0-0");
    }

    private static ArrayList<JczqBfEventInfo> push(JczqBfEventInfo... events) {
        return new ArrayList<>(Arrays.asList(events));
    }

    private void show(LiveScoreItem... items) {
        LiveScoreSection section = new LiveScoreSection();
        section.groupId = "2026-12-16";
        rows.clearSections();
        rows.putSection(section, new ArrayList<>(Arrays.asList(items)));
        rows.refreshList();
    }

    /** The row of a single match, bound as the list binds it. */
    private View bind(LiveScoreItem item) {
        show(item);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
