/*
 * Application object that starts the Mobile Ads SDK, keeps a list of live activities and tracks
 * when the whole app goes to the background. Lifecycle callbacks count started activities; when
 * the count drops to zero the time is recorded, and when the first activity starts again after at
 * least threshold seconds away, and it is MainActivity, SplashActivity is launched with an
 * awake-ad marker. The last entry of the activity list is what Manager uses as its current
 * activity.
 */
package com.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.util.Log;
import com.util.Tool;

import java.util.ArrayList;

public class MApplication extends MultiDexApplication {
    /**
     * Set in onCreate; other classes reach the application through Instance(), which returns null
     * before that.
     */
    private static MApplication instance;

    public static MApplication Instance() {
        return instance;
    }

    public ArrayList<Activity> activitys = new ArrayList<>();

    float threshold = 20f;   // 20s 后打开唤醒广告
    /**
     * Returns the most recently created activity that has not been destroyed, or null when the
     * list is empty; Manager runs its UI work on this activity.
     */
    public Activity mainActivity() {
        if (activitys.size() > 0) {
            return activitys.get(activitys.size() - 1);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("onInitializationComplete:" + initializationStatus);
            }
        });

        // 注册应用前进后台监听
        try {
            RegisterActivityLifecycleCallbacks();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Quit() {
        Tool.quitDialog(mainActivity());
    }

    /**
     * lastTime holds elapsedRealtime from the moment the app went fully to the background, and 0
     * when no return is pending; activityCount is the number of started but not yet stopped
     * activities.
     */
    long lastTime = 0;
    int activityCount = 0;
    private void RegisterActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activitys.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activityCount++;
                // lastTime != 0 skips the first launch, where no background time was ever
                // recorded.
                if (activityCount == 1 && lastTime != 0) { // 应用从后台回到前台
                    boolean isBackTooLong = false;
                    long curTime = SystemClock.elapsedRealtime();
                    long duration = curTime - lastTime;
                    lastTime = 0;

                    Log.i("duration time：" + duration);

                    // Example: stopped at 100000 ms and restarted at 125000 ms gives 25000, which
                    // meets 20 * 1000 = 20000 and shows the ad; a 15000 ms gap does not.
                    if(duration >= (threshold * 1000f)) {
                        isBackTooLong = true;
                    }

                    // 仅返回到主界面时才显示开屏广告
                    if(isBackTooLong && activity.getLocalClassName().equals("com.sdk.MainActivity")) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ShowAwake();
                            }
                        }, 500);

                    }
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                if(activityCount == 0) {
                    lastTime = SystemClock.elapsedRealtime();
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activitys.remove(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    void ShowAwake() {
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        intent.putExtra("Type", "AwakeAd");
        // Starting an activity from the application context rather than from an activity requires
        // the new task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
