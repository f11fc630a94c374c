/*
 * Callbacks for switching between the played-games and all-games views.
 */
package com.evvador.spirit.qdbiz.game;

public interface OnChangeFragmentListener {
    void toPlayedGameView();
    void toAllGameView();
}
