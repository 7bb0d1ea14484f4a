/*
 * Singleton that turns named commands into ad, rating, vibration and quit actions. Each action is
 * posted to the UI thread of the current activity taken from MApplication, and ad objects are
 * created lazily from ad unit keys read from application metadata. Init creates the banner,
 * interstitial and video objects once and obtains FirebaseAnalytics, which Rate needs. Ad events
 * flow back out through Callback.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.util.Bridge;
import com.util.Log;
import com.util.Tool;

public class Manager {

    /**
     * Guards Init so repeated calls do not recreate the ad objects.
     */
    private boolean hasInit = false;
    Banner banner = null;
    Insert insert = null;
    Video video= null;
    private FirebaseAnalytics mFirebaseAnalytics;

    private static Manager instance;

    // 取当前游戏的MainActivity
    public Activity mainActivity() {
        return MApplication.Instance().mainActivity();
    }

    /**
     * Names not matched by a case are ignored without any error.
     */
    public void CallFunction(String name) {
        Log.i("CallFunction:" + name);
        switch (name) {
            case "Init":
                Manager.Instance().Init();
                break;
            case "ShowBanner":
                Manager.Instance().ShowBanner();
                break;
            case "CloseBanner":
                Manager.Instance().CloseBanner();
                break;

            case "ShowInsert":
                Manager.Instance().ShowInsert();
                break;

            case "ShowVideo":
                Manager.Instance().ShowVideo();
                break;

            case "Rate":
                Manager.Instance().Rate();
                break;

            case "Vibrate":
                Manager.Instance().Vibrate();
                break;
            case "VibrateLong":
                Manager.Instance().VibrateLong();
                break;

            case "Quit":
                Manager.Instance().Quit();
                break;
        }
    }

    /**
     * Answers are the strings "true" or "false"; any unknown name yields "false".
     */
    public String CallFunctionForValue(String name) {
        Log.i("CallFunctionForValue:" + name);

        switch (name) {
            case "IsVideoEnable":
                return Manager.Instance().IsVideoEnable() ? "true" : "false";

            case "IsInsertEnable":
                return Manager.Instance().IsInsertEnable() ? "true" : "false";
        }

        return "false";
    }

    public void Quit() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                MApplication.Instance().Quit();
            }
        });
    }

    /**
     * Needs a live activity, since mainActivity() returns null when none exists.
     * Activity.runOnUiThread runs the task immediately when already on the UI thread and posts it
     * otherwise.
     */
    private void runInUI(Runnable r)
    {
        mainActivity().runOnUiThread(r);
    }

    /**
     * Created lazily on the first call; every later call returns that same object.
     */
    public static Manager Instance() {
        if (instance == null) {
            instance = new Manager();
        }
        return instance;
    }

    public void Init() {
        if(hasInit == false) {
            hasInit = true;
            Log.i("Manager Init");

            InitBanner();

            InitInsert();

            InitVideo();

            // Rate logs through this object, so Rate depends on Init having run first.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(Manager.Instance().mainActivity());
        }
    }

    public void InitBanner() {
        // The key is read on the calling thread; the Banner is built on the UI thread, where it
        // adds its container to the activity's content view.
        String posIds = Tool.getMetaString(MApplication.Instance(), "banner_key");

        runInUI(new Runnable() {
            @Override
            public void run() {
                banner = new Banner();
                banner.Init(Manager.Instance().mainActivity(), posIds);
            }
        });
    }

    public void ShowBanner() {
        // BannerShowRunnable creates the banner if needed and then shows it.
        runInUI(new BannerShowRunnable(this));
    }

    public void CloseBanner() {
        runInUI(new Runnable() {
            @Override
            public void run() {
                // Already on the UI thread, runInUI inside InitBanner executes at once, so banner
                // is assigned before Close is called.
                if (banner == null) {
                    InitBanner();
                }
                banner.Close();
            }
        });
    }

    /**
     * Unlike the banner and video, an existing Insert is kept, and a new one schedules its first
     * load from its Init.
     */
    public void InitInsert() {
        String posIds = Tool.getMetaString(MApplication.Instance(), "insert_key");
        Tool.getMetaString(MApplication.Instance(), "insertNative_key");

        runInUI(new Runnable() {
            @Override
            public void run() {
                if(insert == null) {
                    insert = new Insert();
                    insert.Init(Manager.Instance().mainActivity(), posIds);
                }
            }
        });
    }

    public boolean IsInsertEnable() {
        if(insert == null) {
            InitInsert();
        }
        return insert.IsEnable();
    }
    public void ShowInsert() {
        runInUI(new InsertShowRunnable(this));
    }

    public void InitVideo() {
        String posIds = Tool.getMetaString(MApplication.Instance(), "video_key");

        runInUI(new Runnable() {
            @Override
            public void run() {
                // Each call replaces any existing Video with a new one.
                video = new Video();
                video.Init(Manager.Instance().mainActivity(), posIds);
            }
        });
    }

    public boolean IsVideoEnable() {
        if(video == null) {
            InitVideo();
        }
        return video.IsEnable();
    }

    public void ShowVideo() {
        runInUI(new VideoShowRunnable(this));
    }

    /**
     * Logs a rateEvent with a state parameter at each step: trigger_rate before asking for review
     * info, pop_success and later rate_finish when the request succeeds, or pop_fail with the
     * error message as reason when it fails.
     */
    public void Rate() {
        runInUI(new Runnable() {
            public void run() {
                Log.i("To Rate");
                ReviewManager manager = ReviewManagerFactory.create(Manager.Instance().mainActivity());
                Bundle bundle = new Bundle();
                bundle.putString("state","trigger_rate");
                mFirebaseAnalytics.logEvent("rateEvent", bundle);

                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        Log.i("Rate pop_success");
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("state","pop_success");
                        mFirebaseAnalytics.logEvent("rateEvent", bundle2);

                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        // The review flow is launched on the current activity with the ReviewInfo
                        // just obtained; its completion gives no outcome, so it is only logged.
                        Task<Void> flow = manager.launchReviewFlow(Manager.Instance().mainActivity(), reviewInfo);

                        flow.addOnCompleteListener(voidTaskResponse -> {
                            Log.i("Rate rate_finish");
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("state","rate_finish");
                            mFirebaseAnalytics.logEvent("rateEvent", bundle3);

                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                        });
                    } else {
                        Log.i("Rate error: " + task.getException().getMessage());
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("state","pop_fail");
                        bundle4.putString("reason",task.getException().getMessage());
                        mFirebaseAnalytics.logEvent("rateEvent", bundle4);
                    }
                });
            }
        });
    }

    public void Vibrate() {
        runInUI(new Runnable() {
            public void run() {
                Tool.Vibrate(Manager.Instance().mainActivity());
            }
        });
    }

    public void VibrateLong() {
        runInUI(new Runnable() {
            public void run() {
                Tool.VibrateLong(Manager.Instance().mainActivity());
            }
        });
    }

    /**
     * True when at least one activity on the device can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() > 0;
    }

    /**
     * Forwards an ad event, such as "Banner" with "Click" or "Insert" with "Close", to
     * Bridge.Callback.
     */
    public void Callback(final String type, final  String state) {
        Bridge.Callback(type, state);
    }
}
