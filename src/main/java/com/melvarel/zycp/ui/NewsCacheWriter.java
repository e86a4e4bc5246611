/*
 * Writes cached news JSON text into fixed files under a zycp/cache folder in external storage.
 * Each public save method passes its text and target path to one private writer. That writer
 * creates the folder and file as needed and then replaces the file's contents.
 */
package com.melvarel.zycp.ui;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

//--资讯缓存文件写入
public class NewsCacheWriter {

    /**
     * The paths are built once, when the class loads, from the external storage root.
     */
    public static String cacheDir = Environment.getExternalStorageDirectory()+"/zycp/cache";
    public static String indicatorCacheFile = cacheDir+"/news_indicator_info_cache.json";
    public static String lunboCacheFile = cacheDir+"/news_lunbo_info_cache.json";
    public static String listCacheFile = cacheDir+"/news_list_info_cache.json";  //列表资讯缓存文件

    /**
     * IO errors are only printed and never thrown, so a caller cannot tell whether the write
     * succeeded.
     */
    private static void writeCacheFile(String cacheStr, String distFile) {

        File cacheFile = new File(distFile); //获取缓存文件引用
        File cDir = new File(cacheDir); //获取缓存文件夹引用
        // mkdirs also creates any missing parent directories, such as the zycp folder.
        if(!cDir.exists()){
            cDir.mkdirs();
        }

        try {
            // The file is created before the text is checked. A null or empty string therefore
            // leaves an existing file unchanged, or leaves a new empty file.
            if(!cacheFile.exists()) {
                cacheFile.createNewFile();  //**如果缓存文件不存在，则创建该文件
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(cacheStr!=null&&!cacheStr.isEmpty()){
            FileOutputStream fos = null;
            ByteArrayInputStream bis = null;
            try {
                // A FileOutputStream opened without append truncates the file, so new text
                // replaces the old. getBytes uses the platform default charset.
                fos =  new FileOutputStream(cacheFile);
                bis = new ByteArrayInputStream(cacheStr.getBytes());
                byte[] buffer = new byte[1024];
                int readLen;
                // The copy runs in 1024-byte chunks, so a 2500-byte text is written as 1024, 1024
                // and 452 bytes.
                while((readLen = bis.read(buffer))!=-1){  //每次读取的数据长度
                    fos.write(buffer, 0, readLen); //将缓存流数据写入缓存文件
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output stream close.
                if(bis!=null){
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(fos!=null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //保存指示器面板数据到缓存文件
    public static void saveIndicatorCache(String cacheStr){
        writeCacheFile(cacheStr, indicatorCacheFile);
    }

    //保存轮播图数据到缓存文件
    public static void saveLunboCache(String cacheStr){
        writeCacheFile(cacheStr, lunboCacheFile);

    }


}
