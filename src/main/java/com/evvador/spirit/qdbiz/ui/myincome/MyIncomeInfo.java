/*
 * Gson model for the income details: a friend count and an amount of money.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.google.gson.annotations.SerializedName;

public class MyIncomeInfo {

    @SerializedName("friendAmount")
    private Integer friendAmount;
    /**
     * The amount is kept as the text the server sends, not parsed into a number.
     */
    private String money;

    public Integer getFriendAmount() {
        return friendAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setFriendAmount(Integer friendAmount) {
        this.friendAmount = friendAmount;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
