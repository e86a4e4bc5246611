/*
 * Shows a refreshable list of discovery entries: entries cached in HomeCache are drawn first, and
 * a network fetch then replaces them. initData must bind the layout before bindEvents and
 * initViews touch binding.recyclerView. buildCells turns each HomeFindBean into one of two cell
 * types. A tap on either type opens the entry's web page or shows its description as a toast. An
 * event with code 42 marks the entry with a fixed title as selected, but only while a push-message
 * flag is set.
 */
package com.melvarel.zycp.home;

import android.view.View;

import com.jaychang.srv.SimpleCell;
import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.stone.android.view.recycler.RecyclerAttachListener;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.bean.HomeFindBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.databinding.HomeFindBinding;
import com.melvarel.zycp.home.cell.FindCell;
import com.melvarel.zycp.home.cell.FindKjCell;
import com.melvarel.zycp.msgcenter.PushMessageManager;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.ui.HomeCache;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * Find fragment.
 */
public class HomeFindFragment extends BaseFragment {

    /**
     * Created in initData and null until then, so every other method here depends on initData
     * having run first.
     */
    private HomeFindBinding binding;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.setup();
    }

    @Override
    protected void initData() {
        binding = bindLayout(R.layout.king_home_find_layout, HomeFindBinding.class);
    }

    @Override
    protected void bindEvents() {
        // Each refresh redraws the cached entries first and then starts a request whose result
        // replaces them.
        binding.recyclerView.getSetting().setOnRefreshListener(new RecyclerAttachListener() {
            @Override
            public void onAttached(StoneRecyclerView recyclerView) {
                refreshCells();
                fetchFindData();
            }
        });
    }

    @Override
    protected void initViews() {
        // Cached entries are on screen before the list's load-more is triggered.
        refreshCells();
        binding.recyclerView.triggerLoadMore();
    }

    private void refreshCells() {
        // Clearing first keeps repeated refreshes from appending the same entries again.
        binding.recyclerView.removeAllCells();
        binding.recyclerView.addCells(buildCells(HomeCache.getCachedFindList()));
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        switch (event.code) {
            case 42:
                refreshSelection();
                break;
            default:
                break;
        }
    }

    /**
     * 更新选中状态，跟消息有关系
     */
    public void refreshSelection() {
        // When the flag is not set no bean changes, but the list is still redrawn below.
        if (PushMessageManager.getInstance().isNotifyFlagSet()) {
            ArrayList<SimpleCell> cellList = (ArrayList<SimpleCell>) (ArrayList) binding.recyclerView.getAllCells();
            for (SimpleCell cell : cellList) {
                if (cell instanceof FindCell) {
                    FindCell findCell = (FindCell) cell;
                    HomeFindBean bean = findCell.getItem();
                    // Every FindCell whose title equals this literal is selected and every other
                    // FindCell is cleared. FindKjCell entries are left untouched.
                    if ("彩友圈".equals(bean.title)) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                }
            }
        }
        binding.recyclerView.notifyCellsChanged();
    }

    private void fetchFindData() {
        ResultCallback listCallback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel model) {
                // Only response code "3001" replaces the list. Any other code keeps the current
                // cells and shows the server message.
                if (model.code.equals("3001")) {
                    binding.recyclerView.removeAllCells();
                    ArrayList<HomeFindBean> peilvBeens = (ArrayList<HomeFindBean>) model.getResultObject();
                    binding.recyclerView.addCells(buildCells(peilvBeens));
                    // Passes a page size of 20 together with the number of entries received.
                    binding.recyclerView.updateLoadMoreState(20, peilvBeens.size());
                } else {
                    ToastUtil.showToast(model.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {

                // Runs whenever the request finishes, with a null count, in addition to the
                // count-based call made on success.
                binding.recyclerView.updateLoadMoreState(20, null);
            }
        };
        RequestApi.fetchMainNotice(listCallback);
    }

    /**
     * Returns an empty list for null or empty input, so the result can always go straight to
     * addCells. Input order is kept: entries with iskaijiang become FindKjCell and all others
     * FindCell.
     */
    private ArrayList<Cell> buildCells(ArrayList<HomeFindBean> findDate) {
        ArrayList<Cell> cells = new ArrayList<>();
        if (null != findDate && findDate.size() > 0) {
            for (int i = 0; i < findDate.size(); i++) {
                HomeFindBean mfindbean = findDate.get(i);
                if (mfindbean.iskaijiang) {
                    FindKjCell mkjcell = new FindKjCell(mfindbean);
                    mkjcell.setOnItemClickListener(new Cell.OnItemClickListener() {
                        @Override
                        public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
                            HomeFindBean findbean = (HomeFindBean) item;
                            // A jumpState of 0 opens jumpUrl titled with the entry's title. Any
                            // other value only shows des as a toast.
                            if (findbean.jumpState == 0) {
                                Navigator.openWebPage(getActivity(), findbean.jumpUrl, findbean.title);
                            } else {
                                ToastUtil.showToast(findbean.des);
                            }
                        }
                    });
                    cells.add(mkjcell);
                } else {
                    FindCell findCell = new FindCell(findDate.get(i));
                    findCell.setOnItemClickListener(new Cell.OnItemClickListener() {
                        @Override
                        public void onItemClick(Cell cell, CellViewHolder holder, Object item) {
                            HomeFindBean findbean = (HomeFindBean) item;
                            // Same rule as the other cell type: a jumpState of 0 opens the page,
                            // and anything else shows des.
                            if (findbean.jumpState == 0) {
                                Navigator.openWebPage(getActivity(), findbean.jumpUrl, findbean.title);
                            } else {
                                ToastUtil.showToast(findbean.des);
                            }
                        }
                    });
                    cells.add(findCell);
                }

            }
        }
        return cells;
    }
}
