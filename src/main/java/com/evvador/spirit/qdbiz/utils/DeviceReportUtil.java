/*
 * Assembles a flat string map of device and app attributes. makePostData adds a fixed set of
 * fields to a NameValueList, then puts any caller-supplied entries after them, and converts the
 * list with toMap. The no-argument form is the same call with no extras.
 */
package com.evvador.spirit.qdbiz.utils;

import android.util.Size;

import com.evvador.spirit.QdBizApplication;
import com.evvador.spirit.qdbiz.network.NameValueList;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.AppContextUtil;
import unnamed.AppInfoUtil;
import unnamed.CacheUtil;

public class DeviceReportUtil {
    public static Map<String, String> makePostData() {
        return makePostData(null);
    }

    public static Map<String, String> makePostData(Map<String, String> map) {

        NameValueList params = new NameValueList();
        // GetGUID returns a new random UUID on each call, so every map built here carries a
        // different uuid value.
        params.add("uuid", DeviceUuidFactory.GetGUID());
        Size realSize = AppUtil.getScreenRealSize(QdBizApplication.getContext());
        // Joins the real screen width and height with an asterisk; for example, a 1080 by 2340
        // screen gives "1080*2340".
        String resolution = realSize.getWidth() + "*" + realSize.getHeight();
        Object installTime = CacheUtil.get("KEY_APP_INSTALL_TIME", "");
        // The cast throws ClassCastException if the cache holds a non-String value.
        params.add("install_time", (String) installTime);
        params.add("nop", PhoneUtil.getNetOperator(AppContextUtil.getContext()));
        params.add("app_version", AppInfoUtil.getVersionName(AppContextUtil.getContext()));
        params.add("channel", AppUtil.getAppMetaData(QdBizApplication.getContext(), "UMENG_CHANNEL"));
        params.add("appvercode", AppInfoUtil.getVersionCode(AppContextUtil.getContext()));
        params.add("resol", resolution);
        params.add("pmodel", DeviceClientUtil.getSystemModel());
        params.add("pver", DeviceClientUtil.getSystemVersion());

        // A null map means no extras. Otherwise each entry is applied with put after all the fixed
        // fields, in the map's own iteration order.
        if (map != null) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params.toMap();
    }
}
