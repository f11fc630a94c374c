/*
 * Callback that asks the implementer to hide its loading view.
 */
package com.evvador.spirit.qdbiz.game;

public interface OnUpdateViewStatusListener {
    void hideLoadingView();
}
