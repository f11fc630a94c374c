package com.evvador.spirit.qdbiz.utils;

public class DataUtil {

    /** Parses each text as an int; a text that is no number counts as 0. */
    public static int[] StringToInt(String[] texts) {
        int[] numbers = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            try {
                numbers[i] = Integer.parseInt(texts[i].trim());
            } catch (NumberFormatException e) {
                numbers[i] = 0;
            }
        }
        return numbers;
    }
}
