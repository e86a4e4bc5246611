/*
 * Shows a grid of device images grouped by folder, where the user picks photos for a post.
 * initViews reads the shared selection from the ImageSelectManager singleton, shows a progress
 * dialog and starts an ImageScanTask that reports back to onResult or onCancelled. onResult builds
 * the folder popup and loads the first folder into the grid; tapping the bottom bar drops the
 * popup down over a dimming frame. The preview and done labels are rebuilt from the singleton's
 * count at start and whenever event 46 arrives. initViews uses the views that bindEvents looks up,
 * so bindEvents must already have run.
 */
package com.melvarel.zycp.forum;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stone.android.event.MessageEvent;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.forum.adapter.PictureGridItem;
import com.melvarel.zycp.forum.utils.BGAImageFolderModel;
import com.melvarel.zycp.forum.utils.CallbackTask;
import com.melvarel.zycp.forum.utils.ImageFolderPopup;
import com.melvarel.zycp.forum.utils.ImageScanTask;
import com.melvarel.zycp.fragment.forum.ForumPhotoFragment;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.util.ArrayList;

/**
 * 相册列表
 *
 */
public class PhotoAlbumFragment extends BaseFragment implements CallbackTask.ResultCallback<ArrayList<BGAImageFolderModel>>,
        ImageFolderPopup.FolderSelectListener{
    private RelativeLayout backLayout;
    private Button commitButton;
    private StoneRecyclerView photoRecycler;
    private TextView dirNameView,totalCountView;
    private RelativeLayout bottomBar;
    private View frameView;
    private ProgressDialog progressDialog;
    /**
     * Read once in initViews and used only to size the folder popup to 70% of the screen height.
     */
    private int screenHeight;
    /**
     * Created only in onResult, so it stays null until the image scan has delivered its folders.
     */
    private ImageFolderPopup folderPopup;
    /**
     * Folder list from the scan; an index passed to onFolderSelected is also the popup's selected
     * index.
     */
    private ArrayList<BGAImageFolderModel> folderModels;
    /**
     * Non-null only while a scan is running: onResult and onCancelled clear it, so releaseScanTask
     * in onDestroy cancels only a scan that has not finished.
     */
    private ImageScanTask scanTask;
    /**
     * Shared singleton, so selections made in other screens show up in this fragment's counts.
     */
    private ImageSelectManager selectedImages;
    int currentIndex = 0;

    @Override
    protected void onTitleBarInit(TitleBar titleBar) {
        titleBar.init();
    }

    @Override
    protected void initData() {
        inflateView(R.layout.king_forum_post_comment_album_layout);
    }

    @Override
    protected void bindEvents() {
        // Clicks on the back area, the commit button and the preview count all go to handleClick;
        // the bottom bar gets its own listener in setupBottomClick.
        backLayout=(RelativeLayout)findView(R.id.rl_forum_photo_back);
        commitButton=(Button)findView(R.id.btn_commit);
        photoRecycler=(StoneRecyclerView)findView(R.id.recyclerView);
        dirNameView=(TextView)findView(R.id.id_choose_dir);
        totalCountView=(TextView)findView(R.id.id_total_count);
        bottomBar=(RelativeLayout)findView(R.id.id_bottom_ly);
        backLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        totalCountView.setOnClickListener(this);
        frameView = (View) findView(R.id.frame);
    }

    @Override
    protected void initViews() {
        selectedImages=ImageSelectManager.getInstance();
        // The display height is taken here so setupFolderPopup can size the popup later.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
        // Both labels are built from the same count with a fixed maximum of 9 in the text, e.g. 3
        // selected gives "预览(3)" and "完成(3/9)".
        totalCountView.setText("预览("+selectedImages.getSelectedCount()+")");
        commitButton.setText("完成("+selectedImages.getSelectedCount()+"/9)");
        // The dialog is shown before the scan starts. It is dismissed in onResult or
        // onCancelled, and again in onDestroy.
        progressDialog = ProgressDialog.show(getActivity(), null, "正在加载...");
        // The fragment is the scan's result callback, so the folder list comes back through
        // onResult.
        scanTask =new ImageScanTask(this, getActivity()).execute();
        setupBottomClick();
    }

    @Override
    protected void handleClick(View v) {
        // Commit and back both just call exitActivity; neither clears the selection, which stays
        // in ImageSelectManager.
        switch (v.getId()) {
            case R.id.btn_commit:
                exitActivity();
                break;
            case R.id.rl_forum_photo_back:
                exitActivity();
                break;
            case R.id.id_total_count:
                openPreview();
                break;
        }
    }

    @Override
    public void finishHost() {
        exitActivity();
    }

    private void openPreview() {
        // The selected paths go to ForumPhotoFragment under the "extra_image_urls" key. The
        // transition override comes right after the open call so it applies to that transition.
        Bundle bundle=new Bundle();
        bundle.putStringArrayList("extra_image_urls",selectedImages.getSelectedPaths());
        Navigator.openFragment(getActivity(), bundle, ForumPhotoFragment.class);
        getActivity().overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim,R.anim.base_stay_orig);
    }

    @Override
    protected void onEventReceived(MessageEvent event) {
        // For event 46 the labels are always refreshed, but the grid cells are redrawn only when
        // the String payload equals REFRESH_TAG.
        switch (event.code){
        case 46:
            String tag = (String) event.payload;
            if (ImageSelectManager.REFRESH_TAG.equals(tag)) {
                photoRecycler.notifyCellsChanged();
            }
            totalCountView.setText("预览("+selectedImages.getSelectedCount()+")");
            commitButton.setText("完成("+selectedImages.getSelectedCount()+"/9)");
            break;
            default:break;
        }
    }

    private void setupBottomClick() {
        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the popup built in onResult; the overlay made visible here is hidden again
                // by the dismiss listener set in setupFolderPopup.
                folderPopup.setAnimationStyle(R.style.anim_popup_dir);
                folderPopup.showAsDropDown(bottomBar, 0, 0);
                frameView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onResult(ArrayList<BGAImageFolderModel> resultList) {
        // The dialog is dismissed and scanTask cleared first, so onDestroy will not cancel a scan
        // that has already finished. The popup is then built, and the first folder is loaded
        // automatically. A null or empty list still builds the popup, but the grid stays empty.
        progressDialog.dismiss();
        scanTask=null;
        this.folderModels=resultList;
        setupFolderPopup();
        if(folderModels!=null&&folderModels.size()>0) {
            onFolderSelected(0,folderModels.get(0));
        }
    }

    @Override
    public void onCancelled() {
        // A cancelled scan leaves folderPopup and folderModels unset.
        progressDialog.dismiss();
        scanTask=null;
    }

    private void setupFolderPopup() {
        // The popup spans the full width and 70% of the screen height, e.g. 1920 px gives
        // (int)(1920*0.7) = 1344 px.
        folderPopup = new ImageFolderPopup(
                ViewGroup.LayoutParams.FILL_PARENT,
                (int) (screenHeight * 0.7),
                folderModels,
                LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.list_dir,null));
        // Hides the dimming frame however the popup closes, whether by a folder pick or a tap
        // outside.
        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                frameView.setVisibility(View.GONE);
            }
        });
        folderPopup.setFolderSelectListener(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed here too, in case the fragment is destroyed while a scan is
        // still running; the scan is then cancelled.
        progressDialog.dismiss();
        releaseScanTask();
        super.onDestroy();
    }

    private void releaseScanTask() {
        if (scanTask != null) {
            scanTask.cancelTask();
            scanTask = null;
        }
    }

    @Override
    public void onFolderSelected(int index, BGAImageFolderModel selectedFolder) {
        // Folders that are null or have a count of zero are ignored, so the grid, the highlighted
        // row and the folder name stay as they were. The grid is cleared before new cells are
        // added, so folders never mix. The popup is dismissed only if it is showing, because the
        // first call from onResult comes while it is closed.
        if(selectedFolder!=null&&selectedFolder.getCount()>0){
            photoRecycler.removeAllCells();
            photoRecycler.addCells(buildImageItems(selectedFolder.getImages()));
            folderPopup.setSelectedIndex(index);
            if(folderPopup.isShowing()){
                folderPopup.dismiss();
            }
            dirNameView.setText(selectedFolder.name);
        }
    }

    /**
     * Makes one PictureGridItem per path in the given order; a null or empty list gives an empty
     * list, which leaves the grid empty.
     */
    private ArrayList<Cell> buildImageItems(ArrayList<String> images) {
        ArrayList<Cell> items=new ArrayList<>();
        if(images==null||images.size()==0) return  items;
        for(String path:images){
            items.add(new PictureGridItem(path));
        }
        return items;
    }

}
