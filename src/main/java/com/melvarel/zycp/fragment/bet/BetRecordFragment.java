/*
 * Shows the draw history list for one bet type inside the host activity's trend screen. bindEvents
 * finds the list, header and divider views and leaves only the record header visible. initViews
 * then builds a ZoushiRecordAdapter from the activity's trend info and the bet type set through
 * setBetType, so setBetType has to be called before the views are initialised.
 */
package com.melvarel.zycp.fragment.bet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.zst.Record11xuan5Activity;
import com.melvarel.zycp.adapter.ZoushiRecordAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.NumLotZoushiInfo;
import com.melvarel.zycp.view.TitleBar;

/**
 * 投注历史号码
 *
 */
public class BetRecordFragment extends BaseFragment {

	private NumLotZoushiInfo zoushiInfo;
	private ZoushiRecordAdapter recordAdapter;

    private String betType;

	private ListView listView;
    private LinearLayout headerLayout;
    private LinearLayout daxiaoHeader;
    private LinearLayout daxiaoHeader2;
    private View dividerView;

    private View dividerJoView;

	/**
	 * Returns the same fragment so the call can be chained at creation; the value is read only
	 * when initViews builds the adapter, so a bet type set after that has no effect.
	 */
	public BetRecordFragment setBetType(String betType) {
		this.betType = betType;
		return this;
	}

	@Override
	protected void onTitleBarInit(TitleBar bar) {
	}

	@Override
	protected void initData() {
		inflateView(R.layout.bet_record_q2zx_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = findView(R.id.lv_q2zx);
        headerLayout = findView(R.id.ll_record_header);
        daxiaoHeader = findView(R.id.ll_daxiao_header);
        daxiaoHeader2 = findView(R.id.ll_daxiao_header2);
        dividerView = findView(R.id.iv_hengxian_fenge);
        dividerJoView = findView(R.id.vi_hengxian_fenge_jo);
        headerLayout.setVisibility(View.VISIBLE);
        daxiaoHeader.setVisibility(View.GONE);
        daxiaoHeader2.setVisibility(View.GONE);
        dividerJoView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
		listView.setVerticalScrollBarEnabled(false);
	}

	@Override
	protected void initViews() {
		// The cast means this fragment works only inside Record11xuan5Activity; listView must
		// already have been assigned by bindEvents, or setAdapter fails.
		zoushiInfo = ((Record11xuan5Activity) getActivity()).getTrendInfo();
		recordAdapter = new ZoushiRecordAdapter(this.getActivity(), zoushiInfo,betType);
		listView.setAdapter(recordAdapter);
	}

	@Override
	protected void onEventReceived(MessageEvent messageEvent) {
	}

	@Override
	protected void handleClick(View v) {
	}
	
}
