/*
 * Multidex application whose onCreate adds nothing to the parent's startup.
 */
package com.sdk;

import androidx.multidex.MultiDexApplication;

public class ApplicationBase extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
