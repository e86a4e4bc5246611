/*
 * Bottom-docked dialog for picking a percentage from 1 to 10 and reporting the outcome through
 * EventPoster event 80. newInstance stores context, percent and title only in fields, onCreateView
 * builds ten items that mark the one equal to percent, and onViewCreated binds the grid and the
 * tip text. A grid tap updates selectedPercent and the tip. Commit posts "selectedPercent,true"
 * when the value is above zero, cancel posts "0,false", and a touch handled by the window's decor
 * view posts "percent,title"; each of these dismisses the dialog.
 */
package com.melvarel.zycp.fragment.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stone.android.util.ToastUtil;
import com.stone.android.view.RevealButton;
import com.melvarel.zycp.R;
import com.melvarel.zycp.adapter.FaqiTichengAdapter;
import com.melvarel.zycp.bean.FaqiHemaiTichengBean;
import com.melvarel.zycp.util.EventPoster;

import java.util.ArrayList;

public class ChaoDanSettingDialog extends DialogFragment implements View.OnClickListener {

  private Context context;

  /**
   * Holds the value passed in until a button is used. Cancel resets it to 0 and commit copies
   * selectedPercent into it before posting.
   */
  private int percent = 0;
  /**
   * Commit uses this value. It starts as the percent passed in and changes when a grid item is
   * tapped.
   */
  private int selectedPercent = 10;
  private String title;

  private View rootView;
  private GridView gridView;
  private RevealButton btnCancel;
  private RevealButton btnCommit;
  private TextView tvTip;

  private FaqiTichengAdapter adapter;
  private ArrayList<FaqiHemaiTichengBean> percentItems;


  public static ChaoDanSettingDialog newInstance(Context context, String title, int percent) {
    ChaoDanSettingDialog dialog = new ChaoDanSettingDialog();
    dialog.context = context;
    dialog.percent = percent;
    dialog.selectedPercent = percent;
    dialog.title = title;
    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Runs each time the dialog starts: it docks the window at the bottom at full width, applies
    // dialogAnim and makes the background transparent.
    Window window = getDialog().getWindow();

    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
    lp.windowAnimations = R.style.dialogAnim;
    window.setAttributes(lp);
    window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The posted value is the stored percent plus the title, not selectedPercent, so a grid
        // choice that was not committed is not sent. Returning true consumes the touch.
        EventPoster.postEvent(80, percent + "," + title);
        dismiss();
        return true;
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    rootView = inflater.inflate(R.layout.king_chao_dan_setting_layout, null);
    // The list is built here so that setupGrid, called from onViewCreated, finds it ready.
    percentItems = buildPercentList(percent);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    btnCancel = (RevealButton) view.findViewById(R.id.btn_chao_dan_cancal);
    btnCommit = (RevealButton) view.findViewById(R.id.btn_chao_dan_commit);
    gridView = (GridView) view.findViewById(R.id.gv_chao_dan_gridview);
    tvTip = (TextView) view.findViewById(R.id.tv_bili_miaos);
    btnCancel.setOnClickListener(this);
    btnCommit.setOnClickListener(this);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FaqiHemaiTichengBean bean = (FaqiHemaiTichengBean) parent.getItemAtPosition(position);
        // clearSelection has already unmarked every item, so the check below always passes. Each
        // tap therefore marks the tapped item and copies its name into selectedPercent; tapping 3,
        // for example, puts 3 into the tip text.
        clearSelection();
        if (!bean.isSeleck) {
          selectedPercent = bean.name;
        }
        bean.isSeleck = !bean.isSeleck;
        tvTip.setText("\u65b9\u6848\u82e5\u4e2d\u5956\u53ef\u83b7\u5f97\u5bf9\u5e94\u4e2d\u5956\u5956\u91d1" + selectedPercent + "%\u7684\u4f63\u91d1");
        adapter.notifyDataSetChanged();
      }
    });

    setupGrid();
  }

  /**
   * Binds the adapter to the same percentItems list that the tap handler changes in place, so
   * notifyDataSetChanged shows those changes. On first display the tip uses percent.
   */
  protected void setupGrid() {
    adapter = new FaqiTichengAdapter(context, percentItems);
    gridView.setAdapter(adapter);
    tvTip.setText("\u65b9\u6848\u82e5\u4e2d\u5956\u53ef\u83b7\u5f97\u5bf9\u5e94\u4e2d\u5956\u5956\u91d1" + percent + "%\u7684\u4f63\u91d1");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_chao_dan_cancal:
        percent = 0;
        EventPoster.postEvent(80, percent + ",false");
        dismiss();
        break;
      case R.id.btn_chao_dan_commit:
        percent = selectedPercent;
        // When 0 was passed in and no item has been tapped, selectedPercent is still 0, so a toast
        // is shown and the dialog stays open.
        if (percent > 0) {
          EventPoster.postEvent(80, percent + ",true");
          dismiss();
        } else {
          ToastUtil.showToast("\u8bf7\u60a8\u9009\u62e9\u4f63\u91d1\u6bd4\u4f8b\u540e\u786e\u8ba4\uff01");
        }
        break;
    }
  }

  /**
   * Builds items named 1 to 10 and marks the one equal to percent. For percent 5 the fifth item is
   * marked; for 0 or any value above 10 none is marked.
   */
  private ArrayList<FaqiHemaiTichengBean> buildPercentList(int percent) {
    ArrayList<FaqiHemaiTichengBean> list = new ArrayList<>();

    for (int i = 0; i < 10; i++) {
      FaqiHemaiTichengBean bean = new FaqiHemaiTichengBean();
      bean.name = i + 1;
      if (bean.name == percent) {
        bean.isSeleck = true;
      } else {
        bean.isSeleck = false;
      }
      list.add(bean);
    }

    return list;
  }

  private void clearSelection() {
    // Does nothing if the list has not been built yet.
    if (percentItems != null) {
      for (int i = 0; i < percentItems.size(); i++) {
        FaqiHemaiTichengBean bean = percentItems.get(i);
        bean.isSeleck = false;
      }
    }
  }
}
