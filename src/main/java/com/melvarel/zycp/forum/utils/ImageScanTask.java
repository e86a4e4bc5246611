package com.melvarel.zycp.forum.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Scans the device's jpeg and png pictures, newest first, into one BGAImageFolderModel per folder.
 */
public class ImageScanTask extends CallbackTask<Void, ArrayList<BGAImageFolderModel>> {
    private Context context;

    public ImageScanTask(ResultCallback<ArrayList<BGAImageFolderModel>> callback, Context context) {
        super(callback);
        this.context = context.getApplicationContext();
    }

    public ImageScanTask execute() {
        super.execute();
        return this;
    }

    @Override
    protected ArrayList<BGAImageFolderModel> doInBackground(Void... params) {
        LinkedHashMap<String, BGAImageFolderModel> folders = new LinkedHashMap<String, BGAImageFolderModel>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext() && !isCancelled()) {
                String path = cursor.getString(0);
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                BGAImageFolderModel folder = folders.get(parent.getAbsolutePath());
                if (folder == null) {
                    folder = new BGAImageFolderModel(parent.getName(), path);
                    folders.put(parent.getAbsolutePath(), folder);
                }
                folder.addLastImage(path);
            }
            cursor.close();
        }
        return new ArrayList<BGAImageFolderModel>(folders.values());
    }
}
