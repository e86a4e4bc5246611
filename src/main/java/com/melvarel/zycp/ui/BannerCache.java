/*
 * Holds advert banners fetched from the server in a static list shared across the process.
 * loadBanners fills it and findBanner looks one up by position; until a load succeeds, findBanner
 * returns null.
 */
package com.melvarel.zycp.ui;

import com.melvarel.zycp.bean.AppBannerBean;
import com.melvarel.zycp.bean.ResponseModel;
import com.melvarel.zycp.network.RequestApi;
import com.melvarel.zycp.network.ResultCallback;

import java.util.ArrayList;

/**
 * 网络广告缓存
 *
 */
public class BannerCache {

    private static ArrayList<AppBannerBean> banners = new ArrayList<>();

    public static void loadBanners(){
        RequestApi.fetchAdvertise("all", new ResultCallback() {
            @Override
            public void onSuccess(ResponseModel responseModel) {

                // Only a "3001" code replaces the list; errors and other codes keep the previous
                // banners.
                if (responseModel.code.equals("3001")) {
                    //成功
                    banners = ( ArrayList<AppBannerBean>) responseModel.getResultObject() ;
                }

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {

            }
        });
    }



    /**
     * Linear search that returns the first banner whose position equals the argument, or null when
     * none matches.
     */
    public static AppBannerBean findBanner(String position){

        if (banners!=null && banners.size()>0){
            for (int i=0;i<banners.size();i++){
                if (position.equals(banners.get(i).position)){
                    return banners.get(i);
                }
            }
        }

        return null ;


    }


}
