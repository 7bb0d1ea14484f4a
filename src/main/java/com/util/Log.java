/*
 * Only info level exists here, so every message goes out through Log.i.
 */
package com.util;

/**
 * Writes the app's log lines to android.util.Log under one tag.
 */
public class Log {
    public static final String TAG = "Game";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }
}
