/*
 * Lets the user pick an ID card photo by camera or gallery, crops it to 3:2, compresses it and
 * uploads it for withdrawal. The flow is three startActivityForResult round trips: request 1 (the
 * camera writes to tempImageUri) and request 2 (the gallery returns a Uri) both lead to cropImage,
 * and the request 3 result is decoded into the bitmap field. compressAndUpload then runs
 * ImageUploadTask, which saves a scaled copy off the main thread and uploads that file. On
 * response code 3001 it adds a KingTixianCardBean to TixianCardCache, posts event 76 with it and
 * closes.
 */
package com.melvarel.zycp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingTixianCardBean;
import com.melvarel.zycp.network.ImageUploader;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.TixianCardCache;
import com.melvarel.zycp.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 描述 提现时 上传身份证
 */
public class KingTixianCardActivity extends BaseActivity {
    private static String headDirectory = "/sdcard/myHead/";
    private TextView titleView;
    private TextView cameraView;
    private TextView albumView;
    /**
     * This bitmap is set while handling request 3 and read by ImageUploadTask.compressImage.
     */
    private Bitmap bitmap;
    private TextView cancelView;
    /**
     * Copied into the uploaded bean's jump field so the event receiver knows which screen started
     * the upload.
     */
    private String jumpFrom;

    private Gson gson;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_change_icon_layout);//提现上传身份证时，调用此div
    }

    @Override
    protected void bindEvents() {
        this.mainLayout.setBackgroundDrawable(null); // 背景透明
        titleView = (TextView) findViewById(R.id.tv_title);
        cameraView = (TextView) findViewById(R.id.tv_change_icon_camera);
        albumView = (TextView) findViewById(R.id.tv_change_icon_photo_album);
        cancelView = (TextView) findViewById(R.id.tv_change_icon_cancel);

        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // A tap on the background reaches the default branch of handleClick and closes the screen.
        mainLayout.setOnClickListener(this);
    }


    @Override
    protected void loadData() {
        titleView.setText("身份证照片选择");
        // The intent must carry extras, because getExtras() is dereferenced here.
        jumpFrom = getIntent().getExtras().getString("key_from_jump");//跳转来源
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    @Override
    protected void handleClick(final View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_change_icon_camera: {//拍照
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full picture to tempImageUri instead of returning a
                // thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.tv_change_icon_photo_album: {//相册
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                // Request codes 1, 2 and 3 must match the cases in onActivityResult.
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.tv_change_icon_cancel: {//取消
                this.finish();
                break;
            }
            default: {
                this.finish();
                break;
            }
        }

    }


    //第一步：处理拍照、相册选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {//拍摄照片
                if (resultCode == Activity.RESULT_OK) {
                    // For the camera path, the crop reads from and writes to the same
                    // tempImageUri.
                    cropImage(tempImageUri);//进行裁剪，结果写入tempImageUri
                }
                break;
            }
            case 2: {//处理相册选择
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getData();
                    // getData() is the Uri of the picked image; the crop result is still written
                    // to tempImageUri.
                    cropImage(data.getData());//进行裁剪，结果写入tempImageUri
                }
                break;
            }
            //第二步：对裁剪后的文件对此处理情况
            case 3: {//对裁剪后的文件对此处理情况
                DebugLog.logInfo("裁剪成功****ok之前***");
                if (resultCode == Activity.RESULT_OK) {
                    DebugLog.logInfo("裁剪成功****进入ok***");
                    //拍照临时文件
                    if (tempImageUri != null) {
                        // The crop was asked to write to tempImageUri with return-data false, so
                        // the file is decoded first; the "data" extra bitmap is used only if
                        // decoding gave null.
                        bitmap = BitmapFactory.decodeFile(tempImageUri.getPath());
                    }

                    if (bitmap == null && data != null) {
                        //相册裁剪文件
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            bitmap = (Bitmap) extras.get("data");
                        }
                    }
                    //拿到最终图片
                    if (bitmap != null) {
                        compressAndUpload(bitmap);
                    }
                    break;
                }else {
                    // A cancelled or failed crop closes the screen; this branch then falls through
                    // to the default break.
                    finish();
                }
            }
            default:
                break;
        }
        // super runs for every request code, including unknown ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void compressAndUpload(Bitmap bitmap) {
        // Nothing is uploaded, and no loading view is shown, once the cache holds 3 or more cards.
        if(TixianCardCache.getInstance().getCount() <3){
            showLoadingView();
            new ImageUploadTask().execute(bitmap);
        }
    }

    /**
     * doInBackground saves the scaled image on a worker thread; onPostExecute runs on the main
     * thread and starts the upload with the returned path.
     */
    class ImageUploadTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            return compressImage(bitmaps);
        }


        @Override
        protected void onPostExecute(String imagePath) {
            uploadImage(imagePath);
        }

        protected String compressImage(Bitmap... bitmaps) {
            // Passes 800, 400 and 60 × 1024 = 61,440 to ImageUtils.saveScaledBitmap and returns
            // the path it gives back, which uploadImage checks for emptiness.
            return ImageUtils.saveScaledBitmap(bitmap, 800,400, 60 * 1024);
        }

        protected void uploadImage(final String imagePath) {
            DebugLog.logInfo("上传图片路径----" + imagePath);
            if (!TextUtils.isEmpty(imagePath)) {
                RequestCallBack requestCallBack = new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugLog.logDebug("上传图片成功-----" + responseInfo.result);
                        if (gson == null) {
                            gson = new Gson();
                        }
                        dismissLoadingView();
                        JSONObject jsonObject = null;
                        try {
                            // A response that is not JSON is only logged, after the loading view
                            // has already been dismissed.
                            jsonObject = new JSONObject(responseInfo.result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        JSONArray array = jsonObject.optJSONArray("data");
                        ArrayList<String> requestPaths = null;
                        if (array != null) {
                            // The "data" array is read as a list of strings with Gson; when it is
                            // absent, requestPaths stays null.
                            requestPaths = gson.fromJson(array.toString(), new TypeToken<List<String>>() {
                            }.getType());
                        }
                        // Only code 3001 records the card and closes the screen; any other code
                        // leaves the screen open without a message.
                        if ("3001".equals(code)) {
                            ToastUtil.showToast(msg);
                            KingTixianCardBean bean = new KingTixianCardBean();
                            bean.jump = jumpFrom;
                            bean.imgPath = imagePath;
                            // Only the first returned path is kept as the server-side path of the
                            // card.
                            bean.requestPath = requestPaths.get(0);
                            TixianCardCache.getInstance().addCard(bean);

                            EventPoster.postEvent(76,bean);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        DebugLog.logInfo("上传图片失败-----" + error.getExceptionCode() + msg + error.getMessage());
                        dismissLoadingView();
                    }
                };

                File file = new File(imagePath);
                ImageUploader.uploadImage(file,requestCallBack);
            }
        }
    }

    //调用裁剪
    public void cropImage(Uri uri) {
        // Asks a crop activity for a 3:2 crop scaled to 600 × 400 JPEG. With return-data false,
        // the result is written to tempImageUri rather than returned as a bitmap, and it comes
        // back as request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //裁剪比例 3:2
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        // 返回图片的宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 400);
        intent.putExtra("output", tempImageUri);
        intent.putExtra("return-data", false); //true:不返回uri，直接返回Bitmap
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    /**
     * A single fixed file Uri used both as the camera output and as the crop output, so each
     * capture or crop overwrites the previous one.
     */
    Uri tempImageUri = Uri.parse("file://" + "/sdcard/temp.jpg");

}
