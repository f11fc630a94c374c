package com.evvador.spirit.qdbiz.utils;

import android.app.Activity;

/**
 * In a full-screen window the soft keyboard does not resize the layout; this is the activity-level
 * name of {@link AndroidBug54971Workaround}, applied to the activity's content view.
 */
public class SoftKeyboardFixerForFullscreen {

    public static void assistActivity(Activity activity) {
        AndroidBug54971Workaround.assistActivity(activity.findViewById(android.R.id.content));
    }
}
