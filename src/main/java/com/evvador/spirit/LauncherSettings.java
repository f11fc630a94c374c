/*
 * Settings.call sends a method name to LauncherProvider.call through the content resolver, on a
 * URI built from the provider's authority, e.g. call(cr, METHOD_CREATE_EMPTY_DB).
 */
package com.evvador.spirit;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

/**
 * Settings of the launcher's content provider.
 */
public class LauncherSettings {
    public static final class Settings {
        public static final Uri CONTENT_URI = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/settings");

        public static final String METHOD_CREATE_EMPTY_DB = "create_empty_db";

        public static Bundle call(ContentResolver cr, String method) {
            return cr.call(CONTENT_URI, method, null, null);
        }
    }
}
