/*
 * Checks Manager commands and the back key against what they leave behind: the quit dialog, the
 * vibrator's latest duration, and the lines written under the Umeng and FirebaseAnalytics log
 * tags.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.umeng.Main;

import org.junit.Test;

import java.util.Arrays;

public class ManagerTest extends GameTest {

    @Test
    public void backAsksToQuitAndCancelKeepsPlaying() {
        // A back key press opens the quit dialog instead of leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = (AlertDialog) shownDialog();
        assertTrue(quit.isShowing());

        // The negative button only closes the dialog, and the activity must not be finishing.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(quit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void vibrateIsShortAndVibrateLongLonger() {
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        Manager.Instance().CallFunction("Vibrate");
        // getMilliseconds gives the length of the latest vibrate call: 50 ms for Vibrate and 400
        // ms for VibrateLong, through Tool.
        long brief = shadowOf(vibrator).getMilliseconds();
        assertTrue(brief > 0);
        Manager.Instance().CallFunction("VibrateLong");
        assertTrue(shadowOf(vibrator).getMilliseconds() > brief);
    }

    @Test
    public void umengCallsReachTheAnalytics() {
        // The key and the channel travel in one parameter, joined by '|'; the expected log shows
        // them apart.
        Main.Instance().CallFunctionWithParam("umengInit", "key|channel");
        Main.Instance().CallFunctionWithParam("umengEvent", "win");
        Main.Instance().CallFunctionWithParam("umengPageBegin", "shop");
        Main.Instance().CallFunctionWithParam("umengLevelStart", "3");
        // An unknown name must be ignored, so the expected list has no line for it.
        Main.Instance().CallFunctionWithParam("unknown", "x");
        // umengInit alone accounts for the first three lines, and each later call writes one line.
        assertEquals(Arrays.asList("init key channel 1", "pageMode AUTO", "gameInit", "event win", "pageStart shop", "startLevel 3"),
                logs("Umeng"));
    }

    @Test
    public void rateLogsTheTriggerThenWhyThePopupFailed() {
        Manager.Instance().CallFunction("Rate");
        // The rating attempt answers on the looper, and 100 ms lets its failure arrive.
        idle(100);
        assertEquals("rateEvent state=trigger_rate", logs("FirebaseAnalytics").get(0));
        String fail = logs("FirebaseAnalytics").get(1);
        assertTrue(fail, fail.contains("state=pop_fail") && fail.contains("Play Store"));
    }
}
