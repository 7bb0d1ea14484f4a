package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.util.Log;

/**
 * Bottom-centered banner. Init must run with an Activity before Show or Close, since both use the
 * container Init creates.
 */
public class Banner {
    final String TAG = "Banner";
    Activity activity;
    private AdView mAdView;
    String posId;
    private FrameLayout mExpressContainer;

    public void Init(Context context, String key) {
        Log.i(TAG + "|Init|" + key);
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        posId = key;
        initView();
    }

    private void initView() {
        Log.i(TAG + "|initView");
        // Each Init adds another container through addContentView, layered over the existing
        // content rather than replacing it.
        mExpressContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, anchored to the bottom center of the screen.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        activity.addContentView(mExpressContainer, params);
    }

    void Show() {
        Log.i(TAG + "|Show");

        // Every Show creates and adds a new AdView to the container, in place of the last Show's.
        if (mAdView != null) {
            mExpressContainer.removeView(mAdView);
            mAdView.destroy();
        }
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.FULL_BANNER);
        mAdView.setAdUnitId(posId);
        mExpressContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i(TAG + "|onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.i(TAG + "|onAdFailed = " + adError.getMessage());
                Manager.Instance().Callback("Banner", "Error");
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                Log.i(TAG + "|onAdImpression");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i(TAG + "|onAdShow");
                Manager.Instance().Callback("Banner", "Show");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.i(TAG + "|onAdClick");
                Manager.Instance().Callback("Banner", "Click");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.i(TAG + "|onAdClose");
            }
        });
    }

    public void Close() {
        Log.i(TAG + "|Close");
        // Views are removed even if Show never ran, but the Close callback is sent only once an
        // AdView exists.
        mExpressContainer.removeAllViews();

        if (mAdView != null) {
            mAdView.destroy();
            Manager.Instance().Callback("Banner", "Close");
        }
    }
}
