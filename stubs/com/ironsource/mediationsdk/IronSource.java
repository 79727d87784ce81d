// Stand-in for the ironSource mediation SDK: there is no interstitial to load.
package com.ironsource.mediationsdk;

public class IronSource {
    /**
     * Unlike ironSource, no load callback ever fires here.
     */
    public static void loadInterstitial() {
    }
}
