package com.evvador.spirit.qdbiz.game;

/**
 * Parameters of a game list request: the category id and its rank type.
 */
public class GamesParam {
    private int id;
    private int rank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
