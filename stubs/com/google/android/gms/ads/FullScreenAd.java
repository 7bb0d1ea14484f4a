// Stand-in for Google Mobile Ads (not served): what the app-open, interstitial and rewarded ads
// share. A load answers later on the main looper: an empty ad unit id fails, any other loads.
// show opens a plain dialog on the activity; dismissing it ends the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean used;

    protected static <T extends FullScreenAd> void load(String adUnitId, T ad, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * onDismiss runs before the callback hears of the dismissal.
     */
    protected void showDialog(Activity activity, Runnable onDismiss) {
        if (used || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(used ? "Ad already shown" : "Activity is finishing"));
            return;
        }
        used = true;
        TextView content = new TextView(activity);
        content.setText("Ad");
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.rgb(0xD9, 0x6F, 0x1E));
        content.setOnClickListener(v -> callback.onAdClicked());
        // A dialog on the given activity replaces the library's own full-screen ad activity.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            onDismiss.run();
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}
