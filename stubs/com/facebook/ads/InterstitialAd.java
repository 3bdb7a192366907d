// Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served): this app never
// loads one, so it is never loaded and show() shows nothing.
package com.facebook.ads;

public class InterstitialAd implements Ad {

    /**
     * Always false here, whereas Audience Network's interstitial reports true once a load has
     * succeeded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
