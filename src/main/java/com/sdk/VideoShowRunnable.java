/*
 * Runs on the UI thread to show manager.video when it reports itself enabled; a first call only
 * creates it through InitVideo, and otherwise Load(1000) is requested.
 */
package com.sdk;

class VideoShowRunnable implements Runnable {

    private final Manager manager;

    public VideoShowRunnable(Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.video == null) {
            manager.InitVideo();
            return;
        }

        if (manager.video.IsEnable()) {
            manager.video.Show();
        } else {
            manager.video.Load(1000);
        }
    }
}
