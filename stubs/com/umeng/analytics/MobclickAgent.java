// Stand-in for Umeng analytics (not served): each call goes to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * Only AUTO here; Umeng also has MANUAL modes.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "pageMode " + mode);
    }

    public static void onEvent(Context context, String event) {
        Log.i("Umeng", "event " + event);
    }

    public static void onPageStart(String page) {
        Log.i("Umeng", "pageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("Umeng", "pageEnd " + page);
    }
}
