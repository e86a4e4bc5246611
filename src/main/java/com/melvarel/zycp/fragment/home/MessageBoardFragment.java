/*
 * Lets a user leave a support message by picking a question type in a dialog, writing the content
 * and, when logged out, giving a contact. The question types are fetched once and kept in a static
 * field, so later instances of this screen reuse them. A chosen type arrives as event 29 with its
 * name, which sets the type text and looks up questionKindId by that name. submitMessage checks
 * the required fields, records the send time for the 10-second gap, and posts through
 * RequestApi.fetchCpList. Login state decides whether contact is sent and how success is shown.
 */
package com.melvarel.zycp.fragment.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.BankChooseAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.KefuQuestionTypeBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.CustomEditText;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 在线客服---我要留言
 */
public class MessageBoardFragment extends BaseFragment {

	/**
	 * Static, so it is shared by every instance and outlives this screen. It stays null until the
	 * first successful load.
	 */
	public static ArrayList<KefuQuestionTypeBean.QuestionList> questionTypes;// 问题类型
	/**
	 * Stays null until event 29 matches a type name. The submit only checks that typeText is
	 * filled, not this id.
	 */
	private String questionKindId;
	private TextView typeText;// 咨询类型
	private CustomEditText phoneEdit;// 联系方式
	private RelativeLayout typeLayout;// 布局
	private EditText contactEdit;// 留言内容
	private RevealButton submitButton;// 提交按钮
	private CustomDialog typeDialog;// 弹窗
	/**
	 * This is -1 after a logged-in submit and counts logged-out submits from 1 upward. onSuccess
	 * uses its sign to pick the dialog or the toast-and-exit; at 0 it does neither.
	 */
	private int submitCount = 0;
	/**
	 * Starts at 0, so the first submit always passes the 10-second check. It is set when a request
	 * is sent and reset to 0 on error.
	 */
	private long lastSubmitTime;// 记录上一次提交时间

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.titleText.setText("我要留言");
	}

	@Override
	protected void initData() {
		inflateView(R.layout.liuyan_fragment_2l_liuyan);
	}

	@Override
	protected void bindEvents() {
		phoneEdit = (CustomEditText) findView(R.id.cet_liuyan_2l_tel);
		typeText = (TextView) findView(R.id.tv_liuyan_2l_type);
		submitButton = (RevealButton) findView(R.id.rb_liuyan_2l);
		contactEdit = (EditText) findView(R.id.et_liuyan_2l_contact);
		typeLayout = (RelativeLayout) findView(R.id.rl_liuyan_2l_type);
		typeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {

		if (App.getInstance().isLoggedIn()) {
			phoneEdit.setVisibility(View.GONE);
		} else {
			phoneEdit.setVisibility(View.VISIBLE);
		}
		// 如果已经加载过，直接取保存的。第一次进入该页面来这里
		if (getQuestionTypes() == null) {
			loadQuestionTypes();
		}
	}

	@Override
	protected void handleClick(View findViewById) {
		switch (findViewById.getId()) {
			case R.id.rl_liuyan_2l_type:

				// When the list is not loaded yet, this starts a load but does not open the
				// dialog. The user has to tap again once it arrives.
				if (getQuestionTypes() == null) {
					Toast.makeText(getActivity(), "正在获取列表...", Toast.LENGTH_SHORT).show();
					loadQuestionTypes();
				} else {
					showTypeDialog(getQuestionTypes());
				}
				break;
			case R.id.rb_liuyan_2l:
				// Submitting at time t and tapping again at t + 4000 ms shows the toast; after t +
				// 10000 ms it submits. A submit that fails the field checks does not set the time.
				if (System.currentTimeMillis() - lastSubmitTime > 10000) {// 大于10秒
					submitMessage();
				} else {
					Toast.makeText(getActivity(), "亲,提交留言不要太频繁哦!", Toast.LENGTH_SHORT).show();
				}
				break;

		}
	}

	/**
	 * 显示类型选择窗
	 */
	private void showTypeDialog(ArrayList<KefuQuestionTypeBean.QuestionList> types) {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setTitle("留言类型");

		ArrayList<String> stringArrayList = new ArrayList<>();
		// The names keep the list's order. Event 29 maps a name back to its id, so when two types
		// share a name the first one's id wins.
		for (int i = 0; i < types.size(); i++) {
			stringArrayList.add(types.get(i).questionName);
		}
		if (stringArrayList != null) {
			BankChooseAdapter adapter = new BankChooseAdapter(getActivity(), stringArrayList, typeText);
			typeDialog = builder.createListDialog(stringArrayList, adapter, adapter);
			typeDialog.show();
		}
	}

	/**
	 * 提交留言
	 */
	private void submitMessage() {
		ResultCallback extraCallbackResult = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel rMode) {
				if (rMode.code.equals("1002")) {
					// On this code all three inputs are cleared whatever the login state. Only
					// then does submitCount choose the dialog or the toast-and-exit.
					phoneEdit.setText("");
					typeText.setText("");
					contactEdit.setText("");
					if (submitCount > 0) {// 未登录时提交成功
						CustomDialog dialog = new CustomDialog.Builder(getActivity()).createDialogByType(2);
						dialog.show();
					} else if (submitCount < 0) {
						Toast.makeText(getActivity(), rMode.msg, Toast.LENGTH_SHORT).show();
						exitActivity();
					}

				} else {
					Toast.makeText(getActivity(), rMode.msg + ",请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
				// Clearing the time lets the user retry at once after a network error, without
				// waiting out the 10 seconds.
				lastSubmitTime = 0;
			}

			@Override
			public void onFinish() {
				dismissLoading();

			}
		};

		UserInfo userInfo = App.getInstance().getUserInfo();
		HashMap<String, String> params = new HashMap<String, String>();
		if (App.getInstance().isLoggedIn()) {
			// When logged in, only type and content are required and no contact is sent. The user
			// id comes from getUserInfo.
			if (typeText.getText().length() != 0 && contactEdit.getText().length() != 0) {
				params.put("sid", App.getInstance().getChannelId());
				params.put("userId", userInfo.id);
				params.put("kind", questionKindId);
				params.put("content", contactEdit.getText() + "");
				params.put("ip", "11111111");
				showLoading();
				lastSubmitTime = System.currentTimeMillis();
				submitCount = -1;
				RequestApi.fetchCpList(params, extraCallbackResult);
			} else {
				Toast.makeText(getActivity(), "请填写完整留言", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (typeText.getText().length() != 0 && contactEdit.getText().length() != 0 && phoneEdit.getText().length() != 0) {
				params.put("sid", App.getInstance().getChannelId());
				params.put("userId", "");
				params.put("kind", questionKindId);
				params.put("content", contactEdit.getText() + "");
				params.put("ip", "11111111");
				params.put("contact", phoneEdit.getText() + "");
				showLoading();
				lastSubmitTime = System.currentTimeMillis();
				// Math.max turns a previous logged-in value of -1 into 1, the same as a fresh
				// start from 0.
				submitCount = Math.max(submitCount, 0) + 1;
				RequestApi.fetchCpList(params, extraCallbackResult);
			} else {
				Toast.makeText(getActivity(), "请填写完整留言", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 加载在线客服的问题类型列表
	 */
	private void loadQuestionTypes() {
		ResultCallback extraCallbackResult = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel rMode) {
				KefuQuestionTypeBean bean = (KefuQuestionTypeBean) rMode.getResultObject();
				// Storing the list statically means later calls to initViews skip loading it
				// again.
				MessageBoardFragment.setQuestionTypes(bean.list);
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoading();
			}
		};
		showLoading();
		RequestApi.fetchOrderNumber(extraCallbackResult);

	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		// These three codes only re-check login to show or hide the contact field.
		switch (event.code) {
			case 6:
			case 12:
			case 14:
				// 如果再次进入时，分别在登录和未登录时进行切换
				if (App.getInstance().isLoggedIn()) {
					phoneEdit.setVisibility(View.GONE);
				} else {
					phoneEdit.setVisibility(View.VISIBLE);
				}
				break;

			case 29:// 回调选择类型
				String selectType = (String) event.payload;
				typeText.setText(selectType);
				// typeDialog is the one built in showTypeDialog; this case expects that dialog to
				// exist.
				typeDialog.dismiss();
				ArrayList<KefuQuestionTypeBean.QuestionList> types = getQuestionTypes();
				// A linear search by name where the first match wins. With no match, the previous
				// questionKindId is kept.
				for (int i = 0; i < types.size(); i++) {
					if (types.get(i).questionName.equals(selectType)) {
						questionKindId = types.get(i).id;
						break;
					}
				}
				break;
		}

	}

	public static ArrayList<KefuQuestionTypeBean.QuestionList> getQuestionTypes() {
		return questionTypes;
	}

	public static void setQuestionTypes(ArrayList<KefuQuestionTypeBean.QuestionList> questionTypes) {
		MessageBoardFragment.questionTypes = questionTypes;
	}
}
