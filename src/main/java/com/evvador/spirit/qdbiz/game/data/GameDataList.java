package com.evvador.spirit.qdbiz.game.data;

import java.io.Serializable;
import java.util.List;

public class GameDataList<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
