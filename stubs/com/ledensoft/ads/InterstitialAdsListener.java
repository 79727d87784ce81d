// Stand-in for the ads library's interstitial callback.
package com.ledensoft.ads;

public interface InterstitialAdsListener {
    void onAdsEnd();

    void onAdsStart();

    void onAdsError(String error_from, String error_description);
}
