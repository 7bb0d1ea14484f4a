/*
 * Loads and shows one interstitial ad for an activity and ad unit key. Init stores both and
 * schedules a first load, and every load goes through one Handler so only the most recently
 * requested load runs. A loaded ad stays in mInterstitialAd until it is dismissed or fails to
 * show, when the field is cleared; dismissal also reports "Close" through Manager and schedules
 * the next load, and clicks report "Click". IsEnable and Show fall back to scheduling a load when
 * nothing is ready.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.util.Log;

public class Insert {
    final String TAG = "Insert";
    private InterstitialAd mInterstitialAd;
    Activity activity;
    String posId;
    /**
     * The Handler is tied to the Looper of the thread that constructs this object, so the delayed
     * loads run there; Manager constructs it inside runInUI, on the UI thread.
     */
    Handler loadHandler = new Handler();

    public void Init(Context context, String key) {
        Log.i(TAG + "|Init|" + key);
        activity = (Activity) context;
        posId = key;
        Load(10);
    }

    /**
     * Clearing the handler with a null token drops every pending load before posting the new one,
     * so bursts of calls collapse into one: Load(10) followed 5 ms later by Load(1000) leaves only
     * the 1000 ms load to run.
     */
    public void Load(long delay) {
        Log.i(TAG + "|Load|" + delay);
        //拉下那一刻移除所有排队的任务
        loadHandler.removeCallbacksAndMessages(null);
        //每次拉取都把任务移到最后一个，而最后执行的一个任务就是最后拉取
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(activity, posId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.i(TAG + "|onAdLoaded");

                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        // Called when a click is recorded for an ad.
                                        Manager.Instance().Callback("Insert", "Click");
                                        Log.i(TAG + "|onAdClicked");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        // Set the ad reference to null so you don't show the ad a second time.
                                        mInterstitialAd = null;
                                        Log.i(TAG + "|onAdClose");
                                        Manager.Instance().Callback("Insert", "Close");

                                        // Waits 1000 ms before fetching the replacement ad; going
                                        // through Load also cancels any other queued load.
                                        Load(1000);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when ad fails to show.
                                        mInterstitialAd = null;
                                        Log.i(TAG + "|onAdFailedToShowFullScreenContent|" + adError.getMessage());
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.i(TAG + "|onAdImpression");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // called when ad is shown.
                                        Log.i(TAG + "|onAdShowedFullScreenContent");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                // Handle the error
                                Log.i(TAG + "|onAdFailedToLoad|" + adError.getMessage());
                                // Leaves nothing to show, so IsEnable will report false and
                                // schedule another load.
                                mInterstitialAd = null;
                            }

                        });
            }
        }, delay);
    }

    /**
     * Reports whether an ad is ready right now; when none is, it schedules a load but still
     * returns false, so callers must ask again later.
     */
    public boolean IsEnable() {
        Log.i(TAG + "|IsEnable|" + (mInterstitialAd != null));
        if (mInterstitialAd == null) {
            Load(1000);
        }
        return mInterstitialAd != null;
    }

    public void Show() {
        Log.i(TAG + "|Show");

        // With no ad ready, nothing is shown and a load is queued instead; no callback is reported
        // for this case.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Load(1000);
        }
    }
}
