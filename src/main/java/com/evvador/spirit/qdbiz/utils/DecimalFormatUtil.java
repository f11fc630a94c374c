/*
 * Formats numbers as strings with exactly three, two or zero fraction digits, building a new
 * DecimalFormat on every call. The String overloads parse with Double.valueOf and return a zero
 * literal for empty input. The Double and Long overloads format directly.
 */
package com.evvador.spirit.qdbiz.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

    public static String keep3Decimal(String val) {
        if (!TextUtil.isEmpty(val)) {
            // Non-numeric text makes Double.valueOf throw NumberFormatException; "1.2" becomes
            // "1.200".
            return getKeep3Decimal().format(Double.valueOf(val));
        } else {
            return "0.000";
        }
    }

    public static String keep3Decimal(Double val) {
        return getKeep3Decimal().format(val);
    }

    public static String keep3Decimal(Long val) {
        return getKeep3Decimal().format(val);
    }

    private static DecimalFormat getKeep3Decimal() {
        DecimalFormat df = new DecimalFormat("#0.###");
        // applyPattern replaces the constructor's pattern, so "#0.000" rules: at least one integer
        // digit and exactly three decimals, e.g. 0.5 gives "0.500", using the default locale's
        // separator.
        df.applyPattern("#0.000");
        return df;
    }

    public static String keep2Decimal(String val) {
        if (!TextUtil.isEmpty(val)) {
            return getKeep2Decimal().format(Double.valueOf(val));
        } else {
            return "0.00";
        }
    }

    public static String keep0Decimal(String val) {
        if (!TextUtil.isEmpty(val)) {
            // DecimalFormat rounds half-even by default, so "2.5" gives "2" and "3.5" gives "4".
            DecimalFormat df = new DecimalFormat("#0");
            df.applyPattern("#0");
            return df.format(Double.valueOf(val));
        } else {
            return "0";
        }
    }

    private static DecimalFormat getKeep2Decimal() {
        DecimalFormat df = new DecimalFormat("#0.##");
        // With the same pattern replacement, 3 gives "3.00" and 0.256 gives "0.26".
        df.applyPattern("#0.00");
        return df;
    }

    public static String keep2Decimal(Double val) {
        return getKeep2Decimal().format(val);
    }

    public static String keep2Decimal(Long val) {
        return getKeep2Decimal().format(val);
    }
}
