package com.evvador.spirit.qdbiz.utils;

/**
 * Device model and system version, as {@link PhoneUtil} reads them.
 */
public class DeviceClientUtil {

    public static String getSystemModel() {
        return PhoneUtil.getSystemModel();
    }

    public static String getSystemVersion() {
        return PhoneUtil.getSystemVersion();
    }
}
