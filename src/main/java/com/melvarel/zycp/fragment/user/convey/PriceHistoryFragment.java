/*
 * Lists a scheme's bid history. open packs the given price list into a bundle under "list" and
 * navigates here. initViews reads the list back from the arguments and turns each entry into a
 * PriceTrendItem cell in the binding's recycler view. The binding is assigned in initData, so that
 * step has to have run before initViews touches it.
 */
package com.melvarel.zycp.fragment.user.convey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.databinding.FragmentConveyProgrammePriceDetailListBinding;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

public class PriceHistoryFragment extends BaseFragment {
    private FragmentConveyProgrammePriceDetailListBinding binding;

    private ArrayList<HistoryPriceTrendBean> priceList = new ArrayList<>();

    /**
     * The list travels as a Serializable; a null list is accepted and results in an empty screen.
     */
    public static void open(Context from, ArrayList<HistoryPriceTrendBean> price) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", price);
        Navigator.openFragment(from, bundle, PriceHistoryFragment.class);
    }

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setTitle("历史报价");
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.fragment_convey_programme_price_detail_list, FragmentConveyProgrammePriceDetailListBinding.class);
    }

    @Override
    protected void bindEvents() {

    }

    @Override
    protected void initViews() {
        // Reads back the same "list" key that open wrote; the cast is unchecked.
        priceList = (ArrayList<HistoryPriceTrendBean>) getArguments().getSerializable("list");
        binding.recyclerView.addCells(buildItems(priceList));
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent messageEvent) {

    }

    /**
     * Keeps list order with one cell per entry; null or empty input gives an empty list rather
     * than null, so addCells always receives a list.
     */
    private ArrayList<Cell> buildItems(ArrayList<HistoryPriceTrendBean> object) {
        ArrayList<Cell> cells = new ArrayList<Cell>();
        if (object == null || object.size() == 0) {
            return cells;
        }
        for (int i = 0; i < object.size(); i++) {
            cells.add(new PriceTrendItem(object.get(i)));
        }
        return cells;
    }
}
