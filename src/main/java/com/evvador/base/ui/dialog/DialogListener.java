package com.evvador.base.ui.dialog;

import android.view.View;

/**
 * Window callbacks: the window was dismissed, or one of its buttons was clicked.
 */
public interface DialogListener {
    void onDismiss(DialogWindow window);

    void onClick(DialogWindow window, View v);
}
