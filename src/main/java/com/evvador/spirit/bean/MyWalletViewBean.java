/*
 * Balance, today's and total gold as ints, plus a list of daily entries holding one int each, all
 * read through getters with no setters.
 */
package com.evvador.spirit.bean;

import java.util.List;

public class MyWalletViewBean {
    private int balanceGold;
    private int todayGold;
    private int totalGold;
    private List<DailyEarnBean> dailyEarn;

    public int getBalanceGold() {
        return balanceGold;
    }

    public int getTodayGold() {
        return todayGold;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public List<DailyEarnBean> getDailyEarn() {
        return dailyEarn;
    }

    public static class DailyEarnBean {
        private int gold;

        public int getGold() {
            return gold;
        }
    }
}
