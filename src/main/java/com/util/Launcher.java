/*
 * Entry screen that makes the user accept the agreement once before the real activity launches.
 * 100 ms after the layout is set, it reads "hasAgree" from the "Agreement" preferences. If that is
 * false, it builds a PrivacyWindow whose listener does one of three things: opens channel-specific
 * agreement or privacy pages, stores acceptance and moves on, or kills the process. After
 * acceptance, confirmJump waits 1 s and then goToMainActivity starts the class named in this
 * activity's "JumpActivity" metadata and finishes. Back and Home presses are consumed.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

public class Launcher extends Activity {
    private Handler handler;
    private Runnable runnable;
    /**
     * Set only in goToMainActivity, from the class name read out of the metadata.
     */
    private Class<?> jumpClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.launcher);

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {

                SharedPreferences preferences = getSharedPreferences("Agreement", MODE_PRIVATE);
                boolean result = preferences.getBoolean("hasAgree", false);

                String id = Tool.getMetaString(Launcher.this, "channel");
                // An empty channel value is replaced by "test" for building the page URLs.
                if ("".equals(id)) {
                    id = "test";
                }

                if (!result) {

                   // id is reassigned above, so it is not effectively final. The anonymous
                   // listener needs this final copy to capture it.
                   String finalChannel = id;
                    WindowListener listener = new WindowListener() {
                        @Override
                        public void onAgreementClick() {
                            // For channel "abc", this gives .../web/abc/agreement.html.
                            String url = "https://game.example/game/web/" + finalChannel + "/agreement.html";
                            Tool.openUrl(Launcher.this, url);
                        }

                        @Override
                        public void onPrivacyClick() {
                            String url = "https://game.example/game/web/" + finalChannel + "/privacy.html";
                            Tool.openUrl(Launcher.this, url);
                        }

                        @Override
                        public void onConfirmClick() {
                            SharedPreferences.Editor edit = getSharedPreferences("Agreement", MODE_PRIVATE).edit();
                            edit.putBoolean("hasAgree", true);
                            // commit writes synchronously, so acceptance is stored before the jump
                            // is scheduled and later launches skip the window.
                            edit.commit();
                            confirmJump();
                        }

                        @Override
                        public void onCancelClick() {

                            // Declining ends the app at once. Nothing is finished or saved.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    };

                    // The new PrivacyWindow is not stored. The listener callbacks alone decide
                    // what happens next.
                    new PrivacyWindow(Launcher.this, listener);

                } else {
                    confirmJump();
                }
            }
        };
        handler.postDelayed(runnable, 100);
    }

    protected void confirmJump() {

        // Replaces the handler and runnable fields. By this point the 100 ms check has already
        // run, since confirmJump is reached only from that check or its listener.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                goToMainActivity();
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    private void goToMainActivity() {
        // Falls back to com.sdk.MainActivity when there is no "JumpActivity" entry.
        String jumpClassName = getMeteValue("JumpActivity", "com.sdk.MainActivity");
        try {
            jumpClass = Class.forName(jumpClassName);
            startActivity(new Intent(this, jumpClass));
            finish();
        } catch (ClassNotFoundException e) {
            Toast toast = Toast.makeText(this, "NoActivity", Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    private String getMeteValue(String key, String dv) {
        try {
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                    .metaData;
            // metaData is null when the activity declares no meta-data. getString returns dv when
            // the key is absent.
            return metaData == null ? dv : metaData.getString(key, dv);
        } catch (PackageManager.NameNotFoundException e) {
            return dv;
        }
    }
}
