package com.evvador.spirit;

/**
 * App-wide switches and ids.
 */
public class AppConfig {
    /** WeChat open-platform app id (placeholder, as the code's other third-party ids). */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /** True while a WeChat authorisation is asked for binding rather than for login. */
    public static boolean isBindWeChat = false;
}
