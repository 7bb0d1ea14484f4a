package com.sdk;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.util.Log;

/**
 * Clears MainActivity.appOpenAd once the app-open ad is dismissed or fails to show.
 */
class AppOpenContentCallback extends FullScreenContentCallback {

    final String TAG = "Splash";
    AppOpenLoadCallback callback;

    AppOpenContentCallback(AppOpenLoadCallback loadCallback) {
        callback = loadCallback;
    }

    /**
     * Dropping the reference keeps a used ad from being shown again.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        callback.activity.appOpenAd = null;
        Log.i(TAG + "|onAdDismissed");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        callback.activity.appOpenAd = null;
        Log.i(TAG + "|onAdFailedToShowFullScreenContent = " + adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
    }
}
