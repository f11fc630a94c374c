/*
 * Generic callback that hands a listener one updated value of type T.
 */
package com.evvador.spirit.qdbiz.game;

public interface OnUpdateDataListener<T> {
    void onUpdateData(T data);
}
