/*
 * Cocos2d-x based main activity that, while being created, sets display cutout handling, starts
 * Manager and requests an app-open ad that AppOpenLoadCallback shows as soon as it loads. Back
 * presses are routed to Manager's quit dialog.
 */
package com.sdk;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.util.Tool;
import com.zenbevio.zv.Helper;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity {
    public static MainActivity instance;
    private final String TAG = "Splash";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        Helper.init(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // onCreate already runs on the UI thread, so runOnUiThread executes Manager.Init at once;
        // it comes after super.onCreate so the lifecycle callback has already put this activity in
        // the list that Manager reads through mainActivity().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Manager.Instance().Init();
            }
        });
        fetchSplashAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not auto-repeats, opens the quit dialog; super is skipped so
        // the default back handling is not triggered.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Manager.Instance().Quit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 开屏广告
    AppOpenAd appOpenAd = null;
    void fetchSplashAd() {
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this, Tool.getMetaString(MApplication.Instance(), "splash_key"), request,
                getResources().getConfiguration().orientation, new AppOpenLoadCallback(this));
    }
}
