/*
 * Reports an on/off secure setting: Secure observes the key setting plus its dependencies and, on
 * a change to any of them, re-reads only the key setting and passes the result to
 * onSettingChanged.
 */
package com.evvador.spirit.util;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches a system setting and reports whether it is on.
 */
public interface SettingsObserver {

    void register(String keySetting, String... dependencies);

    void onSettingChanged(boolean keySettingEnabled);

    abstract class Secure extends ContentObserver implements SettingsObserver {
        private final ContentResolver mResolver;
        private String mKeySetting;

        public Secure(ContentResolver resolver) {
            super(new Handler());
            mResolver = resolver;
        }

        @Override
        public void register(String keySetting, String... dependencies) {
            mKeySetting = keySetting;
            mResolver.registerContentObserver(Settings.Secure.getUriFor(keySetting), false, this);
            for (String setting : dependencies) {
                mResolver.registerContentObserver(Settings.Secure.getUriFor(setting), false, this);
            }
            // Reads once at registration, so the current value arrives without waiting for a
            // change.
            onChange(true);
        }

        @Override
        public void onChange(boolean selfChange) {
            // An absent setting reads as the default 1, so it counts as enabled.
            onSettingChanged(Settings.Secure.getInt(mResolver, mKeySetting, 1) == 1);
        }
    }
}
