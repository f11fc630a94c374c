package com.evvador.spirit.qdbiz.utils;

import android.util.Patterns;

public class UrlUtils {

    /** Image paths without a host are served from here (the host HostUrlLoader uses). */
    private static final String IMAGE_HOST = "http://cdn.example/";

    /**
     * A full image URL: http(s) URLs stay, "//host/x" gets "http:", a relative path is put under
     * the image host.
     */
    public static String getImageUrl(String url) {
        if (TextUtil.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        return IMAGE_HOST + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** True for a web address, with or without its scheme ("www.a.com", "a.com/x", "https://a.com"). */
    public static boolean isHttpUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
