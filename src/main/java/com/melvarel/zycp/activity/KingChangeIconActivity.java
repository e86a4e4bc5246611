/*
 * Lets the user change the profile picture from the camera or the gallery. Request code 1 (camera,
 * writing to tempImageUri) and request code 2 (gallery pick) both lead to cropImage. cropImage
 * starts the system crop with request code 3 and writes the square result back into tempImageUri.
 * Result 3 decodes that bitmap, saves it as head.jpg through saveAvatar and posts event code 7
 * with it. It then calls initDrawer, which uploads the saved file. A successful upload with code
 * "3001" shows the message, posts event 7 again, reloads the user info and closes the screen.
 */
package com.melvarel.zycp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.event.EventBus;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.network.ImageUploader;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.vote.HomeDataLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人头像界面
 */
public class KingChangeIconActivity extends BaseActivity {

    private TextView cameraView, photoAlbumView, cancelView;

    /**
     * initDrawer rebuilds the upload path as the external storage directory plus
     * "/myHead/head.jpg". That path must name the same file this directory gets, or the upload
     * cannot find what saveAvatar wrote.
     */
    private static String avatarDir = "/sdcard/myHead/";

    private UserInfo userInfo;

    /**
     * Kept as a field so that the value from one result source can be checked before falling back
     * to the next.
     */
    private Bitmap avatarBitmap;

    /**
     * Set by saveAvatar and read right after it in onActivityResult.
     */
    private boolean avatarSaveFailed;

    /**
     * One URI serves three roles: the camera output, the crop input after a camera shot, and the
     * crop output.
     */
    Uri tempImageUri = Uri.parse("file:///sdcard/temp.jpg");


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_user_change_icon_layout);
    }

    @Override
    protected void bindEvents() {
        mainLayout.setBackgroundDrawable(null);
        cameraView = (TextView) findViewById(R.id.tv_change_icon_camera);
        photoAlbumView = (TextView) findViewById(R.id.tv_change_icon_photo_album);
        cancelView = (TextView) findViewById(R.id.tv_change_icon_cancel);

        cameraView.setOnClickListener(this);
        photoAlbumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation is used for every way this screen ends, including taps outside the
        // panel.
        this.overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_icon_camera:
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full picture to the URI, so result 1 crops from
                // tempImageUri instead of reading the result intent.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
                startActivityForResult(intentFromCapture, 1);
                break;
            case R.id.tv_change_icon_photo_album:
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentFromGallery, 2);
                break;
            case R.id.tv_change_icon_cancel:
                finish();
                break;
            default:
                // mainLayout is registered too, so a tap on the dimmed area outside the buttons
                // closes the screen.
                this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:     //  相机拍照后,进入裁切
                // If the camera or the gallery is cancelled, the screen stays open; only a
                // cancelled crop (request 3) finishes it.
                if(resultCode == RESULT_OK){
                    cropImage(tempImageUri);
                }
                break;
            case 2:     //  相册点击后,进入裁切
                if(resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    cropImage(data.getData());
                }

                break;
            case 3:
                if(resultCode==RESULT_OK) {
                    if (tempImageUri != null) {
                        // decodeFile gives null when the file is missing or cannot be decoded,
                        // which leads to the fallback below.
                        avatarBitmap = BitmapFactory.decodeFile(tempImageUri.getPath());
                    }

                    // Falls back to a bitmap in the result's "data" extra when nothing could be
                    // read from the file.
                    if(avatarBitmap == null && data != null){
                        Bundle bundle =  data.getExtras();
                        if(bundle != null){
                            avatarBitmap = (Bitmap) bundle.get("data");
                        }
                    }

                    if (avatarBitmap != null) {
                        // The save must come before initDrawer, which uploads the file written
                        // here.
                        saveAvatar(avatarBitmap);  //保存头像到本地
                        // Only a failure to open the output file sets the flag; in that case both
                        // the event and the upload are skipped.
                        if (!avatarSaveFailed) {
                        // 发送通知，更新imageview
                        MessageEvent msg = new MessageEvent();
                        msg.code = 7;
                        msg.payload = avatarBitmap;
                        EventBus.getInstance().post(msg);
                        initDrawer();
                        }
                    }
                }else{
                    finish();
                }
                break;

        }
        // The base class sees the result only after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for a 1:1 crop scaled to 150 by 150 in JPEG, written to tempImageUri rather than
     * returned in the intent. Result 3 therefore reads the file first.
     */
    public void cropImage(Uri uri){
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("output", tempImageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    /**
     *  保存头像到sd卡中
     * @param bitmap
     */
    private void saveAvatar(Bitmap bitmap){
        // Reset on each call so an earlier failure does not block a later save.
        avatarSaveFailed = false;
        // When external storage is not mounted, nothing is written and the flag stays false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(avatarDir);
            //若不存在,新建目录,可以在应用启动的时候创建
            dir.mkdirs();
            File file = new File(avatarDir, "head.jpg");
            //将要保存图片的路径
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Writes JPEG at quality 90 and replaces any previous head.jpg.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }catch (FileNotFoundException e) {
                avatarSaveFailed = true;
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed only if it was opened; close errors are only
                // logged.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }

    /**
     * 上传本地保存的头像
     */
    private void initDrawer() {
        // With no logged-in user, nothing is uploaded, no loading view appears and the screen
        // stays open.
        userInfo = App.getInstance().getUserInfo();

        if (userInfo != null) {
            // 显示loading动画
            showLoadingView();
            JSONObject body = new JSONObject();
            String avatarPath = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
                avatarPath = sdDir.getPath();
                avatarPath += "/myHead/head.jpg";
            }


            // Decoded from the saved file up front so the success callback can post it with event
            // code 7.
            Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
            ImageUploader.uploadAvatar(userInfo.id, userInfo.userName, new File(avatarPath), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugLog.logDebug( "上传图片成功-----" + responseInfo.result);

                    // The loading view is dismissed before parsing, so it is hidden even when the
                    // response is unreadable.
                    KingChangeIconActivity.this.dismissLoadingView();

                    JSONObject httpResponse = null;
                    try {
                        httpResponse = new JSONObject(responseInfo.result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An unparseable body returns early and leaves the screen open.
                    if (httpResponse == null) {
                        return;
                    }
                    String code = httpResponse.optString("code");
                    String message = httpResponse.optString("msg");

                    // Only code "3001" triggers the toast, the event, the user info reload and the
                    // finish. Any other code leaves the screen open with no message.
                    if ("3001".equals(code)) {// 修改成功
                        ToastUtil.showToast(message);

                        EventPoster.postEvent(7, bitmap);
                        HomeDataLoader.loadUserInfo();
                        KingChangeIconActivity.this.finish();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    DebugLog.logInfo("上传图片失败-----" + error.getExceptionCode() + msg + error.getMessage());
                    // On a failed request the error is logged and the loading view is hidden; the
                    // screen stays open.
                    KingChangeIconActivity.this.dismissLoadingView();
                }
            });
        }
    }
}
