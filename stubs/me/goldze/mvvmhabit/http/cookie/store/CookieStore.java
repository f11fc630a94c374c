/*
 * Stand-in for the MVVMHabit framework's CookieStore (me.goldze.mvvmhabit, not served): where the
 * HTTP cookies of the app's sessions are kept.
 */
package me.goldze.mvvmhabit.http.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    void saveCookie(HttpUrl url, Cookie cookie);

    /** The cookies stored for the url's host that apply to the url and have not expired. */
    List<Cookie> getCookie(HttpUrl url);

    void removeAllCookie();
}
