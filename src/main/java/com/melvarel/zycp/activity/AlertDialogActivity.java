/*
 * Shows a push message as a full-screen popup image with no title bar, which grows in on open and
 * shrinks out on close. loadData reads the PushMsgBean from the "tc_data" intent extra and fills
 * bodyImage, either from a bundled drawable or, when that fails to decode, from the message's
 * image URL, scaling it up to fit the screen. Tapping the close icon closes the popup; tapping the
 * image closes it and hands the message to PushNotificationHelper.dispatchPush. The closing flag
 * lets finish run its animated exit at most once.
 */
package com.melvarel.zycp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.PushMsgBean;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.xgpush.PushNotificationHelper;

public class AlertDialogActivity extends BaseActivity{
	private ImageView bodyImage;
	/**
	 * Set by the first finish call, so any later call returns at once and a second tap cannot
	 * restart the exit animation.
	 */
	private boolean closing;
	/**
	 * 数据要求
	 */
	private PushMsgBean pushMsg;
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
		// Scales from zero to full size about the view's centre over 500 ms; fill-after keeps the
		// final size once it ends.
		ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,  Animation.RELATIVE_TO_SELF,0.5f,  Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(500);

		sa.setFillAfter(true);
		mainLayout.startAnimation(sa);
	}

	@Override
	protected void loadData() {
		pushMsg = (PushMsgBean) getIntent().getSerializableExtra("tc_data");

		// The bundled drawable takes precedence: the message's image URL is loaded only when this
		// decode returns null. With no message in the intent nothing is shown at all.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dalibao);
		if(pushMsg != null) {
			if(bitmap != null && bitmap instanceof Bitmap){
				Bitmap temp = scaleToScreen(bitmap);
				DebugLog.logDebug(""+temp.getHeight());
				bodyImage.setImageBitmap(temp);
			}else {
				String url = pushMsg.imageUrl;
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
			if(pushMsg != null) {
				finish();
				PushNotificationHelper.dispatchPush(this, pushMsg);
			}
			
			
			break;
		default:
			break;
		}
		
	}

	/**
	 * Enlarges src to fit the screen while keeping its aspect ratio, or returns it untouched when
	 * it is already at least as wide or as tall as the screen. Example: a 540×800 bitmap on a
	 * 1080×1920 screen gives xRatio 2 and yRatio 2.4; the smaller, 2, is used, so the result is
	 * 1080×1600 and fits both ways.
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
		// If the layout is not on a visible window the animation would not be seen, so the
		// activity closes straight away.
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
				// Goes through the helper because calling finish() here would reach the override,
				// which returns early since closing is already true.
				finishAfterAnimation();
			}
		});
	}
	private void finishAfterAnimation(){
		super.finish();
	}
}
