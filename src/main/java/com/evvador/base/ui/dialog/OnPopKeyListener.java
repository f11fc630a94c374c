/*
 * Callback that receives the DialogWindow, the key code and the KeyEvent, and returns a boolean.
 */
package com.evvador.base.ui.dialog;

import android.view.KeyEvent;

public interface OnPopKeyListener {
    /**
     * 按键回调
     */
    boolean onKey(DialogWindow popWindow, int keyCode, KeyEvent event);
}
