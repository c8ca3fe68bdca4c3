// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (not served on Maven Central).
package com.google.android.gms.ads.interstitial;

/**
 * Has no onAdFailedToLoad, which the real class inherits from AdLoadCallback.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }
}
