// Stand-in for Google Mobile Ads, not the real library. A load always succeeds (posted on the
// main thread); show() plays nothing: the ad is no longer loaded and onAdClosed is posted at
// once. isLoaded() stays false after show() until the next load completes.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loads even if no ad unit id was set, since setAdUnitId is ignored; the real
     * InterstitialAd throws IllegalStateException from loadAd when no ad unit id is set.
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Does nothing unless loaded.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
