/*
 * Static helpers with no state, each taking the Context or Activity it needs. Failures are mostly
 * absorbed: a missing package or key gives an empty string, and a link that no app can open is
 * dropped without notice.
 */
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.sdk.Manager;
import com.zenbevio.zv.ExitRunnable;

/**
 * Helpers for meta-data, links, the quit dialog and vibration.
 */
public class Tool {

    /**
     * The application's meta-data string for key, or "" when it is missing.
     */
    public static String getMetaString(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An application that declares no meta-data at all has a null bundle, hence the check
            // before getString.
            return metaData == null ? "" : metaData.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no activity takes the intent, nothing starts and the caller is not told.
        if (Manager.isIntentAvailable(activity, intent)) {
            activity.startActivity(intent);
        }
    }

    /**
     * Confirming ends the game; cancelling closes the dialog and play goes on.
     */
    public static void quitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ExitRunnable().run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void Vibrate(Activity activity) {
        // 50 ms, a short buzz; VibrateLong uses 400 ms.
        vibrate(activity, 50);
    }

    public static void VibrateLong(Activity activity) {
        vibrate(activity, 400);
    }

    /**
     * Needs the VIBRATE permission; without it the system throws a SecurityException.
     */
    private static void vibrate(Activity activity, long milliseconds) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
