/*
 * A gold amount, a nextTime int and a string record id, all exposed only through getters.
 */
package com.evvador.spirit.bean;

public class ReportGoldBean {
    private int gold;
    private int nextTime;
    private String doubleRecordId;

    public int getGold() {
        return gold;
    }

    public int getNextTime() {
        return nextTime;
    }

    public String getDoubleRecordId() {
        return doubleRecordId;
    }
}
