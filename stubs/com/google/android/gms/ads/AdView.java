// Stand-in for the Google Mobile Ads SDK's banner view: no ad loads, so its listener hears that
// the request failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // This fails at once, inside loadAd. The SDK reports the result later.
        if (adListener != null) adListener.onAdFailedToLoad(3); // 3: no fill
    }

    public void destroy() {
        adListener = null;
    }
}
