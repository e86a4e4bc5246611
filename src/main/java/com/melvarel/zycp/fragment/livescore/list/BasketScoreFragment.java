/*
 * Basketball score list without push updates: it shows matches through a FocusMatchAdapter and
 * binds data only while lotteryType is "jclq".
 */
package com.melvarel.zycp.fragment.livescore.list;

import android.content.Context;

import com.melvarel.zycp.bean.live.LiveScoreBasketGameBaseBean;
import com.melvarel.zycp.forum.match.FocusMatchAdapter;

import java.util.ArrayList;

public class BasketScoreFragment extends LiveScoreListFragment {

	public BasketScoreFragment(Context context, String lotteryType) {
		super(context, lotteryType);
	}

	@Override
	protected void createAdapter() {
		adapter = new FocusMatchAdapter(context);
	}

	@Override
	protected void bindData() {
		// For any other type, setData still stores the items, but the adapter keeps its previous
		// rows.
		if("jclq".equals(lotteryType)){
			adapter.setData((ArrayList<LiveScoreBasketGameBaseBean>) items,
					refreshTime);
		}
	}

}
