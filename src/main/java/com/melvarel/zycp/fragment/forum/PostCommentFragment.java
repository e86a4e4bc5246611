/*
 * Builds a forum post from text, emoji, @-mentioned friends and images, then sends it to the
 * server. Text length is measured in gb2312 bytes, so 400 bytes is shown as 200 characters. The
 * selected images live in the ImageSelectManager singleton; events 46 and 58 refresh the image
 * grid and the mention list. On publish, the content is checked and each image is compressed off
 * the main thread by ImageUploadTask and uploaded, with up to three attempts. When every image has
 * succeeded, submitPost sends the post through RequestApi with the joined image URLs. The upload
 * bookkeeping lists are cleared after the server answers or when the user declines a retry.
 */
package com.melvarel.zycp.fragment.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.ImageGridAdapter;
import com.melvarel.zycp.activity.KingForumPostCommentPhotoDialogActivity;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.ForumTellOtherMytopicBean;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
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
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖子Fragment
 */
public class PostCommentFragment extends BaseFragment implements FacePanel.FaceSelectionListener {


    /**
     * Re-read from App on every publish click; null means nobody is logged in, and publishing then
     * opens the login screen instead.
     */
    private UserInfo userInfo;
    //图片九宫格
    private GridView photoGrid;
    //图片适配器
    private ImageGridAdapter photoAdapter;

    /**
     * Replaced whole by the payload of event 58. It is passed back to SelectContactFragment, so
     * the picker opens with the current selection.
     */
    private ArrayList<ForumTellOtherMytopicBean> selectedFriends = new ArrayList<>();//评论内容所@的对象


    private ImageSelectManager imageManager;//图片管理类
    /**
     * Same list object as the manager's and the adapter's. Its size is the total the upload
     * callbacks compare against to decide that every image has been accounted for.
     */
    private ArrayList<KingForumImageItemMode> imageItems;//本次选择的图片

    /**
     * Holds images that used up three attempts. The retry dialog re-uploads only these.
     */
    private ArrayList<KingForumImageItemMode> failedImages = new ArrayList<>();//上传失败的图片
    /**
     * Holds images whose upload returned code 3001. Together with failedImages it counts finished
     * images.
     */
    private ArrayList<KingForumImageItemMode> uploadedImages = new ArrayList<>();//上传成功的图片
    /**
     * URLs taken from each successful upload's data array. joinUploadedUrls joins them with ';'
     * into the photo parameter.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();//上传成功后的url集合

    /**
     * One id per friend, each followed by a comma. Friends with ids 7 and 9 give "7,9,".
     */
    private String guids; //@的人的guid
    private String atNames; //@的人

    //控件
    private EditText contentEdit; //添加的文字
    /**
     * Shows gb2312 bytes divided by two, over 200.
     */
    private TextView countView; //字数统计
    private ImageButton faceButton; //表情
    private ImageButton tellOtherButton; //@人
    private LinearLayout faceContainer; //表情容器
    private ImageButton cameraButton; //拍照
    private ImageButton galleryButton; //相册


    /**
     * 软键盘与表情输入
     */
    private InputMethodManager inputMethodManager;
    /**
     * Created in bindEvents on faceContainer with this fragment as listener. Inserts and deletes
     * come back through onFaceInserted and onDeleteClicked.
     */
    private FacePanel chatFaceView;
    //被@的人
    private TextView peopleNameView;
    /**
     * The "from" extra. "zixun_shareScheme" switches to the share preview and adds linkParam;
     * "shareScheme" adds tztype and schemeParam.
     */
    private String fromType;

    /**
     * The "pin_dao_type" extra, defaulting to "1". It is sent as typeId.
     */
    private String postType;
    //分享详情
    private String shareDetails;
    /**
     * Sent inside linkParam for a zixun share.
     */
    private String shareLinkUrl;
    /**
     * Shown in shareIcon and also sent inside linkParam.
     */
    private String shareImageUrl;
    /**
     * updateShareView shows only one of shareRoot and selectRoot at a time.
     */
    private LinearLayout shareRoot;//资讯分享的view
    private LinearLayout selectRoot;//非资讯分享时显示的view
    private ImageView shareIcon;
    private TextView shareContent;

    /**
     * When present, the edit box is prefilled with it.
     */
    private String schemeShareTitle;//scheme分享带入的标题


    //输入框文字监听
    TextWatcher textWatcher = new TextWatcher() {
        private int selectionEnd;
        private boolean editing;
        private String previousText;

        // Snapshots the caret and the old text while editing is false.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            if (!editing) {
                selectionEnd = contentEdit.getSelectionEnd();
                previousText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        // Counts gb2312 bytes: a Chinese character is 2 bytes and an ASCII letter 1, so the
        // 400-byte cap equals 200 Chinese characters. Any exception is swallowed, and the counter
        // then keeps its old text.
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            try {
                int editEnd = str.getBytes("gb2312").length / 2;
                if (str.getBytes("gb2312").length > 400) {
                    // Keeps the longest start of the text that fits in 400 bytes. With 210 Chinese
                    // characters, 420 bytes, the last 10 characters are deleted and 200 remain.
                    int keep = 0;
                    int bytes = 0;
                    while (keep < s.length()) {
                        int b = String.valueOf(s.charAt(keep)).getBytes("gb2312").length;
                        if (bytes + b > 400) {
                            break;
                        }
                        bytes += b;
                        keep++;
                    }
                    // Deleting from the Editable fires this watcher again. The nested pass finds
                    // 400 bytes or fewer and only updates the counter.
                    s.delete(keep, s.length());
                    ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");


                }
                // Integer division rounds down. "ab中" is 4 bytes and shows "2/200", while a lone
                // "a" shows "0/200".
                int curNum = s.toString().getBytes("gb2312").length / 2;
                countView.setText(curNum + "/200");
            } catch (Exception e) {
            }
        }
    };
    private Gson gson; //json转换器

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.titleView.setVisibility(View.VISIBLE);
        titleBar.titleView.setText("发帖");
        // The back control leads to onPublishClick, which asks for confirmation before any entered
        // content is discarded.
        titleBar.backView.setOnClickListener(this);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPublishClick();
            }
        });
        // The right-side "发布" text is the publish action; handleClick starts publishing in its
        // tv_title_right case.
        titleBar.setRightText("发布");
        titleBar.setRightClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the layout is inflated here. Views are looked up in bindEvents, and initViews then
        // uses contentEdit, photoGrid and countView, so those lookups must already have run.
        inflateView(R.layout.king_forum_post_comment_layout);
    }

    @Override
    protected void bindEvents() {
        final Context ctx = activity;

        contentEdit = (EditText) findView(R.id.king_forum_post_comment_content);
        countView = (TextView) findView(R.id.tv_forum_psot_comment_count);
        shareRoot = (LinearLayout) findView(R.id.ll_share_root);
        shareIcon = (ImageView) findView(R.id.iv_share_icon);
        shareContent = (TextView) findView(R.id.tv_share_content);
        selectRoot = (LinearLayout) findView(R.id.ll_select_root);
        photoGrid = (GridView) findView(R.id.king_forum_post_comment_add_photo);
        faceButton = (ImageButton) findView(R.id.btn_chatface);
        faceContainer = (LinearLayout) findView(R.id.chat_face_container);
        inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        tellOtherButton = (ImageButton) findView(R.id.tv_tell_other);
        peopleNameView = (TextView) findView(R.id.tv_people_name_tell_other);
        galleryButton = (ImageButton) findView(R.id.btn_gallery);
        cameraButton = (ImageButton) findView(R.id.btn_camera);


        // Binds emoji selection to faceContainer; this fragment receives the panel's callbacks.
        chatFaceView = new FacePanel(faceContainer, this);


        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        tellOtherButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        // Tapping the text box goes through handleClick, which closes the emoji panel so it does
        // not cover the keyboard.
        contentEdit.setOnClickListener(this);
        peopleNameView.setOnClickListener(this);
        // Any other position opens ForumPhotoFragment with every selected path and the tapped
        // index, so the viewer starts on that image.
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //等于imageItems.size()表示+按钮
                if (position == imageItems.size()) {
                    openPhotoDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("extra_image_urls", imageManager.getImagePaths());
                    bundle.putInt("extra_selected_item", position);
                    Navigator.openFragment(getActivity(), bundle, ForumPhotoFragment.class);
                    getActivity().overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
                }
            }
        });
        // Added after the views are found, so the prefilled share title set in initViews also
        // passes through the length cap.
        contentEdit.addTextChangedListener(textWatcher);


    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews() {

        // These reads dereference getExtras() directly, so the host activity must be started with
        // an extras bundle.
        shareDetails = getActivity().getIntent().getExtras().getString("share_details");
        shareLinkUrl = getActivity().getIntent().getExtras().getString("share_linkurl");
        shareImageUrl = getActivity().getIntent().getExtras().getString("share_imageUrl");
        fromType = getActivity().getIntent().getExtras().getString("from");
        schemeShareTitle = getActivity().getIntent().getExtras().getString("schemeShareTitle");
        if (!TextUtils.isEmpty(schemeShareTitle)) {
            contentEdit.setText(schemeShareTitle);
            contentEdit.setSelection(schemeShareTitle.length());//光标移到末尾
        }
        postType = getActivity().getIntent().getExtras().getString("pin_dao_type", "1");
        // The grid adapter and this fragment share the manager's list, so images added elsewhere
        // appear once the adapter is refreshed.
        imageManager = ImageSelectManager.getInstance();
        imageItems = imageManager.getImageItems();
        photoAdapter = new ImageGridAdapter(getActivity(), imageItems);
        photoGrid.setAdapter(photoAdapter);
        countView.setText("0/200");
        updateShareView();

    }

    /**
     * A zixun share shows a preview of the shared item instead of the image, emoji and @ controls;
     * every other source shows those controls.
     */
    private void updateShareView() {
        if ("zixun_shareScheme".equals(fromType)) {
            shareRoot.setVisibility(View.VISIBLE);
            selectRoot.setVisibility(View.GONE);
            ImageUtils.displayImage2(shareIcon, shareImageUrl);
            shareContent.setText(shareDetails);

        } else {
            shareRoot.setVisibility(View.GONE);
            selectRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            //发布@的人
            case R.id.tv_people_name_tell_other:
            case R.id.tv_tell_other:
                Bundle bundle = new Bundle();
                // The chosen friends come back later as event 58 and are handled in
                // onEventReceived.
                bundle.putSerializable("name", selectedFriends);
                Navigator.openFragment(getActivity(), bundle, SelectContactFragment.class);
                break;
            case R.id.btn_gallery:
                //相册
                Navigator.openFragment(activity, ForumAlbumFragment.class);
                break;
            case R.id.btn_camera:
                //照相
                openCamera();
                break;
            //表情
            case R.id.btn_chatface:
                // The keyboard is hidden first so it and the emoji panel are not both open at
                // once.
                if (activity.getCurrentFocus() != null) {
                    //用于隐藏键盘
                    inputMethodManager.hideSoftInputFromWindow(activity
                                    .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // 如果表情布局已经显示出来了，就隐藏它
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    faceContainer.setVisibility(View.GONE);
                } else {
                    faceContainer.setVisibility(View.VISIBLE);
                }
                break;
                //输入内容
            case R.id.king_forum_post_comment_content:
                if (faceContainer.getVisibility() == View.VISIBLE) {
                    faceContainer.setVisibility(View.GONE);
                }
                break;
            // Publishing needs a logged-in user and valid content. With images, only the uploads
            // start here, and submitPost runs from the upload callback once all have succeeded.
            case R.id.tv_title_right:
                userInfo = App.getInstance().getUserInfo();
                if (userInfo != null) {
                    if (checkContentValid()) {
                        //如果有图片，先上传图片，后上传帖子
                        if (imageItems.size() > 0) {
                            uploadImages(imageItems);
                        } else {
                            submitPost();
                        }
                    }

                } else {
                    Navigator.openLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves at once when there is neither an image nor non-blank text; otherwise asks before
     * discarding.
     */
    private void onPublishClick() {
        String postContent = contentEdit.getText().toString().trim();
        //发帖的文字和图片都为空，直接退出
        if ((imageManager.getCount() <= 0 && CommonUtils.isBlank(postContent))) {
            exitActivity();
        } else {
            showExitDialog();
        }
    }

    /**
     * The first back press only closes an open emoji panel; the next goes through onPublishClick.
     */
    @Override
    public void finishHost() {
        if (faceContainer.getVisibility() == View.VISIBLE) {
            faceContainer.setVisibility(View.GONE);
        } else {
            onPublishClick();
        }
    }

    /**
     * Four cases. Images with blank text pass. Images with text, or text alone, must pass
     * checkLengthValid. No images and blank text fails, with a toast that depends on whether the
     * screen came from a zixun share.
     */
    private boolean checkContentValid() {

        boolean isValid = false;
        String value = contentEdit.getText().toString().trim();

        //有图片时文字可以为空
        if (imageItems != null && imageItems.size() > 0) {
            if (!CommonUtils.isBlank(value)) {
                isValid = checkLengthValid(value);
                return isValid;
            } else {
                isValid = true;
            }

        } else {
            if (CommonUtils.isBlank(value)) {
                isValid = false;
                //来自分享的过来
                if ("zixun_shareScheme".equals(fromType)) {
                    ToastUtil.showToast("亲！评论内容不能为空哦！");

                } else {
                    ToastUtil.showToast("亲！内容和图片不能全部为空哦");
                }
                return isValid;
            } else {
                isValid = checkLengthValid(value);
                return isValid;
            }
        }
        return isValid;

    }

    /**
     * Accepts 2 to 400 gb2312 bytes inclusive. "a" is 1 byte and is rejected; "中" is 2 bytes and
     * is accepted. An encoding error counts as valid.
     */
    private boolean checkLengthValid(String value) {
        try {
            int contentLength = value.getBytes("gb2312").length;
            if (contentLength > 400 || contentLength < 2) {
                ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
                return false;

            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * Opens the photo source dialog activity sliding in from the bottom.
     */
    private void openPhotoDialog() {
        Navigator.startActivity(getActivity(), KingForumPostCommentPhotoDialogActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // Event 46 reloads the selection from the manager and rebinds the adapter. Event 58
        // rebuilds atNames and guids from the chosen friends.
        switch (event.code) {
            //图片选中数量改变通知
            case 46:
                //更新选择数据集
                imageItems = ImageSelectManager.getInstance().getImageItems();
                photoGrid.setAdapter(photoAdapter);
                photoAdapter.setImages(imageItems);

                break;
            case 58:
                //选中的人
                selectedFriends = (ArrayList<ForumTellOtherMytopicBean>) event.payload;

                //处理选中的人的数据
                String contents = contentEdit.getText().toString();
                atNames = "";
                guids = "";

                if (selectedFriends != null) {


                    for (int i = 0; i < selectedFriends.size(); i++) {
                        atNames += "@" + selectedFriends.get(i).nickName + " ";
                        guids += selectedFriends.get(i).userId + ",";
                    }
                    peopleNameView.setVisibility(View.VISIBLE);
                    peopleNameView.setText(atNames);
                }
                // An empty friend list also gives a blank atNames and hides the view.
                if (CommonUtils.isBlank(atNames.trim())) {
                    peopleNameView.setVisibility(View.GONE);
                } else {
                    peopleNameView.setVisibility(View.VISIBLE);
                }

                // Puts the caret at the end of the text as it stood when the event arrived.
                contentEdit.setSelection(contents.length());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection lives in a singleton, so it is emptied here to stop the next post from
        // starting with these images.
        ImageSelectManager.getInstance().clear();
    }

    //上传图片
    private void uploadImages(ArrayList<KingForumImageItemMode> list) {
        showLoading();
        //逐张异步上传
        for (int i = 0; i < list.size(); i++) {
            KingForumImageItemMode item = list.get(i);
            uploadImage(item);
        }
    }

    /**
     * upLoadCount is raised before each attempt. Code 3002, a transport failure or an unparsable
     * reply retries until the count reaches 3. Trace: attempts 1 and 2 fail and retry; attempt 3
     * fails with count 3, so the image goes to failedImages and the count is reset to 0, giving a
     * later retry three more attempts.
     */
    private void uploadImage(final KingForumImageItemMode item) {
        RequestCallBack<String> uploadCallback = new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logDebug("上传图片成功-----" + responseInfo.result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(responseInfo.result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply is routed into onFailure, so it goes through the same
                    // retry path as a network error.
                    onFailure(new HttpException(0, e.getMessage()), responseInfo.result);
                    return;
                }
                String code = jsonObject.optString("code");
                String msg = jsonObject.optString("msg");
                //上传成功
                if ("3001".equals(code)) {
                    item.isUpLoadSuccess = true;
                    uploadedImages.add(item);
                    JSONArray array = jsonObject.optJSONArray("data");
                    if (gson == null) {
                        gson = new Gson();
                    }
                    // Each successful upload's data array is parsed as a list of strings and
                    // appended to uploadedUrls.
                    ArrayList<String> urls = gson.fromJson(
                            array.toString(),
                            new TypeToken<List<String>>() {
                            }.getType());

                    uploadedUrls.addAll(urls);

                    /**
                     * 全部成功或者失败的处理
                     */
                    if (uploadedImages.size() + failedImages.size() == imageItems.size()) {
                        if (uploadedImages.size() == imageItems.size()) {
                            submitPost();
                        } else {
                            showRetryDialog(failedImages.size());
                            dismissLoading();
                        }
                    }
                } else if ("3002".equals(code)) {
                    ToastUtil.showToast(msg);

                    //如果超过最大的上传失败次数
                    if (item.upLoadCount == 3) {
                        failedImages.add(item);
                        item.upLoadCount = 0;
                        if (uploadedImages.size() + failedImages.size() == imageItems.size()) {
                            if (failedImages.size() > 0) {
                                DebugLog.logInfo("上传失败的图片路径----" + item.imagePath);
                                //有图片上传失败
                                showRetryDialog(failedImages.size());
                            }
                            dismissLoading();
                        }

                    } else {
                        //没达到上传次数
                        uploadImage(item);
                    }


                } else if ("3003".equals(code)) {
                    // Code 3003 opens the login screen. This callback's image is not counted as
                    // uploaded or failed.
                    ToastUtil.showToast(msg);
                    Navigator.openLogin(getActivity());
                    dismissLoading();
                } else {
                    ToastUtil.showToast(msg);
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(final HttpException e, final String s) {
                DebugLog.logInfo("上传图片失败-----" + e.getExceptionCode() + s + e.getMessage());
                //如果超过最大的上传失败次数
                if (item.upLoadCount == 3) {
                    failedImages.add(item);
                    item.upLoadCount = 0;
                    if (uploadedImages.size() + failedImages.size() == imageItems.size()) {
                        if (failedImages.size() > 0) {
                            DebugLog.logInfo("上传失败的图片路径----" + item.imagePath);
                            //有图片上传失败
                            showRetryDialog(failedImages.size());
                        }
                        dismissLoading();
                    }

                } else {
                    //没达到上传次数
                    uploadImage(item);
                }

            }

        };
        item.upLoadCount++;
        new ImageUploadTask(uploadCallback).execute(item.imagePath);
    }

    /**
     * On code 3001 the screen closes and event 50 is posted. On every reply or error the upload
     * lists are cleared, so a later publish uploads all images again.
     */
    private void submitPost() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                dismissLoading();
                if (responseModel.code.equals("3001")) {
                    exitActivity();
                    ToastUtil.showLongToast(responseModel.msg);
                    EventPoster.postEvent(50, "1111");

                } else {
                    ToastUtil.showLongToast(responseModel.msg);
                }
                uploadedImages.clear();
                failedImages.clear();
                uploadedUrls.clear();
            }

            @Override
            public void onError() {
                ToastUtil.showLongToast("发送失败");
                dismissLoading();
                uploadedImages.clear();
                failedImages.clear();
                uploadedUrls.clear();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        };
        showLoading();
        RequestApi.fetchCreateTitle(buildPostParams(), callback);
    }

    /**
     * Returns an empty map when no user is logged in. The photo value is the ';'-joined URL
     * string, empty when there were no images.
     */
    private HashMap<String, String> buildPostParams() {
        String content = contentEdit.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        UserInfo user = App.getInstance().getUserInfo();
        if (user != null) {
            //图片路径链接
            String saveImgeUrl = joinUploadedUrls();
            map.put("uId", user.id);
            map.put("Nickname", user.nickName);
            map.put("typeId", postType);

            map.put("content", content);
            map.put("photo", saveImgeUrl);
            //@的人的guid
            map.put("guid", TextUtils.isEmpty(guids) ? "" : guids);
            //如果是分享scheme过来
            if ("shareScheme".equals(fromType)) {

                //scheme分享的参数
                String schemeParam = getActivity().getIntent().getExtras().getString("schemeParam");
                map.put("tztype", "0");
                map.put("schemeParam", schemeParam);

            } else if ("zixun_shareScheme".equals(fromType)) {
                map.put("linkParam", buildLinkParam());
            }
        }
        return map;
    }

    /**
     * Packs the shared link, image and description into one JSON string. Android's JSONObject.put
     * drops a key whose value is null.
     */
    private String buildLinkParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", shareLinkUrl);
            jsonObject.put("imageUrl", shareImageUrl);
            jsonObject.put("des", shareDetails);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * ["a","b","c"] gives "a;b;c"; an empty list gives "".
     */
    private String joinUploadedUrls() {
        StringBuffer urls = new StringBuffer();
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (urls.length() > 0) {
                    urls.append(";");
                }
                urls.append(uploadedUrls.get(i));
            }
        }
        return urls.toString();
    }


    /**
     * "是" re-uploads only the failed images. "否" clears all three lists, so the next publish
     * uploads every image again.
     */
    private void showRetryDialog(int failedCount) {


        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // failedImages is cleared and may be refilled by the new uploads, so the retry
                // works on this copy.
                ArrayList<KingForumImageItemMode> list = new ArrayList<KingForumImageItemMode>();
                list.addAll(failedImages);
                failedImages.clear();

                uploadImages(list);
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadedImages.clear();
                failedImages.clear();
                uploadedUrls.clear();
                dialog.dismiss();
            }
        };

        DialogUtil.showDialog(getActivity(), "温馨提示", "有" + failedCount + "张照片上传失败,是否继续上传", "是", "否", listener1, listener2);
    }

    /**
     * Confirms leaving; confirming discards the text and, through onDestroy, the image selection.
     */
    private void showExitDialog() {

        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitActivity();
            }
        };

        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogUtil.showDialog(getActivity(), "温馨提示", "您确定要退出发帖吗？退出将不保存现有内容！", "确定", "取消", listener1, listener2);
    }

    //打开照相界面
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照

    //获取相机拍摄的照片
    private void openCamera() {
        // The camera writes to one fixed file, image.jpg at the external storage root, replacing
        // any earlier photo.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 照片存放在外部存储根目录，文件名image.jpg
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "image.jpg")));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case PHOTO_REQUEST_TAKEPHOTO: // 拍照

                // Reads the same fixed file back and scales it with the same arguments
                // ImageUploadTask uses. It is added only while fewer than nine images are
                // selected, and event 46 refreshes the grid.
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + "image.jpg");
                    String path = file.getPath();
                    DebugLog.logInfo("照相存放路径-----" + path);
                    //压缩图片
                    String compressPath = ImageUtils.scaleImageFile(path, 720, 1280, 80 * 1024);
                    DebugLog.logInfo("照相存放路径---返回路径---" + compressPath);
                    //发送图片被选择事件通知刷新界面
                    if (ImageSelectManager.getInstance().getCount() < 9) {
                        KingForumImageItemMode item = new KingForumImageItemMode();
                        item.imagePath = compressPath;
                        ImageSelectManager.getInstance().addImage(item);
                        EventPoster.postEvent(46, "");
                    }
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the emoji span chosen in the FacePanel into contentEdit.
     */
    @Override
    public void onFaceInserted(SpannableStringBuilder spannableString) {
        chatFaceView.insertFace(spannableString, contentEdit);

    }

    /**
     * Removes from contentEdit through the FacePanel when its delete key is pressed.
     */
    @Override
    public void onDeleteClicked() {
        chatFaceView.deleteFace(contentEdit);
    }

    /**
     * Scales the image on a background thread in doInBackground. onPostExecute then starts the
     * upload on the main thread, and the result goes to the callback built in uploadImage.
     */
    class ImageUploadTask extends AsyncTask<String, Void, String> {

        RequestCallBack uploadCallback;


        public ImageUploadTask(RequestCallBack uploadCallback) {
            this.uploadCallback = uploadCallback;
        }

        @Override
        protected String doInBackground(String... strings) {

            return compressImage(strings);

        }

        @Override
        protected void onPostExecute(String result) {
            uploadFile(result);
        }

        /**
         * Only the first path is used, so each task handles one image.
         */
        protected String compressImage(String... paths) {
            return ImageUtils.scaleImageFile(paths[0], 720, 1280, 80 * 1024);

        }

        protected void uploadFile(String compressPath) {
            DebugLog.logInfo("上传图片路径----" + compressPath);
            // When scaling returns an empty path nothing is uploaded and the attempt is reported
            // to the callback as a failure.
            if (!TextUtils.isEmpty(compressPath)) {
                ImageUploader.uploadImage(new File(compressPath), uploadCallback);
            } else {
                uploadCallback.onFailure(new HttpException(0, "scale image failed"), compressPath);
            }

        }


    }

}
