// Stand-in for Google Mobile Ads, not the real library: hands out stand-in rewarded video ads.
// A load always succeeds; show() plays nothing but grants the reward and closes. Callbacks are
// posted on the main thread: onRewardedVideoAdLoaded after loadAd, and after show() opened,
// started, rewarded, completed, closed. isLoaded() is false after show() until the next load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * A new ad each call.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // The real method returns one shared ad, so there a listener set by one caller replaces
        // another's; here each caller gets its own ad and listener.
        return new StandInRewardedVideoAd();
    }

    private static class StandInRewardedVideoAd implements RewardedVideoAd {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener listener;
        private boolean loading;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        /**
         * Ignored while a load is already under way.
         */
        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            if (loading) {
                return;
            }
            loading = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Does nothing unless loaded.
         */
        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    // This reward carries no type or amount, unlike the real one, which reports
                    // both.
                    listener.onRewarded(new RewardItem());
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoAdClosed();
                }
            });
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        /**
         * Drops the listener and any callback not yet delivered.
         */
        @Override
        public void destroy(Context context) {
            mainHandler.removeCallbacksAndMessages(null);
            listener = null;
            loading = false;
            loaded = false;
        }
    }
}
