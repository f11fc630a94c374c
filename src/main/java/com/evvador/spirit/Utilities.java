/*
 * ATLEAST_OREO is true from API 26 on; getPrefs opens one private preferences file through the
 * application context, so any context gives the same file.
 */
package com.evvador.spirit;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Launcher-wide helpers.
 */
public final class Utilities {
    public static final boolean ATLEAST_OREO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    private static final String SHARED_PREFERENCES_KEY = "com.evvador.spirit.prefs";

    private Utilities() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }
}
