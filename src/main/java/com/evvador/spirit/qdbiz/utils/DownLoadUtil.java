package com.evvador.spirit.qdbiz.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import unnamed.AppContextUtil;
import unnamed.AppInfoUtil;

public class DownLoadUtil {

    public static int getVersionCode(Context context) {
        return AppInfoUtil.getVersionCode(context);
    }

    /**
     * Where a download of the URL is saved: its file name in the app's external "download"
     * directory (the internal files directory when there is no external storage).
     */
    public static String getSaveFilePath(String url) {
        Context context = AppContextUtil.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtil.isEmpty(name)) {
            name = "update.apk";
        }
        return new File(dir, name).getAbsolutePath();
    }
}
