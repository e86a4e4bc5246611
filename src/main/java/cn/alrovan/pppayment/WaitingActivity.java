package cn.alrovan.pppayment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrovan.control.InitApp;
import cn.alrovan.net.PayManager;
import cn.alrovan.net.PayResultListener;
import cn.alrovan.pppayment.global.GlobalConfig;
import cn.alrovan.protocol.Cmd;
import cn.alrovan.protocol.HomeMenuCmd;
import cn.alrovan.protocol.PaymentInitCmd;
import cn.alrovan.utils.AppUtils;
import cn.alrovan.utils.LogUtils;

import com.melvarel.zycp.R;

import java.util.Map;

public class WaitingActivity extends Activity implements PayResultListener {
	private static WaitingActivity instance;
	private Integer themeResId;
	private Resources wrappedResources;
	private Handler uiHandler;
	private boolean pluginLoaded = false;
	private Resources.Theme theme;
	private TextView statusText;
	private ImageView animationView;

	public WaitingActivity() {
		this.uiHandler = new WaitingHandler(this, Looper.getMainLooper());
	}

	public static WaitingActivity getInstance() {
		return instance;
	}

	final void loadPaymentPlugin() {
		if ((!this.pluginLoaded) && (!isFinishing())) {
			try {
				ModuleManager.loadAllModules(this);
			} catch (Exception e) {
			}
			// the payment method dispatcher lives in a plugin module loaded at runtime
			try {
				Class distributionClass = getClassLoader().loadClass("cn.alrovan.pppayment.PaymethodDistribution");
				Object distribution = distributionClass.getConstructor(new Class[] { Context.class })
						.newInstance(new Object[] { this });
				distributionClass.getDeclaredMethod("distribution", new Class[0]).invoke(distribution, new Object[0]);
				this.pluginLoaded = true;
			} catch (Exception e) {
				LogUtils.error("", "ClassNotFoundException");
				PaymentState.finishPayment(this);
			}
		}
	}

	private void applyThemeStyle() {
		boolean newTheme = true;
		if (this.theme != null)
			newTheme = false;
		if (newTheme) {
			this.theme = getResources().newTheme();
			Resources.Theme baseTheme = getBaseContext().getTheme();
			if (baseTheme != null)
				this.theme.setTo(baseTheme);
		}
		this.theme.applyStyle(this.themeResId.intValue(), newTheme);
	}

	protected void initViews() {

		setContentView(R.mipmap.title_back);
		View view = findViewById(R.raw.fly);
		if ((view instanceof ImageView))
			this.animationView = ((ImageView) view);
		this.statusText = ((TextView) findViewById(R.raw.goals_sound));
		int actionBarColor = ThemeLoader.getActionBarColor();
		if (actionBarColor != 0) {
			View actionBar = findViewById(R.raw.keep);
			if (actionBar != null)
				actionBar.setBackgroundColor(actionBarColor);
		}

		Bitmap logo = ThemeLoader.getLogo();
		if (logo != null) {
			View logoView = findViewById(R.raw.emoji);
			if ((logoView != null) && ((logoView instanceof ImageView))) {
				((ImageView) logoView).setImageBitmap(logo);
			}
		}
	}

	public void postMessage(int what, int arg) {
		Message msg = this.uiHandler.obtainMessage();
		msg.what = what;
		msg.arg1 = arg;
		msg.sendToTarget();
	}

	@Override
	public void onResponse(Cmd cmd) {
		if (!isFinishing()) {
			if ((cmd instanceof PaymentInitCmd)) {
				HomeMenuCmd homeMenuCmd = new HomeMenuCmd("home");
				homeMenuCmd.setId("");
				homeMenuCmd.setPayTypeId(GlobalConfig.payMethod);
				PayManager.sendRequest(this, homeMenuCmd, this, false);
			} else if ((cmd instanceof HomeMenuCmd)) {
				if ((AppUtils.isUpdateEnabled(this)) && (PaymentState.updateListCache.get("updatelist") != null)) {
					Map<String, String> updateList = (Map<String, String>) PaymentState.updateListCache
							.get("updatelist");
					ModuleManager.applyUpdateList(this, updateList);
				}
				if (!ModuleManager.isUpdating())
					loadPaymentPlugin();
			}
		}
	}

	@Override
	public void onMessage(String code, String msg) {
		AppUtils.showToast(getApplicationContext(), msg);
		PaymentState.finishPayment(this);
		finish();
	}

	public void startInitApp() {
		new InitApp(this, this).startKeyExchange();
	}

	@Override
	public void onError(Cmd cmd) {
		AppUtils.showToast(getApplicationContext(), cmd.getResultMessage());
		PaymentState.finishPayment(this);
		finish();
	}

	public Resources getResources() {
		if (this.wrappedResources == null)
			try {
				this.wrappedResources = ModuleManager.resolveResources(this, super.getResources());
			} catch (Exception e) {
				PaymentState.finishPayment(this);
			}
		return this.wrappedResources;
	}
 

	public Resources.Theme getTheme() {
		if (this.theme != null)
			return this.theme;
		this.themeResId = Integer.valueOf(R.xml.appwidget_provider);
		applyThemeStyle();
		return this.theme;
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		PaymentState.exitPending = false;
		GlobalConfig.paymentExited = false;
		AppUtils.init(this);
		ThemeLoader.loadTheme(this);
		ModuleManager.loadModules(this, true);
		getTheme();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		boolean isEmulator = AppUtils.isEmulator(this);
		if (isEmulator) {
			AppUtils.showToast(this, "请勿在模拟器上使用本支付软件");
			finish();
			return;
		}

		if ((getIntent() != null) && (getIntent().getExtras() != null)) {
			Bundle bundle = getIntent().getExtras();
			GlobalConfig.orders = bundle.getString("pp_bundle_orders");
			GlobalConfig.phone = bundle.getString("pp_bundle_phone");
			GlobalConfig.merchantId = bundle.getString("pp_bundle_merchant_id");
			GlobalConfig.ordersMoney = bundle.getString("pp_bundle_merchant_orders_money");
			GlobalConfig.merchantUserId = bundle.getString("pp_bundle_merchant_user_id");
			GlobalConfig.productId = bundle.getString("pp_bundle_merchant_product_id");
			GlobalConfig.notifyUrl = bundle.getString("pp_bundle_merchant_notify_url");
			GlobalConfig.orderDesc = bundle.getString("pp_bundle_merchant_order_desc");
			GlobalConfig.reserve = bundle.getString("pp_bundle_merchant_reserve");
			GlobalConfig.payMethod = bundle.getString("pp_bundle_merchant_pay_method");
		}
		if ((!TextUtils.isEmpty(GlobalConfig.orderDesc)) && (GlobalConfig.orderDesc.length() > 6))
			GlobalConfig.orderDesc = (GlobalConfig.orderDesc.substring(0, 6) + "...");
		initViews();
		startInitApp();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			PaymentState.finishPayment(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtils.debug("WaitingActivity", "onRestoreInstanceState:"+PaymentState.exitPending);
		if (PaymentState.resultPending) {
			if (PaymentState.resultCallback == null)
				return;
			if (PaymentState.paySuccess)
				PaymentState.resultCallback.onResult(1, GlobalConfig.ordersMoney);
			else
				PaymentState.resultCallback.onResult(-2, "支付失败");
			finish();
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onStop() {
		super.onStop();
		if (this.animationView != null)
			((AnimationDrawable) this.animationView.getBackground()).stop();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (this.animationView != null)
			((AnimationDrawable) this.animationView.getBackground()).start();
	}

	public void setTheme(int resid) {
		getTheme();
	}
}
