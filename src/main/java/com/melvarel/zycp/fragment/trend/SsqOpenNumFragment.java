/*
 * Shows this lottery's opening numbers in a list under a header that scrolls sideways, and shows a
 * guide image on the first visits. A count stored in AppPreferences decides whether the guide
 * appears. The data comes from the host SzcZstActivity and later from the payload of each event
 * with code 41, and each update builds a new DrawResultAdapter. Touches on the header or list go
 * to the header's scroller, which the adapter also receives.
 */
package com.melvarel.zycp.fragment.trend;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.DrawResultAdapter;
import com.melvarel.zycp.activity.zst.SzcZstActivity;
import com.melvarel.zycp.bean.SsqZstDataInfo;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.view.TitleBar;

/**
 * 双色球-开奖号码
 */
public class SsqOpenNumFragment extends BaseFragment {
	private LinearLayout headLayout;
	private ListView listView;
	private SsqZstDataInfo info;
	private HorizontalScrollView headScroll;
	private DrawResultAdapter adapter;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}

	@Override
	protected void initData() {
		inflateView(R.layout.ssq_kjhm);
	}

	@Override
	protected void bindEvents() {
		final ImageView mGuiden = (ImageView) findView(R.id.iv_ssq_kjhm);
		int guideTime = AppPreferences.getSsqZoushiGuide();
		// The guide shows until the stored count reaches 2. For example, a stored 0 shows it and
		// saves 1, a stored 1 shows it and saves 2, and from then on it stays hidden.
		if (guideTime >= 2) {
			mGuiden.setVisibility(View.GONE);
		} else {
			mGuiden.setVisibility(View.VISIBLE);
			AppPreferences.setSsqZoushiGuide(++guideTime);
		}

		headLayout = (LinearLayout) findView(R.id.ssq_kjhm_head);
		listView = (ListView) findView(R.id.ssq_kjhm_lv);

		headScroll = (HorizontalScrollView) headLayout.findViewById(R.id.ssq_kjhm_head_sv);

		// headLayout is made clickable so it takes its own touch stream, which the listener
		// forwards to headScroll.
		headLayout.setFocusable(true);
		headLayout.setClickable(true);
		headLayout.setOnTouchListener(new HeadTouchListener());
		listView.setOnTouchListener(new HeadTouchListener());
		headScroll.setHorizontalFadingEdgeEnabled(false);
		headScroll.scrollTo(0, 0);

		// A touch anywhere on the guide hides it. Returning false lets the touch continue to other
		// handlers.
		mGuiden.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mGuiden.setVisibility(View.GONE);
				return false;
			}
		});
	}

	@Override
	protected void initViews() {
		info = (SsqZstDataInfo) ((SzcZstActivity) getActivity()).initViews();
		if (info != null) {
			// The fixed "51" is passed on the first build and again on every event update.
			adapter = new DrawResultAdapter(getActivity(), headScroll, info, "51");
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void handleClick(View mView) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
			case 41:
				info = (SsqZstDataInfo) event.payload;
				adapter = new DrawResultAdapter(getActivity(), headScroll, info, "51");
				listView.setAdapter(adapter);
				break;

			default:
				break;
		}
	}

	/**
	 * Passes each touch to headScroll and returns false so the touched view still acts on it.
	 */
	class HeadTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			headScroll.onTouchEvent(event);
			return false;
		}
	}
}
