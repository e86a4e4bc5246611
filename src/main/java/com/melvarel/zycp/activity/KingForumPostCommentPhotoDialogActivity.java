/*
 * Adds a picture to a forum post. The camera path first checks the storage and camera permissions
 * through EasyPermissions, then shoots into image.jpg in external storage. The shot is scaled and
 * added to the shared ImageSelectManager, up to 9 images, and event code 46 is posted. The album
 * path checks the same permissions, opens PhotoAlbumFragment and closes this screen. Every
 * activity result, including a return from the app settings screen, ends by finishing the
 * activity.
 */
package com.melvarel.zycp.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.forum.PhotoAlbumFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 论坛发贴添加照相选择图片或者从相册选择
 */
public class KingForumPostCommentPhotoDialogActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TextView cameraView, photoAlbumView, cancelView;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        setContentView(R.layout.king_forum_post_comment_photo_dialog_layout);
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
        this.overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_icon_camera:
                choicePhotoWrapper();
                break;
            case R.id.tv_change_icon_photo_album:
                choicePhotoAlbumWrapper();
                break;
            case R.id.tv_change_icon_cancel:
                finish();
                break;
            default:
                this.finish();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission for request 100 is granted, so
     * granting leads straight to the camera without another tap.
     */
    @AfterPermissionGranted(100)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Both permissions are needed; having only one of them still triggers the request.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 有所有的权限
            initDrawer();
        } else {
            // 没有所有的权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 100, perms);
        }
    }

    /**
     * Request 200 gets the same re-invocation after a grant, which opens the album.
     */
    @AfterPermissionGranted(200)
    private void choicePhotoAlbumWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 有所有的权限
            Navigator.openFragment(this, PhotoAlbumFragment.class);
            // Closes this screen right after the album opens, so the album is not left stacked
            // above it.
            this.finish();
        } else {
            // 没有所有的权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what drives the grant and denial callbacks and the
        // @AfterPermissionGranted re-invocation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 当权限被成功申请的时候执行回调
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial brings up the settings dialog. A plain denial leaves this screen
        // open with no message.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限").build().show();
        }
    }

    /**
     * Starts the camera with request code 1.
     */
    private void initDrawer() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 拍照结果保存的临时文件
        File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");

        Uri imageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // 启动Activity
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:     //  相机拍照后
                if (resultCode == RESULT_OK) {
                    // 访问临时文件
                    File file = new File(Environment.getExternalStorageDirectory() + "/image.jpg");
                    String path = file.getPath();
                    DebugLog.logInfo("照相存放路径-----" + path);
                    // Passes the limits 720, 1280 and 80 * 1024 (81920), and the returned path
                    // replaces the original one.
                    path = ImageUtils.scaleImageFile(path, 720, 1280, 80 * 1024);
                    DebugLog.logInfo("照相存放路径---返回路径---" + path);
                    // Caps the selection: at a count of 8 the shot becomes the ninth image, while
                    // at 9 it is dropped with no message.
                    if (ImageSelectManager.getInstance().getCount() < 9) {
                        KingForumImageItemMode itemMode = new KingForumImageItemMode();
                        itemMode.imagePath = path;
                        ImageSelectManager.getInstance().add(itemMode);
                        EventPoster.postEvent(46, "");
                    }
                }
                break;
            case 16061:     // 从系统权限设置回调回来
                // Do something after user returned from app settings screen, like showing a Toast.
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    ToastUtil.showToast("您已取消授权");
                } else {
                    ToastUtil.showToast("您已授权成功，可以正常使用！");
                }
                break;
            default:
                break;
        }


        // Runs after every result, including a cancelled capture, so this screen never stays open
        // after a result.
        this.finish();
    }

    @Override
    protected void onEventReceived(MessageEvent event) {

    }
}
