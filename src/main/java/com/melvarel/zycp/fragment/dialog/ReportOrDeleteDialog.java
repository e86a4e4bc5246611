/*
 * Narrow action dialog that offers copying a text and, unless read-only, one more action: deleting
 * the post when currentUid equals otherUid, or reporting it otherwise. newInstance builds the full
 * mode and newCopyInstance the copy-only mode; both store their strings in the arguments, which
 * onCreate reads back while also taking the activity from the host. A successful delete posts
 * event 119 with the callback cell and dismisses, a successful report dismisses, and copy writes
 * to the clipboard and dismisses.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ForumDetailsJubaoOrDeleteDialogBinding;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.ScreenUtil;

import java.util.HashMap;

public class ReportOrDeleteDialog extends DialogFragment implements View.OnClickListener {

  private BaseActivity activity;
  private String currentUid;
  private String otherUid;
  private String pId;
  private String type;
  private String postId;
  private String copyText;

  /**
   * Passed back as the payload of event 119 after a successful delete. It is held only in this
   * field, not in the arguments.
   */
  private Cell callback;

  private View rootView;
  private ForumDetailsJubaoOrDeleteDialogBinding binding;

  /**
   * Set by newCopyInstance and restored from the "readOnly" argument. newInstance leaves that key
   * absent, so getBoolean returns false.
   */
  private boolean readOnly = false;


  /**
   * The values are kept in fields on this instance, and the strings are also kept in the arguments
   * Bundle.
   */
  public static ReportOrDeleteDialog newInstance(BaseActivity activity, String currentUid,
                                                 String otherUid, String pId, String type, String postId,
                                                 String copyText, Cell callback) {

    ReportOrDeleteDialog dialog = new ReportOrDeleteDialog();
    dialog.activity = activity;
    dialog.currentUid = currentUid;
    dialog.otherUid = otherUid;
    dialog.pId = pId;
    dialog.type = type;
    dialog.postId = postId;
    dialog.copyText = copyText;
    dialog.callback = callback;
    Bundle args = new Bundle();
    args.putString("currentUid", currentUid);
    args.putString("otherUid", otherUid);
    args.putString("pId", pId);
    args.putString("type", type);
    args.putString("postId", postId);
    args.putString("copyText", copyText);
    dialog.setArguments(args);
    return dialog;
  }


  /**
   * Only copyText and readOnly are set here. The action view is hidden in this mode, so the uid
   * comparisons in onViewCreated and onClick never run with these null ids.
   */
  public static ReportOrDeleteDialog newCopyInstance(BaseActivity activity, String copyText) {
    ReportOrDeleteDialog dialog = new ReportOrDeleteDialog();
    dialog.activity = activity;
    dialog.copyText = copyText;
    dialog.readOnly = true;
    Bundle args = new Bundle();
    args.putString("copyText", copyText);
    args.putBoolean("readOnly", true);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      currentUid = args.getString("currentUid");
      otherUid = args.getString("otherUid");
      pId = args.getString("pId");
      type = args.getString("type");
      postId = args.getString("postId");
      copyText = args.getString("copyText");
      readOnly = args.getBoolean("readOnly");
    }
    if (activity == null && getActivity() instanceof BaseActivity) {
      activity = (BaseActivity) getActivity();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // The width is the display width minus ScreenUtil.dp2px(activity, 100); the height keeps the
    // window's current attribute.
    getDialog().getWindow().setLayout(dm.widthPixels - ScreenUtil.dp2px(activity, 100), getDialog()
        .getWindow().getAttributes().height);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
        .TRANSPARENT));
    ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
        R.layout.forum_details_jubao_or_delete_dialog, null, false);
    rootView = dataBinding.getRoot();
    binding = (ForumDetailsJubaoOrDeleteDialogBinding) dataBinding;
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.tvCopy.setOnClickListener(this);
    binding.tvJubaoOrDel.setOnClickListener(this);

    // Both branches set visibility explicitly, so the same layout serves both modes.
    if (readOnly) {
      binding.tvJubaoOrDel.setVisibility(View.GONE);
      binding.viewLineNewForum.setVisibility(View.GONE);
    } else {
      binding.tvJubaoOrDel.setVisibility(View.VISIBLE);
      binding.viewLineNewForum.setVisibility(View.VISIBLE);
      // This uses the same comparison as onClick, so the label always matches the action the tap
      // performs.
      if (currentUid.equals(otherUid)) {
        binding.tvJubaoOrDel.setText("\u5220\u9664");
      } else {
        binding.tvJubaoOrDel.setText("\u4e3e\u62a5");
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_copy:
        copyToClipboard();
        break;
      case R.id.tv_jubao_or_del:
        // Equal uids mean the post is deleted; otherwise it is reported.
        if (currentUid.equals(otherUid)) {
          deletePost();
        } else {
          submitReport();
        }
        break;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  /**
   * Deletes by a path of the form currentUid/pId/postId, for example "u1/p2/p3". The loading view
   * is shown before the request and hidden in onFinish.
   */
  private void deletePost() {
    ResultCallback requestCallback = new ResultCallback() {
      @Override
      public void onSuccess(ResponseModel model) {
        ToastUtil.showToast(model.msg);
        if (model.code.equals("3001")) {
          // The server message is always toasted. Only code "3001" posts the event and dismisses.
          EventPoster.postEvent(119, callback);
          dismiss();
        }
      }

      @Override
      public void onError() {

      }

      @Override
      public void onFinish() {
        activity.dismissLoadingView();
      }
    };

    activity.showLoadingView();
    String path = currentUid + "/" + pId + "/" + postId;
    RequestApi.deleteForumPost(path, requestCallback);
  }

  private void submitReport() {

    ResultCallback requestCallback = new ResultCallback() {
      @Override
      public void onSuccess(ResponseModel model) {
        ToastUtil.showToast(model.msg);
        if (model.code.equals("3001")) {
          dismiss();
        }
      }

      @Override
      public void onError() {

      }

      @Override
      public void onFinish() {
        activity.dismissLoadingView();
      }
    };

    activity.showLoadingView();
    HashMap<String, String> map = new HashMap<>();
    map.put("nowuid", currentUid);
    map.put("uid", otherUid);
    map.put("pId", pId);
    map.put("type", type);
    // The report value is the fixed string "5", because this dialog offers no choice of type.
    map.put("report", "5");
    RequestApi.reportPost(map, requestCallback);
  }

  /**
   * Uses the android.text ClipboardManager setText, then toasts and closes the dialog.
   */
  private void copyToClipboard() {
    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    cmb.setText(copyText);
    ToastUtil.showToast("\u590d\u5236\u6210\u529f");
    dismiss();
  }
}
