/*
 * Runs a message form for the call center: the user picks a question type from a list fetched at
 * start-up, writes text capped by a GB2312 byte count, and attaches photos and selected orders.
 * Photos and orders are held by the ImageSelectManager and CallCenterQuestionManager singletons,
 * and MessageEvent codes tell the fragment to re-read them. Submitting validates the form, then
 * either posts the message at once or first scales and uploads each photo asynchronously, with up
 * to three attempts each. It posts the message only when every photo has returned its URLs. The
 * singletons are cleared in onDestroy, so the next form starts empty.
 */
package com.melvarel.zycp.fragment.callcenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.exception.HttpException;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.DebugLog;
import com.stone.android.util.DeviceUtil;
import com.stone.android.util.ToastUtil;
import com.melvarel.zycp.R;
import com.melvarel.zycp.activity.KingForumPostCommentPhotoDialogActivity;
import com.melvarel.zycp.adapter.ImageGridAdapter;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.CallCenterQuestionsSelectBean;
import com.melvarel.zycp.bean.KefuQuestionTypeBean;
import com.melvarel.zycp.bean.KingForumImageItemMode;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.fragment.forum.ForumAlbumFragment;
import com.melvarel.zycp.fragment.forum.ForumPhotoFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.network.ImageUploader;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.CommonUtils;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ImageUtils;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.util.ScreenUtil;
import com.melvarel.zycp.view.CustomDialog;
import com.melvarel.zycp.view.QuestionTypePopup;
import com.melvarel.zycp.view.TitleBar;
import com.melvarel.zycp.view.widget.FacePanel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要留言
 */
public class OnlineMessageFragment extends BaseFragment implements
        QuestionTypePopup.QuestionSelectListener,
        FacePanel.FaceSelectionListener {

    /**
     * Null when no user was logged in at start-up; validateInput then requires a contact number
     * and buildParams sends userId "0". Event 6 reloads it.
     */
    private UserInfo userInfo;
    /**
     * Argument key whose text is put into the content field on start; initViews dereferences
     * getArguments(), so the fragment must be opened with an arguments Bundle.
     */
    public static String SHOW_CONTENT_KEY = "operation_show_content";

    /**
     * 设备相关信息
     */
    private TextView phoneShowText;
    private EditText phoneEdit;
    private TextView schemeText;
    private EditText contentEdit;
    private TextView countText;
    private GridView photoGrid;
    private RelativeLayout rootLayout;

    private TextView problemLocationText;
    /**
     * Created lazily on the first tap of the location text, and dismissed in
     * onKeyboardLayoutChanged when the keyboard goes away.
     */
    private CallCenterPopWindow problemLocationPopup;
    private ImageView cameraButton;
    private ImageView galleryButton;
    private ImageView chatFaceButton;
    private LinearLayout chatFaceContainer;
    private FacePanel chatFaceWidget;



    /**
     * 问题类型选择popup
     */
    private QuestionTypePopup questionPopup;
    /**
     * Set in onTitleBarInit; every title update and every assignment of selectedQuestionId is
     * skipped while it is still null.
     */
    private TitleBar titleBar5;

    /**
     * 问题类型列表
     */
    private ArrayList<KefuQuestionTypeBean.QuestionList> questionList;

    public InputMethodManager inputMethodManager;
    private ImageGridAdapter photoAdapter;

    /**
     * Must be non-blank to pass validateInput; sent as the "kind" parameter. It is set by
     * selectFirstQuestion, onQuestionSelected or refreshQuestionSelection.
     */
    private String selectedQuestionId;
    private String initialContent;
    /**
     * Built once per showDeviceInfo call and sent unchanged as "mobileInfo".
     */
    private String deviceInfo;

    private CallCenterQuestionManager selectionManager;
    /**
     * Read from the selection manager at start and again on event 77; drives both the order
     * summary text and the lotteryOrders JSON.
     */
    private ArrayList<CallCenterQuestionsSelectBean> selectedOrders;

    /**
     * 照片相关
     */
    private ImageSelectManager imageManager;
    /**
     * Its size is the target that the upload callbacks compare uploaded plus failed counts
     * against, so it decides when uploading is finished.
     */
    private ArrayList<KingForumImageItemMode> selectedImages;
    /**
     * Starts at 0, so the first layout pass always counts as a change and sets the scroll
     * position.
     */
    int lastVisibleBottom;
    /**
     * Guards showKeyboard so the global layout listener is registered only once, however often the
     * content field regains focus.
     */
    private boolean keyboardListenerAdded;


    /**
     * The right view opens the question type popup; submitting goes through handleClick for the
     * view whose id is tv_title_right.
     */
    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar5 = titleBar;
        titleBar5.rightView.setVisibility(View.VISIBLE);
        titleBar5.rightIcon.setVisibility(View.VISIBLE);
        titleBar5.titleView.setText("我要留言-");
        titleBar5.rightView.setOnClickListener(createTitleClickListener());
        titleBar5.setRightText("提交");
        titleBar5.setOwner(this);
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_online_message_layout);
    }

    /**
     * Looks up every view and attaches listeners; initViews then uses these references, so this
     * has to run first.
     */
    @Override
    protected void bindEvents() {
        phoneShowText = (TextView) findView(R.id.tv_online_message_phone_show);
        phoneEdit = (EditText) findView(R.id.et_online_message_phone);
        schemeText = (TextView) findView(R.id.tv_online_message_scheme);
        contentEdit = (EditText) findView(R.id.king_online_message_content);
        countText = (TextView) findView(R.id.tv_online_message_count);
        photoGrid = (GridView) findView(R.id.king_online_message_add_photo);
        rootLayout = (RelativeLayout) findView(R.id.rl_call_center_move_root);
        problemLocationText = (TextView) findView(R.id.tv_online_message_problem_location);
        cameraButton = (ImageView) findView(R.id.btn_online_message_camera);
        galleryButton = (ImageView) findView(R.id.btn_online_message_gallery);
        chatFaceButton = (ImageView) findView(R.id.btn_online_message_chatface);
        chatFaceContainer = (LinearLayout) findView(R.id.chat_face_container);
        // The panel reports picks back to this fragment through onFaceInserted and
        // onDeleteClicked.
        chatFaceWidget = new FacePanel(chatFaceContainer, this);

        contentEdit.setOnClickListener(this);
        problemLocationText.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        chatFaceButton.setOnClickListener(this);
        // Focus opens the keyboard, and the first time it also installs the layout listener that
        // scrolls the form above the keyboard.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                }
            }
        });
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the image count lies past the last image, so it opens the
                // picker; any other position opens the viewer at that index.
                if (position == selectedImages.size()) {
                    openPhotoPicker();
                } else {
                    // The viewer receives every image URL plus the tapped index. With three
                    // images, tapping position 1 opens the second one.
                    Bundle b = new Bundle();
                    b.putStringArrayList("extra_image_urls", imageManager.getImageUrls());
                    b.putInt("extra_selected_item", position);
                    Navigator.openFragment(getActivity(), b, ForumPhotoFragment.class);
                    getActivity().overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
                }
            }
        });
        // Keeps the text within 400 GB2312 bytes and updates the counter on every edit, prefilled
        // text included.
        contentEdit.addTextChangedListener(byteLimitWatcher);
    }

    @Override
    protected void initViews() {
        userInfo = App.getInstance().getUserInfo();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asynchronous; the title and selectedQuestionId are filled in only when the response
        // arrives.
        loadQuestionTypes();
        imageManager = ImageSelectManager.getInstance();
        selectedImages = imageManager.getImages();
        photoAdapter = new ImageGridAdapter(getActivity(), selectedImages);
        photoGrid.setAdapter(photoAdapter);
        // Placeholder until the first text change; the watcher then writes the real count.
        countText.setText("0/200");

        selectionManager = CallCenterQuestionManager.getInstance();
        selectedOrders = selectionManager.getAllQuestions();
        initialContent = getArguments().getString(SHOW_CONTENT_KEY);

        updateSchemeText();
        showDeviceInfo();
        if (!CommonUtils.isBlank(initialContent)) {
            // setText fires byteLimitWatcher, so prefilled text is trimmed to 400 bytes and
            // counted like typed text.
            contentEdit.setText(initialContent);
        }
        // Places the cursor after any prefilled text, or at 0 when the field is empty.
        contentEdit.setSelection(contentEdit.getText().length());

    }

    /**
     * Shows the order summary only while the selection manager holds orders, and hides the view
     * entirely otherwise.
     */
    private void updateSchemeText() {
        if (selectionManager.count() > 0) {
            schemeText.setVisibility(View.VISIBLE);
            schemeText.setText(buildOrderSpan());
            // LinkMovementMethod lets any clickable spans in the summary respond to taps.
            schemeText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            schemeText.setVisibility(View.GONE);
        }

    }


    /**
     * Joins model, OS version and client version with four spaces; the same string is shown and
     * submitted. The phone field is shown only to users who are not logged in.
     */
    private void showDeviceInfo() {
        String model = android.os.Build.MODEL;
        String brand = android.os.Build.BRAND;
        String device = "设备" + model;
        String system = "系统" + DeviceUtil.getOsVersion();
        String client = "客户端版本" + App.getInstance().getVersionName();
        deviceInfo = device + "    " + system + "    " + client;
        phoneShowText.setText(deviceInfo);
        if (App.getInstance().isLoggedIn()) {
            phoneEdit.setVisibility(View.GONE);
        } else {
            phoneEdit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches taps on the views registered in bindEvents, plus the title's submit view.
     */
    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_online_message_problem_location:
                // Picking an order requires login; guests get a toast and are sent to the login
                // screen instead.
                if (App.getInstance().isLoggedIn()) {
                    showLocationPopup();
                } else {
                    ToastUtil.showLongToast("请登录后选择方案！");
                    Navigator.openLogin(getActivity());
                }
                break;
            case R.id.btn_online_message_camera:
                launchCamera();
                break;
            case R.id.btn_online_message_gallery:
                Navigator.openFragment(activity, ForumAlbumFragment.class);
                break;
            case R.id.btn_online_message_chatface:
                // Hides the keyboard before toggling the face panel so both don't cover the form
                // at once.
                if (activity.getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                if (chatFaceContainer.getVisibility() == View.VISIBLE) {
                    chatFaceContainer.setVisibility(View.GONE);
                } else {
                    chatFaceContainer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.king_online_message_content:
                // Tapping the text field closes the face panel so the keyboard can take its place.
                if (chatFaceContainer.getVisibility() == View.VISIBLE) {
                    chatFaceContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_title_right:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * With photos attached, submitFeedback runs later from an upload callback, and only if every
     * photo uploaded.
     */
    private void submit() {
        if (validateInput()) {
            if (selectedImages.size() > 0) {
                uploadImages(selectedImages);
            } else {
                submitFeedback();
            }
        }
    }

    /**
     * 验证输入
     */
    private boolean validateInput() {
        // Checks run in order and only the first failure shows a toast. The message is accepted
        // only when a type is chosen, content is not blank, guests gave a contact, and the content
        // passes checkContentLength.
        boolean isContentOk = false;
        String content = contentEdit.getText().toString().trim();
        String contact = phoneEdit.getText().toString().trim();
        if (CommonUtils.isBlank(selectedQuestionId)) {
            ToastUtil.showToast("亲！请选择留言类型哦！");
        } else if (CommonUtils.isBlank(content)) {
            ToastUtil.showToast("亲！请填写文字描述哦！");
        } else if (userInfo == null && CommonUtils.isBlank(contact)) {
            ToastUtil.showToast("亲！请填写手机号码！");
        } else if (selectedImages != null && selectedImages.size() > 0) {
            isContentOk = true;
            if (!CommonUtils.isBlank(content)) {
                isContentOk = checkContentLength(content);
            }
        } else if (CommonUtils.isBlank(content)) {
            ToastUtil.showToast("亲！内容和图片不能全部为空哦");
        } else {
            isContentOk = checkContentLength(content);
        }
        return isContentOk;
    }

    /**
     * GB2312 takes 1 byte per ASCII letter and 2 per Chinese character, so 400 bytes means 200
     * Chinese or 400 Latin characters. A lone "a" (1 byte) fails the lower bound, while "ab" (2
     * bytes) passes. If encoding throws, the content is accepted.
     */
    private boolean checkContentLength(String content) {
        try {
            int byteCount = content.getBytes("gb2312").length;
            if (byteCount > 400 || byteCount < 2) {
                ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Reuses one popup and toggles it open or shut, anchored to the location text.
     */
    private void showLocationPopup() {
        if (problemLocationPopup == null) {
            problemLocationPopup = new CallCenterPopWindow(getActivity());
        }
        problemLocationPopup.toggle(problemLocationText);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 46://图片选择列表变更，刷新UI
                // Re-reads the image list from the manager and rebinds the adapter, so camera and
                // album additions both show in the grid.
                selectedImages = ImageSelectManager.getInstance().getImages();
                photoGrid.setAdapter(photoAdapter);
                photoAdapter.setImages(selectedImages);
                break;
            case 6:
                // Reloads the user and redraws the device line, which also shows or hides the
                // phone field for the new login state.
                userInfo = App.getInstance().getUserInfo();
                showDeviceInfo();
                break;
            case 77:
                // Re-reads the selected orders and rebuilds the summary text.
                selectedOrders = selectionManager.getAllQuestions();
                updateSchemeText();
                break;
            default:
                break;
        }
    }


    /**
     * Closes the face panel along with the host so it isn't visible on return.
     */
    @Override
    public void finishHost() {
        super.finishHost();
        if (chatFaceContainer.getVisibility() == View.VISIBLE)
            chatFaceContainer.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a question type checked while the fragment was paused, such as one chosen in
        // the popup.
        refreshQuestionSelection();
    }

    /**
     * The first item with isChecked set wins, because the loop breaks there; nothing changes when
     * no item is checked.
     */
    private void refreshQuestionSelection() {
        if (questionList != null && questionList.size() > 0) {
            for (KefuQuestionTypeBean.QuestionList q : questionList) {
                if (q.isChecked) {
                    if (titleBar5 != null) {
                        titleBar5.titleView.setText("我要留言-" + q.questionName);
                        selectedQuestionId = q.id;
                    }
                    break;
                }
            }
        }

    }

    /**
     * Clears both shared singletons so photos and orders don't carry into the next form, then
     * posts event 79 with an empty payload.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageSelectManager.getInstance().clear();
        selectionManager.clearAll();
        EventPoster.postEvent(79, "");
    }

    /**
     * The camera writes to a fixed image.jpg on external storage, which onActivityResult reads
     * back under request code 1; each capture replaces the last.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    File imageFile = new File(Environment.getExternalStorageDirectory() + "/image.jpg");
                    String imagePath = imageFile.getPath();
                    DebugLog.logInfo("照相存放路径-----" + imagePath);
                    // The fixed file is scaled with 720, 1280 and 80 * 1024 as bounds, and the
                    // returned path is stored, not the original file.
                    String scaledFilePath = ImageUtils.scaleImageFile(imagePath, 720, 1280, 80 * 1024);
                    DebugLog.logInfo("照相存放路径---返回路径---" + scaledFilePath);
                    // Camera captures are added only while the manager holds fewer than 9 images;
                    // event 46 then refreshes the grid through onEventReceived.
                    if (ImageSelectManager.getInstance().count() < 9) {
                        KingForumImageItemMode m = new KingForumImageItemMode();
                        m.imagePath = scaledFilePath;
                        ImageSelectManager.getInstance().addImage(m);
                        EventPoster.postEvent(46, "");
                    }
                }
                break;
            default:
                break;
        }
        // Called for every request code so the base class still sees results it did not start.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载问题类型
     */
    private void loadQuestionTypes() {
        // Errors are ignored, but onFinish still dismisses the loading shown at the end of this
        // method.
        ResultCallback netCallback = new ResultCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                // Only code "1002" stores the list; the first entry then becomes the default
                // selection.
                if (response.code.equals("1002")) {
                    KefuQuestionTypeBean result = (KefuQuestionTypeBean) response.getResultObject();
                    questionList = result.list;
                    selectFirstQuestion();
                }
            }
        };
        showLoading();
        RequestApi.fetchOrderNumber(netCallback);
    }

    /**
     * The popup is built once, on the first click, with whatever questionList held then; later
     * reloads of the field are not passed to it.
     */
    private View.OnClickListener createTitleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionPopup == null)
                    questionPopup = new QuestionTypePopup(getActivity(), questionList, OnlineMessageFragment.this);
                if (!questionPopup.isShowing()) questionPopup.show(titleBar5.rightView);
            }
        };
    }

    /**
     * Called by the popup; the choice takes effect only when the title bar exists.
     */
    @Override
    public void onQuestionSelected(KefuQuestionTypeBean.QuestionList selected) {
        if (titleBar5 != null) {
            titleBar5.titleView.setText("我要留言-" + selected.questionName);
            selectedQuestionId = selected.id;
        }
    }

    /**
     * Setting isChecked on the first entry lets refreshQuestionSelection find the same default on
     * resume.
     */
    private void selectFirstQuestion() {
        if (questionList != null && questionList.size() > 0) {
            KefuQuestionTypeBean.QuestionList selected = questionList.get(0);
            selected.isChecked = true;
            if (titleBar5 != null) {
                titleBar5.titleView.setText("我要留言-" + selected.questionName);
                selectedQuestionId = selected.id;
            }
        }
    }

    /**
     * 弹出键盘
     */
    private void showKeyboard() {
        // Toggles the soft input, so it opens when hidden and closes when shown.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//调出软键盘

        // The listener is added once, the first time the content field gains focus.
        if (!keyboardListenerAdded) {
            keyboardListenerAdded = true;
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    onKeyboardLayoutChanged();
                }
            });
        }
    }

    /**
     * 软键盘弹出或弹回时调用
     */
    private void onKeyboardLayoutChanged() {
        // Treats the keyboard as open when more than a quarter of the root height lies below the
        // visible frame. Example: root 1920 and visible bottom 1100 give 820 > 480, so the form
        // scrolls up by windowHeight - 1100. When the bottom returns to 1920, the gap is 0, so the
        // form scrolls back and the location popup closes.
        Rect visibleFrame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        int visibleBottom = visibleFrame.bottom;
        // Layout passes that leave the bottom edge unchanged are skipped.
        if (visibleBottom != lastVisibleBottom) {
            int rootHeight = rootLayout.getRootView().getHeight();
            int windowHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
            if (rootHeight - visibleBottom > rootHeight / 4) {
                rootLayout.scrollTo(0, windowHeight - visibleBottom);
            } else {
                rootLayout.scrollTo(0, 0);
                if (problemLocationPopup != null) problemLocationPopup.dismiss();
            }
            lastVisibleBottom = visibleBottom;
        }
    }

    /**
     * Opens the source chooser as an activity that slides in from the bottom.
     */
    private void openPhotoPicker() {
        Navigator.startActivity(getActivity(), KingForumPostCommentPhotoDialogActivity.class);
        getActivity().overridePendingTransition(R.anim.in_from_botton, R.anim.base_stay_orig);
    }

    /**
     * Inserts the chosen face span into the content field; the byte watcher then counts it like
     * typed text.
     */
    @Override
    public void onFaceInserted(SpannableStringBuilder spanFaceBean) {
        chatFaceWidget.insertFace(spanFaceBean, contentEdit);
    }

    @Override
    public void onDeleteClicked() {
        chatFaceWidget.deleteFace(contentEdit);
    }

    /**
     * 输入字节限制
     */
    TextWatcher byteLimitWatcher = new TextWatcher() {
        private int selectionEnd;
        private String previousText;
        private boolean ignoreChange;

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s,
                                      int start, int count, int after) {
            if (!ignoreChange) {
                selectionEnd = contentEdit.getSelectionEnd();
                previousText = s.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            try {
                // Example: 199 Chinese characters (398 bytes) plus "abc" gives 401 bytes. Dropping
                // "c" leaves 400, so one character is deleted. The delete fires the watcher again,
                // which now only updates the counter.
                int byteLength = content.getBytes("gb2312").length;
                int sLength = byteLength / 2;
                if (byteLength > 400) {
                    int end = s.length();
                    while (end > 0 && content.substring(0, end).getBytes("gb2312").length > 400) end--;
                    s.delete(end, s.length());
                    ToastUtil.showToast("亲！输入的内容要大于2个字母小于200个字哦");
                }
                // Integer division rounds down, so "abc" (3 bytes) displays 1/200.
                int l = s.toString().getBytes("gb2312").length/2;
                countText.setText(l + "/"+200);
            } catch (Exception e) {
                return;
            }
        }
    };

//--------------------------------------------图片上传逻辑------------------------------------

    private void uploadImages(ArrayList<KingForumImageItemMode> upLoadList) {
        showLoading();
        for (int i = 0; i < upLoadList.size(); i++) {
            uploadImage(upLoadList.get(i));
        }
    }

    /**
     * Shared by all uploads in a batch. Completion is detected when uploaded plus failed equals
     * the selected image count, and the URL lists fill in callback order, not selection order.
     */
    private ArrayList<KingForumImageItemMode> failedImages = new ArrayList<>();
    private ArrayList<KingForumImageItemMode> uploadedImages = new ArrayList<>();
    private ArrayList<String> bigPhotoUrls = new ArrayList<>();
    private ArrayList<String> smallPhotoUrls = new ArrayList<>();

    /**
     * upLoadCount goes up before each attempt, so failure three (count 3) ends retrying: the image
     * is marked failed and its counter is reset for a later batch.
     */
    private void uploadImage(final KingForumImageItemMode image) {
        RequestCallBack<String> callback = new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                DebugLog.logInfo("上传图片失败-----" + e.getExceptionCode() + s + e.getMessage());
                // Once the limit is reached, the image is counted as failed. When uploaded plus
                // failed equals the number of selected images, every upload has finished. The
                // dialog then offers a retry, and loading is dismissed.
                if (image.upLoadCount == 3) {
                    failedImages.add(image);
                    image.upLoadCount = 0;
                    if (uploadedImages.size() + failedImages.size() == selectedImages.size()) {
                        if (failedImages.size() > 0) {
                            DebugLog.logInfo("上传失败的图片路径----" + image.imagePath);
                            showUploadFailedDialog(failedImages.size());
                        }
                        dismissLoading();
                    }
                } else {
                    uploadImage(image);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugLog.logDebug("上传图片成功-----" + responseInfo.result);
                JSONObject js = null;
                // Unparsable JSON becomes an empty object, so its code is "" and the image falls
                // into the immediate-failure branch.
                try {
                    js = new JSONObject(responseInfo.result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    js = new JSONObject();
                }
                String code = js.optString("code");
                String msg = js.optString("msg");
                // Code "3001" counts as success and the server's big and small photo URLs are
                // stored.
                if ("3001".equals(code)) {
                    image.isUpLoadSuccess = true;
                    uploadedImages.add(image);

                    JSONObject data = js.optJSONObject("data");
                    String bigPhoto = data.optString("bigPhoto");
                    String smallPhoto = data.optString("smallPhoto");
                    bigPhotoUrls.add(bigPhoto);
                    smallPhotoUrls.add(smallPhoto);

                    if (uploadedImages.size() + failedImages.size() == selectedImages.size()) {
                        // Only a fully uploaded batch posts the message; any failure instead asks
                        // whether to retry the failed photos.
                        if (uploadedImages.size() == selectedImages.size()) {
                            submitFeedback();
                        } else {
                            showUploadFailedDialog(failedImages.size());
                            dismissLoading();
                        }
                    }
                } else if ("3002".equals(code)) {
                    ToastUtil.showToast(msg);
                    if (image.upLoadCount == 3) {
                        failedImages.add(image);
                        image.upLoadCount = 0;
                        if (uploadedImages.size() + failedImages.size() == selectedImages.size()) {
                            if (failedImages.size() > 0) {
                                DebugLog.logInfo("上传失败的图片路径----" + image.imagePath);
                                showUploadFailedDialog(failedImages.size());
                            }
                            dismissLoading();
                        }
                    } else {
                        uploadImage(image);
                    }
                } else {
                    // Any other code fails the image at once with no retry, and hides loading even
                    // if other uploads are still running.
                    ToastUtil.showToast(msg);
                    dismissLoading();
                    failedImages.add(image);
                    image.upLoadCount = 0;
                    if (uploadedImages.size() + failedImages.size() == selectedImages.size()) {
                        showUploadFailedDialog(failedImages.size());
                    }
                }
            }
        };
        image.upLoadCount++;
        new ImageUploadTask(callback).execute(image.imagePath);
    }


    /**
     * 文件上传中专用Async，压缩完毕执行上传操作
     */
    class ImageUploadTask extends AsyncTask<String, Integer, String> {
        RequestCallBack<String> callback;

        public ImageUploadTask(RequestCallBack<String> c) {
            callback = c;
        }

        @Override
        protected String doInBackground(String... params) {

            return compressImage(params);
        }

        @Override
        protected void onPostExecute(String result) {
            uploadFile(result);
        }

        /**
         * 图片进行缩放处理并返回该图片的路径
         */
        protected String compressImage(String... args) {
            String filePath = args[0];
            return ImageUtils.scaleImageFile(filePath, 720, 1280, 80 * 1024);
        }

        protected void uploadFile(String result) {
            DebugLog.logInfo("上传图片路径----" + result);
            // An empty scaled path skips the upload and is reported as a failed attempt.
            if (!TextUtils.isEmpty(result)) {
                ImageUploader.uploadKfImage(new File(result), callback);
            } else {
                callback.onFailure(new HttpException(0, "scaled image path is empty"), result);
            }
        }
    }


    /**
     * "Yes" re-uploads only the failed photos; uploaded ones stay counted, so 5 selected, 3 done
     * and 2 retried reach 5 again and trigger submit.
     */
    private void showUploadFailedDialog(int times) {
        DialogInterface.OnClickListener sureclick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A copy is handed on because failedImages is cleared at once and then collects
                // failures from the new round.
                ArrayList<KingForumImageItemMode> failedList = new ArrayList<>();
                failedList.addAll(failedImages);
                failedImages.clear();
                uploadImages(failedList);
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener cancelclick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining resets the counters and URL lists, so the next submit starts from zero.
                uploadedImages.clear();
                failedImages.clear();
                bigPhotoUrls.clear();
                smallPhotoUrls.clear();
                dialog.dismiss();
            }
        };

        DialogUtil.showDialog(getActivity(), "温馨提示", "有" + times + "张照片上传失败,是否继续上传", "是", "否", sureclick, cancelclick);
    }


    /**
     * 提交反馈
     */
    private void submitFeedback() {
        ResultCallback netCallback = new ResultCallback() {
            @Override
            public void onError() {
                ToastUtil.showLongToast("发送失败");
                uploadedImages.clear();
                failedImages.clear();
                bigPhotoUrls.clear();
                smallPhotoUrls.clear();
                dismissLoading();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onSuccess(ResponseModel response) {
                dismissLoading();
                if (response.code.equals("3001")) {
                    if (userInfo == null)
                        new CustomDialog.Builder(getActivity()).createDialogByType(2).show();
                    else {
                        ToastUtil.showLongToast(response.msg);
                        exitActivity();
                    }
                } else {
                    ToastUtil.showLongToast(response.msg);
                }
                uploadedImages.clear();
                failedImages.clear();
                bigPhotoUrls.clear();
                smallPhotoUrls.clear();
            }
        };
        showLoading();
        RequestApi.fetchLeaveMessage(buildParams(), netCallback);
    }

    /**
     * 构建提交参数
     */
    private HashMap<String, String> buildParams() {
        String content = contentEdit.getText().toString().trim();
        String contact = phoneEdit.getText().toString().trim();
        String bigPhoto = joinWithSemicolon(bigPhotoUrls);
        String smallPhoto = joinWithSemicolon(smallPhotoUrls);

        String orders = buildLotteryOrdersJson();
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", App.getInstance().getChannelId());
        params.put("kind", selectedQuestionId);
        params.put("content", content);
        params.put("userImages", bigPhoto);
        params.put("userSmallImages", smallPhoto);
        params.put("contact", contact);
        params.put("lotteryOrders", orders);
        params.put("mobileInfo", deviceInfo);
        if (userInfo != null) {
            params.put("userId", userInfo.id);
        } else {
            params.put("userId", "0");
        }
        return params;
    }


    /**
     * Joins with ";" between items: ["a","b"] gives "a;b", while null or empty gives "".
     */
    private String joinWithSemicolon(ArrayList<String> images) {
        StringBuffer sb = new StringBuffer();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                String s = images.get(i);
                if (sb.length() > 0) sb.append(";");
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * Serialises each selected order's five fields; with no orders it returns "[]". An order that
     * fails to serialise is left out.
     */
    private String buildLotteryOrdersJson() {
        JSONArray jsonArray = new JSONArray();
        if (selectedOrders != null && selectedOrders.size() > 0) {
            for (CallCenterQuestionsSelectBean bean : selectedOrders) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("issue", bean.issue);
                    jsonObject.put("lotName", bean.lotName);
                    jsonObject.put("lotType", bean.lotType);
                    jsonObject.put("orderCode", bean.orderCode);
                    jsonObject.put("orderType", bean.orderType);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Builds comma-separated tags such as "#[X-101期]#,#[Y-102期]#" from each order's lotName and
     * issue; it returns an empty builder when there are no orders.
     */
    private SpannableStringBuilder buildOrderSpan() {
        SpannableStringBuilder sp = new SpannableStringBuilder("");
        if (selectedOrders != null && selectedOrders.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (CallCenterQuestionsSelectBean bean : selectedOrders) {
                String shortName = "#[" + bean.lotName + "-" + bean.issue + "期]#";
                if (sp.length() > 0)
                    sp.append(",");
                if (sb.length() > 0)
                    sb.append(",");
                sp.append(shortName);
                sb.append(bean.orderCode);
            }
        }
        return sp;
    }

}
