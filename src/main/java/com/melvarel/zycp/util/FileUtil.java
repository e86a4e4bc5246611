package com.melvarel.zycp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {
  /**
   * Delete the given cache directory if external storage is mounted
   *
   * @param context A context
   * @param cacheDir The cache directory
   */
  public static void deleteIfExternalMounted(Context context, File cacheDir) {
    final String diskState = Environment.getExternalStorageState();
    if (diskState.equals(Environment.MEDIA_MOUNTED)) {
      deleteRecursively(cacheDir);
    }
  }

  public static boolean deleteRecursively(File file) {
    if (file != null && file.isDirectory()) {
      String[] children = file.list();
      for (int i = 0; children != null && i < children.length; i++) {
        boolean success = deleteRecursively(new File(file, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    return file != null && file.delete();
  }
}
