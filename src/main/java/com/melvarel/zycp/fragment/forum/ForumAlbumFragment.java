/*
 * Scans the device's external image store on a background thread, groups the images by parent
 * folder, shows the largest folder in a grid and offers the others through a drop-down folder
 * popup. The scan thread fills dirList and currentDir, then posts a message to the handler, which
 * dismisses the progress dialog, lists currentDir's files into the grid and builds the popup.
 * Picking a folder in the popup relists that folder from disk and replaces the grid cells. The
 * selection itself is kept in the ImageSelectManager singleton, and event 46 keeps the count
 * labels and grid cells in step with it. Leaving with a non-empty selection first shows a
 * confirmation dialog.
 */
package com.melvarel.zycp.fragment.forum;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.stone.android.event.MessageEvent;
import com.stone.android.util.ToastUtil;
import com.stone.android.view.recycler.Cell;
import com.stone.android.view.recycler.StoneRecyclerView;
import com.melvarel.zycp.R;
import com.melvarel.zycp.base.BaseFragment;
import com.melvarel.zycp.forum.adapter.PictureGridItem;
import com.melvarel.zycp.forum.utils.BGAImageFolderModel;
import com.melvarel.zycp.forum.utils.ImageFolderPopup;
import com.melvarel.zycp.fragment.forum.utils.ImageSelectManager;
import com.melvarel.zycp.util.DialogUtil;
import com.melvarel.zycp.util.EventPoster;
import com.melvarel.zycp.util.Navigator;
import com.melvarel.zycp.view.TitleBar;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 论坛-帖子-相册选择图片
 */
public class ForumAlbumFragment extends BaseFragment implements ImageFolderPopup.FolderSelectListener{
	
	private ProgressDialog progressDialog;
	/**
	 * Holds absolute directory paths, so each folder becomes one entry only, built from the first
	 * image the cursor returns in it; it is set to null once the scan ends.
	 */
	private  HashSet<String> seenDirs = new HashSet<String>();//已扫描过的文件夹
	/**
	 * Filled only by the scan thread and passed to the popup in initDirPopup after the scan has
	 * finished.
	 */
	private List<BGAImageFolderModel> dirList = new ArrayList<BGAImageFolderModel>();//所有的文件夹
	
	private RelativeLayout bottomLayout;
	private StoneRecyclerView gridView;
	private TextView dirNameText;
	private TextView countText;
	
	private ImageFolderPopup dirPopup;
	
	private int screenHeight;
	
	private View frameView;
	
	/**
	 * Starts as the folder with the most matching files after the scan and is replaced when a
	 * folder is picked in the popup.
	 */
	private File currentDir; // 保存选中文件夹
	/**
	 * Bare file names inside currentDir; showCurrentImages joins each one with currentDir's path.
	 */
	private List<String> currentImages; // 保存选中文件夹的图片集合
	
	private ImageSelectManager selector;
	
	
	private RelativeLayout backLayout;
	
	private Button commitButton; // 提交按钮
	
	
	
	/**
	 * Sums the lengths of the folder listings on disk, not the cursor rows, so files the media
	 * store has not indexed are counted too.
	 */
	int totalCount = 0; // 一共有多少张照片
	/**
	 * Running maximum used to choose the folder shown first.
	 */
	private int maxDirCount = 0; // 单个文件中最多图片文件夹里照片数量

	@Override
	protected void onTitleBarInit(TitleBar titleBar) {
		titleBar.hide();
	}
	
	@Override
	protected void initData() {
		inflateView(R.layout.king_forum_post_comment_album_layout);
	}

	@Override
	protected void bindEvents() {
		backLayout =(RelativeLayout) findView(R.id.rl_forum_photo_back);
		commitButton =(Button) findView(R.id.btn_commit);
		gridView = (StoneRecyclerView) findView(R.id.recyclerView);
		dirNameText = (TextView) findView(R.id.id_choose_dir);
		countText = (TextView) findView(R.id.id_total_count);
		bottomLayout = (RelativeLayout) findView(R.id.id_bottom_ly);
		backLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		countText.setOnClickListener(this);
		frameView =(View) findView(R.id.frame);
	}

	@Override
	protected void initViews() {
		// Relies on bindEvents having already found countText and commitButton.
		selector = ImageSelectManager.getInstance();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenHeight = outMetrics.heightPixels;
		countText.setText("" + selector.getSelectedCount() + ")");
		commitButton.setText("" + selector.getSelectedCount() + "/9)");
		// dirPopup is assigned only in initDirPopup, which runs from the handler after the scan,
		// or at once when no external storage is mounted.
		scanImages();
		setupDirToggle();
	}

	@Override
	protected void handleClick(View v) {
		// Back asks for confirmation only when something is selected; commit leaves with the
		// selection untouched; the count label opens the preview of the selected images.
		switch (v.getId()) {
		case R.id.rl_forum_photo_back:
			if(selector.getSelectedCount() > 0){
				confirmSaveDialog();
			}else{
				exitActivity();
			}
			break;
		case R.id.id_total_count:
			openPreview();
			break;
		case R.id.btn_commit:
			exitActivity();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finishHost() {
		// Same decision as the back button, so a host-driven close also gets the confirmation when
		// images are selected.
		if(selector.getSelectedCount() > 0){
			confirmSaveDialog();
		}else{
			exitActivity();
		}
	}
	
	private void openPreview() {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("extra_image_urls", selector.getSelectedImages());
		Navigator.openFragment(getActivity(), bundle, ForumPhotoFragment.class);
		getActivity().overridePendingTransition(R.anim.king_forum_photo_view_scale_small_big_anim, R.anim.base_stay_orig);
	}

	@Override
	protected void onEventReceived(MessageEvent event) {
		switch (event.code) {
		// The count labels are updated for any payload, but the grid cells are refreshed only when
		// the payload equals ImageSelectManager.EVENT_TAG.
		case 46:
			String tag = (String) event.payload;
			if(ImageSelectManager.EVENT_TAG.equals(tag)){
				gridView.notifyCellsChanged();
			}
			countText.setText("" + selector.getSelectedCount() + ")");
			commitButton.setText("" + selector.getSelectedCount() + "/9)");
			break;

		default:
			break;
		}
	}

	@Override
	public void onFolderSelected(int index, BGAImageFolderModel dir) {
		// The folder is found again from its cover image's path and listed anew from disk, so
		// files added after the scan also show.
		currentDir = new File(dir.coverPath).getParentFile();
		currentImages = Arrays.asList(currentDir.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
					return true;
				}
				return false;
			}
		}));
		// Arrays.asList wraps the array, so the reverse flips the order File.list returned in
		// place.
		Collections.reverse(currentImages);
		showCurrentImages();
		// Dismissing fires the popup's dismiss listener, which hides frameView again.
		dirPopup.dismiss();
		dirNameText.setText(currentDir.getName());
	}
	
	private void setupDirToggle() {
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the folder list below the bottom bar and shows frameView until the popup
				// closes.
				dirPopup.setAnimationStyle(R.style.anim_popup_dir);
				dirPopup.showAsDropDown(bottomLayout, 0, 0);
				frameView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	private void scanImages() {
		// Without mounted storage an empty popup is still built so dirPopup is not null, and the
		// grid stays empty.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast("暂无外部存储");
			initDirPopup();
			return;
		}
		// Dismissed by the handler once the scan thread posts its message.
		progressDialog = ProgressDialog.show(getActivity(), null, "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getActivity().getContentResolver();
				// Only JPEG and PNG rows are returned, ordered by DATE_MODIFIED ascending, so each
				// folder's cover is its earliest-modified image.
				Cursor cursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg",
								"image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
				Log.e("TAG", cursor.getCount() + "");
				String firstImage = null;
				while (cursor.moveToNext()) {
					String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					Log.e("TAG", imagePath);
					if (firstImage == null)
						firstImage = imagePath;
					File parentFile = new File(imagePath).getParentFile();
					if (parentFile == null)
						continue;
					String dirPath = parentFile.getAbsolutePath();
					BGAImageFolderModel imageFloder = null;
					// Later images of a folder already seen are skipped; the whole folder is read
					// from disk once, below.
					if (seenDirs.contains(dirPath)) {
						continue;
					} else {
						seenDirs.add(dirPath);
						imageFloder = new BGAImageFolderModel(parentFile.getName(), imagePath);
					}
					String[] imageNames = listImageNames(parentFile);
					// A null listing leaves the path in seenDirs, so that folder is never added.
					if (imageNames == null){
						continue;
					}
					int picSize = imageNames.length;
					totalCount += picSize;
					for (String name : imageNames) {
						imageFloder.addLastImage(dirPath + File.separator + name);
					}
					dirList.add(imageFloder);

					// Example: folders of 5 then 12 files give maxDirCount 12 and currentDir the
					// second folder; a later tie does not replace it because the test is strict.
					if (picSize > maxDirCount) {
						maxDirCount = picSize;
						currentDir = parentFile;
					}
				}
				cursor.close();
				seenDirs = null;
				// Hands the result to the handler, whose looper is that of the thread that created
				// the fragment, so the grid and popup are built there and not on the scan thread.
				handler.sendEmptyMessage(msg_scan_success);
			}
		}).start();
	}
	
	private String[] listImageNames(File dir){
		// The suffix test is case-sensitive, so "a.JPG" is rejected; File.list returns null when
		// dir is not a readable directory.
		return dir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")) {
					return true;
				}
				return false;
			}
		});
	}
	
	
	private static final int msg_scan_success = 0x110;
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			loadDirImages();
			initDirPopup();
		}
	};
	
	private void loadDirImages() {
		// Stays null when no folder with matching files was found.
		if (currentDir == null) {
			Toast.makeText(getActivity().getApplicationContext(), "一张图片没扫描到", Toast.LENGTH_SHORT).show();
			return;
		}
		currentImages = Arrays.asList(listImageNames(currentDir));
		Collections.reverse(currentImages);
		showCurrentImages();
	}

	private void showCurrentImages() {
		// All cells are rebuilt with full paths and swapped in at once.
		ArrayList<Cell> cells = new ArrayList<Cell>();
		for (String name : currentImages) {
			cells.add(new PictureGridItem(currentDir.getAbsolutePath() + File.separator + name));
		}
		gridView.removeAllCells();
		gridView.addCells(cells);
	}
	
	private void initDirPopup() {
		// Popup height is 70% of the screen, for example 1920 px gives 1344 px.
		dirPopup = new ImageFolderPopup(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.7), dirList, LayoutInflater
				.from(getActivity().getApplicationContext()).inflate(R.layout.list_dir, null));

		dirPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				frameView.setVisibility(View.GONE);
			}
		});
		dirPopup.setFolderSelectListener(this);
	}
	
	/**
	 * 确认保存提示框
	 */
	private void confirmSaveDialog() {
		// Keeps the current selection and leaves.
		DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				exitActivity();
			}
		};

		// Clears the shared selection and posts event 46 with an empty payload so listeners update
		// their counts before the activity exits.
		DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selector.clearSelection();
				EventPoster.postEvent(46, "");
				dialog.dismiss();
				exitActivity();
			}
		};
		DialogUtil.showDialog(getActivity(), "", "是否需要保存您选择的照片！", "", "", negativeClickListener,
				positiveClickListener);
	}
}
