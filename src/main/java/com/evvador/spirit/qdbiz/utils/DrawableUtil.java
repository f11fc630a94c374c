package com.evvador.spirit.qdbiz.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DrawableUtil {

    /** Shows the drawable at its own size above the text, replacing the other compound drawables. */
    public static void setTextViewTopCompoundDrawables(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
