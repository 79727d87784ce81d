// Stand-in for the ads library's initialisation callback.
package com.ledensoft.ads;

public interface InitialisationAdsListener {
    void onInitalisationFinish();

    void onInitialisationError(String message, String details);
}
