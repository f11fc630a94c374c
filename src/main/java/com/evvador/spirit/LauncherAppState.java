package com.evvador.spirit;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The launcher's process-wide state: the icon cache, shared by every screen that draws app icons.
 */
public class LauncherAppState {
    private static LauncherAppState sInstance;

    private final Map<ComponentName, Drawable> mIconCache = new ConcurrentHashMap<>();

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState();
        }
        return sInstance;
    }

    public Map<ComponentName, Drawable> getIconCache() {
        return mIconCache;
    }
}
