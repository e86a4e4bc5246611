/*
 * Uploads a batch of forum images through one shared instance: each image is scaled in a
 * background task, then sent, and the response code decides whether it counts as uploaded, is
 * retried or stops being tracked. Uploaded and failed items are tallied in two lists. When their
 * sizes add up to the pending count, the batch settles, either by calling initDrawer or by
 * offering to retry the failures. Returned photo URLs accumulate and are read back as
 * semicolon-joined strings.
 */
package com.melvarel.zycp.forum.utils;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {
	private BaseActivity activity;
	private ArrayList<KingForumImageItemMode> pendingImages;// 待上传的图片列表
	private ArrayList<KingForumImageItemMode> failedImages = new ArrayList<KingForumImageItemMode>();// 上传失败的图片列表
	private ArrayList<KingForumImageItemMode> uploadedImages = new ArrayList<KingForumImageItemMode>();// 上传成功的图片列表
	/**
	 * URLs are added in the order responses arrive, not the order of pendingImages.
	 */
	private ArrayList<String> bigPhotoUrls = new ArrayList<String>();
	private ArrayList<String> smallPhotoUrls = new ArrayList<String>();
	private static ImageUploader instance = new ImageUploader();
	private UploadListener listener;// 图片上传监听器

	public interface UploadListener {
		abstract void initDrawer();
	}

	private ImageUploader() {
	}

	public static ImageUploader getInstance() {
		return instance;
	}

	/**
	 * Starts every image at once and returns before any upload ends; results arrive through
	 * callbacks. An empty list shows the loading view and starts nothing.
	 */
	public void uploadImages(BaseActivity activity, ArrayList<KingForumImageItemMode> pendingImages, UploadListener listener) {
		this.activity = activity;
		this.pendingImages = pendingImages;
		this.listener = listener;
		activity.showLoadingView();
		for (int i = 0; i < pendingImages.size(); i++) {
			uploadImage(pendingImages.get(i));
		}
	}

	private void uploadImage(final KingForumImageItemMode item) {
		RequestCallBack<String> callback = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> data) {
				DebugLog.logInfo("上传图片成功-----" + data.result);
				JSONObject json = null;
				try {
					json = new JSONObject(data.result);
				} catch (JSONException e) {
					e.printStackTrace();
					activity.dismissLoadingView();// 隐藏加载提示
					return;
				}
				String code = json.optString("code");
				String msg = json.optString("msg");
				if ("3001".equals(code)) {// 请求成功
					item.isUpLoadSuccess = true;
					uploadedImages.add(item);
					JSONObject photoData = json.optJSONObject("data");
					String bigPhoto = photoData.optString("bigPhoto");
					String smallPhoto = photoData.optString("smallPhoto");
					bigPhotoUrls.add(bigPhoto);
					smallPhotoUrls.add(smallPhoto);
					// Settles the batch once this is the last outstanding image. For example, with
					// 3 pending, 3 uploaded calls initDrawer, while 2 uploaded and 1 failed shows
					// the retry dialog for 1 photo.
					if (uploadedImages.size() + failedImages.size() == pendingImages.size()) {
						if (uploadedImages.size() == pendingImages.size()) {
							if (listener != null) {
								listener.initDrawer();
							}
						} else {
							showRetryDialog(failedImages.size());
							activity.dismissLoadingView();
						}
					}
				} else if ("3002".equals(code)) {
					ToastUtil.showToast(msg);
					if (item.upLoadCount == 3) {
						failedImages.add(item);
						item.upLoadCount = 0;
						if (uploadedImages.size() + failedImages.size() == pendingImages.size()) {
							// On this path the dialog appears whenever any image failed, and the
							// loading view is hidden.
							if (!failedImages.isEmpty()) {// 有上传失败
								DebugLog.logDebug("上传失败的图片路径----" + item.imagePath);
								showRetryDialog(failedImages.size());
							}
							activity.dismissLoadingView();// 隐藏加载提示
						}
					} else {
						uploadImage(item);
					}
				} else if ("3003".equals(code)) {
					ToastUtil.showToast(msg);
					Navigator.openLogin(activity);
					activity.dismissLoadingView();// 隐藏加载提示
				} else {
					ToastUtil.showToast(msg);
					activity.dismissLoadingView();// 隐藏加载提示
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				DebugLog.logDebug("上传图片失败-----" + error.getExceptionCode() + msg + error.getMessage());
				// Attempts are counted before each send, so an image starting at 0 gets three
				// tries: after a failure, counts 1 and 2 retry, and count 3 marks it failed.
				if (item.upLoadCount == 3) {
					failedImages.add(item);
					item.upLoadCount = 0;
					if (uploadedImages.size() + failedImages.size() == pendingImages.size()) {
						if (!failedImages.isEmpty()) {// 有上传失败
							DebugLog.logDebug("上传失败的图片路径----" + item.imagePath);
							showRetryDialog(failedImages.size());
						}
						activity.dismissLoadingView();// 隐藏加载提示
					}
				} else {
					uploadImage(item);
				}
			}

		};
		// Counted before compression, so retries started from the callbacks keep adding to the
		// same item.
		item.upLoadCount = item.upLoadCount + 1;
		new ImageCompressTask(callback).execute(item.imagePath);
	}

	private void showRetryDialog(int failingUploadCount) {
		DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The failures are copied before both tallies are cleared, because uploadImages
				// makes the copy the new pendingImages and the counts must start from zero.
				ArrayList<KingForumImageItemMode> tempItems = new ArrayList<KingForumImageItemMode>();
				tempItems.addAll(failedImages);
				failedImages.clear();
				uploadedImages.clear();
				uploadImages(activity, tempItems, listener);
				dialog.dismiss();
			}
		};
		DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				uploadedImages.clear();
				failedImages.clear();
				dialog.dismiss();
			}
		};
		DialogUtil.showDialog(activity, "温馨提示", "有" + failingUploadCount + "张照片上传失败,是否继续上传", "是", "否", confirmClickListener, cancelClickListener);
	}

	public String getBigPhotoUrls() {
		return join(bigPhotoUrls);
	}

	public String getSmallPhotoUrls() {
		return join(smallPhotoUrls);
	}

	/**
	 * Joins with ';' and adds no trailing separator; for example, [a, b] gives "a;b".
	 */
	private String join(ArrayList<String> list) {
		StringBuffer result = new StringBuffer();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (result.length() > 0) {
					result.append(";");
				}
				result.append(String.valueOf(list.get(i)));
			}
		}
		return result.toString();
	}

	class ImageCompressTask extends AsyncTask<String, Void, String> {

		RequestCallBack<String> callback;

		public ImageCompressTask(RequestCallBack<String> callback) {
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... params) {
			return compressImage(params);
		}

		@Override
		protected void onPostExecute(String filePath) {
			uploadCompressed(filePath);
		}

		protected String compressImage(String... params) {
			// Runs on the worker thread. Whatever path scaleImageFile returns is uploaded in
			// onPostExecute on the main thread.
			String filePath = ImageUtils.scaleImageFile(params[0], 720, 1280, 81920L);
			return filePath;
		}

		protected void uploadCompressed(String imagePath) {
			DebugLog.logDebug("上传图片路径----" + imagePath);
			// With no path, no request is made and the failure callback is called directly, so
			// this image is retried or counted as failed.
			if (!TextUtils.isEmpty(imagePath)) {
				com.melvarel.zycp.network.ImageUploader.uploadKfImage(new File(imagePath), callback);
			} else {
				callback.onFailure(new HttpException(0, ""), imagePath);
			}
		}
	}

	/**
	 * The URL lists are cleared only here, so without this call URLs from earlier batches stay in
	 * the joined strings.
	 */
	public void reset() {
		uploadedImages.clear();
		failedImages.clear();
		bigPhotoUrls.clear();
		smallPhotoUrls.clear();
	}
}
