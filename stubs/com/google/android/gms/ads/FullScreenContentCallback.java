// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served on Maven Central).
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
