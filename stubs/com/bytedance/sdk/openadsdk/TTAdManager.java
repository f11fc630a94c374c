// Stand-in for the Pangle (ByteDance) ad SDK: TTAdManager, the factory of ad loaders. No network, no SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads no device data, so it needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
