/*
 * One income-list row from the myFriends answer; Gson fills the four text fields, so there are
 * only getters.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

public class MyIncomeItem {
    private String img;
    private String phone;
    private String time;
    private String money;

    public String getImg() {
        return img;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
