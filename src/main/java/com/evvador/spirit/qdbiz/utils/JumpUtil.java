/*
 * Opens another installed app from this one. openApp first builds an ACTION_VIEW intent that is
 * limited to the given package and carries the given URI, and starts it only if the package
 * manager resolves it to an activity. Otherwise it falls back to startAppWithPackageName, which
 * looks up the package's launcher activity and starts it by explicit component. isAppInstalled is
 * a separate check on the same package lookup.
 */
package com.evvador.spirit.qdbiz.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class JumpUtil {

    /**
     * Returns true only when the package manager finds the package. A null context, an empty name,
     * or any exception from the lookup (such as NameNotFoundException for an absent package) gives
     * false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        boolean installed = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    installed = true;
                }
            } catch (Exception e) {
                installed = false;
            }
        }
        return installed;
    }

    public static void openApp(Context context, String packageName, String uriString) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            Intent intent = getIntent(context, packageName, uriString);
            if (intent != null) {
                // NEW_TASK lets startActivity work from a non-Activity context such as the
                // application context; setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Reached when no activity in the package accepts the URI, so the app still opens,
                // but at its launcher screen.
                startAppWithPackageName(context, packageName);
            }
        }
    }

    /**
     * Returns an intent only if it would resolve, so openApp never starts an intent that no
     * activity can handle.
     */
    private static Intent getIntent(Context context, String packageName, String uriString) {

        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // With both the package restriction and the data URI set, only activities of that package
        // that accept this URI count as matches.
        intent.setData(Uri.parse(uriString));
        if (isExistIntent(context, intent)) {
            return intent;
        }
        return null;
    }

    /**
     * An intent counts as existing when queryIntentActivities returns at least one activity; a
     * null context or intent gives false.
     */
    private static boolean isExistIntent(Context context, Intent intent) {

        boolean isExist = false;
        if (context != null && intent != null) {
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
            if (activities != null && activities.size() > 0) {
                isExist = true;
            }
        }
        return isExist;
    }

    /**
     * Does nothing when the package is not found: the NameNotFoundException is printed and
     * swallowed, not thrown.
     */
    public static void startAppWithPackageName(Context context, String packageName) {

        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageinfo = null;
            try {
                packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (packageinfo != null) {
                // Queries only MAIN/LAUNCHER activities inside the found package.
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                resolveIntent.setPackage(packageinfo.packageName);

                // 通过getPackageManager()的queryIntentActivities方法遍历
                List<ResolveInfo> resolveinfoList = context.getPackageManager()
                        .queryIntentActivities(resolveIntent, 0);

                // Only the first match is used, so an app with several launcher activities opens
                // whichever one the package manager lists first. An empty list means nothing is
                // started.
                ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
                if (resolveinfo != null) {
                    // packagename = 参数packname
                    String pn = resolveinfo.activityInfo.packageName;
                    // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                    String className = resolveinfo.activityInfo.name;
                    // LAUNCHER Intent
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // 设置ComponentName参数1:packagename参数2:MainActivity路径
                    ComponentName cn = new ComponentName(pn, className);
                    // An explicit component sends the launch to exactly that activity instead of
                    // resolving the intent again.
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }
}
