/*
 * Full-width dialog that loads report types from the network as single-choice cells and submits
 * the chosen type. onCreate restores the ids from the arguments and takes the activity from the
 * host; onViewCreated starts loadReportTypes, whose callback fills the recycler through
 * buildItems. A cell tap records selectedReport, and OK requires one before submitReport sends the
 * request map. A "3001" response dismisses the dialog, and onDismiss clears the choice.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.ForumDetailsReportDialogBinding;
import com.melvarel.zycp.forum.adapter.ReportSelectAdapter;
import com.melvarel.zycp.forum.bean.ForumDetailsReportBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportDialog extends DialogFragment implements View.OnClickListener {

  /**
   * Used only to show and hide the loading view around submission. onCreate fills it from the host
   * when the host is a BaseActivity.
   */
  private BaseActivity activity;
  private String currentUid;
  private String otherUid;
  private String pId;
  private String type;

  private View rootView;
  private ForumDetailsReportDialogBinding binding;

  /**
   * Set by a cell tap and cleared in onDismiss. Its jbId becomes the "report" value.
   */
  private ForumDetailsReportBean selectedReport;


  public static ReportDialog newInstance(BaseActivity activity, String currentUid, String otherUid, String pId, String type) {
    ReportDialog dialog = new ReportDialog();
    dialog.activity = activity;
    dialog.currentUid = currentUid;
    dialog.otherUid = otherUid;
    dialog.pId = pId;
    dialog.type = type;
    Bundle args = new Bundle();
    args.putString("currentUid", currentUid);
    args.putString("otherUid", otherUid);
    args.putString("pId", pId);
    args.putString("type", type);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments are read back here because they outlive the fields when the fragment is
    // recreated.
    Bundle args = getArguments();
    if (args != null) {
      currentUid = args.getString("currentUid");
      otherUid = args.getString("otherUid");
      pId = args.getString("pId");
      type = args.getString("type");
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
    // The width is set to the display width in pixels; the height keeps the window's current
    // attribute value.
    getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color
        .TRANSPARENT));
    // Inflated with no parent and cast to the generated binding class, whose views onViewCreated
    // uses.
    ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
        R.layout.forum_details_report_dialog, null, false);
    rootView = dataBinding.getRoot();
    binding = (ForumDetailsReportDialogBinding) dataBinding;
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.btDialogReportCancle.setOnClickListener(this);
    binding.btDialogReportOk.setOnClickListener(this);
    // Report types are fetched again each time the view is created.
    loadReportTypes();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_dialog_report_cancle:
        dismiss();
        break;
      case R.id.bt_dialog_report_ok:
        // Nothing is sent until a type has been tapped; otherwise a toast asks for one.
        if (selectedReport != null) {
          submitReport();
        } else {
          ToastUtil.showToast("\u8bf7\u9009\u62e9\u4e3e\u62a5\u7c7b\u578b\uff01");
        }
        break;
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    selectedReport = null;
  }

  /**
   * The server message is toasted on every success. Only code "3001" dismisses, so the dialog
   * stays open for another try. The loading view is hidden in onFinish.
   */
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
    // selectedReport cannot be null here, because onClick checks it before calling this method.
    map.put("report", selectedReport.jbId);
    RequestApi.reportPost(map, requestCallback);
  }


  /**
   * The progress bar is visible for the duration of the fetch and is hidden in onFinish.
   */
  private void loadReportTypes() {

    ResultCallback requestCallback = new ResultCallback() {
      @Override
      public void onSuccess(ResponseModel model) {
        // With code "3001" the recycler gets removeAllCells() and is then refilled. Any other code only toasts
        // the server message.
        if (model.code.equals("3001")) {
          ArrayList<ForumDetailsReportBean> list = (ArrayList<ForumDetailsReportBean>) model.getResultObject();
          binding.recyclerView.removeAllCells();
          binding.recyclerView.addCells(buildItems(list));
        } else {
          ToastUtil.showToast(model.msg);
        }
      }

      @Override
      public void onError() {

      }

      @Override
      public void onFinish() {
        binding.progressBar.setVisibility(View.GONE);
      }
    };
    binding.progressBar.setVisibility(View.VISIBLE);
    RequestApi.fetchReportTypes(requestCallback);
  }

  /**
   * Makes one ReportSelectAdapter per bean, in list order. A null or empty list gives no cells, so
   * after removeAllCells the recycler stays empty.
   */
  private ArrayList<Cell> buildItems(ArrayList<ForumDetailsReportBean> list) {

    ArrayList<Cell> cells = new ArrayList<>();

    if (list == null || list.size() == 0) {
      return cells;
    }

    for (int i = 0; i < list.size(); i++) {
      ReportSelectAdapter adapter = new ReportSelectAdapter(list.get(i));
      adapter.setOnItemClickListener(new Cell.OnItemClickListener() {
        @Override
        public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
          ReportSelectAdapter rsa = (ReportSelectAdapter) cell;
          // Single choice: every cell is unmarked before the tapped one is marked, then the
          // recycler's notifyCellsChanged() is called.
          clearSelection();
          rsa.getItem().isSelect = true;
          // selectedReport is the same bean object whose isSelect flag was just set.
          selectedReport = rsa.getItem();
          binding.recyclerView.notifyCellsChanged();
        }
      });
      cells.add(adapter);
    }

    return cells;
  }

  private void clearSelection() {
    // The raw cast relies on buildItems adding only ReportSelectAdapter cells. Any other cell type
    // would throw a ClassCastException inside the loop.
    ArrayList<ReportSelectAdapter> list = (ArrayList) binding.recyclerView.getAllCells();
    for (ReportSelectAdapter adapter : list) {
      adapter.getItem().isSelect = false;
    }
  }
}
