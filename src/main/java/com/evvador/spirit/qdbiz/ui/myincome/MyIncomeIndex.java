/*
 * Gson model holding a code and the income details.
 */
package com.evvador.spirit.qdbiz.ui.myincome;

import com.google.gson.annotations.SerializedName;

public class MyIncomeIndex {

    private String code;

    /**
     * Gson fills myIncomeInfo from the JSON key myfriends.
     */
    @SerializedName("myfriends")
    private MyIncomeInfo myIncomeInfo;

    public String getCode() {
        return code;
    }

    public MyIncomeInfo getMyIncomeInfo() {
        return myIncomeInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMyIncomeInfo(MyIncomeInfo myIncomeInfo) {
        this.myIncomeInfo = myIncomeInfo;
    }
}
