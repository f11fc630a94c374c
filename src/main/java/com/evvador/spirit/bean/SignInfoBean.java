/*
 * Balance and today's gold, held here as strings rather than ints.
 */
package com.evvador.spirit.bean;

public class SignInfoBean {
    private String balanceGold;
    private String todayGold;

    public String getBalanceGold() {
        return balanceGold;
    }

    public String getTodayGold() {
        return todayGold;
    }
}
