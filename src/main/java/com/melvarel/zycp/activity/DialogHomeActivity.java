/*
 * Shows a promotional popup image, handed in as an HdtcInfo under the "tc_data" extra, with a
 * grow-in and shrink-out animation like a dialog. On load it records the showing in preferences
 * under keys derived from the promo type. It then shows a cached bitmap from MemoryCache, or else
 * downloads the promo's image, scaling either one up to the screen. A tap on the image, when the
 * promo is usable, opens the screen matching its type and closes the popup; the close icon only
 * closes it.
 */
package com.melvarel.zycp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.HdtcInfo;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.MemoryCache;

public class DialogHomeActivity extends BaseActivity{
	private ImageView bodyImage;
	/**
	 * Guards finish so that the exit animation and the final close each happen once.
	 */
	private boolean closing;
	/**
	 * 数据要求
	 */
	private HdtcInfo promoInfo;
	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();
	}

	@Override
	protected void initData() {
		mainLayout.setBackgroundDrawable(null);
		setContentView(R.layout.activity_home_dialog);
	}

	@Override
	protected void bindEvents() {
		bodyImage = (ImageView) findView(R.id.body_iv);
		ImageView cloesImage = (ImageView) findView(R.id.close_iv);

		cloesImage.setOnClickListener(this);
		bodyImage.setOnClickListener(this);

		initDrawer();
	}
	private void initDrawer() {
		ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,  Animation.RELATIVE_TO_SELF,0.5f,  Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(500);

		sa.setFillAfter(true);
		mainLayout.startAnimation(sa);
	}

	@Override
	protected void loadData() {
		promoInfo = (HdtcInfo) getIntent().getSerializableExtra("tc_data");

		// This is the bitmap left in the in-memory cache under "tc_bitmap"; when it is present it
		// is shown and the URL is not fetched.
		Bitmap bitmap = MemoryCache.getInstance().get("tc_bitmap", Bitmap.class);

		if(promoInfo != null) {
			if(promoInfo != null) {
				long oldTime = System.currentTimeMillis();
				String type = promoInfo.type;
				// Stores the time this promo type was last shown, keyed by the type string itself.
				AppPreferences.setLongPref(type, oldTime);

				if(!type.equals("other")) {
					// For each type except "other", showings are counted under the key type +
					// "flag", so "xyh" is counted under "xyhflag". An "xyh" popup also resets the
					// xyh-alert-shown preference to false.
					String key = type+"flag";
					int flag = AppPreferences.getIntPref(key);
					flag++;
					AppPreferences.setIntPref(key, flag);
					if(type.equals("xyh"))
						AppPreferences.setXyhAlertShown(false);
				}
			}
			if(bitmap != null && bitmap instanceof Bitmap){
				Bitmap temp = scaleToScreen(bitmap);
				DebugLog.logDebug(""+temp.getHeight());
				bodyImage.setImageBitmap(temp);
			}else {
				String url = promoInfo.imageUrl;
				ImageUtils.displayImageWithListener(bodyImage, url, new ImageLoadingListener() {
					public void onLoadingStarted(String imageUri, View view) {

					}
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						
					}
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if(loadedImage != null) {
							Bitmap temp = scaleToScreen(loadedImage);
							bodyImage.setImageBitmap(temp);
						}
					}
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
			}
		}
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.close_iv:
			finish();
			break;
		case R.id.body_iv:
			// Taps do nothing unless isUseable is exactly "1"; a usable promo of an unrecognised
			// type still closes the popup.
			if(this.promoInfo != null && "1".equals(promoInfo.isUseable)) {
				if("xyh".equals(this.promoInfo.type)) {
					Navigator.openLogin(DialogHomeActivity.this);
				}else if("wszl".equals(this.promoInfo.type)) {
					Navigator.openFragment(this, PerfectInfoFragment.class);
				}else if("c3s8".equals(this.promoInfo.type)) {
					Navigator.openRecharge(DialogHomeActivity.this);
				}
				else if("other".equals(this.promoInfo.type)) {
					// The encoded parameters are appended to linkUrl right after "param=" with no
					// separator added, so linkUrl must already end where a query parameter can
					// follow.
					Navigator.openWebPage(this, this.promoInfo.linkUrl + "param=" + App.getInstance().getEncodedParams(), "活动详情");
				}
				finish();
			}
			
			break;
		default:
			break;
		}
		
	}

	/**
	 * Uses the same fit-to-screen rule as the push popup: only bitmaps smaller than the screen in
	 * both directions are enlarged, by the smaller of the two ratios. For example, 360×640 on a
	 * 1080×1920 screen gives ratios 3 and 3, so it becomes triple size.
	 */
	protected Bitmap scaleToScreen(Bitmap src) {
		float screenH = ScreenUtil.getScreenHeight(this);
		float screenW = ScreenUtil.getScreenWidth((Context) this);

		float bitmapW = src.getWidth();
		float bitmapH = src.getHeight();

		float xRatio = screenW / bitmapW;
		float yRatio = screenH / bitmapH;
		float ratio;
		if (xRatio <= 1 || yRatio <= 1)
			return src;
		ratio = xRatio > yRatio ? yRatio : xRatio;

		return scaleBitmap(src, ratio);
	}

	private Bitmap scaleBitmap(Bitmap src, float ratio) {

		Matrix ma = new Matrix();
		ma.postScale(ratio, ratio);
		// 经过缩放后的新图。
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), ma, true);
	}

	@Override
	public void finish() {
		if (closing) {
			return;
		}
		closing = true;
		if (!mainLayout.isShown() || mainLayout.getWindowVisibility() != View.VISIBLE) {
			super.finish();
			return;
		}
		initViews();
		
	}
	private void initViews() {
		ScaleAnimation sa = new ScaleAnimation(1, 0, 1, 0,  Animation.RELATIVE_TO_SELF,0.5f,  Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(500);

		sa.setFillAfter(true);
		mainLayout.startAnimation(sa);

		sa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Calls super.finish through the helper because the overridden finish would return
				// early once closing is set.
				finishAfterAnimation();
			}
		});
	}
	private void finishAfterAnimation(){
		super.finish();
	}
}
