/*
 * Callback only queues the script through MainActivity.instance, which must be set before the
 * first call, and then returns. The GL thread runs it later, with type and state placed as given
 * between double quotes.
 */
package com.util;

import com.sdk.MainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Hands native events to the game's JavaScript: window.SdkCallback(type, state), run on the
 * engine's GL thread.
 */
public class Bridge {

    public static void Callback(final String type, final String state) {
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.SdkCallback(\"" + type + "\",\"" + state + "\")");
            }
        });
    }
}
