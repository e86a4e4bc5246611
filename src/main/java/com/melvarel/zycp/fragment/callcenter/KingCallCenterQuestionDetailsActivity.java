/*
 * Shows one call-center question thread and lets the user reply with text, face icons, attached
 * photos and linked lottery orders. loadData reads the extras, wires the adapters to the photo
 * list held by ImageSelectManager and the orders held by CallCenterQuestionManager, and then loads
 * the thread. A send first checks the text. Any photos are each scaled on a background task and
 * uploaded, with a retry on failure. When every photo is accounted for, submitQuestion posts the
 * text, the joined image URLs and the orders as JSON. On success the thread reloads. Event codes
 * 46, 77 and 78 resync the photo grid, the order links and the grading views, and onDestroy
 * empties both shared managers.
 */
package com.melvarel.zycp.fragment.callcenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.GiveMarkToCustomerActivity;
import com.melvarel.zycp.activity.KingForumPostCommentPhotoDialogActivity;
import com.melvarel.zycp.adapter.ImageGridAdapter;
import com.melvarel.zycp.adapter.QuestionDetailsAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.CallCenterQuestionsDetailsBean;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumAlbumFragment;
import com.melvarel.zycp.fragment.forum.ForumPhotoFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.fragment.user.ZhuiHaoDetailFragment;
import com.melvarel.zycp.network.ImageUploader;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.FacePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KingCallCenterQuestionDetailsActivity extends
		BaseActivity implements FacePanel.FaceSelectionListener{

	private UserInfo userInfo;
	private String commentId;
	private ListView questionListView;
	private RelativeLayout bottomBarRoot,giveMarkLayout;
	private ImageButton locationButton,cameraButton,galleryButton,chatFaceButton;
	private TextView sendButton,schemeText;
	private EditText contentEditText;
	private GridView photoGrid;
	private LinearLayout chatFaceContainer;
	private FacePanel chatFaceManager;
	/**
	 * The same list object that ImageSelectManager hands out, so photos added through the manager
	 * appear here without a copy.
	 */
	private ArrayList<KingForumImageItemMode> selectedPhotos;
	/**
	 * failedPhotos and uploadedPhotos together track the current upload batch. The batch counts as
	 * finished when their sizes add up to selectedPhotos.size().
	 */
	private ArrayList<KingForumImageItemMode> failedPhotos = new ArrayList<KingForumImageItemMode>();
	private ArrayList<KingForumImageItemMode> uploadedPhotos = new ArrayList<KingForumImageItemMode>();
	/**
	 * URLs are added in the order uploads succeed, which need not match the order of selection.
	 * They are joined with ";" when the question is submitted.
	 */
	private ArrayList<String> bigPhotoUrls = new ArrayList<String>(),smallPhotoUrls = new ArrayList<String>();
	public InputMethodManager inputMethodManager;
	private ImageGridAdapter photoAdapter;
	private CallCenterQuestionManager callCenterManager;
	private ArrayList<CallCenterQuestionsSelectBean> selectedQuestions;
	private CallCenterPopWindow questionTypePopup;
	/**
	 * A blank value hides only the grading row. "1" hides both the grading row and the reply bar.
	 * Any other value shows both; see initViews.
	 */
	private String gradeStatus;
	/**
	 * Replaced on each successful load and handed to the adapter through updateData.
	 */
	private ArrayList<CallCenterQuestionsDetailsBean> questionDetails;
	private QuestionDetailsAdapter questionAdapter;
	private ImageSelectManager photoManager;

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.setTitle("详情");
		titleBar.setRightText("刷新");
		// The listener is this activity, so a tap on the right-hand text arrives in handleClick.
		titleBar.setRightClickListener(this);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.call_center_question_details_layout);
	}

	@Override
	protected void bindEvents() {
		questionListView = (ListView) findView(R.id.ll_call_center_list);
		bottomBarRoot = (RelativeLayout) findView(R.id.rl_online_message_botton_root);
		locationButton = (ImageButton) findView(R.id.tv_online_message_problem_location);
		cameraButton = (ImageButton) findView(R.id.btn_online_message_camera);
		galleryButton = (ImageButton) findView(R.id.btn_online_message_gallery);
		chatFaceButton = (ImageButton) findView(R.id.btn_online_message_chatface);
		giveMarkLayout = (RelativeLayout) findView(R.id.rl_call_center_yjj);
		schemeText = (TextView) findView(R.id.tv_online_message_scheme);
		contentEditText = (EditText) findView(R.id.king_online_message_content);
		sendButton = (TextView) findView(R.id.tv_call_center_send);
		photoGrid = (GridView) findView(R.id.king_online_message_add_photo);
		chatFaceContainer = (LinearLayout) findView(R.id.chat_face_container);
		chatFaceManager = new FacePanel(chatFaceContainer, this);
		giveMarkLayout.setOnClickListener(this);
		contentEditText.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		chatFaceButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// The grid shows one extra cell after the photos. With 3 photos, positions 0 to 2 open the
		// viewer at that photo and position 3 opens the picker.
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == selectedPhotos.size()) {
					openPhotoPicker();
				} else {
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("extra_image_urls",
							photoManager.getImageUrls());
					bundle.putInt("extra_selected_item", position);
					Navigator.openFragment(
							KingCallCenterQuestionDetailsActivity.this, bundle,
							ForumPhotoFragment.class);
					overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
				}

			}
		});
		// Keeps the typed text within 400 GB2312 bytes as the user types.
		contentEditText.addTextChangedListener(inputWatcher);
	}

	@Override
	protected void loadData() {
		userInfo = App.getInstance().getUserInfo();
		// The starting intent must carry extras, otherwise getExtras() returns null and these
		// calls throw.
		commentId = getIntent().getExtras().getString("commentId");
		gradeStatus = getIntent().getExtras().getString("gradeStatus");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		photoManager = ImageSelectManager.getInstance();
		selectedPhotos = photoManager.getImageItems();
		photoAdapter = new ImageGridAdapter(KingCallCenterQuestionDetailsActivity.this, selectedPhotos);
		photoGrid.setAdapter(photoAdapter);
		// questionDetails has not been loaded yet at this point. The list is filled later, when
		// loadQuestions succeeds.
		questionAdapter = new QuestionDetailsAdapter(KingCallCenterQuestionDetailsActivity.this,questionDetails);
		questionListView.setAdapter(questionAdapter);
		callCenterManager = CallCenterQuestionManager.getInstance();
		selectedQuestions = callCenterManager.getAllQuestions();
		// The views are set from the grade status before the first load, so the bar's visibility
		// is right while the request runs.
		initViews();
		loadQuestions();
	}

	private void initDrawer() {
		// Shows the picked orders as clickable links only when the shared manager holds at least
		// one order.
		if (callCenterManager.count() > 0) {
			schemeText.setVisibility(View.VISIBLE);
			schemeText.setText(buildOrderLinks());
			schemeText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			schemeText.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		if (CommonUtils.isBlank(gradeStatus)) {
			giveMarkLayout.setVisibility(View.GONE);
		} else if ("1".equals(gradeStatus)) {
			giveMarkLayout.setVisibility(View.GONE);
			bottomBarRoot.setVisibility(View.GONE);
		} else {
			giveMarkLayout.setVisibility(View.VISIBLE);
			bottomBarRoot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.rl_call_center_yjj:
			Bundle bundle = new Bundle();
			bundle.putString("id", commentId);
			Navigator.startActivity(KingCallCenterQuestionDetailsActivity.this,
					GiveMarkToCustomerActivity.class, bundle);
			break;
		case R.id.tv_online_message_problem_location:
			showLocationPopup();
			break;
		case R.id.btn_online_message_camera:
			// refreshPhotoGrid shows the grid and hides the face panel when photos already exist,
			// so the grid is in view when the new photo arrives.
			refreshPhotoGrid();
			openCamera();
			break;
		case R.id.btn_online_message_gallery:
			refreshPhotoGrid();
			Navigator.openFragment(KingCallCenterQuestionDetailsActivity.this,
					ForumAlbumFragment.class);
			break;
		case R.id.btn_online_message_chatface:
			// Hides the soft keyboard first so it does not overlap the face panel.
			// getCurrentFocus() can be null when no view has focus.
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			if (chatFaceContainer.getVisibility() == View.VISIBLE) {
				chatFaceContainer.setVisibility(View.GONE);
			} else {
				chatFaceContainer.setVisibility(View.VISIBLE);
				// The face panel and the photo grid take turns, so opening the faces hides the
				// photos.
				photoGrid.setVisibility(View.GONE);
			}
			break;
		case R.id.king_online_message_content:
			refreshPhotoGrid();
			// Tapping the text field closes the face panel so the keyboard has the room.
			if (chatFaceContainer.getVisibility() == View.VISIBLE) {
				chatFaceContainer.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_call_center_send:
			sendMessage();
			break;
		case R.id.tv_title_right:
			loadQuestions();
			break;
		default:
			break;
		}

	}

	/**
	 * With photos attached, submission waits until every upload callback has reported. Without
	 * photos, the question is posted at once.
	 */
	private void sendMessage() {
		if (validateInput()) {
			if (selectedPhotos.size() > 0) {
				uploadPhotos(selectedPhotos);
			} else {
				submitQuestion();
			}
		}
	}

	private void showLocationPopup() {
		// The popup is created on the first tap and reused after that, so toggle opens and closes
		// the same window.
		if (questionTypePopup == null) {
			questionTypePopup = new CallCenterPopWindow(KingCallCenterQuestionDetailsActivity.this);
		}
		questionTypePopup.toggle(locationButton);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		case 77:
			// 77 rereads the shared order list and rebuilds the link text, hiding it when the list
			// is empty.
			selectedQuestions = callCenterManager.getAllQuestions();
			initDrawer();
			break;
		case 46:
			// 46 rereads the shared photo list and sets the adapter again so the grid redraws with
			// the current items.
			selectedPhotos = ImageSelectManager.getInstance().getImageItems();
			photoGrid.setAdapter(photoAdapter);
			photoAdapter.setImages(selectedPhotos);
			refreshPhotoGrid();
			break;
		case 78:
			// The payload must be a String, since it is cast and becomes the new grade status for
			// initViews.
			gradeStatus = (String) event.payload;
			initViews();
			break;

		default:
			break;
		}
	}

	TextWatcher inputWatcher = new TextWatcher() {
		private int editEnd;
		private String temp;
		private boolean ignoreChange;

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (!ignoreChange) {
				editEnd = contentEditText.getSelectionEnd();
				temp = s.toString();
			}
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			String str = s.toString();
			try {
				// GB2312 counts a Chinese character as 2 bytes and an ASCII letter as 1, so 400
				// bytes allows 200 Chinese characters.
				int k = str.getBytes("gb2312").length;
				int m = (k + 1) / 2;
				if (k > 400) {
					// Trims the text when its GB2312 size passes 400 bytes, cutting half the byte
					// count, rounded up, minus 200 characters from the end. That is exact for all double-byte
					// text: 450 bytes is 225 characters, so 25 are removed, leaving 200 characters
					// (400 bytes). Deleting here triggers this watcher again with the shorter
					// text.
					s.delete(s.length() - (m - 200), s.length());
					// If the encoding lookup throws, the catch below leaves the text untouched.
					ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
				}
			} catch (Exception e) {

			}
		}

	};

	/**
	 * Text is always required, even with photos attached. The first check returns false for blank
	 * text, and every non-blank path then goes through checkLength.
	 */
	private boolean validateInput() {
		String content = contentEditText.getText().toString().trim();
		if (CommonUtils.isBlank(content)) {
			ToastUtil.showToast("亲！请填写文字描述哦！");
			return false;
		} else {
			if (selectedPhotos == null || selectedPhotos.size() <= 0) {
				if (CommonUtils.isBlank(content)) {
					ToastUtil.showToast("亲！内容和图片不能全部为空哦");
					return false;
				} else {
					if (!checkLength(content)) {
						return false;
					}
				}
			} else {
				if (!CommonUtils.isBlank(content)) {
					if (!checkLength(content)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	private boolean checkLength(String content) {
		try {
			// The text must be 2 to 400 GB2312 bytes. A single "a" is 1 byte and is rejected. 200
			// Chinese characters are 400 bytes and pass. If the encoding is unavailable, the text
			// passes.
			int k = content.getBytes("gb2312").length;
			if (k > 400 || k < 2) {
				ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		return true;
	}

	private void refreshPhotoGrid() {
		// Shows the grid only when there are photos, and then closes the face panel.
		if (selectedPhotos != null && selectedPhotos.size() > 0) {
			photoGrid.setVisibility(View.VISIBLE);
			chatFaceContainer.setVisibility(View.GONE);
		} else {
			photoGrid.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open face panel and stays on the screen. Only a second press
		// leaves.
		if (chatFaceContainer.getVisibility() == View.VISIBLE) {
			chatFaceContainer.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}

	public void onDestroy() {
		super.onDestroy();
		// Both managers are shared singletons. Clearing them here keeps this screen's photos and
		// orders out of the next screen that uses them. Event 79 is posted after clearing.
		ImageSelectManager.getInstance().clear();
		callCenterManager.clearAll();
		EventPoster.postEvent(79, "");
	}

	private void openCamera() {
		// The photo goes to a fixed file, image.jpg, in external storage, so each capture replaces
		// the one before. Request code 1 is matched in onActivityResult.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output",
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 1://拍摄照片
			if (resultCode == Activity.RESULT_OK) {
				String imagePath = new File(Environment.getExternalStorageDirectory() + "/image.jpg")
				.getPath();
				DebugLog.logInfo("照相存放路径-----" + imagePath);
				// The captured file is scaled before it is stored. The returned path is the one
				// kept on the item.
				imagePath = ImageUtils.scaleImageFile(imagePath, 720, 1280, 81920L);
				DebugLog.logInfo("照相存放路径---返回路径---" + imagePath);
				int count = ImageSelectManager.getInstance().getSelectedCount();
				// A photo is added only while fewer than nine are selected. Posting event 46 then
				// makes onEventReceived rebind the grid.
				if (count < 9) {
					KingForumImageItemMode itemMode = new KingForumImageItemMode();
					itemMode.imagePath = imagePath;
					ImageSelectManager.getInstance().addImage(itemMode);
					EventPoster.postEvent(46, "");
				}
			}
			break;
		default:
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void openPhotoPicker() {
		Navigator.startActivity(KingCallCenterQuestionDetailsActivity.this,
				KingForumPostCommentPhotoDialogActivity.class);
		overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
	}

	@Override
	public void onFaceInserted(SpannableStringBuilder faceName) {
		chatFaceManager.insertFace(faceName, contentEditText);
	}

	@Override
	public void onDeleteClicked() {
		chatFaceManager.deleteFace(contentEditText);
	}

	private void loadQuestions() {
		// On code "3001" the thread is replaced and scrolled to its last entry. The reply box, the
		// orders and the photos are also emptied, and events 46 and 77 redraw the grid and the
		// links as empty. That is how the composer resets after a send.
		ResultCallback callback = new ResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseModel model) {
				if ("3001".equals(model.code)) {
					questionDetails = (ArrayList<CallCenterQuestionsDetailsBean>) model
							.getResultObject();
					questionAdapter.updateData(questionDetails);
					questionListView.smoothScrollToPosition(questionListView.getCount()-1);
					contentEditText.setText("");
					callCenterManager.clearAll();
					ImageSelectManager.getInstance().clear();
					EventPoster.postEvent(46, "");
					EventPoster.postEvent(77, "");
				}else {
					ToastUtil.showToast(model.msg);
				}
			}

			@Override
			public void onError() {

			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		// Without a user no request is made, so the loading view is never shown and needs no
		// dismissing.
		if (userInfo != null) {
			showLoadingView();
			RequestApi.fetchMsgDetail(userInfo.id, commentId, callback);
		}
	}

	private void uploadPhotos(ArrayList<KingForumImageItemMode> photos) {
		// Every photo starts its own upload at once. The batch only finishes when the callbacks'
		// counts add up to selectedPhotos.size().
		showLoadingView();
		for (int i = 0; i < photos.size(); i++) {
			uploadPhoto(photos.get(i));
		}
	}

	private void uploadPhoto(final KingForumImageItemMode photometa) {
		// Each attempt adds 1 to upLoadCount. A "3002" reply or a network failure retries until
		// the count reaches 3. Any other non-"3001" code fails the photo at once. Example: with 3
		// photos, 2 uploaded and 1 failed on its third attempt, 2 + 1 == 3 ends the batch and
		// shows the dialog.
		RequestCallBack<String> callBack = new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				DebugLog.logDebug("上传图片成功-----" + result);
				JSONObject jsonData = null;
				try {
					jsonData = new JSONObject(result);

				} catch (JSONException e) {
					e.printStackTrace();
					// An unparsable reply becomes an empty object, so its code is "" and it takes
					// the last branch as a failure.
					jsonData = new JSONObject();
				}
				String code = jsonData.optString("code");
				String msg = jsonData.optString("msg");
				if ("3001".equals(code)) {
					photometa.isUpLoadSuccess = true;
					uploadedPhotos.add(photometa);
					JSONObject jsonObject = jsonData.optJSONObject("data");
					String bigPhoto = jsonObject.optString("bigPhoto");
					String smallPhoto = jsonObject.optString("smallPhoto");
					bigPhotoUrls.add(bigPhoto);
					smallPhotoUrls.add(smallPhoto);
					// Only the callback that completes the count acts on it. When all photos have
					// uploaded, the loading view stays up until submitQuestion's own callbacks
					// close it.
					if (uploadedPhotos.size() + failedPhotos.size() == selectedPhotos
							.size()) {
						if (uploadedPhotos.size() == selectedPhotos.size()) {
							submitQuestion();
						} else {
							showUploadFailDialog(failedPhotos.size());
							dismissLoadingView();
						}
					}
				} else if ("3002".equals(code)) {
					ToastUtil.showToast(msg);
					// After the third attempt the photo is recorded as failed. Otherwise it is
					// sent again, which raises the count.
					if (photometa.upLoadCount == 3) {
						failedPhotos.add(photometa);
						// The count is reset so that a retry from the dialog gets three fresh
						// attempts.
						photometa.upLoadCount = 0;
						if (uploadedPhotos.size() + failedPhotos.size() == selectedPhotos
								.size()) {
							if (failedPhotos.size() > 0) {
								DebugLog.logInfo("上传失败的图片路径----"+photometa.imagePath);
								showUploadFailDialog(failedPhotos.size());
							}
							dismissLoadingView();
						}
					} else {
						uploadPhoto(photometa);
					}

				} else {
					// Codes other than "3001" and "3002" fail the photo on its first reply, with
					// no retry.
					ToastUtil.showToast(msg);
					dismissLoadingView();
					failedPhotos.add(photometa);
					photometa.upLoadCount = 0;
					if (uploadedPhotos.size() + failedPhotos.size() == selectedPhotos
							.size()) {
						showUploadFailDialog(failedPhotos.size());
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				DebugLog.logInfo("上传图片失败-----" + error.getExceptionCode() + msg
						+ error.getMessage());
				// Network errors and scaling failures reported by ImageCompressTask follow the
				// same three-attempt rule.
				if (photometa.upLoadCount == 3) {
					failedPhotos.add(photometa);
					photometa.upLoadCount = 0;
					if (uploadedPhotos.size() + failedPhotos.size() == selectedPhotos
							.size()) {
						// On this path the dialog appears when any photo failed.
						if (failedPhotos.size() > 0) {
							DebugLog.logInfo("上传失败的图片路径----"+photometa.imagePath);
							showUploadFailDialog(failedPhotos.size());
						}
						dismissLoadingView();
					}
				} else {
					uploadPhoto(photometa);
				}
			}
		};
		// The count rises before the scaling starts, so the first attempt counts as 1 and the
		// third failure finds 3.
		photometa.upLoadCount++;
		ImageCompressTask comTask = new ImageCompressTask(callBack);
		comTask.execute(photometa.imagePath);
	}

	/**
	 * Scales the image off the main thread, then starts the upload from onPostExecute on the main
	 * thread. An empty scaled path is reported to the callback as a failed attempt.
	 */
	class ImageCompressTask extends
			AsyncTask<String, Void, String> {
		/**
		 * Receives the result of this attempt, whether the upload succeeds, fails or the scaling
		 * fails.
		 */
		RequestCallBack<String> uploadCallback;

		public ImageCompressTask(RequestCallBack<String> callBack) {
			this.uploadCallback = callBack;
		}

		protected String doInBackground(String... params) {
			// Runs on the background thread, because decoding and scaling a full-size photo is
			// slow.
			String imagePath = ImageUtils.scaleImageFile(params[0], 720, 1280,
					81920L);
			return imagePath;
		}

		/**
		 * Runs on the main thread, so the upload call and the callback's UI work start there.
		 */
		protected void onPostExecute(String filePath) {
			DebugLog.logInfo("上传图片路径----"+filePath);
			if (!TextUtils.isEmpty(filePath)) {
				ImageUploader.uploadKfImage(new File(filePath), uploadCallback);
			} else {
				uploadCallback.onFailure(new HttpException(0, "scale image failed"), "");
			}
		}
	}

	private void showUploadFailDialog(final int failCount) {
		// "Yes" retries only the failed photos. They are copied out and failedPhotos is emptied so
		// the completion sum starts again, while uploadedPhotos still counts the earlier
		// successes. Example: 3 selected, 2 uploaded, 1 retried; if it succeeds, 3 == 3 and the
		// question is submitted.
		DialogInterface.OnClickListener sureClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ArrayList<KingForumImageItemMode> images = new ArrayList<KingForumImageItemMode>();
				images.addAll(failedPhotos);
				failedPhotos.clear();
				uploadPhotos(images);
				dialog.dismiss();
			}
		};
		DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling drops the result lists and URL lists, so the next send starts from zero.
				uploadedPhotos.clear();
				failedPhotos.clear();
				bigPhotoUrls.clear();
				smallPhotoUrls.clear();
				dialog.dismiss();
			}
		};
		DialogUtil.showDialog(KingCallCenterQuestionDetailsActivity.this,
				"温馨提示", "有" + failCount + "张照片上传失败,是否继续上传", "是", "否", sureClick,
				cancelClick);
	}

	private void submitQuestion() {
		// Whatever the reply code, the batch lists and URL lists are emptied, so the next send
		// starts with no stale URLs. On "3001" the reload also clears the composer.
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onSuccess(ResponseModel model) {
				dismissLoadingView();
				if (model.code.equals("3001")) {
					loadQuestions();
				}else {
					ToastUtil.showLongToast(model.msg);
				}
				uploadedPhotos.clear();
				failedPhotos.clear();
				bigPhotoUrls.clear();
				smallPhotoUrls.clear();
			}

			@Override
			public void onError() {
				ToastUtil.showLongToast("发送失败");
				dismissLoadingView();
				uploadedPhotos.clear();
				failedPhotos.clear();
				bigPhotoUrls.clear();
				smallPhotoUrls.clear();
			}

			@Override
			public void onFinish() {
				dismissLoadingView();
			}
		};
		showLoadingView();
		// The parameters are built when the request is sent, so they use the URLs gathered by the
		// finished upload batch.
		RequestApi.fetchZhuiwen(buildSubmitParams(), callback);
	}

	private HashMap<String, String> buildSubmitParams() {
		// Collects the trimmed text, the joined big and small URLs and the orders as JSON. With no
		// photos both URL strings are "".
		String content = contentEditText.getText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		String userImages = joinUrls(bigPhotoUrls);
		String userSmallImages = joinUrls(smallPhotoUrls);
		String lotteryOrders = buildOrdersJson();
		params.put("sid", App.getInstance().getChannelId());
		params.put("commentId", commentId);
		params.put("content", content);
		params.put("userImages", userImages);
		params.put("userSmallImages", userSmallImages);
		params.put("lotteryOrders", lotteryOrders);
		if (userInfo != null) {
			params.put("userId", userInfo.id);
			params.put("userName", userInfo.nickName);
		} else {
			// Without a user, userId is sent as "0" and userName is left out.
			params.put("userId", "0");
		}
		return params;
	}

	private String joinUrls(ArrayList<String> urls) {
		// Joins the list with ";" between items, so ["a","b","c"] gives "a;b;c". A null or empty
		// list gives "".
		StringBuffer buffer = new StringBuffer();
		if (urls != null && urls.size() > 0) {
			for (int i = 0; i < urls.size(); i++) {
				if (buffer.length() > 0) {
					buffer.append(";");
				}
				buffer.append(urls.get(i));
			}
		}
		return buffer.toString();
	}

	private String buildOrdersJson() {
		// Builds one JSON object per picked order. An order whose put throws is left out. With no
		// orders the result is "[]".
		JSONArray jsonArray = new JSONArray();
		if (selectedQuestions != null && selectedQuestions.size() > 0) {
			for (CallCenterQuestionsSelectBean bean : selectedQuestions) {
				JSONObject json = new JSONObject();
				try {
					json.put("issue", bean.issue);
					json.put("lotName", bean.lotName);
					json.put("lotType", bean.lotType);
					json.put("orderCode", bean.orderCode);
					json.put("orderType", bean.orderType);
					jsonArray.put(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jsonArray.toString();
	}

	private SpannableStringBuilder buildOrderLinks() {
		// Each order becomes "#[" + lotName + "-" + issue + "期]#", with the links joined by
		// commas. The text is then split on commas to find where each link sits.
		String quotes = "#[";
		String endquotes = "]#";
		int start = 0;
		String link = "";
		SpannableStringBuilder builder = new SpannableStringBuilder("");
		StringBuffer buffer = new StringBuffer();
		if (selectedQuestions != null && selectedQuestions.size() > 0) {
			for (CallCenterQuestionsSelectBean bean : selectedQuestions) {
				link = quotes + bean.lotName + "-" + bean.issue + "期"
						+ endquotes;
				if (builder.length() > 0) {
					builder.append(",");
				}
				if (buffer.length() > 0) {
					buffer.append(",");
				}
				builder.append(link);
				buffer.append(bean.orderCode);
			}

			String[] links = builder.toString().split(",");
			String[] ids = buffer.toString().split(",");
			for (int i = 0; i < links.length; i++) {
				link = links[i];
				final int questionIndex = i;
				// Clicking link i looks up order i in selectedQuestions at click time. Normal and
				// win types open the scheme detail, the other type opens the ZhuiHao detail, and
				// any other type does nothing.
				builder.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						CallCenterQuestionsSelectBean bean = selectedQuestions
								.get(questionIndex);
						if (CallCenterQuestionManager.typeNormal
								.equals(bean.orderType)
								|| CallCenterQuestionManager.typeWin
										.equals(bean.orderType)) {
							Navigator.openSchemeDetail(KingCallCenterQuestionDetailsActivity.this,
									bean.orderCode,bean.lotType, "from_normal_jump");
						} else if (CallCenterQuestionManager.typeOther
								.equals(bean.orderType)) {
							Bundle bundle = new Bundle();
							bundle.putString("zhui_hao_id",
									bean.orderCode);
							Navigator
									.openFragment(
											KingCallCenterQuestionDetailsActivity
													.this, bundle,
											ZhuiHaoDetailFragment.class);
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						// The links are drawn without an underline.
						ds.setUnderlineText(false);
					}
				}, start, link.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Moves past the link and its comma. Links of length 10 and 12 get the ranges
				// [0,10) and [11,23).
				start += link.length() + 1;
			}
		}
		return builder;
	}
}
