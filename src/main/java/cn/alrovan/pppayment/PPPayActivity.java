/*
 * Hosts another Activity class, named by the "CLASS_ACTIVITY" intent extra, inside this real
 * activity. onCreate loads that class, first through the current class loader and then again after
 * ProxyInjector and ModuleManager have loaded modules. It then creates an instance, attaches this
 * activity's base context, copies a set of internal Activity fields into the instance and invokes
 * its onCreate by reflection. The overridden lifecycle, key, resource and theme methods then
 * forward to proxyActivity whenever it is non-null. If setup fails, proxyActivity stays null and
 * this activity acts as a plain Activity.
 */
package cn.alrovan.pppayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;

import cn.alrovan.utils.LogUtils;
import cn.alrovan.utils.ReflectUtil;

import java.lang.reflect.Method;

public class PPPayActivity extends Activity {
	private boolean initialized = false;
	/**
	 * The hosted instance; it is null before onCreate finishes or after setup failed, which turns
	 * every override below into plain superclass behaviour.
	 */
	public Activity proxyActivity;
	/**
	 * Passed to ReflectUtil as the class in which to look up the hosted instance's protected
	 * lifecycle methods.
	 */
	public Class activityClass;
	private Bundle savedState = null;

	public PPPayActivity() {
		LogUtils.verbose("PPPayActivity", "Constructor");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (proxyActivity != null) {
			// The hosted instance's result is returned and the host's own dispatch is skipped.
			return proxyActivity.dispatchKeyEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public Resources getResources() {
		if (proxyActivity != null) {
			// Once the hosted instance exists, its resources are returned; before that, the host's
			// own are used.
			return proxyActivity.getResources();
		}
		return super.getResources();
	}

	@Override
	public Resources.Theme getTheme() {
		if (proxyActivity != null) {
			return proxyActivity.getTheme();
		}
		return super.getTheme();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (proxyActivity != null) {
			// onActivityResult is protected, so it is invoked reflectively with an int, int,
			// Intent signature and boxed arguments.
			ReflectUtil.invokeMethod(activityClass, proxyActivity, "onActivityResult",
					new Class[] { Integer.TYPE, Integer.TYPE, Intent.class }, new Object[] { Integer.valueOf(requestCode), Integer.valueOf(resultCode), data });
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (proxyActivity != null) {
			proxyActivity.onConfigurationChanged(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Without a class name there is nothing to host, so the activity closes at once.
		if (intent == null || intent.getStringExtra("CLASS_ACTIVITY") == null) {
			finish();
			return;
		}
		try {
			try {
				LogUtils.verbose("onCreate", "looking for " + intent.getStringExtra("CLASS_ACTIVITY"));
				// If the class is not yet loadable, modules are injected and loaded, and the
				// lookup is retried once. A second failure reaches the outer catch.
				activityClass = this.getClassLoader().loadClass(intent.getStringExtra("CLASS_ACTIVITY"));
			} catch (ClassNotFoundException e) {
				ProxyInjector.inject(this);
				ModuleManager.loadAllModules(this);
				activityClass = this.getClassLoader().loadClass(intent.getStringExtra("CLASS_ACTIVITY"));
			}
			this.proxyActivity = (Activity) activityClass.newInstance();
			// The protected attachBaseContext must run before the field copies and onCreate, so
			// that the hosted instance's context calls resolve against this activity's base
			// context.
			ReflectUtil.invokeMethod(ContextThemeWrapper.class, this.proxyActivity, "attachBaseContext", new Class[] { Context.class }, new Object[] { this.getBaseContext() });
			// These copies give the hosted instance this activity's window, token, thread,
			// application and intent state by field name, since it was never attached by the
			// framework itself.
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mWindow");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mFragments");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mUiThread");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mMainThread");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mInstrumentation");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mToken");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mIdent");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mApplication");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mIntent");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mComponent");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mActivityInfo");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mTitle");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mParent");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mEmbeddedID");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mLastNonConfigurationInstance");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mLastNonConfigurationInstances");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mWindowManager");
			ReflectUtil.copyField(Activity.class, this, this.proxyActivity, "mCurrentConfig");
			this.proxyActivity.setTheme(android.R.style.Theme);
			// getDeclaredMethod finds onCreate only if activityClass declares it itself; otherwise
			// the NoSuchMethodException is caught below. setAccessible is needed because onCreate
			// is protected.
			final Method onCreate = activityClass.getDeclaredMethod("onCreate", new Class[] { Bundle.class });
			onCreate.setAccessible(true);
			onCreate.invoke(proxyActivity, new Object[] { savedInstanceState });
		} catch (Exception e) {
			Log.e("PPPayActivity", "onCreate", e);
			// Clearing the reference makes all later callbacks fall back to the host, and the
			// activity stays open without hosted content.
			this.proxyActivity = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (proxyActivity != null) {
			// The host is torn down first, then the hosted instance.
			ReflectUtil.invokeNoArgMethod(activityClass, proxyActivity, "onDestroy");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (proxyActivity != null) {
			return proxyActivity.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (proxyActivity != null) {
			return proxyActivity.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (proxyActivity != null) {
			ReflectUtil.invokeMethod(activityClass, proxyActivity, "onNewIntent", new Class[] { Intent.class }, new Object[] { intent });
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (proxyActivity != null) {
			ReflectUtil.invokeNoArgMethod(activityClass, proxyActivity, "onPause");
			// Copies the host's mResumed flag, already updated by super.onPause, into the hosted
			// instance so both report the same state; onResume does the same after resuming.
			ReflectUtil.copyField(Activity.class, this, proxyActivity, "mResumed");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (proxyActivity != null) {
			ReflectUtil.invokeNoArgMethod(activityClass, proxyActivity, "onRestart");
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d("PPPayActivity", "onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
		if (proxyActivity != null) {
			ReflectUtil.invokeMethod(activityClass, proxyActivity, "onRestoreInstanceState", new Class[] { Bundle.class }, new Object[] { savedInstanceState });
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (proxyActivity != null) {
			ReflectUtil.invokeNoArgMethod(activityClass, proxyActivity, "onResume");
			ReflectUtil.copyField(Activity.class, this, proxyActivity, "mResumed");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("PPPayActivity", "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		if (proxyActivity != null) {
			ReflectUtil.invokeMethod(activityClass, proxyActivity, "onSaveInstanceState", new Class[] { Bundle.class }, new Object[] { outState });
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (proxyActivity != null) {
			ReflectUtil.invokeNoArgMethod(activityClass, proxyActivity, "onStart");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (proxyActivity != null) {
			ReflectUtil.invokeNoArgMethod(activityClass, proxyActivity, "onStop");
			// Copies the host's mStopped flag into the hosted instance after both have handled
			// onStop.
			ReflectUtil.copyField(Activity.class, this, proxyActivity, "mStopped");
		}
	}

	@Override
	public void takeKeyEvents(boolean get) {
		if (proxyActivity != null) {
			proxyActivity.takeKeyEvents(get);
		}
		// Both the hosted instance and the host receive the setting.
		super.takeKeyEvents(get);
	}
}
