/*
 * Live-score list backed by a SingleMatchAdapter. Like the basketball live list, it listens on the
 * event bus from construction until unregister is called and forwards code-74 pushes to the
 * adapter for in-place row updates.
 */
package com.melvarel.zycp.fragment.livescore.list;

import android.content.Context;
import android.view.View;

import com.stone.android.event.EventBus;
import com.stone.android.event.EventListener;
import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.forum.match.SingleMatchAdapter;
import com.melvarel.zycp.msgcenter.websocket.BasketballOddsInfo;

import java.util.ArrayList;

public class LiveScoreFragment extends LiveScoreListFragment {
	private EventListener wsListener = new EventListener() {
		@Override
		public void onEvent(MessageEvent event) {
			// Other codes are ignored. The cast depends on createAdapter having installed a
			// SingleMatchAdapter.
			switch (event.code) {
			// websocket push message
			case 74:
				final BasketballOddsInfo info = (BasketballOddsInfo) event.payload;
				
				((SingleMatchAdapter) adapter).updateMatch(info);
				break;
			}
		}
	};
	

	public LiveScoreFragment(Context context, String lotteryType) {
		super(context, lotteryType);
		
		EventBus.getInstance().register(wsListener);
	}

	@Override
	protected void createAdapter() {
		// This runs inside the base constructor, before this class's own fields are set, so only
		// base-class state such as config and noMatchView is usable here. The empty-view state set
		// here is overridden by the next setData.
		if (!config.refreshing) {
			noMatchView.setVisibility(View.VISIBLE);
		}else{
			noMatchView.setVisibility(View.GONE);
		}
		adapter = new SingleMatchAdapter(context);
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
