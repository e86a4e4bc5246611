/*
 * Shows the details of one draw. It reads lotteryType, lotteryName and issue from the host
 * activity's intent extras and requests the draw with RequestApi.fetchPrizeAfter. When the reply
 * code is "3001", it stores the bean and fills the header, the result view, the sales and pool
 * figures and one row per prize entry; other reply codes only show the reply message as a toast. A
 * loading indicator is shown before the request and dismissed in onFinish. The bet button opens
 * betting for the same lotteryType, posts class events for the list fragment and the activity, and
 * closes this screen.
 */
package com.melvarel.zycp.fragment.draw;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingKaiJiangDaTingActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KingKaiJiangDaTingLSKJDetailsBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.AppConfigLoader;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.text.DecimalFormat;

public class KaiJiangDaTingDetailsFragment extends BaseFragment {
	private TextView nameText, issueText, dateText, salesText, winMoneyText;
	private LinearLayout contentRoot, itemsRoot;
	private Button betButton;
	private TitleBar titleBar7;
	/**
	 * Fixed game id sent with the details request.
	 */
	private String gameId = "1";

	// data
	private String lotteryType,lotteryName,issue;
	/**
	 * Set only by a "3001" reply; fillDetails does nothing while it is null.
	 */
	private KingKaiJiangDaTingLSKJDetailsBean detailBean;
	private LayoutInflater inflater;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		// Kept so fillDetails can replace the title with the lot name once data arrives;
		// lotteryName is still null here if initViews has not run yet.
		this.titleBar7 = titleBar;
		titleBar.setTitleText(lotteryName);
	}

	@Override
	protected void initData() {
		inflateView(R.layout.king_kaijiang_dating_details_layout);
	}

	@Override
	protected void bindEvents() {
		nameText = (TextView) findView(R.id.tv_kaijiang_dating_details_name);
		issueText = (TextView) findView(R.id.tv_kaijiang_dating_details_issue);
		dateText = (TextView) findView(R.id.tv_kaijiang_dating_details_date);

		contentRoot = (LinearLayout) findView(R.id.ll_kaijiang_dating_details_content_root);

		salesText = (TextView) findView(R.id.tv_kaijiang_dating_details_sales_volume); // 销售金额
		winMoneyText = (TextView) findView(R.id.tv_kaijiang_dating_details_win_money); // 奖池


		itemsRoot = (LinearLayout) findView(R.id.ll_kjdt_details_item_root);

		betButton = (Button) findView(R.id.btn_bet);
		betButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// data
		inflater = LayoutInflater.from(getActivity());
		// Needs the activity to carry extras; these three keys are the ones the list fragment puts
		// in its bundle.
		lotteryType = getActivity().getIntent().getExtras().getString("lotteryType");
		lotteryName = getActivity().getIntent().getExtras().getString("lotteryName");
		issue = getActivity().getIntent().getExtras().getString("issue");
		// The request goes out before the visibility check below, and betButton must already have
		// been bound in bindEvents.
		loadDetails();


		// Hides the bet button when the app config's isReplaceHomeShow flag is false.
		if (!AppConfigLoader.getAppConfig().isReplaceHomeShow()) {
			betButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bet: // 去中奖
			// Opens betting for this lotteryType, then posts class events for the list fragment
			// and the activity before exiting.
			Navigator.openBetFromScore(getActivity(),lotteryType);
			EventPoster.postClassCode0(KaiJiangDaTingDfListFragment.class);
			EventPoster.postClassCode0(KingKaiJiangDaTingActivity.class);
			exitActivity();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	/*======================加载彩种大厅开奖详情数据======================*/


	private void loadDetails() {

		ResultCallback resultCallback = new ResultCallback() {

			@Override
			public void onSuccess(ResponseModel rm) {
				// Only "3001" fills the screen; "3124" and every other code show rm.msg and leave
				// the views as they were.
				if (rm.code.equals("3001")) {
					detailBean = (KingKaiJiangDaTingLSKJDetailsBean) rm.getResultObject();
					fillDetails();
				} else if (rm.code.equals("3124")) {
					ToastUtil.showToast(rm.msg);
				} else {
					ToastUtil.showToast(rm.msg);
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};

		// onFinish of the callback above dismisses this indicator.
		showLoading();
		RequestApi.fetchPrizeAfter(gameId, lotteryType, issue, resultCallback);
	}

	private void fillDetails() {
		if (detailBean != null) {
			// Null when onTitleBarInit has not stored a bar, in which case only the body is
			// filled.
			if (titleBar7 != null) {
				titleBar7.setTitleText(detailBean.lotName);
			}

			nameText.setText(detailBean.lotName);
			issueText.setText("第"+detailBean.issue+"期");
			dateText.setText(detailBean.getTime());
			// The bean builds the result view for the current activity, and the view is appended
			// after any views already in contentRoot.
			contentRoot.addView(detailBean.getQGOpenAwardContentView(getActivity()));

			// Groups thousands and keeps up to two decimals, e.g. a sale of "1234567.5" shows as
			// 1,234,567.5 and "1000" as 1,000.
			DecimalFormat format = new DecimalFormat("###,###.##");
			double a = Double.valueOf(detailBean.sale);
			double b = Double.valueOf(detailBean.pool);
			salesText.setText(format.format(a));
			winMoneyText.setText(format.format(b));

			betButton.setText("去中奖");

			// Cleared first so repeated fills do not stack prize rows.
			itemsRoot.removeAllViews();
			if (detailBean.prizeDetail != null && detailBean.prizeDetail.size() > 0) {
				for (int i = 0; i < detailBean.prizeDetail.size(); i++) {
					// Each entry is split on "_" into name, amount and count, e.g. "A_5000000_3"
					// shows as A, 5,000,000元 and 3注.
					final String[] items = detailBean.prizeDetail.get(i).split("_");
					View view =   inflater.inflate(R.layout.king_kaijiang_dating_details_item_layout, null);
					LinearLayout llay = (LinearLayout) view.findViewById(R.id.ll_kjdt_details_item_child_root);
					// One cell is filled per child of the row layout. The first child gets the raw
					// name, the second the grouped amount with 元, and every later child the
					// grouped count with 注, so items needs at least as many parts as there are
					// children.
					int count = llay.getChildCount();
					for (int j = 0; j < count; j++) {
						TextView itemText = (TextView) llay.getChildAt(j);
						if (j == 0) {
							itemText.setText(items[j]);
						} else if (j == 1) {
							itemText.setText(String.format("%,d", Integer.parseInt(items[j])) + "元");
						} else {
							itemText.setText(String.format("%,d", Integer.parseInt(items[j])) + "注");
						}
					}

					itemsRoot.addView(view);
				}

			}
		}
	}

	/*======================加载彩种大厅开奖详情数据======================*/
}
