/*
 * Serializable holder for an image folder: a name, a cover path, a selection flag and the ordered
 * list of image paths added through addLastImage, whose size getCount reports.
 */
package com.melvarel.zycp.forum.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class BGAImageFolderModel implements Serializable {
    public String name;
    public String coverPath;
    private ArrayList<String> mImages = new ArrayList<>();
    public boolean isSelect;

    public BGAImageFolderModel() {
    }

    public BGAImageFolderModel(String name, String coverPath) {
        this.name = name;
        this.coverPath = coverPath;
    }

    public void addLastImage(String imagePath) {
        mImages.add(imagePath);
    }

    /**
     * Returns the live list, so changes made by the caller show in getCount.
     */
    public ArrayList<String> getImages() {
        return mImages;
    }

    public int getCount() {
        return mImages.size();
    }
}
