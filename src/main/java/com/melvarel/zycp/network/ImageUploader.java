/*
 * Uploads an image file as a multipart POST through xUtils HttpUtils. Each method copies the
 * shared headers from RequestApi.buildHeadersV1 without Content-type, adds the file as the "photo"
 * body part, and sends to the caller's callback. The avatar upload adds uid and name to the query
 * and posts to the image host's user path. The other two add the original file name and post to
 * the image host's photo path or to the customer-service upload address.
 */
package com.melvarel.zycp.network;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.stone.android.util.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader {
    public static void uploadAvatar(String uid,String name,File file,RequestCallBack callback){
        RequestParams params = new RequestParams();
        HashMap<String, String> headerMap = RequestApi.buildHeadersV1();
        // Dropping this entry keeps a fixed content type from the shared headers from replacing
        // the multipart type that a file body needs.
        headerMap.remove("Content-type");
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            params.addHeader(entry.getKey(), entry.getValue());
        }
        // uid and name travel in the URL query, while the file goes in the body.
        params.addQueryStringParameter("uid",uid);
        params.addQueryStringParameter("name",name);
        params.addBodyParameter("photo", file);
        String url = ApiUrls.imageUrl(ApiUrls.userPath);
        DebugLog.logDebug("上传头像请求地址"+url);
        HttpUtils http = new HttpUtils();
        // The request is sent asynchronously with a new HttpUtils on each call, and the outcome
        // arrives only through callback.
        http.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }
    public static void uploadImage(File file,RequestCallBack callback){
        RequestParams params = new RequestParams();
        HashMap<String, String> headerMap = RequestApi.buildHeadersV1();
        headerMap.remove("Content-type");
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            params.addHeader(entry.getKey(), entry.getValue());
        }
        // file.getName() sends just the last path component, not the full local path.
        params.addBodyParameter("originalFileName",file.getName());
        params.addBodyParameter("photo", file);
        String url = ApiUrls.imageUrl(ApiUrls.photoPath);
        DebugLog.logDebug("上传图片请求地址******"+url);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }

    public static void uploadKfImage(File file,RequestCallBack callback){
        RequestParams params = new RequestParams();
        HashMap<String, String> headerMap = RequestApi.buildHeadersV1();
        headerMap.remove("Content-type");
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            params.addHeader(entry.getKey(), entry.getValue());
        }
        params.addBodyParameter("originalFileName",file.getName());
        params.addBodyParameter("photo", file);
        // A literal full address rather than an imageUrl result, so this upload does not follow
        // imageBaseUrl.
        String url = ApiUrls.kfUploadPhotoUrl;
        DebugLog.logInfo("上传图片请求地址******"+url);
        DebugLog.logInfo("file.getName()******"+file.getName());
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, params, callback);

    }

}
