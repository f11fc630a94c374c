/*
 * Small app-wide lookups: the real display size, a manifest meta-data value as text, and the app's
 * version code.
 */
package com.evvador.spirit.qdbiz.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.Size;
import android.view.WindowManager;

import unnamed.AppContextUtil;
import unnamed.AppInfoUtil;

public class AppUtil {

    /** The whole display in pixels, system bars included. */
    public static Size getScreenRealSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return new Size(point.x, point.y);
    }

    /** A meta-data value of the application entry in the manifest, or "" when absent. */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both checks are needed: metaData is null when the manifest entry has no meta-data at
            // all, and get returns null for a missing key. String.valueOf also turns a number or
            // boolean entry into text, e.g. 5 becomes "5".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only logged, and the method falls through to return ""
            // like a missing key.
            LogUtil.e("AppUtil", e);
        }
        return "";
    }

    public static int getAppVersionCode() {
        return AppInfoUtil.getVersionCode(AppContextUtil.getContext());
    }
}
