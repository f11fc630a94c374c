package com.evvador.spirit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.evvador.spirit.QdBizApplication;

/**
 * Whether this app is the default home, and the way to make it so.
 */
public class SetDefaultLauncherUtils {
    public static boolean isDefaultHome() {
        Context context = QdBizApplication.getContext();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /** Opens the system's home-app chooser, where the user picks this launcher. */
    public static void setDefaultLauncher(Context context) {
        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
