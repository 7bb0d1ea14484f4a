/*
 * Runnable whose run() ends the whole process by calling System.exit(0).
 */
package com.zenbevio.zv;

public final class ExitRunnable implements Runnable {

    @Override
    public void run() {
        // 执行退出游戏操作
        System.exit(0);
    }

}
