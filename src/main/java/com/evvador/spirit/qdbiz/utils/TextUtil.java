package com.evvador.spirit.qdbiz.utils;

public class TextUtil {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
