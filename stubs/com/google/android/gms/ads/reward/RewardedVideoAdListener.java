// Stand-in for Google Mobile Ads, not the real library: the callbacks of a stand-in rewarded
// video ad, called on the main thread. The stand-in never fails to load and never leaves the
// application, so it never calls onRewardedVideoAdFailedToLoad or
// onRewardedVideoAdLeftApplication.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
