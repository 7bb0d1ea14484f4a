/*
 * Forwards analytics calls to the Umeng SDK. CallFunctionWithParam maps a command name to one
 * method and passes the parameter through. Init must run before the others. It takes the app key
 * and channel joined by '|'. Page and level calls are posted to the UI thread of the activity
 * returned by Manager, while Event runs on the caller's thread.
 */
package com.umeng;

import android.app.Activity;

import com.sdk.Manager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.util.Log;

public class Main {
    /**
     * Lazily created singleton shared by every caller of Instance().
     */
    private static Main instance;
    public  static Main Instance(){
        if(instance==null){
            instance = new Main();
        }
        return instance;
    }

    public Activity mainActivity() {
        return Manager.Instance().mainActivity();
    }

    public void CallFunctionWithParam(String func,String param)
    {
        Log.i("CallFunctionWithParam:"+func+","+param);
        // A name that matches no case does nothing. A null func throws NullPointerException, as
        // any switch on a null String does.
        switch(func)
        {
            case "umengInit":
                Main.Instance().Init(param);
                break;
            case "umengEvent":
                Main.Instance().Event(param);
                break;
            case "umengPageBegin":
                Main.Instance().PageBegin(param);
                break;
            case "umengPageEnd":
                Main.Instance().PageEnd(param);
                break;
            case "umengLevelStart":
                Main.Instance().LevelStart(param);
                break;
            case "umengLevelFinish":
                Main.Instance().LevelFinish(param);
                break;
            case "umengLevelFail":
                Main.Instance().LevelFail(param);
                break;
        }
    }

    private void runInUI(Runnable runnable)
    {
        // Needs Manager to return a non-null activity, or this call throws before anything is
        // posted.
        Main.Instance().mainActivity().runOnUiThread(runnable);
    }

    public void Init(String key) {
        Log.i("Umeng Init: " + key);

        // split takes a regex, so the '|' is escaped. For example, "key|channel" gives
        // ["key","channel"]. Input with no '|' gives one element, and ids[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] ids=key.split("\\|");

        Log.i("Umeng key: " + ids[0]+","+ids[1]);

        // ids[0] is passed as the app key and ids[1] as the channel, with no push secret.
        UMConfigure.init(Main.Instance().mainActivity(), ids[0], ids[1], UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMGameAgent.init(Main.instance.mainActivity());
    }

    public void Event(String key) {
        Log.i("Umeng Event: " + key);

        // Not posted to the UI thread, unlike the page and level calls.
        MobclickAgent.onEvent(mainActivity(), key);
    }

    public void PageBegin(String key) {
        Log.i("Umeng PageBegin: " + key);

        runInUI(new Runnable() {
            public void run() {
                MobclickAgent.onPageStart(key);
            }
        });
    }

    public void PageEnd(String key) {
        Log.i("Umeng PageEnd: " + key);

        runInUI(new Runnable() {
            public void run() {
                MobclickAgent.onPageEnd(key);
            }
        });
    }

    public void LevelStart(String lv) {
        Log.i("Umeng LevelStart: " + lv);
        runInUI(new Runnable() {
            public void run() {
                UMGameAgent.startLevel(lv);
            }
        });

    }

    public void LevelFinish(String lv) {
        Log.i("Umeng LevelFinish: " + lv);
        runInUI(new Runnable() {
            public void run() {
                UMGameAgent.finishLevel(lv);
            }
        });
    }

    public void LevelFail(String lv) {
        Log.i("Umeng LevelFail: " + lv);
        runInUI(new Runnable() {
            public void run() {
                UMGameAgent.failLevel(lv);
            }
        });
    }
}
