package com.evvador.spirit.qdbiz.game.data;

/** The game services' name for a {@link ResponseList}. */
public class GameDataList<T> extends ResponseList<T> {
}
