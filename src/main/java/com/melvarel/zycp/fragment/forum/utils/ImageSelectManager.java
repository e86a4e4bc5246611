package com.melvarel.zycp.fragment.forum.utils;

import com.melvarel.zycp.bean.KingForumImageItemMode;

import java.util.ArrayList;

/**
 * The pictures picked for the post being written, shared by the album, the camera, the preview
 * and the post screens. Event 46 with REFRESH_TAG asks the album grids to redraw.
 */
public class ImageSelectManager {
    public static final String REFRESH_TAG = "image_select_refresh";
    public static final String EVENT_TAG = REFRESH_TAG;
    public static final String sImageSelectList = REFRESH_TAG;

    private static final ImageSelectManager instance = new ImageSelectManager();

    private final ArrayList<KingForumImageItemMode> items = new ArrayList<KingForumImageItemMode>();

    private ImageSelectManager() {
    }

    public static ImageSelectManager getInstance() {
        return instance;
    }

    public ArrayList<KingForumImageItemMode> getImageItems() {
        return items;
    }

    public ArrayList<KingForumImageItemMode> getImages() {
        return items;
    }

    /** The paths of the picked pictures, in the order they were picked. */
    public ArrayList<String> getSelectedImages() {
        ArrayList<String> paths = new ArrayList<String>();
        for (KingForumImageItemMode item : items) {
            paths.add(item.imagePath);
        }
        return paths;
    }

    public ArrayList<String> getSelectedPaths() {
        return getSelectedImages();
    }

    public ArrayList<String> getImageUrls() {
        return getSelectedImages();
    }

    public ArrayList<String> getImagePaths() {
        return getSelectedImages();
    }

    public int getCount() {
        return items.size();
    }

    public int count() {
        return getCount();
    }

    public int getImageCount() {
        return getCount();
    }

    public int getSelectedCount() {
        return getCount();
    }

    public void addImage(KingForumImageItemMode item) {
        items.add(item);
    }

    public void add(KingForumImageItemMode item) {
        addImage(item);
    }

    public void addImage(String path) {
        KingForumImageItemMode item = new KingForumImageItemMode();
        item.imagePath = path;
        addImage(item);
    }

    public void add(String path) {
        addImage(path);
    }

    /** Makes the given picture the only one picked. */
    public void setImagePath(String path) {
        clear();
        addImage(path);
    }

    public boolean isSelected(String path) {
        return indexOf(path) >= 0;
    }

    public void removeImage(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
    }

    public void removeImage(String path) {
        removeImage(indexOf(path));
    }

    public void remove(String path) {
        removeImage(path);
    }

    public void clear() {
        items.clear();
    }

    public void clearSelection() {
        clear();
    }

    private int indexOf(String path) {
        for (int i = 0; i < items.size(); i++) {
            String itemPath = items.get(i).imagePath;
            if (itemPath != null && itemPath.equals(path)) {
                return i;
            }
        }
        return -1;
    }
}
