/*
 * A PopupWindow subclass that adds nothing beyond a lint suppression.
 */
package com.melvarel.zycp.view;

import android.annotation.SuppressLint;
import android.widget.PopupWindow;

@SuppressLint("ClickableViewAccessibility")
public class EmptyPopupWindow extends PopupWindow {

}
