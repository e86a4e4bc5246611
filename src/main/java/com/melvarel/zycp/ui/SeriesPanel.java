/*
 * Static helpers that inflate a lottery series grid and put it in as the second child of a
 * caller's LinearLayout. The three show methods differ only in the App list they use (all, recent
 * or open) and in the static flag and index they set. Each one replaces an existing second child,
 * records its index and posts event 44 with fromFuzhu. fillSeriesGrid sizes the grid, wires the
 * adapter and shows one of four marker images chosen by currentCaiType.
 */
package com.melvarel.zycp.ui;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.LotteryListAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.lottery.bean.Lottery;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class SeriesPanel {
	
	/**
	 * Process-wide flags, set to true once the matching series has been shown.
	 */
	public static boolean seriesLoaded1 = false;
	public static boolean seriesLoaded3 = false;
	public static boolean seriesLoaded2 = false;
	
	/**
	 * The index passed to the last successful show call for each series; -1 until then.
	 */
	public static int seriesIndex1 = -1;
	public static int seriesIndex3 = -1;
	public static int seriesIndex2 = -1;
	
	public static void showFirstSeries(int index, Context context, LinearLayout container1, int currentCaiType, boolean fromFuzhu){
		View view = View.inflate(context, R.layout.layout_xilie_view, null);
		
		ArrayList<Lottery> lotteries = App.getInstance().getAllLotteries();
		// A null list adds nothing and leaves the flag, index and event untouched.
		if(lotteries != null){
			fillSeriesGrid(context, view, lotteries, currentCaiType);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout container = new LinearLayout(context);
			container.addView(view, params);
			
			// With exactly two children, the second is taken as the earlier grid and removed, so
			// repeated calls replace it instead of stacking; with one child, the new grid becomes
			// the second.
			if(container1.getChildCount() == 2) {
				container1.removeViewAt(1);
			}
			
			container1.addView(container);
			
			seriesLoaded1 = true;
			seriesIndex1 = index;
			EventPoster.postEvent(44, fromFuzhu);
		}
	}
	
	public static void showSecondSeries(int index, Context context, LinearLayout container2, int currentCaiType, boolean fromFuzhu){
		View view = View.inflate(context, R.layout.layout_xilie_view, null);
		
		ArrayList<Lottery> lotteries = App.getInstance().getRecentLotteries();
		if(lotteries != null){
			fillSeriesGrid(context, view, lotteries, currentCaiType);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout container = new LinearLayout(context);
			container.addView(view, params);
			
			if(container2.getChildCount() == 2) {
				container2.removeViewAt(1);
			}
			
			container2.addView(container);
			
			seriesLoaded2 = true;
			seriesIndex2 = index;
			EventPoster.postEvent(44, fromFuzhu);
		}
	}
	
	public static void showThirdSeries(int index, Context context, LinearLayout container3, int currentCaiType, boolean fromFuzhu){
		View view = View.inflate(context, R.layout.layout_xilie_view, null);
		
		ArrayList<Lottery> lotteries = App.getInstance().getOpenLotteries();
		if(lotteries != null){
			fillSeriesGrid(context, view, lotteries, currentCaiType);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LinearLayout container = new LinearLayout(context);
			container.addView(view, params);
			
			if(container3.getChildCount() == 2) {
				container3.removeViewAt(1);
			}
			
			container3.addView(container);
			
			seriesLoaded3 = true;
			seriesIndex3 = index;
			EventPoster.postEvent(44, fromFuzhu);
		}
	}
	
	private static void fillSeriesGrid(Context context, View parent, ArrayList<Lottery> lotteries, int currentCaiType){
		GridView gvCaiTypeList = (GridView) parent.findViewById(R.id.gv_xilie);
		// Columns follow the item count up to four: 2 lotteries give 2 columns, while 9 give 4
		// columns over 3 rows.
		if(lotteries.size() < 4){
			gvCaiTypeList.setNumColumns(lotteries.size());
		}else{
			gvCaiTypeList.setNumColumns(4);
		}
		LotteryListAdapter adapter = new LotteryListAdapter(context, lotteries);
		gvCaiTypeList.setAdapter(adapter);
		// The adapter is also the click listener, so item taps are handled inside
		// LotteryListAdapter.
		gvCaiTypeList.setOnItemClickListener(adapter);
		
		initIndicators(parent, currentCaiType);
	}
	
	private static void initIndicators(View parent, int currentCaiType) {
		ArrayList<ImageView> ivList = new ArrayList<ImageView>();
		ImageView iv1 = (ImageView) parent.findViewById(R.id.iv_setting_indi_u1);
		ImageView iv2 = (ImageView) parent.findViewById(R.id.iv_setting_indi_u2);
		ImageView iv3 = (ImageView) parent.findViewById(R.id.iv_setting_indi_u3);
		ImageView iv4 = (ImageView) parent.findViewById(R.id.iv_setting_indi_u4);
		ivList.add(iv1);
		ivList.add(iv2);
		ivList.add(iv3);
		ivList.add(iv4);

		selectIndicator(ivList, currentCaiType);
	}
	
	/**
	 * The index is a 0-based position among the four images; any value outside 0 to 3 leaves all
	 * four invisible.
	 */
	private static void selectIndicator(ArrayList<ImageView> views, int currentIndex) {
		for (int i = 0; i < views.size(); i++) {
			if (i == currentIndex) {
				views.get(i).setVisibility(View.VISIBLE);
			} else {
				views.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}
	
}
