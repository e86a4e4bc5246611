/*
 * Hosts one BaseFragment whose class arrives in the intent extras under "fragmentClazz". loadData
 * creates it through its no-argument constructor, passes it the whole extras bundle as arguments
 * and adds it to base_main_layout. Key presses, back presses and activity results are then
 * forwarded to that fragment, and the activity's name comes from it.
 */
package com.melvarel.zycp.activity.common;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.view.TitleBar;

/**
 * Description:Fragment容器Activity 要加载的Fragment 在Bundle中，key为fragmentClazz
 */
public class FragmentContainerActivity extends BaseActivity {
	/**
	 * Null when no class was given or the fragment could not be created; each forwarding method
	 * checks it.
	 */
	private BaseFragment fragment;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvents() {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadData() {
		try {
			Intent intent = getIntent();
			Class<? extends BaseFragment> clazz = (Class<? extends BaseFragment>) intent.getExtras().getSerializable("fragmentClazz");
			if (clazz != null) {
				// Needs an accessible no-argument constructor; a failure is printed and leaves the
				// activity with no fragment.
				fragment = clazz.newInstance();
				fragment.setArguments(intent.getExtras());
				addFragment(fragment);
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleClick(View v) {
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
	}

	protected void addFragment(BaseFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.base_main_layout, fragment);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (fragment != null) {
			// The fragment sees every key, but its result is ignored and super decides what is
			// returned.
			fragment.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (fragment != null) {
			// Back is handed entirely to the fragment's finishHost; the default back handling runs
			// only when there is no fragment.
			fragment.finishHost();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public String getActivityName() {
		// Placeholder name used when no fragment was loaded.
		return fragment != null ? fragment.getFragmentName() : "+++++++BaseFragment+++++++++++++";
	}
}
