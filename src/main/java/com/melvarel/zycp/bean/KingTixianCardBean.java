/*
 * Plain serializable holder pairing an image path and its Bitmap with jump and request paths.
 */
package com.melvarel.zycp.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class KingTixianCardBean implements Serializable{
    public String jump;

    public String imgPath;
    public Bitmap bitmap;

    public String requestPath;
}
