/*
 * Receives the app-open ad load result for MainActivity. On success the ad is stored in the
 * activity's appOpenAd field, given an AppOpenContentCallback that clears that field on dismissal
 * or show failure, and shown right away; a failed load is only logged.
 */
package com.sdk;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.util.Log;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    final String TAG = "Splash";
    final MainActivity activity;

    AppOpenLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Log.i(TAG + "|onAdLoaded");
        Log.i(TAG + "|########################################################");
        activity.appOpenAd = ad;
        activity.appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
        activity.appOpenAd.show(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i(TAG + "|onAdFailedToLoad = " + loadAdError.getMessage());
        Log.i(TAG + "|########################################################");
    }
}
