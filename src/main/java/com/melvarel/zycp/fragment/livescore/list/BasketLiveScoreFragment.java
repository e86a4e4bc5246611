/*
 * Basketball live-score list that listens on the app event bus from construction until unregister
 * is called. It routes each code-74 push to its FocusMatchAdapter so rows update without a full
 * reload. The list data itself arrives through the base class's setData.
 */
package com.melvarel.zycp.fragment.livescore.list;

import android.content.Context;

import com.stone.android.event.EventBus;
import com.stone.android.event.EventListener;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.forum.match.FocusMatchAdapter;
import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;

import java.util.ArrayList;

public class BasketLiveScoreFragment extends LiveScoreListFragment {
	
	private EventListener wsListener = new EventListener() {
		@Override
		public void onEvent(MessageEvent event) {
			// Other event codes are ignored. The adapter cast relies on createAdapter always
			// installing a FocusMatchAdapter.
			switch (event.code) {
			// websocket push message
			case 74:
				final BasketballOddsInfo info = (BasketballOddsInfo) event.payload;
				
				DebugLog.logInfo("篮球接到消息-----" + info);
				
				((FocusMatchAdapter) adapter).updateMatch(info);
				break;
			}
		}
	};

	public BasketLiveScoreFragment(final Context context, String lotteryType) {
		super(context, lotteryType);

		// Registered after super() returns, so wsListener is already initialised. The bus keeps
		// this listener until unregister runs.
		EventBus.getInstance().register(wsListener);
	}

	@Override
	protected void createAdapter() {
		adapter = new FocusMatchAdapter(context);
	}

	@Override
	protected void bindData() {
		adapter.setData((ArrayList<LiveScoreBasketGameBaseBean>) items,
				refreshTime);
	}
	
	public void unregister() {
		EventBus.getInstance().unregister(wsListener);
	}

}
