/*
 * Drives a collapsible draw-results Panel whose child views are looked up once in the constructor.
 * Opening or closing the panel animates an arrow and switches the handle text; on open a guide
 * icon may show for one second. showPeriod fills in the period line and prize pool, then sets
 * which title parts show for the lottery id. setKjResults creates the history adapter on its first
 * call and refreshes it afterwards.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.view.Panel;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.AwardHistoryAdapter;
import com.melvarel.zycp.bean.NumLotKjInfo;
import com.melvarel.zycp.bean.NumLotPeriodInfo;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.EventCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.IntervalTimer;

import java.util.ArrayList;

/**
 * 开奖结果面板
 */
public class LotteryResultPanel {

	protected Context context;
	protected Lottery lottery;

	protected Panel panel;
	public ListView resultList;
	protected AwardHistoryAdapter resultAdapter;

	protected TextView statusView;
	protected TextView periodView;
	protected TextView issueView;
	protected TextView toggleText;
	protected ImageView arrowIcon;
	protected ImageView guideIcon;
	protected TextView prizePoolView;
	protected LinearLayout countdownLayout;

	protected NumLotPeriodInfo periodInfo;
	protected ArrayList<NumLotKjInfo> kjList;
	protected LinearLayout titleLayout;
	private IntervalTimer timer;
	/**
	 * Six minutes in milliseconds, 360000.
	 */
	private int refreshInterval = 1000 * 60 * 6;
	protected LinearLayout titleRoot;

	public LotteryResultPanel(Lottery lottery, Context context, Panel panel) {
		this.lottery = lottery;
		this.context = context;
		this.panel = panel;
		// All view fields are filled here, before any public method can use them.
		initViews();
	}

	EventCallback timerListener = new EventCallback() {

		@Override
		public void dispatchEvent(int eventId, Object... data) {
			// Each timer tick posts event code 27 with an empty string.
			EventPoster.postCode27("");
		}
	};

	Handler refreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 设置定时器
			timer = new IntervalTimer(0, 1000 * 5, timerListener);
			timer.start();
		}

	};

	private void initViews() {
		prizePoolView = (TextView) panel.findViewById(R.id.tv_pize_pool);

		titleRoot = (LinearLayout) panel.findViewById(R.id.ll_title_root);
		statusView = (TextView) panel.findViewById(R.id.tv_xingtai);
		issueView = (TextView) panel.findViewById(R.id.tv_shi_ji_hao);
		titleLayout = (LinearLayout) panel.findViewById(R.id.ll_titleView);
		resultList = (ListView) panel.findViewById(R.id.lv_kjResult);
		countdownLayout = (LinearLayout) panel.findViewById(R.id.ll_dao_ji_shi_root);
		periodView = (TextView) panel.findViewById(R.id.tv_period_message); // 期次信息
		arrowIcon = (ImageView) panel.findViewById(R.id.iv_right_arrow);
		toggleText = (TextView) panel.findViewById(R.id.tv_handler);
		guideIcon = (ImageView) panel.findViewById(R.id.iv_dianji_guide);
		// The guide icon starts hidden and is only shown from the open callback.
		guideIcon.setVisibility(View.GONE);

		final Animation animDown = AnimationUtils.loadAnimation(context, R.anim.wanfa_icon_down);
		final Animation animUp = AnimationUtils.loadAnimation(context, R.anim.wanfa_icon_up);
		// With fill-after, the arrow keeps its end rotation instead of snapping back when the
		// animation ends.
		animDown.setFillAfter(true);
		animUp.setFillAfter(true);

		panel.setOnPanelListener(new Panel.OnPanelListener() {

			@Override
			public void onPanelOpened(Panel panel) {
				arrowIcon.startAnimation(animDown);
				toggleText.setText("收起");

				// The guide shows only when a lottery is set and the preference says the chart
				// page has not been visited. The delayed task below hides it after 1000 ms either
				// way.
				if (lottery != null && !AppPreferences.isHasStartedZsPage()) {
					guideIcon.setVisibility(View.VISIBLE);
				}

				// 延时1秒
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						guideIcon.setVisibility(View.GONE);

					}
				}, 1000);

			}

			@Override
			public void onPanelClosed(Panel panel) {
				arrowIcon.startAnimation(animUp);
				toggleText.setText("下拉");
			}
		});
	}

	/**
	 * 展开开奖结果面板
	 */
	public void expandPanel() {
		if (!panel.isOpen()) {
			panel.setOpen(true, true);
		}
	}

	public void showPeriod(NumLotPeriodInfo periodInfo) {
		this.periodInfo = periodInfo;
		String issue = periodInfo.issue;
		String stopBetTime = periodInfo.endTime;
		String kjTime = periodInfo.awardTime;

		// 期次信息
		String periodInfoText = "第" + issue + "期    " +
				periodInfo.getFormartEndTime() + "截止, " +
				periodInfo.getFormartAwardTime() + "开奖";
		periodView.setText(periodInfoText);

		// 奖池
		String prizePoolText = CommonUtils.toColoredHtml(periodInfo.awardPool, "#BC2238");

		// Only ids "51" and "23529" show the prize pool. lotId must not be null, since equals is
		// called on it.
		if (periodInfo.lotId.equals("51") || periodInfo.lotId.equals("23529")) {
			prizePoolView.setVisibility(View.VISIBLE);
			// awardPool must be a plain integer string, or Long.parseLong throws. In an
			// English-style default locale, "1234567" becomes "1,234,567" followed by a line
			// separator from %n.
			String text = String.format("%,d%n", Long.parseLong(periodInfo.awardPool));
			prizePoolView.setText(Html.fromHtml("奖池滚存" + " : " + " " + CommonUtils.toColoredHtml(text + "元", "#BC2238")));
		} else {
			prizePoolView.setVisibility(View.GONE);
		}

		updateTitleVisibility();
	}

	private void updateTitleVisibility() {
		// Looks the title views up again by the same ids used in initViews.
		titleRoot = (LinearLayout) panel.findViewById(R.id.ll_title_root);
		statusView = (TextView) panel.findViewById(R.id.tv_xingtai);
		issueView = (TextView) panel.findViewById(R.id.tv_shi_ji_hao);
		// "52" shows the whole title, "33" hides the issue view, and other ids that are neither
		// Gpc nor "51"/"23529" hide both the status and issue views. Gpc ids and "51"/"23529" hide
		// the whole title root.
		if ("52".equals(periodInfo.lotId)) {
			titleRoot.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.VISIBLE);
			issueView.setVisibility(View.VISIBLE);
		} else if ("33".equals(periodInfo.lotId)) {
			titleRoot.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.VISIBLE);
			issueView.setVisibility(View.GONE);
		} else if (!Lottery.isGpc(periodInfo.lotId) && (!"51".equals(periodInfo.lotId) && !"23529".equals(periodInfo.lotId))) {
			titleRoot.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			issueView.setVisibility(View.GONE);
		} else {
			titleRoot.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns 1 for every code; subclasses can override it because it is protected.
	 */
	protected int getMinCount(String disCode) {
		return 1;
	}

	public void setKjResults(ArrayList<NumLotKjInfo> kjResults) {
		this.kjList = kjResults;
		// The adapter is built on the first call with lottery.lotType, so lottery must be non-null
		// by then; later calls only swap the list and refresh.
		if (resultAdapter == null) {

			resultAdapter = new AwardHistoryAdapter(context, lottery.lotType);
			resultList.setAdapter(resultAdapter);
		}
		resultAdapter.setAwardList(kjResults);
		resultAdapter.notifyDataSetChanged();
	}

}
