// Stand-in for the GDT (Tencent) ad SDK: AdData, what a loaded native ad carries.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();

    /** Extra parts of the ad by type (a VideoPlayer for video ads); null when the ad has none. */
    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
