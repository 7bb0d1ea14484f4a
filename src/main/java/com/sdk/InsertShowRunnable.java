/*
 * Runs on the UI thread to show the interstitial if one is ready; a first call only creates the
 * Insert, which starts loading, and an unready one queues a load, so the caller must try again
 * later.
 */
package com.sdk;

class InsertShowRunnable implements Runnable {

    private final Manager manager;

    public InsertShowRunnable(Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.insert == null) {
            manager.InitInsert();
            return;
        }
        if (manager.insert.IsEnable()) {
            manager.insert.Show();
        } else {
            manager.insert.Load(1000);
        }
    }
}
