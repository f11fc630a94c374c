/*
 * Carries one int, the online-day count, read through its getter.
 */
package com.evvador.spirit.bean;

public class OnlineDaysBean {
    private int onlineDays;

    public int getOnlineDays() {
        return onlineDays;
    }
}
