/*
 * Runs Launcher under Robolectric and checks the consent flow from the outside. It looks at
 * whether the privacy dialog appears, what is stored in the Agreement preferences, and which
 * activity starts and when. The game starts about a second after consent or launch, so tests idle
 * the main looper before reading the started activity. Each read removes the intent it returns.
 */
package com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Consent lives in this file under hasAgree; tests seed that key or read it back.
     */
    private static SharedPreferences agreement() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Agreement", Context.MODE_PRIVATE);
    }

    /**
     * Builds Launcher through setup, then idles 100 ms, well before the game's delayed start.
     */
    private static Launcher launch() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return launcher;
    }

    @Test
    public void firstLaunchAsksConsentAndConfirmOpensTheGame() {
        Launcher launcher = launch();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // Back can't dismiss the consent window.
        assertFalse(shadowOf(window).isCancelable());

        window.findViewById(R.id.confirmBtn).performClick();
        assertFalse(window.isShowing());
        assertTrue(agreement().getBoolean("hasAgree", false));
        // Confirm does not start the game at once; the start comes on a later idle.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("com.sdk.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void linksOpenTheChannelsPagesWhenABrowserCanTakeThem() {
        Launcher launcher = launch();
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.infotext);
        click(info, "《用户协议》");
        // No browser is registered yet, so openUrl starts nothing.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        // Registers an activity that takes https VIEW intents, which lets the availability check
        // pass.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(browser, filter);
        click(info, "《用户协议》");
        assertEquals("https://game.example/game/web/test_channel/agreement.html",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        click(info, "《隐私政策》");
        assertEquals("https://game.example/game/web/test_channel/privacy.html",
                shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    private static void click(TextView text, String link) {
        // getSpans at the link's first character returns the ClickableSpan there. Its onClick is
        // then called directly instead of simulating a touch, and an index of -1 finds no span, so
        // [0] throws.
        int at = text.getText().toString().indexOf(link);
        ((Spanned) text.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void cancelStoresNothing() {
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // The key must be absent, not merely false.
        assertFalse(agreement().contains("hasAgree"));
    }

    @Test
    public void laterLaunchOpensTheGameWithoutTheWindow() throws Exception {
        // commit writes synchronously, so the value is stored before launch reads it.
        agreement().edit().putBoolean("hasAgree", true).commit();
        Launcher launcher = launch();
        // With consent already stored, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("com.sdk.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // With no meta-data on the launcher, the jump takes the default class.
        ActivityInfo info = launcher.getPackageManager().getActivityInfo(launcher.getComponentName(), 0);
        info.metaData = null;
        shadowOf(launcher.getPackageManager()).addOrUpdateActivity(info);
        launcher = launch();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("com.sdk.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
