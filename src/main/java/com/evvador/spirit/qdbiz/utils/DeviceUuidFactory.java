/*
 * Produces identifiers: either a random UUID string, or epoch seconds followed by an unpadded
 * random number from 0 to 99.
 */
package com.evvador.spirit.qdbiz.utils;

import java.util.UUID;

public class DeviceUuidFactory {

    public synchronized static String GetGUID() {
        return UUID.randomUUID().toString();
    }

    public synchronized static String getRandomUid() {
        long time = System.currentTimeMillis() / 1000;
        int a = (int) (Math.random() * (100));
        return String.valueOf(time) + String.valueOf(a);
    }
}
