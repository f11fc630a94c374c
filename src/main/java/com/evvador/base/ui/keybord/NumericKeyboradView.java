/*
 * Builds its keys once in the constructor from KEYS, three per row, and routes every tap through
 * one onClick that tells digits from delete by the view tag.
 */
package com.evvador.base.ui.keybord;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvador.base.R;

/**
 * A numeric keypad: keys 1-9, 0 and delete in four rows. A digit key hands its digit to the keyboard
 * listener, the delete key asks it to drop the last character.
 */
public class NumericKeyboradView extends LinearLayout implements View.OnClickListener {
    /**
     * Read three per row: an empty string is a blank cell with no text, click or white background,
     * and null is the delete key.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", null};

    public interface KeyboardListener {
        void onInput(String key);

        void onDelete();
    }

    private KeyboardListener mListener;

    public NumericKeyboradView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D2D5DB"));
        // One pixel per dp, truncated to int: density 2.75 gives a 2px gap and a 100px key height.
        int gap = (int) getResources().getDisplayMetrics().density;
        int keyHeight = 50 * gap;
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is set before the first key is
            // added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
            }
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setTextColor(Color.BLACK);
            if (KEYS[i] == null) {
                key.setText(R.string.base_keyboard_delete);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                key.setOnClickListener(this);
            } else if (KEYS[i].length() > 0) {
                key.setText(KEYS[i]);
                key.setBackgroundColor(Color.WHITE);
                key.setTag(KEYS[i]);
                key.setOnClickListener(this);
            }
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // With no bottom margin, the grey layout background shows between keys as divider
            // lines.
            lp.setMargins(gap, gap, gap, 0);
            row.addView(key, lp);
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        // Only digit keys carry a tag, so an untagged view (the delete key) means delete; with no
        // listener set, taps are dropped.
        if (v.getTag() != null) {
            mListener.onInput((String) v.getTag());
        } else {
            mListener.onDelete();
        }
    }
}
