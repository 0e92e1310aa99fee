// Stand-in for Google Mobile Ads, not the real library: the reward the stand-in rewarded video
// grants. The game reads nothing from it, so it carries nothing.
package com.google.android.gms.ads.reward;

/**
 * This is an empty class here; the real RewardItem is an interface offering getType and getAmount.
 */
public class RewardItem {
}
