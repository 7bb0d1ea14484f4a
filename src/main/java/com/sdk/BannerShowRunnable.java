/*
 * Shows the banner on the UI thread, first creating it through Manager.InitBanner when none exists
 * yet.
 */
package com.sdk;

class BannerShowRunnable implements Runnable {

    private final Manager manager;

    public BannerShowRunnable(Manager manager)
    {
        this.manager = manager;
    }
    @Override
    public void run() {
        if (manager.banner == null) {
            manager.InitBanner();
        }
        manager.banner.Show();
    }
}
