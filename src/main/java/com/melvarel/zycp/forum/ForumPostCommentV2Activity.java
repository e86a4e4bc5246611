/*
 * Builds and sends a forum post from text with emoji, images held in the shared ImageSelectManager
 * singleton, @-mentioned users and a target module. Other screens report back through
 * MessageEvents: 46 reloads the image grid, 115 changes the module and 58 sets the mentioned
 * users. On commit, validateContent checks the text. With images attached, ImageUploader is
 * started with this activity as its listener; otherwise submitPost sends buildPostParams through
 * RequestApi.fetchPostMessage. The "from" extra switches between a normal post, a scheme share and
 * a news share, which changes both the layout and the posted fields.
 */
package com.melvarel.zycp.forum;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingForumPostCommentPhotoDialogActivity;
import com.melvarel.zycp.adapter.ImageGridAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ForumPostCommentv2LayoutBinding;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.forum.utils.ImageUploader;
import com.melvarel.zycp.fragment.forum.ForumPhotoFragment;
import com.melvarel.zycp.fragment.forum.SelectContactFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.fragment.user.PerfectInfoFragment;
import com.melvarel.zycp.home.LotteryGridFragment;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.preference.AppPreferences;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Post forum comment activity.
 */
public class ForumPostCommentV2Activity extends BaseActivity implements ImageUploader.UploadListener, FacePanel.FaceSelectionListener, EasyPermissions.PermissionCallbacks {
    private ForumPostCommentv2LayoutBinding binding;

    /**
     * Shared singleton whose image list is also filled by other screens. onDestroy clears it, so
     * selected images do not carry over to the next compose screen.
     */
    private ImageSelectManager imageManager;

    private InputMethodManager inputMethodManager;

    /**
     * Module id and display name. They start from the intent extras, may be replaced by the saved
     * "hotPost" preference, and are changed by event 115. The id is sent as "sourceId".
     */
    private String pinDaoType, pinDaoTypeName;
    private UserInfo userInfo;

    private ArrayList<KingForumImageItemMode> imageItems;
    private ImageGridAdapter imageAdapter;
    private LinearLayout faceLayout;
    private FacePanel faceKeyboard;

    /**
     * Mode from the intent. "hotPost" persists the module choice, "zixun_shareScheme" shows the
     * share preview and posts a link, and "shareScheme" posts the scheme parameter.
     */
    private String from;

    private String shareDetails, shareLinkUrl, shareImageUrl, schemeShareTitle;


    /**
     * Both are rebuilt from scratch on each event 58. The comma-joined ids go out as the "guid"
     * parameter.
     */
    private String mentionText;
    private String selectedUserIds;

    private ArrayList<ForumTellOtherMytopicBean> mentionedUsers = new ArrayList<>();

    //限制输入个数
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Length is measured in GB2312 bytes, where a Chinese character takes 2 bytes and an ASCII
        // letter 1. Above 2000 bytes it deletes max(bytes/2 - 1000, 1) characters from the end: at
        // 2010 bytes that is 1005 - 1000 = 5 characters, and at 2001 bytes it is 1 character. An
        // encoding exception leaves the text untouched.
        @Override
        public void afterTextChanged(Editable editable) {
            String temp = editable.toString();
            try {
                int selEndIndex = temp.getBytes("gb2312").length;
                int limitCount = selEndIndex / 2;
                if (selEndIndex > 2000) {
                    int selStartIndex = editable.length();
                    int newLen = Math.max(limitCount - 1000, 1);
                    editable.delete(selStartIndex - newLen, selStartIndex);
                    ToastUtil.showToast("亲！输入的内容要大于2个字母小于1000个字哦");
                }
            } catch (Exception ex) {

            }
        }
    };

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = (ForumPostCommentv2LayoutBinding) bindLayout(R.layout.forum_post_commentv2_layout);
    }

    @Override
    protected void bindEvents() {
        faceLayout = binding.chatFaceContainer.root;
        faceKeyboard = new FacePanel(faceLayout, this);
        binding.closeButton.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
        binding.etComment.setOnClickListener(this);
        binding.selectModule.setOnClickListener(this);
        binding.btnGallery.setOnClickListener(this);
        binding.btnCamera.setOnClickListener(this);
        binding.btnChatFace.setOnClickListener(this);
        binding.tellOtherButton.setOnClickListener(this);
        binding.peopleNameTellOther.setOnClickListener(this);


        // The grid cell after the last image opens the photo source dialog; other cells open a
        // full-screen preview.
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A position equal to the image count is the cell after the last image, e.g.
                // position 2 when two images are selected.
                if (position == imageItems.size()) {
                    openPhotoDialog();
                } else {
                    Bundle b = new Bundle();
                    // The preview gets every image URL plus the tapped index, so it can open on
                    // that image.
                    b.putStringArrayList("extra_image_urls", imageManager.getImageUrls());
                    b.putInt("extra_selected_item", position);
                    Navigator.openFragment(ForumPostCommentV2Activity.this, b, ForumPhotoFragment.class);
                    overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
                }
            }
        });

        binding.etComment.addTextChangedListener(contentWatcher);
    }

    @Override
    protected void loadData() {

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userInfo = App.getInstance().getUserInfo();
        // initViews must run before populateUserInfo and toggleShareView, because both read the
        // fields that initViews loads from the extras.
        initViews();
        imageManager = ImageSelectManager.getInstance();
        // imageItems is the singleton's list, which the grid adapter shares until event 46
        // reassigns it.
        imageItems = imageManager.getImageItems();
        imageAdapter = new ImageGridAdapter(this, imageItems);
        binding.gridView.setAdapter(imageAdapter);
        populateUserInfo();
        toggleShareView();
    }


    private void initViews() {
        // Every extra is read through getExtras(), so the launching intent must carry a bundle.
        shareDetails = getIntent().getExtras().getString("share_details");
        shareLinkUrl = getIntent().getExtras().getString("share_linkurl");
        shareImageUrl = getIntent().getExtras().getString("share_imageUrl");
        from = getIntent().getExtras().getString("from");
        schemeShareTitle = getIntent().getExtras().getString("schemeShareTitle");
        pinDaoType = getIntent().getExtras().getString("pin_dao_type", "1");
        pinDaoTypeName = getIntent().getExtras().getString("pin_dao_type_name", "足球天地");

        // For "hotPost", a module saved as "id,name" replaces the extras. For example "3,Name"
        // splits into {"3", "Name"}, and both parts must be non-blank to be used.
        if ("hotPost".equals(from)) {
            String forumSelectModule = AppPreferences.getForumDetailSelectCommunity();
            if (!CommonUtils.isBlank(forumSelectModule) && !",".equals(forumSelectModule)) {
                String[] s = forumSelectModule.split(",");
                if (s.length > 1) {
                    if (!CommonUtils.isBlank(s[0]) && !CommonUtils.isBlank(s[1])) {
                        pinDaoType = s[0];
                        pinDaoTypeName = s[1];
                    }
                }
            }
        }

    }

    private void populateUserInfo() {
        if (userInfo != null) {
            ImageUtils.displayImageWithPlaceholder(binding.avatar, userInfo.imagePath,
                    R.drawable.sliding_login_icon);
            binding.nickname.setText(userInfo.nickName);
        }
        if (!TextUtils.isEmpty(schemeShareTitle)) {
            binding.etComment.setText(schemeShareTitle);
            binding.etComment.setSelection(schemeShareTitle.length());
        }

        // The soft keyboard is requested 100 ms later rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(binding.etComment, 0);
            }
        }, 100);


        binding.selectModule.setText(pinDaoTypeName);
    }

    private void toggleShareView() {
        // News-share mode shows the shared image and text and hides the module picker, so the
        // module cannot be changed in this mode.
        if ("zixun_shareScheme".equals(from)) { //资讯分享
            binding.shareRoot.setVisibility(View.VISIBLE);
            binding.selectRoot.setVisibility(View.GONE);

            ImageUtils.displayImage2(binding.shareIcon, shareImageUrl);
            binding.shareContent.setText(shareDetails);

        } else {
            binding.shareRoot.setVisibility(View.GONE);
            binding.selectRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleClick(View v) {

        switch (v.getId()) {
            case R.id.ib_title_close:
                // The keyboard is hidden first, and the back handling runs 150 ms later. It goes
                // through onBackPressed, so unsaved content still triggers the exit confirmation.
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 150);

                break;


            case R.id.btn_commit:
                // Without a logged-in user, commit only opens login. With images attached, nothing
                // is posted here; the upload is handed to ImageUploader instead.
                if (userInfo != null) {
                    if (validateContent()) {
                        if (imageItems.size() > 0) {
                            ImageUploader.getInstance().uploadImages(this, imageItems, this);
                        } else {
                            submitPost();
                        }
                    }
                } else {
                    Navigator.openLogin(this);
                }
                break;
            case R.id.tv_select_module:
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle args = new Bundle();
                        // The current id is passed so the dialog can mark it. The result comes
                        // back as event 115.
                        args.putString("pin_dao_type", pinDaoType);
                        Navigator.startActivity(ForumPostCommentV2Activity.this, ForumPostCommentSelectModuleDialogActivity.class, args);
                        overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);

                    }
                }, 260);


                break;
            case R.id.tv_people_name_tell_other:
            case R.id.tv_tell_other:
                Bundle bundle = new Bundle();

                // The current mention list is handed over so the contact picker can show who is
                // already selected. New choices return as event 58.
                bundle.putSerializable("name", mentionedUsers);
                Navigator.openFragment(this, bundle, SelectContactFragment.class);

                break;
            case R.id.et_comment_content:
                // Tapping the text field, gallery or camera closes the emoji panel if it is open.
                if (faceLayout.getVisibility() == View.VISIBLE) {
                    faceLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_gallery:
                if (faceLayout.getVisibility() == View.VISIBLE) {
                    faceLayout.setVisibility(View.GONE);
                }

                choicePhotoAlbumWrapper();
                break;
            case R.id.btn_camera:
                if (faceLayout.getVisibility() == View.VISIBLE) {
                    faceLayout.setVisibility(View.GONE);
                }
                choicePhotoWrapper();
                break;
            case R.id.btn_chatface:
                if (getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }

                // The emoji panel is toggled 150 ms after the keyboard hide request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (faceLayout.getVisibility() == View.VISIBLE) {
                            faceLayout.setVisibility(View.GONE);
                        } else {
                            faceLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 150);

                break;
        }
    }

    /**
     * With images attached, blank text is allowed and only non-blank text is length-checked.
     * Without images, blank text is rejected, with a toast wording that depends on news-share
     * mode, and any other text must pass checkContentLength.
     */
    private boolean validateContent() {
        String content = binding.etComment.getText().toString().trim();

        boolean validate;
        if (imageItems != null && imageItems.size() > 0) {
            validate = true;
            if (!CommonUtils.isBlank(content)) {
                validate = checkContentLength(content);
            }
        } else {
            if (CommonUtils.isBlank(content)) {
                if ("zixun_shareScheme".equals(from)) {
                    ToastUtil.showToast("亲！评论内容不能为空哦！");
                } else {
                    ToastUtil.showToast("亲！内容和图片不能全部为空哦");
                }
                validate = false;
            } else {
                validate = checkContentLength(content);
            }
        }

        return validate;
    }

    private boolean checkContentLength(String content) {
        boolean validate = true;

        //判断长度
        try {
            // Accepts 2 to 2000 GB2312 bytes. A single ASCII letter (1 byte) fails, and a single
            // Chinese character (2 bytes) passes.
            int len = content.getBytes("gb2312").length;
            if (len > 2000 || len < 2) {
                ToastUtil.showToast("亲！输入的内容要大于2个字母小于1000个字哦");
                validate = false;
            }
        } catch (Exception e) {
        }

        return validate;
    }


    @Override
    protected void onEventReceived(MessageEvent msgEvent) {
        switch (msgEvent.code) {
            //拍照
            case 46:
                // Reloads the list from the singleton and rebinds the adapter. Event 46 is posted
                // after a camera photo is added, among others.
                imageItems = ImageSelectManager.getInstance().getImageItems();
                imageAdapter.setImages(imageItems);
                break;
            case 115:
                CommunityTypeBean item = (CommunityTypeBean) msgEvent.payload;
                pinDaoType = item.id;
                pinDaoTypeName = item.communityName;

                // Saved as "id,name", the same format initViews splits for "hotPost", so the next
                // post from that source starts on this module.
                if ("hotPost".equals(from)) {
                    AppPreferences.setForumDetailSelectCommunity(pinDaoType + "," + pinDaoTypeName);
                }

                binding.selectModule.setText(pinDaoTypeName);
                break;
            case 58:
                // users selected for @ mentions
                mentionedUsers = (ArrayList<ForumTellOtherMytopicBean>) msgEvent.payload;
                String content = ForumPostCommentV2Activity.this.binding.etComment.getText().toString();
                mentionText = "";
                selectedUserIds = "";
                if (mentionedUsers != null) {
                    StringBuffer stringBuffer = new StringBuffer();

                    for (int i = 0; i < mentionedUsers.size(); i++) {
                        mentionText += "@" + mentionedUsers.get(i).nickName + " ";
                        if (stringBuffer.length() > 0)
                            stringBuffer.append(",");
                        stringBuffer.append(mentionedUsers.get(i).userId);
                    }
                    selectedUserIds = stringBuffer.toString();
                    ForumPostCommentV2Activity.this.binding.peopleNameTellOther.setVisibility(View.VISIBLE);
                    ForumPostCommentV2Activity.this.binding.peopleNameTellOther.setText(mentionText);
                }

                if (CommonUtils.isBlank(mentionText.trim())) {
                    ForumPostCommentV2Activity.this.binding.peopleNameTellOther.setVisibility(View.GONE);
                } else {
                    ForumPostCommentV2Activity.this.binding.peopleNameTellOther.setVisibility(View.VISIBLE);
                }

                // Keeps the cursor at the end of the current comment text.
                ForumPostCommentV2Activity.this.binding.etComment.setSelection(content.length());

                break;

        }
    }

    /**
     * EasyPermissions calls this method again once request 100 is fully granted, so the camera
     * opens without another tap.
     */
    @AfterPermissionGranted(100)
    private void choicePhotoWrapper() {
        // 拍照需要的权限: 访问设备上的照片, 拍照
        String[] perms = {permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            launchCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 100, perms);
        }
    }

    /**
     * Same pattern as the camera path under request code 200, but it opens the album fragment
     * instead.
     */
    @AfterPermissionGranted(200)
    private void choicePhotoAlbumWrapper() {
        // 拍照需要的权限: 访问设备上的照片, 拍照
        String[] perms = {permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Navigator.openFragment(this, PhotoAlbumFragment.class);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms);
        }
    }

    private void launchCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Fixed file in the external storage root. onActivityResult reads the same path back under
        // request code 1, so both must stay in step.
        File f = new File(Environment.getExternalStorageDirectory(),
                "image.jpg");
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        startActivityForResult(imageCaptureIntent,
                1);
    }

    private void openPhotoDialog() {
        Navigator.startActivity(this, KingForumPostCommentPhotoDialogActivity.class);
        overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }

    @Override
    public void onFaceInserted(SpannableStringBuilder ssb) {
        faceKeyboard.insertFace(ssb, binding.etComment);
    }

    @Override
    public void onDeleteClicked() {
        faceKeyboard.deleteFace(binding.etComment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passing the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // re-run and the granted/denied callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //这一句必须加在申请完后，不然无法处理申请结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //EasyPermissions.onRequestPermissionsResult成功回调
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //EasyPermissions.onRequestPermissionsResult失败回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    String imgFilePath = new File(Environment
                            .getExternalStorageDirectory() + "/image.jpg").getPath();

                    DebugLog.logInfo("照相存放路径-----" + imgFilePath);
                    String scaledImagePath = ImageUtils.scaleImageFile(imgFilePath, 720, 1280, 80 * 1024);
                    DebugLog.logInfo("照相存放路径---返回路径---" + scaledImagePath);
                    // The camera path adds a photo only while fewer than 9 images are selected. At
                    // 9, the new photo is not added and no message is shown.
                    int imageCount = ImageSelectManager.getInstance().getImageCount();

                    if (imageCount < 9) {
                        KingForumImageItemMode newItem = new KingForumImageItemMode();
                        newItem.imagePath = scaledImagePath;
                        ImageSelectManager.getInstance().addImage(newItem);
                        // Event 46 makes onEventReceived rebind the grid with the new image.
                        EventPoster.postEvent(46, "");
                    }
                }
                break;
            // returning from the app settings screen
            case 16061:
                String result = "您已取消授权";
                // Checks again for both permissions after returning and reports the outcome in a
                // toast.
                if (EasyPermissions.hasPermissions(this, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA)) {
                    result = "您已授权成功，可以正常使用！";
                }
                ToastUtil.showToast(result);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        String content = binding.etComment.getText().toString().trim();

        // Back first closes an open emoji panel. It leaves directly only when there are no images
        // and the text is blank; otherwise it asks for confirmation, because the content is not
        // saved.
        if (faceLayout.getVisibility() == View.VISIBLE) {
            faceLayout.setVisibility(View.GONE);
        } else {
            if (imageManager.getImageCount() <= 0 && CommonUtils.isBlank(content)) {
                super.onBackPressed();
            } else {
                confirmExit();
            }
        }
    }

    private void confirmExit() {
        DialogUtil.showDialog(this, "温馨提示", "您确定要退出发帖吗？退出将不保存现有内容！", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared image selection so the next compose screen starts empty.
        ImageSelectManager.getInstance().clear();
    }

    @Override
    public void initDrawer() {
        //上传帖子数据
        submitPost();
    }

    private void submitPost() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                dismissLoadingView();
                // On "3001" the screen closes and posts event 50. "3201" and "3202" open result
                // dialogs of type 1 and 2, and any other code only shows the server message.
                // ImageUploader is reset after every successful response, whatever its code.
                if (responseModel.code.equals("3001")) {
                    finish();
                    ToastUtil.showLongToast(responseModel.msg);
                    EventPoster.postEvent(50, "1111");
                } else if (responseModel.code.equals("3201")) {
                    showResultDialog(1, responseModel.msg);
                } else if (responseModel.code.equals("3202")) {
                    showResultDialog(2, responseModel.msg);
                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
                ImageUploader.getInstance().reset();
            }

            @Override
            public void onError() {
                ToastUtil.showLongToast("发送失败");
                dismissLoadingView();
            }

            @Override
            public void onFinish() {
                dismissLoadingView();
            }
        };
        // The loading view is shown before the request and hidden in onSuccess, onError and
        // onFinish.
        showLoadingView();
        RequestApi.fetchPostMessage(buildPostParams(), callback);
    }

    /**
     * Returns an empty map when no user is logged in. "tztype" is 3 with "var" for "shareScheme",
     * 1 with the "linkParam" JSON for "zixun_shareScheme", and 0 otherwise. "guid" is sent as an
     * empty string when nobody is mentioned.
     */
    private HashMap<String, String> buildPostParams() {
        String content = binding.etComment.getText().toString().trim();
        HashMap<String, String> params = new HashMap<String, String>();

        if (userInfo != null) {
            params.put("userId", userInfo.id);
            params.put("sourceId", pinDaoType);
            params.put("content", content);
            params.put("photo", ImageUploader.getInstance().getSmallPhotoUrls());
            params.put("bigphoto", ImageUploader.getInstance().getBigPhotoUrls());
            //@
            params.put("guid", TextUtils.isEmpty(selectedUserIds) ? "" : selectedUserIds);
            if ("shareScheme".equals(from)) {
                String schemeParam = getIntent().getExtras().getString("schemeParam");
                params.put("tztype", "3");
                params.put("var", schemeParam);
            } else if ("zixun_shareScheme".equals(from)) { //资讯分享
                params.put("linkParam", buildLinkParam());
                params.put("tztype", "1");
            } else {
                params.put("tztype", "0");
            }
        }

        return params;
    }

    /**
     * Packs the shared link, image and description into a JSON object string such as
     * {"url":…,"imageUrl":…,"des":…}. Null fields are simply left out of it.
     */
    private String buildLinkParam() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("url", shareLinkUrl);
            jsonObj.put("imageUrl", shareImageUrl);
            jsonObj.put("des", shareDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    /**
     * Type 1 sends the confirm button to PerfectInfoFragment and type 2 to LotteryGridFragment,
     * with the confirm label changed to match. Any other type shows a plain confirm button that
     * only closes the dialog.
     */
    private void showResultDialog(final int type, String message) {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 1) {
                    Navigator.openFragment(ForumPostCommentV2Activity.this, PerfectInfoFragment.class);
                } else if (type == 2) {
                    Navigator.openFragment(ForumPostCommentV2Activity.this, LotteryGridFragment.class);
                }
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        String title = "提示";
        String confirm = "确定";
        if (type == 1)
            confirm = "去完善";
        else if (type == 2)
            confirm = "去投注";
        DialogUtil.showDialog(this, title, message, confirm, "取消",
                confirmListener, cancelListener);
    }


}
