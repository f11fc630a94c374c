/*
 * Serves no table data: query, getType and insert return null, and delete and update report zero
 * rows, so only call does any work.
 */
package com.evvador.spirit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * The launcher's settings provider. Its one method, create_empty_db, drops the workspace database
 * so that the home starts again from an empty desktop in the new grid.
 */
public class LauncherProvider extends ContentProvider {
    public static final String AUTHORITY = "com.evvador.spirit.settings";
    static final String DATABASE_NAME = "launcher.db";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name is ignored, and the result is null in every case, including after
        // a delete.
        if (LauncherSettings.Settings.METHOD_CREATE_EMPTY_DB.equals(method)) {
            // Removes launcher.db from the app's private databases; the boolean result is ignored,
            // so a missing file is not treated as an error.
            getContext().deleteDatabase(DATABASE_NAME);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
