// Stand-in for Google Mobile Ads, not the real library: the callback of the stand-in
// InterstitialAd, called on the main thread when a shown ad closes.
package com.google.android.gms.ads;

public class AdListener {

    /**
     * This is the only callback here; the real AdListener also has onAdLoaded, onAdFailedToLoad,
     * onAdOpened and others.
     */
    public void onAdClosed() {
    }
}
