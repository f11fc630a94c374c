/*
 * Converts gold to a yuan label at 10000 gold per yuan. For example, 12000 gives "￥1.2元", while
 * 1000 or less gives an empty string.
 */
package com.evvador.spirit.qdbiz.utils;

public class GoldUtils {
    public static String goldChangeRMB(int gold) {
        String rmbStr = "";
        double rmb = (gold / 10000.0);
        if (rmb > 0.1) {
            rmbStr = "￥" + String.format("%.1f", rmb) + "元";
        }
        LogUtil.i("GoldUtils", "￥ rmb = " + rmbStr + " rmb = " + rmb);
        return rmbStr;
    }
}
