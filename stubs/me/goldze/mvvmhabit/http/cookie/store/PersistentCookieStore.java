/*
 * Stand-in for the MVVMHabit framework's PersistentCookieStore (me.goldze.mvvmhabit, not served):
 * cookies by host, kept in SharedPreferences so a session outlives the process.
 */
package me.goldze.mvvmhabit.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "Cookies_Prefs";

    private final SharedPreferences prefs;
    /** host → (name@domain/path → cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new ConcurrentHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            int split = key.indexOf('|');
            HttpUrl url = split > 0 ? HttpUrl.parse("http://" + key.substring(0, split) + "/") : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                hostCookies(url.host()).put(key.substring(split + 1), cookie);
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String token(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookieList) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookieList) {
            put(url.host(), cookie, editor);
        }
        editor.apply();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, Cookie cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        put(url.host(), cookie, editor);
        editor.apply();
    }

    private void put(String host, Cookie cookie, SharedPreferences.Editor editor) {
        String token = token(cookie);
        if (isExpired(cookie)) {
            hostCookies(host).remove(token);
            editor.remove(host + "|" + token);
        } else {
            hostCookies(host).put(token, cookie);
            editor.putString(host + "|" + token, cookie.toString());
        }
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(url.host());
        if (map == null) {
            return result;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<Map.Entry<String, Cookie>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            Cookie cookie = entry.getValue();
            if (isExpired(cookie)) {
                it.remove();
                editor.remove(url.host() + "|" + entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    @Override
    public synchronized void removeAllCookie() {
        cookies.clear();
        prefs.edit().clear().apply();
    }
}
