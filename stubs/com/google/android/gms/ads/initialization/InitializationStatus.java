// Stand-in for Google Mobile Ads (not served): the state after initialization.
package com.google.android.gms.ads.initialization;

/**
 * The library's InitializationStatus is an interface with per-adapter states.
 */
public class InitializationStatus {
    @Override
    public String toString() {
        return "ready";
    }
}
