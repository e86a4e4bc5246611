package com.melvarel.zycp.network;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.b_2;
import com.lidroid.xutils.http.client.HttpRequest;
import com.stone.android.util.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageUploader {
    public static void uploadAvatar(String uid,String name,File file,RequestCallBack callback){
        RequestParams params = new RequestParams();
        HashMap<String, String> headerMap = RequestApi.buildHeadersV1();
        headerMap.remove("Content-type");
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            params.a(entry.getKey(), entry.getValue());
        }
        params.c("uid",uid);
        params.c("name",name);
        params.a("photo", file);
        String url = ApiUrls.imageUrl(ApiUrls.userPath);
        DebugLog.logDebug("上传头像请求地址"+url);
        b_2 http = new b_2();
        http.a(HttpRequest.HttpMethod.POST, url, params, callback);

    }
    public static void uploadImage(File file,RequestCallBack callback){
        RequestParams params = new RequestParams();
        HashMap<String, String> headerMap = RequestApi.buildHeadersV1();
        headerMap.remove("Content-type");
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            params.a(entry.getKey(), entry.getValue());
        }
        params.b("originalFileName",file.getName());
        params.a("photo", file);
        String url = ApiUrls.imageUrl(ApiUrls.photoPath);
        DebugLog.logDebug("上传图片请求地址******"+url);
        b_2 http = new b_2();
        http.a(HttpRequest.HttpMethod.POST, url, params, callback);

    }

    public static void uploadKfImage(File file,RequestCallBack callback){
        RequestParams params = new RequestParams();
        HashMap<String, String> headerMap = RequestApi.buildHeadersV1();
        headerMap.remove("Content-type");
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            params.a(entry.getKey(), entry.getValue());
        }
        params.b("originalFileName",file.getName());
        params.a("photo", file);
        String url = ApiUrls.kfUploadPhotoUrl;
        DebugLog.logInfo("上传图片请求地址******"+url);
        DebugLog.logInfo("file.getName()******"+file.getName());
        b_2 http = new b_2();
        http.a(HttpRequest.HttpMethod.POST, url, params, callback);

    }

}
