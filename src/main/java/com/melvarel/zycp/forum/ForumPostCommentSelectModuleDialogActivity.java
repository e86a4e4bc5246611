/*
 * Shows the forum modules fetched from the server as a selectable list and returns the tapped one
 * to the caller. loadData reads the current module id from the "pin_dao_type" extra, then
 * initDrawer requests the list for the logged-in user, or opens login when there is none.
 * buildModuleItems marks the entry whose id matches the current module. A tap posts event 115 with
 * the chosen CommunityTypeBean and closes the screen; ForumPostCommentV2Activity handles that
 * event. Any click on the root layout also closes it.
 */
package com.melvarel.zycp.forum;

import android.content.Intent;
import android.view.View;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.CellViewHolder;
import com.melvarel.zycp.R;
import com.melvarel.zycp.app.App;
import com.melvarel.zycp.base.BaseActivity;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.bean.UserInfo;
import com.melvarel.zycp.databinding.ForumPostCommentSelectModuleDialogBinding;
import com.melvarel.zycp.forum.adapter.CommunitySelectAdapter;
import com.melvarel.zycp.forum.bean.CommunityTypeBean;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * Dialog for selecting the forum module to post in.
 */
public class ForumPostCommentSelectModuleDialogActivity extends BaseActivity {
    private ForumPostCommentSelectModuleDialogBinding binding;
    /**
     * Id of the module already chosen by the caller; it decides which list entry is marked as
     * selected.
     */
    private String pinDaoType;


    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.hide();
    }

    @Override
    protected void initData() {
        binding = (ForumPostCommentSelectModuleDialogBinding) bindLayout(R.layout.forum_post_comment_select_module_dialog);
    }

    @Override
    protected void bindEvents() {
        // The root layout gets the click listener just below, so a tap on the layout around the
        // list closes the dialog.
        mainLayout.setBackgroundDrawable(null);
        binding.rootLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // getExtras() returns null when the intent carries no extras, so the caller must always
        // pass a bundle; "1" is used when that bundle lacks the key.
        pinDaoType = getIntent().getExtras().getString("pin_dao_type", "1");
        initDrawer();
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish(), so it applies to this closing
        // transition.
        overridePendingTransition(R.anim.base_stay_orig, R.anim.out_from_up);
    }


    @Override
    protected void handleClick(View v) {
        // any click closes the dialog
        v.getId();
        finish();
    }


    @Override
    protected void onEventReceived(MessageEvent msgEvent) {
    }


    private void initDrawer() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {
                // Only code "3001" fills the list; any other code shows the server message and
                // leaves the list as it was.
                if (responseModel.code.equals("3001")) {
                    ArrayList<CommunityTypeBean> list = (ArrayList<CommunityTypeBean>) responseModel.getResultObject();
                    // Existing cells are cleared before adding, so a second load replaces the list
                    // instead of appending to it.
                    binding.recyclerView.removeAllCells();
                    binding.recyclerView.addCells(buildModuleItems(list));
                } else {
                    ToastUtil.showToast(responseModel.msg);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // onFinish hides the progress bar whether the request succeeded or failed.
                binding.progressBar.setVisibility(View.GONE);
            }
        };

        UserInfo info = App.getInstance().getUserInfo();
        // With no logged-in user no request is sent, and the progress bar stays hidden.
        if (info != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            RequestApi.fetchForumModule(info.id, "ForumPostCommentSelectModuleDialogActivity",
                    callback);
        } else {
            Navigator.openLogin(this);
        }

    }


    /**
     * Returns an empty list for a null or empty input. For each bean it sets isSelect to whether
     * the trimmed id equals pinDaoType (e.g. id " 2 " matches "2"), so at most the matching ids
     * are marked. Each cell's click posts event 115 with its bean and finishes the dialog.
     */
    private ArrayList<Cell> buildModuleItems(ArrayList<CommunityTypeBean> items) {
        ArrayList<Cell> moduleItemList = new ArrayList<Cell>();
        if (items == null || items.size() == 0) {
            return moduleItemList;
        }

        Cell moduleItem;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.trim().equals(pinDaoType)) {
                items.get(i).isSelect = true;
            } else {
                items.get(i).isSelect = false;
            }
            moduleItem = new CommunitySelectAdapter(items.get(i));
            moduleItem.setOnItemClickListener(new Cell.OnItemClickListener() {
                @Override
                public void onItemClick(Cell Item, CellViewHolder holder, Object data) {
                    EventPoster.postEvent(115, (CommunityTypeBean) data);
                    finish();
                }
            });

            moduleItemList.add(moduleItem);
        }

        return moduleItemList;
    }
}
