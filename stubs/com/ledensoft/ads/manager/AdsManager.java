// Stand-in for the ads library's manager: initialisation finishes at once and no link is
// fetched; an interstitial has no ad to show, so it starts and ends at once and the caller goes on.
package com.ledensoft.ads.manager;

import android.app.Activity;
import android.content.Context;

import com.ledensoft.ads.InitialisationAdsListener;
import com.ledensoft.ads.InterstitialAdsListener;

public class AdsManager {
    public static void InitialisationAds(Context context, String linksUrl, InitialisationAdsListener listener) {
        listener.onInitalisationFinish();
    }

    public static void showAdsEntrance(InterstitialAdsListener listener, Activity activity) {
        showNoAd(listener);
    }

    public static void showAdsLeavingSetAs(InterstitialAdsListener listener, Activity activity) {
        showNoAd(listener);
    }

    private static void showNoAd(InterstitialAdsListener listener) {
        listener.onAdsStart();
        listener.onAdsEnd();
    }
}
