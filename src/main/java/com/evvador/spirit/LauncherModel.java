package com.evvador.spirit;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * The launcher's model: loads and changes workspace data on its worker thread.
 */
public class LauncherModel {
    private static HandlerThread sWorkerThread;

    public static synchronized Looper getWorkerLooper() {
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("launcher-loader", Process.THREAD_PRIORITY_BACKGROUND);
            sWorkerThread.start();
        }
        return sWorkerThread.getLooper();
    }
}
