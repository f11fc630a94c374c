package com.evvador.spirit.ad.manager;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * The one Pangle ad manager of the app, made on first use.
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static synchronized TTAdManager get() {
        if (sManager == null) {
            sManager = new TTAdManager();
        }
        return sManager;
    }
}
