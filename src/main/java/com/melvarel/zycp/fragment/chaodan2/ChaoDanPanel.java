/*
 * Drives one header view: four tap areas each open a fragment through Navigator and show a grey
 * ripple, and the binding's recycler is filled from a network request with a title row plus up to
 * four people cells. The constructor only wires listeners; nothing loads until refresh() clears
 * the recycler and calls loadHongRenList, whose success callback adds the cells built by
 * buildItems. The context is cast to BaseActivity to show and hide the loading view, so it must be
 * one.
 */
package com.melvarel.zycp.fragment.chaodan2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ChaoDanHongRenBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.HallHeadBinding;
import com.melvarel.zycp.databinding.TitleLayoutBinding;
import com.melvarel.zycp.expertRecommend.home.ExpertHomeFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanBlackListFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanHitRankFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanRedListFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanRedPeopleFragment;
import com.melvarel.zycp.fragment.chaodan.ChaoDanShaiRedListFragment;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanHongRenAdapter;
import com.melvarel.zycp.fragment.chaodan.adapter.ChaoDanTitleAdapter;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.MaterialRippleLayout;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;

import java.util.ArrayList;

public class ChaoDanPanel implements View.OnClickListener {

  private Context context;
  private HallHeadBinding binding;

  /**
   * The binding must already be inflated, because its four layouts get listeners here.
   */
  public ChaoDanPanel(Context context, HallHeadBinding binding) {
    this.context = context;
    this.binding = binding;
    bindClickListeners();
  }

  private void bindClickListeners() {
    binding.winDanLayout.setOnClickListener(this);
    binding.lianHeiLayout.setOnClickListener(this);
    binding.lianHongLayout.setOnClickListener(this);
    binding.shaiDanLayout.setOnClickListener(this);

    // Each tap area gets the same ripple: grey at 0.2 alpha, drawn as an overlay, with hover
    // enabled.
    applyRipple(binding.winDanLayout);
    applyRipple(binding.lianHeiLayout);
    applyRipple(binding.lianHongLayout);
    applyRipple(binding.shaiDanLayout);
  }

  /**
   * Clearing first means a second refresh does not add a second title and row. Cells are added
   * only on a "3001" response, so a failed request leaves the recycler empty.
   */
  public void refresh() {
    binding.recyclerView.removeAllCells();
    loadHongRenList();
  }

  @Override
  public void onClick(View v) {
    // Matching is by view id. A view whose id is not one of the four cases falls to default and
    // nothing opens.
    switch (v.getId()) {
      case R.id.ll_win_dan:
        Navigator.openFragment(context, ChaoDanHitRankFragment.class);
        break;
      case R.id.ll_lian_hong:
        Navigator.openFragment(context, ChaoDanRedListFragment.class);
        break;
      case R.id.ll_lian_hei:
        Navigator.openFragment(context, ChaoDanBlackListFragment.class);
        break;
      case R.id.ll_shai_dan:
        Navigator.openFragment(context, ChaoDanShaiRedListFragment.class);
        break;
      default:
        break;
    }
  }

  private void applyRipple(View view) {
    MaterialRippleLayout
        .on(view)
        .rippleOverlay(true)
        .rippleColor(Color.parseColor("#585858"))
        .rippleAlpha(0.2f)
        .rippleHover(true)
        .create();
  }

  /**
   * The loading view is shown before the request and hidden in onFinish. onError is empty, so a
   * failure only closes the loader.
   */
  private void loadHongRenList() {

    ResultCallback requestCallback = new ResultCallback() {
      @Override
      public void onSuccess(ResponseModel model) {
        if (model.code.equals("3001")) {
          // The cast checks only that the result is an ArrayList. The element type is not checked
          // until buildItems reads the beans.
          ArrayList<ChaoDanHongRenBean> list = (ArrayList<ChaoDanHongRenBean>) model.getResultObject();
          binding.recyclerView.addCells(buildItems(list));
        }
      }

      @Override
      public void onError() {

      }

      @Override
      public void onFinish() {
        ((BaseActivity) context).dismissLoadingView();
      }
    };

    ((BaseActivity) context).showLoadingView();
    RequestApi.fetchJczqIndex(requestCallback);
  }

  /**
   * Lays items out on a four-column grid. For 2 people the result is a title of span 4, two person
   * cells of span 1 and one empty cell of span 2. For 6 people only the first 4 are used and no
   * filler is added. A null or empty list gives no cells at all, not even the title.
   */
  private ArrayList<Cell> buildItems(ArrayList<ChaoDanHongRenBean> list) {

    ArrayList<Cell> cells = new ArrayList<>();

    if (list == null || list.size() == 0) {
      return cells;
    }

    ChaoDanTitleAdapter titleAdapter = new ChaoDanTitleAdapter("\u7ea2\u4eba\u699c") {
      @Override
      public int getSpanSize() {
        // A span of 4 makes the title fill a whole row by itself.
        return 4;
      }

      @Override
      public void onBindViewHolder(CellViewHolder holder, TitleLayoutBinding binding, int position, Context
          context, String item) {
        binding.getRoot().setBackgroundColor(Color.parseColor("#ffffff"));
        binding.tvName.setText(item);
        binding.tvRight.setVisibility(View.VISIBLE);
        binding.tvRight.setText("\u66f4\u591a>>");
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Navigator.openFragment(context, ChaoDanRedPeopleFragment.class);
          }
        });
      }
    };

    cells.add(titleAdapter);


    ArrayList<Cell> l = new ArrayList<>();

    // n is capped at 4, so there is at most one row of people.
    int n = list.size() > 4 ? 4 : list.size();

    for (int i = 0; i < n; i++) {
      ChaoDanHongRenAdapter adapter = new ChaoDanHongRenAdapter(list.get(i));
      adapter.setSpanSize(1);
      adapter.setOnItemClickListener(new Cell.OnItemClickListener() {
        @Override
        public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
          ChaoDanHongRenBean bean = (ChaoDanHongRenBean) item;
          // The clicked item is cast back to the bean, and its userId and nickName are passed to
          // ExpertHomeFragment.open with the value 2.
          ExpertHomeFragment.open(bean.userId, bean.nickName, 2);
        }
      });
      l.add(adapter);
    }

    // fill the remaining span of the row with an empty cell
    int s = 4 - l.size();
    // s is 0 when there are four people, so no filler is added then. With one person the filler
    // takes span 3. The filler has a null item and no click listener.
    if (s > 0) {
      ChaoDanHongRenAdapter adapter = new ChaoDanHongRenAdapter(null);
      adapter.setSpanSize(s);
      l.add(adapter);
    }

    cells.addAll(l);

    return cells;
  }
}
