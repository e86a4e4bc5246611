/*
 * Shows the points ranking from the JfjingjiBean that IntegralContestFragment passes under the key
 * "jfjingjibean". It also shows a line about the user's own grade, worded for one of three ranges.
 * Tapping the join text closes the screen.
 */
package com.melvarel.zycp.fragment.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.IntegralRankAdapter;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.JfjingjiBean;
import com.melvarel.zycp.view.TitleBar;

/**
 * 积分竞技--排行榜
 */
public class IntegralRankFragment extends BaseFragment {
	private ListView listView;
	private TextView tvHint, tvRank, tvTip;
	private TextView tvJoin;
	private IntegralRankAdapter rankAdapter;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setText("排行榜");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.jifenjingji_paihang_fragment);
	}

	@Override
	protected void bindEvents() {
		listView = (ListView) findView(R.id.lv_jifen_paihang);
		tvHint = (TextView) findView(R.id.tv_jifen_paihang_nin);
		tvRank = (TextView) findView(R.id.tv_jifen_paihang_mingci);
		tvTip = (TextView) findView(R.id.tv_jifen_paihang_wei);
		tvJoin = (TextView) findView(R.id.tv_jifen_paihang_jc);
		tvJoin.setOnClickListener(this);
		listView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void initViews() {
		// getArguments must not be null here. If the key is missing or holds null, no adapter is
		// set and the rank texts keep their layout defaults.
		JfjingjiBean bean = (JfjingjiBean) getArguments().getSerializable("jfjingjibean");// 我的积分竞技界面传过来的数据模型
		if (bean != null) {
			rankAdapter = new IntegralRankAdapter(getActivity(), bean);
			listView.setAdapter(rankAdapter);
			// 用户当前排名
			if (bean.grade <= 10) {// 排名<=10名
				tvHint.setText("恭喜您进入榜单,当前排名");
				tvRank.setText("第" + bean.grade + "位");
				tvTip.setVisibility(View.GONE);
			} else if (bean.grade <= 500) {// 11-500名
				tvHint.setText("您当前排名");
				tvRank.setText("第" + bean.grade + "位");
				tvTip.setVisibility(View.VISIBLE);
				tvTip.setText(",未进入榜单");
			} else {
				tvHint.setText("您当前排名在");// >500名
				tvRank.setText("第500位");
				tvTip.setVisibility(View.VISIBLE);
				tvTip.setText("之外,未进入榜单");
			}
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_jifen_paihang_jc:
			// The join text just closes this screen.
			exitActivity();
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {

	}
}
