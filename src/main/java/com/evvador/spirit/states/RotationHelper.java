package com.evvador.spirit.states;

import android.content.res.Resources;

/**
 * Home-screen rotation rules.
 */
public class RotationHelper {
    /** Large screens rotate by default, phones keep portrait. */
    public static boolean getAllowRotationDefaultValue() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
