// Stand-in for Umeng game analytics (not served): each call goes to the log.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Umeng's class also has pay, buy and level-setting calls.
 */
public class UMGameAgent {
    public static void init(Context context) {
        Log.i("Umeng", "gameInit");
    }

    public static void startLevel(String level) {
        Log.i("Umeng", "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("Umeng", "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("Umeng", "failLevel " + level);
    }
}
