// Stand-in for Google Mobile Ads (not served): the reward that a watched ad pays.
package com.google.android.gms.ads.rewarded;

/**
 * No amount or type here, unlike the library's RewardItem.
 */
public class RewardItem {
}
