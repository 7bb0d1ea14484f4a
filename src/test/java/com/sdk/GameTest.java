/*
 * Base for the com.sdk tests. Before each test it clears Manager's singleton and builds
 * MainActivity through setup. The static helpers then read what the run left behind: the newest
 * dialog and the captured log lines. Simulated time moves only when idle is called.
 */
package com.sdk;

import android.app.Dialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Starts the game's MainActivity as the launcher does, with a new Manager for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Kept so that tests can drive later lifecycle steps such as pause, stop and restart.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startGame() throws Exception {
        // Static fields keep their value from test to test, so Manager's private instance field is
        // cleared by reflection before the game starts. setAccessible is needed because the field
        // is private.
        Field instance = Manager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    static void idle(long milliseconds) {
        ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS);
    }

    static Dialog shownDialog() {
        // Null when no dialog has been shown.
        return ShadowDialog.getLatestDialog();
    }

    /** The messages of a tag, in order. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** What the game's JavaScript has been handed. */
    static List<String> sent() {
        // Scripts are read back from the log tag Cocos2dxJavascriptJavaBridge, in the order they
        // were logged.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static String event(String type, String state) {
        // Builds the exact script that Bridge.Callback produces, so tests can compare whole
        // strings.
        return "window.SdkCallback(\"" + type + "\",\"" + state + "\")";
    }
}
