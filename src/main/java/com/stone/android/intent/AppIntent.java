/*
 * Intent subclass that adds no members, so it behaves exactly as Intent.
 */
package com.stone.android.intent;

import android.content.Intent;

public class AppIntent extends Intent {
}
