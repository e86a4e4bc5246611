/*
 * Drives the title panel of the recommendation square. It routes taps on six layouts to screens,
 * fills three "new scheme" counters from a network call, and checks the user's expert state before
 * opening writing or personal-scheme pages. refresh() loads the counters, while click wiring and
 * ripple effects are set up once in the constructor. The expert-state check shows and hides a
 * loading overlay through MainActivity_v2, so context must be that activity for those paths.
 */
package com.melvarel.zycp.expertRecommend.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.CommendationSquareTitleBean;
import com.melvarel.zycp.bean.ExpertUserBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.CommendHallTitleLayoutBinding;
import com.melvarel.zycp.expertRecommend.MatchListFragment;
import com.melvarel.zycp.expertRecommend.MatchSelectFragment;
import com.melvarel.zycp.expertRecommend.apply.ExpertApplyPhoneFragment;
import com.melvarel.zycp.expertRecommend.home.BoughtRecommendFragment;
import com.melvarel.zycp.expertRecommend.home.PersonCenterFragment;
import com.melvarel.zycp.home.MainActivity_v2;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.MaterialRippleLayout;

public class RecommendSquareController implements View.OnClickListener {


	private Context context;
	private UserInfo user;
	private CommendHallTitleLayoutBinding binding;

	public RecommendSquareController(Context context, CommendHallTitleLayoutBinding binding) {
		this.context = context;
		this.binding = binding;

		// Listeners are attached on construction, so taps work before refresh() has ever loaded
		// the counts.
		bindClicks();
	}

	public void refresh() {
		loadSquareTitles();
	}

	private void bindClicks() {
		binding.writeCommendLayout.setOnClickListener(this);
		binding.mySchemeLayout.setOnClickListener(this);
		binding.commendMatchLayout.setOnClickListener(this);

		binding.freeLayout.setOnClickListener(this);
		binding.twoXOneLayout.setOnClickListener(this);
		binding.myAttentionLayout.setOnClickListener(this);

		applyRipple(binding.freeLayout);
		applyRipple(binding.twoXOneLayout);
		applyRipple(binding.myAttentionLayout);
	}

	@Override
	public void onClick(View v) {
		// Dispatch depends on each bound layout having one of these ids; a tapped view with any
		// other id does nothing.
		switch (v.getId()) {
			case R.id.ll_write_commend:
				openWriteCommend();
				break;
			case R.id.ll_commend_match:
				Navigator.openFragment(context, MatchListFragment.class);
				break;
			case R.id.ll_my_scheme:
				openMyScheme();
				break;

			case R.id.ll_free_qu:
				Navigator.openExpertRecommend(context, "recommend_free");
				break;
			case R.id.ll_2x1_qu:
				Navigator.openExpertRecommend(context, "recommend_2c1");
				break;
			case R.id.ll_my_attention:
				// This branch gates on isLoggedIn(), while the write and my-scheme paths gate on
				// getUserInfo() being non-null.
				user = App.getInstance().getUserInfo();
				if (App.getInstance().isLoggedIn()) {
					Navigator.openExpertRecommend(context, "recommend_gz");
				} else {
					Navigator.openLogin(context);
				}
				break;
		}
	}

	/**
	 * With no user info, the login screen opens instead of calling the server.
	 */
	private void openMyScheme() {
		user = App.getInstance().getUserInfo();
		if (user != null) {
			checkExpertState(user.id, "my");
		} else {
			Navigator.openLogin(context);
		}
	}

	private void openWriteCommend() {
		user = App.getInstance().getUserInfo();
		if (user != null) {
			checkExpertState(user.id, "ss");
		} else {
			Navigator.openLogin(context);
		}
	}

	/**
	 * Wraps the view in a hovering ripple overlay, grey #585858 at 0.2 alpha.
	 */
	private void applyRipple(View view) {
		MaterialRippleLayout.on(view).rippleOverlay(true).rippleColor(Color.parseColor("#585858")).rippleAlpha(0.2f).rippleHover(true).create();
	}

	/**
	 * The loading overlay is shown before the request and dismissed in onFinish, so it is cleared
	 * on both success and error. The source string picks the branch: "my" for the personal scheme
	 * and anything else for writing.
	 */
	private void checkExpertState(String id, final String source) {
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				if (responseModel.code.equals("3001")) {
					ExpertUserBean bean = (ExpertUserBean) responseModel.getResultObject();
					if ("my".equals(source)) {
						// Only state "2" leads to the personal centre; every other state,
						// including unknown ones, opens the bought-recommendations page.
						if ("2".equals(bean.state)) {
							Navigator.openFragment(context, PersonCenterFragment.class);
						} else {
							Navigator.openFragment(context, BoughtRecommendFragment.class);
						}
					} else {
						// For example, state "1" shows the audit-pending dialog and "4" shows the
						// server's promptMsg. Any other state, such as "3" or null, opens the
						// expert application page.
						if ("2".equals(bean.state)) {
							Navigator.openFragment(context, MatchSelectFragment.class);
						} else if ("1".equals(bean.state)) {
							showAuditPending();
						} else if ("4".equals(bean.state)) {
							showPrompt(bean.promptMsg);
						} else {
							Navigator.openFragment(context, ExpertApplyPhoneFragment.class);
						}
					}
				} else {
					ToastUtil.showToast(responseModel.msg);
				}
			}

			@Override
			public void onError() { }

			@Override
			public void onFinish() {
				((MainActivity_v2) context).dismissLoadingView();
			}
		};
		((MainActivity_v2) context).showLoadingView();
		RequestApi.fetchExpertUser(callback, id);
	}

	private void loadSquareTitles() {
		RequestApi.fetchMatchOne(new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel responseModel) {
				if (responseModel.code.equals("3001")) {
					CommendationSquareTitleBean bean = (CommendationSquareTitleBean) responseModel.getResultObject();
					EventPoster.postEvent(105, "");
					showCounts(bean);
				} else {
					ToastUtil.showToast(responseModel.msg);
				}
			}

			@Override
			public void onError() {
				EventPoster.postEvent(106, "");
			}

			@Override
			public void onFinish() { }
		});
	}

	/**
	 * A null bean leaves the previous texts in place. Each count is joined to the suffix as it is,
	 * so 5 gives "5个新方案".
	 */
	private void showCounts(CommendationSquareTitleBean bean) {
		if (bean != null) {
			binding.mianfeiDescribeText.setText(bean.freeProgramNum + "个新方案");
			binding.twoXOneDescribeText.setText(bean.programNumByCg + "个新方案");
			binding.myDescribeText.setText(bean.programNumByGz + "个新方案");
		}
	}


	private void showAuditPending() {
		DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		DialogUtil.showConfirmDialog(context, "提示", "申请已提交，等待审核！\r\n我们会在24小时内完成审核请耐心等待。审核结果会通过短信告知您。若有疑问请联系客服。", "确定", ok);
	}

	private void showPrompt(String msg) {
		DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		DialogUtil.showConfirmDialog(context, "提示", msg, "确定", ok);
	}
}
