/*
 * Web-view page that adds a "more" menu to the title bar with two entries, the help centre and the
 * play introduction; the introduction opens for the lottery type passed in the intent extras.
 */
package com.melvarel.zycp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melvarel.zycp.activity.common.WebViewActivity;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class BetWebViewActivity extends WebViewActivity{

	@Override
	protected void onTitleBarInit(final TitleBar titleBar) {
		super.onTitleBarInit(titleBar);
		titleBar.moreButton.setVisibility(View.VISIBLE);

		titleBar.helpMenu.show(getMenuItems(), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of getMenuItems: 0 opens the help centre and 1 opens
				// the play introduction.
				if(position == 0) {
					Navigator.openHelpCenter(BetWebViewActivity.this);
				} else if(position == 1) {
					// The lottery type is read from the launching intent at tap time rather than
					// kept in a field.
					String mLotteryType = getIntent().getExtras().getString("lotteryType");
					Navigator.openPlayIntro(BetWebViewActivity.this, mLotteryType);
				}
			}
		});

	}

	/**
	 * 设置更多里面的内容
	 */
	private ArrayList<String> getMenuItems() {
		String[] itemArr = {"帮助中心", "玩法介绍"};
		ArrayList<String> items = new ArrayList<String>();
		for (String itemStr : itemArr) {
			items.add(itemStr);
		}
		return items;
	}

}
