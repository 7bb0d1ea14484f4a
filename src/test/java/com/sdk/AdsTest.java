/*
 * Drives the ads through Manager's string commands and checks what reached the game's JavaScript,
 * read back through sent. Ad loads here answer on a later idle of the main looper, and full-screen
 * ads appear as dialogs whose dismissal ends the ad. That is why each test shows the ad, dismisses
 * it and then idles, in that order.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class AdsTest extends GameTest {

    /**
     * Depth-first search that returns the first AdView in child order, or null when there is none.
     */
    private static AdView findAdView(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView found = findAdView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannerShowsReportsClicksAndCloses() {
        Manager.Instance().CallFunction("ShowBanner");
        // The banner load is posted to the main looper, and idle(0) runs it. Only a loaded banner
        // reports a click.
        idle(0);
        AdView ad = findAdView(main.getWindow().getDecorView());
        ViewGroup container = (ViewGroup) ad.getParent();
        ad.performClick();
        assertTrue(sent().contains(event("Banner", "Click")));

        Manager.Instance().CallFunction("CloseBanner");
        // CloseBanner empties the container at once, with no idle needed.
        assertEquals(0, container.getChildCount());
        assertTrue(sent().contains(event("Banner", "Close")));
    }

    @Test
    public void adsOnAnEmptyKeySendError() {
        Banner banner = new Banner();
        banner.Init(main, "");
        banner.Show();
        new Video().Init(main, "");
        // Ten milliseconds is enough for both posted loads to run and fail on the empty ad unit
        // id.
        idle(10);
        assertTrue(sent().contains(event("Banner", "Error")));
        assertTrue(sent().contains(event("Video", "Error")));
    }

    @Test
    public void interstitialShowsOnceLoadedAndReloadsAfterClose() {
        // MainActivity's start has loaded the first one.
        assertEquals("true", Manager.Instance().CallFunctionForValue("IsInsertEnable"));
        Manager.Instance().CallFunction("ShowInsert");
        Dialog ad = shownDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // A dialog delivers its dismiss listener through a message, so idle(0) is what runs it.
        idle(0);
        assertTrue(sent().contains(event("Insert", "Close")));
        assertEquals("false", Manager.Instance().CallFunctionForValue("IsInsertEnable"));
        // The next interstitial is not ready at once; it becomes available within the following
        // second.
        idle(1000);
        assertEquals("true", Manager.Instance().CallFunctionForValue("IsInsertEnable"));
    }

    @Test
    public void rewardedShowsOnceLoadedAndPaysBeforeClose() {
        assertEquals("true", Manager.Instance().CallFunctionForValue("IsVideoEnable"));
        Manager.Instance().CallFunction("ShowVideo");
        shownDialog().dismiss();
        idle(0);
        // The whole list is compared. So the reward must come before the close, and no other event
        // may have reached the JavaScript since the game started.
        assertEquals(Arrays.asList(event("Video", "Complete"), event("Video", "Close")), sent());
        assertEquals("false", Manager.Instance().CallFunctionForValue("IsVideoEnable"));
    }

    @Test
    public void appOpenAdShowsOnMainAndIsClearedWhenDismissed() {
        // MainActivity's start loaded an app-open ad and showed it, so the newest dialog is that
        // ad.
        assertNotNull(main.appOpenAd);
        Dialog ad = shownDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle(0);
        assertNull(main.appOpenAd);
    }

    @Test
    public void splashOpensTheGameAfterItsAdButAnAwakeSplashOnlyFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The 3 s timer ends while the ad is on screen: only the ad's end moves on.
        idle(3000);
        assertFalse(splash.isFinishing());
        shownDialog().dismiss();
        idle(0);
        // getNextStartedActivity takes the intent off the queue, so the later null checks see only
        // new starts.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // An ad that loads after the splash has moved on is not shown and opens no second game.
        splash.fetchSplashAd();
        idle(0);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A failed load moves on at once, and the timer then opens no second game.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).applicationInfo.metaData.putString("splash_key", "");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The game has already been started by the end of setup, well before the timer.
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        idle(3000);
        // After the timer's 3 s nothing more is queued, so there is only one start.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent awake = new Intent(main, SplashActivity.class).putExtra("Type", "AwakeAd");
        splash = Robolectric.buildActivity(SplashActivity.class, awake).setup().get();
        shownDialog().dismiss();
        idle(0);
        // An awake splash starts nothing after its ad; it only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    /**
     * Sends the game to the background for the given time and brings it back. It then idles 500 ms
     * for anything posted on return, and pops the next activity that the application started.
     */
    private Intent backAfter(long milliseconds) {
        controller.pause().stop();
        idle(milliseconds);
        controller.restart().resume();
        idle(500);
        return shadowOf(main.getApplication()).getNextStartedActivity();
    }

    @Test
    public void comingBackAfter20sOpensTheAwakeSplash() {
        // 19 s away starts nothing and 20 s starts the awake splash, so the limit lies between the
        // two, at most 20 s.
        assertNull(backAfter(19000));
        Intent splash = backAfter(20000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("AwakeAd", splash.getStringExtra("Type"));
    }
}
