/*
 * Downloads a newer APK in the background as soon as the service is created, using the version
 * info already held by the App singleton. onCreate takes the download URL from that info.
 * downloadApk starts a plain thread which, while the network is connected, hands the URL and a
 * target path under external storage to xUtils HttpUtils. On success the requested path and, when
 * present, the version number are saved in AppPreferences; progress and failure are only logged.
 * The service does not support binding.
 */
package com.melvarel.zycp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.HttpUtils;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.util.DebugLog;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.bean.CheckAppVersionInfo;
import com.melvarel.zycp.preference.AppPreferences;
import com.melvarel.zycp.ui.AppUpdater;
import com.melvarel.zycp.util.NetworkUtil;

import java.io.File;

/**
 * 
 * 功能描述：下载新版本Apk的Service
 */
public class DownloadNewApkService extends Service {
	

	private String downloadUrl;                  //定义一个存放下载连接的变量
	private CheckAppVersionInfo versionInfo;     //定义一个CheckAppVersionInfo引用
	
	@Override
	public void onCreate() {
		super.onCreate();
		//1.从Application中获取版本检测的信息
		versionInfo = App.getInstance().getVersionInfo();
		
		String apkUrl = versionInfo.downUrl;        //获取下载连接
		// With no download URL nothing is started, and the service stays idle until it is
		// destroyed.
		if(apkUrl != null) {
			downloadUrl = apkUrl;
			downloadApk();
			
		}
	}
	
	/**
	 * 下载最新的Apk文件
	 */     
	private void downloadApk() {
		
		//在子线程中下载
		new Thread() {
			@Override
			public void run() {
				
				if(NetworkUtil.isConnected(DownloadNewApkService.this)) {
					if (downloadUrl != null) {
						//新apk的本地存储路径
						final String fim = android.os.Environment.getExternalStorageDirectory()
								+"" + AppUpdater.buildApkName(versionInfo.versionNum);
						
						HttpUtils httpUtils = new HttpUtils();
						
						httpUtils.download(downloadUrl, fim, new RequestCallBack<File>() {

							@Override
							public void onLoading(long total, long current, boolean isUploading) {
								DebugLog.logInfo("新版本的安装包正在下载.........");
							}

							@Override
							public void onSuccess(ResponseInfo<File> responseInfo) {
								DebugLog.logInfo("新版本的安装包下载成功........." + responseInfo.result.getAbsolutePath());
								
								// The path passed to HttpUtils is stored, not the path reported in
								// the response.
								AppPreferences.setApkPath(fim);
								if(versionInfo != null) {
									AppPreferences.setApkVersion(versionInfo.versionNum); //保存新apk的版本号
								}
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								
								DebugLog.logInfo("下载新版本的安装包失败!!!!!!!!");
							}
						});
					}
				}
			}	
		}.start();

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.logInfo("下载Apk的Service已经被销毁!!!!!!!!!!!!!!");
	}

}
