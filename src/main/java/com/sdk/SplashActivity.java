/*
 * Shows an app-open ad when the app starts, then either opens MainActivity or just closes.
 * onCreate sets isAwakeAd when the "Type" extra is "AwakeAd", starts a three-second timer and
 * requests the ad. The first exit path to happen calls goToMainActivity: the timer ending, a load
 * failure, an exception, the ad failing to show, or the ad being dismissed. goToMainActivity
 * cancels the timer, starts MainActivity unless isAwakeAd is set, and finishes. Once an ad loads,
 * it cancels the timer, so only the ad's own end moves the app on.
 */
package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.util.Log;
import com.util.Tool;

public class SplashActivity extends Activity {
    /**
     * Given in seconds. createTimer multiplies it by 1000, so 3 becomes a 3000 ms countdown.
     */
    private static final long COUNTER_TIME = 3;
    private final String TAG = "Splash";
    /**
     * When true, goToMainActivity finishes this activity without starting any other.
     */
    private boolean isAwakeAd = false;
    private AppOpenAd appOpenAd = null;
    /**
     * Set true after show() and false on dismissal. It is only read in the timeout log line.
     */
    private boolean isShowingAd = false;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String type = bundle.getString("Type");
            // Calling equals on a null-checked value keeps a missing "Type" extra from throwing,
            // and any other value leaves the normal launch path.
            if (type != null && type.equals("AwakeAd")) {
                isAwakeAd = true;
            }
        }

        // The timer starts before the load request, so a load that never calls back still ends the
        // splash after three seconds.
        createTimer(COUNTER_TIME);

        fetchSplashAd();
    }

    private void createTimer(long seconds) {
        long millisInFuture = seconds * 1000;
        long countDownInterval = 1000;
        // With 3000 ms and a 1000 ms interval, onTick would fire about every second, but it does
        // nothing. Only onFinish matters.
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long l) {

            }

            //计时完毕的方法
            @Override
            public void onFinish() {
                Log.i(TAG + "|TimeOut|" + isShowingAd);
                // Timeout path, used when neither an ad nor a load failure has arrived in time.
                goToMainActivity();
            }
        };
        timer.start();
    }

    void fetchSplashAd() {
        try {
            AdRequest request = new AdRequest.Builder().build();
            // The ad unit id is the value Tool.getMetaString returns for "splash_key", and the ad
            // is requested for the current screen orientation.
            AppOpenAd.load(this,
                    Tool.getMetaString(MApplication.Instance(), "splash_key"),
                    request,
                    this.getResources().getConfiguration().orientation,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.i(TAG + "|onAdLoaded");
                            // An ad that loads after the splash has moved on is not shown. One
                            // that shows stops the timer, and its end moves on.
                            if (isFinishing()) {
                                return;
                            }
                            // Without this cancel, the timer could fire while the ad is on screen
                            // and close the splash under it.
                            timer.cancel();
                            appOpenAd = ad;

                            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                /**
                                 * Called when fullscreen content is dismissed.
                                 */
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    appOpenAd = null;
                                    isShowingAd = false;

                                    Log.i(TAG + "|onAdDismissed");

                                    // The user closed the ad, so the splash now moves on.
                                    goToMainActivity();
                                }

                                /**
                                 * Called when fullscreen content failed to show.
                                 */
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    appOpenAd = null;
                                    Log.i(TAG + "|onAdFailedToShowFullScreenContent = " + adError.getMessage());
                                    // The ad loaded but could not be shown. The timer is already
                                    // cancelled, so this call is the only way forward.
                                    goToMainActivity();
                                }

                                /**
                                 * Called when fullscreen content is shown.
                                 */
                                @Override
                                public void onAdShowedFullScreenContent() {

                                }
                            });

                            appOpenAd.show(SplashActivity.this);
                            isShowingAd = true;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i(TAG + "|onAdFailedToLoad = " + loadAdError.getMessage());
                            // A failed load moves on at once instead of waiting out the rest of
                            // the timer.
                            goToMainActivity();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

            Log.i(TAG + "|Exception");
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        Log.i("goToMainActivity" + isAwakeAd);
        // Stops a pending timer so its onFinish cannot call this method a second time.
        timer.cancel();

        if (!isAwakeAd) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, and Home if it is delivered, so these keys cannot close
        // the splash. All other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }
}
