// Stand-in for youth banner's OnBannerListener (com.youth.banner, not served): the click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
