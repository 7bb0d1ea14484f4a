// Stand-in for the Cocos engine's activity (not served): a plain Activity. There is no GL thread
// here, so runOnGLThread runs on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // Cocos queues it to GL.
        runOnUiThread(runnable);
    }
}
