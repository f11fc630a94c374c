/*
 * Reports the install or update of a tracked package once. When ACTION_PACKAGE_ADDED or
 * ACTION_PACKAGE_REPLACED arrives for a package whose entry in the shared static map is a positive
 * id, onReceive reports that id with action 1 through AppActionModel. It then sets the entry to
 * -1, so later broadcasts for that package are skipped.
 */
package com.evvador.spirit.qdbiz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evvador.spirit.gold.AppActionModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用监听
 * 监听应用的安装
 */
public class AppInstallReceiver extends BroadcastReceiver {

    //key为包名，上报后value置为-1
    public static Map<String, Integer> sPackageAppIds = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a data URI there is no package name, so these broadcasts are ignored.
        if (null == context || null == intent || null == intent.getAction() || null == intent.getData()) {
            return;
        }
        //安装
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // For package broadcasts the data URI has the form package:name, so its
            // scheme-specific part is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();

            // Only ids above zero pass: a missing key, 0 and the -1 marker all fail. For example,
            // an entry "x" with id 5 reports 5 and becomes -1, so a second broadcast for "x" does
            // nothing.
            if (!TextUtils.isEmpty(packageName) && null != sPackageAppIds.get(packageName) && sPackageAppIds.get(packageName) > 0) {
                new AppActionModel().report(1, sPackageAppIds.get(packageName));
                sPackageAppIds.put(packageName, -1);
            }
        }

        // An update goes through the same path, so whichever broadcast arrives first for a package
        // uses up its id.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            String packageName = intent.getData().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(packageName) && null != sPackageAppIds.get(packageName) && sPackageAppIds.get(packageName) > 0) {
                new AppActionModel().report(1, sPackageAppIds.get(packageName));
                sPackageAppIds.put(packageName, -1);
            }
        }

    }
}
