/*
 * Keeps one rewarded ad loaded for the activity given to Init and reports results to Manager as
 * "Video" callbacks. All loads go through Load. Load clears anything still pending on loadHandler
 * before posting a new load, so rapid calls collapse into the latest one. A failed load or failed
 * show retries after 5000 ms and reports "Error". A dismissal schedules the next ad after 1000 ms
 * and reports "Close". IsEnable and Show both request a load when no ad is ready, and an earned
 * reward reports "Complete".
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.util.Log;

public class Video {

    final String TAG = "Video";
    /**
     * Null means no ad is ready. It is set in onAdLoaded and cleared on load failure and on
     * dismissal.
     */
    private RewardedAd mRewardedAd;
    Activity activity;
    String posId;
    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so that
     * thread must have one.
     */
    Handler loadHandler = new Handler();

    public void Init(Context ctx, String pid) {

        Log.i(TAG + "|Init|" + pid);

        // ctx must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) ctx;
        posId = pid;

        Load(10);
    }

    void Load(long delay) {
        // Passing null removes every pending runnable. For example, IsEnable posting Load(1000)
        // and then Show posting Load(0) leaves only the immediate load to run.
        loadHandler.removeCallbacksAndMessages(null);

        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(activity, posId, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedAd = null;
                        Log.i(TAG + "|onAdFailedToLoad = " + loadAdError.getMessage());

                        // Schedules a retry in 5 s, then tells Manager the load failed.
                        Load(5000);

                        Manager.Instance().Callback("Video", "Error");
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {

                        mRewardedAd = rewardedAd;

                        Log.i(TAG + "|onAdLoaded");

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.i(TAG + "| onAdShowedFullScreenContent");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.i(TAG + "| onAdFailedToShowFullScreenContent = " + adError.getMessage());

                                // A failed show schedules a fresh load in 5 s and reports "Error"
                                // to Manager.
                                Load(5000);

                                Manager.Instance().Callback("Video", "Error");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.i(TAG + "| onAdDismissedFullScreenContent");
                                // Schedules the next ad 1 s out and reports "Close". Clearing the
                                // used ad makes IsEnable return false until a new one loads.
                                Load(1000);
                                Manager.Instance().Callback("Video", "Close");

                                mRewardedAd = null;
                            }
                        });
                    }
                });
            }
        }, delay);

    }

    public boolean IsEnable() {

        Log.i(TAG + "|IsEnable|" + (mRewardedAd != null));

        // A false result also schedules a load in 1 s. The method does not wait for it, so a later
        // call may return true.
        if (mRewardedAd == null) {
            Load(1000);
        }
        return mRewardedAd != null;
    }

    public void Show() {
        Log.i(TAG + "|Show");

        if (mRewardedAd != null) {
            // "Complete" is reported only when the reward is earned. "Close" arrives separately on
            // dismissal, so a full view yields "Complete" and then "Close".
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.i(TAG + "|onReward");
                    Manager.Instance().Callback("Video", "Complete");

                }
            });
        } else {
            Log.i(TAG + "|NoAd Reload");
            // Starts a load right away. The caller gets no callback from this branch.
            Load(0);
            Log.i(TAG + "|请先加载广告");
        }

    }

}
