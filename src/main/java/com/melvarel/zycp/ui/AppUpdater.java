/*
 * Checks the version info held by App, offers an update dialog, downloads the new APK to external
 * storage and starts the package installer. isForceUpdate and showUpdateDialog branch on the
 * version info's code: "3130" and "3131" count as forced, and "3131" also makes the dialog
 * uncancellable with no cancel handler. downloadApk shows a progress dialog kept in a static field
 * and downloads on a new thread through xUtils HttpUtils. On success it records the file path and
 * version in preferences and then launches the installer. deleteOldApk removes the APK named after
 * the installed version when the code is "3129".
 */
package com.melvarel.zycp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.view.CustomDialog;

import java.io.File;

/**
 * 负责检查更新，下载安装包，安装应用
 */
public class AppUpdater {

	/**
	 * Last code read by isForceUpdate.
	 */
	private static String currentCode;
	/**
	 * Shared by downloadApk and its download callbacks, which update and dismiss it; each
	 * downloadApk call replaces it.
	 */
	private static ProgressDialog downloadDialog;
	/**
	 * Read from preferences once, when the class is loaded.
	 */
	public static String baseName = AppPreferences.getNewApkName();

	public static boolean hasVersionInfo() {
		return App.getInstance().getVersionInfo() != null;
	}

	public static boolean isForceUpdate() {
		// With no version info, an update is never forced.
		if (!hasVersionInfo()) {
			return false;
		}
		String currentCode = App.getInstance().getVersionInfo().code;
		AppUpdater.currentCode = currentCode;
		if (currentCode != null
				&& (currentCode.equals("3130") || 
						currentCode.equals("3131"))) {
			return true;
		}
		return false;
	}

	public static void deleteOldApk() {
		// Dereferences the version info directly, so callers must first make sure hasVersionInfo
		// is true.
		String currentCode = App.getInstance().getVersionInfo().code;
		if(currentCode.equals("3129")){
			// The name comes from the installed version name; for version "3.0" the path is
			// <external storage>/zycp/zycp_updateAPK_3.0.apk.
			String baseName = buildApkName(App.getInstance().getVersionName());
			String path = Environment.getExternalStorageDirectory()+ "/zycp/"+ baseName;
			File file=new File(path);
			if(file != null && file.exists()){
				file.delete();
			}
		}
	}

	/** 生成APK名称
	 * @param str
	 * @return
	 */
	public static String buildApkName(String str) {
		// For "3.0" this returns "zycp_updateAPK_3.0.apk". downloadApk passes the server's
		// versionNum, so deleteOldApk finds that file once the installed version name equals it.
		return "zycp_updateAPK_" + str + ".apk";
	};

	public static void showUpdateDialog(final Activity activity,
			final CheckAppVersionInfo info) {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
		customBuilder
				.setMessage("版本号：" + info.versionNum + "\r\n\r\n更新内容：\r\n"
						+ info.getContent());
		customBuilder.setTitle("应用最新版本");
		customBuilder.setPositiveButton("更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With external storage mounted the APK is downloaded in the app;
						// otherwise downUrl is opened with ACTION_VIEW so another app handles the
						// download.
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							downloadApk(activity);
						} else {
							Uri uri = Uri.parse(info.downUrl);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							activity.startActivity(intent);
						}
						dialog.dismiss();

					}
				});
		
		// Code 3131 gets no cancel handler, and neither the back key nor an outside touch closes
		// the dialog.
		if(info.code.equals("3131")){
			customBuilder.setNegativeButton(null, null);
			Dialog updateDialog = customBuilder.createUpdateDialogWithCode(0, "0");
			updateDialog.setCancelable(false);
			updateDialog.setCanceledOnTouchOutside(false);
			
			updateDialog.show();
		}else{
			customBuilder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			Dialog updateDialog = customBuilder.createUpdateDialogWithCode(0, "0");
			
			updateDialog.show();
		}
	}

	public static void downloadApk(final Context context) {
		// The dialog cannot be cancelled and shows progress on a 0–100 scale, matching the
		// percentage computed in onLoading.
		downloadDialog = new ProgressDialog(context);
		downloadDialog.setTitle("正在下载更新...");
		downloadDialog.setCancelable(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMax(100);
		downloadDialog.show();

		new Thread() {
			@Override
			public void run() {
				final CheckAppVersionInfo info = App.getInstance().getVersionInfo();
				String downUrl = info.downUrl;
				DebugLog.logInfo("downloadUrl::" + downUrl);
				if (downUrl != null) {
					// Target file, for example <external storage>/zycp/zycp_updateAPK_3.0.apk when
					// versionNum is "3.0".
					final String url = Environment.getExternalStorageDirectory()
							+ "/zycp/" + AppUpdater.buildApkName(info.versionNum);
					com.lidroid.xutils.http.HttpUtils http = new com.lidroid.xutils.http.HttpUtils();
					RequestCallBack<File> callBack = new RequestCallBack<File>() {

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
							// Progress is a whole percentage: 512 of 2048 bytes gives
							// (512*100)/2048 = 25.
							int progress = (int) ((current * 100) / total);
							downloadDialog.setProgress(progress);

						}

						@Override
						public void onSuccess(
								ResponseInfo<File> responseInfo) {
							// Stores the full target path, not just the file name, under the
							// new-APK-name preference.
							AppPreferences.setNewApkName(url);
							if(info != null){
								AppPreferences.setDownloadedVersionName(info.versionNum);
							}
							
							downloadDialog.dismiss();
							File file = responseInfo.result;
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// Required because context may not be an Activity, and starting an
							// activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// The package-archive MIME type makes the system hand the file to its
							// installer.
							intent.setDataAndType(
									Uri.fromFile(file),
									"application/vnd.android.package-archive");
							context.startActivity(intent);

						}

						@Override
						public void onFailure(HttpException exception, String msg) {
							DebugLog.logInfo("安装包下载失败::" + exception + "::msg::"
									+ msg);
							downloadDialog.dismiss();
						}
					};
					http.download(downUrl, url, callBack);
				} else {
					ToastUtil.showLongToast("下载失败,请安装SD卡后重试");
				}
			}
		}.start();
	}
}
