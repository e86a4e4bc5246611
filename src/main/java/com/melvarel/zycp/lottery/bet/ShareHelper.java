/*
 * Shares a bet record by building a detail link from its lotType, orderCode and issue, capturing a
 * bitmap, saving a scaled copy and handing it all to Navigator.openShare with fixed title text,
 * description and logo. shareOrderDetail captures the activity's screen; shareOrderDetailFromView
 * captures only the given view. Both do this work on a new thread.
 */
package com.melvarel.zycp.lottery.bet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.melvarel.zycp.bean.KingUserBetRecordDetailsMode;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;

public class ShareHelper {

	public static void shareOrderDetail(final Activity context,
			final KingUserBetRecordDetailsMode betDetail) {
		// Capture, save and share all run on a new thread. Any exception is caught and
		// logged.
		new Thread() {
			@Override
			public void run() {
				try {
					String shareUrl = "http://m.share.example/main/jcdetail?lotid="
							+ betDetail.lotType
							+ "&orderCode="
							+ betDetail.orderCode
							+ "&lotIssue=" + betDetail.issue;
					Bitmap screenshot = ScreenUtil.captureScreen(context);
					// The 720×1280 target and the byte limit of 80·1024 = 81920 are passed with
					// the capture to saveScaledBitmap, which returns the saved file's path.
					int idealWidth = 720;
					int idealHeight = 1280;
					long length = 80 * 1024;
					String screenshotPath = ImageUtils.saveScaledBitmap(
							screenshot, idealWidth, idealHeight, length);// 获取屏幕快照图片路径
					String p = "买彩票上示例APP";
					String form = "专业的手机购彩网站,覆盖了足球彩票,体育彩票,竞彩,福利彩票,高频彩等多彩种.提供全面的彩票代购、合买、开奖等服务,彩民手机购彩首选。";
					String image = "http://www.share.example/txt/logo.png";
					// The "from_schemedetail_share" tag, the record itself and the saved
					// screenshot path go to openShare along with the link and text.
					Navigator.openShare(context, p, form, shareUrl, image,
							"from_schemedetail_share", betDetail,
							screenshotPath);
				} catch (Exception ex) {
					Log.e("ShareHelper", "shareOrderDetail failed", ex);

				}
			}
		}.start();

	}

	/**
	 * Same flow as shareOrderDetail, but captures only the supplied view, and any exception is
	 * caught and logged under a different message.
	 */
	public static void shareOrderDetailFromView(final Activity activity,
			final KingUserBetRecordDetailsMode vo, final View view) {
		new Thread() {
			@Override
			public void run() {
				try {
					String shareUrl = "http://m.share.example/main/jcdetail?lotid="
							+ vo.lotType
							+ "&orderCode="
							+ vo.orderCode
							+ "&lotIssue=" + vo.issue;
					Bitmap screenshot = ScreenUtil.captureView(view);
					int idealWidth = 720;
					int idealHeight = 1280;
					long length = 80 * 1024;
					String screenshotPath = ImageUtils.saveScaledBitmap(
							screenshot, idealWidth, idealHeight, length);// 获取屏幕快照图片路径
					String p = "买彩票上示例APP";
					String form = "专业的手机购彩网站,覆盖了足球彩票,体育彩票,竞彩,福利彩票,高频彩等多彩种.提供全面的彩票代购、合买、开奖等服务,彩民手机购彩首选。";
					String image = "http://www.share.example/txt/logo.png";
					Navigator.openShare(activity, p, form, shareUrl, image,
							"from_schemedetail_share", vo, screenshotPath);
				} catch (Exception ex) {
					Log.e("ShareHelper", "shareOrderDetailFromView failed", ex);

				}

			}
		}.start();
	}
}
