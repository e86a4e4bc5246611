/*
 * Test screen with three clickable text views from a data-bound layout; handleClick shows a toast
 * naming ids tv_1, tv_2 and tv_3 and ignores any other id.
 */
package com.melvarel.zycp.activity;

import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.databinding.TestActivityBinding;
import com.melvarel.zycp.view.TitleBar;

public class TestActivity extends BaseActivity {
	private TestActivityBinding binding;
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("测试");
	}
	@Override
	protected void initData() {
		// The binding returned here supplies the views passed to setClickListeners in bindEvents.
		binding = (TestActivityBinding) bindLayout(R.layout.activity_test);
	}
	@Override
	protected void bindEvents() {
		setClickListeners(binding.text1,binding.text2,binding.text3);
	}
	@Override
	protected void loadData() {
		
	}
	@Override
	protected void onEventReceived(MessageEvent event) {
		
	}
	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_1:
			ToastUtil.showToast("tv1");
			break;
		case R.id.tv_2:
			ToastUtil.showToast("tv2");
			break;
		case R.id.tv_3:
			ToastUtil.showToast("tv3");
			break;
		}
	}
	
	
}
