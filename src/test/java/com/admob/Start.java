/*
 * Asks the package manager for a MAIN/LAUNCHER intent limited to package com.admob, then builds
 * the resolved activity with that intent and takes it through setup. After one simulated second on
 * the main looper, it prints every captured log line. It then walks the newest dialog's views
 * depth-first and prints each non-empty text.
 */
package com.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the app as Android's launcher does, lets it run, and prints its log and
 * what the screen shows. It asserts nothing: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.admob");
        // get(0) throws if the manifest names no launcher activity in com.admob.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup();
        // One simulated second lets the delayed posts from startup run before anything is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // This is null when no dialog was shown, and the next line then throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen:");
        print(dialog.getWindow().getDecorView());
    }

    /**
     * Walks depth-first in child order; empty TextViews and other leaf views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
