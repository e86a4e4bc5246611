/*
 * Callback receiving a rotation step in degrees and its pivot point.
 */
package com.melvarel.zycp.fragment.forum.zoom;

interface OnRotateListener {
    void onRotate(float degrees, float px, float py);
}
