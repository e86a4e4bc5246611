// Stand-in for youth banner's click listener under its obfuscated name a.b_2.
package com.youth.banner.a;

public interface b_2 {
    void OnBannerClick(int position);
}
