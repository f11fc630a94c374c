package com.evvador.spirit.qdbiz.utils;

import unnamed.SpUtils;

/**
 * Whether today's sign-in reward was already shown, by the date SignInDialog stores for its
 * position (1 game centre, 2 browser, 3 shopping).
 */
public class SignInUtils {

    public static boolean isTodaySignIn(int position) {
        String key;
        switch (position) {
            case 1:
                key = "KEY_GAME_CENTER_QD_DATE";
                break;
            case 2:
                key = "KEY_BROWSER_QD_DATE";
                break;
            case 3:
                key = "KEY_SHOPPING_QD_DATE";
                break;
            default:
                return false;
        }
        return TimeUtils.getCurrentDate().equals(SpUtils.get(key, ""));
    }
}
