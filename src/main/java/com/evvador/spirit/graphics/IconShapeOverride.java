package com.evvador.spirit.graphics;

import android.content.Context;

import com.evvador.spirit.Utilities;

/**
 * The icon shape the user picked, as an adaptive-icon mask path.
 */
public class IconShapeOverride {
    public static final String KEY_PREFERENCE = "pref_override_icon_shape";

    /** Adaptive icons, and so their masks, exist from Android O on. */
    public static boolean isSupported(Context context) {
        return Utilities.ATLEAST_OREO;
    }

    public static void setIconShape(String path, Context context) {
        Utilities.getPrefs(context).edit().putString(KEY_PREFERENCE, path).apply();
    }
}
